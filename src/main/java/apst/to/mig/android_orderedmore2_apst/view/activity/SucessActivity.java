/*
 * Result screen whose message depends on the integer extra "code" in the starting intent.
 * getLayout names the layout that supplies the @BindView fields. initData picks the message, and
 * initListener wires two controls that both close the screen.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;

import butterknife.BindView;

public class SucessActivity extends BaseActivity {

    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.rel_left_finish)
    RelativeLayout relLeftFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tltle1)
    RelativeLayout tltle1;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    /**
     * Bound to R.id.text under the name txText; the binding class assigns it by this field name.
     */
    @BindView(R.id.text)
    TextView txText;

    @Override
    public void initView() {



    }

    @Override
    public int getLayout() {
        return R.layout.activity_sucess;
    }

    @Override
    public void initData() {
        // A missing extra defaults to 0, which, like any value other than 1 to 4, matches no
        // branch and leaves the layout's own text.
        int code = getIntent().getIntExtra("code", 0);
        if (code == 1) {
            txText.setText(getString(R.string.zb_sucess));

        } else if (code == 2) {
            txText.setText(getString(R.string.set_sucess));

        } else if (code == 3) {
            txText.setText(getString(R.string.dh_sucess));
        } else if (code == 4) {
            txText.setText(getString(R.string.sc_sucess));
            tvTitle.setText(getString(R.string.sc_sucess));
        }


    }

    @Override
    public void initListener() {
        relLeftFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Like the back area, this only finishes the activity, and no result is set for the
        // caller.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
