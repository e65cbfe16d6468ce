/*
 * Runs an account screen: it loads the user's totals, phone number and avatar from
 * /user/getUserInfo, sends taps on its rows to order, after-sale, address, collection and other
 * screens, and handles avatar changes and logout. initView binds the views, registers with
 * EventBus and starts the first fetch. onMoonEvent then refetches, or stores ad_money and
 * mLevelEvent, as events arrive; the click handlers read those fields later. An avatar change runs
 * from a storage-permission grant through the image picker and onActivityResult to a Base64
 * upload. A successful upload posts a sticky event that comes back here and triggers a refetch.
 * onDestroyView undoes the EventBus registration and the bindings.
 */
package apst.to.mig.android_orderedmore2_apst.view.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseFragment;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.bean.MessageEvents;
import apst.to.mig.android_orderedmore2_apst.bean.MyDataBean;
import apst.to.mig.android_orderedmore2_apst.bean.NewBasicConfigBean;
import apst.to.mig.android_orderedmore2_apst.bean.NewUserInfoBean;
import apst.to.mig.android_orderedmore2_apst.bean.SuccessBean;
import apst.to.mig.android_orderedmore2_apst.imagepicker.GlideImageLoader;
import apst.to.mig.android_orderedmore2_apst.imagepicker.views.dialog.SelectDialog;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.realm.RealmHelper;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.MyGoldAdapter;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.AfterSaleReturnsActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.BrowseRecordActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.CommodityDetailsActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.EvaluationCenterActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.GoldcoinSupplementActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.MyAddressActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.MyCollectionActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.MyOrderActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.RegularPurchaseListActivity;
import apst.to.mig.android_orderedmore2_apst.utils.BitmapUtil;
import apst.to.mig.android_orderedmore2_apst.utils.CustomDialog;
import apst.to.mig.android_orderedmore2_apst.utils.FileCacheUtil;
import apst.to.mig.android_orderedmore2_apst.utils.GlideCircleTransform;
import apst.to.mig.android_orderedmore2_apst.utils.LogUtils;
import apst.to.mig.android_orderedmore2_apst.utils.MD5Utils;
import apst.to.mig.android_orderedmore2_apst.utils.SPUtils;
import apst.to.mig.android_orderedmore2_apst.utils.ShardPUtils;
import apst.to.mig.android_orderedmore2_apst.utils.ToastUtils;
import apst.to.mig.android_orderedmore2_apst.utils.Utils;
import apst.to.mig.android_orderedmore2_apst.view.activity.CooperationActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.CustomerServiceActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.DiamondMallActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.InstallationSuppliersActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.LoginActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.PersonalInformationActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.RedPacketDynamicNewActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.view.SafeSettingActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ba.se.mvp.base.gson.GsonUtils;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionYes;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 *
 */
