/*
 * Shows the user's asset summary screen and acts as a hub that opens other account screens.
 * onCreateView inflates and binds the layout, registers with EventBus, wires the click and refresh
 * listeners, then calls getNewUserInfo. Each successful response fills the header and balance
 * views and caches values such as wallet address, avatar, pay-password flag, super-node state,
 * rate and point, which onClick later copies into Intents. A swipe refresh or a recognised
 * EventBus message repeats the same fetch, and each successful fetch posts a "user_info" event.
 * onDestroyView unbinds the views and unregisters from EventBus.
 */
package apst.to.mig.android_orderedmore2_apst.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseFragment;
import apst.to.mig.android_orderedmore2_apst.bean.MessageEvents;
import apst.to.mig.android_orderedmore2_apst.bean.NewUserInfoBean;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.utils.GlideUtils;
import apst.to.mig.android_orderedmore2_apst.utils.T;
import apst.to.mig.android_orderedmore2_apst.view.activity.ExchangeActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.LockPositionActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.MarketActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.MoneyActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.PassWordActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.SupernodesActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.TaskActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.view.AccountManageActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.view.AccountTransferActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.view.EarninQueryActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.view.GetMoneyCodeActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.view.PromoteAccountActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.view.TransactionHistoryActivity;
import apst.to.mig.android_orderedmore2_apst.zxing.activity.CaptureActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ba.se.mvp.base.gson.GsonUtils;

