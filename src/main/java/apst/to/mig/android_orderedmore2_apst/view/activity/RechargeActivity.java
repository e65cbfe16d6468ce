package apst.to.mig.android_orderedmore2_apst.view.activity;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;

/**
 * The recharge screen. Only as much as the screens that open it need in order to build: the
 * recharge itself (its views in RechargeActivity_ViewBinding) belongs to the wallet's work.
 */
public class RechargeActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }
}
