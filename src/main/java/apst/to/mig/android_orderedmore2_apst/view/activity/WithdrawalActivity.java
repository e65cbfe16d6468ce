/*
 * Withdrawal screen: it loads the selectable cash amounts and the saved payout account from the
 * server, lets the user pick an amount from a four-column grid, and submits a transfer request; it
 * also hosts several native and banner ad slots. getWithDrawalMoney fills jsonBeanList and decides
 * whether the name and account inputs are shown, and onItemClickListener records the tapped amount
 * in sMoney. The confirm button then sends sMoney with sAlipayName and sAlipayAccount, which come
 * from the server, from the typed inputs, or from the account-switch screen through
 * onActivityResult. A successful withdrawal publishes the new balance on EventBus and closes the
 * screen. The ad code shares mCreativeButton between setAdData and mDownloadListener, and keeps
 * mAdViewList so onDestroy can release the rendered views.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.bean.GetWithDrawalMoneyBean;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.bean.MessageEvents;
import apst.to.mig.android_orderedmore2_apst.bean.WithDrawalBean;
import apst.to.mig.android_orderedmore2_apst.config.TTAdManagerHolder;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.WithDrawalAdapter;
import apst.to.mig.android_orderedmore2_apst.utils.LoadingDialog;
import apst.to.mig.android_orderedmore2_apst.utils.LogUtils;
import apst.to.mig.android_orderedmore2_apst.utils.SPUtils;
import apst.to.mig.android_orderedmore2_apst.utils.TToast;
import apst.to.mig.android_orderedmore2_apst.utils.ToastUtils;
import apst.to.mig.android_orderedmore2_apst.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidquery.callback.AQuery2;
import com.ba.se.mvp.base.gson.GsonUtils;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.google.gson.Gson;
import com.hubcloud.adhubsdk.AdListener;
import com.hubcloud.adhubsdk.AdRequest;
import com.hubcloud.adhubsdk.AdView;
import com.hubcloud.adhubsdk.NativeAd;
import com.hubcloud.adhubsdk.NativeAdListener;
import com.hubcloud.adhubsdk.NativeAdResponse;
import com.hubcloud.adhubsdk.internal.nativead.NativeAdEventListener;
import com.hubcloud.adhubsdk.internal.nativead.NativeAdUtil;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * @description:提现界面
 */
