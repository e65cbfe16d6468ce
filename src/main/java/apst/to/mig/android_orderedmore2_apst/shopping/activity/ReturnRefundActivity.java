/*
 * Lets a user apply for an after-sale service on one order item, either return with refund or
 * refund only, and submits the application to the shop API. initData fills the goods summary from
 * the OrderBean extra and sets type from the from extra. The cargo status and refund reason rows
 * open a bottom dialog: row taps record statusPosition or returnPosition through
 * onItemClickListener, and its OK button copies the chosen text onto the screen. Evidence images
 * come back from the ImagePicker screens through onActivityResult into selImageList and are
 * compressed into urlList. On commit, with no images the request is sent at once; otherwise
 * UploadHelper uploads them, and the MessageEvents tagged return_upload_OSS then triggers the
 * request with the uploaded address.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.bean.MessageEvents;
import apst.to.mig.android_orderedmore2_apst.imagepicker.GlideImageLoader;
import apst.to.mig.android_orderedmore2_apst.imagepicker.adapter.ImagePickerAdapter;
import apst.to.mig.android_orderedmore2_apst.imagepicker.views.dialog.PictureChooseDialog;
import apst.to.mig.android_orderedmore2_apst.imagepicker.views.dialog.SelectDialog;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.shopping.adapter.ReturnDialogAdapter;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.ArrayPublicBean;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.OrderDetialBean;
import apst.to.mig.android_orderedmore2_apst.utils.BitmapUtil;
import apst.to.mig.android_orderedmore2_apst.utils.MapSortDemo;
import apst.to.mig.android_orderedmore2_apst.utils.MyDateUtils;
import apst.to.mig.android_orderedmore2_apst.utils.T;
import apst.to.mig.android_orderedmore2_apst.utils.UploadHelper;
import apst.to.mig.android_orderedmore2_apst.utils.Utils;
import apst.to.mig.android_orderedmore2_apst.utils.logandtoast.XLog;

import butterknife.BindView;

import com.ba.se.mvp.base.gson.GsonUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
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

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @detail:退货、退款
 *
 */

