/*
 * Shows the activity_refund_only layout and nothing else. The view, data and listener hooks are
 * empty, so the screen stays as the layout defines it.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;

public class RefundOnlyActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_refund_only;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
