/*
 * Shows the user's gold coin screen: the balance, avatar, nickname, an advertising image and a
 * paged list of items, all loaded by a signed POST request. initView builds the list adapter
 * around jsonBeanList and then sends the request for page 1. Refresh resets page to 1 and
 * load-more raises it before each new request. Each successful reply fills the header views and
 * adds its items to dataBeanList, and setJsonBeanData copies those into jsonBeanList, which is the
 * list the adapter displays. On any failure a page above 1 is stepped back, so the next load-more
 * asks for the same page again.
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
import apst.to.mig.android_orderedmore2_apst.bean.MyGoldCoinBean;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.MyGoldAdapter;
import apst.to.mig.android_orderedmore2_apst.utils.GlideCircleTransform;
import apst.to.mig.android_orderedmore2_apst.utils.MapSortDemo;
import apst.to.mig.android_orderedmore2_apst.utils.MyDateUtils;
import apst.to.mig.android_orderedmore2_apst.utils.SPUtils;
import apst.to.mig.android_orderedmore2_apst.utils.T;
import apst.to.mig.android_orderedmore2_apst.utils.logandtoast.XLog;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ba.se.mvp.base.gson.GsonUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

/**
 * 我的金币界面
 */
public class MyGoldCoinActivity extends BaseActivity implements View.OnClickListener, MyGoldAdapter.ClickReceiveInterFace, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.head_vip)
    ImageView headVip;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.rl_data)
    LinearLayout rlData;
    @BindView(R.id.shop_big_image)
    ImageView shopBigImage;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerview;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.tx_gold_coin)
    TextView txGoldCoin;
    @BindView(R.id.line2)
    ImageView line2;
    @BindView(R.id.rl_big_image)
    RelativeLayout rlBigImage;
    @BindView(R.id.view)
    ImageView view;
    @BindView(R.id.ll_text)
    LinearLayout llText;
    @BindView(R.id.iv_no)
    ImageView ivNo;
    @BindView(R.id.tx_show)
    TextView txShow;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;

    /**
     * Created in initRecyclerView. setJsonBeanData calls notifyDataSetChanged on it, so
     * initRecyclerView has to run before any reply arrives.
     */
    private MyGoldAdapter goldAdapter;
    /**
     * The adapter holds this list by reference. It is cleared and refilled in place and never
     * replaced, so the adapter keeps seeing the current rows.
     */
    private ArrayList<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    /**
     * Page number sent with each request. It starts at 1, onRefresh sets it back to 1, onLoadMore
     * raises it, and the callbacks lower it again when that request fails.
     */
    private int page = 1;

    @Override
    public int getLayout() {
        return R.layout.activity_my_gold_coin;
    }

    /**
     * The adapter and swipe listeners must exist before the first request, because its callback
     * writes into the adapter's list and notifies it.
     */
    @Override
    public void initView() {
        //初始化recyclerView
        initRecyclerView();
        //发送一个网络请求获取我的金币详情
        requestMyGoldCoin();
    }

    /**
     * Posts the current page together with a timestamp and a sign built from both. The callback
     * updates the header and the list, stops the swipe layout's spinners and, on failure, undoes a
     * load-more increment.
     */
    private void requestMyGoldCoin() {
        String sign;
        String url = "http://api.example/mall/myGold";
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();           //获取当前的毫秒值
        Map<String, Object> md5Map = new HashMap<>();
        //由请求参数生成签名
        md5Map.put("timestamp", currentTimeMillis);
        // Both values go into the map that the sign is derived from, so they have to match what is
        // put into params below.
        md5Map.put("page", page);

        sign = MapSortDemo.getMapSortString(md5Map);

        RequestParam params = new RequestParam();
        params.putStr("sign", sign);                   //把sign，timestamp和page放进RequestParam对象中
        params.putInt("timestamp", (int) currentTimeMillis);
        params.putInt("page", page);

        OkHttpHelper.getInstance().post(this, url, params, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment from onLoadMore so the next load-more retries the same
                // page. Page 1 is never lowered: a failed load of page 3 leaves page at 2, while a
                // failed load of page 1 leaves it at 1.
                if (page > 1) {
                    page--;
                }
                // The null check covers a reply that arrives after unbind has cleared the bound
                // views.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }

            @Override
            public void onSuccess(Response response, String data) {
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                // Once the bindings are cleared, the header and list views are null too, so the
                // reply is dropped here before any of them is touched.
                if (swipeToLoadLayout == null) {
                    return;
                }
                XLog.i("我的余额接口：" + data);
                Gson gson = new Gson();
                MyGoldCoinBean goldCoinBean = GsonUtils.gsonFrom(data, MyGoldCoinBean.class);
                // A code of 0 counts as success. Any other code shows the server message and steps
                // a load-more page back.
                if (goldCoinBean.getCode() == 0) {
                    if (goldCoinBean.getData() != null) {
                        MyGoldCoinBean.DataBean data1 = goldCoinBean.getData();
                        String gold = data1.getGold();                                //获取我的金币
                        if (!StringUtils.isEmpty(gold)) {
                            txGoldCoin.setText(gold);                           //把值显示在界面上
                        }
                        if (!StringUtils.isEmpty(data1.getAdvertising())) {
                            Glide.with(MyGoldCoinActivity.this).load(data1.getAdvertising()).into(shopBigImage);           //获取广告图标
                            // This listener is set only when an advertising image arrives, and it
                            // replaces the activity-wide listener that initListener attached.
                            shopBigImage.setOnClickListener(new View.OnClickListener() {                          //点击广告图标跳往金币补充界面
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.setClass(MyGoldCoinActivity.this, GoldcoinSupplementActivity.class);
                                    startActivity(intent);
                                }
                            });
                        }
                        if (!StringUtils.isEmpty(data1.getHeadimgurl())) {
                            //获取用户的头像并用Glide进行圆形处理
                            Glide.with(MyGoldCoinActivity.this).load(data1.getHeadimgurl()).centerCrop().transform(new GlideCircleTransform(MyGoldCoinActivity.this)).into(ivImage);
                        }
                        if (!StringUtils.isEmpty(data1.getNickname())) {
                            nickname.setText(data1.getNickname());
                        }
                        // Page 1 means a first load or a refresh, so earlier rows are discarded.
                        // Later pages are appended to the rows already held.
                        if (page == 1) {
                            dataBeanList.clear();
                        }
                        /*存储显示的数据*/
                        List<MyGoldCoinBean.DataBean.ListBean> list1 = data1.getList();
                        dataBeanList.addAll(list1);
                        // The rows are rebuilt when this is page 1, even if the page is empty, so
                        // a refresh can empty the list. They are also rebuilt whenever any rows
                        // are held. For example, a page 2 that adds nothing to 10 held rows still
                        // rebuilds all 10.
                        if (page == 1 || dataBeanList.size() != 0) {
                            setJsonBeanData();
                        }
                    }
                    // The empty-state view follows the total number of held rows, not just this
                    // reply. The check also runs when the reply carried no data object.
                    if (dataBeanList.size() == 0) {
                        rlNoComment.setVisibility(View.VISIBLE);
                    } else {
                        rlNoComment.setVisibility(View.GONE);
                    }
                } else {
                    if (page > 1) {
                        page--;
                    }
                    T.showShort(goldCoinBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                // Same cleanup as onFailure, except that the server's error message is also shown.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                if (page > 1) {
                    page--;
                }
                T.showShort(errorMsg);
            }
        });
    }

    /*存储显示的数据*/
    List<MyGoldCoinBean.DataBean.ListBean> dataBeanList = new ArrayList<>();

    /**
     * Rebuilds jsonBeanList from all of dataBeanList each time, not only from the new page,
     * converting each item into the adapter's row type. Clearing first keeps rows from doubling,
     * and the work grows with the total number of rows loaded.
     */
    private void setJsonBeanData() {
        jsonBeanList.clear();
        for (int i = 0; i < dataBeanList.size(); i++) {
            JsonBeanRecycler jsonBean = new JsonBeanRecycler();
            jsonBean.setId(dataBeanList.get(i).getId());
            jsonBean.setCid(dataBeanList.get(i).getCid());
            jsonBean.setGoodsName(dataBeanList.get(i).getGoodsname());
            jsonBean.setGoodsPrice(dataBeanList.get(i).getGoodsprice());
            jsonBean.setDiscountPrice(dataBeanList.get(i).getDiscount_price());
            jsonBean.setReputationRecommended(dataBeanList.get(i).getReputation_recommended());
            jsonBean.setImageUrl(dataBeanList.get(i).getImage());
            jsonBeanList.add(jsonBean);
        }
        goldAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        // The nickname and avatar cached in SPUtils are shown right away. A later reply in
        // requestMyGoldCoin may overwrite both with server values.
        String nickName = SPUtils.getInstance().getNickName();
        String uploaduel = SPUtils.getInstance().getHeadimgurl();
        nickname.setText(nickName);

        if (!StringUtils.isEmpty(uploaduel)) {
            Glide.with(this).load(uploaduel).centerCrop().transform(new GlideCircleTransform(MyGoldCoinActivity.this)).into(ivImage);
        }
    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);
        // onClick acts only on the left id, so tapping the image does nothing until a reply with
        // an advertising image sets its own listener.
        shopBigImage.setOnClickListener(this);
    }

    private void initRecyclerView() {
        // The adapter holds jsonBeanList itself, which is why that list is only ever changed in
        // place.
        goldAdapter = new MyGoldAdapter(this, jsonBeanList, R.layout.snack_item1);
        recyclerview.setAdapter(goldAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        goldAdapter.setClickInterFace(this);
        // Pulling up calls onLoadMore and pulling down calls onRefresh, both defined below.
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
        }
    }

    /**
     * positon indexes jsonBeanList, which mirrors dataBeanList row for row. The item's id is
     * passed to CommodityDetailsActivity under the key id.
     */
    @Override
    public void setOnItemClick(int positon) {
        //点击Item进入商品详情界面
        String id = jsonBeanList.get(positon).getId();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        intent.putExtras(bundle);
        intent.setClass(MyGoldCoinActivity.this, CommodityDetailsActivity.class);
        startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        // Raised before the request is sent, and the callbacks lower it again if the request
        // fails. For example, 2 becomes 3, and a failed request drops it back to 2.
        page++;
        requestMyGoldCoin();
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the success path clear the held rows before adding the new
        // ones.
        page = 1;
        requestMyGoldCoin();
    }
}
