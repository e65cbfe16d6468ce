/*
 * Shows a vertical list of title levels fetched from a base-config endpoint and lets the user buy
 * the next level up with account balance. initView reads the current level and a balance string
 * from the arguments, builds the adapter over jsonBeanList, and starts the config fetch, whose
 * callback refills that same list in place. A click on the level just above titleLevel opens a
 * confirm dialog. Confirming posts the purchase, and a success raises titleLevel, broadcasts the
 * result on EventBus and refetches the list. An insufficient-balance reply instead offers a dialog
 * that moves to the recharge screen and finishes the host activity.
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

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseFragment;
import apst.to.mig.android_orderedmore2_apst.bean.BasicConfigBean;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.bean.MessageEvents;
import apst.to.mig.android_orderedmore2_apst.bean.TitleRechargeBean;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.TitleRechargeAdapter;
import apst.to.mig.android_orderedmore2_apst.utils.CustomDialog;
import apst.to.mig.android_orderedmore2_apst.utils.LogUtils;
import apst.to.mig.android_orderedmore2_apst.utils.ToastUtils;
import apst.to.mig.android_orderedmore2_apst.view.activity.RechargeActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.TitleRuleActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ba.se.mvp.base.gson.GsonUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class TitleRechargeFragment extends BaseFragment implements TitleRechargeAdapter.OnItemClickListner{

    @BindView(R.id.iv_gz)
    ImageView ivGz;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Comes from the binding in onCreateView, the one onDestroyView releases; the ButterKnife.bind
     * call in initView keeps no Unbinder.
     */
    Unbinder unbinder;
    private View view;
    private TitleRechargeAdapter adapter;
    /**
     * Each show method creates a new dialog and stores it here so that dialog's own button
     * listeners can dismiss it.
     */
    private CustomDialog customDialog;
    private CustomDialog customGetDialog;
    /**
     * Level the user currently holds. A row can be bought only when its level is exactly
     * titleLevel + 1, and a successful purchase sets this to the bought level.
     */
    private int titleLevel;
    /**
     * Balance string read from the "z_num" argument; it is only forwarded to RechargeActivity and
     * is not updated by a purchase.
     */
    private String ad_money;
    /**
     * Backing list handed to the adapter. basicDConfiguration clears and refills this same
     * instance and then notifies the adapter, so it is never replaced.
     */
    private ArrayList<JsonBeanRecycler> jsonBeanList = new ArrayList<>();


    @Override
    public View initView() {
        view = View.inflate(activity, R.layout.title_recharge_layout, null);
        ButterKnife.bind(this,view);
        Bundle bundle = getArguments();
        // Requires an int under "titleLevel" in the arguments; unboxing a missing value throws
        // here.
        titleLevel = (int) bundle.get("titleLevel");
        ad_money = (String) bundle.get("z_num");
        LogUtils.e("TitleRechargeFragment--------"+titleLevel);
        // The adapter has to exist before the config request starts, because the request's
        // callback calls adapter.notifyDataSetChanged.
        initViewOper();
        basicDConfiguration();
        ivGz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity,TitleRuleActivity.class);
                startActivity(intent);
            }
        });
        return view;
    }
    /**
     * Binds the view returned by the base class and keeps the Unbinder that onDestroyView
     * releases.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void initViewOper() {
        adapter = new TitleRechargeAdapter(titleLevel,activity,jsonBeanList,R.layout.title_item_layout);
        recycler.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        recycler.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnItemClick(this);
    }

    /**
     * Fetches the title table and rebuilds the rows from it. onError does nothing, so a failed
     * request leaves the list as it was, and only a reply with code 0 changes anything. Each entry
     * maps times to nums and the diamond count to its decimal string, e.g. diamond 500 becomes
     * "500".
     */
    private void basicDConfiguration() {
        String url = "http://api.config-host.example/api/m1/version/base-config";
        OkHttpUtils.post().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e(response);
                Gson gson=new Gson();
                BasicConfigBean basicConfigBean = GsonUtils.gsonFrom(response, BasicConfigBean.class);
                if (basicConfigBean.getCode() == 0){
                    List<BasicConfigBean.DataBean.TitleBean> title = basicConfigBean.getData().getTitle();
                    if(title.size()==0){
                        return;
                    }
                    // The list is cleared only after the non-empty check, so a reply with no
                    // titles never blanks the rows already shown.
                    jsonBeanList.clear();

                    for (int i = 0;i<title.size();i++){
                        JsonBeanRecycler jsonBean = new JsonBeanRecycler();
                        int level = title.get(i).getLevel();
                        int times = title.get(i).getTimes();
                        String name = title.get(i).getName();
                        int diamond = title.get(i).getDiamond();
                        jsonBean.setNums(times);
                        jsonBean.setLevel(level);
                        jsonBean.setName(name);
                        jsonBean.setDiamond(String.valueOf(diamond));
                        jsonBeanList.add(jsonBean);
                    }
                    adapter.notifyDataSetChanged();

                }
            }
        });
    }

    /**
     * Releases the bindings made in onCreateView, nulling ivGz and recycler. A second unbind on
     * the same Unbinder throws IllegalStateException.
     */
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Sent as pay_type in the purchase request and checked again in its reply handler, where only
     * the value 1 leads to any handling.
     */
    private int pay_type = 1;
    @Override
    public void setOnItemClickListner(int times,int level,ImageView lock) {
        if (level == titleLevel+1){
            // The dialog asks "Confirm purchase?" under the R.string.point title.
            showGetDialog("确定购买？",getString(R.string.point),times,level,lock);
        }

    }

    /**
     * Posts the purchase through OkHttpHelper with pay_type. onRequestBefore and onFailure do
     * nothing, and onError logs the message when it is present and then toasts it.
     */
    private void getButTime(final int times, final int level, final ImageView lock) {
        final String url = "/api/m1/main/buy-times";
        RequestParam requestParam = new RequestParam();
        requestParam.putInt("pay_type", pay_type);
        HashMap<String, Object> map1 = requestParam.getMap();
        OkHttpHelper.getInstance().post_(activity, url, map1, new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }
            @Override
            public void onFailure(Request request, Exception e) {
            }
            @Override
            public void onSuccess(okhttp3.Response response, String data) {
                LogUtils.e(data);
                Gson gson=new Gson();
                if (pay_type == 1) {
                    // The insufficient-balance text is matched in the raw body before any parsing,
                    // so that reply goes straight to the recharge dialog.
                    if (data.contains("账户余额不足")) {
                        showMyDialog("您的账户余额不足，是否充值？", getString(R.string.point));
                    } else {
                        TitleRechargeBean rechargeBean = GsonUtils.gsonFrom(data, TitleRechargeBean.class);
                        if (rechargeBean.getCode() == 0){
                            String ad_moneys = rechargeBean.getData().getAd_money();
                            //更新
                            titleLevel = level;
                            // Broadcasts times, the new balance from the reply and the bought
                            // level to EventBus subscribers; the ad_money field itself stays as it
                            // was.
                            EventBus.getDefault().post(new MessageEvents("title_recharge","title_recharge",times,ad_moneys,level,"xxx"));
                            ToastUtils.show(activity,rechargeBean.getMsg());
                            // Refetches the title list so the rows are rebuilt after the level
                            // change.
                            basicDConfiguration();
                        }else if (rechargeBean.getCode() == 11){
                            ToastUtils.show(activity,rechargeBean.getMsg());
                            showMyDialog("您的账户余额不足，是否充值？", getString(R.string.point));
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                if (errorMsg!=null){
                    LogUtils.e(errorMsg);
                }
                ToastUtils.show(activity, errorMsg);
            }

        });
    }

    //text是否购买
    private void showGetDialog(String string, String point, final int times, final int level, final ImageView lock) {
        // Confirming dismisses the dialog and then starts the purchase for the same times and
        // level; cancelling only dismisses.
        customGetDialog = new CustomDialog(activity);
        customGetDialog.setTitle(point);
        customGetDialog.setMessage(string);
        customGetDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                customGetDialog.dismiss();
                getButTime(times,level,lock);
            }
        });
        customGetDialog.setNoOnclickListener(getResources().getString(R.string.cancel), new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                customGetDialog.dismiss();
            }
        });
        customGetDialog.show();
    }

    private void showMyDialog(String string, String point) {
        // Confirming opens RechargeActivity with "activity" set to 0 and the ad_money given at
        // creation, then calls finish() on the host activity, which takes it off the back stack.
        customDialog = new CustomDialog(activity);
        customDialog.setTitle(point);
        customDialog.setMessage(string);
        customDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                Intent intent = new Intent();
                intent.putExtra("activity",0);
                intent.putExtra("ad_money",ad_money);
                intent.setClass(activity,RechargeActivity.class);
                startActivity(intent);
                activity.finish();
                customDialog.dismiss();
            }
        });
        customDialog.setNoOnclickListener(getResources().getString(R.string.cancel), new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }
}
