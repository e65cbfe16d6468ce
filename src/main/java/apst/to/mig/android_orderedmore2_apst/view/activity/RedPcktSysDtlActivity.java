/*
 * Shows the detail screen of a red packet: its amount, up to ten participant avatars, and an image
 * gallery where a ViewPager and a horizontal thumbnail RecyclerView stay on the same index. It
 * binds to RedPacketService when data loads, and the binder arrives later through MyService. With
 * extra "activity" equal to 0 the bundled OpenRedPacketBean fills the screen and a one-second
 * Handler countdown blocks Back and then claims the packet through the service. Any other value
 * makes the screen load details from "/redbag/detail" instead, with Back allowed at once. It also
 * holds code that binds a TTNativeAd view and tracks its download state.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.bean.OpenRedPacketBean;
import apst.to.mig.android_orderedmore2_apst.bean.ReceiveSystemClickBean;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.MyAdapter;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.ViewpagerAdapter;
import apst.to.mig.android_orderedmore2_apst.service.RedPacketService;
import apst.to.mig.android_orderedmore2_apst.utils.GlideUtils;
import apst.to.mig.android_orderedmore2_apst.utils.LogUtils;
import apst.to.mig.android_orderedmore2_apst.utils.SPUtils;
import apst.to.mig.android_orderedmore2_apst.utils.TToast;
import apst.to.mig.android_orderedmore2_apst.utils.ToastUtils;
import apst.to.mig.android_orderedmore2_apst.view.view.BottomScrollView;

import butterknife.BindView;

import com.androidquery.callback.AQuery2;
import com.ba.se.mvp.base.gson.GsonUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

/**
 * Registered as the thumbnail adapter's item listener, as the click listener for rl_get and the
 * title bar, and as the scroll view's bottom listener.
 */
