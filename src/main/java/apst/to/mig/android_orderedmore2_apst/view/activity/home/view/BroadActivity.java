/*
 * Builds and sends a paid broadcast. The user writes text, may pick one image and a link, chooses
 * a location range, a target gender group and one of the preset money and amount options, then
 * submits. Presets and base-config labels are fetched when data is initialised, and the radio
 * group copies the chosen preset into money and amount. Sending checks the text and the range. It
 * then calls the presenter directly, or, when an image was picked, starts an upload and waits for
 * a "BROADFRAGMENT_SEND" event in onMoonEvent, which sends with the path that event carries.
 * Location, image and gender choices come back through onActivityResult, EventBus and dialogs, and
 * they write into shared fields that sendRedPackg reads and resets after a successful send.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BasePresenter;
import apst.to.mig.android_orderedmore2_apst.bean.AccountBasBean;
import apst.to.mig.android_orderedmore2_apst.bean.BasicConfigBean;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.bean.LabelBean;
import apst.to.mig.android_orderedmore2_apst.bean.MessageEvents;
import apst.to.mig.android_orderedmore2_apst.bean.NewBasicConfigBean;
import apst.to.mig.android_orderedmore2_apst.imagepicker.GlideImageLoader;
import apst.to.mig.android_orderedmore2_apst.imagepicker.adapter.ImagePickerAdapter;
import apst.to.mig.android_orderedmore2_apst.imagepicker.views.dialog.SelectDialog;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.DoubleGridAdapter;
import apst.to.mig.android_orderedmore2_apst.utils.BitmapUtil;
import apst.to.mig.android_orderedmore2_apst.utils.CustomDialog;
import apst.to.mig.android_orderedmore2_apst.utils.LoadingDialog;
import apst.to.mig.android_orderedmore2_apst.utils.LogUtils;
import apst.to.mig.android_orderedmore2_apst.utils.ToastUtils;
import apst.to.mig.android_orderedmore2_apst.utils.UploadHelper;
import apst.to.mig.android_orderedmore2_apst.utils.logandtoast.XLog;
import apst.to.mig.android_orderedmore2_apst.view.activity.MapSelectPoitActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.RechargeActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.HomePresenter;
import apst.to.mig.android_orderedmore2_apst.view.fragment.BroadFragment;

import butterknife.BindView;
import butterknife.Unbinder;

import com.ba.se.mvp.base.gson.GsonUtils;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.qq.e.comm.util.StringUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BroadActivity extends BaseActivity<HomePresenter> implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener, DoubleGridAdapter.saveImageInterFace, UploadHelper.UploadSucess {
    @BindView(R.id.rel_left_finish)
    RelativeLayout rel_left_finish;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerview;
    @BindView(R.id.tx_all)
    TextView txAll;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.rl_label)
    RelativeLayout rlLabel;
    @BindView(R.id.rl_rl_all)
    RelativeLayout rlRlAll;
    @BindView(R.id.tltle1)
    RelativeLayout tltle1;
    @BindView(R.id.tab1)
    RadioButton tab1;
    @BindView(R.id.tab2)
    RadioButton tab2;
    @BindView(R.id.tab3)
    RadioButton tab3;
    @BindView(R.id.tab4)
    RadioButton tab4;
    @BindView(R.id.tab5)
    RadioButton tab5;
    @BindView(R.id.packed_num)
    TextView packedNum;
    @BindView(R.id.rl_packed)
    RelativeLayout rlPacked;
    @BindView(R.id.xiaohao)
    RelativeLayout xiaohao;
    @BindView(R.id.text_location)
    TextView textLocation;
    @BindView(R.id.location)
    ImageView location;
    @BindView(R.id.ll_location)
    RelativeLayout llLocation;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.editext)
    EditText editext;
    @BindView(R.id.headImg)
    LinearLayout headImg;
    @BindView(R.id.tx_link)
    EditText txLink;
    @BindView(R.id.rl_edit)
    RelativeLayout rlEdit;
    @BindView(R.id.select)
    TextView select;
    @BindView(R.id.rl_link)
    RelativeLayout rlLink;
    @BindView(R.id.tx_location)
    TextView txLocation;
    @BindView(R.id.eiz)
    TextView eiz;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    /**
     * Grid adapter for the picked images; tapping the add cell or a picture comes back through
     * onItemClick.
     */
    private ImagePickerAdapter adapter;
    /**
     * Picked images, handed to the adapter through setImages. The photo chooser clears this list
     * before each new pick, so a new image replaces the old one.
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<>();
    /**
     * With a limit of 1 and the list cleared before each pick, the chooser sets the picker limit
     * to 1 - 0 = 1.
     */
    private int maxImgCount = 1;               //允许选择图片最大数
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Position that onItemClick receives for the adapter's add cell rather than for a picture.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    /**
     * Shares one map with BroadFragment.maps; showLabelDialog replaces both with a new empty map.
     */
    public static Map<Integer, Boolean> maps;
    private Unbinder unbinder;
    private Dialog intrestDialog;
    private DoubleGridAdapter doubleGdapter;
    /**
     * Last gender picked in the dialog. It persists between dialog openings and is copied into
     * txAll only when OK is pressed.
     */
    private String sexData = "全部";
    private Dialog sexDialog;
    /**
     * Defaults of 10 money and 100 amount stay in force until a preset is chosen with the radio
     * group.
     */
    private int money = 10;
    private int redNum = 0;
    /**
     * Zero means no location has been chosen, and the send click refuses to go on; a map event or
     * the location result sets it.
     */
    private int range = 0;
    private int payType = 0;
    private int amount = 100;
    private double longitude;
    private double latitude;
    private String address;
    private String trim;
    private CustomDialog customDialog;
    private View view;
    /**
     * Local path of the compressed first image, or null when no image is picked; whether it is
     * null decides if sending uploads first.
     */
    private String uploadUrl;
    /**
     * Rebuilt on each send click from uploadUrl, so it holds at most one path.
     */
    private List<String> urlList = new ArrayList<>();
    private String textpackedNum;
    private String thumb;
    /**
     * Stays null until the base-config request succeeds; until then the label dialog opens with no
     * grid adapter.
     */
    private BasicConfigBean basicConfigBean;
    /**
     * Stays null until the presenter delivers the presets; the radio listener and the reset after
     * a send check for it before use.
     */
    private List<NewBasicConfigBean.DataBean.ConfigBean> redbag;
    private String link;
    ArrayList<ImageItem> images = null;
    private int xOffset;


    @Override
    public HomePresenter bindPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.broad_layout;
    }

    @Override
    public void initView() {
        tv_title.setText(R.string.ho_fbgb);
    }

    @Override
    public void initListener() {
    }

    /**
     * Starts both config requests, then wires the listeners and sets up the image grid; the
     * requests finish asynchronously, so the tabs keep their layout text until presets arrive.
     */
    @Override
    public void initData() {
        basicDConfiguration();
        setClick();
        initImagePickerMulti();
    }

    /**
     * Configures the shared ImagePicker singleton for single selection without camera button or
     * cropping, and binds a fresh selImageList to a three-column grid adapter.
     */
    private void initImagePickerMulti() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);                      //不显示拍照按钮
        imagePicker.setCrop(false);                           //不裁剪
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setMultiMode(false);                      //单选

        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));

        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        // After a removal, selImageList is rebuilt from the adapter's list. When nothing is left,
        // uploadUrl is cleared so the next send skips the upload.
        adapter.setOnItemRemoveClick(new ImagePickerAdapter.OnItemRemoveClick() {
            @Override
            public void onItemRemoveClick() {
                adapter.setImages(adapter.getImages());
                adapter.notifyDataSetChanged();
                selImageList.clear();
                selImageList.addAll(adapter.getImages());
                if (selImageList.isEmpty()) {
                    uploadUrl = null;
                }
            }
        });
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Makes two independent requests, one through the presenter for the money presets and one over
     * HTTP for the label config; neither waits for the other.
     */
    private void basicDConfiguration() {
        getPresenter().getBasicDConfiguration(new BasePresenter.OnUIThreadListener() {
            @Override
            public void onResult(Object result, Object object) {
                // Casts without a check and expects the presenter to pass the preset list as the
                // second argument.
                redbag = (List<NewBasicConfigBean.DataBean.ConfigBean>) object;
                if (redbag.size() > 0) {
                    // The tabs are relabelled only when exactly five presets arrive. With three
                    // presets the labels stay as in the layout, and setClickRadio ignores tab4 and
                    // tab5.
                    if (redbag.size() == 5) {
                        tab1.setText(String.valueOf(redbag.get(0).getMoney()));
                        tab2.setText(String.valueOf(redbag.get(1).getMoney()));
                        tab3.setText(String.valueOf(redbag.get(2).getMoney()));
                        tab4.setText(String.valueOf(redbag.get(3).getMoney()));
                        tab5.setText(String.valueOf(redbag.get(4).getMoney()));
                    }
                }
            }
        });
        // The label dialog lists the labels of the base config.
        OkHttpHelper.getInstance().post_(this, "/api/m1/version/base-config", new HashMap<String, Object>(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, String data) {
                // Saved for showLabelDialog; a failure or error leaves the previous value, null at
                // first.
                basicConfigBean = GsonUtils.gsonFrom(data, BasicConfigBean.class);
            }

            @Override
            public void onError(Response response, String errorMsg) {
            }
        });
    }

    /**
     * Routes the clickable views to onClick and maps each radio tab to a preset index.
     */
    private void setClick() {
        rel_left_finish.setOnClickListener(this);
        rlLink.setOnClickListener(this);
        rlLabel.setOnClickListener(this);
        llLocation.setOnClickListener(this);
        tltle1.setOnClickListener(this);
        send.setOnClickListener(this);
        headImg.setOnClickListener(this);
        rlRlAll.setOnClickListener(this);
        rel_left_finish.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Before presets load, checking a tab changes nothing, so money 10 and amount 100
                // are what gets sent.
                if (redbag != null && redbag.size() > 0) {
                    // Tabs map to indices in order, so checking tab3 calls setClickRadio(2).
                    if (i == tab1.getId()) {
                        int y = 0;
                        setClickRadio(y);
                    } else if (i == tab2.getId()) {
                        int y = 1;
                        setClickRadio(y);
                    } else if (i == tab3.getId()) {
                        int y = 2;
                        setClickRadio(y);
                    } else if (i == tab4.getId()) {
                        int y = 3;
                        setClickRadio(y);
                    } else if (i == tab5.getId()) {
                        int y = 4;
                        setClickRadio(y);
                    }
                }
            }
        });
    }

    /**
     * Does nothing unless redbag holds at least y + 1 entries. For example, y = 2 takes amount and
     * money from the third entry and shows them in packedNum and all.
     */
    private void setClickRadio(int y) {
        if (y >= redbag.size()) {
            return;
        }
        amount = redbag.get(y).getAmount();
        packedNum.setText(String.valueOf(amount));
        money = redbag.get(y).getMoney();
        all.setText(String.valueOf(money));
    }

    /**
     * Sends the broadcast through the presenter with the fields gathered so far, then either
     * offers a recharge or resets the form.
     */
    private void sendRedPackg() {
        // The target group shown: 1 男, 2 女 (as the profile numbers genders), 0 all.
        String target = txAll.getText().toString();
        int targets = "男".equals(target) ? 1 : "女".equals(target) ? 2 : 0;
        // trim and link are read on the send click; uploadUrl is null without an image, or the
        // path delivered by the send event; range, address and coordinates come from the location
        // result or a map event.
        getPresenter().getSendRedPackg(money, trim, amount, uploadUrl, range, address, longitude, latitude, link, targets, new BasePresenter.OnUIThreadListener() {
            @Override
            public void onResult(Object result, Object object) {
                // Casts the second result argument to AccountBasBean without a check; the first
                // argument is read as a Boolean success flag.
                AccountBasBean accountBasBean = (AccountBasBean) object;
                // A short balance offers the recharge, as the 广播 tab does; the form stays.
                if (!(Boolean) result) {
                    if (String.valueOf(accountBasBean.getMsg()).contains("余额不足")) {
                        showMyDialog("您的余额不足无法发送，是否充值？", getString(R.string.point));
                    }
                    return;
                }
                // The sticky event is posted only when the response carries data; being sticky, it
                // also reaches subscribers that register later.
                AccountBasBean.DataBean data = accountBasBean.getData();
                if (data != null) {
                    EventBus.getDefault().postSticky(new MessageEvents("request_userInfo", "shop_gold_coin"));
                }
                // These literals match the field defaults (money 10, amount 100). When presets
                // have loaded, the first preset is applied after tab1 is checked, so the shown
                // and sent amounts agree.
                all.setText("10");
                editext.setText("");
                packedNum.setText("100");
                textLocation.setText("");
                range = 0;
                address = null;
                selImageList.clear();
                uploadUrl = null;
                adapter.setImages(selImageList);
                txLink.setText("");
                // If tab1 was already checked, the group fires no change, so the explicit
                // setClickRadio(0) below is what reapplies the first preset.
                tab1.setChecked(true);
                if (redbag != null && redbag.size() > 0) {
                    setClickRadio(0);
                }
            }
        });
    }


    /**
     * OK opens the recharge screen and then dismisses the dialog; cancel only dismisses it. Each
     * call builds a new dialog and overwrites customDialog.
     */
    private void showMyDialog(String message, String title) {
        customDialog = new CustomDialog(this);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        customDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                startRechargeActivity();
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

    private void startRechargeActivity() {
        Intent intent = new Intent();
        // Passes the integer 1 under the key "BroadActivity.this" to the recharge screen.
        intent.putExtra("BroadActivity.this", 1);
        intent.setClass(this, RechargeActivity.class);
        startActivity(intent);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents messageEvent) {
        LoadingDialog.dimiss();
        String tag = String.valueOf(messageEvent.getTag());
        // A "map" event sets range, address and coordinates but does not update textLocation,
        // unlike the location result in onActivityResult.
        if (tag.equals("map")) {
            range = (int) messageEvent.getRange();
            address = (String) messageEvent.getAddress();
            latitude = (double) messageEvent.getLatitude();
            longitude = (double) messageEvent.getLongitude();
        } else if (tag.equals("BROADFRAGMENT_SEND")) {
            uploadUrl = (String) messageEvent.getMessage();
            XLog.i("接口图片路径------>" + uploadUrl);
            sendRedPackg();
        }
    }

    /**
     * Dispatches clicks of the views registered in setClick.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rel_left_finish:
                finish();
                break;
            case R.id.rl_rl_all:
                showIntrestDialog();
                break;
            case R.id.rl_label:
                showLabelDialog();
                break;
            case R.id.ll_location:
                Intent intent = new Intent();
                intent.setClass(this, MapSelectPoitActivity.class);
                // Request code 9 is not checked on return; the last branch of onActivityResult
                // handles any result that carries data and no picker result code.
                startActivityForResult(intent, 9);
                break;
            case R.id.send:
                //发送
                link = txLink.getText().toString().trim();
                trim = editext.getText().toString().trim();
                // Only the message text is required; an empty link is sent as an empty string.
                if (trim.equals("")) {
                    ToastUtils.show(this, R.string.ho_qsrddjsdh);
                    return;
                }
                textpackedNum = packedNum.getText().toString().trim();

                // Sending needs a range from the location screen or a map event; the default of
                // zero blocks it.
                if (range == 0) {
                    ToastUtils.show(this, R.string.ho_qxzwzfwxx);
                    return;
                }

                // The list holds the current uploadUrl, a local compressed-file path, when an image
                // was picked; the send is then not made here. It happens in onMoonEvent when a
                // "BROADFRAGMENT_SEND" event arrives carrying the path to send.
                urlList.clear();
                if (uploadUrl != null) {
                    urlList.add(uploadUrl);
                }
                if (urlList.size() == 0) {
                    sendRedPackg();
                } else {
                    // Shows the loading dialog, which onMoonEvent dismisses, and starts the upload
                    // with argument 3; the listener is set after the upload has begun.
                    LoadingDialog.show(this, "");
                    UploadHelper uploadHelper = new UploadHelper(this, urlList);
                    uploadHelper.ossUpload(3);
                    uploadHelper.setUploadSucess(this);
                }
                break;
            // Request code 300 routes the permission result to getPermissionYes or
            // getPermissionNo, which open the photo chooser.
            case R.id.headImg:
                AndPermission.with(this)
                        .requestCode(300)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .callback(this)
                        .start();
                break;
        }
    }


    /**
     * Called by the label grid's save button with the chosen labels as one string and how many
     * were chosen; it posts them to the set-label endpoint.
     */
    @Override
    public void saveClick(String label, final int num) {
        // An empty label returns at once and leaves the dialog open.
        if (StringUtil.isEmpty(label)) {
            return;
        } else {
            String url = "/api/m1/user/set-label";
            RequestParam requestParam = new RequestParam();
            requestParam.putStr("label", label);
            HashMap<String, Object> mapData = requestParam.getMap();
            OkHttpHelper.getInstance().post_(this, url, mapData, new BaseCallback() {
                @Override
                public void onRequestBefore() {
                }

                @Override
                public void onFailure(Request request, Exception e) {

                }

                @Override
                public void onSuccess(Response response, String Json) {
                    // Any successful response closes the dialog, but the count text changes only
                    // when the code is 0; for example, num 3 shows "已选3个".
                    intrestDialog.dismiss();
                    LogUtils.e(Json);
                    Gson gson = new Gson();
                    LabelBean labelBean = GsonUtils.gsonFrom(Json, LabelBean.class);
                    if (labelBean.getCode() == 0) {
                        select.setText("已选" + String.valueOf(num) + "个");
                        ToastUtils.show(BroadActivity.this, labelBean.getMsg());
                    }
                }

                @Override
                public void onError(Response response, String errorMsg) {
                    // Shows the server's error text and leaves the label dialog open.
                    ToastUtils.show(BroadActivity.this, errorMsg);
                }
            });
        }
    }

    /**
     * Branches on the result code first: picker selection, picker preview, or any other result
     * with data, which is read as a location.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // Appends the returned images. Since the list was cleared before picking and the limit
            // is 1, it normally holds one image.
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                    if (selImageList.size() != 0) {
                        // Only the first image is compressed, and uploadUrl becomes the compressed
                        // file's path as a string.
                        String thumb = selImageList.get(0).path;
                        File file = new File(BitmapUtil.compressImage(thumb));
                        uploadUrl = String.valueOf(file);
                    }

                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            // The preview returns the list left after deletions, so it replaces selImageList; an
            // empty list clears uploadUrl.
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                    if (selImageList.size() > 0) {
                        String thumb = selImageList.get(0).path;
                        File file = new File(BitmapUtil.compressImage(thumb));
                        uploadUrl = String.valueOf(file);
                    } else {
                        uploadUrl = null;
                    }

                }
            }
        } else if (data != null) {
            // 定位选择返回
            Bundle extras = data.getExtras();
            // The extras must hold range, longitude, latitude and address; the numeric ones are
            // unboxed by the casts.
            range = (int) extras.get("range");
            longitude = (double) extras.get("longitude");
            latitude = (double) extras.get("latitude");
            address = (String) extras.get("address");
            textLocation.setText(address);
        }
    }

    /**
     * Builds a new full-width gender dialog on each opening. A radio change updates sexData at
     * once, but txAll changes only on OK, so closing with finish after a change leaves the two
     * different.
     */
    private void showIntrestDialog() {
        sexDialog = new Dialog(this, R.style.Dialog_FullScreen);
        sexDialog.setContentView(R.layout.popup_sex_layout);
        sexDialog.setCanceledOnTouchOutside(false);
        sexDialog.setCancelable(true);
        WindowManager.LayoutParams lp = sexDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 1f;
        sexDialog.getWindow().setAttributes(lp);
        sexDialog.show();

        ImageView finish = (ImageView) sexDialog.getWindow().findViewById(R.id.finish);
        ImageView ok = (ImageView) sexDialog.getWindow().findViewById(R.id.ok);
        // all and radioGroup here are dialog views and shadow the activity fields of the same
        // names.
        final RadioButton all = (RadioButton) sexDialog.getWindow().findViewById(R.id.tx_all);
        final RadioButton boy = (RadioButton) sexDialog.getWindow().findViewById(R.id.tx_boy);
        final RadioButton girl = (RadioButton) sexDialog.getWindow().findViewById(R.id.tx_girl);
        RadioGroup radioGroup = (RadioGroup) sexDialog.getWindow().findViewById(R.id.radio_group);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sexDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sexData.equals("")) {
                    ToastUtils.show(BroadActivity.this, "请选择需要的目标群体");
                } else {
                    txAll.setText(sexData);
                    sexDialog.dismiss();
                }
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == all.getId()) {
                    sexData = "全部";
                }
                if (i == boy.getId()) {
                    sexData = "男";
                }
                if (i == girl.getId()) {
                    sexData = "女";
                }
            }
        });
    }


    /**
     * Builds the label grid from the stored base config and opens it in a full-width dialog; the
     * saved choice comes back through saveClick.
     */
    private void showLabelDialog() {
        // The static map the label grid reads (BroadFragment.maps) is recreated empty each time
        // the label dialog opens.
        maps = BroadFragment.maps = new HashMap<>();
        intrestDialog = new Dialog(this, R.style.Dialog_FullScreen);
        intrestDialog.setContentView(R.layout.popup_content_layout);
        intrestDialog.setCanceledOnTouchOutside(false);
        intrestDialog.setCancelable(true);
        WindowManager.LayoutParams lp = intrestDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 1f;
        intrestDialog.getWindow().setAttributes(lp);
        RecyclerView recyclerView = (RecyclerView) intrestDialog.getWindow().findViewById(R.id.recycler);
        ImageView save = (ImageView) intrestDialog.getWindow().findViewById(R.id.save);
        // The adapter reads jsonBeanList, which is filled below, and uses the dialog's save button
        // to report the choice through saveClick.
        doubleGdapter = new DoubleGridAdapter(this, jsonBeanList, R.layout.recycler_items, save);
        doubleGdapter.setSaveClick(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        intrestDialog.show();
        // null when the base config has not loaded, and then the grid keeps no adapter.
        List<BasicConfigBean.DataBean.LabelBean> label = basicConfigBean != null ? basicConfigBean.getData().getLabel() : null;
        if (label != null && label.size() != 0) {
            // The list is cleared before refilling, so opening the dialog again does not duplicate
            // labels.
            jsonBeanList.clear();
            for (int i = 0; i < label.size(); i++) {
                JsonBeanRecycler jsonBean = new JsonBeanRecycler();
                jsonBean.setAreaName(label.get(i).getTitle());
                jsonBean.setId(String.valueOf(label.get(i).getId()));
                jsonBeanList.add(jsonBean);
            }
            recyclerView.setAdapter(doubleGdapter);
        }
    }

    /**
     * Opens the photo chooser when the storage permissions are granted, and otherwise shows the
     * settings dialog for code 300.
     */
    @PermissionYes(300)
    private void getPermissionYes(List<String> grantedPermissions) {
        // 申请权限成功，可以去做点什么了。
        if (AndPermission.hasPermission(this, grantedPermissions)) {
            chagePhotoMethord();
        } else {
            // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
            AndPermission.defaultSettingDialog(this, 300).show();
        }

    }

    //申请失败
    @PermissionNo(300)
    private void getPermissionNo(List<String> deniedPermissions) {
        // 申请权限失败，可以提醒一下用户。
        if (!AndPermission.hasPermission(this, deniedPermissions)) {
            // Shown when the denied permissions are still missing, pointing the user to the system
            // settings.
            AndPermission.defaultSettingDialog(this, 300).show();
        }

    }

    //选择图片
    private void chagePhotoMethord() {
        List<String> names = new ArrayList<String>();
        names.add(getString(R.string.ho_pz));
        names.add(getString(R.string.ho_csjxcxz));
        showDialog(new SelectDialog.SelectDialogListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView textView = (TextView) view.findViewById(R.id.dialog_item_bt);
                // Clearing the list first keeps a new pick from adding to an old one; uploadUrl
                // keeps the old path until a result arrives.
                selImageList.clear();
                switch (position) {
                    case 0: // 直接调起相机
                        //打开选择,本次允许选择的数量
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent = new Intent(BroadActivity.this, ImageGridActivity.class);
                        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    case 1:
                        // 打开相册
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intentp = new Intent(BroadActivity.this, ImageGridActivity.class);
                        startActivityForResult(intentp, REQUEST_CODE_SELECT);
                        break;
                    default:
                        break;
                }
            }
        }, names);


    }

    //弹出
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * The add cell asks for storage permissions on the same code 300 as the head image; any other
     * position opens the preview.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case IMAGE_ITEM_ADD:
                AndPermission.with(this)
                        .requestCode(300)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .callback(this)
                        .start();
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                // The preview gets the adapter's images and the tapped position; its result comes
                // back with REQUEST_CODE_PREVIEW and RESULT_CODE_BACK.
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    /**
     * Sending after an upload is driven by the "BROADFRAGMENT_SEND" event in onMoonEvent, not by
     * this callback.
     */
    @Override
    public void onUploadSucess(String uploadUrl) {

    }

    @Override
    public void onUploadFiald() {

    }
}
