/*
 * Runs the home red-packet map screen: a map centred on the user's location, one marker per nearby
 * packet, a dialog to open a packet, a live chat strip fed by a socket service, and an install
 * flow for a downloaded APK. The first successful location fix triggers requestRedPacketsList. Its
 * response fills the balance and stamina views, then setLoadData and addCustomMarkersToMap keep
 * the packets inside the server's radius and place their markers. Tapping a marker records it and
 * opens showDialog; the open button goes through onClick to openRedPacked, which removes the
 * marker and starts a detail screen on success. Socket text arrives as a broadcast, is relayed to
 * MyHandler and shown in the strip and the list dialog, while sending goes through a confirm
 * dialog and an HTTP push. Sticky EventBus messages from other screens update shared fields such
 * as user_nums, ad_money and current_num.
 */
package apst.to.mig.android_orderedmore2_apst.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Movie;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseFragment;
import apst.to.mig.android_orderedmore2_apst.MyApplication;
import apst.to.mig.android_orderedmore2_apst.bean.BasicConfigBean;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.bean.MarkerSign;
import apst.to.mig.android_orderedmore2_apst.bean.Markerbean;
import apst.to.mig.android_orderedmore2_apst.bean.MessageEvents;
import apst.to.mig.android_orderedmore2_apst.bean.NewUserInfoBean;
import apst.to.mig.android_orderedmore2_apst.bean.OpenRedPacketBean;
import apst.to.mig.android_orderedmore2_apst.bean.RuleBean;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.realm.RealmHelper;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.HomeDoubleGridAdapter;
import apst.to.mig.android_orderedmore2_apst.service.JesusChristTimeService;
import apst.to.mig.android_orderedmore2_apst.service.RainTimeService;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.RedPacketListBean;
import apst.to.mig.android_orderedmore2_apst.socket.NationalNewsAdapter;
import apst.to.mig.android_orderedmore2_apst.socket.bean.ContentJsonBean;
import apst.to.mig.android_orderedmore2_apst.socket.bean.HeartBeatJsonBean;
import apst.to.mig.android_orderedmore2_apst.socket.bean.NationalNewsBean;
import apst.to.mig.android_orderedmore2_apst.socket.bean.NationlNewsPushBean;
import apst.to.mig.android_orderedmore2_apst.socket.service.SocketService;
import apst.to.mig.android_orderedmore2_apst.utils.CountDownTimer;
import apst.to.mig.android_orderedmore2_apst.utils.CustomDialog;
import apst.to.mig.android_orderedmore2_apst.utils.CustomNewDialog;
import apst.to.mig.android_orderedmore2_apst.utils.GlideCircleTransform;
import apst.to.mig.android_orderedmore2_apst.utils.GlideUtils;
import apst.to.mig.android_orderedmore2_apst.utils.LoadingDialog;
import apst.to.mig.android_orderedmore2_apst.utils.LogUtils;
import apst.to.mig.android_orderedmore2_apst.utils.MapSortDemo;
import apst.to.mig.android_orderedmore2_apst.utils.MyBitmapUtil;
import apst.to.mig.android_orderedmore2_apst.utils.MyDateUtils;
import apst.to.mig.android_orderedmore2_apst.utils.MyToastUtils;
import apst.to.mig.android_orderedmore2_apst.utils.RotateYAnimation;
import apst.to.mig.android_orderedmore2_apst.utils.SPUtils;
import apst.to.mig.android_orderedmore2_apst.utils.ShardPUtils;
import apst.to.mig.android_orderedmore2_apst.utils.Softkeyboardlistener;
import apst.to.mig.android_orderedmore2_apst.utils.SystemUtil;
import apst.to.mig.android_orderedmore2_apst.utils.T;
import apst.to.mig.android_orderedmore2_apst.utils.ToastUtils;
import apst.to.mig.android_orderedmore2_apst.utils.Utils;
import apst.to.mig.android_orderedmore2_apst.utils.logandtoast.XLog;
import apst.to.mig.android_orderedmore2_apst.view.DownLoadDiaLog;
import apst.to.mig.android_orderedmore2_apst.view.activity.DiamondMallActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.NoticeActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.RedEnvelopedRainActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.RedPcktDtlActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.RedPcktSysDtlActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.VipRightsActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.WithdrawalActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.view.BroadActivity;
import apst.to.mig.android_orderedmore2_apst.view.view.TextChangedListener;
import apst.to.mig.android_orderedmore2_apst.view.view.ViewUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.androidquery.callback.AQuery2;
import com.ba.se.mvp.base.gson.GsonUtils;
import com.baidu.mobads.AdView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.google.gson.Gson;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.StringUtil;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mapsdk.raster.model.BitmapDescriptor;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;
import com.tencent.tencentmap.mapsdk.map.UiSettings;

import io.realm.Realm;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 红包Fragment
 * 主页面
 */