public class WithdrawalActivity extends BaseActivity implements View.OnClickListener, WithDrawalAdapter.OnItemClickListener {
    private static final String TAG = "GDTUNIONDEMO_SDK";
    @BindView(R.id.rel_left_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ok)
    TextView ok;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.have_money)
    TextView haveMoney;
    @BindView(R.id.edit_money)
    EditText editMoney;
    @BindView(R.id.wx_name)
    TextView wxName;
    @BindView(R.id.ll_sm)
    LinearLayout llSm;
    @BindView(R.id.rel_tx_alipay)
    RelativeLayout relTxAlipay;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    @BindView(R.id.rel_AlipayName)
    RelativeLayout relAlipayName;
    @BindView(R.id.rel_AlipayAccount)
    RelativeLayout relAlipayAccount;
    @BindView(R.id.rel_default)
    RelativeLayout relDefault;
    @BindView(R.id.ed_alipayName)
    EditText edAlipayName;
    @BindView(R.id.ed_alipayAccount)
    EditText edAlipayAccount;
    /**
     * Backing list for the amount grid. getWithDrawalMoney appends one entry per server option,
     * and the adapter and onItemClickListener read it by position, so item positions match option
     * order.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.lls)
    LinearLayout lls;
    @BindView(R.id.ad_container)
    LinearLayout adContainer;
    @BindView(R.id.containertt2)
    FrameLayout containertt2;
    @BindView(R.id.express_ad_container)
    LinearLayout expressAdContainer;
    @BindView(R.id.line)
    ImageView line;

    /**
     * Balance passed in by the launching screen under the "money" extra; typed as Object but
     * assigned only a String here.
     */
    private Object money;
    /**
     * Amount the user last tapped in the grid, taken from the tapped item's count; sent as the
     * "money" parameter on submit.
     */
    private String sMoney;
    private String user_nums;
    private String version;
    /**
     * Flag from the server's account info. "1" hides the name and account inputs and shows the
     * default row; "0" makes newWithdrawalMethord read and require the inputs.
     */
    private String mAlipaySeted;
    /**
     * Payout name and account sent with the withdrawal. They are preset from the server, then
     * replaced by the switch screen's result or, when mAlipaySeted is "0", by the typed inputs.
     */
    private String sAlipayName = "";
    private String sAlipayAccount = "";
    /**
     * Request code used when opening SwitchPayAccountActivity; onActivityResult accepts data only
     * when both the request and result codes equal it.
     */
    private int switchRequestCode = 100;


    @Override
    public int getLayout() {
        return R.layout.activity_withdrawal;
    }

    @Override
    public void initView() {

        // The ad container's parent and the two ad containers are kept in plain fields, looked up
        // directly by id rather than through the bindings.
        parent = (LinearLayout) findViewById(R.id.ad_container).getParent();
        ad_container = (LinearLayout) findViewById(R.id.ad_container);
        mLyContainer = (LinearLayout) findViewById(R.id.express_ad_container);
        // The version name is cached once here for the version parameter of withdrawalMethord.
        version = getVersion();
        // Creates the native ad loader, and the image loader that setAdData uses for the ad's main
        // picture.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        mAQuery = new AQuery2(this);
        //判断SDK是否具备Activity的Context，如无则需要以Application的Context申请权限。
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);


    }

    @Override
    public void initData() {

        // getStringExtra returns null when the launching intent has no "money" extra.
        money = getIntent().getStringExtra("money");


        // String concatenation turns null into the text "null", so a missing extra shows a blank
        // balance; an extra of "12.5" is shown as 12.5.
        String s = "" + money;
        if (!s.equals("null")) {
            haveMoney.setText("" + money);

        } else {
            haveMoney.setText("");
        }

        // The account holder row shows the nickname stored in SPUtils.
        wxName.setText(SPUtils.getInstance().getNickName());
        tvTitle.setText("提现");
        tvRight.setText("提现记录");
        tvRight.setVisibility(View.VISIBLE);

        // Fetches the amount options and account info; the grid and the account rows stay unset
        // until this reply arrives.
        getWithDrawalMoney();
    }

    @Override
    public void initListener() {
        // Every click goes to onClick, which dispatches by view id.
        ok.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        rlFinish.setOnClickListener(this);
        tvSwitch.setOnClickListener(this);
    }

    /**
     * 初始化recycler
     */
    private void initRecyclerView() {
        // Four columns, laid out vertically: six options, for example, form a row of four and a
        // row of two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        // A new adapter is built on each call over the same jsonBeanList, and this activity
        // receives its item clicks.
        WithDrawalAdapter withDrawalAdapter = new WithDrawalAdapter(jsonBeanList, recyclerView);
        recyclerView.setAdapter(withDrawalAdapter);
        withDrawalAdapter.setOnItemClickListener(this);

    }

    /**
     * recyclerview单独监听事件重写
     *
     * @param position
     */
    @Override
    public void onItemClickListener(int position) {

        // Only records the choice; nothing is sent until the confirm button is pressed.
        sMoney = jsonBeanList.get(position).getCount();


    }

    /**
     * Confirm submits the withdrawal, the back area closes the screen, the right title opens the
     * withdrawal history, and the switch link opens the account screen expecting a result.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                // Submits only when Utils.isFastClick returns true; otherwise the click does
                // nothing.
                if (Utils.isFastClick()) {
                    newWithdrawalMethord();
                }
                break;
            case R.id.rel_left_finish:
                finish();
                break;
            case R.id.tv_right:
                Intent intent = new Intent();
                intent.setClass(this, WithDraRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_switch:
                Intent it = new Intent();
                it.setClass(this, SwitchPayAccountActivity.class);
                startActivityForResult(it, switchRequestCode);
                break;


        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies the chosen account only when the result code equals the request code, that is,
        // when the switch screen finished with 100; any other result leaves the current name and
        // account untouched.
        if (requestCode == resultCode && requestCode == switchRequestCode) {

            // Replaces both payout values; if a key is missing from the returned intent,
            // getStringExtra yields null for it.
            sAlipayName = data.getStringExtra("sAlipayName");
            sAlipayAccount = data.getStringExtra("sAlipayAccount");

        }
    }

    /**
     * Reads the app's version name from the package manager; on any exception it prints the stack
     * trace and returns the empty string.
     */
    public String getVersion() {
        String versionName = "";
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }


    /**
     * 获取提现现金
     */
    private void getWithDrawalMoney() {
        // Posts to the options endpoint with the base RequestParam map, adding no parameters of
        // its own. The loading dialog opens in onRequestBefore and is dismissed in each of
        // onFailure, onSuccess and onError.
        String port = "/api/m1/withdrawal/withdraw-options";
        RequestParam requestParam = new RequestParam();
        HashMap<String, Object> map = requestParam.getMap();
        OkHttpHelper.getInstance().post_(this, port, map, new BaseCallback() {
            @Override
            public void onRequestBefore() {
                //开启缓冲条
                LoadingDialog.show(WithdrawalActivity.this, "");

            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String s) {
                LogUtils.e(s);
                Gson gson = new Gson();
                //取消缓冲条
                LoadingDialog.dimiss();

                // The whole body is parsed into GetWithDrawalMoneyBean before the code check. Code
                // 0 means success; any other code shows the server message.
                GetWithDrawalMoneyBean getWithDrawalMoneyBean = gson.fromJson(s, GetWithDrawalMoneyBean.class);
                if (getWithDrawalMoneyBean.getCode() == 0) {

                    GetWithDrawalMoneyBean.DataBean data = getWithDrawalMoneyBean.getData();
                    List<String> options = data.getOptions();
                    GetWithDrawalMoneyBean.DataBean.InfoBean info = data.getInfo();

                    // Prefills the payout values from the saved account so the default path can
                    // submit without typing.
                    sAlipayAccount = info.getAlipay();
                    sAlipayName = info.getRealname();
                    mAlipaySeted = info.getAlipaySeted();

                    // Calling equals on mAlipaySeted requires the server to send the flag. "1"
                    // shows the default account row; any other value shows the two inputs.
                    if (mAlipaySeted.equals("1")) {
                        relAlipayName.setVisibility(View.GONE);
                        relAlipayAccount.setVisibility(View.GONE);
                        relDefault.setVisibility(View.VISIBLE);
                    } else {
                        relAlipayName.setVisibility(View.VISIBLE);
                        relAlipayAccount.setVisibility(View.VISIBLE);
                        relDefault.setVisibility(View.GONE);
                    }

                    // Each option string becomes one grid item; with no options the grid is never
                    // attached, so there is nothing to tap.
                    if (options.size() > 0) {
                        for (int i = 0; i < options.size(); i++) {
                            JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
                            jsonBeanRecycler.setCount(options.get(i));
                            jsonBeanList.add(jsonBeanRecycler);
                        }

                        initRecyclerView();
                    }


                } else {
                    ToastUtils.show(WithdrawalActivity.this, getWithDrawalMoneyBean.getMsg());
                }


            }

            @Override
            public void onError(Response response, String s) {
                // onError may pass a null message; it is still shown, and it is logged only when
                // non-null.
                LoadingDialog.dimiss();
                ToastUtils.show(WithdrawalActivity.this, s);
                if (s != null) {
                    LogUtils.e(s);
                }
            }
        });
    }

    private void newWithdrawalMethord() {
        // Constant-first equals stays false while mAlipaySeted is null. Only the explicit "0" path
        // reads, trims and requires both inputs, stopping at the first empty one with a prompt.
        if ("0".equals(mAlipaySeted)) {
            sAlipayName = edAlipayName.getText().toString().trim();
            sAlipayAccount = edAlipayAccount.getText().toString().trim();
            if (StringUtil.isEmpty(sAlipayName)) {
                ToastUtils.show(this, "请填写您的真实姓名");
                return;
            }
            if (StringUtil.isEmpty(sAlipayAccount)) {
                ToastUtils.show(this, "请填写支付宝账号");
                return;
            }
        }


        // Sends the selected amount with the current name and account to the manual transfer
        // endpoint, with the same loading dialog handling as the options request.
        String port = "/api/m1/withdrawal/manual-transfer";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("money", sMoney);
        requestParam.putStr("realname", sAlipayName);
        requestParam.putStr("alipay", sAlipayAccount);
        HashMap<String, Object> map3 = requestParam.getMap();


        OkHttpHelper.getInstance().post_(this, port, map3, new BaseCallback() {
            @Override
            public void onRequestBefore() {
                //开启缓冲条
                LoadingDialog.show(WithdrawalActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String s) {
                LogUtils.e(s);
                //取消缓冲条
                LoadingDialog.dimiss();

                // Parsed with GsonUtils here; on code 0 the returned user_nums is the value
                // broadcast to other screens.
                WithDrawalBean messageBean = GsonUtils.gsonFrom(s, WithDrawalBean.class);//解析出数据
                if (messageBean.getCode() == 0) {
                    user_nums = messageBean.getData().getUser_nums();
                    // Posted as sticky, so a subscriber that registers after this screen closes
                    // still receives the latest with_drawal event.
                    EventBus.getDefault().postSticky(new MessageEvents("with_drawal", "with_drawal", user_nums, "xxx", "xxx", "xxx"));
                    LogUtils.e("with_drawal-----------------" + user_nums);
                    ToastUtils.show(WithdrawalActivity.this, messageBean.getMsg());
                    // Closes only on success; a failing code keeps the screen open after showing
                    // the message.
                    finish();
                } else {
                    ToastUtils.show(WithdrawalActivity.this, messageBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, String s) {
                LoadingDialog.dimiss();
                ToastUtils.show(WithdrawalActivity.this, s);
                if (s != null) {
                    LogUtils.e(s);
                }
            }
        });

    }

    /**
     * Posts to the ti-xian endpoint with the amount as a double, a fixed pay_method, the cached
     * version and the client name. Double.valueOf needs sMoney to be a numeric string, so null or
     * text such as "abc" throws before any request is made.
     */
    private void withdrawalMethord() {
        String port = "/api/m1/withdrawal/ti-xian";
        RequestParam requestParam = new RequestParam();
        requestParam.putDouble("money", Double.valueOf(sMoney));
        requestParam.putInt("pay_method", 2);
        requestParam.putStr("version", version);
        requestParam.putStr("client", "android");
        HashMap<String, Object> map4 = requestParam.getMap();


        OkHttpHelper.getInstance().post_(this, port, map4, new BaseCallback() {
            @Override
            public void onRequestBefore() {
                //开启缓冲条
                LoadingDialog.show(WithdrawalActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String s) {
                LogUtils.e(s);
                Gson gson = new Gson();
                //取消缓冲条
                LoadingDialog.dimiss();

                WithDrawalBean messageBean = gson.fromJson(s, WithDrawalBean.class);//解析出数据
                if (messageBean.getCode() == 0) {
                    user_nums = messageBean.getData().getUser_nums();

                    // Unlike the manual transfer path, this updates the balance text and posts a
                    // non-sticky event, which reaches only subscribers registered at that moment.
                    haveMoney.setText("可用余额：" + user_nums);
                    EventBus.getDefault().post(new MessageEvents("with_drawal", "with_drawal", user_nums, "xxx", "xxx", "xxx"));
                    LogUtils.e("with_drawal-----------------" + user_nums);
                    ToastUtils.show(WithdrawalActivity.this, messageBean.getMsg());
                    finish();
                } else {
                    ToastUtils.show(WithdrawalActivity.this, messageBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, String s) {
                LoadingDialog.dimiss();
                ToastUtils.show(WithdrawalActivity.this, s);
                if (s != null) {
                    LogUtils.e(s);
                }
            }
        });
    }


    /**
     * Plain field for the XML ad layout, set in initView; fetchAd toggles its visibility and
     * updateView fills its children.
     */
    private LinearLayout ad_container;
    @BindView(R.id.adView)
    AdView adView;
    private NativeAd nativeAd;
    private NativeExpressAD nativeExpressAD;
    private NativeExpressADView nativeExpressADView;
    private BannerView bv;
    @BindView(R.id.iv_native1)
    ImageView ivNative1;
    @BindView(R.id.iv_native2)
    ImageView ivNative2;
    @BindView(R.id.iv_native3)
    ImageView ivNative3;
    @BindView(R.id.tv_native1)
    TextView tvNative1;
    @BindView(R.id.tv_native2)
    TextView tvNative2;
    @BindView(R.id.tv_headline)
    TextView tvHeadline;
    /**
     * Views returned for a template-rendered ad, kept so onDestroy can release each one.
     */
    private List<? extends View> mAdViewList;


    //均云广告
    public void fetchAd(final Activity activity) {
        // Requests one native ad and picks a display path from the response: ready-made views go
        // into mLyContainer; otherwise updateView fills the XML layout in ad_container.
        LogUtils.e("提现原生广告ID--7644");
        nativeAd = new NativeAd(activity, "7644", 1, new NativeAdListener() {
            @Override
            public void onAdFailed(int reason) {
                Toast.makeText(activity, "onAdFailedToLoad reason: " + reason, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdLoaded(NativeAdResponse nativeAdResponse) {
                if (nativeAdResponse.getNativeInfoListView() != null) {//通屏广告数据
                    ad_container.setVisibility(View.GONE);
                    mAdViewList = nativeAdResponse.getNativeInfoListView();
                    Log.i("lance", "getNativeInfoList:" + mAdViewList.size());

                    // Clears earlier ad views so a reload does not stack them; each returned view
                    // is added before nativeRender is called on it.
                    mLyContainer.removeAllViews();
                    for (int i = 0; i < mAdViewList.size(); i++) {
                        View mAdView = mAdViewList.get(i);
                        mLyContainer.addView(mAdView);
                        nativeAd.nativeRender(mAdView);//渲染广告
                    }

                } else {//XML广告数据
                    // Only the headline, images and texts are displayed. The counts of image,
                    // video and text URLs are logged, and the ad and logo URL getters are called
                    // without keeping their results.
                    ad_container.setVisibility(View.VISIBLE);
                    updateView(nativeAdResponse);
                    ArrayList<String> urls = nativeAdResponse.getImageUrls();
                    Log.d("lance", "imageUrls:" + urls.size());
                    urls = nativeAdResponse.getVedioUrls();
                    Log.d("lance", "videoUrls:" + urls.size());
                    urls = nativeAdResponse.getTexts();
                    Log.d("lance", "texts:" + urls.size());
                    nativeAdResponse.getAdUrl();
                    nativeAdResponse.getlogoUrl();
                }
            }


        });
        // Loading starts only here, after the listener is attached; results arrive through the
        // callbacks above.
        nativeAd.loadAd();
    }

    /**
     * Fills the XML ad layout from the response, then registers the whole ad_container for click
     * tracking.
     */
    private void updateView(NativeAdResponse nad) {
        ((TextView) findViewById(R.id.tv_headline)).setText(nad.getHeadline());

        try {
            // Images load into up to three slots in order. The first missing index throws
            // IndexOutOfBoundsException, which is caught, so two URLs fill the first two slots and
            // leave the third as it was.
            Glide.with(this).load(Uri.parse(nad.getImageUrls().get(0))).into((ImageView) findViewById(R.id.iv_native1));
            Glide.with(this).load(Uri.parse(nad.getImageUrls().get(1))).into((ImageView) findViewById(R.id.iv_native2));
            Glide.with(this).load(Uri.parse(nad.getImageUrls().get(2))).into((ImageView) findViewById(R.id.iv_native3));
        } catch (IndexOutOfBoundsException e) {
        }

        // Same pattern for up to two texts: a single text fills only the first label.
        try {
            ((TextView) findViewById(R.id.tv_native1)).setText(nad.getTexts().get(0));
            ((TextView) findViewById(R.id.tv_native2)).setText(nad.getTexts().get(1));
        } catch (IndexOutOfBoundsException e) {
        }

        NativeAdEventListener listener = new NativeAdEventListener() {
            @Override
            public void onAdWasClicked() {
                LogUtils.i("均云SDKonAdWasClicked");
            }

            @Override
            public void onAdWillLeaveApplication() {
                LogUtils.i("均云SDKonAdWillLeaveApplication");
            }
        };
        // Tracking covers the whole ad_container, so a tap anywhere in it counts; the listener
        // only logs.
        NativeAdUtil.registerTracking(nad, findViewById(R.id.ad_container), listener);
    }


    /**
     * Releases each template ad view through the same NativeAd that rendered it; when mAdViewList
     * was never set, nothing is released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdViewList != null) {
            for (View view : mAdViewList) {
                nativeAd.nativeDestroy(view);
                Log.e("lance", "view.destroy()");
            }
        }

    }


    //横幅广告方法
    private void getBanner() {
        // Sets the banner unit, then attaches a listener that only logs each lifecycle callback.
        adView.setAdUnitId("7634");
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                LogUtils.i("均云SDKonAdLoaded");
            }

            @Override
            public void onAdShown() {
                LogUtils.i("均云SDKonAdShown");
            }

            @Override
            public void onAdFailedToLoad(int errorcode) {
                LogUtils.i("均云SDKonAdFailedToLoad : " + errorcode);
            }

            @Override
            public void onAdLeftApplication() {
                LogUtils.i("均云SDKonAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                LogUtils.i("均云SDKonAdClosed");
            }

            @Override
            public void onAdOpened() {
                LogUtils.i("均云SDKonAdOpened");
            }

            @Override
            public void onAdClicked() {
                LogUtils.i("均云SDKonAdClicked");
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        // loadAd runs later from the view's message queue via post, not directly in this call.
        adView.post(new Runnable() {
            @Override
            public void run() {
                adView.loadAd(adRequest);
            }
        });
    }


    /**
     * 广告数据
     *
     * @param nativeView 自渲染view
     * @param nativeAd
     */
    private void setAdData(View nativeView, TTNativeAd nativeAd) {
        // Binds a TTNativeAd to a self-rendered view. The first valid image goes into the image
        // slot, the creative button is set up by interaction type, and the SDK receives the views
        // that trigger clicks, creative actions and dislike.
        ImageView imgDislike = (ImageView) nativeView.findViewById(R.id.img_native_dislike);

        final int iInteractionType;

        //主要内容区，可根据广告的实际类型填充内容。既可以作为广告的内容区域，也可以作为整个广告创意（如信息流、插屏、全屏）的内容区域
        if (nativeAd.getImageList() == null || nativeAd.getImageList().isEmpty()) {
            //无图片
        } else {
            // Only the first image is used, and only when the SDK reports it valid.
            TTImage image = nativeAd.getImageList().get(0);
            if (image != null && image.isValid()) {
                mAQuery.id(nativeView.findViewById(R.id.iv_native_image)).image(image.getImageUrl());
            }
        }

        nativeAd.getIcon();
        // Stored in the field so mDownloadListener can later change the button text.
        mCreativeButton = (Button) nativeView.findViewById(R.id.btn_native_creative);
        //广告类型
        iInteractionType = nativeAd.getInteractionType();
        // Each known interaction type sets the button's visibility and label; any other value
        // hides the button and shows a toast.
        switch (iInteractionType) {
            // For type 4 the button is hidden, and mDownloadListener is attached so download
            // progress relabels it.
            case 4:
                nativeAd.setActivityForDownloadApp(this);
                mCreativeButton.setVisibility(View.GONE);
                //绑定下载状态监听
                nativeAd.setDownloadListener(mDownloadListener);
                break;
            // Types 2 and 3 share one branch: the button is hidden, though it still gets a details
            // label.
            case 2:
            case 3:
                mCreativeButton.setVisibility(View.GONE);
                mCreativeButton.setText("查看详情");
                break;
            // Type 5 is the only case that shows the button, labelled for calling.
            case 5:
                mCreativeButton.setVisibility(View.VISIBLE);
                mCreativeButton.setText("立即拨打");
                break;
            default:
                mCreativeButton.setVisibility(View.GONE);
                TToast.show(this, "交互类型异常");
                break;
        }

        //可根据广告类型，为SDK绑定视图。由SDK触发交互回调
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(nativeView);//触发创意广告的view（点击下载或拨打电话）

        // Creative actions are bound only to the button, while the whole view is in the click
        // list.
        List<View> creativeViewList = new ArrayList<>();
        //如果需要点击图文区域也能进行下载或者拨打电话动作，请将图文区域的view传入
        creativeViewList.add(mCreativeButton);

        // The SDK handles the interactions itself; the callbacks here are left empty.
        nativeAd.registerViewForInteraction((ViewGroup) nativeView, clickViewList, creativeViewList, imgDislike, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
            }
        });

    }


    //下载广告
    private final TTAppDownloadListener mDownloadListener = new TTAppDownloadListener() {
        // Each callback writes a status label into mCreativeButton, skipping the update when the
        // button has not been looked up yet.
        @Override
        public void onIdle() {
            if (mCreativeButton != null) {
                mCreativeButton.setText("开始下载");
            }
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                // A non-positive total would leave the percentage undefined, so it shows 0.
                // Otherwise long integer math truncates: 512 of 2048 bytes gives 25, and 1 of 3
                // gives 33.
                if (totalBytes <= 0L) {
                    mCreativeButton.setText("下载中 percent: 0");
                } else {
                    mCreativeButton.setText("下载中 percent: " + (currBytes * 100 / totalBytes));
                }
            }
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                // Same percentage rule as onDownloadActive, with the paused label.
                if (totalBytes <= 0L) {
                    mCreativeButton.setText("下载暂停 percent: 0");
                } else {
                    mCreativeButton.setText("下载暂停 percent: " + (currBytes * 100 / totalBytes));
                }
            }
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                mCreativeButton.setText("重新下载");
            }
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            if (mCreativeButton != null) {
                mCreativeButton.setText("点击打开");
            }
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                mCreativeButton.setText("点击安装");
            }
        }
    };

    private LinearLayout parent;            //广告容器的父容器

    /**
     * Template ad container for fetchAd, assigned in initView.
     */
    private LinearLayout mLyContainer;
    /**
     * Shared between setAdData, which assigns it, and mDownloadListener, which relabels it.
     */
    private Button mCreativeButton;
    /**
     * Native ad loader created in initView.
     */
    private TTAdNative mTTAdNative;
    private AQuery2 mAQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
