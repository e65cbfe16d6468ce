/*
 * Collects a review for one order (two star scores, required text, an optional anonymous flag and
 * up to four photos) and posts it to a remote addComment endpoint. Photos come back from the image
 * picker into selImageList, appear in the adapter's grid, and are compressed into urlList each
 * time the selection changes. On submit, an empty urlList posts at once. Otherwise UploadHelper is
 * started, and the post waits for an uploadOSS event in onMoonEvent, which supplies the image path
 * string. A success response posts public_ok on EventBus and closes the screen.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.bean.MessageEvents;
import apst.to.mig.android_orderedmore2_apst.imagepicker.GlideImageLoader;
import apst.to.mig.android_orderedmore2_apst.imagepicker.adapter.ImagePickerAdapter;
import apst.to.mig.android_orderedmore2_apst.imagepicker.views.dialog.PictureChooseDialog;
import apst.to.mig.android_orderedmore2_apst.imagepicker.views.dialog.SelectDialog;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.ArrayPublicBean;
import apst.to.mig.android_orderedmore2_apst.utils.BitmapUtil;
import apst.to.mig.android_orderedmore2_apst.utils.MapSortDemo;
import apst.to.mig.android_orderedmore2_apst.utils.MyDateUtils;
import apst.to.mig.android_orderedmore2_apst.utils.T;
import apst.to.mig.android_orderedmore2_apst.utils.UploadHelper;
import apst.to.mig.android_orderedmore2_apst.utils.Utils;
import apst.to.mig.android_orderedmore2_apst.utils.logandtoast.XLog;
import apst.to.mig.android_orderedmore2_apst.view.view.RatingView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ba.se.mvp.base.gson.GsonUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.yanzhenjie.nohttp.rest.RequestQueue;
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
 * 发布评价
 */

