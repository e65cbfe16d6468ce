/*
 * Shows the fixed activity_cooperation layout with one back control; initData loads nothing, so
 * the whole page comes from the layout.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.view.View;
import android.widget.RelativeLayout;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;

/**
 * 合作：“我的”里的合作入口打开的页面。
 */
public class CooperationActivity extends BaseActivity {

    private RelativeLayout relLeftFinish;

    @Override
    public int getLayout() {
        return R.layout.activity_cooperation;
    }

    @Override
    public void initView() {
        relLeftFinish = (RelativeLayout) findViewById(R.id.rel_left_finish);
    }

    @Override
    public void initListener() {
        // The back row only finishes this activity, returning to the screen that opened it.
        relLeftFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
    }
}
