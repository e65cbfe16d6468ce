/*
 * Shows an evaluation's details and routes three taps: back closes the screen, the write-review
 * text opens the review screen, and the praise row calls T.showShort. Views reach the fields only
 * by id binding, so the views must be bound before initListener is called. initView and initData
 * do nothing.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.utils.T;

import butterknife.BindView;

/**
 * @ Describe : 评价详情
 */

public class EvaluationDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Bound fields are package-private because the binding class in this package assigns them
     * directly; a private field would not compile there.
     */
    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.rl_)
    RelativeLayout rl;
    @BindView(R.id.user_image)
    ImageView userImage;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.tx_praise)
    TextView txPraise;
    @BindView(R.id.ll_praise)
    LinearLayout llPraise;
    @BindView(R.id.tx_comment)
    TextView txComment;
    @BindView(R.id.shop_data)
    TextView shopData;
    @BindView(R.id.shop_image)
    ImageView shopImage;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.gold_coin)
    ImageView goldCoin;
    @BindView(R.id.tx_gold_coin)
    TextView txGoldCoin;
    @BindView(R.id.rl_shop_data)
    RelativeLayout rlShopData;
    @BindView(R.id.writing_reviews)
    TextView writingReviews;
    @BindView(R.id.praise_num)
    TextView praiseNum;
    @BindView(R.id.is_select)
    CheckBox isSelect;

    @BindView(R.id.ll_praise_click)
    LinearLayout llPraiseClick;

    @Override
    public int getLayout() {
        return R.layout.activity_evaluation_details;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // All three views report to this one listener, and onClick tells them apart by view id; a
        // bound view not registered here gets no click handling.
        left.setOnClickListener(this);
        writingReviews.setOnClickListener(this);
        llPraiseClick.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Case labels use R.id values, which compiles only while they are constants, as they are
        // in an application module.
        switch (v.getId()){
            case R.id.left:
                finish();
                break;
            case R.id.writing_reviews:
                // Explicit intent with no extras. This activity is not finished, so pressing back
                // returns here.
                Intent intent = new Intent();
                intent.setClass(EvaluationDetailsActivity.this,PublicationReviewActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_praise_click:
                T.showShort("点赞");
                break;
            default:
                break;
        }

    }
}