public class MineFragment extends BaseFragment implements View.OnClickListener,MyGoldAdapter.ClickReceiveInterFace {
    Unbinder unbinder1;
    /**
     * Request code for the image picker; onActivityResult handles a result only when it carries
     * this code together with ImagePicker.RESULT_CODE_ITEMS.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.tv_q)
    TextView tvQ;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_AllMoney)
    TextView tvAllMoney;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.tv_z)
    TextView tvZ;
    @BindView(R.id.qiang)
    TextView qiang;
    @BindView(R.id.tv_icon)
    TextView tvIcon;
    @BindView(R.id.tv_i)
    TextView tvI;
    @BindView(R.id.iv_evaluate)
    ImageView ivEvaluate;
    @BindView(R.id.rlinvalit)
    LinearLayout rlinvalit;
    @BindView(R.id.rlmoney)
    LinearLayout rlmoney;
    @BindView(R.id.rlred)
    LinearLayout rlred;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.ll4)
    LinearLayout ll4;
    @BindView(R.id.ll_loginout)
    LinearLayout llLoginOut;
    /**
     * Filled by the ButterKnife bind in onCreateView and released in onDestroyView; the bind
     * inside initView keeps no Unbinder.
     */
    Unbinder unbinder2;
    @BindView(R.id.relz)
    LinearLayout relz;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    private View view;
    /**
     * Fields below are shared between the EventBus handler, the click handler and the network
     * callbacks, and they live only as long as this fragment instance.
     */
    private MyDataBean myDataBean;
    private CustomDialog customDialog;
    private RealmHelper realmHelper;
    private String realmId;
    private Unbinder unbinder;
    private final static float THRESHOLD_Y_LIST_VIEW = 20;
    private int uid;
    private float mLastY;
    private boolean isSvToBottom = false;
    private String mobile;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.img_setting)
    ImageView imgSetting;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    private ArrayList<ImageItem> images;
    private ArrayList<ImageItem> selImageList;
    /**
     * Picker select limit; selImageList is cleared before the limit is computed, so maxImgCount -
     * size is always 1 here.
     */
    private int maxImgCount = 1;
    private int genderId;
    /**
     * Set only from events: a "give_diamond" message stores the event tag, and an "ad_money" tag
     * stores the event message. The diamond-mall click passes it on as "z_num", and it is null
     * until such an event arrives.
     */
    private String goldCoin;
    private String integral;
    private String ad_money;
    /**
     * A membership level taken from a "member_recharge" event; when it is positive, it overrides
     * the level stored under "mLevel" on the diamond-mall click.
     */
    private int mLevelEvent;
    /**
     * Market and live-room URLs are cached after the first successful getBaseConfig call, so later
     * taps open them without another request.
     */
    private String mMarket_url;
    private String mBroadcastingRoomUrl;
    /**
     * Base64 of the picked image, sent by chagePersionInfo as a data URI; it is set in
     * onActivityResult just before that call.
     */
    private String mUploadUrlBase64;
    /**
     * Cached from the last successful user-info fetch and passed to the settings screen as the
     * "nickName" extra; it is null until that fetch succeeds.
     */
    private String nickName;
    /**
     * Holds the path of the compressed copy of the picked image; the upload itself sends
     * mUploadUrlBase64, not this file.
     */
    private String uploadUrl;
    private String uploaduel;
    private MyGoldAdapter goldAdapter;

    @BindView(R.id.shop_list)
    LinearLayout shopList;
    @BindView(R.id.my_collection)
    LinearLayout myCollection;
    @BindView(R.id.pending_payment)
    LinearLayout pendingPayment;
    @BindView(R.id.to_received)
    LinearLayout toReceived;
    @BindView(R.id.to_evaluated)
    LinearLayout toEvaluated;
    @BindView(R.id.to_shipped)
    LinearLayout toShipped;
    @BindView(R.id.browse_footprints)
    LinearLayout browseFootprints;
    @BindView(R.id.customer_service)
    LinearLayout customerService;
    @BindView(R.id.shop_address)
    LinearLayout shopAddress;
    @BindView(R.id.after_sale)
    LinearLayout afterSale;
    @BindView(R.id.rel_setting)
    LinearLayout rlsetting;

    /**
     * Backs setOnItemClick, which reads the id at the clicked position; the position must be
     * within this list's bounds.
     */
    private List<JsonBeanRecycler>  jsonBeanList=new ArrayList<>();

    /**
     * Builds the layout, binds views, registers for EventBus events and starts the first user-info
     * request. Registration comes before the fetch, so a sticky event already posted is delivered
     * to onMoonEvent at once and may start a second fetch. selImageList is created here because
     * the avatar flow clears it without a null check.
     */
    @SuppressLint("RtlHardcoded")
    @Override
    public View initView() {
        view = View.inflate(activity, R.layout.new_mine_layout, null);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initListener();
        selImageList = new ArrayList<>();
        getNewUserInfo();
        return view;
    }

    /**
     * Sticky main-thread subscriber that maps event strings to actions. The message is checked
     * first: most matches refetch user info, "member_recharge" stores the longitude as an int
     * level, and "give_diamond" stores the tag. The tag is then checked separately, so one event
     * can cause two fetches. For example, an event whose message is "success_" and whose tag is
     * "user_information" calls getNewUserInfo twice. Both the message and the tag are cast to
     * String and have equals called on them, so each must be a non-null String.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents messageEvent) {
        String message = (String) messageEvent.getMessage();
        if (message.equals("reward_number")) {
            String tag = (String) messageEvent.getData();
            getNewUserInfo();
        } else if (message.equals("_video")) {
            getNewUserInfo();
        } else if (message.equals("GoldMoney_")) {
            getNewUserInfo();
        } else if (message.contains("refresh_home")) {
            getNewUserInfo();
        } else if (message.equals("rewardAmount_")) {
            getNewUserInfo();
        } else if (message.equals("member_recharge")) {
            mLevelEvent = (int) messageEvent.getLongitude();
        } else if (message.equals("success_")) {
            getNewUserInfo();
        } else if (message.equals("give_diamond")) {
            ad_money = (String) messageEvent.getTag();
        } else if (message.contains("with_drawal")) {
            String range = (String) messageEvent.getRange();
            getNewUserInfo();
        }else if(message.equals("super_node")||message.equals("shop_gold_coin")){
              getNewUserInfo();
        }
        String tag = (String) messageEvent.getTag();
        if (tag.equals("user_information")) {
            getNewUserInfo();
        } else if (tag.equals("ad_money")) {
            ad_money = (String) messageEvent.getMessage();
        } else if (tag.equals("order_pay")) {
            getNewUserInfo();
        }else if(message.equals("to_received")){
            getNewUserInfo();
        }
    }

    /**
     * Routes every tappable row to onClick. Some views are looked up by id instead of bound
     * fields; setting pendingPayment and browseFootprints twice only replaces the same listener.
     */
    private void initListener() {
        rlmoney.setOnClickListener(this);
        rlred.setOnClickListener(this);
        rlinvalit.setOnClickListener(this);
        llLoginOut.setOnClickListener(this);
        rlsetting.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        toShipped.setOnClickListener(this);
        ivImage.setOnClickListener(this);
        customerService.setOnClickListener(this);
        pendingPayment.setOnClickListener(this);
        toReceived.setOnClickListener(this);
        toEvaluated.setOnClickListener(this);
        myCollection.setOnClickListener(this);
        pendingPayment.setOnClickListener(this);
        browseFootprints.setOnClickListener(this);
        shopAddress.setOnClickListener(this);
        afterSale.setOnClickListener(this);
        shopList.setOnClickListener(this);
        browseFootprints.setOnClickListener(this);
        view.findViewById(R.id.all_order).setOnClickListener(this);
        ivEvaluate.setOnClickListener(this);
        view.findViewById(R.id.ll_click).setOnClickListener(this);
        view.findViewById(R.id.rlzssc).setOnClickListener(this);
        view.findViewById(R.id.rlhezuo).setOnClickListener(this);
        view.findViewById(R.id.rllianxi).setOnClickListener(this);
        view.findViewById(R.id.vendor_check_in).setOnClickListener(this);
    }

    /**
     * Each case acts only when Utils.isFastClick() returned true for this tap. The "from" extra
     * tells MyOrderActivity which tab to open: 0 for all orders, 1 for pending payment, 2 for to
     * ship, 3 for to receive, 4 for to evaluate. The intent is created once per tap and filled
     * only by the matching case.
     */
    @Override
    public void onClick(View v) {
        boolean fastClick = Utils.isFastClick();
        Intent intent = new Intent();

        switch (v.getId()) {
            case R.id.all_order:
                if (fastClick) {
                    intent.putExtra("from", 0);
                    intent.setClass(activity, MyOrderActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.after_sale://售后退货
                if (fastClick) {
                    intent.setClass(activity, AfterSaleReturnsActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.customer_service://联系客服
                if (fastClick) {
                    intent.setClass(activity, CustomerServiceActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.browse_footprints://浏览足迹
                if (fastClick) {
                    intent.setClass(activity, BrowseRecordActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_click:
                if (fastClick) {
                    intent.setClass(activity, GoldcoinSupplementActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.pending_payment://待付款
                if (fastClick) {
                    intent.putExtra("from", 1);
                    intent.setClass(activity, MyOrderActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.shop_list://常规清单
                if (fastClick) {
                    intent.setClass(activity, RegularPurchaseListActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.to_received://待收货
                if (fastClick) {
                    intent.putExtra("from", 3);
                    intent.setClass(activity, MyOrderActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.to_evaluated://待评价
                if (fastClick) {
                    intent.putExtra("from", 4);
                    intent.setClass(activity, MyOrderActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.to_shipped://待发货
                if (fastClick) {
                    intent.putExtra("from", 2);
                    intent.setClass(activity, MyOrderActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_evaluate://评价中心
                if (fastClick) {
                    intent.setClass(activity, EvaluationCenterActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.shop_address://收货地址
                if (fastClick) {
                    intent.setClass(activity, MyAddressActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.my_collection://我的收藏
                if (fastClick) {
                    intent.setClass(activity, MyCollectionActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rel_setting://设置
                if (fastClick) {
                    intent.putExtra("nickName", nickName);
                    intent.setClass(activity, SafeSettingActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.img_setting://个人设置
                if (fastClick) {
                    intent.setClass(activity, PersonalInformationActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_loginout://退出登陆
                if (fastClick) {
                    showLogoutDialog(getString(R.string.sure_login_out), getString(R.string.point));
                }
                break;

            case R.id.vendor_check_in:
                if (fastClick) {
                    if (fastClick) {
                        intent.setClass(activity, InstallationSuppliersActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.rlmoney:
                if (fastClick) {
                    // If the URL is not cached yet, getBaseConfig(1) fetches the config, caches
                    // both URLs and opens the market URL once the response arrives.
                    if (!TextUtils.isEmpty(mMarket_url)) {
                        goWebview(mMarket_url);
                    } else {
                        getBaseConfig(1);
                    }
                }
                break;
            case R.id.rlred://直播间
                if (fastClick) {
                    if (!TextUtils.isEmpty(mBroadcastingRoomUrl)) {
                        goWebview(mBroadcastingRoomUrl);
                    } else {
                        getBaseConfig(2);
                    }
                }
                break;
            case R.id.rlzssc://钻石商城
                if (fastClick) {
                    // titleLevel must be a decimal integer string, because Integer.parseInt throws
                    // NumberFormatException on null or non-numeric text.
                    String titleLevel = SPUtils.getInstance().getLevel();
                    int mLevel = ShardPUtils.getInt(activity, "mLevel", 0);
                    // Example: if the stored "mLevel" is 2 and a recharge event set mLevelEvent to
                    // 3, the mall receives 3; if mLevelEvent is still 0, it receives 2.
                    if (mLevelEvent > 0) {
                        mLevel = mLevelEvent;
                    }
                    intent.putExtra("z_num", ad_money);
                    // The stored title level; a new user holds the first ("1") until one is bought.
                    intent.putExtra("titleLevel", Integer.parseInt(titleLevel));
                    intent.putExtra("num", 0);
                    intent.putExtra("mLevel", mLevel);
                    intent.setClass(activity, DiamondMallActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rlhezuo://合作
                if (fastClick) {
                    intent.setClass(activity, CooperationActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rllianxi:
                if (fastClick) {//联系客服
                    intent.setClass(activity, CustomerServiceActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.rlinvalit:
                if (fastClick) {//红包动态
                    intent.setClass(activity, RedPacketDynamicNewActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_image:
                if (fastClick) {
                    // callback(this) sends the result to the method marked with the same request
                    // code, 300, which is getPermissionYes; the picker opens only after storage
                    // access is granted.
                    AndPermission.with(this)
                            .requestCode(300)
                            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .callback(this)
                            .start();
                }
                break;
        }
    }

    /**
     * Opens the URL with ACTION_VIEW in whatever app handles it; if no installed app can handle
     * the URI, startActivity throws ActivityNotFoundException.
     */
    public void goWebview(String surl) {
        Uri uri = Uri.parse(surl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Must undo initView's EventBus registration; otherwise a later event would call
     * getNewUserInfo on a fragment whose views are gone. unbinder2 is set in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        unbinder2.unbind();

    }


    /**
     * Opens the product detail screen for the item at the clicked position, passing its id under
     * the "id" key.
     */
    @Override
    public void setOnItemClick(int positon) {
        String id = jsonBeanList.get(positon).getId();
        Intent intent = new Intent();
        Bundle bundle=new Bundle();
        bundle.putString("id",id);
        intent.putExtras(bundle);
        intent.setClass(activity, CommodityDetailsActivity.class);
        startActivity(intent);
    }

    /**
     * Runs when AndPermission reports request 300 as granted. It checks the permissions again, and
     * if they are actually missing it shows the library's settings dialog instead of the picker.
     */
    @PermissionYes(300)
    private void getPermissionYes(List<String> grantPermissions) {
        // 权限申请成功回调。
        // 这里的300就是requestCode，用来区分同一个界面多个申请的，如果只有一个，那么可以不用管requestCode。
        //获取权限后要执行的操作
        if (AndPermission.hasPermission(activity, grantPermissions)) {
            // 有权限
            chagePhotoMethord();
        } else {
            // 弹一个对话框提示用户
            AndPermission.defaultSettingDialog(this, 300).show();
        }
    }

    /**
     * 修改头像
     */
    private void chagePhotoMethord() {
        // The list order sets the dialog positions: index 0 opens the picker straight into the
        // camera, and index 1 opens the gallery grid. Both reconfigure the shared ImagePicker
        // singleton before launching.
        List<String> names = new ArrayList<>();
        names.add(getString(R.string.ho_pz));
        names.add(getString(R.string.ho_csjxcxz));
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView view1 = (TextView) view.findViewById(R.id.dialog_item_bt);
                // Cleared before the limit is computed, so each launch allows exactly one image (1
                // - 0).
                selImageList.clear();
                switch (position) {
                    case 0:
                        getImagePickerSquare().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent = new Intent(activity, ImageGridActivity.class);
                        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);  // 是否是直接打开相机
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    case 1:
                        getImagePickerSquare().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent1 = new Intent(activity, ImageGridActivity.class);
                        startActivityForResult(intent1, REQUEST_CODE_SELECT);
                        break;
                }
            }
        }, names);
    }

    /**
     * Skips show() while the host activity is finishing, which would otherwise fail on a dead
     * window, but the dialog is still returned.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(activity, R.style.transparentFrameWindowStyle,
                listener, names, getString(R.string.me_xgtx));
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }


    /**
     * Handles only picker results that carry items for REQUEST_CODE_SELECT. It uses the first
     * selected image: it writes a compressed copy, encodes the picked path to Base64 and uploads
     * it. selImageList is cleared afterwards so the next pick starts empty.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加图片返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            if (requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);

                if (images != null) {
                    selImageList.addAll(images);

                    String path = selImageList.get(0).path;
                    LogUtils.e("头像路径" + path);
                    File file = new File(BitmapUtil.compressImage(path));
                    uploadUrl = String.valueOf(file);
                    mUploadUrlBase64 = MD5Utils.file2Base64(path);
                    LogUtils.e("压缩后的url:--------->" + uploadUrl);
                    selImageList.clear();
                    chagePersionInfo();
                }
            }
        }
    }

    /**
     * Posts the avatar as a "data:image/jpeg;base64," URI with type "2". On code 200 it posts a
     * sticky "user_information" event; onMoonEvent receives it and refetches, which shows the new
     * avatar. Any other code only shows the server message.
     */
    private void chagePersionInfo() {
        String url = "/user/updateUserInfo";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("type", "2");
        requestParam.putStr("avatar", "data:image/jpeg;base64," + mUploadUrlBase64);
        HashMap<String, Object> map = requestParam.getMap();
        OkHttpHelper.getInstance().post_(activity, url, map, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtils.show(activity, e.getMessage());
            }

            @Override
            public void onSuccess(Response response, String responseStr) {
                LogUtils.e(responseStr);
                SuccessBean bean = GsonUtils.gsonFrom(responseStr, SuccessBean.class);
                if (bean.getCode() == 200) {
                    EventBus.getDefault().postSticky(new MessageEvents("user_information", "user_information"));
                    ToastUtils.show(activity, bean.getMsg());
                } else {
                    ToastUtils.show(activity, bean.getMsg());
                }
            }

            @Override
            public void onError(Response response, String responseStr) {
                LogUtils.e(responseStr);
                ToastUtils.show(activity, responseStr);
            }
        });

    }

    /**
     * Applies the same settings to the ImagePicker singleton on every call, so this screen always
     * gets single-image, rectangle-cropped picks. The crop frame is 800x800 and the saved output
     * is 1000x1000.
     */
    private ImagePicker getImagePickerSquare() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setMultiMode(false);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
        return imagePicker;
    }

    /**
     * configType picks which URL to open after a successful response: 1 opens the market URL, 2
     * opens the live-room URL, and any other value only caches both. A network failure is ignored
     * silently, so the tap does nothing.
     */
    public void getBaseConfig(int configType) {
        RequestParam requestParam = new RequestParam();
        HashMap<String, Object> map = requestParam.getMap();
        OkHttpHelper.getInstance().post_(activity, "/version/getBasicConfig", map, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String responseStr) {
                LogUtils.e("基础配置数据" + responseStr);
                NewBasicConfigBean basicConfigBean = GsonUtils.gsonFrom(responseStr, NewBasicConfigBean.class);
                if (basicConfigBean.getCode() == 200) {
                    NewBasicConfigBean.DataBean dataBeans = basicConfigBean.getData();
                    NewBasicConfigBean.DataBean.UrlBean urlBean = dataBeans.getUrl();
                    mMarket_url = urlBean.getApplication_market_url();
                    mBroadcastingRoomUrl = urlBean.getDirect_broadcasting_room_url();
                    if (configType == 1) {
                        goWebview(mMarket_url);
                    } else if (configType == 2) {
                        goWebview(mBroadcastingRoomUrl);
                    }
                } else {
                    ToastUtils.show(getContext(), basicConfigBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, String responseStr) {
                ToastUtils.show(activity, responseStr);
            }
        });
    }


    /**
     * 退出登录
     */
    private void showLogoutDialog(String message, String title) {
        // Yes clears the shared preferences through FileCacheUtil, then exitLogin clears the rest
        // and leaves the screen; No only dismisses the dialog.
        customDialog = new CustomDialog(activity);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        customDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                FileCacheUtil.cleanSharedPreference(activity);
                exitLogin();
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

    /**
     * 退出登录
     */
    private void exitLogin() {
        // The mobile and password are read before clearLoginInfo and written back after it, so the
        // login screen can still prefill them while every other login value is cleared. The
        // "finish_all" event is posted before this activity finishes so that other open screens
        // close as well.
        ShardPUtils.clearAll(activity);
        String mobile = SPUtils.getInstance().getMobile();
        String passWord = SPUtils.getInstance().getPassWord();
        SPUtils.getInstance().clearLoginInfo();
        SPUtils.getInstance().setMobile(mobile);
        SPUtils.getInstance().setPassWord(passWord);
        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);
        startActivity(intent);
        EventBus.getDefault().post(new MessageEvents("baseActivity", "finish_all"));
        activity.finish();

    }

    /**
     * 个人信息
     */
    public void getNewUserInfo() {
        // Fills the header from the server. rlAll is made visible whatever the outcome, and a null
        // rlAll means the views are already unbound, so the success path returns without touching
        // the UI. Fields are shown only when the body parses, data is present and the code is 200.
        // The avatar is loaded only for a non-empty URL and drawn center-cropped inside a circle.
        String url = "/user/getUserInfo";
        RequestParam requestParam = new RequestParam();
        HashMap<String, Object> map = requestParam.getMap();
        OkHttpHelper.getInstance().post_(activity, url, map, new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (rlAll != null) {
                    rlAll.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(Response response, String responseStr) {
                if (rlAll == null) {
                    return;
                }
                rlAll.setVisibility(View.VISIBLE);
                NewUserInfoBean newUserInfoBean = GsonUtils.gsonFrom(responseStr, NewUserInfoBean.class);
                if (newUserInfoBean != null) {
                    if (newUserInfoBean.getData() != null) {
                        if (newUserInfoBean.getCode() == 200) {
                            NewUserInfoBean.DataBean infoBeanData = newUserInfoBean.getData();
                            String all = infoBeanData.getAll_count();
                            nickName = infoBeanData.getNickname();
                            tvAllMoney.setText(all);
                            integral = infoBeanData.getIntegral();
                            qiang.setText(integral);
                            String mobile = infoBeanData.getMobile();
                            tvId.setText(mobile);
                            String headimgurl = infoBeanData.getAvatar();
                            if (!StringUtils.isEmpty(headimgurl)) {
                                Glide.with(activity)
                                        .load(headimgurl)
                                        .centerCrop()
                                        .transform(new GlideCircleTransform(activity))
                                        .into(ivImage);

                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, String responseStr) {
                if (rlAll != null) {
                    rlAll.setVisibility(View.VISIBLE);
                }
                ToastUtils.show(activity, responseStr);
            }
        });
    }
    /**
     * Binds the views of the view returned by the base class again and keeps the Unbinder in
     * unbinder2, which onDestroyView releases.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder2 = ButterKnife.bind(this, view);
        return view;

    }

}
