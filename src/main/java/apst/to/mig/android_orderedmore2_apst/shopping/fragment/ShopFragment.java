/*
 * Builds the shop home screen: it asks Tencent location for periodic updates and, on the first
 * successful fix, stores the coordinates, sets the title-bar label, finds a city code in the city
 * picker data and posts a signed request for the home data. The response is appended to
 * resourceList, which backs a TopRecyclerViewAdapter wrapped in a HeaderViewAdapter; the same
 * response fills the carousel in that header. onCreateView binds the views, registers the listener
 * and builds the list. onResume and onPause start and stop the carousel. onDestroyView unbinds the
 * views and removes location updates. Clicks on title views, header images, carousel pages and
 * list items each open a different activity, passing ids in extras.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseFragment;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.headerviewadapter.adapter.HeaderViewAdapter;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.NetworkImageHolderView;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.MyRecycleView;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.BrandHallActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.CommodityDetailsActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.ExchangeListActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.FlashSaleActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.GoldcoinSupplementActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.MyGoldCoinActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.SearchListActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.ShopLocationActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.SnackSpecialActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.WebViewShowActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.adapter.ReceieTreasureAdapter;
import apst.to.mig.android_orderedmore2_apst.shopping.adapter.TopRecyclerViewAdapter;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.ShopHomeBean;
import apst.to.mig.android_orderedmore2_apst.utils.MapSortDemo;
import apst.to.mig.android_orderedmore2_apst.utils.MyDateUtils;
import apst.to.mig.android_orderedmore2_apst.utils.T;
import apst.to.mig.android_orderedmore2_apst.utils.Utils;
import apst.to.mig.android_orderedmore2_apst.utils.logandtoast.XLog;
import apst.to.mig.android_orderedmore2_apst.view.activity.DrawActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ba.se.mvp.base.gson.GsonUtils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityPicker;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

/**
 * This one object is passed as the listener for view clicks, for adapter item clicks and for
 * location updates.
 */