public class RedPcktSysDtlActivity extends BaseActivity implements MyAdapter.MyItemClick, View.OnClickListener, BottomScrollView.OnScrollToBottomListener {
    private TTAdNative mTTAdNative;
    @BindView(R.id.ad_container)
    LinearLayout adContainer;
    @BindView(R.id.cotent)
    TextView cotent;
    @BindView(R.id.scrollview)
    BottomScrollView scrollview;
    @BindView(R.id.source)
    TextView source;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.bannerContainer)
    FrameLayout bannerContainer;
    @BindView(R.id.express_ad_container)
    LinearLayout expressAdContainer;
    @BindView(R.id.ad_container12)
    LinearLayout adContainer12;
    @BindView(R.id.express_ad_container12)
    LinearLayout expressAdContainer12;
    @BindView(R.id.tv_native1)
    TextView tvNative1;
    @BindView(R.id.tv_native2)
    TextView tvNative2;
    @BindView(R.id.iv_native1)
    ImageView ivNative1;
    @BindView(R.id.iv_native2)
    ImageView ivNative2;
    @BindView(R.id.iv_native3)
    ImageView ivNative3;
    @BindView(R.id.tv_native112)
    TextView tvNative112;
    @BindView(R.id.tv_native212)
    TextView tvNative212;
    @BindView(R.id.iv_native112)
    ImageView ivNative112;
    @BindView(R.id.iv_native212)
    ImageView ivNative212;
    @BindView(R.id.iv_native312)
    ImageView ivNative312;
    @BindView(R.id.tv_headline)
    TextView tvHeadline;
    @BindView(R.id.tv_headline12)
    TextView tvHeadline12;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.text)
    TextView time;
    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.finish)
    RelativeLayout finish;
    @BindView(R.id.rl_)
    RelativeLayout rl;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.ll_)
    LinearLayout ll;
    @BindView(R.id.rl_get)
    RelativeLayout rlGet;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.image_line)
    ImageView imageLine;
    @BindView(R.id.containertt2)
    FrameLayout containertt2;
    @BindView(R.id.tltle1)
    RelativeLayout tltle1;
    @BindView(R.id.rl_peole)
    LinearLayout rlPeole;
    @BindView(R.id.rl_peole1)
    RelativeLayout rlPeole1;
    @BindView(R.id.rl_recycler)
    RelativeLayout rlRecycler;

    private LinearLayoutManager layoutManager;
    private List<String> littleList = new ArrayList<>();
    private List<String> bigList = new ArrayList<>();
    private MyService connection;
    /**
     * Stays null until onServiceConnected runs after bindService in initData; the countdown's
     * claim step dereferences it about six seconds after binding.
     */
    private RedPacketService.MyBinder service;
    private int position = 0;
    /**
     * Seconds left before the screen may be left; it starts at 5, and 0 means Back and the title
     * bar close the screen.
     */
    private int recLen = 5;
    /**
     * The value onKeyDown returns for Back; true consumes the key while the countdown is still
     * running.
     */
    private boolean keyBack = true;
    /**
     * Passed to the claim request; replaced by the bean's from_id on the self-opened path.
     */
    private String from_id = "no";
    /**
     * Read from the "from_id" extra and passed to the claim request; a successful detail response
     * sets it to "no".
     */
    private String isHave;
    private AQuery2 mAQuery;
    private Button mCreativeButton;
    private int fromActivity;
    /**
     * Paging touch slop in pixels, used by the pager's touch listener to tell a tap from a drag.
     */
    private int mTouchSlop;
    /**
     * Target of both the pager tap and rl_get; it is opened only when non-empty and containing
     * "http".
     */
    private String moreLink;
    private MyAdapter myAdapter;
    private boolean isScrollToBotton = true;
    /**
     * Set to true only on the self-opened path; the countdown's last tick claims the packet when
     * it is set and shows a failure toast otherwise.
     */
    private boolean isRequest = false;
    private String sign;
    private String type;
    private String id;
    private Rect rect;
    private int flag;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.iv5)
    ImageView iv5;
    @BindView(R.id.iv6)
    ImageView iv6;
    @BindView(R.id.iv7)
    ImageView iv7;
    @BindView(R.id.iv8)
    ImageView iv8;
    @BindView(R.id.iv9)
    ImageView iv9;
    @BindView(R.id.iv10)
    ImageView iv10;
    @BindView(R.id.iv_goln_icon)
    ImageView ivGolnIcon;
    private String link;
    private String linkTow;
    /**
     * Avatar slots iv1 to iv10 in that order, so index j of an avatar list maps to view iv(j+1).
     */
    private ArrayList<ImageView> imgList = new ArrayList<>();

    Handler handler = new Handler();
    /**
     * Each run moves the countdown one step and reposts itself a second later until a run finds
     * recLen at 0. Starting from 5 with the first run one second after initData, runs at 1 to 4
     * seconds show 4, 3, 2 and 1. The run at 5 seconds enables leaving, and the run at 6 seconds
     * sends the claim.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //倒计时结束
            if (recLen == 0) {
                if (isRequest) {
                    // Claims the packet with the sign, id, from_id, isHave and type taken from the
                    // bean.
                    service.requestSystemNtw(RedPcktSysDtlActivity.this, sign,String.valueOf(id), from_id,isHave, String.valueOf(type), "红包密码");
                } else {
                    ToastUtils.show(RedPcktSysDtlActivity.this, R.string.ho_lqsb);
                }
                // This branch does not repost, so the countdown stops here, and removing any
                // pending copy prevents a second claim.
                handler.removeCallbacks(runnable);
            } else {
                //使每秒减1
                recLen--;
                //在TextView上显示
                if (recLen != 0) {
                    time.setText(recLen + getString(R.string.ho_shfh));
                } else {
                    // The title bar closes the screen only from this point, and onKeyDown now lets
                    // Back through because recLen is 0.
                    tltle1.setOnClickListener(RedPcktSysDtlActivity.this);
                    keyBack = false;
                    time.setText(getResources().getString(R.string.ho_fh));
                }
                //每1000ms调用一次
                handler.postDelayed(this, 1000);
            }
        }
    };


    @Override
    public int getLayout() {
        return R.layout.activity_red_pckt_sys_dtl;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initView() {
        ViewConfiguration viewConfiguration = ViewConfiguration.get(this);
        // The paging variant of the slop, scaled for screen density.
        mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(viewConfiguration);

        SPUtils.getInstance().getVisiable();
        initMyView();
    }

    private void initMyView() {
        // The thumbnail strip scrolls sideways beneath the pager.
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // Starts the scroll view at its top.
        scrollview.fullScroll(View.FOCUS_UP);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the thumbnail strip in step with a swipe by scrolling it to the same index
                // and highlighting that item. myAdapter is always created before the pager
                // adapter, so it exists when this runs.
                position = i;
                recyclerView.smoothScrollToPosition(position);
                myAdapter.setBg(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Opens moreLink when the pager is tapped rather than swiped.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            float x = 0;
            float y = 0;
            int touchFlag = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchFlag = 0;
                        x = event.getX();
                        y = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float xDiff = Math.abs(event.getX() - x);
                        float yDiff = Math.abs(event.getY() - y);
                        // Each move is judged against the down point, so the last move before
                        // release decides the outcome. With a slop of 16, a horizontal move of 20
                        // counts as a drag, as does x 5 with y 10 because the motion is mostly
                        // vertical. x 5 with y 2 still counts as a tap.
                        if (xDiff >= mTouchSlop || xDiff < yDiff) {
                            touchFlag = -1;
                        } else {
                            touchFlag = 0;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Only a tap on a link containing "http" opens the browser.
                        if ((touchFlag == 0) && !TextUtils.isEmpty(moreLink) && moreLink.contains("http")) {
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(moreLink));//Url 就是你要打开的网址
                            intent.setAction(Intent.ACTION_VIEW);
                            startActivity(intent); //启动浏览器
                        }
                        break;
                }

                // Returning false leaves the event to the ViewPager, so swiping still works.
                return false;
            }
        });
        scrollview.setScrollToBottomListener(this);
    }

    @Override
    public void initData() {
        // Fills imgList with iv1 to iv10 in order by looking up each id by name, because loop
        // indexes 1 to 10 map to those names.
        int length = 11;
        for (int i = 1; i < length; i++) {
            //使用getResources().getIdentifier()方法获得资源语法：getIdentifier("资源名", "资源类型", "包名"),最常用的就是这个方法了。    第三个参数代表包名， 包名
            // 写当前项目的包名。对应项目的 manifest文件中的 package的值。
            int id = getResources().getIdentifier("iv" + i, "id", getPackageName());
            ImageView imageView = (ImageView) rlPeole1.findViewById(id);
            imgList.add(imageView);
        }
        mAQuery = new AQuery2(this);
        connection = new MyService();
        Intent intent = new Intent(this, RedPacketService.class);
        // BIND_AUTO_CREATE starts the service if needed; the binder is delivered asynchronously to
        // MyService.
        bindService(intent, connection, BIND_AUTO_CREATE);
        Bundle bundle = getIntent().getExtras();
        // The extras must carry an int "activity"; 0 selects the self-opened path and any other
        // value selects the dynamic path.
        fromActivity = (int) bundle.get("activity");
        if (fromActivity == 0) {
            //自己开的红包
            handler.postDelayed(runnable, 1000);
            isHave = (String) bundle.get("from_id");
            keyBack = true;
            isRequest = true;
            OpenRedPacketBean object = (OpenRedPacketBean) bundle.getSerializable("bean");
            if (object != null) {
                if (object.getData() != null) {
                    OpenRedPacketBean.DataBean beanData = object.getData();
                    sign = beanData.getSign();
                    type = beanData.getType();
                    from_id = beanData.getFrom_id();
                    int id = beanData.getId();
                    // Stored as a string because the claim request takes the id in that form.
                    this.id = String.valueOf(id);
                    setRedPcktData(beanData);
                }
            }
        } else {
            //从红包动态进入
            time.setText(getResources().getString(R.string.ho_fh));
            keyBack = false;
            recLen = 0;
            tltle1.setOnClickListener(this);
            String id = (String) bundle.get("id");
            type = (String) bundle.get("type");
            int way = (int) bundle.get("way");
            isHave = (String) bundle.get("from_id");
            requestRedDynamic(id, type, way);
        }
    }


    /**
     * Shows the amount when it is non-empty, with the gold icon also shown for types "4" and "8".
     * Avatars are shown only for a non-empty list. The images are appended to both gallery lists,
     * and then the thumbnail and pager adapters are built over them in that order.
     */
    private void setRedPcktData(OpenRedPacketBean.DataBean beanData) {
        if (!StringUtils.isEmpty(beanData.getMoney())) {
            if (type.equals("4") || type.equals("8")) {
                ivGolnIcon.setVisibility(View.VISIBLE);
                money.setText(String.valueOf(beanData.getMoney()));
            } else {
                money.setText(String.valueOf(beanData.getMoney()));
            }
        }
        if (beanData.getUser_img_list() != null) {
            if (beanData.getUser_img_list().size() != 0) {
                //用户头像
                setImagePhoto(beanData.getUser_img_list());
            }
        }
        // Used by both the pager tap and the rl_get click.
        moreLink = beanData.getLink();
        List<String> img_arr = beanData.getImg_arr();
        if (img_arr.size() != 0) {
            littleList.addAll(img_arr);
            bigList.addAll(img_arr);
        }
        //图片列表
        myAdapter = new MyAdapter(this, littleList);
        recyclerView.setAdapter(myAdapter);
        myAdapter.setClickListener(RedPcktSysDtlActivity.this);
        ViewpagerAdapter adapter = new ViewpagerAdapter(this, bigList);
        viewPager.setAdapter(adapter);
    }

    /**
     * Posts id and type to "/redbag/detail". Only types 1, 2 and 8 are parsed, and only a response
     * code of 200 updates the screen; other responses are just logged.
     */
    private void requestRedDynamic(String id, String type, int way) {
        String url = "/redbag/detail";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("id", id);
        requestParam.putStr("type", type);
        HashMap<String, Object> paramMap = requestParam.getMap();
        OkHttpHelper.getInstance().post_(this, url, paramMap, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, final String data) {
                LogUtils.e(data);
                // type here is the parameter, which shadows the field but holds the same value,
                // and it must be numeric for parseInt.
                if (Integer.parseInt(type) == 1 || Integer.parseInt(type) == 8 || Integer.parseInt(type) == 2) {
                    ReceiveSystemClickBean receiveSysBean = GsonUtils.gsonFrom(data, ReceiveSystemClickBean.class);
                    if (receiveSysBean.getCode() == 200) {
                        isHave = "no";
                        ReceiveSystemClickBean.DataBean dataBean = receiveSysBean.getData();
                        //新用户头像
                        setImageSysPhoto(dataBean.getUser_img_list());
                        List<String> list = dataBean.getImg_arr();
                        if (list.size() != 0) {
                            littleList.addAll(list);
                            bigList.addAll(list);
                        }
                        // Builds the thumbnail adapter before the pager adapter so that
                        // onPageSelected can highlight items through it.
                        myAdapter = new MyAdapter(RedPcktSysDtlActivity.this, littleList);
                        recyclerView.setAdapter(myAdapter);
                        myAdapter.setClickListener(RedPcktSysDtlActivity.this);
                        ViewpagerAdapter adapter = new ViewpagerAdapter(RedPcktSysDtlActivity.this, bigList);
                        viewPager.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onError(Response response, String errorMsg) {
                ToastUtils.show(RedPcktSysDtlActivity.this, errorMsg);
            }
        });
    }

    /**
     * Keys other than Back take the default path. Back finishes the screen once recLen is 0 or
     * less. Otherwise it shows the seconds left, for example "3" followed by the ho_mhktc text,
     * and returns true to consume the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (recLen <= 0) {
            keyBack = false;
            finish();
        } else {
            ToastUtils.show(this, recLen + getString(R.string.ho_mhktc));
            keyBack = true;
        }
        return keyBack;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A tick still counting would write to the unbound views; the last one only claims the
        // packet, which must still be sent when the screen is left as soon as it may be.
        if (recLen > 0) {
            handler.removeCallbacks(runnable);
        }
        // Matches the bindService call in initData.
        unbindService(connection);
        LogUtils.e("生命周期方法RedPcktSysDtlActivityonDestroy");
    }

    @Override
    public void onClick(View v) {
        // rl_get is registered in initListener, while tltle1 becomes clickable only when the
        // countdown ends or on the dynamic path.
        switch (v.getId()) {
            case R.id.rl_get:
                if (!TextUtils.isEmpty(moreLink) && moreLink.contains("http")) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(moreLink));//Url 就是你要打开的网址
                    intent.setAction(Intent.ACTION_VIEW);
                    startActivity(intent); //启动浏览器
                }
                break;
            case R.id.tltle1:
                finish();
                break;
        }
    }

    @Override
    public void onScrollToBottom() {
        // Clears the flag the first time the bottom is reached; later calls change nothing.
        if (isScrollToBotton) {
            isScrollToBotton = false;
        }
    }

    @Override
    public void onNotScrollToBottom() {

    }

    @Override
    public void initListener() {
        rlGet.setOnClickListener(this);
    }


    /**
     * Moving the pager triggers onPageSelected, which in turn scrolls and highlights the thumbnail
     * strip.
     */
    @Override
    public void setOnItemClick(int index, ImageView image) {
        viewPager.setCurrentItem(index);
    }

    /**
     * Reveals and loads one circular avatar per URL into slots in order, so three URLs show iv1 to
     * iv3. Null or empty entries leave their slot hidden. A list longer than the ten slots shows
     * nothing at all.
     */
    private void setImageSysPhoto(List<String> user_img_list) {
        if (user_img_list.size() > 0) {
            if (user_img_list.size() <= imgList.size()) {
                for (int j = 0; j < user_img_list.size(); j++) {
                    if (user_img_list.get(j) != null) {
                        if (!StringUtils.isEmpty(user_img_list.get(j))) {
                            ImageView imageView = imgList.get(j);
                            imageView.setVisibility(View.VISIBLE);
                            GlideUtils.intoCircular(this, user_img_list.get(j), imageView);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same slot filling as setImageSysPhoto, used for the bean on the self-opened path.
     */
    private void setImagePhoto(List<String> user_img_list) {
        if (user_img_list.size() > 0) {
            if (user_img_list.size() <= imgList.size()) {
                for (int j = 0; j < user_img_list.size(); j++) {
                    if (user_img_list.get(j) != null) {
                        if (!StringUtils.isEmpty(user_img_list.get(j))) {
                            ImageView imageView = imgList.get(j);
                            imageView.setVisibility(View.VISIBLE);
                            GlideUtils.intoCircular(this, user_img_list.get(j), imageView);
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds a native ad to an inflated ad view, loading the first valid image through AQuery. It
     * configures the creative button by interaction type: 2 and 3 hide it with a details label, 4
     * hides it and attaches the download listener, 5 shows a call label, and any other type hides
     * it and shows a toast. It then registers the whole view as clickable, the button as the
     * creative view, and the dislike image.
     */
    private void setAdData(View convertView, TTNativeAd ad) {
        ImageView ivDislike = convertView.findViewById(R.id.img_native_dislike);
        if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
            TTImage image = ad.getImageList().get(0);
            if (image != null && image.isValid()) {
                mAQuery.id(convertView.findViewById(R.id.iv_native_image)).image(image.getImageUrl());
            }
        }
        ad.getIcon();
        mCreativeButton = convertView.findViewById(R.id.btn_native_creative);
        int interactionType = ad.getInteractionType();
        switch (interactionType) {
            case 2:
            case 3:
                mCreativeButton.setVisibility(View.GONE);
                mCreativeButton.setText("查看详情");
                break;
            case 4:
                ad.setActivityForDownloadApp(this);
                mCreativeButton.setVisibility(View.GONE);
                ad.setDownloadListener(mDownloadListener);
                break;
            case 5:
                mCreativeButton.setVisibility(View.VISIBLE);
                mCreativeButton.setText("立即拨打");
                break;
            default:
                mCreativeButton.setVisibility(View.GONE);
                TToast.show(this, "交互类型异常");
        }
        //可以被点击的view, 也可以把convertView放进去意味item可被点击
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(convertView);
        //触发创意广告的view（点击下载或拨打电话）
        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(mCreativeButton);

        //注册视图元素与广告交互逻辑
        ad.registerViewForInteraction((ViewGroup) convertView, clickViewList, creativeViewList,
                ivDislike, new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                        // 点击回调
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                        // 进行下载或者电话等动作回调
                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                        // 展示回调
                    }
                });
    }

    /**
     * Saves the binder in service when the connection is made; the disconnect callback leaves it
     * untouched.
     */
    private class MyService implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = (RedPacketService.MyBinder) binder;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    /**
     * Rewrites the creative button's text for each download state; each callback checks for null
     * because the button is assigned only in setAdData.
     */
    private final TTAppDownloadListener mDownloadListener = new TTAppDownloadListener() {
        @Override
        public void onIdle() {
            if (mCreativeButton != null) {
                mCreativeButton.setText("开始下载");
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                // A total of zero or less shows 0 rather than dividing by it.
                if (totalBytes <= 0L) {
                    mCreativeButton.setText("下载中 percent: 0");
                } else {
                    // Uses long integer division, so 50 of 200 bytes shows 25 and fractions are
                    // dropped.
                    mCreativeButton.setText("下载中 percent: " + (currBytes * 100 / totalBytes));
                }
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                mCreativeButton.setText("下载暂停 percent: " + (currBytes * 100 / totalBytes));
            }
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                mCreativeButton.setText("重新下载");
            }
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            if (mCreativeButton != null) {
                mCreativeButton.setText("点击打开");
            }
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                mCreativeButton.setText("点击安装");
            }
        }
    };


}
