/*
 * Shows and edits the signed-in user's profile (avatar, nickname, gender, bound phone number),
 * shows the app version and offers logout. initData fills the screen from the Realm record with id
 * "1" and falls back to ShardPUtils values for any field still empty. Edits go through selection
 * dialogs or child screens and come back through onActivityResult. Avatar and gender changes end
 * in chagePersionInfo, which posts to the server and, on success, writes the returned values to
 * ShardPUtils and the Realm record. The fields uploaduel, nickName, genderId, uid and mobile are
 * shared state that this Realm write reads, so each must hold its current value before a request
 * completes.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.bean.ChagePhotoBean;
import apst.to.mig.android_orderedmore2_apst.bean.MessageEvents;
import apst.to.mig.android_orderedmore2_apst.imagepicker.GlideImageLoader;
import apst.to.mig.android_orderedmore2_apst.imagepicker.adapter.ImagePickerAdapter;
import apst.to.mig.android_orderedmore2_apst.imagepicker.views.dialog.SelectDialog;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.realm.RealmData;
import apst.to.mig.android_orderedmore2_apst.realm.RealmHelper;
import apst.to.mig.android_orderedmore2_apst.utils.BitmapUtil;
import apst.to.mig.android_orderedmore2_apst.utils.CustomDialog;
import apst.to.mig.android_orderedmore2_apst.utils.FileCacheUtil;
import apst.to.mig.android_orderedmore2_apst.utils.GlideCircleTransform;
import apst.to.mig.android_orderedmore2_apst.utils.ImageFactory;
import apst.to.mig.android_orderedmore2_apst.utils.LogUtils;
import apst.to.mig.android_orderedmore2_apst.utils.SPUtils;
import apst.to.mig.android_orderedmore2_apst.utils.ShardPUtils;
import apst.to.mig.android_orderedmore2_apst.utils.ToastUtils;
import apst.to.mig.android_orderedmore2_apst.utils.UploadHelper;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.qq.e.comm.util.StringUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import io.realm.Realm;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

@SuppressWarnings({ "unchecked", "unused", "rawtypes" })
public class PersonalInformationActivity extends BaseActivity implements
		View.OnClickListener {

	private CustomDialog customDialog;
	private static final int MSG_LOAD_DATA = 0x0001;
	private static final int MSG_LOAD_SUCCESS = 0x0002;
	private static final int MSG_LOAD_FAILED = 0x0003;
	// Request code for the nickname screen; onActivityResult reads the new name only when the
	// result code also equals this value.
	private static final int REQUESTCODE = 1;
	private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
	private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
	private boolean isLoaded = false;
	// Upper bound on picked images; with the list emptied before each pick, the picker limit is 1
	// - 0 = 1.
	private int maxImgCount = 1;
	@SuppressWarnings("rawtypes")
	private ImagePickerAdapter adapter;
	private ArrayList<ImageItem> images;
	// URL of the current avatar. It is read from storage, replaced by the upload result and then
	// by the URL the server returns, and it is what chagePersionInfo sends as "headimgurl".
	private String uploaduel;
	
	private int requestCode = 0;
	// Request code for both the camera and gallery picks; onActivityResult uses it to tell a
	// picker result apart from the nickname result.
	public static final int REQUEST_CODE_SELECT = 100;
	public static final int REQUEST_CODE_PREVIEW = 101;
	private ArrayList<ImageItem> selImageList;
	private String nickName;
	private Thread thread;
	private int year;
	private int month;
	private int day;
	private String date;
	private String locationDt;
	private int uid;
	private String mobile;
	/**
	 * 1: 男, 2: 女
	 */
	private int genderId = 0;
	private RealmHelper realmHelper;
	private Realm realm;
	// Id of the loaded Realm record, passed back to updateRealmDataTask so that the same record is
	// overwritten.
	private String realmId;
	private String name;
	// Local path of the compressed avatar file, handed to uploadOss.
	private String uploadUrl;
	
	@BindView(R.id.userphoto)
	ImageView userPhoto;//照片
	
	@BindView(R.id.logout)
	TextView logout;
	@BindView(R.id.nickname)
	TextView nickname;//昵称
	@BindView(R.id.bind_num)
	TextView bindNum;//电话号码
	@BindView(R.id.gender)
	TextView gender;//性别
	@BindView(R.id.rlnickname)
	RelativeLayout rlnickname;
	@BindView(R.id.rlphoto)
	RelativeLayout rlphoto;
	@BindView(R.id.rl_bind)
	RelativeLayout rlbind;
	@BindView(R.id.rlsex)
	RelativeLayout rlsex;
	@BindView(R.id.rel_left_finish)
	RelativeLayout tltle1;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tx_right)
	ImageView txRight;
	
	@BindView(R.id.version)
	TextView versionText;
	
	@Override
	public int getLayout() {
		return R.layout.activity_personal_information;
	}
    
    @Override
    public void initView() {
    	// Shows an empty label suffix if the version lookup fails, because getVersion returns ""
    	// then.
    	String version=getVersion();
    	versionText.setText("版本号: " +version);
    }
    
    @Override
    protected void onResume(){
    	super.onResume();
    	// Builds an upload folder string from today's date, for example month 3 and day 5 give
    	// "images/<year>/035". It is set only for months 1 to 9; otherwise date keeps its previous
    	// value.
    	Calendar cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH)+1;
        day = cal.get(Calendar.DATE);
        if(month<10){
        	date = "images/"+String.valueOf(year)+"/0"+String.valueOf(month)+String.valueOf(day);
        }
    }


	@SuppressWarnings("deprecation")
	@Override
	public void initData() {
		tvTitle.setText("个人设置");
		realmHelper = RealmHelper.getRealmHelper(this);
		// The profile is stored under the fixed id "1"; when no record exists, every field stays
		// unset and the ShardPUtils fallbacks below fill the screen.
		RealmData realmData= (RealmData) realmHelper.queryRealmDataById("1");
		if(realmData!=null){
			uploaduel = realmData.getHeadimgurl();
			nickName = realmData.getNickName();
			genderId = realmData.getGender();
			realmId = realmData.getId();
			mobile = realmData.getMobile();
			uid = realmData.getUid();
			
			nickname.setText(nickName);
			// Any gender value other than 1 is shown as female.
			if(genderId==1){
				gender.setText("男");
			}else{
				gender.setText("女");
			}
			if(mobile!=null){
				// A phone number stored as the text "null", or as an empty string, counts as not
				// bound, and the prompt to bind is shown in its place.
				if(!mobile.contains("null") && !StringUtils.isEmpty(mobile)){
					bindNum.setText(mobile);
				}else{
					bindNum.setText("绑定后才可提现");
				}
			}else{
				bindNum.setText("绑定后才可提现");
			}
		if(uploaduel!=null){
			Glide.with(this).load(uploaduel)
			.centerCrop()
            .transform(new GlideCircleTransform(this)).into(userPhoto);
				}
		}
		// genderId 0 means the Realm record had no gender or did not exist, so the value saved
		// after the last successful gender change is used.
		if(genderId==0){
			genderId=ShardPUtils.getInt(this, "user_Gender", 0);
			if(genderId==1){
				gender.setText("男");
			}else{
				gender.setText("女");
			}
		}
		if(StringUtil.isEmpty(nickName)){
			nickName=ShardPUtils.getString(this, "nickName", "");
			nickname.setText(nickName);
		}
		if(StringUtil.isEmpty(mobile)){
			mobile=ShardPUtils.getString(this, "phone_Num", "");
			bindNum.setText(StringUtil.isEmpty(mobile) ? "绑定后才可提现" : mobile);
		}
		// The avatar is loaded here as well as above only when Realm gave no URL; Glide is then
		// given the stored value, which may be "".
		if(StringUtil.isEmpty(uploaduel)){
			uploaduel=ShardPUtils.getString(this, "Head_img", "");
			Glide.with(this).load(uploaduel)
			.centerCrop()
            .transform(new GlideCircleTransform(this)).into(userPhoto);
		}
		
		// Must exist before any pick: onActivityResult adds to this list and the photo dialog
		// clears it.
		selImageList = new ArrayList<>();
	}

	
	@Override
	public void initListener() {
		rlphoto.setOnClickListener(this);
		rlnickname.setOnClickListener(this);
		rlsex.setOnClickListener(this);
		tltle1.setOnClickListener(this);
		logout.setOnClickListener(this);
		rlbind.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.logout:
			showLogoutDialog(getString(R.string.sure_login_out), getString(R.string.point));
			break;
		case R.id.rel_left_finish:
			finish();
			break;
		case R.id.rlnickname:
			intent.putExtra("nickname", nickName);
			intent.setClass(this, ChageNickNameActivity.class);
			startActivityForResult(intent, REQUESTCODE);
			break;
		case R.id.rlphoto:
			// Request code 300 links this permission request to the @PermissionYes(300) and
			// @PermissionNo(300) handlers, and the photo dialog opens only from the granted
			// handler.
			AndPermission.with(this).requestCode(300)
					.permission(
							Manifest.permission.WRITE_EXTERNAL_STORAGE,
							Manifest.permission.READ_EXTERNAL_STORAGE)
					.callback(this).start();
			break;
		case R.id.rlsex:
			chageSexMethord();
			break;
		case R.id.rl_bind:
			// Opens the binding screen only while no number is known; once a number is bound,
			// tapping does nothing.
			if (TextUtils.isEmpty(mobile)) {
				intent.setClass(this, BindPhoneActivity.class);
				startActivity(intent);
			}
			break;
		default:
			break;

		}
	}

	private void showLogoutDialog(String message, String title) {
		customDialog = new CustomDialog(this);
		customDialog.setTitle(title);
		customDialog.setMessage(message);
		customDialog.setYesOnclickListener(getResources().getString(R.string.ok),
				new CustomDialog.onYesOnclickListener() {
					@Override
					public void onYesClick() {
						// Clears the shared preferences first, then exitLogin clears the rest and
						// opens the login screen; the dialog is dismissed last.
						FileCacheUtil.cleanSharedPreference(PersonalInformationActivity.this);
						exitLogin();
						customDialog.dismiss();
					}
				});
		customDialog.setNoOnclickListener(getResources().getString(R.string.cancel),
				new CustomDialog.onNoOnclickListener() {
					@Override
					public void onNoClick() {
						customDialog.dismiss();
					}
				});
		customDialog.show();
	}

	private void exitLogin() {
		// Saves mobile and password before clearLoginInfo and writes them back afterwards, so the
		// login form can still be prefilled after logout.
		ShardPUtils.clearAll(this);
		String mobile = SPUtils.getInstance().getMobile();
		String passWord = SPUtils.getInstance().getPassWord();
		SPUtils.getInstance().clearLoginInfo();
		SPUtils.getInstance().setMobile(mobile);
		SPUtils.getInstance().setPassWord(passWord);
		Intent intent = new Intent();
		intent.setClass(this, LoginActivity.class);
		startActivity(intent);
		// Tells the other open activities to close, so that after this activity finishes, only the
		// login screen remains.
		EventBus.getDefault().post(new MessageEvents("baseActivity", "finish_all"));
		finish();
	}

	private void chageSexMethord() {

		List<String> names = new ArrayList<>();
		names.add("男");
		names.add("女");
		showSexDialog(new SelectDialog.SelectDialogListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				TextView btn = (TextView) view.findViewById(R.id.dialog_item_bt);
				// Maps the list position to the stored code: position 0 becomes genderId 1 (male)
				// and position 1 becomes genderId 2 (female). The label changes at once, before
				// the server confirms.
				switch (position) {
				case 0:
					genderId = 1;
					gender.setText("男");

					break;
				case 1:
					genderId = 2;
					gender.setText("女");
					break;

				default:
					break;
				}
				// Runs after every tap, including a position outside the switch, and then sends
				// the unchanged genderId.
				chagePersionInfo("gender");
			}
		}, names);
	}

	@PermissionYes(300)
	private void getPermissionYes(List<String> grantedPermissions) {
		// The library callback only reports what it was given, so permissions are checked again;
		// if any is still missing, the settings dialog is shown instead of the photo choice.
		if (AndPermission.hasPermission(this, grantedPermissions)) {
			// 有权限，直接do anything.
			chagePhotoMethord();
		} else {
			// 有些权限被拒绝，但不是never ask.
			AndPermission.defaultSettingDialog(this, 300).show();
		}
	}

	@PermissionNo(300)
	private void getPermissionNo(List<String> deniedPermissions) {
		// The settings dialog appears only when at least one of the reported permissions is really
		// missing.
		if (!AndPermission.hasPermission(this, deniedPermissions)) {
			// 有些权限被拒绝，并且被勾选了never ask，跳转到应用设置；
			AndPermission.defaultSettingDialog(this, 300).show();
		}
	}

	/**
	 * 修改头像
	 */
	private void chagePhotoMethord() {
		List<String> names = new ArrayList<>();
		names.add("拍照");
		names.add("从手机相册选择");
		showDialog(new SelectDialog.SelectDialogListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				TextView btn = (TextView) view.findViewById(R.id.dialog_item_bt);
				// Emptied before the limit is computed, so each pick may return exactly one image,
				// which replaces the old avatar.
				selImageList.clear();
				Intent intent;
				switch (position) {
				case 0:
					getImagePickerSquare().setSelectLimit(maxImgCount - selImageList.size());
					intent = new Intent(PersonalInformationActivity.this, ImageGridActivity.class);
					// The camera option opens the same grid screen as the gallery option, but with
					// this extra, which starts the camera directly.
					intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
					startActivityForResult(intent, REQUEST_CODE_SELECT);
					break;
				case 1:
					getImagePickerSquare().setSelectLimit(maxImgCount - selImageList.size());
					intent = new Intent(PersonalInformationActivity.this, ImageGridActivity.class);
					startActivityForResult(intent, REQUEST_CODE_SELECT);
					break;

				default:
					break;
				}

			}
		}, names);
	}
	
	private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
		SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names, "修改头像");
		// The dialog is not shown while the activity is finishing, but it is still returned to the
		// caller.
		if (!this.isFinishing()) {
			dialog.show();
		}
		return dialog;
	}

	
	/**
	 * 选择性别
	 */
	private SelectDialog showSexDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
		SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names, "修改性别");
		if (!this.isFinishing()) {
			dialog.show();
		}
		return dialog;
	}

	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The image picker reports a selection with its own result code, so this branch holds only
		// picker results; every other result goes to the nickname check below.
		if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
			if (data != null && requestCode == REQUEST_CODE_SELECT) {
				images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
				if (images != null) {
					ImageFactory factory = new ImageFactory();
					selImageList.addAll(images);
					// Only the first item is used, since single mode with a limit of 1 returns one
					// image.
					String path = selImageList.get(0).path;
					LogUtils.e("头像路径"+path);
					
					// Compresses the picked file and uses the path of the compressed file as the
					// upload source.
					File file = new File(BitmapUtil.compressImage(path));
					uploadUrl = String.valueOf(file);
					LogUtils.e("压缩后的url:--------->"+uploadUrl);
					selImageList.clear();
					// The upload runs first because it sets uploaduel, which the "headimgurl"
					// request then sends.
					uploadOss(uploadUrl);
					chagePersionInfo("headimgurl");
				}
			}
		} else {
			if (requestCode == resultCode) {
				if (requestCode == REQUESTCODE) {
					nickName = data.getStringExtra("name");
					nickname.setText(nickName);
				}
			}
		}

	}
	
	// Encodes the bitmap as lossless PNG, which ignores the quality value of 100, then as Base64
	// with the platform's default flags, which add line breaks to long output.
	public String bitmapToString(Bitmap bitmap) {
		ByteArrayOutputStream bStream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bStream);
		byte[] bytes = bStream.toByteArray();
		return Base64.encodeToString(bytes, Base64.DEFAULT);
	}


	/**
	 * imagepicker的全局配置写在这里
	 * @return
	 */
	private ImagePicker getImagePickerSquare() {
		// ImagePicker is a shared instance, so these settings stay in effect for later picks
		// anywhere in the app. It is set for single-image mode with a rectangular crop frame of
		// 800 by 800 and a saved output of 1000 by 1000.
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

	private void uploadOss(String filePathByUri) {
		List<String> urlList = new ArrayList<>();
		UploadHelper uploadHelper = new UploadHelper(this, urlList);
		LogUtils.e("上传图片地址filePathByUri："+filePathByUri);
		// The value returned by uploadPortrait becomes the avatar URL that chagePersionInfo then
		// sends.
		uploaduel=uploadHelper.uploadPortrait(filePathByUri,1);
		LogUtils.e("上传图片地址uploaduel："+uploaduel);
	}
	
	private void chagePersionInfo(final String type) {
		String url = "/api/m1/user/edit-user-info";
		RequestParam requestParam = new RequestParam();
		// Builds the form from type: "headimgurl" sends the current avatar URL, "gender" sends
		// genderId as text, "address" sends empty province, city and county, and any other type
		// sends no fields at all.
		if(type.equals("headimgurl")){
			requestParam.putStr("type",type );
			requestParam.putStr(type, uploaduel);
		}else if(type.equals("gender")){
			requestParam.putStr("type",type );
			requestParam.putStr(type, String.valueOf(genderId));
		}else if(type.equals("address")){
			requestParam.putStr("type",type );
			requestParam.putStr("province","" );
			requestParam.putStr("city","" );
			requestParam.putStr("county","" );
		}
		
		HashMap<String, Object> map = requestParam.getMap();
		OkHttpHelper.getInstance().post_(this, url, map, new BaseCallback() {

			@Override
			public void onRequestBefore() {

			}

			@Override
			public void onFailure(Request request, Exception e) {

			}

			@Override
			public void onSuccess(Response response, String data) {
				LogUtils.e(data);
				Gson gson=new Gson();
				ChagePhotoBean publicBean = gson.fromJson(data, ChagePhotoBean.class);
				// Code 0 means success: the returned avatar or gender replaces the local value and
				// is saved to ShardPUtils. Then the whole Realm record is rewritten from the
				// current fields.
				if(publicBean.getCode()==0){
					ChagePhotoBean.DataBean data2 = publicBean.getData();
					if(type.equals("headimgurl")){
						uploaduel = data2.getHeadimgurl();
						Glide.with(PersonalInformationActivity.this).load(uploaduel)
						.centerCrop()
			            .transform(new GlideCircleTransform(PersonalInformationActivity.this)).into(userPhoto);
						ShardPUtils.putString(PersonalInformationActivity.this, "Head_img", uploaduel);
					}else if(type.equals("gender")){
						genderId = data2.getGender();
						ShardPUtils.putInt(PersonalInformationActivity.this, "user_Gender", genderId);
					}
					realmHelper.updateRealmDataTask(realmId, uploaduel, nickName, genderId, uid, mobile);
					ToastUtils.show(PersonalInformationActivity.this, publicBean.getMsg());
				}else{
					ToastUtils.show(PersonalInformationActivity.this, publicBean.getMsg());
				}
				// Posted after both success and error codes, so listeners refresh their user data
				// either way; a failure or error callback posts nothing.
				EventBus.getDefault().post(new MessageEvents("user_information", "user_information"));
			}

			@Override
			public void onError(Response response, String errorMsg) {
				LogUtils.e(errorMsg);
			}
		});
	}




	/**
	 * 获取本地软件版本名称
	 */
	public String getVersion() {
		// Stays "" when the package lookup throws, so callers always get a non-null string.
		String version="";
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			version = info.versionName;
			return version;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
		 
	}
}
