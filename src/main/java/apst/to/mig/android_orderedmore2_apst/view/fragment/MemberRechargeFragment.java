/*
 * Shows the membership tiers from the base-config endpoint and lets the user buy one. initView
 * reads the balance string and current level from the arguments, sets up the RecyclerView around
 * jsonBeanList, and starts the config request. That request's callback fills the same list and
 * refreshes the adapter. A row tap stores the row's type in vip_type and, if the level rule
 * passes, opens a confirm dialog whose yes button calls getVipMethord with pay type 1. A
 * successful purchase saves the new level, posts a MessageEvents on EventBus and finishes the host
 * activity, while a low-balance reply opens a second dialog that leads to RechargeActivity.
 */
package apst.to.mig.android_orderedmore2_apst.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseFragment;
import apst.to.mig.android_orderedmore2_apst.bean.BasicConfigBean;
import apst.to.mig.android_orderedmore2_apst.bean.GetVipBean;
import apst.to.mig.android_orderedmore2_apst.bean.GetVipMoneyBean;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.bean.MessageEvents;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.DiamondMallAdapter;
import apst.to.mig.android_orderedmore2_apst.utils.CustomDialog;
import apst.to.mig.android_orderedmore2_apst.utils.LogUtils;
import apst.to.mig.android_orderedmore2_apst.utils.ShardPUtils;
import apst.to.mig.android_orderedmore2_apst.utils.ToastUtils;
import apst.to.mig.android_orderedmore2_apst.view.activity.RechargeActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ba.se.mvp.base.gson.GsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own adapter item listener: initViewOper registers it, and DiamondMallAdapter then
 * calls setOnItemClickListner with a type string and a position.
 */
