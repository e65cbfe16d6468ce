/*
 * Collects a delivery address (recipient name, phone, a province/city/district choice and a street
 * address) and posts it to the shop's save-address endpoint, either as a new address or as an edit
 * of an existing one. initData reads the "from" extra to choose the mode. In edit mode it also
 * prefills the fields and region ids from intent extras. The region picker callback overwrites the
 * three ids and the underscore-joined region name. onClick checks the inputs in a fixed order and
 * then calls requestAddAddress, which signs and posts the fields and, on a zero response code,
 * finishes with result code 2.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.ArrayPublicBean;
import apst.to.mig.android_orderedmore2_apst.utils.MapSortDemo;
import apst.to.mig.android_orderedmore2_apst.utils.MyDateUtils;
import apst.to.mig.android_orderedmore2_apst.utils.T;
import apst.to.mig.android_orderedmore2_apst.utils.logandtoast.XLog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ba.se.mvp.base.gson.GsonUtils;
import com.google.gson.Gson;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityPicker;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class AddAddressActivity extends BaseActivity implements View.OnClickListener {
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
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_phone_num)
    EditText edPhoneNum;
    @BindView(R.id.tx_area)
    TextView txArea;
    @BindView(R.id.get_area)
    RelativeLayout getArea;
    @BindView(R.id.location)
    EditText location;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.view)
    ImageView view;
    @BindView(R.id.is_select)
    CheckBox isSelect;
    @BindView(R.id.save)
    ImageView save;
    /**
     * Region names joined by underscores, e.g. "A_B_C". It is sent as pcd_name and is the only
     * region check in the save handler, so its empty start value forces a pick when adding.
     */
    private String detailedLocation = "";
    /**
     * 1 marks the default address, 0 any other; the checkbox listener keeps it in step and it is
     * posted as the "default" parameter.
     */
    private int isDefault = 1;
    private String receiveName;
    private String receiveMobile;
    private String receiveLocation;
    /**
     * Display form of the picked region with the underscores removed, e.g. "ABC" for "A_B_C".
     */
    private String txLocation;
    /**
     * Region ids set either by the picker callback or, in edit mode, by the intent extras; posted
     * as province, city and district.
     */
    private String provinceId;
    private String cityId;
    private String districtId;
    /**
     * Mode string from the launching intent: "1" means add, and any other number means edit. It
     * goes through Integer.parseInt, so it must be present and numeric.
     */
    private String from;
    /**
     * Id of the address being edited; posted only when from parses to exactly 2.
     */
    private String id;
    private JDCityPicker cityPicker;

    @Override
    public int getLayout() {
        return R.layout.activity_add_address;
    }

    @Override
    public void initView() {
        tvTitle.setText("添加新地址");
        // Each check change rewrites isDefault, so the value sent on save follows the box rather
        // than the initial extra.
        isSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isDefault = 1;
                    XLog.i("设置为默认收货地址");
                } else {
                    isDefault = 0;
                    XLog.i("不是默认收货地址");
                }
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        from = intent.getStringExtra("from");

        // Add mode only ticks the default box. Every other mode is treated as an edit and copies
        // name, phone, address, default flag, region name and ids from the extras into the fields
        // and views.
        if (Integer.parseInt(from) == 1) {
            isSelect.setChecked(true);
            tvTitle.setText("添加新地址");
        } else {
            tvTitle.setText("编辑收货地址");
            receiveName = intent.getStringExtra("receiveName");
            receiveMobile = intent.getStringExtra("receiveMoble");
            receiveLocation = intent.getStringExtra("receiveAddress");
            // The "isDefault" extra must be a numeric string here, or parseInt throws.
            isDefault = Integer.parseInt(intent.getStringExtra("isDefault"));
            detailedLocation = intent.getStringExtra("pcdName");
            provinceId = intent.getStringExtra("provinceId");
            cityId = intent.getStringExtra("cityId");
            districtId = intent.getStringExtra("districtId");
            id = intent.getStringExtra("id");
            edName.setText(receiveName);
            edPhoneNum.setText(receiveMobile);
            // In edit mode the stored region name is shown as received, while a new pick is shown
            // with its underscores removed.
            txArea.setText(detailedLocation);
            location.setText(receiveLocation);
            // Only a value of 1 ticks the box; for 0 the box keeps its layout state and isDefault
            // stays 0 from the extra.
            if (isDefault == 1) {
                isSelect.setChecked(true);
            }
        }
        // The picker must exist before the region row is tapped, because onClick calls
        // showCityPicker on this field.
        cityPicker = new JDCityPicker();
        cityPicker.init(this);
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                                                  @SuppressLint("SetTextI18n")
                                                  @Override
                                                  public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                                                      provinceId = province.getId();
                                                      cityId = city.getId();
                                                      districtId = district.getId();
                                                      XLog.i("省id：" + provinceId + "市id：" + cityId + "区id：" + districtId);
                                                      String provinceData = province.getName();
                                                      String cityData = city.getName();
                                                      String districtData = district.getName();
                                                      // Province "A", city "B" and district "C" give
                                                      // detailedLocation "A_B_C", which is stored for the
                                                      // request, and txLocation "ABC", which is shown to
                                                      // the user.
                                                      detailedLocation = provinceData + "_" + cityData + "_" + districtData;
                                                      XLog.i("detailedLocation：" + detailedLocation);

                                                      if (detailedLocation.contains("_")) {
                                                          txLocation = detailedLocation.replace("_", "");
                                                      }

                                                      txArea.setText(txLocation);
                                                      XLog.i("显示的地址：" + txLocation);

                                                  }

                                                  @Override
                                                  public void onCancel() {

                                                  }
                                              }
        );
    }

    @Override
    public void initListener() {
        relLeftFinish.setOnClickListener(this);
        save.setOnClickListener(this);
        getArea.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the ids registered in initListener; the back row closes the screen without
        // saving.
        switch (v.getId()) {
            case R.id.rel_left_finish:
                finish();
                break;
            case R.id.get_area:
                cityPicker.showCityPicker();
                break;
            // The checks run in the order name, phone, region, street address. The first empty one
            // shows a toast and breaks out, so no request is sent.
            case R.id.save:
                receiveName = edName.getText().toString().trim();
                if (TextUtils.isEmpty(receiveName)) {
                    T.showShort("请填写收货人姓名");
                    break;
                }
                receiveMobile = edPhoneNum.getText().toString().trim();
                if (TextUtils.isEmpty(receiveMobile)) {
                    T.showShort("请填写收货人手机号");
                    break;
                }
                // When editing, detailedLocation is already filled from pcdName, so this passes
                // without a new pick.
                if (TextUtils.isEmpty(detailedLocation)) {
                    T.showShort("请选择所在地区");
                    break;
                }
                receiveLocation = location.getText().toString().trim();
                if (TextUtils.isEmpty(receiveLocation)) {
                    T.showShort("请填写详细地址");
                    break;
                }
                requestAddAddress();
                break;
            default:
        }
    }


    /**
     * Builds two parallel sets of the same fields: a map that is turned into the sign string, and
     * the request parameters that carry that sign with the values. Both hold the same timestamp
     * variable.
     */
    private void requestAddAddress() {
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> md5Map = new HashMap<>();
        // The id enters both the signed map and the request only for from equal to 2, so an edit
        // is told apart from an add by this key.
        if (Integer.parseInt(from) == 2) {
            md5Map.put("id", id);
        }
        md5Map.put("timestamp", currentTimeMillis);
        md5Map.put("receive_name", receiveName);
        md5Map.put("receive_mobile", receiveMobile);
        md5Map.put("receive_address", receiveLocation);
        md5Map.put("province", provinceId);
        md5Map.put("city", cityId);
        md5Map.put("district", districtId);
        md5Map.put("pcd_name", detailedLocation);
        md5Map.put("default", isDefault);
        String sign = MapSortDemo.getMapSortString(md5Map);
        String url = "http://api.store.example/mall/saveAddress";
        RequestParam requestParam = new RequestParam();
        if (Integer.parseInt(from) == 2) {
            requestParam.putStr("id", id);
        }
        requestParam.putStr("sign", sign);
        requestParam.putInt("timestamp", (int) currentTimeMillis);
        requestParam.putStr("receive_name", receiveName);
        requestParam.putStr("receive_mobile", receiveMobile);
        requestParam.putStr("receive_address", receiveLocation);
        requestParam.putStr("province", provinceId);
        requestParam.putStr("city", cityId);
        requestParam.putStr("district", districtId);
        requestParam.putStr("pcd_name", detailedLocation);
        requestParam.putInt("default", isDefault);
        // The loading indicator is shown before the request and dismissed in each of the failure,
        // success and error callbacks.
        OkHttpHelper.getInstance().post(this, url, requestParam, new BaseCallback() {
            @Override
            public void onRequestBefore() {
                showLoading();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                dismissLoading();
            }

            @Override
            public void onSuccess(Response response, String data) {
                dismissLoading();
                XLog.i("添加收货地址接口：" + data);
                Gson gson = new Gson();
                ArrayPublicBean bean = GsonUtils.gsonFrom(data, ArrayPublicBean.class);
                // Code 0 counts as saved: the activity sets result code 2 for its caller, shows
                // the server message and closes. Any other code only shows the message and leaves
                // the form open for another try.
                if (bean.getCode() == 0) {
                    Intent intent = new Intent();
                    AddAddressActivity.this.setResult(2, intent);
                    T.showShort(bean.getMsg());
                    AddAddressActivity.this.finish();
                } else {
                    T.showShort(bean.getMsg());
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                dismissLoading();
                T.showShort(errorMsg);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field from the activity's views, so the fields stay null until
        // this call returns.
        ButterKnife.bind(this);

    }
}