public class PublicationEvaluationActivity extends BaseActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener {
    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.rel_left_finish)
    RelativeLayout relLeftFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tltle1)
    RelativeLayout tltle1;
    @BindView(R.id.shop_image)
    ImageView shopImage;
    @BindView(R.id.RatingView)
    RatingView RatingView;
    @BindView(R.id.view)
    ImageView view;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.rl_edittext)
    RelativeLayout rlEdittext;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.chrild_cb_select)
    CheckBox chrildCbSelect;
    @BindView(R.id.ll_anonymous)
    LinearLayout llAnonymous;
    @BindView(R.id.RatingView_shop)
    RatingView RatingViewShop;
    @BindView(R.id.pull)
    ImageView pull;
    private RequestQueue requestQueue;
    private ImagePickerAdapter adapter;
    /**
     * Paths of compressed copies of the selected images. It is null until the first selection
     * change or submit, and an empty list means the review is posted without images.
     */
    private List<String> urlList;
    /**
     * Caps photos at four in three places: the adapter's maximum, the picker's default limit in
     * initData, and the remaining allowance computed before each picker launch.
     */
    private int maxImgCount = 4;//允许选择图片最大数
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Position value that onItemClick treats as the add tile rather than as an existing image.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * The same list object is handed to the adapter, so the activity and the grid start from one
     * shared list.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    private RecyclerView recyclerview;
    /**
     * Both scores start at 5, matching the five stars the rating views show, and change only when
     * their rating view is touched.
     */
    private int similarScore = 5;//相似度
    private int shopScore = 5;//商家服务
    private String orderNo;
    /**
     * Trimmed review text captured in onClick; requestPullMethord reads it later, possibly after
     * an upload finishes.
     */
    private String txContent;
    private int anonymous = 0;//0=非匿名 1=匿名
    /**
     * Empty until an uploadOSS event arrives. While empty, the images key is left out of both the
     * signed map and the request.
     */
    private String uploadUrl = "";
    private String imageUrl;
    private TextView leftTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_publication_evaluation;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        // Preset to five stars so the view agrees with the similarScore default.
        RatingView.setmCurrentStar(5);
        RatingView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Reads the view's count on every touch event. Returning false leaves the event
                // unconsumed, so the RatingView still handles the touch itself.
                similarScore = RatingView.getRatingCount();
                return false;
            }
        });
        RatingViewShop.setmCurrentStar(5);
        RatingViewShop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                shopScore = RatingViewShop.getRatingCount();
                return false;
            }
        });
        initImagePickerMulti();
        chrildCbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed filters out check changes made in code, so only a user tap switches
                // anonymous between 0 and 1.
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        anonymous = 1;
                        XLog.i("匿名");
                    } else {
                        anonymous = 0;
                        XLog.i("取消匿名");
                    }
                }
            }
        });
    }

    private void initImagePickerMulti() {
        recyclerview = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerview.setHasFixedSize(true);
        // Four columns, matching the four-image maximum.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemRemoveClick(new ImagePickerAdapter.OnItemRemoveClick() {
            @Override
            public void onItemRemoveClick() {
                // After the adapter drops an image, selImageList is rebuilt from the adapter's
                // list and urlList is recompressed, so submit uploads only the images that remain.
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
    public void initData() {
        Intent intent = getIntent();
        // The order number and product image URL arrive as intent extras; the image is loaded only
        // when its URL is non-empty.
        orderNo = intent.getStringExtra("order_id");
        imageUrl = intent.getStringExtra("imageUrl");
        if (!StringUtils.isEmpty(imageUrl)) {
            Glide.with(this).load(imageUrl).into(shopImage);
        }
        // ImagePicker is a shared singleton, so these settings hold for every later picker launch
        // until changed. The select limit set here is replaced before each launch in
        // chagePhotoMethord.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(false);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(maxImgCount);
        imagePicker.setMultiMode(true);//多选 单选
    }

    @Override
    public void initListener() {
        pull.setOnClickListener(this);
        relLeftFinish.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pull:
                // Everything below runs only when Utils.isFastClick returns true.
                if (Utils.isFastClick()) {
                    txContent = content.getText().toString().trim();
                    // Empty or whitespace-only text stops submission before the loading indicator
                    // appears.
                    if (StringUtils.isEmpty(txContent)) {
                        T.showShort("请输入评论内容！");
                        return;
                    }
                    showLoading();
                    // urlList is still null if the selection never changed, so it is created empty
                    // here to take the no-image path.
                    if (urlList == null) {
                        urlList = new ArrayList<>();
                    }
                    if (urlList.size() == 0) {
                        requestPullMethord();
                    } else {
                        // With photos, the post is not sent here. Submission resumes in
                        // onMoonEvent, and the loading indicator stays up across the upload.
                        UploadHelper uploadHelper = new UploadHelper(this, urlList);
                        uploadHelper.ossUpload(1);
                    }
                }
                break;
            case R.id.rel_left_finish:
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMoonEvent(MessageEvents messageEvent) {
        // Only events tagged uploadOSS continue a submission. The message is taken as the uploaded
        // image path string and stored in uploadUrl before the post is sent.
        String mData = (String) messageEvent.getTag();
        if (mData.equals("uploadOSS")) {
            uploadUrl = (String) messageEvent.getMessage();
            XLog.i("接口图片路径------>" + uploadUrl);
            requestPullMethord();
        }
    }

    /**
     * 要请求的权限获得 成功
     */
    @PermissionYes(300)
    private void getPermissionYes(List<String> grantPermissions) {
        // Opens the photo-source dialog only if the permissions are actually held; otherwise it
        // shows AndPermission's settings dialog under the same code 300.
        if (AndPermission.hasPermission(this, grantPermissions)) {
            chagePhotoMethord();
        }else{
            // 用AndPermission帮助类。
            AndPermission.defaultSettingDialog(this, 300)
                    .show();
        }
    }

    /**
     * 权限请求失败
     */
    @PermissionNo(300)
    private void getPermissionNo(List<String> grantedPermissions) {

        // A denial shows the settings dialog so the user can grant storage access there.
        if (!AndPermission.hasPermission(this, grantedPermissions)) {
            // 用AndPermission帮助类。
            AndPermission.defaultSettingDialog(this, 300).show();
        }
    }

    /**
     * 显示选取对话框
     *
     * @param listener 对话框点击事件
     * @param names    按钮名称
     * @return PictureChooseDialog
     */
    private PictureChooseDialog showDialog(PictureChooseDialog.SelectDialogListener listener, List<String> names) {
        PictureChooseDialog dialog = new PictureChooseDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        // Skips showing while the activity is finishing, but the dialog is still built and
        // returned.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    private void chagePhotoMethord() {
        List<String> names = new ArrayList<>();
        names.add("拍照");
        names.add("从手机相册选择");
        // The anonymous listener's type decides which showDialog overload this call uses.
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                TextView textView = (TextView) view.findViewById(R.id.dialog_item_bt);
                switch (position) {
                    case 0:
                        // Limits this launch to the remaining slots. For example, with 1 of 4
                        // images already chosen, the picker allows 3 more.
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent = new Intent(PublicationEvaluationActivity.this, ImageGridActivity.class);
                        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    case 1:
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent1 = new Intent(PublicationEvaluationActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent1, REQUEST_CODE_SELECT);
                        break;
                    default:
                        break;
                }
            }
        }, names);
    }


    /**
     * 显示选取对话框
     *
     * @param listener 对话框点击事件
     * @param names    按钮名称
     * @return SelectDialog
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case IMAGE_ITEM_ADD:
                // Tapping the add tile requests storage read and write access under code 300. The
                // annotated methods above receive the outcome and open the photo dialog.
                AndPermission.with(this)
                        .requestCode(300)
                        .permission(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .callback(this)
                        .start();
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                // The preview gets the full list and the tapped index, and its result comes back
                // in onActivityResult as RESULT_CODE_BACK with REQUEST_CODE_PREVIEW.
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // A picker result appends the newly chosen images to those already selected.
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            // A preview result replaces the whole selection with the returned list, so images
            // dropped in the preview disappear here too.
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }
        compressSelectedImages();
    }

    /**
     * Runs after every picker result, including a cancel, and after a removal. Each file is
     * compressed, and the compressed file's path, not the original one, is what gets uploaded.
     */
    private void compressSelectedImages() {
        urlList = new ArrayList<>();
        for (int i = 0; i < selImageList.size(); i++) {
            String imgPath = selImageList.get(i).path;
            // BitmapUtil.compressImage returns the compressed file's path. Wrapping it in a File
            // and passing it through String.valueOf yields that path in File's normalized form.
            File file = new File(BitmapUtil.compressImage(imgPath));
            urlList.add(String.valueOf(file));
        }

    }

    /**
     * 网络请求-----------发布评论
     */
    private void requestPullMethord() {
        // Reads the scores, text, uploadUrl and anonymous flag at call time, so txContent must
        // already be set by onClick.
        long time = MyDateUtils.getCurrentTimeMillis();
        // md5Map holds the same fields that params sends, each optional field under the same
        // condition, and the sign string is computed from it.
        Map<String, Object> md5Map = new HashMap<>();
        md5Map.put("timestamp", time);
        md5Map.put("similar_score", similarScore);
        md5Map.put("shop_score", shopScore);
        md5Map.put("order_no", orderNo);
        md5Map.put("content", txContent);
        if (!StringUtils.isEmpty(uploadUrl)) {
            md5Map.put("images", uploadUrl);
        }
        // The anonymous key is sent only when it is 1; non-anonymous reviews omit it entirely.
        if (anonymous != 0) {
            md5Map.put("anonymous", anonymous);
        }
        String sign = MapSortDemo.getMapSortString(md5Map);
        String url = "https://api.mall.example/mall/addComment";
        RequestParam params = new RequestParam();
        params.putStr("sign", sign);
        params.putInt("timestamp", (int) time);
        params.putInt("similar_score", similarScore);
        params.putInt("shop_score", shopScore);
        params.putStr("order_no", orderNo);
        params.putStr("content", txContent);
        if (!StringUtils.isEmpty(uploadUrl)) {
            params.putStr("images", uploadUrl);
        }
        if (anonymous != 0) {
            params.putInt("anonymous", anonymous);
        }
        OkHttpHelper.getInstance().post(this, url, params, new BaseCallback() {

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Every callback except onRequestBefore dismisses the loading indicator shown in
                // onClick.
                dismissLoading();
            }

            @Override
            public void onSuccess(Response response, String repost) {
                dismissLoading();
                XLog.i(repost);
                Gson gson = new Gson();
                ArrayPublicBean publicBean = GsonUtils.gsonFrom(repost, ArrayPublicBean.class);
                // Code 0 counts as success: the server message is shown, public_ok is posted on
                // EventBus, and the screen closes. Any other code only shows the message.
                if (publicBean.getCode() == 0) {
                    T.showShort(publicBean.getMsg());
                    EventBus.getDefault().post(new MessageEvents("public_ok", "public_ok"));
                    finish();
                } else {
                    T.showShort(publicBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, String repost) {
                dismissLoading();
                // Shows the repost string as a toast.
                T.showShort(repost);
            }
        });
    }
}
