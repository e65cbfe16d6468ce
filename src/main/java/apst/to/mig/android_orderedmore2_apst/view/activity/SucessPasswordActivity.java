/*
 * Screen that shows activity_sucess_password with a HomePresenter created for it in bindPresenter.
 * Its view, data and listener hooks are all empty, so it adds no behaviour of its own beyond the
 * layout.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.HomePresenter;

public class SucessPasswordActivity extends BaseActivity<HomePresenter> {


    @Override
    public HomePresenter bindPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public void initView() {


    }

    @Override
    public int getLayout() {
        return R.layout.activity_sucess_password;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
