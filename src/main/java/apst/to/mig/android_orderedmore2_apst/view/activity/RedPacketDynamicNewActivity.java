/*
 * Posts a page number to "/redbag/receiveList" and shows the returned items in a RecyclerView
 * inside a SwipeToLoadLayout, along with two money totals from each response. Pull-to-refresh
 * resets pageNo to 1, and load-more increments it before requestMethord runs. Every failure path
 * steps pageNo back, so the same page is requested again next time. Each successful page is
 * appended to dataBeanList. setJsonBeanData then rebuilds jsonBeanList, the list the adapter was
 * built over, before notifyDataSetChanged is called. Tapping a row opens one of two detail
 * screens, chosen by the row's type.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.bean.ReceivePcgBean;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.shopping.adapter.ReceieTreasureAdapter;
import apst.to.mig.android_orderedmore2_apst.utils.LogUtils;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.HomePresenter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ba.se.mvp.base.gson.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * <pre>
 *     desc   : 红包动态
 * </pre>
 */

public class RedPacketDynamicNewActivity extends BaseActivity<HomePresenter>
    implements ReceieTreasureAdapter.ClickReceiveInterFace,OnLoadMoreListener,OnRefreshListener {


    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_sr)
    TextView tvSr;
    @BindView(R.id.tv_getMoney)
    TextView tvGetMoney;
    @BindView(R.id.rel_sr)
    RelativeLayout relSr;
    @BindView(R.id.tv_zc)
    TextView tvZc;
    @BindView(R.id.tv_giveMoney)
    TextView tvGiveMoney;
    @BindView(R.id.lin_two)
    LinearLayout linTwo;
    @BindView(R.id.swipe_target)
    RecyclerView mRecycleView;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Page sent as the "page" parameter, starting at 1. For example, load-more from 3 makes it 4,
     * and if that request fails it drops back to 3; it is never decremented below 1.
     */
    private int pageNo = 1;

    private ReceieTreasureAdapter receieAdapter;
    private ReceivePcgBean.DataBean data1;

    /**
     * Rows the adapter displays. This instance is handed to the adapter in initRecyclerView, and
     * the code only clears and refills it in place, never reassigning it.
     */
    private ArrayList<JsonBeanRecycler> jsonBeanList = new ArrayList<>();

    /**
     * Raw items from every page loaded since the last page-1 reply, in arrival order;
     * setJsonBeanData copies from this list.
     */
    List<ReceivePcgBean.DataBean.ListBean> dataBeanList = new ArrayList<>();



    @Override
    public HomePresenter bindPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_new_dynamic;
    }

    @Override
    public void initView() {

        tvSr.setText(R.string.me_hbdt);
    }

    @Override
    public void initData() {
        initRecyclerView();
    }

    @Override
    public void initListener() {
        rlFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The packets the user sent are on the sent tab of the two-tab history.
        linTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RedPacketDynamicNewActivity.this, RedPacketDynamicActivity.class));
            }
        });
    }
    /**
     * Builds the adapter over jsonBeanList with a vertical layout manager and registers this
     * activity for refresh, load-more and row clicks. Only then does it send the first request,
     * with pageNo at 1.
     */
    private void initRecyclerView() {
        receieAdapter = new ReceieTreasureAdapter(this,jsonBeanList,R.layout.repair_items);
        mRecycleView.setAdapter(receieAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        receieAdapter.setClickInterFace(this);
        requestMethord();
    }


    private void requestMethord() {
        String port = "/redbag/receiveList";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("page", String.valueOf(pageNo));
        HashMap<String, Object> map1 = requestParam.getMap();
        OkHttpHelper.getInstance().post_(this, port, map1, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undo the increment made by onLoadMore so the next pull-up retries the same page;
                // page 1 is left as it is.
                if (pageNo > 1) {
                    pageNo--;
                }

                // Both spinners are stopped because this one request serves refresh and load-more
                // alike. The null check skips this once unbind has cleared the view fields.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }

            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e(data);

                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }

                ReceivePcgBean receivePcgBean = GsonUtils.gsonFrom(data, ReceivePcgBean.class);
                if (receivePcgBean.getCode() == 200) {//200请求成功


                    // A page-1 reply (first load or refresh) replaces everything held so far
                    // instead of appending to it.
                    if (pageNo==1){
                        dataBeanList.clear();
                        jsonBeanList.clear();
                    }

                     // The two totals are overwritten by every successful page, not just the
                     // first.
                     data1 = receivePcgBean.getData();
                    //收入账户金额
                    tvGiveMoney.setText(data1.getSum());
                    tvGetMoney.setText(data1.getUser_money());

                    List<ReceivePcgBean.DataBean.ListBean> list = data1.getList();
                    // An empty page appends nothing, but the adapter is still notified below, so
                    // an empty page-1 reply leaves the cleared, empty list on screen.
                    if(list==null||list.size()==0){//list集合为空或没有数据

                    }else{
                        dataBeanList.addAll(list);
                        //给bean设置数据
                        setJsonBeanData();

                    }
                        receieAdapter.notifyDataSetChanged();
                } else if (pageNo > 1) {
                    pageNo--;
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LogUtils.e(errorMsg);
                if (pageNo > 1) {
                    pageNo--;
                }

                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }
        });
    }


    //给bean设置数据
    private void setJsonBeanData() {

        // Rebuilds the whole display list from dataBeanList rather than adding only the new page,
        // so after two pages of 10 items all 20 rows are recreated. Money and type are copied only
        // when non-null, and bag_id is turned into a string for the row id.
        jsonBeanList.clear();
        for (int i = 0; i < dataBeanList.size(); i++) {
            JsonBeanRecycler jsonBean = new JsonBeanRecycler();

            if (String.valueOf(dataBeanList.get(i).getGender()) != null) {
                jsonBean.setGender(dataBeanList.get(i).getGender());
            }
            if (dataBeanList.get(i).getMoney() != null) {
                jsonBean.setMoney(dataBeanList.get(i).getMoney());
            }
            if (dataBeanList.get(i).getType() != null) {
                jsonBean.setType(dataBeanList.get(i).getType());
            }
            jsonBean.setRedPcgId(String.valueOf(dataBeanList.get(i).getBag_id()));
            jsonBean.setNickName(dataBeanList.get(i).getNickname());
            jsonBeanList.add(jsonBean);
        }
    }

    /**
     * Restarts from page 1; the reply path then clears both lists before filling them.
     */
    @Override
    public void onRefresh() {
        //下拉刷新
            pageNo = 1;
            requestMethord();
    }

    /**
     * Moves to the next page before requesting it; the failure paths in requestMethord step back
     * if the request does not succeed.
     */
    @Override
    public void onLoadMore() {
        //上拉加载
            pageNo++;
            requestMethord();
    }



    //点击item事件
    @Override
    public void setClick(String id,String type) {

        // The extras activity=2, way=0 and from_id="no" are the same for every row, while id, type
        // and from_iv come from the clicked row.
        Intent intent = new Intent();
        intent.putExtra("activity", 2);
        intent.putExtra("id", id);

        // A type of "1" opens RedPcktDtlActivity and any other number opens RedPcktSysDtlActivity;
        // a non-numeric type makes parseInt throw before any screen opens.
        if (Integer.parseInt(type)==1){
            intent.setClass(this, RedPcktDtlActivity.class);
        }else {
            intent.setClass(this, RedPcktSysDtlActivity.class);
        }
        intent.putExtra("type", type);
        intent.putExtra("way",0);
        intent.putExtra("from_iv",type);
        intent.putExtra("from_id","no");
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs the base onCreate first, then fills the @BindView fields with the views whose ids
        // match.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