public class ReturnRefundActivity extends BaseActivity implements View.OnClickListener, ReturnDialogAdapter.OnItemClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener {

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.rel_left_finish)
    RelativeLayout relLeftFinish;
    @BindView(R.id.tltle1)
    RelativeLayout tltle1;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.shop_image)
    ImageView shopImage;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.gold_coin)
    TextView goldCoin;
    @BindView(R.id.select_num)
    TextView selectNum;
    @BindView(R.id.all_gold_coin)
    TextView allGoldCoin;
    @BindView(R.id.postage)
    TextView postage;
    @BindView(R.id.cargo_status)
    RelativeLayout cargoStatus;
    @BindView(R.id.cargo_status_line)
    ImageView cargoStatusLine;
    @BindView(R.id.tx_status)
    TextView txStatus;
    @BindView(R.id.tx_return)
    TextView txReturn;
    @BindView(R.id.refund_reason)
    RelativeLayout rlRefundReason;
    @BindView(R.id.refund_remarks)
    EditText refundRemarks;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.recyclerView_)
    RecyclerView recyclerview;


    /**
     * Bottom dialog for cargo status or refund reason; showRefundReason builds a new one on every
     * call, together with dialogAdapter and recyclerDialog.
     */
    private Dialog dialog;
    private ReturnDialogAdapter dialogAdapter;
    private RecyclerView recyclerDialog;
    private OrderDetialBean.DataBean.OrderBean orderBean;
    /**
     * Item position received from the caller; it is sent back unchanged in the apply_safe_service
     * event after a successful submit.
     */
    private int position;
    /**
     * 1 means return with refund (cargo status row hidden, type 2) and 2 means refund only (cargo
     * status required, type 1); any other value leaves type at 0.
     */
    private int from;
    private String orderNo;
    /**
     * Option texts for the dialog about to open; onClick refills it before each showRefundReason
     * call.
     */
    private List<String> stringList = new ArrayList<>();
    /**
     * Rows of the current dialog, one JsonBeanRecycler per option, whose selected flag drives the
     * highlight.
     */
    private List<JsonBeanRecycler> returnInfoList;
    private JsonBeanRecycler jsonBeanRecycler;
    /**
     * Read by onItemClickListener to decide which index a row tap updates.
     */
    private int whichOne = 0;// 1 货物状态  2 退货原因
    /**
     * Integer.MIN_VALUE marks that nothing is chosen; every check uses < 0, so any real index from
     * 0 up passes.
     */
    private int statusPosition = Integer.MIN_VALUE;
    private int returnPosition = Integer.MIN_VALUE;
    //图片选择的
    private ArrayList<String> urlList;
    /**
     * Position value the adapter reports for the add slot; onItemClick treats it as a request to
     * pick more images.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    private ImagePickerAdapter adapter;
    private int maxImgCount = 6;               //允许选择图片最大数
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    private String refundRemark;
    /**
     * Uploaded evidence address from the return_upload_OSS event; it stays null when the request
     * is sent without images.
     */
    private String uploadUrl;
    /**
     * Sent as type: 2 for return with refund, 1 for refund only, set in initData from the from
     * extra only when the bean is present.
     */
    private int type=0;
    /**
     * Reason text; it is set only when the reason dialog's OK is pressed with a row selected.
     */
    private String refundReason;

    @Override
    public int getLayout() {
        return R.layout.activity_return_refund;
    }

    @Override
    public void initView() {

        // Creates selImageList and the image grid adapter; chagePhotoMethord, onActivityResult and
        // compressSelectedImages all read selImageList.
        initImagePickerMulti();
    }

    @Override
    public void initData() {
        // position and from must both be present as Integer extras, because casting a missing one
        // to int throws while unboxing.
        Bundle extras = getIntent().getExtras();
        position = (int) extras.get("position");
        from = (int) extras.get("from");
        // The two branches fill the same summary fields; they differ in the title, in hiding the
        // cargo status row for from 1, and in the type sent.
        if (from == 1) {//退货
            tvTitle.setText("申请退货退款");
            cargoStatus.setVisibility(View.GONE);
            orderBean = (OrderDetialBean.DataBean.OrderBean) extras.getSerializable("bean");
            if (orderBean != null) {
                type=2;
                orderNo = orderBean.getOrder_no();
                if (!StringUtils.isEmpty(orderBean.getGname())) {
                    shopName.setText(orderBean.getGname());
                }
                if (!StringUtils.isEmpty(orderBean.getGprice())) {
                    goldCoin.setText(orderBean.getGprice());
                }
                if (!StringUtils.isEmpty(orderBean.getOrder_total_money())) {
                    allGoldCoin.setText(orderBean.getOrder_total_money());
                }
                // A count of 0 leaves the layout's default text in place.
                if (orderBean.getNumber() != 0) {
                    selectNum.setText(String.valueOf(orderBean.getNumber()));
                }
                postage.setText(orderBean.getPost_fee()+"");
                if (!StringUtils.isEmpty(orderBean.getGimage() + "")) {
                    Glide.with(this).load(orderBean.getGimage()).into(shopImage);


                }
            }
        } else if (from == 2) {//退款
            tvTitle.setText("申请退款");
            orderBean = (OrderDetialBean.DataBean.OrderBean) extras.getSerializable("bean");
            if (orderBean != null) {
                type=1;
                orderNo = orderBean.getOrder_no();
                if (!StringUtils.isEmpty(orderBean.getGname())) {
                    shopName.setText(orderBean.getGname());
                }
                if (!StringUtils.isEmpty(orderBean.getGprice())) {
                    goldCoin.setText(orderBean.getGprice());
                }
                if (!StringUtils.isEmpty(orderBean.getOrder_total_money())) {
                    allGoldCoin.setText(orderBean.getOrder_total_money());
                }
                if (orderBean.getNumber() != 0) {
                    selectNum.setText(String.valueOf(orderBean.getNumber()));
                }
                postage.setText(orderBean.getPost_fee()+"");
                if (!StringUtils.isEmpty(orderBean.getGimage() + "")) {
                    Glide.with(this).load(orderBean.getGimage()).into(shopImage);
                }
            }
        }


        // ImagePicker is a shared singleton, so these settings also apply to later picker screens;
        // the select limit set here is lowered to the remaining slots just before each pick.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);                      //不显示拍照按钮
        imagePicker.setCrop(false);                           //不裁剪
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setMultiMode(true);
    }

    //访问权限成功
    @PermissionYes(300)
    private void getPermissionYes(List<String> grantedPermissions) {

        // 申请成功。
        if (AndPermission.hasPermission(this, grantedPermissions)) {
            // Storage access is confirmed, so the camera-or-album chooser can open; otherwise the
            // settings dialog below asks the user to grant access manually under the same request
            // code 300.
            chagePhotoMethord();
        } else {
            // 用第二种：总是拒绝申请权限，会跳转设置页面，去手动打开，这儿所有的权限都申请成功，才算成功。
            AndPermission.defaultSettingDialog(ReturnRefundActivity.this, 300).show();
        }
    }

    /**
     * 权限申请被拒绝，请求码 300 在注解中指定。
     */
    @PermissionNo(300)
    private void getPermissionNo(List<String> deniedPermissions) {

        // 用第二种：总是拒绝申请权限，会跳转设置页面，去手动打开。
        if (!AndPermission.hasPermission(this, deniedPermissions)) {
            // The settings dialog is shown only if the denied permissions are still missing, and
            // it reuses request code 300.
            AndPermission.defaultSettingDialog(ReturnRefundActivity.this, 300).show();
        }
    }

    /**
     * Shows the dialog only while the activity is not finishing, since showing a window for a
     * finishing activity can fail; the dialog is returned either way.
     */
    private PictureChooseDialog showDialog(PictureChooseDialog.SelectDialogListener listener, List<String> names) {
        PictureChooseDialog dialog = new PictureChooseDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Offers camera or album; both start ImageGridActivity with REQUEST_CODE_SELECT, and the
     * result arrives in onActivityResult.
     */
    private void chagePhotoMethord() {

        List<String> names = new ArrayList<>();
        names.add("拍照");
        names.add("从手机相册选择");


        showDialog(new SelectDialog.SelectDialogListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView view1 = (TextView) view.findViewById(R.id.dialog_item_bt);
                switch (position) {
                    case 0:
                        // The limit is what remains of the six slots: with 2 images already
                        // chosen, the picker allows 4 more.
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent = new Intent(ReturnRefundActivity.this, ImageGridActivity.class);
                        // EXTRAS_TAKE_PICKERS set to true sends the picker straight to the camera;
                        // case 1 leaves it out and opens the album grid.
                        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;

                    case 1:
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent1 = new Intent(ReturnRefundActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent1, REQUEST_CODE_SELECT);
                        break;

                    default:
                        break;
                }

            }
        }, names);
    }

    /**
     * Same not-finishing guard as the PictureChooseDialog overload above, for a SelectDialog.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }


    /**
     * Called by ImagePickerAdapter for grid taps. Position IMAGE_ITEM_ADD (-1) starts the storage
     * permission request, whose outcome arrives in getPermissionYes or getPermissionNo; any other
     * position opens the preview at that image.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case IMAGE_ITEM_ADD://选择图片
                //动态获取运行时权限  读写存储
                AndPermission.with(this)
                        .requestCode(300)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .callback(this)
                        .start();
                break;

            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                // The preview gets the adapter's current list and can delete from it; the trimmed
                // list returns with RESULT_CODE_BACK.
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    /**
     * Checks both the result code and the request code: a picker result appends the new images,
     * while a preview result replaces the whole list because deletions happened there.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //添加图片返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }//预览图片返回
        else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }
        // Runs after every result, including cancellations, so after this call urlList matches
        // selImageList.
        compressSelectedImages();
    }

    /** The compressed copies of the pictures chosen, which are what gets uploaded. */
    private void compressSelectedImages() {
        // A fresh list on each call, so images removed from selImageList also drop out of urlList;
        // each entry is BitmapUtil's compressed copy rather than the original path.
        urlList = new ArrayList<>();
        for (int i = 0; i < selImageList.size(); i++) {
            String url = selImageList.get(i).path;
            String compressImage = BitmapUtil.compressImage(url);
            File file = new File(compressImage);
            urlList.add(String.valueOf(file));

        }

    }


    @Override
    public void initListener() {
        // These four views share onClick, which switches on the view id.
        relLeftFinish.setOnClickListener(this);
        commit.setOnClickListener(this);
        cargoStatus.setOnClickListener(this);
        rlRefundReason.setOnClickListener(this);
    }

    private void initImagePickerMulti() {
        // Four-column thumbnail grid; the adapter gets the same selImageList instance and the
        // limit of six.
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new GridLayoutManager(this, 4));

        selImageList = new ArrayList<>();

        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        // After a thumbnail is removed, selImageList is refilled from the adapter's list and the
        // compressed copies are rebuilt, so the adapter, selImageList and urlList agree.
        adapter.setOnItemRemoveClick(new ImagePickerAdapter.OnItemRemoveClick() {
            @Override
            public void onItemRemoveClick() {
                //显示删完了图片界面
                adapter.setImages(adapter.getImages());
                adapter.notifyDataSetChanged();
                selImageList.clear();
                selImageList.addAll(adapter.getImages());
                compressSelectedImages();

            }
        });
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rel_left_finish:
                finish();
                break;

            case R.id.cargo_status:
                // whichOne is set before the dialog opens, so row taps in onItemClickListener
                // update statusPosition.
                whichOne = 1;
                stringList.clear();
                stringList.add("未收到货");
                stringList.add("已收到货");
                showRefundReason(whichOne);
                break;

            case R.id.refund_reason:
                // The chosen reason text is sent as refund_reason exactly as written here.
                whichOne = 2;
                stringList.clear();
                stringList.add("大小/颜色/型号等不合适");
                stringList.add("质量问题");
                stringList.add("商品与描述不符");
                stringList.add("商品损坏");
                stringList.add("其他问题");
                showRefundReason(whichOne);
                break;

            case R.id.commit:
                // Submission goes ahead only when Utils.isFastClick() returns true; otherwise the
                // tap is ignored.
                boolean fastClick = Utils.isFastClick();
                if (fastClick){
                    refundRemark = refundRemarks.getText().toString().trim();
                    // Cargo status is required only for refund only (from 2), the mode in which
                    // its row is visible; a reason is required in both modes.
                    if (from == 2) {
                        if (statusPosition < 0) {
                            T.showShort("请选择货物状态");
                            return;
                        }
                    }
                    if (returnPosition<0) {
                        T.showShort("请选择退货原因");
                        return;
                    }
                    if (urlList == null) {
                        urlList = new ArrayList<>();
                    }
                    // Without images the request goes out at once; with images UploadHelper
                    // uploads the compressed files first and the request follows from onMoonEvent.
                    // The showLoading here is matched by dismissLoading in the request callbacks.
                    if (urlList.size() == 0) {
                        showLoading();
                        requestApplySaleAfter();
                    } else {
                        showLoading();
                        UploadHelper uploadHelper = new UploadHelper(this, urlList);
                        uploadHelper.ossUpload(2);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Delivered on the main thread. Only the return_upload_OSS tag is handled; its message is the
     * uploaded evidence address, and handling it completes the submit started by commit.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents messageEvent) {
        String tag = (String) messageEvent.getTag();
        if (tag.equals("return_upload_OSS")) {
            uploadUrl = (String) messageEvent.getMessage();
            XLog.i("接口图片路径------>" + uploadUrl);
            requestApplySaleAfter();
        }
    }

    /**
     * Builds a signed POST: the fields go into a map that MapSortDemo turns into the sign value,
     * and they are then repeated as request parameters alongside it.
     */
    private void requestApplySaleAfter() {
        /**
         *
         *timestamp	YES	int		时间戳
         type	YES	int		退货类型 2退货退款 1只退款
         order_no	YES	string		订单编号
         refund_reason	YES	string		退款原因
         refund_remarks	NO	string		退款说明
         refund_evidence	No	string		退款（货）凭证
         order_goods_status	Yes	int		订单货物状态 1未收到货 2已收货
         */

        String url = "http://api.shop.example/mall/applySaleAfter";
        RequestParam params = new RequestParam();
        long timestamp = MyDateUtils.getCurrentTimeMillis();

        Map<String, Object> map_param = new HashMap<>();
        map_param.put("timestamp", timestamp);
        map_param.put("type", type);
        map_param.put("order_no", orderNo);
        map_param.put("refund_reason", refundReason);
        // order_goods_status is the index plus one: index 0 (not received) becomes 1 and index 1
        // (received) becomes 2, matching the field's 1/2 meaning.
        if (from == 2) {
            map_param.put("order_goods_status", statusPosition+1);
        }
        // Remarks are optional, and a blank remark is left out of both the signature and the
        // request.
        if (!StringUtils.isEmpty(refundRemark)) {
            map_param.put("refund_remarks", refundRemark);
        }
        map_param.put("refund_evidence", uploadUrl);

        //排序后签名
        String sign = MapSortDemo.getMapSortString(map_param);
        params.putStr("sign", sign);
        params.putInt("timestamp", (int) timestamp);

        params.putStr("order_no", orderNo);
        params.putInt("type", type);
        params.putStr("refund_reason", refundReason);
        if (from == 2) {
            params.putInt("order_goods_status", statusPosition+1);
        }
        if (!StringUtils.isEmpty(refundRemark)) {
            params.putStr("refund_remarks", refundRemark);
        }
        params.putStr("refund_evidence", uploadUrl);

        OkHttpHelper.getInstance().post(this, url, params, new BaseCallback() {


            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Every outcome calls dismissLoading, ending the loading shown by the commit
                // click.
                dismissLoading();
                XLog.i("提交失败：" + e);
                T.showShort("提交失败，请检查网络");
            }

            @Override
            public void onSuccess(Response response, String result) {
                dismissLoading();
                XLog.i(result);
                Gson gson = new Gson();
                ArrayPublicBean arrayPublicBean = GsonUtils.gsonFrom(result, ArrayPublicBean.class);
                // Code 0 means accepted: the server message is shown, apply_safe_service carries
                // the caller's position, and the screen closes. Any other code only shows the
                // message and keeps the form open for another try.
                if (arrayPublicBean.getCode() == 0) {
                    T.showShort(arrayPublicBean.getMsg());
                    EventBus.getDefault().post(new MessageEvents("apply_safe_service", position));
                    finish();
                } else {
                    T.showShort(arrayPublicBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                dismissLoading();
                T.showShort(errorMsg);
            }
        });
    }

    /**
     * 选择货物状态或退货原因的dialog
     */
    private void showRefundReason(int whichOne) {
        // The list is created once and cleared on later calls, so each opening starts from fresh
        // unselected rows built from stringList; statusPosition and returnPosition keep their
        // earlier values.
        if (returnInfoList==null){
            returnInfoList = new ArrayList<>();
        }
        if (returnInfoList.size()==0){
        }else {
            returnInfoList.clear();
        }
        if (stringList.size() != 0) {
            for (int i = 0; i < stringList.size(); i++) {
                jsonBeanRecycler = new JsonBeanRecycler();
                jsonBeanRecycler.setDataInfo(stringList.get(i));
                jsonBeanRecycler.setSelected(false);
                returnInfoList.add(jsonBeanRecycler);
            }
        }

        // A new adapter and Dialog are made on every call, with this activity as the row click
        // listener.
        dialogAdapter = new ReturnDialogAdapter(ReturnRefundActivity.this, returnInfoList);

        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.return_dialog, null);

        //初始化控件
        ImageView ok = (ImageView) inflate.findViewById(R.id.ok);
        recyclerDialog = (RecyclerView) inflate.findViewById(R.id.recyclerview);
        ImageView finish = (ImageView) inflate.findViewById(R.id.finish);

        //线性排列
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置布局管理器
        recyclerDialog.setLayoutManager(linearLayoutManager);
        recyclerDialog.setAdapter(dialogAdapter);
        dialogAdapter.setOnItemClickListener(this);
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        //获取当前Activity所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Bottom-anchored sheet: y lifts it 40 px from the bottom edge, the width comes from the
        // dp_363 dimension, and the height wraps the content.
        lp.y = 40;//设置Dialog距离底部的距离
        lp.width = getResources().getDimensionPixelOffset(R.dimen.dp_363);//设置窗口宽度
        //设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//设置窗口高度
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog.show();//显示对话框


        //取消
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        //确定
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OK uses the whichOne this dialog was opened with and will not close until a row
                // is picked. It then copies the chosen text to the status or reason view, and for
                // the reason it also stores refundReason, the value sent to the server.
                if (whichOne == 1) {
                    if (statusPosition < 0) {
                        T.showShort("请选择货物状态");
                        return;
                    }
                    // An empty option text leaves the label unchanged.
                    if (TextUtils.isEmpty(returnInfoList.get(statusPosition).getDataInfo())) {

                    } else {
                        txStatus.setText(String.valueOf(returnInfoList.get(statusPosition).getDataInfo()));
                    }
                } else {
                    if (returnPosition < 0) {
                        T.showShort("请选择退货原因");
                        return;
                    }
                    if (TextUtils.isEmpty(returnInfoList.get(returnPosition).getDataInfo())) {

                    } else {
                        refundReason = String.valueOf(returnInfoList.get(returnPosition).getDataInfo());
                        txReturn.setText(refundReason);
                    }
                }

                dialog.dismiss();
            }
        });
    }

    /**
     * Row tap from ReturnDialogAdapter: records the index in the field chosen by whichOne, then
     * clears every selected flag and sets only the tapped one, so one row is highlighted at a
     * time.
     */
    @Override
    public void onItemClickListener(int position) {
        if (whichOne == 1) {
            statusPosition = position;
            XLog.i("货物状态选择的是：" + statusPosition);
        } else {
            returnPosition = position;
            XLog.i("退货原因选择的是：" + returnPosition);
        }
        for (int i = 0; i < returnInfoList.size(); i++) {
            returnInfoList.get(i).setSelected(false);
        }
        returnInfoList.get(position).setSelected(true);
        dialogAdapter.notifyDataSetChanged();
    }
}