public class MemberRechargeFragment extends BaseFragment implements DiamondMallAdapter.OnItemClickListner {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ll_qy)
    LinearLayout llQy;
    Unbinder unbinder;
    /**
     * Balance string from the "z_num" argument, passed on unchanged to RechargeActivity by
     * showMyDialog.
     */
    private String ad_money;
    private GetVipMoneyBean vipMoneyBean;
    private GetVipBean vipWXBean;
    /**
     * Shared by reference with the adapter, so rows added in basicDConfiguration appear once
     * notifyDataSetChanged runs.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    private DiamondMallAdapter adapter;
    /**
     * Holds whichever dialog was built last; both dialog methods overwrite it, and their listeners
     * dismiss through this field.
     */
    private CustomDialog customDialog;
    private int pay_type = 1;
    /**
     * Tier type of the last tapped row, set before the confirm dialog opens and read when its yes
     * button fires.
     */
    private  String vip_type;
    @BindView(R.id.image)
    ImageView image;
    /**
     * Current membership level from the arguments; 0 lets any tier be bought, otherwise only the
     * row whose position plus one equals it.
     */
    private int mLevel;

    @Override
    public View initView() {
        View view = View.inflate(activity, R.layout.member_recharge_layout,null);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // The arguments must carry "z_num" as a String and "mLevel" as an int; a missing "mLevel"
        // makes the unboxing cast on the next line throw.
        ad_money = (String) bundle.get("z_num");
        mLevel = (int) bundle.get("mLevel");
        // The adapter and layout manager are set up before the request starts, so the callback
        // always has an adapter to notify.
        initViewOper();
        basicDConfiguration();
        return view;
    }

    private void initViewOper() {
        adapter = new DiamondMallAdapter(activity, jsonBeanList ,R.layout.diamond_item);
        recycler.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        recycler.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnItemClick(this);

    }

    /**
     * 基本配置
     */
    private void basicDConfiguration() {
        // Posts with no parameters; the error callback does nothing, so on failure the list stays
        // as it was.
        String url = "http://api.backend.example/api/m1/version/base-config";
        OkHttpUtils.post()//
                .url(url)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String data, int id) {
                        LogUtils.e(data);
                        BasicConfigBean basicConfigBean = GsonUtils.gsonFrom(data, BasicConfigBean.class);
                        // Only code 0 fills the list; any other code leaves it unchanged.
                        if(basicConfigBean.getCode() == 0){
                            List<BasicConfigBean.DataBean.VipBean> vip = basicConfigBean.getData().getVip();
                            basicConfigBean.getData().getVip_rule_img();
                            if(vip.size() != 0){
                                // Each vip entry becomes one row: type stays the type, name goes
                                // into account and the diamond count into postion. For example,
                                // two entries add two rows after any already present, since the
                                // list is not cleared first.
                                for(int i = 0; i < vip.size(); i++){
                                    JsonBeanRecycler jsonBean = new JsonBeanRecycler();
                                    String type = vip.get(i).getType();
                                    String name = vip.get(i).getName();
                                    int diamond = vip.get(i).getDiamond();
                                    jsonBean.setType(type);
                                    jsonBean.setAccount(name);
                                    jsonBean.setPostion(diamond);
                                    jsonBeanList.add(jsonBean);
                                }
                                // The adapter is notified once after all rows are added; an empty
                                // vip list skips the refresh.
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the fields again on the root view returned by the base class and keeps the
        // Unbinder, so onDestroyView can release those views.
        View rootView = super.onCreateView(inflater,container,savedInstanceState);
        unbinder = ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the base class tears down its view; a second unbind
        // on the same Unbinder throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void setOnItemClickListner(String vip_type,int position) {
        this.vip_type = vip_type;
        // Buying is allowed when no level is held or when the tapped row matches the held level.
        // For example, mLevel 2 allows position 1 but rejects position 0 with a toast saying the
        // level can only change after the current one ends, while mLevel 0 allows every position.
        if(mLevel == (position+1) || mLevel == 0){
            showGetDialog("确定购买？", getString(R.string.point));
        }else {
            ToastUtils.show(activity,"你当前会员不是该等级,需到期后才可购买该等级");
        }
    }

    /**
     * 开通会员
     */

    private void getVipMethord(final int pay_type, String vip_type) {
        String url = "/api/m1/vip/buy-vip";
        // pay_type goes into the form map as an int and vip_type as a string.
        RequestParam requestParam = new RequestParam();
        requestParam.putInt("pay_type", pay_type);
        requestParam.putStr("vip_type", vip_type);
        HashMap<String, Object> map2 = requestParam.getMap();
        OkHttpHelper.getInstance().post_(activity, url, map2, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e(data);

                // Only pay type 1 is handled here, which is the only value showGetDialog passes.
                if (pay_type == 1) {
                    // The raw text is checked for the insufficient-balance message before parsing,
                    // so that reply opens the recharge dialog without setting vipMoneyBean.
                    if (data.contains("账户余额不足")) {
                        showMyDialog("您的账户余额不足，是否充值？", getString(R.string.point));
                    } else {
                        vipMoneyBean = GsonUtils.gsonFrom(data, GetVipMoneyBean.class);
                        // Code 0 saves the returned level under the same "mLevel" key. It then
                        // posts the new balance, level and end time on the default EventBus tagged
                        // "member_recharge", and closes the host activity.
                        if(vipMoneyBean.getCode() == 0){
                            // This local balance shadows the ad_money field, which keeps the value
                            // from the arguments.
                            String ad_money = vipMoneyBean.getData().getAd_money();
                            int level = vipMoneyBean.getData().getLevel();
                            ShardPUtils.putInt(activity,"mLevel",level);
                            String vip_end_time = vipMoneyBean.getData().getVip_end_time();
                            EventBus.getDefault().post(new MessageEvents("member_recharge","member_recharge",ad_money,level,vip_end_time,"xxx"));
                            ToastUtils.show(activity, vipMoneyBean.getMsg());
                            activity.finish();
                        }

                        // Code 11 is treated like the insufficient-balance text and offers the
                        // recharge dialog; other codes show the server message.
                        if (vipMoneyBean.getCode() == 11) {
                            showMyDialog("您的账户余额不足，是否充值？", getString(R.string.point));
                        } else {
                            ToastUtils.show(activity, vipMoneyBean.getMsg());
                        }
                    }
                }

            }

            @Override
            public void onError(Response response, String data) {
                // The response body is logged only when present.
                if(data != null){
                    LogUtils.e(data);
                }
                ToastUtils.show(activity,data);
            }
        });
    }
    /**
     * 确定购买的弹窗
     */
    private void showGetDialog(String message, String title) {
        // Each call builds a new dialog and replaces the field.
        customDialog = new CustomDialog(activity);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        customDialog.setYesOnclickListener(getResources().getString(R.string.ok),
                new CustomDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        customDialog.dismiss();
                        // Buys the tier from the vip_type field set by the last row tap, with pay
                        // type 1.
                        getVipMethord(1,vip_type);
                    }
                });

        customDialog.setNoOnclickListener(getResources().getString(R.string.cancel),
                new CustomDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        customDialog.dismiss();
                    }
                });
        customDialog.show();
    }

    /**
     * 余额不足时去充值的弹窗
     */
    private void showMyDialog(String message, String title) {
        customDialog = new CustomDialog(activity);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        customDialog.setYesOnclickListener(getResources().getString(R.string.ok),
                new CustomDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        // Opens RechargeActivity with "activity" set to 0 and the balance from the
                        // arguments, then finishes the host activity before dismissing the dialog.
                        Intent intent = new Intent();
                        intent.putExtra("activity", 0);
                        intent.putExtra("ad_money", ad_money);
                        intent.setClass(activity, RechargeActivity.class);
                        startActivity(intent);
                        activity.finish();
                        customDialog.dismiss();
                    }
                });

        customDialog.setNoOnclickListener(getResources().getString(R.string.cancel),
                new CustomDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        customDialog.dismiss();
                    }
                });
        customDialog.show();
    }


}
