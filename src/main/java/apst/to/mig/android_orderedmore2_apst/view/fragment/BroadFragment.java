/*
 * Drives a screen for publishing a broadcast red packet. The user picks a packet tier, writes a
 * message, may add a link and one image, and chooses a target gender, interest labels and a
 * location range; the form is then posted to the create-redbag endpoint. onResume fetches the base
 * config, which fills the four tier buttons and supplies the label list. The tier listener copies
 * the chosen tier's money, amount and permission bits into fields and shows or hides the text,
 * image and link inputs. Location, image path and upload outcomes arrive through onActivityResult
 * or EventBus events and stay in fields until the send click validates them and calls
 * sendRedPackg, which resets the form on success.
 */
package apst.to.mig.android_orderedmore2_apst.view.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseFragment;
import apst.to.mig.android_orderedmore2_apst.bean.BalancePayBean;
import apst.to.mig.android_orderedmore2_apst.bean.BasicConfigBean;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.bean.LabelBean;
import apst.to.mig.android_orderedmore2_apst.bean.MessageEvents;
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
import apst.to.mig.android_orderedmore2_apst.utils.T;
import apst.to.mig.android_orderedmore2_apst.utils.ToastUtils;
import apst.to.mig.android_orderedmore2_apst.utils.UploadHelper;
import apst.to.mig.android_orderedmore2_apst.utils.logandtoast.XLog;
import apst.to.mig.android_orderedmore2_apst.view.activity.MapSelectPoitActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.RechargeActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 广播
 */

public class BroadFragment extends BaseFragment implements View.OnClickListener, DoubleGridAdapter.saveImageInterFace, ImagePickerAdapter.OnRecyclerViewItemClickListener {

    /**
     * Root view inflated in onCreateView; initView returns the same object, so it is only valid
     * after onCreateView has run.
     */
    private View view;
    /**
     * Label dialog built by showLabelDialog; saveClick dismisses it when the save request
     * succeeds, so that dialog must have been opened before a save callback can arrive.
     */
    private Dialog intrestDialog;
    @BindView(R.id.rl_label)
    RelativeLayout rlLabel;
    @BindView(R.id.rl_rl_all)
    RelativeLayout rlRlAll;
    @BindView(R.id.tx_location)
    TextView txLocation;
    @BindView(R.id.select)
    TextView select;
    @BindView(R.id.text_location)
    TextView textLocation;
    @BindView(R.id.ll_location)
    RelativeLayout llLocation;

