package apst.to.mig.android_orderedmore2_apst.BaseClass;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import apst.to.mig.android_orderedmore2_apst.bean.MessageEvents;
import apst.to.mig.android_orderedmore2_apst.languages.LocalManageUtil;
import apst.to.mig.android_orderedmore2_apst.utils.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's screens: applies the chosen language, sets the layout, binds the views, builds
 * the presenter, registers for EventBus messages, then runs initView, initListener and initData in
 * that order.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    private P presenter;
    private Unbinder unbinder;

    /** Shows the screen in the language chosen in the settings. */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocalManageUtil.setLocal(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        unbinder = ButterKnife.bind(this);
        presenter = bindPresenter();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initListener();
        initData();
    }

    public P bindPresenter() {
        return null;
    }

    public P getPresenter() {
        return presenter;
    }

    public abstract int getLayout();

    public abstract void initView();

    public abstract void initListener();

    public abstract void initData();

    /**
     * Messages posted on EventBus: "finish_all" (logout, language switch) closes the screen;
     * screens that react to others override this.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents messageEvent) {
        if ("finish_all".equals(messageEvent.getMessage())) {
            finish();
        }
    }

    public void showLoading() {
        LoadingDialog.show(this, "");
    }

    public void dismissLoading() {
        LoadingDialog.dimiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
