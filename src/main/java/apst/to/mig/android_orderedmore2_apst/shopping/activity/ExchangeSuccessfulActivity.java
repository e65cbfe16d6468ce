/*
 * Shows the result of a successful exchange. It reads an ExchageBean passed under "bean" in the
 * intent extras, lists its goods, shows the paid money and diamond amounts, and posts a sticky
 * "buy_sucess" event on the default EventBus. Rows are JsonBeanRecycler items in jsonBeanList,
 * shown through a MyGoldAdapter; tapping one opens CommodityDetailsActivity for that goods id and
 * closes this screen. The back, home and order buttons each close the screen. Home first posts a
 * "shop_detail_finish" event, and order first opens MyOrderActivity with from set to 2.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.bean.MessageEvents;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.MyGoldAdapter;
import apst.to.mig.android_orderedmore2_apst.shopping.adapter.ExchangeSuccessfulAdapter;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.ExchageBean;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class ExchangeSuccessfulActivity extends BaseActivity implements ExchangeSuccessfulAdapter.ClickReceiveInterFace, View.OnClickListener, MyGoldAdapter.ClickReceiveInterFace {

    @BindView(R.id.left)
    RelativeLayout left;

    @BindView(R.id.success)
    ImageView success;

    @BindView(R.id.exchange_sucess)
    TextView exchangeSucess;

    @BindView(R.id.gold_coin)
    TextView goldCoin;

    @BindView(R.id.ll_money)
    LinearLayout llMoney;

    @BindView(R.id.rl_home)
    ImageView rlHome;

    @BindView(R.id.rl_order)
    ImageView rlOrder;

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @BindView(R.id.iv)
    ImageView iv;

    @BindView(R.id.ll_text)
    LinearLayout llText;

    @BindView(R.id.swipe_target)
    RecyclerView recyclerview;

    @BindView(R.id.ad_money)
    TextView adMoney;

    /**
     * Filled once, in initData, and only when the bean carries a non-empty goods list.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    private MyGoldAdapter exchangeSuccessAdapter;

    @Override
    public int getLayout() {
        return R.layout.activity_successful_exchange;
    }

    @Override
    public void initView() {
        initRecyclerView();
    }

    @Override
    public void initData() {
        // initRecyclerView runs again here and stores a new adapter over the same list. The
        // adapter notified after the rows are added is therefore the one attached to the
        // RecyclerView.
        initRecyclerView();
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // With no extras the screen stays as the layout drew it, and no event is posted.
        if (extras == null) {
            return;
        }
        bean = (ExchageBean) extras.getSerializable("bean");
        // A missing bean or missing data also returns before any event is posted, so listeners
        // never hear of the purchase.
        if (bean == null || bean.getData() == null) {
            return;
        } else {
            ExchageBean.DataBean data = bean.getData();
            // An empty goods list adds no rows and leaves order_id unset, but the amounts are
            // still shown and the event is still posted.
            if (data.getList().size() == 0) {
            } else {
                order_id = bean.getData().getOrder_no();
                List<ExchageBean.DataBean.ListBean> dataList = data.getList();
                //正常情况添加数据
                for (int i = 0; i < dataList.size(); i++) {
                    JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
                    jsonBeanRecycler.setId(dataList.get(i).getId());
                    jsonBeanRecycler.setGoodsName(dataList.get(i).getGoodsname());
                    // The row's price field takes discount_price, not a separate goods price.
                    jsonBeanRecycler.setGoodsPrice(dataList.get(i).getDiscount_price());
                    jsonBeanRecycler.setReputationRecommended(dataList.get(i).getReputation_recommended());
                    jsonBeanRecycler.setImageUrl(dataList.get(i).getImage());
                    jsonBeanList.add(jsonBeanRecycler);
                }
                exchangeSuccessAdapter.notifyDataSetChanged();
            }

            String pay_money = data.getPay_money();
            // StringUtils.isEmpty is true for null and for "", so either case keeps the text from
            // the layout.
            if (!StringUtils.isEmpty(pay_money)) {
                goldCoin.setText(pay_money);
            }
            String pay_diamond = data.getPay_diamond();
            if (!StringUtils.isEmpty(pay_diamond)) {
                adMoney.setText(pay_diamond);
            }
            data.getUser_nums();
            data.getDiamond();
            // A sticky post is kept by EventBus, so a subscriber that registers later still
            // receives this latest event.
            EventBus.getDefault().postSticky(new MessageEvents("buy_sucess", "buy_sucess"));
        }
    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);
        rlHome.setOnClickListener(this);
        rlOrder.setOnClickListener(this);
    }

    private void initRecyclerView() {
        exchangeSuccessAdapter = new MyGoldAdapter(this, jsonBeanList, R.layout.shop_list);
        recyclerview.setAdapter(exchangeSuccessAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        exchangeSuccessAdapter.setClickInterFace(this);
    }

    /**
     * Finishing right after starting the detail screen means going back from it does not return
     * here.
     */
    @Override
    public void setOnItemClick(int positon) {
        String id = jsonBeanList.get(positon).getId();
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.setClass(this, CommodityDetailsActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;

            case R.id.rl_home:       //去首页
                // A plain post reaches only subscribers registered at this moment, before this
                // screen finishes.
                EventBus.getDefault().post(new MessageEvents("shop_detail_finish", "finish"));
                finish();
                break;

            case R.id.rl_order:         //去订单
                Intent intent = new Intent();
                intent.setClass(this, MyOrderActivity.class);
                intent.putExtra("from", 2);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * bean keeps the parsed extra. order_id is set only when the bean's goods list is non-empty.
     */
    private ExchageBean bean;
    private String order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks up the generated binder for this class and fills the @BindView fields, after
        // super.onCreate has run.
        ButterKnife.bind(this);
    }
}