    @BindView(R.id.headImg)
    LinearLayout headImg;
    @BindView(R.id.xiaohao)
    RelativeLayout xiaohao;
    @BindView(R.id.tab1)
    RadioButton tab1;
    @BindView(R.id.tab2)
    RadioButton tab2;
    @BindView(R.id.tab3)
    RadioButton tab3;
    @BindView(R.id.tab4)
    RadioButton tab4;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.editext)
    EditText editext;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.packed_num)
    TextView packedNum;
    /**
     * Target-group dialog, rebuilt from scratch each time showIntrestDialog runs.
     */
    private Dialog sexDialog;
    @BindView(R.id.tx_all)
    TextView txAll;
    @BindView(R.id.all)
    TextView all;
    /**
     * Grid adapter for the label dialog, recreated on every opening and reporting saves back
     * through saveClick.
     */
    private DoubleGridAdapter doubleGdapter;
    private int xOffset;
    @BindView(R.id.rel_left_finish)
    RelativeLayout rel_left_finish;
    /**
     * Packet tiers from the base config, kept in server order; null until the first config
     * response, and while null the tier listener changes nothing.
     */
    private List<BasicConfigBean.DataBean.RedbagBean> redbag;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerview;
    /**
     * Position value the image adapter reports for its add cell; onItemClick treats it as a
     * request to pick a new image rather than preview one.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Selected images shown by the ImagePickerAdapter; the path of its first item is compressed
     * into uploadUrl whenever the list is refilled from a picker result.
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<>();
    /**
     * Limit of one image, applied both to the adapter and to the shared ImagePicker selection
     * limit.
     */
    private int maxImgCount = 1;
    private ImagePickerAdapter adapter;
    /**
     * Request codes for the picker and the preview screen; onActivityResult only accepts each one
     * together with its matching ImagePicker result code.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    /**
     * Static map that showLabelDialog replaces with a new empty map each time the label dialog
     * opens.
     */
    public static Map<Integer, Boolean> maps;
    private CustomDialog customDialog;
    /**
     * Link text, read from txLink at send time only while the link row is visible, and sent only
     * when non-empty.
     */
    private String link;
    private BasicConfigBean basicConfigBean;
    /**
     * Current choice in the target-group dialog, starting at "全部"; confirming the dialog copies it
     * into txAll, whose text sendRedPackg turns into the targets number.
     */
    private String sexData = "全部";
    /**
     * total_money of the packet; stays 10 until a tier is checked, then holds that tier's money.
     */
    private int money = 10;
    private int redNum = 0;
    /**
     * Scope chosen in the map picker; 0 means no location has been chosen, which the send click
     * rejects, and a successful send sets it back to 0.
     */
    private int range = 0;
    private int payType = 0;
    /**
     * Packet count sent as numbers; stays 100 until a tier is checked, then holds that tier's
     * amount.
     */
    private int amount = 100;
    private String address;
    private double longitude, latitude;
    /**
     * Path of the compressed local copy of the selected image, or null when none is selected; a
     * non-empty value makes the send click upload it before posting.
     */
    private String uploadUrl;
    /**
     * Trimmed message text, sent as remarks.
     */
    private String trim;
    /**
     * String returned by uploadOss for the selected image; sent as thumb when non-empty and
     * cleared after a successful send.
     */
    private String thumb;
    private String textpackedNum;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tx_link)
    EditText txLink;
    @BindView(R.id.rl_link)
    RelativeLayout rlLink;
    @BindView(R.id.rl_edit)
    RelativeLayout rlEdit;
    @BindView(R.id.tltle1)
    RelativeLayout tltle1;
    @BindView(R.id.rl_packed)
    RelativeLayout rlPacked;
    @BindView(R.id.location)
    ImageView location;
    @BindView(R.id.eiz)
    TextView eiz;

    private Unbinder unbinder;
    Unbinder unbinder1;
    ArrayList<ImageItem> images = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(activity, R.layout.broad_layout, null);
        unbinder = ButterKnife.bind(this, view);
        tv_title.setText("发布广播");
        setClick();
        initImagePickerMulti();
        return view;
    }

    @Override
    public View initView() {
        return view;
    }

    /**
     * Configures the shared ImagePicker singleton for picking a single image without camera button
     * or cropping, then attaches the image adapter to a three-column grid with this fragment as
     * its item-click listener.
     */
    private void initImagePickerMulti() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);                      //是否显示拍照按钮
        imagePicker.setCrop(false);                           //是否允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setMultiMode(false);
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new GridLayoutManager(activity, 3));
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(activity, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        // After the adapter removes an image, selImageList is rebuilt from the adapter's list so
        // the two agree; if nothing is left, uploadUrl is cleared so the next send skips the
        // upload.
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
        // The config is fetched again on every resume, so the tier buttons and the label list
        // follow the latest server values.
        super.onResume();
        basicDConfiguration();
    }

    /**
     * Posts to the base-config endpoint with no parameters. The response is parsed into
     * basicConfigBean, which is stored before its code is checked and is later read by
     * showLabelDialog. Only on code 0 are the tiers stored, and the button texts change only when
     * there are exactly four tiers; otherwise the layout's texts stay. Network errors are ignored
     * and leave the fields as they were.
     */
    private void basicDConfiguration() {

        String url = "https://api.broadcast.example/api/m1/version/base-config";
        OkHttpUtils.post().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String data, int id) {
                LogUtils.e(data);
                Gson gson = new Gson();
                basicConfigBean = GsonUtils.gsonFrom(data, BasicConfigBean.class);
                if (basicConfigBean.getCode() == 0) {
                    if (basicConfigBean.getData().getRedbag() != null) {
                        redbag = basicConfigBean.getData().getRedbag();
                        if (redbag != null && redbag.size() > 0) {
                            // With any count other than four the tiers are still stored, but the
                            // button texts are not updated.
                            if (redbag.size() == 4) {
                                tab1.setText(String.valueOf(redbag.get(0).getMoney()));
                                tab2.setText(String.valueOf(redbag.get(1).getMoney()));
                                tab3.setText(String.valueOf(redbag.get(2).getMoney()));
                                tab4.setText(String.valueOf(redbag.get(3).getMoney()));
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends every tappable row and the back area to onClick, and installs the tier listener that
     * loads a tier's values.
     */
    private void setClick() {
        rlLink.setOnClickListener(this);
        rlLabel.setOnClickListener(this);
        llLocation.setOnClickListener(this);
        tltle1.setOnClickListener(this);
        send.setOnClickListener(this);
        headImg.setOnClickListener(this);
        rlRlAll.setOnClickListener(this);
        rel_left_finish.setOnClickListener(this);
        // 权限位：4 链接，2 图片，1 文字
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Before the config arrives redbag is null and a tab change does nothing. Each
                // branch copies tier 0 to 3 into amount, which packedNum shows, and into money,
                // and sets the all label to a fixed string per tab whatever money the tier has.
                // The size checks on tabs 2 to 4 keep the index in range.
                if (redbag != null &&  redbag.size() > 0 ) {
                    if (i == tab1.getId()) {
                        all.setText("10");
                        amount = redbag.get(0).getAmount();
                        packedNum.setText(String.valueOf(amount));
                        money = redbag.get(0).getMoney();
                        int permission = redbag.get(0).getPermission();
                        // The three bit checks run in order and write the same views, so the last
                        // write to each view wins: rlLink follows bit 4, headImg bit 2 and rlEdit
                        // bit 1. Example: permission 5 (4|1) first shows all three, bit 2 being
                        // clear then hides rlEdit and headImg, and bit 1 shows rlEdit again,
                        // leaving rlEdit and rlLink visible and headImg gone.
                        if ((permission & 4) != 0) {
                            rlEdit.setVisibility(View.VISIBLE);
                            headImg.setVisibility(View.VISIBLE);
                            rlLink.setVisibility(View.VISIBLE);
                        } else {
                            rlEdit.setVisibility(View.GONE);
                            headImg.setVisibility(View.GONE);
                            rlLink.setVisibility(View.GONE);
                        }
                        if ((permission & 2) != 0) {
                            rlEdit.setVisibility(View.VISIBLE);
                            headImg.setVisibility(View.VISIBLE);
                        } else {
                            rlEdit.setVisibility(View.GONE);
                            headImg.setVisibility(View.GONE);
                        }
                        if ((permission & 1) != 0) {
                            rlEdit.setVisibility(View.VISIBLE);
                        } else {
                            rlEdit.setVisibility(View.GONE);
                        }
                    } else if (i == tab2.getId() && redbag.size() > 1) {
                        all.setText("50");
                        amount = redbag.get(1).getAmount();
                        packedNum.setText(String.valueOf(amount));
                        money = redbag.get(1).getMoney();
                        int permission = redbag.get(1).getPermission();
                        // Same three-step permission check as the first tab, using the tier at
                        // index 1.
                        if ((permission & 4) != 0) {
                            rlEdit.setVisibility(View.VISIBLE);
                            headImg.setVisibility(View.VISIBLE);
                            rlLink.setVisibility(View.VISIBLE);
                        } else {
                            rlEdit.setVisibility(View.GONE);
                            headImg.setVisibility(View.GONE);
                            rlLink.setVisibility(View.GONE);
                        }
                        if ((permission & 2) != 0) {
                            rlEdit.setVisibility(View.VISIBLE);
                            headImg.setVisibility(View.VISIBLE);
                        } else {
                            rlEdit.setVisibility(View.GONE);
                            headImg.setVisibility(View.GONE);
                        }
                        if ((permission & 1) != 0) {
                            rlEdit.setVisibility(View.VISIBLE);
                        } else {
                            rlEdit.setVisibility(View.GONE);
                        }
                    } else if (i == tab3.getId() && redbag.size() > 2) {
                        all.setText("100");
                        amount = redbag.get(2).getAmount();
                        packedNum.setText(String.valueOf(amount));
                        money = redbag.get(2).getMoney();
                        int permission = redbag.get(2).getPermission();
                        // Same three-step permission check, using the tier at index 2.
                        if ((permission & 4) != 0) {
                            rlEdit.setVisibility(View.VISIBLE);
                            headImg.setVisibility(View.VISIBLE);
                            rlLink.setVisibility(View.VISIBLE);
                        } else {
                            rlEdit.setVisibility(View.GONE);
                            headImg.setVisibility(View.GONE);
                            rlLink.setVisibility(View.GONE);
                        }
                        if ((permission & 2) != 0) {
                            rlEdit.setVisibility(View.VISIBLE);
                            headImg.setVisibility(View.VISIBLE);
                        } else {
                            rlEdit.setVisibility(View.GONE);
                            headImg.setVisibility(View.GONE);
                        }
                        if ((permission & 1) != 0) {
                            rlEdit.setVisibility(View.VISIBLE);
                        } else {
                            rlEdit.setVisibility(View.GONE);
                        }
                    } else if (i == tab4.getId() && redbag.size() > 3) {
                        all.setText("500");
                        amount = redbag.get(3).getAmount();
                        packedNum.setText(String.valueOf(amount));
                        money = redbag.get(3).getMoney();
                        int permission = redbag.get(3).getPermission();
                        // Same three-step permission check, using the tier at index 3.
                        if ((permission & 4) != 0) {
                            rlEdit.setVisibility(View.VISIBLE);
                            headImg.setVisibility(View.VISIBLE);
                            rlLink.setVisibility(View.VISIBLE);
                        } else {
                            rlEdit.setVisibility(View.GONE);
                            headImg.setVisibility(View.GONE);
                            rlLink.setVisibility(View.GONE);
                        }
                        if ((permission & 2) != 0) {
                            rlEdit.setVisibility(View.VISIBLE);
                            headImg.setVisibility(View.VISIBLE);
                        } else {
                            rlEdit.setVisibility(View.GONE);
                            headImg.setVisibility(View.GONE);
                        }
                        if ((permission & 1) != 0) {
                            rlEdit.setVisibility(View.VISIBLE);
                        } else {
                            rlEdit.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * 发送红包
     */
    private void sendRedPackg() {
        // Builds the create-redbag request from the fields set by the form, tier listener, map
        // picker and upload, then posts it. It runs from the send click after validation, and also
        // directly from a BROADFRAGMENT_SEND event. Each callback dismisses the loading dialog
        // that the send click shows. A low-balance reply opens the recharge prompt, and a code 0
        // reply resets the form.
        String url = "https://api.broadcast.example/api/m1/redbag/create-redbag";

        RequestParam requestParam = new RequestParam();
        requestParam.putStr("remarks", trim);
        requestParam.putInt("total_money", money);
        requestParam.putInt("numbers", amount);
        // type, encrypted and pay_type are always sent as these fixed values, whatever the form
        // holds. targets is the target group shown: 1 男, 2 女 (as the profile numbers genders),
        // 0 all.
        String target = txAll.getText().toString();
        requestParam.putInt("type", 3);
        // scope, address and coordinates come from the map picker via onActivityResult or a map
        // event; on the send-click path range is already known to be nonzero.
        requestParam.putInt("scope", range);
        requestParam.putStr("address", address);
        requestParam.putDouble("longitude", longitude);
        requestParam.putDouble("latitude", latitude);
        requestParam.putInt("encrypted", 0);
        requestParam.putInt("targets", "男".equals(target) ? 1 : "女".equals(target) ? 2 : 0);
        // An empty or null link or thumb leaves the key out of the request entirely instead of
        // sending an empty value.
        if (!StringUtils.isEmpty(link)) {
            requestParam.putStr("link", link);
        }
        if (!StringUtils.isEmpty(thumb)) {
            requestParam.putStr("thumb", thumb);
        }

        requestParam.putInt("pay_type", 1);

        HashMap<String, Object> map = requestParam.getMap();
        OkHttpHelper.getInstance().post_(activity, url, map, new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                LogUtils.e(data);
                Gson gson = new Gson();
                // The low-balance case is found by searching the raw response text before any
                // parsing, and leads to a prompt that can open the recharge screen.
                if (data.contains("余额不足")) {
                    showMyDialog("您的余额不足无法发送，是否充值？", getString(R.string.point));
                } else {
                    BalancePayBean balancePayBean = GsonUtils.gsonFrom(data, BalancePayBean.class);
                    if (balancePayBean.getCode() == 0) {
                        ToastUtils.show(activity, balancePayBean.getMsg());
                        String ad_money = balancePayBean.getData().getAd_money();
                        String user_nums = balancePayBean.getData().getUser_nums();
                        ToastUtils.show(activity, balancePayBean.getMsg());
                        // Other subscribers are told about the success together with the returned
                        // ad money, user count and the money just sent.
                        EventBus.getDefault().post(new MessageEvents("success", "success_", ad_money, user_nums, money, "xxx"));
                        // Form fields and labels go back to their initial texts. Clearing range
                        // forces a new location choice, and clearing uploadUrl and thumb keeps the
                        // old image from going out with the next packet. Checking tab1 runs the
                        // tier listener again only when a different tab was checked, which reloads
                        // tier 0's amount and money.
                        all.setText("10");
                        editext.setText("");
                        txAll.setText("全部");
                        select.setText("已选0个");
                        packedNum.setText("100");
                        textLocation.setText("");
                        selImageList.clear();
                        adapter.setImages(selImageList);
                        txLink.setText("");
                        range = 0;
                        address = null;
                        uploadUrl = null;
                        thumb = null;
                        tab1.setChecked(true);
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                ToastUtils.show(activity, errorMsg);
            }
        });
    }

    /**
     * rechargeDialog
     */
    private void showMyDialog(String message, String title) {
        customDialog = new CustomDialog(activity);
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


    /**
     * 充值
     */

    private void startRechargeActivity() {
        Intent intent = new Intent();
        // RechargeActivity receives the extra "activity" with value 1.
        intent.putExtra("activity", 1);
        intent.setClass(activity, RechargeActivity.class);
        startActivity(intent);
    }

    @Override
    public void initData() {
    }

    /**
     * Runs on the main thread and chooses by tag. map stores range, address and coordinates as an
     * alternative to the picker result, without updating textLocation. BROADFRAGMENT_SEND takes an
     * image path from the message and sends at once, skipping the send-click checks.
     * BROADFRAGMENT_onFailure shows an upload-failure toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents messageEvent) {
        // String.valueOf turns a null tag into "null", which matches none of the branches.
        String tag = String.valueOf(messageEvent.getTag());
        if (tag.equals("map")) {
            // The casts unbox the event values, so a map event must carry a range, address,
            // latitude and longitude of these types.
            range = (int) messageEvent.getRange();
            address = (String) messageEvent.getAddress();
            latitude = (double) messageEvent.getLatitude();
            longitude = (double) messageEvent.getLongitude();
        } else if (tag.equals("BROADFRAGMENT_SEND")) {
            uploadUrl = (String) messageEvent.getMessage();
            XLog.i("接口图片路径------>"+uploadUrl);
            sendRedPackg();
        }else if (tag.equals("success_code_is")) {
            int code = (int) messageEvent.getMessage();
            String message = (String) messageEvent.getData();
        }else if (tag.equals("BROADFRAGMENT_onFailure")) {
            T.showShort("图片上传失败");
        }

    }

    @Override
    public void onClick(View v) {
        // headImg asks for storage permissions under request code 300, and the answer comes back
        // through getPermissionYes or getPermissionNo. ll_location starts the map picker with
        // request code 9, whose result is read in the last branch of onActivityResult.
        switch (v.getId()) {
            case R.id.headImg:
                AndPermission.with(activity)
                        .requestCode(300)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE
                                , Manifest.permission.READ_EXTERNAL_STORAGE)
                        .callback(this)
                        .start();
                break;
            case R.id.rl_rl_all:
                showIntrestDialog();
                break;
            case R.id.rl_label:
                showLabelDialog();
                break;
            case R.id.ll_location:
                Intent intent = new Intent();
                intent.setClass(activity, MapSelectPoitActivity.class);
                startActivityForResult(intent, 9);
                break;
            case R.id.send:

                // The checks run in order, first the link and only while its row is visible, then
                // the message, then the location; each failure shows a toast and returns before
                // the loading dialog appears.
                if (rlLink.getVisibility() == View.VISIBLE) {
                    link = txLink.getText().toString().trim();
                    if (TextUtils.isEmpty(link)) {
                        ToastUtils.show(activity, "请输入链接地址！");
                        return;
                    }
                }
                trim = editext.getText().toString().trim();
                if (trim.equals("")) {
                    ToastUtils.show(activity, "请输入对大家说的话！");
                    return;
                }
                textpackedNum = packedNum.getText().toString().trim();

                // range is still 0 until a location result or map event has set it.
                if (range == 0) {
                    ToastUtils.show(activity, "请选择位置/范围信息！");
                    return;
                }
                // The loading dialog shown here is dismissed only inside sendRedPackg's callbacks.
                LoadingDialog.show(activity, "发布中...");
                // With an image selected, its path is first passed through uploadOss and the
                // returned string becomes thumb; both branches then send.
                if (!StringUtils.isEmpty(uploadUrl)) {
                    thumb =  uploadOss(uploadUrl);
                    sendRedPackg();
                }else {
                    sendRedPackg();
                }




                break;
            default:
                break;
        }
    }

    /**
     * Hands the local path and the value 3 to UploadHelper.uploadPortrait together with a new
     * empty list, logs the returned string and returns it unchanged.
     */
    private String uploadOss(String filePathByUri) {
        List<String> list = new ArrayList<>();
        String uploaduel = new UploadHelper(activity, list).uploadPortrait(filePathByUri, 3);
        LogUtils.e("发布广播时传的图片：-->" + uploaduel);
        return uploaduel;
    }

    /**
     * Called by the label grid adapter when its save button is pressed, with the chosen label
     * string and the number of labels chosen. An empty label does nothing. Otherwise the label is
     * posted to set-label, and on code 0 the select text shows the count, for example num 3 gives
     * "已选3个".
     */
    @Override
    public void saveClick(String label, int num) {
        if (!StringUtil.isEmpty(label)) {
            String url = "/api/m1/user/set-label";
            RequestParam requestParam = new RequestParam();
            requestParam.putStr("label", label);

            HashMap<String, Object> mapData = requestParam.getMap();

            OkHttpHelper.getInstance().post_(activity, url, mapData, new BaseCallback() {
                @Override
                public void onRequestBefore() {
                }

                @Override
                public void onFailure(Request request, Exception e) {
                }

                @Override
                public void onSuccess(Response response, String data) {
                    // The dialog closes on any successful reply, even when the code is not 0.
                    intrestDialog.dismiss();
                    LogUtils.e(data);
                    Gson gson = new Gson();
                    LabelBean labelBean = GsonUtils.gsonFrom(data, LabelBean.class);
                    if (labelBean.getCode() == 0) {
                        select.setText("已选" + String.valueOf(num) + "个");
                        ToastUtils.show(activity, labelBean.getMsg());
                    }
                }

                @Override
                public void onError(Response response, String errorMsg) {
                    ToastUtils.show(activity, errorMsg);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 结果回调
         */
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // New items are appended, but chagePhotoMethord clears selImageList before
                    // opening the picker, so the list holds only the new pick.
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                    if (selImageList.size() != 0) {
                        String path = selImageList.get(0).path;
                        // Only the first image is used: it is compressed, and the path of the
                        // resulting file becomes uploadUrl.
                        String compressImage = BitmapUtil.compressImage(path);
                        File file = new File(compressImage);
                        uploadUrl = String.valueOf(file);
                    }
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                    // When every image was deleted in preview, uploadUrl is cleared so the send
                    // click skips the upload.
                    if (selImageList.size() > 0) {
                        String path = selImageList.get(0).path;
                        String compressImage = BitmapUtil.compressImage(path);
                        File file = new File(compressImage);
                        uploadUrl = String.valueOf(file);
                    } else {
                        uploadUrl = null;
                    }
                }
            }
        } else {
            // This branch does not check the request code. The bundle must hold range, longitude,
            // latitude and address, because the casts unbox them; the address is also shown in
            // textLocation.
            if (data != null) {
                Bundle bundle = data.getExtras();
                range = (int) bundle.get("range");
                longitude = (double) bundle.get("longitude");
                latitude = (double) bundle.get("latitude");
                address = (String) bundle.get("address");
                textLocation.setText(address);
            }
        }
    }

    /**
     * Builds a new full-width target-group dialog each time. sexData keeps its value across
     * openings, so confirming without touching the radio group applies the previous choice. ok
     * copies sexData into txAll, and finish closes without applying.
     */
    private void showIntrestDialog() {
        sexDialog = new Dialog(activity, R.style.Dialog_FullScreen);
        sexDialog.setContentView(R.layout.popup_sex_layout);
        sexDialog.setCanceledOnTouchOutside(false);
        sexDialog.setCancelable(true);
        WindowManager.LayoutParams lp = sexDialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.alpha = 1f;
        sexDialog.getWindow().setAttributes(lp);
        sexDialog.show();
        ImageView finish = (ImageView) sexDialog.getWindow().findViewById(R.id.finish);
        ImageView ok = (ImageView) sexDialog.getWindow().findViewById(R.id.ok);
        RadioButton all = (RadioButton) sexDialog.getWindow().findViewById(R.id.tx_all);
        RadioButton boy = (RadioButton) sexDialog.getWindow().findViewById(R.id.tx_boy);
        RadioButton girl = (RadioButton) sexDialog.getWindow().findViewById(R.id.tx_girl);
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
                    ToastUtils.show(activity, "请选择需要的目标群体");
                } else {
                    txAll.setText(sexData);
                    sexDialog.dismiss();
                }
            }
        });
        // The strings chosen here, "全部", "男" and "女", are exactly the texts sendRedPackg compares
        // to pick targets 0, 1 or 2.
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
     * Resets maps, builds a full-width label dialog and a two-column grid adapter that owns the
     * save button. The dialog is shown first, and then jsonBeanList is refilled from the config
     * labels, as title and id pairs. The adapter is attached only when labels exist, so before the
     * config has arrived the dialog opens with an empty grid.
     */
    private void showLabelDialog() {
        maps = new HashMap<>();
        intrestDialog = new Dialog(activity, R.style.Dialog_FullScreen);
        intrestDialog.setContentView(R.layout.popup_content_layout);
        intrestDialog.setCanceledOnTouchOutside(false);
        intrestDialog.setCancelable(true);
        WindowManager.LayoutParams lp = intrestDialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.alpha = 1f;
        intrestDialog.getWindow().setAttributes(lp);
        RecyclerView recyclerView = (RecyclerView) intrestDialog.getWindow().findViewById(R.id.recycler);
        ImageView save = (ImageView) intrestDialog.getWindow().findViewById(R.id.save);
        doubleGdapter = new DoubleGridAdapter(activity, jsonBeanList, R.layout.recycler_items, save);
        doubleGdapter.setSaveClick(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        intrestDialog.show();

        // The config may still be null, or lack data, if this runs before the first successful
        // config response.
        List<BasicConfigBean.DataBean.LabelBean> label = (basicConfigBean != null && basicConfigBean.getData() != null)
                ? basicConfigBean.getData().getLabel() : null;
        if (label != null && label.size() != 0) {
            // Cleared first so that reopening the dialog does not add the labels a second time.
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
     * Runs for request code 300 when permissions are granted. If they really are held it opens the
     * camera-or-gallery choice; otherwise it shows the library's settings dialog.
     */
    @PermissionYes(300)
    private void getPermissionYes(List<String> grantedPermissions) {
        // 申请权限成功，选择图片来源。
        if (AndPermission.hasPermission(activity, grantedPermissions)) {
            chagePhotoMethord();
        } else {
            // 这个dialog会引导用户到设置中去设置权限。
            AndPermission.defaultSettingDialog(this, 300).show();
        }
    }

    /**
     * Runs for request code 300 on denial, and points the user to system settings when the
     * permissions are still not held.
     */
    @PermissionNo(300)
    private void getPermissionNo(List<String> deniedPermissions) {
        // 用户拒绝了权限，那么提示用户到设置中授权。
        if (!AndPermission.hasPermission(activity, deniedPermissions)) {
            // 用默认的提示语。
            AndPermission.defaultSettingDialog(this, 300).show();
        }
    }

    /**
     * Offers two sources: position 0 opens the picker in camera mode through EXTRAS_TAKE_PICKERS,
     * and position 1 opens it for the gallery. Both use REQUEST_CODE_SELECT. Because selImageList
     * is cleared first, the limit works out as 1 - 0 = 1.
     */
    private void chagePhotoMethord() {


        List<String> list = new ArrayList<>();
        list.add("拍照");
        list.add("从手机相册选择");
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                TextView mTextView = (TextView) view.findViewById(R.id.dialog_item_bt);
                selImageList.clear();
                switch (position) {
                    case 0: {
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent = new Intent(activity, ImageGridActivity.class);
                        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);

                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    }
                    case 1: {
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent = new Intent(activity, ImageGridActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    }
                }
            }
        }, list);
    }

    /**
     * The dialog is shown only while the host activity is not finishing, but it is returned either
     * way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(activity, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder1 != null) {
            unbinder1.unbind();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case IMAGE_ITEM_ADD:
                AndPermission.with(this)
                        .requestCode(300)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE
                                , Manifest.permission.READ_EXTERNAL_STORAGE)
                        .callback(this)
                        .start();
                break;
            default:
                Intent intentPreview = new Intent(activity, ImagePreviewDelActivity.class);
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }


}
