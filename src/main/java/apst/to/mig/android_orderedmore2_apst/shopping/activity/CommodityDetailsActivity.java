/*
 * Shows one product's details and lets the user collect it, pick an exchange quantity, or share it
 * to WeChat. initView and initViewPager wire the tab bar and a horizontal image pager; initData
 * reads the "id" extra and posts a signed request for the product. On a code-0 reply the parsed
 * bean is kept in beanData, the detail fragment is installed, and setShopData fills the views.
 * Later clicks read that shared bean: the exchange dialog, the order screen, the config screen and
 * the share flow. Most of these actions are gated by Utils.isFastClick() returning true.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.bean.MessageEvents;
import apst.to.mig.android_orderedmore2_apst.imagepicker.views.dialog.SelectDialog;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.shopping.adapter.LayoutAdapter;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.ArrayPublicBean;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.CommodityBean;
import apst.to.mig.android_orderedmore2_apst.shopping.fragment.GoodsConfigFragment;
import apst.to.mig.android_orderedmore2_apst.shopping.fragment.ShopDetailFragment;
import apst.to.mig.android_orderedmore2_apst.shopping.view.SlideDetailsLayout;
import apst.to.mig.android_orderedmore2_apst.utils.MapSortDemo;
import apst.to.mig.android_orderedmore2_apst.utils.MyBitmapUtil;
import apst.to.mig.android_orderedmore2_apst.utils.MyDateUtils;
import apst.to.mig.android_orderedmore2_apst.utils.T;
import apst.to.mig.android_orderedmore2_apst.utils.Utils;
import apst.to.mig.android_orderedmore2_apst.utils.WeChatShareUtils;
import apst.to.mig.android_orderedmore2_apst.utils.logandtoast.XLog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ba.se.mvp.base.gson.GsonUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情
 */

