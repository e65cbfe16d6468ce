/*
 * Shows the fixed activity_customer_service layout with one back control; initData loads nothing,
 * so the page is entirely layout.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.view.View;
import android.widget.RelativeLayout;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;

/**
 * 联系客服：由“我的”和订单、售后页面打开。
 */
public class CustomerServiceActivity extends BaseActivity {

    private RelativeLayout relLeftFinish;

    @Override
    public int getLayout() {
        return R.layout.activity_customer_service;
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