public class RedPcktFragment extends BaseFragment implements View.OnClickListener, DialogInterface.OnKeyListener, TencentLocationListener {
    /**
     * Request code checked in onRequestPermissionsResult; when this permission is denied the
     * fragment only shows a toast.
     */
    private static final int BAIDU_READ_PHONE_STATE = 100;
    public static Map<Integer, Boolean> maps;
    //控制红包范围
    private static int CENTER_DISTANCE = 2000;// 设置红包的范围
    @BindView(apst.to.mig.R.id.yingxb)
    ImageView yingxb;
    @BindView(apst.to.mig.R.id.rel_redMoney)
    LinearLayout relRedMoney;
    /**
     * Both coordinates stay 0.0 until a successful fix; requestRedPacketsList treats 0.0 in either
     * one as having no location and sends nothing.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;
    @BindView(apst.to.mig.R.id.map)
    MapView map;
    private MapView mMapView;
    @BindView(apst.to.mig.R.id.rl)
    RelativeLayout rl;
    @BindView(apst.to.mig.R.id.home_gif)
    RelativeLayout homeGif;
    @BindView(apst.to.mig.R.id.refresh)
    ImageView refresh;
    @BindView(apst.to.mig.R.id.rl_bj)
    RelativeLayout rlBj;
    @BindView(apst.to.mig.R.id.sysHorn)
    TextView txSysHorn;
    /**
     * Last parsed packet-list response; initProgress and the title_recharge event read stamina
     * from it, so initProgress must run only after this is set and has data.
     */
    private RedPacketListBean listBean;
    /**
     * Raw packet list from the latest response that carried data; setLoadData copies it into
     * listBeanNewData before filtering.
     */
    private List<RedPacketListBean.DataBean.ListBean> listBeanData;
    private String gold;
    private ImageView openRed;
    private ImageView open;
    /**
     * These fields, with redType and redId, describe the packet in the open dialog: showDialog
     * fills them and openRedPacked sends them. redType is also overwritten per packet while
     * markers are built, because customizeMarkerIcon reads it.
     */
    private String redLatitude;
    private String redLongitude;
    private int redType;
    private int redId;
    private Dialog dialog;
    private Dialog redDialog;
    private static final String TAG = "GDTUNIONDEMO_SDK";
    private FrameLayout container;
    private AnimatorSet mRightOutSet;
    private AnimatorSet mLeftInSet;
    private RotateYAnimation animation;
    private TencentMap tencentMap;
    private BasicConfigBean basicConfigBean;
    private AQuery2 mAQuery;
    private boolean isFirstLoc = true;
    /**
     * Marker the user tapped; openRedPacked hides and removes it once the server accepts the open.
     */
    private Marker openedMarker;
    private MarkerOptions markerOptions;
    private NativeExpressAD nativeExpressAD;
    private NativeExpressADView nativeExpressADView;
    private AdView adView;
    private TTAdNative mTTAdNative;
    private String ad_money;
    private CustomDialog customDialog;
    private CustomNewDialog customNewDialog;
    private CustomDialog isLotteryDialog;
    File newFile;
    private int progressUpdata;
    private MyToastUtils toastUtils;
    private RealmHelper mRealmHelper;
    private Realm mRealm;
    private MyBitmapUtil bitmapUtil;
    private Bitmap bitmap1;
    private Movie movie;
    private LatLng latLng;
    @BindView(apst.to.mig.R.id.strength)
    TextView strength;
    /**
     * Remaining stamina shown in strength; onClick refuses to open a packet when this is 0.
     */
    private int current_num;
    private BasicConfigBean myBasicConfigBean;
    private int titleLevel;
    private String strtime;
    private String endTime;
    /**
     * Total stamina shown next to the remaining count; get_count and title_recharge events also
     * read or set it.
     */
    private int enough_num;
    private Dialog intrestDialog;
    private Bitmap bitmaps;
    @BindView(apst.to.mig.R.id.big_image)
    ImageView bigImage;
    @BindView(apst.to.mig.R.id.iv_image)
    ImageView ivImage;
    @BindView(apst.to.mig.R.id.tv_qian_allNum)
    TextView tvQianAllNum;
    @BindView(apst.to.mig.R.id.ll1)
    LinearLayout ll1;
    @BindView(apst.to.mig.R.id.ll_)
    LinearLayout ll;
    @BindView(apst.to.mig.R.id.tv_h)
    TextView tvH;
    @BindView(apst.to.mig.R.id.tv_z)
    TextView tvZ;
    @BindView(apst.to.mig.R.id.tv_xi)
    TextView tvXi;
    @BindView(apst.to.mig.R.id.tv_l)
    TextView tvL;
    private String nickName;
    static int SUCCESS = 112;
    static int FAILED = 113;
    private String headimgurl;
    private boolean keyDown;
    private WebSettings settings;
    @BindView(apst.to.mig.R.id.rltow)
    RelativeLayout rltow;
    private Button mCreativeButton;
    private String mVip_end_timeEvent;
    private int mLevel;
    @BindView(apst.to.mig.R.id.tv_toDay_redMoney)
    TextView tvToDayRedMoney;
    @BindView(apst.to.mig.R.id.rel_q)
    RelativeLayout relQ;
    @BindView(apst.to.mig.R.id.tixian_money)
    TextView tixianMoney;
    @BindView(apst.to.mig.R.id.lin_th)
    LinearLayout linTh;
    private String user_nums;
    @BindView(apst.to.mig.R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(apst.to.mig.R.id.rel_vipRecharge)
    RelativeLayout relVipRecharge;
    private String localUrl;
    private String open_rain;
    private int fromId;
    private int index = 0;
    private int resumeNum = 0;
    /**
     * Stays 0 until getNewUserInfo gets a successful response. The packet-list callbacks call
     * getNewUserInfo only while it is 0, so failures keep retrying and the first success stops
     * further profile requests.
     */
    private int showNom = 0;
    private int yuTime = 0;
    @BindView(apst.to.mig.R.id.filpper_system)
    ViewFlipper filpperSystem;
    private int rainNum = 0;
    /**
     * True until the first successful fix; onLocationChanged clears it so later fixes update
     * coordinates without reloading the list.
     */
    private boolean locationSuccess = true;
    private int showToast = 0;
    @BindView(apst.to.mig.R.id.contents)
    RelativeLayout contents;
    @BindView(apst.to.mig.R.id.iv_icon)
    ImageView ivIcon;
    @BindView(apst.to.mig.R.id.iv_news_button)
    ImageView ivNewsButton;
    @BindView(apst.to.mig.R.id.rl_socket_news)
    RelativeLayout rlSocketNews;
    @BindView(apst.to.mig.R.id.user_name)
    TextView userName;
    @BindView(apst.to.mig.R.id.user_content)
    TextView userContent;
    @BindView(apst.to.mig.R.id.user_image)
    ImageView userImage;
    @BindView(apst.to.mig.R.id.nickname)
    TextView nickname;
    @BindView(apst.to.mig.R.id.broad)
    ImageView broad;
    Unbinder unbinder;
    private ListView listView;
    private int videoSendTimes;
    private EditText editSend;
    ServiceConnection conn;
    private int widthSize;
    private int densityDpi;
    private float density;
    private Boolean isVisibleToUser;
    private String mIconUrl;
    private String mNickName;
    private JesusChristTimeService.MyBinder jesService;
    private RainTimeService.MyBinder service;
    private RuleBean.DataBean ruleRainBean;
    private HomeDoubleGridAdapter doubleGdapter;
    private View vpItemGoodsImg;
    private boolean startFrom;
    private boolean isGetBaseSuccess = true;
    Long oldTime = new Long(0L);
    private Long timeNow = 0L;
    private ArrayList<String> timeList = new ArrayList<>();
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    private List<JsonBeanRecycler> messageList = new ArrayList<>();
    private boolean isHomeShow = false;
    private boolean isRefresh = true;
    private boolean isShowFragment = true;
    private boolean isFragment = true;
    private CountDownTimer timerNoMinute;
    private CountDownTimer timerYuMinute;
    private CountDownTimer timerYu;
    private long jesDate;
    private int cash = 1;
    private CountDownTimer jesCountDownTimer;
    private int golnNum = 2;
    /**
     * Guards registerReceiver so bindReceiver can be called again on reconnect without registering
     * the same receiver twice; onDestroy unregisters it and resets the flag.
     */
    private boolean isRejester = false;
    private MyBroadcastReceiver myBroadcastReceiver = new MyBroadcastReceiver();
    private SocketService socketService;
    private ServiceConnection sc;
    /**
     * Created while the fragment is constructed, so it uses that thread's looper, the main thread
     * for a fragment; MyBroadcastReceiver posts socket text here.
     */
    private final MyHandler myHandler = new MyHandler(activity);
    /**
     * Set to 1 after the first "second" reconnect event, so that event reopens the send
     * confirmation once only.
     */
    private int reconnectNum;
    /**
     * Counts send attempts made while socketService is null; only the attempt made at 0 restarts
     * the service. A received "say" message resets it.
     */
    private int connectNum = 0;
    private List<JsonBeanRecycler> jsonNewBeanList = new ArrayList<>();
    /**
     * Page number sent with the message-list request and included in its sign.
     */
    private int page = 0;
    private NationalNewsAdapter newsAdapter;
    /**
     * Text from the list response's expend field, shown in the horn labels and inserted into the
     * send confirmation message; it is "1" until a response arrives.
     */
    private String sysHorn = "1";
    /**
     * Set from the tcpClientReceiver event; the confirm dialog sends a message only while this is
     * true and shows a busy toast otherwise.
     */
    private boolean isSengMsg = false;
    @BindView(apst.to.mig.R.id.edit_tcpClientSend)
    EditText editTcpClientSend;
    @BindView(apst.to.mig.R.id.btn_tcpClientSend)
    ImageView btnTcpClientSend;
    private boolean mIsShowBack;

    /**
     * Runs on the main thread when the fragment is built there; it schedules the end-time check
     * below.
     */
    Handler handlers = new Handler();
    /** 每10秒检查一次是否已过结束时间，过了就停止检查 */
    Runnable runnables = new Runnable() {
        @Override
        public void run() {
            long nowTime = Calendar.getInstance().getTimeInMillis() / 1000L;
            int jeuseEndTime = SPUtils.getInstance().getJeuseEndTime();
            // Both sides are in seconds. Example: now 1,000,050 and stored end 1,000,000 give 50 >
            // 0, so startFrom turns false and the loop stops; at or before the end it posts itself
            // again 10 seconds later.
            if (nowTime - jeuseEndTime > 0L) {
                startFrom = false;
                handlers.removeCallbacks(runnables);
            } else {
                handlers.postDelayed(runnables, 10000L);
            }
        }
    };

    @Override
    public View initView() {

        // Returns the view inflated in onCreateView, which is null until that method has run.
        return view;
    }

    private View view;

    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the application context from Utils and no parent, not with the host
        // activity or the container passed in.
        view = View.inflate(Utils.getContext(), apst.to.mig.R.layout.red_new_packets_layout, null);
        super.onCreate(savedInstanceState);

        // The map is fetched directly here, so init can set up the map and location listener
        // before ButterKnife binds the other views.
        mMapView = view.findViewById(apst.to.mig.R.id.map);// 腾讯地图赋值
        tencentMap = mMapView.getMap();// 腾讯地图赋值
        TencentLocationRequest request = TencentLocationRequest.create();// 创建请求
        // 120000 ms is the two-minute update interval; the request level and cache flag go
        // straight to the location SDK, and init registers this fragment as the listener.
        request.setInterval(120000L).setRequestLevel(3).setAllowCache(true); // 设置2分钟 更新一次定位
        init(request);

        // Binding must happen before setClick and setClickListener, which use the bound views.
        unbinder = ButterKnife.bind(this, view);
        mRealm = Realm.getDefaultInstance();
        mRealmHelper = RealmHelper.getRealmHelper(activity);

        setClick();
        // Unregistered in onDestroy; because onMoonEvent takes sticky events, the most recent
        // sticky MessageEvents posted before this call is delivered right away.
        EventBus.getDefault().register(this);
        mAQuery = new AQuery2(activity);

        //获取手机屏幕的尺寸
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Width in pixels and the density values are cached for later layout work.
        widthSize = dm.widthPixels;
        densityDpi = dm.densityDpi;
        density = dm.density;
        //绑定服务
        conn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        // location is assigned only in onLocationChanged, so this branch runs on creation unless a
        // fix has already arrived.
        if (location == null) {
            LogUtils.e("当前版本信息Product Model: " +
                    android.os.Build.MODEL + "," + Build.VERSION.SDK + "," + Build.VERSION.RELEASE);
            String systemVersion = SystemUtil.getSystemVersion();
            String version = "9.0.0";
            // Utils.compareVersion compares the system version with "9.0.0"; any result other than
            // -1 leads to the GPS check.
            int i = Utils.compareVersion(systemVersion, version);
            if (i != -1) {
                /** 判断GPS 是否打开 */
                initGPS();
            }
            LogUtils.e("是否需要打开微信信息：" + i);
        }
        animation = new RotateYAnimation();
        setClickListener();
        // The socket service starts with the reconnect marker "first"; the send path restarts it
        // with "second".
        bindSocketService("first");
        bindReceiver();
        return view;
    }

