/*
 * Shows a fixed three-star rating beside a text area and an image list, and closes when the left
 * header area is tapped. It loads no data and sends nothing.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.view.view.RatingView;

import butterknife.BindView;

/**
 * 发布点评
 */

public class PublicationReviewActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.view)
    ImageView view;
    @BindView(R.id.RatingView)
    RatingView RatingView;
    @BindView(R.id.rl_edittext)
    RelativeLayout rlEdittext;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.pull)
    RelativeLayout pull;

    @Override
    public int getLayout() {
        return R.layout.activity_publication_review;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        // The preset three stars is the only value this view will ever show, because the listener
        // below consumes every touch.
        RatingView.setmCurrentStar(3);
        RatingView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // consume touches so the rating stays read-only
                return true;
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Only left gets a click listener; pull is bound but has none, so onClick handles just the
        // back action.
        left.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
        }
    }
}