public class ShopFragment extends BaseFragment implements
        ReceieTreasureAdapter.ClickReceiveInterFace
        , View.OnClickListener
        , TopRecyclerViewAdapter.ItemClickListener
        , TencentLocationListener
{
    /**
     * Inflated once in onCreateView; initView returns this same view, which is still null if
     * initView runs before onCreateView.
     */
    private View view;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView, after which the bound fields are
     * null; this is why the async callbacks check rlAll, recyclerview and txLocation for null.
     */
    private Unbinder unbinder;

    @BindView(R.id.location)
    TextView txLocation;
    @BindView(R.id.search)
    RelativeLayout rlSearch;
    @BindView(R.id.gold_coin)
    LinearLayout goldCoin;
    @BindView(R.id.tilte)
    RelativeLayout tilte;
    @BindView(R.id.swipe_target)
    MyRecycleView recyclerview;
    @BindView(R.id.home_gif)
    RelativeLayout homeGif;
    @BindView(R.id.editSearch)
    EditText editSearch;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;

    /**
     * Views from the list header, found by hand in initRecyclerView because ButterKnife binds only
     * the fragment layout.
     */
    private RelativeLayout llItem;
    private ConvenientBanner vp_item_goods_img;
    private ImageView rushImage;
    private TopRecyclerViewAdapter recyclerViewAdapter;
    private HeaderViewAdapter headerViewAdapter;
    private JsonBeanRecycler jsonBeanRecycler;
    private String goldCoin1;
    /**
     * Carousel image URLs, rebuilt in carousel order on each setViewPager call.
     */
    private ArrayList<String> list;
    /**
     * Data from the last successful home response; carousel clicks read it to map a page position
     * to a CarouselBean and do nothing while it is null.
     */
    private ShopHomeBean.DataBean homeBeanData;
    /**
     * Set on each successful location callback; being non-null is the check for opening
     * ShopLocationActivity.
     */
    private TencentLocation mLocation;
    /**
     * Parsed from the city picker in onCreateView so that onLocationChanged can turn the located
     * city name into a city id.
     */
    private List<ProvinceBean> provinceList;
    /**
     * Id of the matched city; stays null while no name has matched and is passed as is to
     * ShopLocationActivity.
     */
    private String mCityCode;

    private JDCityPicker cityPicker;
    /**
     * Both coordinates start at 0.0, and requestShopInfo treats either one still at 0.0 as no
     * location.
     */
    private double latitude;
    private double longitude;
    /**
     * One-shot flag: only the first successful fix sends the home request, and later two-minute
     * updates only refresh the fields.
     */
    private boolean locationSuccess = true;
    /**
     * Shared with TopRecyclerViewAdapter as its backing list; responses append to it with addAll
     * rather than replace it.
     */
    private List<ShopHomeBean.DataBean.GoodsBeanX> resourceList = new ArrayList<>();

    @Override
    public View initView()
    {
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with the application context from Utils and no parent, then bound so the
        // annotated fields point into this tree.
        view = View.inflate(Utils.getContext(), R.layout.shop_layout, null);
        unbinder = ButterKnife.bind(this, view);
        TencentLocationRequest request = TencentLocationRequest.create();
        // 设置定位周期
        request.setInterval(120000)
                // 设置定位模式
                .setRequestLevel(3)
                // 设置是否使用缓存，开启后可能返回oss缓存位置，关闭后保证每次都是新的gps信息。
                .setAllowCache(true);

        // The picker is set up here, before any location callback, so provinceList is ready when
        // onLocationChanged scans it.
        cityPicker = new JDCityPicker();
        cityPicker.init(activity);
        //解析城市
        provinceList = cityPicker.getProvinceList(1);

        // 传入TencentLocationListener和TencentLocationRequest，开始监听
        init(request);
        // Builds the list and its header within the same onCreateView, so vp_item_goods_img exists
        // before onResume starts the carousel.
        initRecyclerView();
        return view;
    }

    /**
     * Registers this fragment for updates; a non-zero result is only logged and nothing retries
     * it, and requestShopInfo is only reached through onLocationChanged.
     */
    public void init(TencentLocationRequest request)
    {
        // 创建 TencentLocationManager 单例对象
        TencentLocationManager locationManager = TencentLocationManager.getInstance(activity);
        // 向 TencentLocationManager 对象注册位置监听器
        int error = locationManager.requestLocationUpdates(request, this);
        // 判断注册是否成功
        if (error == 0) {
            Log.v("this", "注册位置监听器成功！");
        } else {
            Log.v("this", "注册位置监听器失败！");
        }
    }

    //请求网络
    private void requestShopInfo()
    {
        // The timestamp is read once so that the signed value and the sent value are the same.
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
        // A coordinate that is exactly 0.0 counts as missing, so no request is made and a toast is
        // shown.
        if (longitude != 0.0 && latitude != 0.0)
        {
            // The sign is built by MapSortDemo from exactly these three values, and the same
            // values are sent beside it as request fields.
            Map<String, Object> md5Map = new HashMap<>();
            md5Map.put("longitude", longitude);
            md5Map.put("latitude", latitude);
            md5Map.put("timestamp", currentTimeMillis);
            String sign = MapSortDemo.getMapSortString(md5Map);

            String url = "http://api.mall.example/mall/index";
            RequestParam requestParam = new RequestParam();

            requestParam.putStr("sign", sign);
            requestParam.putDouble("longitude", longitude);
            requestParam.putDouble("latitude", latitude);
            requestParam.putInt("timestamp", (int)currentTimeMillis);

            OkHttpHelper.getInstance().post(activity, url, requestParam, new BaseCallback()
            {
                @Override
                public void onRequestBefore()
                {

                }

                @Override
                public void onFailure(Request request, Exception e)
                {
                    // rlAll is made visible on failure, success and error alike, so the layout
                    // appears whatever the outcome.
                    if (rlAll != null)
                    {
                        rlAll.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onSuccess(Response response, String data)
                {
                    XLog.i("商城首页接口：" + data);
                    if (rlAll != null)
                    {
                        rlAll.setVisibility(View.VISIBLE);
                    }
                    // Code 0 means success; any other code shows the server message, and the list
                    // and carousel are left as they were.
                    ShopHomeBean shopHomeBean = GsonUtils.gsonFrom(data, ShopHomeBean.class);
                    if (shopHomeBean.getCode() == 0)
                    {
                        if (shopHomeBean.getData() != null)
                        {
                            llItem.setVisibility(View.VISIBLE);
                            homeBeanData = shopHomeBean.getData();
                            List<ShopHomeBean.DataBean.GoodsBeanX> goods = shopHomeBean.getData().getGoods();
                            // Non-empty goods are appended. The item view cache is raised to the
                            // full list size so no row is rebuilt, and the inner adapter is
                            // notified.
                            if (goods.size() != 0)
                            {
                                resourceList.addAll(goods);
                                if (recyclerview != null)
                                {
                                    recyclerview.setItemViewCacheSize(resourceList.size());
                                }
                                recyclerViewAdapter.notifyDataSetChanged();
                            }
                            //轮播图
                            List<ShopHomeBean.DataBean.CarouselBean> carousel = shopHomeBean.getData().getCarousel();
                            // The carousel is only replaced when the response has at least one
                            // entry.
                            if (carousel != null && carousel.size() != 0)
                            {
                                setViewPager(carousel);
                            }
                        }
                    }
                    else
                    {
                        T.showShort(shopHomeBean.getMsg());
                    }
                }

                @Override
                public void onError(Response response, String errorMsg)
                {
                    if (rlAll != null)
                    {
                        rlAll.setVisibility(View.VISIBLE);
                    }
                    T.showShort(errorMsg);
                    XLog.i(errorMsg);
                }
            });
        }
        else
        {
            T.showShort("未获取到位置信息！");
        }
    }

    /**
     * Sets up a vertical list whose adapter is the header wrapper. The wrapper gets a header
     * holding the carousel, the shortcut images and the search field handlers, and all click
     * listeners are attached here.
     */
    private void initRecyclerView()
    {
        //json解析
        jsonBeanRecycler = new JsonBeanRecycler();
        //上下滚动
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewAdapter = new TopRecyclerViewAdapter(activity, resourceList);
        // The RecyclerView gets the wrapper, but data changes are reported to the inner
        // recyclerViewAdapter.
        headerViewAdapter = new HeaderViewAdapter(recyclerViewAdapter);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        //让recyclerview自己来计算大小
        linearLayoutManager.setAutoMeasureEnabled(true);
        //setLayoutManager
        recyclerview.setLayoutManager(linearLayoutManager);
        //设置固定的大小
        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(false);
        // Starting cache of 10 rows; requestShopInfo raises it to the list size once goods arrive.
        recyclerview.setItemViewCacheSize(10);
        recyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // The header is inflated with the RecyclerView as parent for its layout params but not
        // attached; the wrapper adds it as a header row.
        View hv1 = LayoutInflater.from(activity).inflate(R.layout.layout_header, recyclerview, false);
        // 添加HeaderView
        headerViewAdapter.addHeaderView(hv1);
        //setAdapter
        recyclerview.setAdapter(headerViewAdapter);
        //设置item监听
        recyclerViewAdapter.setItemClickListener(this);
        // These views belong to the header, so they are looked up on hv1 rather than on the
        // fragment layout.
        vp_item_goods_img = (ConvenientBanner) hv1.findViewById(R.id.vp_item_goods_img);
        rushImage = (ImageView) hv1.findViewById(R.id.rush_image);
        ImageView location = (ImageView) hv1.findViewById(R.id.location_tc);
        llItem = (RelativeLayout) hv1.findViewById(R.id.ll_item);
        ImageView tab1 = (ImageView) hv1.findViewById(R.id.tab1);
        ImageView tab2 = (ImageView) hv1.findViewById(R.id.tab2);
        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);
        hv1.findViewById(R.id.tab3).setOnClickListener(this);
        rushImage.setOnClickListener(this);
        location.setOnClickListener(this);
        vp_item_goods_img.setPageIndicator(new int[]{R.drawable.shop_point_gray, R.drawable.shop_point_red});
        //设置指示器的位置
        vp_item_goods_img.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        //轮播图点击
        vp_item_goods_img.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(int position)
            {
                // position indexes homeBeanData's carousel list, the same list setViewPager took
                // the images from, so page order and list order match.
                if (homeBeanData != null)
                {
                    Intent intent = new Intent();
                    List<ShopHomeBean.DataBean.CarouselBean> carousel = homeBeanData.getCarousel();
                    ShopHomeBean.DataBean.CarouselBean carouselBean = carousel.get(position);
                    //type字段（1专场，2商品，3H5页面，4附近商家）
                    String type = carouselBean.getType();
                    // params holds a special id, a goods id or a link depending on type; any type
                    // other than 1 to 4 does nothing.
                    if (type.equals("1"))
                    {
                        String id = carouselBean.getParams();
                        Bundle bundle = new Bundle();
                        bundle.putString("cid", id);
                        intent.putExtras(bundle);
                        intent.setClass(activity, SnackSpecialActivity.class);
                        startActivity(intent);
                    }
                    else if (type.equals("2"))
                    {
                        String id = carouselBean.getParams();
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        intent.putExtras(bundle);
                        intent.setClass(activity, CommodityDetailsActivity.class);
                        startActivity(intent);
                    }
                    else if (type.equals("3"))
                    {
                        String link = carouselBean.getParams();
                        // A link is opened only if it is non-empty and matches the web URL pattern
                        // or passes URLUtil; otherwise the click is ignored without a message.
                        if (!StringUtils.isEmpty(link) &&
                                (Patterns.WEB_URL.matcher(link).matches() || URLUtil.isValidUrl(link)))
                        {
                            intent.putExtra("linkUrl", link);
                            intent.setClass(activity, WebViewShowActivity.class);
                            startActivity(intent);
                        }
                    }
                    else if (type.equals("4"))
                    {
                        // Type 4 needs a located position, the same check the title-bar location
                        // click uses.
                        if (mLocation != null)
                        {
                            intent.setClass(activity, ShopLocationActivity.class);
                            intent.putExtra("mCityCode", mCityCode);
                            startActivity(intent);
                        }
                        else
                        {
                            T.showShort("未获取到当前位置信息");
                        }
                    }
                }
            }
        });
        goldCoin.setOnClickListener(this);
        txLocation.setOnClickListener(this);
        rlSearch.setOnClickListener(this);
        jsonBeanRecycler.setSearch(false);
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Only the IME search action is consumed; an empty trimmed query shows a toast but
                // still returns true, and other actions return false so default handling goes on.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    XLog.i("开始搜索");
                    String shopName = editSearch.getText().toString().trim();
                    if (StringUtils.isEmpty(shopName))
                    {
                        T.showShort("请输入需要搜索的商品");
                    }
                    else
                    {
                        Intent intent = new Intent();
                        intent.putExtra("keywords", shopName);
                        intent.setClass(activity, SearchListActivity.class);
                        startActivity(intent);
                        // The field is cleared only after a search was started, so a rejected
                        // empty query leaves the text as it was.
                        editSearch.setText("");
                    }
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * Collects one image URL per carousel entry and hands them to the banner with a
     * NetworkImageHolderView per page. list always has as many entries as carousel, so the size
     * check only repeats the caller's.
     */
    private void setViewPager(List<ShopHomeBean.DataBean.CarouselBean> carousel)
    {
        list = new ArrayList<>();
        for (int i = 0; i < carousel.size(); i++)
        {
            list.add(carousel.get(i).getImage());
        }
        if (list.size() != 0)
        {
            vp_item_goods_img.setPages(new CBViewHolderCreator()
            {
                @Override
                public Object createHolder()
                {
                    return new NetworkImageHolderView();
                }
            }, list);
        }
    }

    /**
     * Removing the listener here stops location callbacks once the bound views have been cleared
     * by unbind.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        if (unbinder != null)
        {
            unbinder.unbind();
        }
        TencentLocationManager.getInstance(activity).removeUpdates(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        //开始轮播
        vp_item_goods_img.startTurning(3000);
    }

    // 停止自动翻页
    @Override
    public void onPause()
    {
        super.onPause();
        //stopTurning
        vp_item_goods_img.stopTurning();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Required by ClickReceiveInterFace; it does nothing here.
     */
    @Override
    public void setClick(String id, String type)
    {

    }

    @Override
    public void onClick(View v)
    {
        // One Intent is built first and each case sets its target; ids with no case, and an empty
        // search, start nothing.
        Intent intent = new Intent();
        switch (v.getId())
        {
            // R.id.location is the title-bar label and needs a location fix; R.id.location_tc is
            // the header image, which opens DrawActivity with no check.
            case R.id.location:
                if (mLocation != null)
                {
                    intent.setClass(activity, ShopLocationActivity.class);
                    intent.putExtra("mCityCode", mCityCode);
                    startActivity(intent);
                }
                else
                {
                    T.showShort("未获取到当前位置信息");
                }

                break;
            case R.id.location_tc:
                intent.setClass(activity, DrawActivity.class);
                startActivity(intent);
                break;
            case R.id.rush_image:
                intent.setClass(activity, FlashSaleActivity.class);
                startActivity(intent);
                break;
            //兑换
            case R.id.tab1:
                intent.setClass(activity, ExchangeListActivity.class);
                startActivity(intent);
                break;
            //品牌商
            case R.id.tab2:
                intent.setClass(activity, BrandHallActivity.class);
                startActivity(intent);
                break;
            case R.id.tab3:
                intent.setClass(activity, GoldcoinSupplementActivity.class);
                startActivity(intent);
                break;
            //我的金币
            case R.id.gold_coin:
                intent.setClass(activity, MyGoldCoinActivity.class);
                startActivity(intent);
                break;

            // Tapping the search bar does the same as the keyboard search action: it trims the
            // text, rejects an empty query, then opens the result list and clears the field.
            case R.id.search:
                String shopName = editSearch.getText().toString().trim();
                if (StringUtils.isEmpty(shopName))
                {
                    T.showShort("请输入需要搜索的商品");
                }
                else
                {
                    intent.putExtra("keywords", shopName);
                    intent.setClass(activity, SearchListActivity.class);
                    startActivity(intent);
                    editSearch.setText("");
                }
                break;
            default:

                break;
        }
    }

    /**
     * Opens the special page, passing the given id under "cid".
     */
    @Override
    public void setClickListener(String id)
    {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("cid", id);
        intent.putExtras(bundle);
        intent.setClass(activity, SnackSpecialActivity.class);
        startActivity(intent);
    }

    /**
     * An index equal to the goods count is one past the last goods item and opens the special page
     * for the group; any other index opens that goods item. Example: with 4 goods, position 4
     * opens SnackSpecialActivity with the group id, and position 2 opens CommodityDetailsActivity
     * with the third item's id.
     */
    @Override
    public void setHClickListener(int position, ShopHomeBean.DataBean.GoodsBeanX list)
    {
        //专场商品数量角标和服务器返回的size一样确定跳转专场，否则跳转到商品详情
        if (position == list.getGoods().size())
        {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            String id = list.getId();
            bundle.putString("cid", id);
            intent.putExtras(bundle);
            intent.setClass(activity, SnackSpecialActivity.class);
            startActivity(intent);
        }
        else
        {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            String id = list.getGoods().get(position).getId();
            bundle.putString("id", id);
            intent.putExtras(bundle);
            intent.setClass(activity, CommodityDetailsActivity.class);
            startActivity(intent);
        }
    }

    //-----------------------腾讯sdk------------------------------
    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason)
    {
        XLog.i("LOCATION" + location);
        // Only ERROR_OK is handled; any other error is logged and the previous coordinates,
        // location and city code are kept.
        if (error == TencentLocation.ERROR_OK)
        {
            // 定位成功
            Log.v("this", "定位成功！");
            // Stored before the null check, so a null location with ERROR_OK also clears
            // mLocation.
            mLocation = location;
            if (location != null)
            {
                latitude = location.getLatitude() ;
                longitude = location.getLongitude() ;
                //当前定位的位置
                String address = location.getAddress();
                //当前定位城市
                String city = location.getCity();
                if (txLocation != null)
                {
                    // One fixed city name gives its own station label, and every other city shows
                    // the national label.
                    if (city.equals("西安市"))
                    {
                        txLocation.setText("西安站");
                    }
                    else
                    {
                        txLocation.setText("全国站");
                    }
                }
                //遍历城市匹配对应的城市id
                for (int i = 0; i < provinceList.size(); i++)
                {
                    ArrayList<CityBean> cityList = provinceList.get(i).getCityList();
                    for (int j = 0; j < cityList.size(); j++)
                    {
                        //拿到城市的code
                        if (cityList.get(j).getName().equals(location.getCity())  )
                        {
                            mCityCode = cityList.get(j).getId();
                        }
                    }
                }
                XLog.i("商城首页当前经纬度：" + "-----" + "纬度："
                        + latitude + "经度：" + longitude + "地址"
                        + address+"城市编码" + mCityCode +"城市名称" + city );
                //请求网络
                if (locationSuccess)
                {
                    requestShopInfo();
                    locationSuccess = false;
                }

            }

        }
        else
        {
            Log.v("this", "定位失败！");
        }
    }

    /**
     * Required by TencentLocationListener; status changes are ignored.
     */
    @Override
    public void onStatusUpdate(String name, int status, String desc)
    {

    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
    }

}