    /*** 利用binderService连接服务 */
    private void bindSocketService(String reconnect) {
        // The service is started and bound only when isServiceRunning finds no running service
        // whose class name equals this string.
        boolean serviceRunning = isServiceRunning("apst.to.mig.android_orderedmore2_apst.socket.service");
        if (!serviceRunning) {
            String nickName = SPUtils.getInstance().getNickName();
            String header = SPUtils.getInstance().getHeadimgurl();
            // The service gets the stored nickname, avatar URL and reconnect marker as extras.
            Intent intent = new Intent(activity, SocketService.class);
            Bundle bundle = new Bundle();
            bundle.putString("nickName", nickName);
            bundle.putString("head_imageurl", header);
            bundle.putString("reconnect", reconnect);
            intent.putExtras(bundle);
            // Started as well as bound, so the service runs on its own lifecycle; binding only
            // supplies socketService. That field stays null until onServiceConnected, and the send
            // path treats null as not connected.
            activity.startService(intent);
            sc = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                    // The cast assumes the service returns a SocketService.SocketBinder.
                    SocketService.SocketBinder socketBinder = (SocketService.SocketBinder) iBinder;
                    socketService = socketBinder.getService();
                }

                @Override
                public void onServiceDisconnected(ComponentName componentName) {
                }
            };

            activity.bindService(intent, sc, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Returns true if any running service has a class name exactly equal to className; a null or
     * empty list from ActivityManager gives false.
     */
    private boolean isServiceRunning(String className) {
        boolean isServiceRunning = false;
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningServiceInfos = manager.getRunningServices(Integer.MAX_VALUE);
        if (runningServiceInfos == null || runningServiceInfos.size() == 0) {
            return isServiceRunning;
        }
        for (ActivityManager.RunningServiceInfo aInfo : runningServiceInfos) {
            if (className.equals(aInfo.service.getClassName())) {
                isServiceRunning = true;
            }
        }
        return isServiceRunning;
    }

    /**
     * 解析socket消息
     */
    @SuppressLint("HandlerLeak")
    private class MyHandler extends Handler {
        private WeakReference<Activity> mActivity;

        MyHandler(Activity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mActivity != null) {
                switch (msg.what) {
                    case 1:
                        Gson gson = new Gson();
                        // Spaces are stripped only from the copy used to read the message type;
                        // the content bean below is parsed from the original text, so chat text
                        // keeps its spaces.
                        jsonStr = msg.obj.toString().replace(" ", "");
                        if (jsonStr != null) {
                            //空格非正常消息，再次替换，否则会解析失败
                            String errorJson = "}{\"type\":\"ping\"}";
                            boolean contains = jsonStr.contains(errorJson);
                            if (contains) {
                                jsonStr = jsonStr.replace(errorJson, "}");
                            }
                            XLog.i("全国消息：" + jsonStr);
                            try {
                                // A parse failure throws into the empty catch below and the
                                // message is dropped; a null bean returns early.
                                HeartBeatJsonBean heartBeatBean = GsonUtils.gsonFrom(jsonStr, HeartBeatJsonBean.class);
                                if (heartBeatBean == null) {
                                    return;
                                }
                                String types = heartBeatBean.getType();
                                // Only "say" frames change the UI; login and ping frames are
                                // accepted and ignored.
                                if (types.equals("login")) {

                                } else if (types.equals("ping")) {

                                } else if (types.equals("say")) {
                                    // A received chat message shows the connection works, so the
                                    // retry counter used by showIsLotteryStart goes back to 0.
                                    connectNum = 0;
                                    rlSocketNews.setVisibility(View.VISIBLE);
                                    ContentJsonBean contentBean = GsonUtils.gsonFrom(msg.obj.toString(), ContentJsonBean.class);
                                    String content = contentBean.getContent();
                                    String headimgurl = contentBean.getHeadimgurl();
                                    String nickname = contentBean.getNickname();
                                    if (!StringUtils.isEmpty(content)) {
                                        userContent.setText(content);
                                    }
                                    if (!StringUtils.isEmpty(headimgurl)) {
                                        // The same avatar fills the small user image and the large
                                        // background, which is dimmed to half opacity.
                                        GlideUtils.intoDefault(activity, headimgurl, userImage);
                                        GlideUtils.intoDefault(activity, headimgurl, bigImage);
                                        bigImage.setAlpha(0.5f);
                                    }
                                    if (!StringUtils.isEmpty(nickname)) {
                                        userName.setText(nickname);
                                    }
                                    Log.i("解析聊天数据：", content + "\n");
                                    // newsAdapter exists only after showNationNewsDailog has run;
                                    // before that, messages update only the strip.
                                    if (newsAdapter != null) {
                                        setContentData(contentBean);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                        break;
                }
            }
        }
    }

    /** 注册广播 */
    private void bindReceiver() {
        if (isRejester) {
            return;
        }
        isRejester = true;
        // The action string must match what the socket service broadcasts and the switch in
        // MyBroadcastReceiver.
        IntentFilter intentFilter = new IntentFilter("tcpClientReceiver");
        activity.registerReceiver(myBroadcastReceiver, intentFilter);
    }

    /** 接受广播 */
    private class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String mAction = intent.getAction();
            if (mAction == null) {
                return;
            }
            switch (mAction) {
                case "tcpClientReceiver":
                    String msg = intent.getStringExtra("tcpClientReceiver");
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = msg;
                    myHandler.sendMessage(message);
                    break;
                default:
                    break;
            }
        }
    }

    private String jsonStr;

    /** 设置聊天数据 */
    private void setContentData(ContentJsonBean dataBeanList) {
        JsonBeanRecycler instance = new JsonBeanRecycler();
        instance.setTaskContent(dataBeanList.getContent());
        instance.setNickName(dataBeanList.getNickname());
        instance.setImageUrl(dataBeanList.getHeadimgurl());
        String created_at = dataBeanList.getCreated_at();
        instance.setDate(created_at);
        jsonNewBeanList.add(instance);
        newsAdapter.notifyDataSetChanged();
        listView.setSelection(newsAdapter.getCount() - 1);
    }

    /** 设置消息列表数据 */
    private void setListViewData(List<NationalNewsBean.DataBean> dataBeanList) {
        for (int i = 0; i < dataBeanList.size(); i++) {
            NationalNewsBean.DataBean dataBean = dataBeanList.get(i);
            JsonBeanRecycler instance = new JsonBeanRecycler();
            instance.setId(dataBean.getId());
            instance.setImageUrl(dataBean.getHeadimgurl());
            instance.setNickName(dataBean.getNickname());
            instance.setTaskContent(dataBean.getContent());
            String created_at = dataBean.getCreated_at();
            instance.setDate(created_at);
            jsonNewBeanList.add(instance);
        }
        newsAdapter.notifyDataSetChanged();
        listView.setSelection(newsAdapter.getCount() - 1);
    }

    /** 消息列表Dialog */
    private void showNationNewsDailog() {
        final Dialog dialogs = new Dialog(activity, apst.to.mig.R.style.ActionSheetDialogStyle);
        View inflate1 = LayoutInflater.from(activity).inflate(apst.to.mig.R.layout.news_dialog, null);
        dialogs.setContentView(inflate1);
        dialogs.setCanceledOnTouchOutside(true);
        dialogs.setCancelable(true);
        Window dialogWindow = dialogs.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 0;
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        lp.width = width;

        dialogWindow.setAttributes(lp);
        dialogs.show();

        ImageView cancle = (ImageView) inflate1.findViewById(apst.to.mig.R.id.cancle);
        editSend = (EditText) inflate1.findViewById(apst.to.mig.R.id.edit_tcpClientSend);
        ImageView btn_tcpClientSend = (ImageView) inflate1.findViewById(apst.to.mig.R.id.btn_tcpClientSend);
        TextView txSysHorn = (TextView) inflate1.findViewById(apst.to.mig.R.id.sysHorn);
        listView = (ListView) inflate1.findViewById(apst.to.mig.R.id.swipe_target);
        LinearLayout layout1 = (LinearLayout) inflate1.findViewById(apst.to.mig.R.id.contents);
        // The dialog's horn label is a local view, set from sysHorn each time the dialog opens.
        txSysHorn.setText(sysHorn);
        // The adapter must exist before requestUserAnno, whose callback writes through newsAdapter
        // and listView.
        initRecyclerView();
        requestUserAnno();
        // The send button starts dimmed with no click listener; typing enables it.
        btn_tcpClientSend.setAlpha(0.5f);

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogs.dismiss();
            }
        });

