/*
 * Shows wallet totals and a weekly earnings line chart with data from the
 * "/api/m1/wallet/new-index" endpoint, and routes taps to the withdrawal, task and account-detail
 * screens. initView starts the request. On success with code 0, the callback fills the text views,
 * copies each list entry's week and money into weekList and moneyList, and gives both lists to
 * lineView. The balance string user_nums saved there is what onClick checks before it opens
 * withdrawal.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.bean.MyMoneyBean;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.utils.LogUtils;
import apst.to.mig.android_orderedmore2_apst.utils.ToastUtils;
import apst.to.mig.android_orderedmore2_apst.view.LineView;

import butterknife.BindView;

import com.ba.se.mvp.base.gson.GsonUtils;
import com.google.gson.Gson;
import com.qq.e.comm.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class MoneyActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.tltle1)
    RelativeLayout tltle1;
    @BindView(R.id.all_money)
    TextView allMoney;
    @BindView(R.id.leiji_get)
    TextView leijiGet;
    @BindView(R.id.friend_send_get)
    TextView friendSendGet;
    @BindView(R.id.friend_qiang_get)
    TextView friendQiangGet;
    @BindView(R.id.rl_hb)
    RelativeLayout rlHb;
    @BindView(R.id.lineView)
    LineView lineView;
    @BindView(R.id.iv_tx)
    TextView ivTx;
    @BindView(R.id.get_more)
    TextView getMore;
    @BindView(R.id.all_get)
    TextView allGet;
    @BindView(R.id.get_time)
    TextView getTime;
    @BindView(R.id.rlline)
    RelativeLayout rlline;
    @BindView(R.id.iv_mx)
    ImageView ivMx;

    /**
     * Balance as the server sent it; the withdrawal tap reads it and passes it on as the "money"
     * extra.
     */
    private String user_nums;
    /**
     * Stored from the response and shown in leijiGet.
     */
    private String friend_total;
    /**
     * Parallel lists: weekList at index i labels moneyList at index i.
     */
    private List<String> weekList = new ArrayList<>();
    private List<Float> moneyList = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_money;
    }


    @Override
    public void initView() {
        // The request starts from initView, so initData has nothing left to do.
        myMoneyMethord();
    }

    //统计
    private void myMoneyMethord() {

        String url = "/api/m1/wallet/new-index";
        RequestParam requestParam = new RequestParam();
        HashMap<String, Object> map = requestParam.getMap();
        OkHttpHelper.getInstance().post_(this, url, map, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            // A failure leaves the screen unchanged and shows no message.
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e(data);
                new Gson();
                MyMoneyBean myMoneyBean = GsonUtils.gsonFrom(data, MyMoneyBean.class);
                // Only code 0 counts as success here; any other code or a null parse leaves every
                // view untouched.
                if (myMoneyBean != null && myMoneyBean.getCode() == 0) {
                    MyMoneyBean.DataBean data1 = myMoneyBean.getData();
                    user_nums = data1.getUser_nums();
                    allMoney.setText(user_nums);
                    friend_total = data1.getFriend_total();
                    leijiGet.setText(friend_total);
                    String friend_send = data1.getFriend_send();
                    friendSendGet.setText(friend_send);
                    String friend_get = data1.getFriend_get();
                    friendQiangGet.setText(friend_get);
                    for (int i = 0; i < myMoneyBean.getData().getList().size(); i++) {
                        String week = myMoneyBean.getData().getList().get(i).getWeek();
                        String money = myMoneyBean.getData().getList().get(i).getMoney();
                        weekList.add(week);
                        // money must parse as a float; "12.50" becomes 12.5f, and a non-numeric
                        // value throws NumberFormatException inside the callback.
                        moneyList.add(Float.parseFloat(money));
                    }
                    //设置收益
                    allGet.setText("¥"+myMoneyBean.getData().getWeek_total());
                    getTime.setText("周收益("+myMoneyBean.getData().getWeek_date()+")");
                    // The chart receives both lists together, so their lengths match entry for
                    // entry.
                    lineView.setData(weekList, moneyList);
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {

                // Errors are only logged; nothing is shown to the user.
                LogUtils.e(errorMsg);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        ivTx.setOnClickListener(this);
        tltle1.setOnClickListener(this);
        getMore.setOnClickListener(this);
        ivMx.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_tx://提现
                // No balance stored yet means the tap is ignored.
                if (!StringUtil.isEmpty(user_nums)) {
                    // Any numeric form of zero, such as "0" or "0.00", shows a toast instead;
                    // "12.5" opens withdrawal. A non-numeric balance throws NumberFormatException.
                    if (Double.valueOf(user_nums) == 0.0) {
                        ToastUtils.show(this, "无余额可提现");
                    } else {
                        intent.setClass(this, WithdrawalActivity.class);
                        intent.putExtra("money", user_nums);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.get_more:
                intent.setClass(this, TaskActivity.class);
                startActivity(intent);
                // This screen closes after it opens the task screen, unlike the detail button,
                // which keeps this screen on the back stack.
                finish();
                break;
            // The whole title bar acts as the close button.
            case R.id.tltle1://关闭
                finish();
                break;
            case R.id.iv_mx://交易明细
                intent.setClass(this, AccountDetailActivity.class);
                startActivity(intent);
                break;


        }
    }

}