@SuppressLint("Registered")
public class CommodityDetailsActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.rl_viewpager)
    RelativeLayout rlViewpager;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.sv_switch)
    SlideDetailsLayout svSwitch;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.viewpager)
    RecyclerViewPager mRecyclerView;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.rl_peole)
    RelativeLayout rlPeole;
    @BindView(R.id.tv_goods_detail)
    TextView tvGoodsDetail;
    @BindView(R.id.tv_goods_config)
    TextView tvGoodsConfig;
    @BindView(R.id.iv_line)
    ImageView ivLine;
    @BindView(R.id.ll_yf)
    LinearLayout llYf;
    @BindView(R.id.ll_goods_detail)
    LinearLayout llGoodsDetail;
    @BindView(R.id.ll_goods_config)
    LinearLayout llGoodsConfig;
    @BindView(R.id.sv_goods_info)
    ScrollView svGoodsInfo;
    @BindView(R.id.rl_express)
    RelativeLayout rlExpress;
    @BindView(R.id.rl_yf)
    RelativeLayout rlYf;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.gold_coin)
    TextView goldCoin;
    @BindView(R.id.exchange)
    TextView exchange;
    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.page_num)
    TextView pageNum;
    @BindView(R.id.is_select)
    CheckBox isSelect;
    @BindView(R.id.discount)
    TextView discount;
    @BindView(R.id.postage)
    TextView postage;
    @BindView(R.id.people_num)
    TextView peopleNum;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.shop_content)
    TextView shopContent;
    @BindView(R.id.express)
    TextView express;
    @BindView(R.id.iv_zk)
    ImageView ivZk;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.rel_left_finish)
    RelativeLayout relLeftFinish;
    @BindView(R.id.v_tab_cursor)
    View vTabCursor;
    /**
     * 商品详情fragment
     */
    private ShopDetailFragment shopDetailFragment;
    /**
     * Created together with shopDetailFragment in initFragment, but never attached: the config tab
     * starts GoodsConfigActivity instead.
     */
    private GoodsConfigFragment goodsConfigFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * The fragment currently shown in fl_content. switchFragment compares against it, so callers
     * must reassign it after each switch.
     */
    private Fragment nowFragment;

    private LayoutAdapter layoutAdapter;
    /**
     * The same list instance is handed to LayoutAdapter in initViewPager, so setShopData only
     * appends to it and notifies the adapter; replacing the reference would disconnect the pager.
     */
    private List<CommodityBean.DataBean.GoodsthumbBean> viewpageList = new ArrayList<>();
    private CommodityBean.DataBean beanData;
    /**
     * The exchange quantity is this list's size; each entry is the constant 1. It starts with one
     * element, so the minimum quantity is 1.
     */
    private ArrayList<Integer> exchageList;
    private int exchageSize;
    /**
     * The quantity label inside the exchange dialog. It is only assigned in showExchage, so the
     * add and delete clicks assume the dialog has been shown.
     */
    private TextView exchangNum;
    /**
     * Index of the selected tab in tabTextList (0 = detail, 1 = config), used by scrollCursor to
     * place the cursor and colour the titles.
     */
    private int nowIndex;
    private List<TextView> tabTextList;
    /**
     * The x offset where the last cursor animation ended, so the next TranslateAnimation starts
     * from the cursor's visible position.
     */
    private float fromX;
    /**
     * The exchange dialog from showExchage. The dialog_exchange click dismisses it after starting
     * the order screen.
     */
    private Dialog dialog;
    private String id;
    private String shareLink;
    private MyBitmapUtil bitmapUtil;
    private ImageView mImageView;
    /**
     * Thumbnail bitmap loaded for sharing. It is recycled in onDestroy.
     */
    private Bitmap bitmap;
    private String shareImageUrl;
    private String goodsname;
    /**
     * The tab cursor taken from the included header layout, distinct from the bound vTabCursor
     * field; scrollCursor animates this one.
     */
    private View v_tab_cursor;

    @Override
    public int getLayout() {
        return R.layout.activity_commodity_details;
    }

    /**
     * Sets up the pager and then the header inside the "includ" layout, registering this activity
     * as the click handler for back, both tabs and share. Its lookups go through the included
     * view, so the listeners attach to those exact instances.
     */
    @Override
    public void initView() {
        initViewPager();
        //初始化该有的布局
        View includ = findViewById(R.id.includ);
        LinearLayout includLefrt = (LinearLayout) includ.findViewById(R.id.left);
        TextView detail = (TextView) includ.findViewById(R.id.tv_goods_detail);
        TextView config = (TextView) includ.findViewById(R.id.tv_goods_config);
        v_tab_cursor = includ.findViewById(R.id.v_tab_cursor);
        includLefrt.setOnClickListener(this);
        detail.setOnClickListener(this);
        config.setOnClickListener(this);
        rlShare.setOnClickListener(this);
        // Seeds the exchange quantity at 1 before any dialog is shown.
        exchageList = new ArrayList<>();
        exchageList.add(1);
        // The insertion order sets the tab index: detail is 0 and config is 1, matching nowIndex
        // in onClick and the loop in scrollCursor.
        tabTextList = new ArrayList<>();
        tabTextList.add(detail);
        tabTextList.add(config);
    }

    /**
     * Reads the product id from the launching intent; every later request and the config screen
     * reuse this id.
     */
    @Override
    public void initData() {
        tvTitle.setText("产品详情");
        id = getIntent().getStringExtra("id");
        //请求服务器,获得信息
        requestShopInfo();
    }


    /**
     * 请求商品详情
     */
    private void requestShopInfo() {
        // The same timestamp value goes into the signed map and into the request body, so the sign
        // is computed over exactly what is sent.
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> md5Map = new HashMap<>();
        md5Map.put("id", id);
        md5Map.put("timestamp", currentTimeMillis);
        // The signature is built from the map of id and timestamp by MapSortDemo.getMapSortString,
        // then sent as the "sign" parameter next to those two fields.
        String sign = MapSortDemo.getMapSortString(md5Map);
        String url = "https://api.shopping.example/mall/goodsInfo";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sign", sign);
        requestParam.putStr("id", id);
        requestParam.putInt("timestamp", (int) currentTimeMillis);
        // The callback leaves onRequestBefore and onFailure empty, so a failed request leaves the
        // page unfilled with no message; onError shows the server's error text.
        OkHttpHelper.getInstance().post(this, url, requestParam, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String data) {
                XLog.i("商品详情接口：" + data);
                Gson gson = new Gson();
                // Code 0 means success. On any other code only the reply's msg is shown and
                // beanData stays null, which disables the config tab and the dialog's product
                // fields.
                CommodityBean commodityBean = GsonUtils.gsonFrom(data, CommodityBean.class);
                // initFragment must run before setShopData because it passes beanData to the
                // detail fragment as its "bean" argument; a null data block skips both.
                if (commodityBean.getCode() == 0) {
                    beanData = commodityBean.getData();
                    if (beanData != null) {
                        //初始化Fragment
                        initFragment();
                        // 设置数据
                        setShopData(beanData);
                    }
                } else {
                    T.showShort(commodityBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                T.showShort(errorMsg);
            }
        });
    }

    /**
     * Copies fields from the bean into the views. Each text is set only when StringUtils.isEmpty
     * reports the value non-empty, so a missing field keeps the layout's default text.
     */
    @SuppressLint("SetTextI18n")
    private void setShopData(CommodityBean.DataBean beanData) {
        List<CommodityBean.DataBean.GoodsthumbBean> goodsthumb = beanData.getGoodsthumb();
        if (goodsthumb != null && goodsthumb.size() != 0) {
            // Appends to the adapter's list and resets the counter to "1/N"; for example, 4
            // thumbnails give "1/4". An empty or null list leaves the pager and its "1/0" label
            // unchanged.
            viewpageList.addAll(goodsthumb);
            pageNum.setText(String.valueOf(1) + "/" + String.valueOf(viewpageList.size()));
            layoutAdapter.notifyDataSetChanged();
        }
        goodsname = beanData.getGoodsname();
        if (!StringUtils.isEmpty(goodsname)) {
            shopName.setText(goodsname);
        }
        String goodsprice = beanData.getGoodsprice();
        if (!StringUtils.isEmpty(goodsprice)) {
            // The original price is drawn struck through across its whole length, while
            // discount_price is shown plainly as the current price.
            SpannableString spannableString = new SpannableString(goodsprice);
            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
            spannableString.setSpan(strikethroughSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            goldCoin.setText(spannableString);
        }

        String discount_price = beanData.getDiscount_price();
        if (!StringUtils.isEmpty(discount_price)) {
            discount.setText(discount_price);
        }
        // Only a value of 1 checks the box. This programmatic setChecked does not trigger a
        // collect request because the listener in initListener requires a pressed button.
        int isCollect = beanData.getIs_collect();
        if (isCollect == 1) {
            isSelect.setChecked(true);
        }
        if (!StringUtils.isEmpty(beanData.getSubheading())) {
            shopContent.setText(beanData.getSubheading());
        }
        if (!StringUtils.isEmpty(beanData.getPost_fee())) {
            postage.setText(beanData.getPost_fee());
        }
        if (!StringUtils.isEmpty(beanData.getPurchase_num())) {
            peopleNum.setText(String.valueOf(beanData.getPurchase_num()));
        }
        if (!StringUtils.isEmpty(beanData.getDelivery())) {
            express.setText(beanData.getDelivery());
        }
        // The share entry is shown only when the reply carries a share URL; onClick also checks
        // for "http" before sharing.
        shareLink = beanData.getShare_url();
        if (StringUtils.isEmpty(shareLink)){
            rlShare.setVisibility(View.GONE);
        }else {
            rlShare.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Back and the main exchange button go through onClick; the collect checkbox gets its own
     * change listener.
     */
    @Override
    public void initListener() {
        relLeftFinish.setOnClickListener(this);
        exchange.setOnClickListener(this);
        isSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed() separates a user tap from setChecked calls made in code. Both the
                // check and uncheck directions call the same collect endpoint, and the server's
                // message is toasted.
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        requestCollect();
                        XLog.i("收藏");
                    } else {
                        requestCollect();
                        XLog.i("取消收藏");
                    }
                }

            }
        });
    }

    /**
     * 收藏
     */
    private void requestCollect() {
        // Signed the same way as requestShopInfo, from a map of id and timestamp. The reply is
        // only displayed; the checkbox is not reverted on error.
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> md5Map = new HashMap<>();
        md5Map.put("id", id);
        md5Map.put("timestamp", currentTimeMillis);
        String sign = MapSortDemo.getMapSortString(md5Map);
        String url = "https://api.shopping.example/mall/collect";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sign", sign);
        requestParam.putStr("id", id);
        requestParam.putInt("timestamp", (int) currentTimeMillis);
        OkHttpHelper.getInstance().post(this, url, requestParam, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override

            public void onSuccess(Response response, String data) {
                XLog.i("收藏接口：" + data);
                ArrayPublicBean bean = GsonUtils.gsonFrom(data, ArrayPublicBean.class);
                if (bean != null) {
                    T.showShort(bean.getMsg());
                }
            }

            @Override

            public void onError(Response response, String errorMsg) {
                T.showShort(errorMsg);
            }
        });
    }


    /**
     * Configures the image pager: horizontal layout, adapter over viewpageList, scaling while
     * scrolling, a page counter, and initial neighbour shrinking after layout.
     */
    protected void initViewPager() {
        // 左右滑动
        LinearLayoutManager layout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layout);
        // The adapter holds viewpageList itself, so setShopData's addAll plus notifyDataSetChanged
        // is enough to show the images.
        layoutAdapter = new LayoutAdapter(this, mRecyclerView, viewpageList);
        mRecyclerView.setAdapter(layoutAdapter);
        //固定宽高，用于提高效率
        mRecyclerView.setHasFixedSize(true);
        //设置有长按事件
        mRecyclerView.setLongClickable(true);
        //放这里，数据拿不到，会是0
        pageNum.setText(String.valueOf(1) + "/" + String.valueOf(viewpageList.size()));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //滑动的时候放大缩小效果
                int currentPosition = mRecyclerView.getCurrentPosition();
                XLog.i("currentPosition：" + String.valueOf(currentPosition));

                float rate;
                // Reads the first child's width, so this assumes at least one child is attached.
                // padding is the gap on each side of a centred page: a 1000px pager with 800px
                // pages gives 100.
                final int childCount = mRecyclerView.getChildCount();
                final int width = mRecyclerView.getChildAt(0).getWidth();
                final int padding = (mRecyclerView.getWidth() - width) / 2;
                for (int j = 0; j < childCount; j++) {
                    View v = recyclerView.getChildAt(j);
                    // Pages at or left of the centred slot shrink as they move left. With padding
                    // 100 and width 800, left = -300 gives rate (100+300)/800 = 0.5 and scale
                    // 0.95; left below -700 gives rate 1 and scale 0.9; left = 100 gives scale 1.
                    if (v.getLeft() <= padding) {
                        if (v.getLeft() >= padding - v.getWidth()) {
                            rate = (padding - v.getLeft()) * 1f / v.getWidth();
                        } else {
                            rate = 1;
                        }
                        v.setScaleY(1 - 0.1f * rate);
                        v.setScaleX(1 - 0.1f * rate);
                    } else {
                        // Pages right of centre grow as they approach it. With pager width 1000,
                        // left = 500 gives rate (1000-100-500)/800 = 0.5 and scale 0.95; left at
                        // or beyond 900 gives rate 0 and scale 0.9.
                        if (v.getLeft() <= recyclerView.getWidth() - padding) {
                            rate = (recyclerView.getWidth() - padding - v.getLeft()) * 1f / v.getWidth();
                        } else {
                            rate = 0;
                        }
                        v.setScaleY(0.9f + 0.1f * rate);
                        v.setScaleX(0.9f + 0.1f * rate);
                    }
                }

            }
        });
        // Both branches show the 1-based page over the list size; newPosition 2 of 5 thumbnails
        // reads "3/5".
        mRecyclerView.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                if (newPosition == 0) {
                    pageNum.setText(String.valueOf(1) + "/" + String.valueOf(viewpageList.size()));
                } else {
                    pageNum.setText(String.valueOf(newPosition + 1) + "/" + String.valueOf(viewpageList.size()));
                }
                XLog.i("oldPosition:" + oldPosition + " newPosition:" + newPosition);
            }
        });
        mRecyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // After layout, before any scroll, shrinks the side pages to 0.9 so the first
                // frame matches the scroll effect. With fewer than three children the neighbour is
                // child 1 on page 0 and child 0 otherwise. With three or more, children 0 and 2
                // are shrunk, leaving child 1 as the centred page.
                if (mRecyclerView.getChildCount() < 3) {
                    if (mRecyclerView.getChildAt(1) != null) {
                        if (mRecyclerView.getCurrentPosition() == 0) {
                            View v1 = mRecyclerView.getChildAt(1);
                            v1.setScaleY(0.9f);
                            v1.setScaleX(0.9f);
                        } else {
                            View v1 = mRecyclerView.getChildAt(0);
                            v1.setScaleY(0.9f);
                            v1.setScaleX(0.9f);
                        }
                    }
                } else {
                    if (mRecyclerView.getChildAt(0) != null) {
                        View v0 = mRecyclerView.getChildAt(0);
                        v0.setScaleY(0.9f);
                        v0.setScaleX(0.9f);
                    }
                    if (mRecyclerView.getChildAt(2) != null) {
                        View v2 = mRecyclerView.getChildAt(2);
                        v2.setScaleY(0.9f);
                        v2.setScaleX(0.9f);
                    }
                }
            }
        });


    }


    /**
     * Only the detail fragment is added; the config fragment is instantiated but no transaction
     * adds it here.
     */
    public void initFragment() {
        // 实例化
        shopDetailFragment = new ShopDetailFragment();
        //获取配置fragment
        goodsConfigFragment = new GoodsConfigFragment();
        Bundle bundle = new Bundle();
        // The whole product bean travels to the fragment as a Serializable argument under "bean".
        bundle.putSerializable("bean", beanData);
        nowFragment = shopDetailFragment;
        fragmentManager = getSupportFragmentManager();
        nowFragment.setArguments(bundle);
        // commitAllowingStateLoss lets the commit go through even when the network reply arrives
        // after the activity's state was saved.
        fragmentManager.beginTransaction().replace(R.id.fl_content, nowFragment).commitAllowingStateLoss();
    }

    /**
     * A single handler serves the header, the main exchange button and the views inside the
     * exchange dialog, each told apart by view id.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Read once per click. Exchange, order confirmation and share act only when it returns
        // true; back, quantity changes and tab switches ignore it.
        boolean fastClick = Utils.isFastClick();
        switch (v.getId()) {
            case R.id.rel_left_finish:
                finish();
                break;
            case R.id.exchange:
                if (fastClick) {
                    showExchage();
                }
                break;
            case R.id.delete:
                // Refuses to go below one item. Because every entry equals 1, removing index 1
                // simply drops one unit: from 3 to 2, for example.
                if (exchageList.size() == 1) {
                    T.showShort("最少兑换一件哦！");
                } else {
                    exchageList.remove(1);
                    exchangNum.setText(String.valueOf(exchageList.size()));
                }
                break;
            // Each add appends another 1, so the displayed quantity is the list size.
            case R.id.add:
                exchageList.add(1);
                exchangNum.setText(String.valueOf(exchageList.size()));
                break;
            case R.id.dialog_exchange:
                if (fastClick) {
                    // Passes the bean, the chosen quantity as "number" and "from" = 1 to
                    // ConfirmationOrderActivity, then closes the dialog; exchageList keeps its
                    // size for the next opening.
                    exchageSize = exchageList.size();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", beanData);
                    bundle.putInt("number", exchageList.size());
                    bundle.putInt("from", 1);
                    intent.putExtras(bundle);
                    intent.setClass(this, ConfirmationOrderActivity.class);
                    startActivity(intent);
                    dialog.dismiss();
                }
                break;
            case R.id.tv_goods_detail:
                // switchFragment is given the old nowFragment before the field is updated, then
                // the cursor animates to index 0.
                switchFragment(nowFragment, shopDetailFragment);
                nowIndex = 0;
                nowFragment = shopDetailFragment;
                scrollCursor();
                break;
            // The config tab opens a separate activity with the product id rather than switching
            // fragments, and does nothing until the product data has loaded.
            case R.id.tv_goods_config:
                if (beanData != null) {
                    intent.putExtra("id",beanData.getId());
                    intent.setClass(this, GoodsConfigActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_share:
            if (fastClick) {
                // A link must be non-empty and contain "http" before sharing; otherwise a toast is
                // shown and no dialog opens.
                if (StringUtils.isEmpty(shareLink) || !shareLink.contains("http")) {
                    T.showShort("该商品不可以分享！");
                }else {
                    if (viewpageList.size() != 0) {
                        // When thumbnails exist, the first one is loaded through MyBitmapUtil with
                        // a cache directory on external storage. The offscreen ImageView is
                        // created once and reused across shares, and the returned bitmap is kept
                        // for the share call.
                        String ivUrl = Environment.getExternalStorageDirectory() + "/apst/marker/cache";
                        bitmapUtil = new MyBitmapUtil(this, ivUrl);
                        if (mImageView == null) {
                            mImageView = new ImageView(this);
                        }
                        shareImageUrl = viewpageList.get(0).getImgurl();
                        bitmap = bitmapUtil.display(shareImageUrl, mImageView);
                    }
                    showShareDialog();
                }
            }
                break;
            default:
                break;
        }
    }

    /**
     * Offers two targets; the list order matches the click positions handled below.
     */
    private void showShareDialog() {
        List<String> names = new ArrayList<>();
        names.add("微信朋友圈");
        names.add("微信好友");
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 shares with type 1 and position 1 with type 2. Both pass the share
                // link, goods name, loaded bitmap, image URL and the helper ImageView to
                // WeChatShareUtils.
                switch (position) {
                    //分享给朋友1
                    case 0:
                        WeChatShareUtils.shareToWeChatWithWebpage(CommodityDetailsActivity.this,shareLink,"点多多-一个不花钱的购物App",goodsname,bitmap,shareImageUrl,mImageView,1);
                        break;
                    //分享给好友2
                    case 1:
                        WeChatShareUtils.shareToWeChatWithWebpage(CommodityDetailsActivity.this,shareLink,"点多多-一个不花钱的购物App",goodsname,bitmap,shareImageUrl,mImageView,2);
                        break;
                    default:
                        break;
                }
            }
        }, names);
    }

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names, "分享商品");
        // The dialog is shown only while the activity is not finishing, but it is returned either
        // way.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Returns the loaded bean, which is null until a successful product reply arrives.
     */
    public CommodityBean.DataBean getBeanData() {
        if (beanData != null) {
            return beanData;
        }
        return null;
    }

    private void scrollCursor(){
        // Moves the cursor by whole cursor widths: with a 180px cursor, index 1 slides to x = 180.
        // setFillAfter keeps it there after the 50 ms animation.
        TranslateAnimation anim = new TranslateAnimation(fromX,
                nowIndex*v_tab_cursor.getWidth(), 0, 0);
        anim.setFillAfter(true);
        anim.setDuration(50);
        // Recording the end position lets the next animation start from where the cursor now
        // appears.
        fromX = nowIndex*v_tab_cursor.getWidth();
        v_tab_cursor.startAnimation(anim);
        // Colours the selected tab red and every other tab with the normal text colour.
        for (int i=0 ; i<tabTextList.size();i++){
            tabTextList.get(i).setTextColor(i==nowIndex?getResources().getColor(R.color.red):getResources().getColor(R.color.color_text_3));
        }
    }

    private void switchFragment(Fragment from, Fragment to) {
        // Does nothing when the target is already current. Otherwise it hides the old fragment and
        // either adds the target on first use or shows it again, so fragments keep their state
        // instead of being replaced.
        if (nowFragment != to) {
            fragmentTransaction = fragmentManager.beginTransaction();

            //判断是否存在 to的fragment
            if (!to.isAdded()) {
                fragmentTransaction.hide(from).add(R.id.fl_content, to).commitAllowingStateLoss();
            } else {
                fragmentTransaction.hide(from).show(to).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Builds a bottom sheet for choosing the quantity. Its add, delete and exchange views route
     * back to onClick, and its label shows the current size of exchageList.
     */
    public void showExchage() {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
        exchangNum = (TextView) inflate.findViewById(R.id.num);
        ImageView shopImage = (ImageView) inflate.findViewById(R.id.shop_image);
        TextView shopName = (TextView) inflate.findViewById(R.id.shop_name);
        TextView golnCoin = (TextView) inflate.findViewById(R.id.gold_coin);
        TextView exchange = (TextView) inflate.findViewById(R.id.dialog_exchange);
        RelativeLayout add = (RelativeLayout) inflate.findViewById(R.id.add);
        RelativeLayout delete = (RelativeLayout) inflate.findViewById(R.id.delete);
        exchangNum.setText(String.valueOf(exchageList.size()));
        add.setOnClickListener(this);
        delete.setOnClickListener(this);
        exchange.setOnClickListener(this);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        // Pins the dialog to the bottom with a 40px offset, using fixed width and height from the
        // dimension resources.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.y = 40; // 新位置Y坐标
        lp.width = getResources().getDimensionPixelOffset(R.dimen.dp_360); // 宽度
        lp.height = getResources().getDimensionPixelOffset(R.dimen.dp_228); // 高度
        dialogWindow.setAttributes(lp);
        dialog.show();
        // Fills the sheet's product name, first thumbnail and discounted price only when the data
        // has loaded; otherwise the layout defaults remain.
        if (beanData != null) {
            if (!StringUtils.isEmpty(beanData.getGoodsname())) {
                shopName.setText(beanData.getGoodsname());
            }
            if (beanData.getGoodsthumb() != null && beanData.getGoodsthumb().size() > 0) {
                Glide.with(this).load(beanData.getGoodsthumb().get(0).getImgurl())
                        .into(shopImage);
            }
            if (!StringUtils.isEmpty(beanData.getDiscount_price())) {
                golnCoin.setText(beanData.getDiscount_price());
            }
        }
    }


    /**
     * Delivered on the main thread so that finish() runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMoonEvent(MessageEvents messageEvent) {
        // String.valueOf turns a null tag into "null", so a missing tag never matches and the
        // comparison cannot throw.
        if (String.valueOf(messageEvent.getTag()).equals("shop_detail_finish")) {
            XLog.i("销毁Activity---：" + CommodityDetailsActivity.class.getSimpleName());
            finish();
        }
    }

    /**
     * Releases the share bitmap if one was loaded and not yet recycled, and clears the reference.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        System.gc();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to the views of the activity's content view after the base
        // class has finished its creation steps.
        ButterKnife.bind(this);

    }


}
