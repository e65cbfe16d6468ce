/*
 * Failure screen for an exchange, with a title bar of back, home and continue images and a list
 * driven by MyGoldAdapter whose row taps come back to setOnItemClick. initView builds the list and
 * initListener wires the three images to onClick, so both need the views already bound. Home posts
 * a shop_detail_finish event on EventBus and closes the screen; continue opens MyOrderActivity; a
 * row opens CommodityDetailsActivity.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.bean.MessageEvents;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.MyGoldAdapter;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.DividerItemDecoration;
import apst.to.mig.android_orderedmore2_apst.shopping.adapter.ExchangeFailureAdapter;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @ Describe :兑换失败界面
 */

@SuppressLint("Registered")
public class ExchangeFailureActivity extends BaseActivity implements ExchangeFailureAdapter.ClickReceiveInterFace, View.OnClickListener, MyGoldAdapter.ClickReceiveInterFace {
    @BindView(R.id.left)
    RelativeLayout left;
    @BindView(R.id.failure)
    ImageView failure;
    @BindView(R.id.exchange_failure)
    TextView exchangeFailure;
    @BindView(R.id.rl_home)
    ImageView rlHome;
    @BindView(R.id.rl_continue)
    ImageView rlContinue;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerview;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Despite its name this is a MyGoldAdapter; the activity registers itself as its click
     * callback.
     */
    private MyGoldAdapter failureAdapter;
    /**
     * Initialized at declaration so it is non-null when it is handed to the adapter.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_exchange_failure;
    }

    @Override
    public void initView() {
        initRecyclerView();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);
        rlHome.setOnClickListener(this);
        rlContinue.setOnClickListener(this);
    }

    private void initRecyclerView() {
        // The adapter gets this activity, the list above and snack_item1 as the row layout.
        failureAdapter = new MyGoldAdapter(ExchangeFailureActivity.this, jsonBeanList, R.layout.snack_item1);
        recyclerview.setAdapter(failureAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // LinearLayoutManager is already vertical by default; this explicit call keeps it matching
        // the divider's VERTICAL argument.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));//设置分割线
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        // Must run after failureAdapter is assigned above, otherwise this call would hit null.
        failureAdapter.setClickInterFace(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.rl_home:
                // Posting on the default bus lets any registered subscriber act on the
                // shop_detail_finish event; the two strings must match what subscribers check.
                // This screen then closes itself.
                EventBus.getDefault().post(new MessageEvents("shop_detail_finish", "finish"));
                finish();
                break;
            case R.id.rl_continue:

                //继续兑换
                Intent intent = new Intent();
                intent.setClass(this, MyOrderActivity.class);
                // Passes the int 1 under the key from for MyOrderActivity to read. This screen is
                // not finished, so it stays beneath.
                intent.putExtra("from", 1);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void setOnItemClick(int positon) {
        Intent intent = new Intent();
        intent.setClass(ExchangeFailureActivity.this,CommodityDetailsActivity.class);
        startActivity(intent);
    }
}