import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssetDetailsFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private View view;
    private Unbinder unbinder;
    /**
     * Request code passed to startActivityForResult for the scanner and matched again in
     * onActivityResult, so both places must use this same value.
     */
    private int ZXING_CODE = 1;
    /**
     * mAvatar, mWalletAddress, mPcodeUrl and mPcodeImg stay null until the first successful fetch,
     * so a tap before then sends null extras.
     */
    private String mAvatar;
    private String mWalletAddress;
    private String mPcodeUrl;
    private String mPcodeImg;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.tv_nicename)
    TextView tvNicename;
    @BindView(R.id.tv_lastTime)
    TextView tvLastTime;
    @BindView(R.id.rel_icon)
    RelativeLayout relIcon;
    @BindView(R.id.img_getMoney)
    RelativeLayout imgGetMoney;
    @BindView(R.id.img_zxing)
    RelativeLayout imgZxing;
    @BindView(R.id.rel_today)
    RelativeLayout relToday;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.tv_allNumber)
    TextView tvAllNumber;
    @BindView(R.id.tv_jlNumber)
    TextView tvJlNumber;
    @BindView(R.id.rel_yj)
    RelativeLayout relYj;
    @BindView(R.id.rl_bj)
    RelativeLayout rlBj;
    @BindView(R.id.tv_djNumber)
    TextView tvDjNumber;
    @BindView(R.id.rel_ye)
    RelativeLayout relYe;
    @BindView(R.id.rel_dj)
    RelativeLayout relDj;
    @BindView(R.id.rel_jl)
    RelativeLayout relJl;
    @BindView(R.id.tv_ye)
    TextView tvYe;
    @BindView(R.id.tv_yj)
    TextView tvYj;
    @BindView(R.id.tv_dj)
    TextView tvDj;
    @BindView(R.id.tv_jl)
    TextView tvJl;
    @BindView(R.id.rel_zhbz)
    LinearLayout relZhbz;
    @BindView(R.id.rel_sycx)
    LinearLayout relSycx;
    @BindView(R.id.rel_zhlc)
    LinearLayout relZhlc;
    @BindView(R.id.rel_tgzhcx)
    LinearLayout relTgzhcx;
    @BindView(R.id.rel_jyjl)
    LinearLayout relJyjl;
    @BindView(R.id.rel_wdyqm)
    LinearLayout relWdyqm;
    @BindView(R.id.rel_hq)
    LinearLayout relHq;
    @BindView(R.id.rel_top)
    TextView relTop;
    @BindView(R.id.lin_one)
    LinearLayout linOne;
    @BindView(R.id.tv_all)
    TextView tvAll;
    private Intent intent;
    /**
     * Total value from the last response; it is shown in tvAllNumber and carried by the
     * "user_info" event.
     */
    private String all;

    @BindView(R.id.tv_yuji)
    TextView tvYuji; //预计奖励

    @BindView(R.id.rl_jd)
    LinearLayout rlJd; //我的节点
    @BindView(R.id.lin_white)
    LinearLayout linWhite;
    @BindView(R.id.lin_two)
    LinearLayout linTwo;
    @BindView(R.id.rl_dh)
    LinearLayout rlDh;
    @BindView(R.id.rl_mm)
    LinearLayout rlMm; //设置密码
    @BindView(R.id.lin_three)
    LinearLayout linThree;
    /**
     * Defaults to 0 until a response arrives; forwarded under the "isSetting" key to the transfer,
     * exchange, password and lock-position screens.
     */
    private int isSetPay;  //是否设置过密码
    /**
     * userNums, point, prompting and rate are strings cached from the last response and read only
     * when an Intent is built.
     */
    private String userNums;
    private String point;
    private String prompting;
    private String rate;
    @BindView(R.id.lin_four)
    LinearLayout linFour;
    /**
     * Because the default is 0, tapping rlJd before the first response arrives shows the
     * not-purchased dialog.
     */
    private int isSuper;  //是否超级节点 0未购买 1 购买 2 已过期
    @BindView(R.id.tv_yesterday)
    TextView tvYesterday;
    @BindView(R.id.tv_to)
    TextView tvTo;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.lin_five)
    LinearLayout linFive;
    @BindView(R.id.rel_all)
    RelativeLayout relAll;


    /**
     * Returns the root stored by onCreateView, so it is null if called before onCreateView has
     * run.
     */
    @Override
    public View initView() {
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.asset_details_new_fragment, null);
        // Binding must happen before onListener, because onListener dereferences the bound fields.
        unbinder = ButterKnife.bind(this, view);
        // Because onMoonEvent is a sticky subscriber, registering delivers the most recent sticky
        // MessageEvents at once, if one exists, and that can start a fetch in addition to the one
        // below.
        EventBus.getDefault().register(this);
        onListener();
        getNewUserInfo();
        return view;
    }

    /**
     * Routes clicks on the entry views and rel_jl to onClick and dims every entry except relJl to
     * 0.8 alpha. A pull-to-refresh re-runs getNewUserInfo, and each callback of that request stops
     * the spinner.
     */
    private void onListener() {
        imgGetMoney.setOnClickListener(this);
        imgZxing.setOnClickListener(this);
        relZhbz.setOnClickListener(this);
        relSycx.setOnClickListener(this);
        relZhlc.setOnClickListener(this);
        relTgzhcx.setOnClickListener(this);
        relJyjl.setOnClickListener(this);
        relWdyqm.setOnClickListener(this);
        relHq.setOnClickListener(this);
        rlJd.setOnClickListener(this);
        rlDh.setOnClickListener(this);
        rlMm.setOnClickListener(this);
        relJl.setOnClickListener(this);
        relZhbz.setAlpha(0.8f);
        relSycx.setAlpha(0.8f);
        relZhlc.setAlpha(0.8f);
        relTgzhcx.setAlpha(0.8f);
        relJyjl.setAlpha(0.8f);
        relWdyqm.setAlpha(0.8f);
        relHq.setAlpha(0.8f);
        rlJd.setAlpha(0.8f);
        rlDh.setAlpha(0.8f);
        rlMm.setAlpha(0.8f);
        swipeRefreshLayout.setColorSchemeResources(R.color.red, R.color.yellow, R.color.green, R.color.blue);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getNewUserInfo();
            }
        });
    }

    /**
     * Each recognised message leads to the same refetch, and any other string is ignored. The
     * payload must be a String, because it is cast before it is compared.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents messageEvent) {
        String message = (String) messageEvent.getMessage();
        if (message.equals("refresh_home")) {
            getNewUserInfo();
        } else if (message.equals("reward_number")) {
            getNewUserInfo();
        } else if (message.equals("is_set_pay")) {
            getNewUserInfo();
        } else if (message.equals("shop_gold_coin") || message.equals("super_node") || message.equals("buy_sucess")) {
            getNewUserInfo();

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, ButterKnife clears the bound fields, which is why the request callbacks
        // check swipeRefreshLayout and rlAll for null.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id. Most branches reuse the intent field and read
        // values cached by the last fetch.
        switch (view.getId()) {
            case R.id.img_getMoney:  //收款码
                intent = new Intent(activity, GetMoneyCodeActivity.class);
                // The wallet address extra is added only when it is non-empty, but the avatar
                // extra is always added, even when it is null.
                if (!TextUtils.isEmpty(mWalletAddress)) {
                    intent.putExtra("mWalletAddress", mWalletAddress);
                }
                intent.putExtra("mAvatar", mAvatar);
                startActivity(intent);
                break;
            case R.id.img_zxing:  //扫一扫
                //检查权限是否允许
                if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    //未授权，申请授权
                    ActivityCompat.requestPermissions(activity, new String[]{android.Manifest
                            .permission.CAMERA}, 1);
                } else {
                    // Without camera permission this branch only asks for it; the scanner opens on
                    // a later tap, once the permission is granted.
                    Intent intent = new Intent(activity, CaptureActivity.class);
                    // Started for a result, so the scanned text comes back through
                    // onActivityResult under ZXING_CODE.
                    startActivityForResult(intent, ZXING_CODE);
                }
                break;
            case R.id.rel_zhbz:
                intent = new Intent(activity, AccountTransferActivity.class);
                intent.putExtra("isSetting", isSetPay);
                startActivity(intent);
                break;
            case R.id.rel_sycx:  //收益查询
                intent = new Intent(activity, EarninQueryActivity.class);
                startActivity(intent);
                break;
            case R.id.rel_zhlc:
                intent = new Intent(activity, AccountManageActivity.class);
                startActivity(intent);
                break;
            case R.id.rel_tgzhcx: //推广账户查询
                intent = new Intent(activity, PromoteAccountActivity.class);
                startActivity(intent);
                break;
            case R.id.rel_jl: //钱包 (the balance shown in tv_jlNumber)
                intent = new Intent(activity, MoneyActivity.class);
                startActivity(intent);
                break;
            case R.id.rel_jyjl: //交易记录
                intent = new Intent(activity, TransactionHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.rel_wdyqm: //我的邀请码
                intent = new Intent(activity, TaskActivity.class);
                intent.putExtra("mPcodeImg", mPcodeImg);
                intent.putExtra("mPcodeUrl", mPcodeUrl);
                startActivity(intent);
                break;
            case R.id.rel_hq:  //行情
                intent = new Intent(activity, MarketActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_jd:  //我的节点
                // For example, isSuper 0 shows the purchase dialog and 2 shows the expired dialog,
                // while 1 or any other value opens SupernodesActivity.
                if (isSuper == 0) {
                    showNoSuperUserDialog();
                } else if (isSuper == 2) {
                    showStopSuperDialog();
                } else {
                    intent = new Intent(activity, SupernodesActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_dh: //兑换
                intent = new Intent(activity, ExchangeActivity.class);
                // Every extra here comes from the last successful fetch; before that, all of them
                // are null or 0.
                intent.putExtra("allMoney", userNums);
                intent.putExtra("isSetting", isSetPay);
                intent.putExtra("rate", rate);
                intent.putExtra("point", point);
                startActivity(intent);
                break;
            case R.id.rl_mm: //设置密码
                intent = new Intent(activity, PassWordActivity.class);
                intent.putExtra("isSetting", isSetPay);
                startActivity(intent);
                break;
        }
    }

    /**
     * Full-width dialog that the back key can close but a touch outside cannot; the iv_finish
     * image also closes it.
     */
    private void showStopSuperDialog() {//超级节点已过期
        final Dialog dialog = new Dialog(activity, R.style.Dialog_FullScreen);
        dialog.setContentView(R.layout.stop_super_layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        // The window attributes are changed after setContentView and before show, which makes the
        // dialog full-width and fully opaque.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;  //宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 1.0f;//1.0完全不透明，0.0f完全透明
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        ImageView rlDismiss = (ImageView) dialog.getWindow().findViewById(R.id.iv_finish);
        rlDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Offers two exits: tv_finish only closes the dialog, while rl_finish opens
     * LockPositionActivity with the cached balance, pay flag and prompting text and then closes
     * it.
     */
    private void showNoSuperUserDialog() {//未购买超级节点弹窗
        final Dialog dialog = new Dialog(activity, R.style.Dialog_FullScreen);
        dialog.setContentView(R.layout.super_user_layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;  //宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 1.0f;//1.0完全不透明，0.0f完全透明
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        RelativeLayout rlDismiss = (RelativeLayout) dialog.getWindow().findViewById(R.id.rl_finish);
        TextView tvDismiss = (TextView) dialog.getWindow().findViewById(R.id.tv_finish);
        tvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        rlDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("all_money", userNums);
                intent.putExtra("isSetting", isSetPay);
                intent.putExtra("prompting", prompting);
                intent.setClass(activity, LockPositionActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only when both the request code and CaptureActivity.RESULT_SCANNED match and data
        // is present; the scanned "text" is then forwarded to the transfer screen.
        if (requestCode == ZXING_CODE && resultCode == CaptureActivity.RESULT_SCANNED) {
            if (data != null) {
                intent = new Intent(activity, AccountTransferActivity.class);
                intent.putExtra("isSetting", isSetPay);
                intent.putExtra("text", data.getStringExtra("text"));
                startActivity(intent);
            }
        }
    }


    /**
     * Posts to /user/getUserInfo with the map from a new RequestParam. onFailure, onSuccess and
     * onError all stop the refresh spinner, and only onSuccess with code 200 changes any cached
     * state.
     */
    public void getNewUserInfo() {
        final String url = "/user/getUserInfo";
        RequestParam requestParam = new RequestParam();
        final HashMap<String, Object> map = requestParam.getMap();
        OkHttpHelper.getInstance().post_(activity, url, map, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // The request can finish after onDestroyView has cleared the bound views, so each
                // callback checks for null before touching them.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(Response response, String data) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // The body is parsed first, and any code other than 200 leaves all fields and
                // views unchanged.
                NewUserInfoBean newUserInfoBean = GsonUtils.gsonFrom(data, NewUserInfoBean.class);
                if (newUserInfoBean.getCode() == 200) {
                    NewUserInfoBean.DataBean infoBeanData = newUserInfoBean.getData();
                    mWalletAddress = infoBeanData.getWallet_address();
                    mAvatar = infoBeanData.getAvatar();
                    all = infoBeanData.getAll();
                    userNums = infoBeanData.getUserNums();
                    // When rlAll is null the views are gone and only the UI updates are skipped;
                    // the cached fields below are still refreshed.
                    if (rlAll != null) {
                        rlAll.setVisibility(View.VISIBLE);
                        GlideUtils.intoCircular(activity, mAvatar, imgIcon);
                        tvNicename.setText(infoBeanData.getNickname());
                        // The label string is placed directly before the login time, so any
                        // separator must come from the resource itself.
                        tvLastTime.setText(getString(R.string.as_last_login_time) + infoBeanData.getLogin_time());
                        tvDjNumber.setText(infoBeanData.getFreeze_nums());
                        tvAllNumber.setText(all);
                        tvJlNumber.setText(infoBeanData.getUserNums());
                        tvYesterday.setText(infoBeanData.getYesterday_num());
                        tvToday.setText(infoBeanData.getToday_num());
                        tvYuji.setText(infoBeanData.getToday_award());
                    }
                    mPcodeImg = infoBeanData.getPcode_img(); //二维码图片
                    mPcodeUrl = infoBeanData.getPcode_url(); //分享连接
                    isSetPay = infoBeanData.getIs_set_pay();
                    isSuper = infoBeanData.getIs_super();
                    prompting = infoBeanData.getPrompting();
                    rate = infoBeanData.getRate();
                    point = infoBeanData.getPoint();
                    // Posted after every successful fetch, so other subscribers receive the latest
                    // total each time.
                    EventBus.getDefault().post(new MessageEvents(all, "user_info"));
                }

            }

            @Override
            public void onError(Response response, String errorMsg) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Even on error rlAll is made visible, so the layout shows whatever values were
                // set before.
                T.showShort(errorMsg);
                if (rlAll != null) {
                    rlAll.setVisibility(View.VISIBLE);
                }

            }
        });
    }


}