        // Non-empty text sets full opacity and attaches a send listener; cleared text removes the
        // listener and dims the button again, so empty input cannot be sent.
        editSend.addTextChangedListener(new TextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!(StringUtils.isEmpty(s))) {
                    btn_tcpClientSend.setAlpha(1f);
                    //发送消息
                    btn_tcpClientSend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String content = editSend.getText().toString().trim();
                            if (StringUtils.isEmpty(content)) {
                                T.showShort(R.string.edit_cotent);
                                return;
                            } else {
                                showIsLotteryStart(Utils.getString(R.string.point), getString(R.string.sure_pay) + sysHorn + getString(R.string.isac_msg), editSend);
                            }
                        }
                    });
                } else {
                    btn_tcpClientSend.setOnClickListener(null);
                    btn_tcpClientSend.setAlpha(0.5f);
                }
            }
        });
    }

    /**
     * Confirmation before a paid message. On OK it sends only when isSengMsg is true and
     * socketService is bound; it empties both send boxes first and requestPushAnno puts the text
     * back if the request fails.
     */
    private void showIsLotteryStart(String title, String message, EditText edit) {
        isLotteryDialog = new CustomDialog(activity);
        isLotteryDialog.setTitle(title);
        isLotteryDialog.setMessage(message);
        isLotteryDialog.setYesOnclickListener(getResources().getString(apst.to.mig.R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                isLotteryDialog.dismiss();
                if (isSengMsg) {
                    // The text is read from the box passed in, so the same dialog serves both the
                    // strip's box and the list dialog's box.
                    String content = edit.getText().toString().trim();
                    if (StringUtils.isEmpty(content)) {
                        T.showShort(R.string.edit_cotent);
                        return;
                    } else {
                        if (socketService != null) {
                            if (editTcpClientSend != null) {
                                editTcpClientSend.setText("");
                            }
                            if (editSend != null) {
                                editSend.setText("");
                            }
                            requestPushAnno(content);
                        } else {
                            T.showShort("正在连接服务器，请稍等！");
                            /** 再次确保Socket连上服务端 */
                            if (connectNum < 1) {
                                if (sc != null) {
                                    activity.unbindService(sc);
                                    sc = null;
                                    Intent intent = new Intent(activity, SocketService.class);
                                    activity.stopService(intent);
                                } else {
                                    Intent intent = new Intent(activity, SocketService.class);
                                    activity.stopService(intent);
                                }
                                bindSocketService("second");
                                bindReceiver();
                                XLog.i("点击发送进行连接次数：" + connectNum);
                            }
                            connectNum++;
                        }
                    }
                } else {
                    T.showShort("服务器繁忙！");
                }

            }
        });
        isLotteryDialog.setNoOnclickListener(getResources().getString(apst.to.mig.R.string.cancel), new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                isLotteryDialog.dismiss();
            }
        });
        isLotteryDialog.show();
    }

    /** 发送信息 */
    private void requestPushAnno(String content) {
        String url = "http://api.redpacket.example/anno/pushMessage";
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();

        Map<String, Object> md5Map = new HashMap<>();
        md5Map.put("timestamp", currentTimeMillis);
        md5Map.put("content", content);
        // MapSortDemo builds the sign from these two entries, so the same timestamp and content
        // must be sent as plain parameters below.
        String sign = MapSortDemo.getMapSortString(md5Map);

        RequestParam param = new RequestParam();
        param.putStr("sign", sign);
        param.putInt("timestamp", (int) currentTimeMillis);
        param.putStr("content", content);

        OkHttpHelper.getInstance().post(activity, url, param, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // On network failure the text goes back into both send boxes so the user can retry
                // without typing it again.
                T.showShort("发送失败，请重试！");
                if (editTcpClientSend != null)
                    editTcpClientSend.setText(content);
                if (editSend != null)
                    editSend.setText(content);
            }

            @Override
            public void onSuccess(Response response, String data) {
                XLog.i("发送全过消息：" + data);
                NationlNewsPushBean pushBean = GsonUtils.gsonFrom(data, NationlNewsPushBean.class);
                // Only code 0 counts as sent; then the content is pushed through the socket, a
                // sticky buy_sucess event is posted and both boxes are cleared. Other codes do
                // nothing here.
                if (pushBean.getCode() == 0) {
                    T.showShort(pushBean.getMsg());
                    SocketService.sendContent(content);
                    EventBus.getDefault().postSticky(new MessageEvents("buy_sucess", "buy_sucess"));
                    if (editTcpClientSend != null)
                        editTcpClientSend.setText("");
                    if (editSend != null)
                        editSend.setText("");
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                T.showShort(errorMsg);
            }
        });
    }

    /**
     * Loads the profile and shows the withdrawable amount, the avatar as a circle and the
     * nickname.
     */
    public void getNewUserInfo() {
        String url = "/user/getUserInfo";
        RequestParam param = new RequestParam();
        final HashMap<String, Object> map = param.getMap();
        OkHttpHelper.getInstance().post_(activity, url, map, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, String data) {
                // Set before the body is checked, so any successful response, even an unparsable
                // one, stops requestRedPacketsList from calling this again.
                showNom = 1;
                NewUserInfoBean newUserInfoBean = GsonUtils.gsonFrom(data, NewUserInfoBean.class);
                if (newUserInfoBean == null) {
                    return;
                }
                // Only code 200 with data updates the views; other codes are ignored silently.
                if (newUserInfoBean.getCode() == 200) {
                    NewUserInfoBean.DataBean infoBeanData = newUserInfoBean.getData();
                    if (infoBeanData != null) {
                        String all = infoBeanData.getAll();
                        tixianMoney.setText(all);
                        headimgurl = infoBeanData.getAvatar();
                        nickName = infoBeanData.getNickname();
                        if (!StringUtils.isEmpty(headimgurl)) {
                            Glide.with(activity).load(headimgurl).centerCrop()
                                    .transform(new GlideCircleTransform(activity)).into(ivImage);
                        }
                        nickname.setText(nickName);
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                ToastUtils.show(activity, errorMsg);
            }
        });
    }

    /** 请求全国消息列表 */
    private void requestUserAnno() {
        String url = "http://api.redpacket.example/anno/userAnnoList";
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();

        Map<String, Object> md5Map = new HashMap<>();
        md5Map.put("timestamp", currentTimeMillis);
        md5Map.put("page", page);
        String sign = MapSortDemo.getMapSortString(md5Map);

        RequestParam param = new RequestParam();
        param.putStr("sign", sign);
        param.putInt("timestamp", (int) currentTimeMillis);
        param.putInt("page", page);

        OkHttpHelper.getInstance().post(activity, url, param, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String data) {
                XLog.i("全国消息列表：" + data);
                Gson gson = new Gson();
                NationalNewsBean annoBean = GsonUtils.gsonFrom(data, NationalNewsBean.class);
                // Code 0 with an empty or null list returns early, so the list already shown is
                // kept; a non-empty list replaces it.
                if (annoBean.getCode() == 0) {
                    List<NationalNewsBean.DataBean> dataBeanList = annoBean.getData();
                    if (dataBeanList == null || dataBeanList.size() == 0) {
                        return;
                    }
                    jsonNewBeanList.clear();
                    setListViewData(dataBeanList);
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                T.showShort(errorMsg);
            }
        });
    }

    /**
     * The adapter wraps jsonNewBeanList itself, so later clears and adds become visible only after
     * notifyDataSetChanged.
     */
    private void initRecyclerView() {
        newsAdapter = new NationalNewsAdapter(activity, jsonNewBeanList);
        listView.setAdapter(newsAdapter);
    }

    /** 地图初始化 */
    public void init(TencentLocationRequest request) {
        TencentLocationManager locationManager = TencentLocationManager.getInstance(activity);// 定位
        // The SDK returns 0 when registration succeeds; any other code is only logged.
        int error = locationManager.requestLocationUpdates(request, this);// 注册位置监听器

        if (error == 0) {
            Log.v("this", "注册位置监听器成功！");
        } else {
            Log.v("this", "注册位置监听器失败！");
        }

        //地图类型设置为普通地图
        tencentMap.setSatelliteEnabled(false);
        //不加载实时路况图层
        tencentMap.setTrafficEnabled(false);
        //设置地图的层级
        tencentMap.setZoom(15);
        UiSettings uiSettings = mMapView.getUiSettings();
        //设置腾讯标识(logo)显示位置
        uiSettings.setLogoPosition(4);
        //设置比例尺显示位置
        uiSettings.setScaleViewPosition(2);
        //控制地图Zoom手势是否可用。true为允许zoom手势，false为禁用zoom手势
        uiSettings.setZoomGesturesEnabled(true);
        /** 标记的点击事件 */
        tencentMap.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Every packet marker carries a MarkerSign whose id is its position in
                // distanceList, so the index matches the list built in addCustomMarkersToMap.
                MarkerSign sign = (MarkerSign) marker.getTag();
                int markerId = sign.getMarkerId();
                // A rain packet opens the rain, with the list around the user it falls from.
                if (distanceList.get(markerId).getType() == 3) {
                    startActivity(new Intent(activity, RedEnvelopedRainActivity.class).putExtra("latitude", latitude)
                            .putExtra("longitude", longitude).putExtra("redbag_rain", dataBean));
                    return true;
                }
                // The packet's own marker: opening the packet removes it.
                openedMarker = marker;
                showDialog(markerId, 0);
                return true;
            }
        });
    }

    /** 软键盘点击，发消息框的坐标 */
    private void setClickListener() {
        broad.setOnClickListener(this);
        Softkeyboardlistener.setListener(activity, new Softkeyboardlistener.OnSoftKeyBoardChangeListener() {
            private int keyShow = 0;

            @Override
            public void keyBoardShow(int height) {
                LogUtils.i("键盘显示 height(单位像素) = " + height);
                RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) contents.getLayoutParams();
                // The first show uses a height-dependent offset: over 1000 px subtracts dp_3, else
                // dp_35; later shows subtract dp_4. Example: a first show with height 800 gives a
                // bottom margin of 800 px minus dp_35.
                if (keyShow == 0) {
                    if (height > 1000) {
                        layout.setMargins(0, 0, 0, height - activity.getResources().getDimensionPixelSize(apst.to.mig.R.dimen.dp_3));
                    } else {
                        layout.setMargins(0, 0, 0, height - activity.getResources().getDimensionPixelSize(apst.to.mig.R.dimen.dp_35));
                    }
                    keyShow = 1;
                } else {
                    layout.setMargins(0, 0, 0, height - activity.getResources().getDimensionPixelSize(apst.to.mig.R.dimen.dp_4));
                }
                contents.setLayoutParams(layout);
            }

            @Override
            public void keyBoardHide(int height) {
                LogUtils.i("键盘隐藏 height(单位像素) = " + height);
                RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) contents.getLayoutParams();
                // With the keyboard hidden the box sits dp_50 above the bottom.
                layout.setMargins(0, 0, 0, activity.getResources().getDimensionPixelSize(apst.to.mig.R.dimen.dp_50));
                contents.setLayoutParams(layout);
            }
        });

        btnTcpClientSend.setAlpha(0.5f);
        editTcpClientSend.addTextChangedListener(new TextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!(StringUtils.isEmpty(s))) {
                    btnTcpClientSend.setAlpha(1f);
                    // The fragment's onClick handles the button through its btn_tcpClientSend
                    // case.
                    btnTcpClientSend.setOnClickListener(RedPcktFragment.this);
                } else {
                    btnTcpClientSend.setAlpha(0.5f);
                    btnTcpClientSend.setOnClickListener(null);
                }
            }
        });
    }

    /** 请求红包列表 */
    private void requestRedPacketsList() {
        String url = "http://api.redpacket.example/redbag/list";
        RequestParam params = new RequestParam();
        // Checked before anything is sent; with no fix yet nothing happens and the loading image
        // stays visible.
        if (longitude == 0.0 || latitude == 0.0) {
            return;
        }
        params.putDouble("longitude", longitude);
        params.putDouble("latitude", latitude);

        HashMap<String, Object> map = params.getMap();
        OkHttpHelper.getInstance().post_(activity, url, map, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // On network failure the loading image is hidden and the page shown, and the
                // profile is still fetched once.
                homeGif.setVisibility(View.GONE);
                rlBj.setVisibility(View.VISIBLE);
                if (showNom == 0) {
                    getNewUserInfo();
                }
            }

            @Override
            public void onSuccess(Response data, String response) {
                if (showNom == 0) {
                    getNewUserInfo();
                }
                XLog.i(response);
                rlBj.setVisibility(View.VISIBLE);
                // The camera moves to the last fix before the body is checked, so it moves even
                // when the response is rejected.
                animateTo(location);
                listBean = GsonUtils.gsonFrom(response, RedPacketListBean.class);
                // A missing body or a code other than 200 returns with the loading image still
                // showing.
                if (listBean == null || listBean.getCode() != 200) {
                    return;
                }
                homeGif.setVisibility(View.GONE);
                initProgress();
                if (listBean.getData() != null) {
                    dataBean = listBean.getData();
                    listBeanData = dataBean.getList();
                    user_nums = dataBean.getUser_money();
                    String today_total_receive = dataBean.getToday_total_receive();
                    tvToDayRedMoney.setText(today_total_receive);
                    Log.i(TAG, "onSuccess: 金额user_nums==" + user_nums);
                    String integral = listBean.getData().getIntegral();
                    tixianMoney.setText(user_nums);
                    // ad_money here is the value last set by EventBus events, saved under
                    // "adMoney".
                    ShardPUtils.putString(activity, "adMoney", ad_money);
                    // Sticky, so a screen that registers later still gets the latest integral and
                    // balance.
                    EventBus.getDefault().postSticky(new MessageEvents("shop_gold_coin", integral, "", user_nums));
                    sysHorn = listBean.getData().getExpend();
                    txSysHorn.setText(sysHorn);
                    // rechargeShow is cleared by showHomeGG, so the notice appears at most once
                    // per fragment instance, and only when both title and content are non-empty.
                    if (rechargeShow) {
                        RedPacketListBean.DataBean.AlertNoticeBean alert_notice = listBean.getData().getAlert_notice();
                        if (alert_notice != null) {
                            String title = alert_notice.getTitle();
                            String content = alert_notice.getContent();
                            if (!StringUtils.isEmpty(title) && !StringUtils.isEmpty(content)) {
                                showHomeGG(title, content);
                            }
                        }
                    }
                }
                // Also reached with code 200 but no data, in which case listBeanData keeps the
                // list from an earlier response.
                setLoadData(longitude, latitude);
            }

            @Override
            public void onError(Response response, String errorMsg) {
                // Errors reported by the server still trigger the one-time profile fetch and hide
                // the loading image.
                if (showNom == 0) {
                    getNewUserInfo();
                }
                rlBj.setVisibility(View.VISIBLE);
                LoadingDialog.dimiss();
                homeGif.setVisibility(View.GONE);
                ToastUtils.show(activity, errorMsg);
                LogUtils.e(errorMsg);
            }
        });

    }

    /**
     * True until the notice dialog has been shown once.
     */
    private boolean rechargeShow = true;

    /** 弹充值提示框 */
    private void showHomeGG(String title, String content) {
        final Dialog dialog = new Dialog(activity, apst.to.mig.R.style.Dialog_FullScreen);
        dialog.setContentView(R.layout.home_gg);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT values: full width, content height.
        lp.width = -1;
        lp.height = -2;
        lp.alpha = 1.0f;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        TextView txContent = dialog.getWindow().findViewById(apst.to.mig.R.id.tx_content);
        TextView txTitle = dialog.getWindow().findViewById(apst.to.mig.R.id.title);
        ImageView finish = dialog.getWindow().findViewById(apst.to.mig.R.id.iv_dissmis);

        txTitle.setText(title);
        txContent.setText(content);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        rechargeShow = false;
    }

    /**
     * Copy of the latest packet list that filtering and showDialog index into.
     */
    private List<RedPacketListBean.DataBean.ListBean> listBeanNewData = new ArrayList<>();

    /** 加载地图上的点 */
    @SuppressLint("StaticFieldLeak")
    private void setLoadData(double longitude, double latitude) {
        //清除地图上的点
        if (markedList.size() != 0) {
            for (int i = 0; i < markedList.size(); i++) {
                markedList.get(i).marker.remove();
            }
            markedList.clear();
        }

        if (listBeanNewData == null) {
            listBeanNewData = new ArrayList<>();
        } else {
            listBeanNewData.clear();
        }

        listBeanNewData.addAll(listBeanData);
        if (listBeanNewData.size() == 0) {
            return;
        }
        distanceList = new ArrayList<>();
        addCustomMarkersToMap(dataBean);
    }

    /**
     * Each marker placed by addCustomMarker, kept so the next load can remove them from the map.
     */
    List<Markerbean> markedList = new ArrayList<>();
    /**
     * Packets inside the radius, in marker order; a MarkerSign's id indexes this list.
     */
    private List<RedPacketListBean.DataBean.ListBean> distanceList;
    private RedPacketListBean.DataBean dataBean;

    /**
     * Keeps packets closer than the server's meter value and adds one marker per kept packet; the
     * loop index becomes the marker's id.
     */
    private void addCustomMarkersToMap(RedPacketListBean.DataBean dataBean) {
        this.dataBean = dataBean;
        distanceList.clear();
        if (markedList.size() != 0) {//不为空
            for (int i = 0; i < markedList.size(); i++) {
                markedList.get(i).marker.remove();
            }
            markedList.clear();
        }
        //过滤与自己距离不大于平时设置的距离
        for (int i = 0; i < listBeanNewData.size(); i++) {
            double distance = Utils.getDistance(longitude, latitude, Double.parseDouble(listBeanNewData.get(i).getLongitude())
                    , Double.parseDouble(listBeanNewData.get(i).getLatitude()));
            // meter is parsed as an integer and must be strictly greater than the computed
            // distance. Example: meter "2000" keeps a packet at 1500 and drops one at 2000 or
            // 2500. A non-numeric value throws NumberFormatException.
            if (Integer.parseInt(dataBean.getMeter()) > distance) {
                distanceList.add(listBeanNewData.get(i));
            }
        }

        for (int i = 0; i < distanceList.size(); i++) {
            // Written before each marker because customizeMarkerIcon chooses the icon from this
            // field rather than from a parameter.
            redType = distanceList.get(i).getType();
            //遍历接口返回 当前座标的所欲用户
            RedPacketListBean.DataBean.ListBean listBean = distanceList.get(i);// 获取集合中的一个数据
            LatLng latLng = new LatLng(Double.parseDouble(listBean.getLatitude()), Double.parseDouble(listBean.getLongitude()));
            addCustomMarker(latLng, new MarkerSign(i, distanceList.get(i).getType()), distanceList.get(i).getAvatar());
        }
    }

    /** 添加到地图上 */
    private void addCustomMarker(LatLng latLng, MarkerSign sign, String headimg) {
        final MarkerOptions markerOptions = new MarkerOptions();
        // Anchor 0.5, 0.5 puts the icon's centre on the coordinate.
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.position(new LatLng(latLng.getLatitude(), latLng.getLongitude()));
        customizeMarkerIcon(headimg, new OnMarkerIconLoadListener() {
            @Override
            public void markerIconLoadingFinished(View markerView) {
                // bitmapDescriptor is the shared field written just before this callback runs, so
                // it must be read here and not later.
                markerOptions.icon(bitmapDescriptor);
                Marker addmarker = mMapView.addMarker(markerOptions);
                addmarker.setTag(sign);
                Markerbean markerbean = new Markerbean();
                markerbean.marker = addmarker;
                // Markers are added to markedList as their icons finish, so its order can differ
                // from distanceList; nothing relies on that order except removal.
                markedList.add(markerbean);
            }
        });
    }

    private BitmapDescriptor bitmapDescriptor;

    /** 自定义显示到地图上的View */
    private void customizeMarkerIcon(String url, final OnMarkerIconLoadListener listener) {
        if (redType == 2) {
            final View markerView = LayoutInflater.from(activity).inflate(R.layout.marker_sys_layout, null);
            ImageView userImage = (ImageView) markerView.findViewById(apst.to.mig.R.id.user_headImage);
            userImage.setImageResource(R.drawable.red_gold);
            bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(ViewUtil.convertViewToBitmap(markerView));
            listener.markerIconLoadingFinished(markerView);
        } else {
            // With an empty avatar URL the listener is not called, so that packet gets no marker.
            if (!(StringUtils.isEmpty(url))) {
                final View markerView = LayoutInflater.from(activity).inflate(apst.to.mig.R.layout.marker_layout, null);
                final ImageView icon = markerView.findViewById(apst.to.mig.R.id.user_headImage);
                // Loads a 0.2 thumbnail first and caches all variants on disk; the view is
                // converted to a bitmap only after the image is set, so the marker shows the
                // avatar.
                Glide.with(activity).load(url).centerCrop().thumbnail(0.2f).diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        icon.setImageDrawable(resource);
                        bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(ViewUtil.convertViewToBitmap(markerView));
                        listener.markerIconLoadingFinished(markerView);
                    }
                });
            }
        }
    }

    /**
     * Adds a default, non-draggable marker at the latLng field, which must be set before this
     * runs.
     */
    private void setUpMap() {
        markerOptions = new MarkerOptions()
                .icon(BitmapDescriptorFactory.defaultMarker())
                .position(latLng)
                .draggable(false);
        mMapView.addMarker(markerOptions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case BAIDU_READ_PHONE_STATE:   //自定义的code
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {    //用户同意
                } else {    //用户不同意，向用户展示该权限作用
                    ToastUtils.show(activity, R.string.ho_hqwzqxsb);
                }
                break;
            case 10010:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //允许权限，有调用
                    installApk(newFile);
                } else {
                    Intent unKownIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                    startActivityForResult(unKownIntent, 10012);
                }
                break;
        }
    }

    /*** 权限再次提醒 */
    private void AskForPermission(String title) {
        customDialog = new CustomDialog(activity);
        customDialog.setTitle(title);
        customDialog.setMessage(getString(R.string.point));
        customDialog.setYesOnclickListener(getResources().getString(R.string.setting), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                //跳转到该应用的权限管理页面
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package: URI makes the settings screen open on this app's own entry.
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                startActivity(intent);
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

    /** 显示剩余体力和总体力 */
    private void initProgress() {
        current_num = listBean.getData().getCurrent_num();
        enough_num = listBean.getData().getEnough_num();
        strength.setText(String.valueOf(current_num));
        tvQianAllNum.setText(String.valueOf(enough_num));
        LogUtils.e("剩余体力：" + current_num);
        LogUtils.e("总体力：" + enough_num);
    }

    private int redbagType = 1;

    /** 打开红包 */
    private void showDialog(int index, int num) {
        dialog = new Dialog(activity, R.style.Dialog_FullScreen);
        dialog.setContentView(apst.to.mig.R.layout.dialog_red_packet);

        TextView view = (TextView) dialog.getWindow().findViewById(apst.to.mig.R.id.user_name);
        ImageView view1 = (ImageView) dialog.getWindow().findViewById(apst.to.mig.R.id.user_image);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = -1;
        lp.height = -2;
        lp.alpha = 1.0f;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        // openRed and container belong to this dialog; the open button's click is handled by the
        // iv_open case in onClick.
        openRed = (ImageView) dialog.getWindow().findViewById(apst.to.mig.R.id.iv_open);
        container = (FrameLayout) dialog.getWindow().findViewById(apst.to.mig.R.id.container);

        redType = listBeanNewData.get(index).getType();
        redId = listBeanNewData.get(index).getId();
        redLongitude = listBeanNewData.get(index).getLongitude();
        redLatitude = listBeanNewData.get(index).getLatitude();

        openRed.setOnClickListener(this);
        // With no filtered list the values read from listBeanNewData above remain in place.
        if (distanceList == null || distanceList.size() == 0) {
            return;
        }
        distanceList.get(index).getNickname();
        distanceList.get(index).getAvatar();
        redType = distanceList.get(index).getType();
        redId = distanceList.get(index).getId();
        redLongitude = distanceList.get(index).getLongitude();
        redLatitude = distanceList.get(index).getLatitude();
    }

    /** 控件点击事件 */
    public void setClick() {
        yingxb.setOnClickListener(this);
        refresh.setOnClickListener(this);
        ivNewsButton.setOnClickListener(this);
        filpperSystem.setOnClickListener(this);
        relRedMoney.setOnClickListener(this);
        view.findViewById(apst.to.mig.R.id.get_vip).setOnClickListener(this);
        relVipRecharge.setOnClickListener(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMoonEvent(final MessageEvents messageEvent) {
        String message = (String) messageEvent.getMessage();
        if (message.contains("finish")) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(1000);
            alphaAnimation.setFillAfter(true);
        } else if (message.contains("yes_")) {
            isFragment = true;
        } else if (message.contains("no_")) {
            isFragment = false;
        } else if (message.contains("refresh_home")) {
            // Example mapping: range gives a local total that hides the field, latitude the
            // balance, address the remaining stamina, longitude today's total. The enough_num
            // field itself is not updated here.
            int enough_num = (int) messageEvent.getRange();
            user_nums = (String) messageEvent.getLatitude();
            current_num = (int) messageEvent.getAddress();
            String longitude = (String) messageEvent.getLongitude();
            tvToDayRedMoney.setText(longitude);
            setTiXianMoney(user_nums);
            if (current_num > enough_num) {
                strength.setText(String.valueOf(current_num));
            } else {
                strength.setText(String.valueOf(current_num));
            }
        } else if (message.contains("success_")) {
            // A success_ event carries the diamond amount in range and the balance in longitude,
            // and rebroadcasts the amount as a sticky ad_money event.
            ad_money = (String) messageEvent.getRange();
            user_nums = (String) messageEvent.getLongitude();
            setTiXianMoney(user_nums);
            EventBus.getDefault().postSticky(new MessageEvents("ad_money", ad_money));
        } else if (message.contains("with_drawal")) {
            user_nums = (String) messageEvent.getRange();
            setTiXianMoney(user_nums);
        } else if (message.contains("user_information")) {
            getNewUserInfo();
        } else if (message.contains("title_recharge")) {
            // Stores the new title level in preferences, which the VIP-recharge button reads, and
            // shows stamina from the last list response when there is one.
            enough_num = (int) messageEvent.getRange();
            ad_money = (String) messageEvent.getLongitude();
            titleLevel = (int) messageEvent.getLatitude();
            SPUtils.getInstance().setLevel(String.valueOf(titleLevel));
            EventBus.getDefault().postSticky(new MessageEvents("ad_money", ad_money));
            if (listBean != null && listBean.getData() != null) {
                current_num = listBean.getData().getCurrent_num();
                strength.setText(String.valueOf(current_num));
            }
        } else if (message.contains("member_recharge")) {
            // The VIP end time and level kept here are passed to VipRightsActivity from onClick.
            ad_money = (String) messageEvent.getRange();
            mVip_end_timeEvent = (String) messageEvent.getLatitude();
            MyDateUtils.times(mVip_end_timeEvent);
            mLevel = (int) messageEvent.getLongitude();
            EventBus.getDefault().postSticky(new MessageEvents("ad_money", ad_money));
        } else if (message.contains("vip_yes")) {
            // vip_yes reloads the packet list so stamina and markers reflect the new status.
            requestRedPacketsList();
        } else if (message.contains("get_count")) {
            current_num = (int) messageEvent.getData();
            strength.setText(String.valueOf(current_num));
            if (current_num < enough_num) {
                strength.setText(String.valueOf(current_num));
            }
        } else if (message.contains("_video")) {
            int current_ = (int) messageEvent.getData();
            if (!StringUtil.isEmpty(gold)) {
                double d = Double.parseDouble(gold) + current_;
            }
        } else if (message.contains("GoldMoney_")) {
            // Keeps the gold amount as a string and shows the stamina count that came with it.
            gold = (String) messageEvent.getTag();
            int currnetNum = (int) messageEvent.getData();
            strength.setText(String.valueOf(currnetNum));
        } else if (message.equals("permiation_info")) {
            mIconUrl = (String) messageEvent.getTag();
            mNickName = (String) messageEvent.getData();
        } else if (message.equals("video_send_times")) {
            videoSendTimes = (int) messageEvent.getData();
        } else if (message.equals("rewardAmount_")) {
            user_nums = (String) messageEvent.getTag();
            setTiXianMoney(user_nums);
        } else if (message.equals("give_diamond")) {
            ad_money = (String) messageEvent.getTag();
        } else if (message.equals("tcpClientReceiver")) {
            // The socket service reports whether sending is allowed. A "second" reconnect reopens
            // the confirmation for the strip's box, once only.
            isSengMsg = (boolean) messageEvent.getData();
            String reconnect = (String) messageEvent.getDataInfo();
            if (reconnect != null && reconnect.equals("second")) {
                if (reconnectNum == 0) {
                    showIsLotteryStart(Utils.getString(R.string.point), getString(R.string.sure_pay) + sysHorn + getString(R.string.isac_msg), editTcpClientSend);
                }
                reconnectNum = 1;
            }
        } else if (message.equals("user_info")) {
            // Unlike the other balance updates this sets the text without the four-decimal cut.
            user_nums = (String) messageEvent.getTag();
            tixianMoney.setText(user_nums);
        }
    }

    /**
     * Shows at most four digits after the decimal point, cutting without rounding. Example:
     * "12.345678" has its dot at 2, six digits follow, so substring(0, 7) gives "12.3456"; "12.5"
     * and "12" are shown unchanged.
     */
    public void setTiXianMoney(String user_nums) {
        if (user_nums.contains(".")) {
            int i = user_nums.indexOf(".");
            String subEnd = user_nums.substring(i + 1, user_nums.length());
            if (subEnd.length() > 4) {
                String subMoney = user_nums.substring(0, i + 5);
                tixianMoney.setText(subMoney);
            } else {
                tixianMoney.setText(user_nums);
            }
        } else {
            tixianMoney.setText(user_nums);
        }
    }

    /** 点击事件 */
    @Override
    public void onClick(View v) {
        // One intent is created per click and filled only by the branch that starts an activity.
        Intent intent = new Intent();
        switch (v.getId()) {
            case apst.to.mig.R.id.broad:
                intent.setClass(activity, NoticeActivity.class);
                startActivity(intent);
                break;
            case apst.to.mig.R.id.btn_tcpClientSend:
                String content = editTcpClientSend.getText().toString().trim();
                if (StringUtils.isEmpty(content)) {
                    T.showShort(R.string.edit_cotent);
                    return;
                } else {
                    showIsLotteryStart(Utils.getString(R.string.point), getString(R.string.sure_pay) + sysHorn + getString(R.string.isac_msg), editTcpClientSend);
                }
                break;
            case apst.to.mig.R.id.filpper_system:
                // The flipper's displayed child indexes messageList, so both must keep the same
                // order.
                int child = filpperSystem.getDisplayedChild();
                if (messageList != null && messageList.size() > 0) {
                    JsonBeanRecycler jsonBeanRecycler = messageList.get(child);
                    String userUrl = jsonBeanRecycler.getUserUrl();
                    showRuleDialog(userUrl);
                }
                break;
            case apst.to.mig.R.id.iv_news_button:
                showNationNewsDailog();
                break;
            case apst.to.mig.R.id.finish:
                dialog.dismiss();
                break;
            case apst.to.mig.R.id.iv_open:
                // The coin spins up to 10 repeats of 1.5 s; every openRedPacked outcome cancels
                // it.
                animation.setRepeatCount(10);
                animation.setDuration(1500);
                animation.setFillAfter(false);
                openRed.startAnimation(animation);
                // The request goes out only when Utils.isFastClick returns true. Zero stamina
                // closes the dialog with a toast before any request.
                boolean fastClicks = Utils.isFastClick();
                if (fastClicks) {
                    if (current_num == 0) {
                        ToastUtils.show(activity, R.string.ho_khbcsyyw);
                        dialog.dismiss();
                        return;
                    }
                    openRedPacked(redId);
                }
                break;
            case apst.to.mig.R.id.get_vip:
                // DiamondMallActivity gets the current diamond amount and the title level held in
                // this run.
                intent.putExtra("z_num", ad_money);
                intent.putExtra("titleLevel", titleLevel);
                intent.putExtra("num", 1);
                intent.setClass(activity, DiamondMallActivity.class);
                startActivity(intent);
                break;
            case apst.to.mig.R.id.rel_vipRecharge:
                intent.putExtra("z_num", ad_money);
                // The stored title level, as the Mine tab's 钻石商城 passes it (the field stays 0
                // until a title is bought).
                intent.putExtra("titleLevel", Integer.parseInt(SPUtils.getInstance().getLevel()));
                intent.putExtra("mVip_end_time", mVip_end_timeEvent);
                // The level bought in this run, else the one stored under "mLevel", as 钻石商城 takes it.
                intent.putExtra("mLevel", mLevel > 0 ? mLevel : ShardPUtils.getInt(activity, "mLevel", 0));
                intent.setClass(activity, VipRightsActivity.class);
                startActivity(intent);
                break;
            case apst.to.mig.R.id.rel_redMoney:
                // The withdrawal screen gets the balance as last set by a response or event.
                intent.putExtra("money", user_nums);
                intent.setClass(activity, WithdrawalActivity.class);
                startActivity(intent);
                break;
            case apst.to.mig.R.id.yingxb:
                intent.setClass(activity, BroadActivity.class);
                startActivity(intent);
                break;
            case apst.to.mig.R.id.refresh:
                if (!TextUtils.isEmpty(SPUtils.getInstance().getScreenImg())) {
                }
                // Reloads the list and markers without waiting for a new fix, subject to the same
                // click gate.
                isRefresh = false;
                boolean fastClick = Utils.isFastClick();
                if (fastClick) {
                    requestRedPacketsList();
                }
                break;
        }
    }

    /** 设置动画 */
    @SuppressLint("ResourceType")
    private void setAnimators() {
        mRightOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(activity, R.animator.anim_out);
        mLeftInSet = (AnimatorSet) AnimatorInflater.loadAnimator(activity, R.animator.anim_in);

        mRightOutSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                openRed.setClickable(false);
            }
        });

        mLeftInSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                openRed.setClickable(true);
            }
        });
    }

    /** 改变视觉 */
    private void setCameraDistance() {
        int distance = 16000;
        float scale = getResources().getDisplayMetrics().density * distance;
        openRed.setCameraDistance(scale);
    }

    /**
     * Shows HTML content from a flipper message in a WebView dialog that a tap outside does not
     * close but Back does.
     */
    private void showRuleDialog(String content) {
        dialog = new Dialog(activity, apst.to.mig.R.style.Dialog_FullScreen);
        dialog.setContentView(R.layout.red_rain_dialog);
        dialog.setCanceledOnTouchOutside(false);// 点击外部不能Dismiss
        dialog.setCancelable(true); // 可按返回键取消
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = -1;
        lp.height = -2;
        lp.alpha = 1.0f;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        WebView webView = (WebView) dialog.getWindow().findViewById(apst.to.mig.R.id.texts);
        // Colour 0 is fully transparent, so the dialog's own background shows behind the page.
        webView.setBackgroundColor(0);
        TextView view1 = (TextView) dialog.getWindow().findViewById(apst.to.mig.R.id.rule_name);
        settings = webView.getSettings();
        settings.setSupportZoom(true);//支持缩放
        settings.setTextSize(WebSettings.TextSize.SMALLEST);
        // A null base URL loads the HTML as in-memory data with UTF-8 text.
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        dialog.getWindow().findViewById(apst.to.mig.R.id.finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /** 拦截所有按键 */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }

    /*** 确定GPS是否打开 */
    private void initGPS() {
        //获取到locationManager服务
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        //判断GPS是否正常启动
        boolean gpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gpsProviderEnabled) {
            /** 申请打开GPS */
            showOpenGPSDialog(getString(R.string.open_gps), getString(R.string.point));
            return;
        }
    }

    /** GPS是否打开dialog */
    private void showOpenGPSDialog(final String message, String title) {
        customDialog = new CustomDialog(activity);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        customDialog.setYesOnclickListener(getResources().getString(apst.to.mig.R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                //跳转GPS设置界面
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                //设置完成后返回到原来的界面
                startActivityForResult(intent, 1005);
                customDialog.dismiss();
            }
        });
        customDialog.setNoOnclickListener(getResources().getString(apst.to.mig.R.string.cancel), new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    private TencentLocation location;

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int errorno, String reason) {
        // Stored before the error check, so a failed update also replaces location, and animateTo
        // may use it.
        location = tencentLocation;
        LogUtils.e("LOCATION" + tencentLocation);
        if (errorno != 0) {

            Log.v("this", "定位失败！");
            return;
        }
        Log.v("this", "定位成功！");
        if (tencentLocation != null) {

            latitude = tencentLocation.getLatitude();
            longitude = tencentLocation.getLongitude();
            String address = tencentLocation.getAddress();
            if (locationSuccess) {
                requestRedPacketsList();
                locationSuccess = false;
            }
            Log.e("当前经纬度：", "纬度：" + latitude + "经度：" + longitude + "地址" + address);
        }
    }


    /**
     * Moves the camera to the fix at zoom 13, or shows a toast when there is none.
     */
    private void animateTo(TencentLocation location) {
        if (location == null) {
            ToastUtils.show(activity, "定位失败！");
            return;
        }
        mMapView.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 13));
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    /**
     * Asks the server to open the packet chosen in showDialog. On success it removes the tapped
     * marker, saves the amount and opens the user-packet or system-packet detail screen.
     */
    private void openRedPacked(int redId) {
        String url = "/redbag/open";

        RequestParam param = new RequestParam();
        param.putStr("longitude", redLongitude);
        param.putStr("latitude", redLatitude);
        param.putInt("type", redType);
        // The id is sent only for types 1 and 3; other types are identified by type and position.
        if (redType == 1 || redType == 3) {
            param.putInt("id", redId);
        }

        HashMap<String, Object> map = param.getMap();

        OkHttpHelper.getInstance().post_(activity, url, map, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Every outcome cancels the spin; only a server error also closes the dialog.
                animation.cancel();
            }

            @Override
            public void onSuccess(Response response, String data) {
                animation.cancel();
                LogUtils.e(data);
                if (data == null) {
                    return;
                }
                OpenRedPacketBean openRedPacketBean = GsonUtils.gsonFrom(data, OpenRedPacketBean.class);

                // A code other than 200 shows the server's message and leaves the marker and
                // dialog as they are.
                if (openRedPacketBean.getCode() != 200) {
                    ToastUtils.show(activity, openRedPacketBean.getMsg());
                    return;
                }

                // openedMarker must have been set by a marker tap before the open request.
                openedMarker.setVisible(false);
                openedMarker.remove();
                /** 保存红包金额 */
                String money = openRedPacketBean.getData().getMoney();
                // The amount is saved under "money" before the detail screen starts.
                ShardPUtils.putString(activity, "money", money);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", openRedPacketBean);
                bundle.putInt("activity", 0);
                bundle.putInt("id", openRedPacketBean.getData().getId());
                dialog.dismiss();
                // Type 1 opens RedPcktDtlActivity with from_id "have"; any other type opens
                // RedPcktSysDtlActivity with from_id "no" and the type.
                if (redType == 1) {
                    bundle.putString("from_id", "have");
                    intent.setClass(activity, RedPcktDtlActivity.class);
                } else {
                    bundle.putString("from_id", "no");
                    bundle.putInt("type", redType);
                    intent.setClass(activity, RedPcktSysDtlActivity.class);
                }
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }

            @Override
            public void onError(Response response, String errorMsg) {
                animation.cancel();
                ToastUtils.show(activity, errorMsg);
                if (errorMsg != null) {
                    LogUtils.e(errorMsg);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 地图生命周期
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        isVisibleToUser = isResumed();
        if (isHomeShow) {
            isHomeShow = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        isVisibleToUser = isResumed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    private void stop() {
        if (mMapView != null) {
            mMapView.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }

        EventBus.getDefault().unregister(this);

        TencentLocationManager.getInstance(activity).removeUpdates(this);

        // Only the binding is released; the started socket service keeps running.
        if (sc != null) {
            activity.unbindService(sc);
            sc = null;
        }

        if (isRejester) {
            activity.unregisterReceiver(myBroadcastReceiver);
            isRejester = false;
        }

        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }

        if (adView != null) {
            adView.destroy();
        }

        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {

        stop();

        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            isShowFragment = false;
        } else {
            isRefresh = false;
            isShowFragment = true;
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1005://打开GPS位置信息
                LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                //判断GPS是否打开
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    Toast.makeText(activity, "获取位置信息中，请稍后！", Toast.LENGTH_LONG).show();
                }
                LogUtils.e("开启GPS服务返回");
                break;

            case 10012:
                // Assumes customDialog1 was created by checkIsAndroidO before the settings screen
                // was opened.
                customDialog1.dismiss();
                checkIsAndroidO();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        MyApplication.myHanlder = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // 112 and 113 equal the SUCCESS and FAILED fields: success closes the progress
                    // dialog and offers to install, failure only closes it with a toast.
                    case 112:
                        DownLoadDiaLog.dimiss();
                        showMyDialoges(getString(R.string.download_finish_is_install), getString(R.string.point));
                        ToastUtils.show(activity, getString(R.string.down_success));
                        break;
                    case 113:
                        DownLoadDiaLog.dimiss();
                        ToastUtils.show(activity, getString(R.string.down_failed));
                        break;
                    default:
                        // Any other message code updates the progress dialog with progressUpdata.
                        DownLoadDiaLog.setInterpolator(1, progressUpdata);
                        break;
                }
            }
        };
    }


    private CustomDialog customDialog1;

    /**
     * Asks whether to install the finished download; yes goes through checkIsAndroidO. The first
     * argument is the message and the second the title.
     */
    private void showMyDialoges(String string, String string1) {
        customDialog = new CustomDialog(activity);
        customDialog.setTitle(string1);
        customDialog.setMessage(string);
        customDialog.setYesOnclickListener(getResources().getString(apst.to.mig.R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                checkIsAndroidO();
                customDialog.dismiss();
            }
        });
        customDialog.setNoOnclickListener(getResources().getString(apst.to.mig.R.string.cancel), new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }


    /**
     * On API 26 and above it installs only if the app may request package installs, else prompts
     * to open that setting with result code 10012. Below 26 it installs directly.
     */
    private void checkIsAndroidO() {
        if (Build.VERSION.SDK_INT >= 26) {
            boolean b = activity.getPackageManager().canRequestPackageInstalls();
            if (b) {
                installApk(newFile);
            } else {
                //请求安装未知应用来源的权限
                customDialog1 = new CustomDialog(activity);
                customDialog1.setMessage(getString(R.string.unknow_app_tip_infomation));
                customDialog1.setTitle(getString(R.string.point));
                customDialog1.setNoOnclickListener(getString(R.string.cancel), new CustomDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        customDialog1.dismiss();
                    }
                });
                customDialog1.setYesOnclickListener(getString(R.string.setting), new CustomDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        Uri packageURI = Uri.parse("package:" + activity.getPackageName());
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                        startActivityForResult(intent, 10012);
                    }
                });
                customDialog1.show();
            }
        } else {
            installApk(newFile);
        }
    }

    /**
     * Opens the system installer for newFile through a file URI, in a new task; newFile must be
     * set by the download before this runs.
     */
    private void installApk(File newFile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(newFile), "application/vnd.android.package-archive");
        // Request code 21 has no case in onActivityResult, so the installer's result is ignored.
        startActivityForResult(intent, 21);
    }

    /**
     * Returns this app's versionName, or an empty string if the package lookup throws.
     */
    public String getVersion() {
        try {
            PackageManager manager = activity.getPackageManager();
            PackageInfo info = manager.getPackageInfo(activity.getPackageName(), 0);
            String version = info.versionName;
            return version;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Called once a marker's view is ready; by then bitmapDescriptor holds the rendered icon.
     */
    public interface OnMarkerIconLoadListener {
        void markerIconLoadingFinished(View markerView);
    }
}
