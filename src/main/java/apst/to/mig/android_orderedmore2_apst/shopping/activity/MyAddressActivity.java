/*
 * Shows the user's delivery addresses in a vertical list and lets them add, edit or delete one.
 * When launched with the int extra "from" equal to 1, tapping an address returns it to the caller.
 * requestAddress posts a signed request, turns each returned address into a JsonBeanRecycler in
 * jsonBeanList, and refreshes the adapter, which shares that same list. Adding and editing both
 * open AddAddressActivity with REQUESTCODE, and a result code of 2 coming back triggers a reload.
 * A long press opens a confirm dialog whose delete button calls deletAddress, which removes the
 * entry locally once the server replies with code 0.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.shopping.adapter.MyAddressAdapter;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.AddressBean;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.ArrayPublicBean;
import apst.to.mig.android_orderedmore2_apst.utils.CustomDialog;
import apst.to.mig.android_orderedmore2_apst.utils.MapSortDemo;
import apst.to.mig.android_orderedmore2_apst.utils.MyDateUtils;
import apst.to.mig.android_orderedmore2_apst.utils.T;
import apst.to.mig.android_orderedmore2_apst.utils.logandtoast.XLog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ba.se.mvp.base.gson.GsonUtils;
import com.google.gson.Gson;
import com.qq.e.comm.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class MyAddressActivity extends BaseActivity implements View.OnClickListener,MyAddressAdapter.OnItemLongCilckListener,MyAddressAdapter.OnItemClickListener{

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
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Backing list handed to MyAddressAdapter. It is cleared and refilled in place rather than
     * replaced, so the adapter keeps seeing the live data.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    private MyAddressAdapter addressAdapter;
    /**
     * Used for both the add and the edit launches, so onActivityResult reloads after either one.
     */
    private static final int REQUESTCODE = 1;//请求码，标识
    private CustomDialog customDialog;
    /**
     * Read from the "from" extra in initData. It is 0 when the extra is absent, and only the value
     * 1 makes item taps return a result.
     */
    private int fromNum;

    @Override
    public int getLayout() {
        return R.layout.activity_my_address;
    }

    @Override
    public void initView() {
        relLeftFinish.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvTitle.setText("我的收货地址");

        // requestAddress is sent before initRecyclerView assigns addressAdapter, and onSuccess
        // calls addressAdapter.notifyDataSetChanged. It therefore depends on the adapter being set
        // by the time the response is delivered.
        requestAddress();
        initRecyclerView();
    }

    //请求收货地址
    private void requestAddress(){
        // Timestamp in seconds. It goes into the map used to build "sign" and, cast to int, into
        // the posted request, so both must carry the same number.
        long currentTimeMillis = Calendar.getInstance().getTimeInMillis()/1000;
        Map<String, Object> map = new HashMap<>();
        map.put("timestamp",currentTimeMillis);
        // The signature is built from the same parameters that are posted, here only the
        // timestamp.
        String sortString = MapSortDemo.getMapSortString(map);
        String url = "http://api.shop.example/mall/myAddress";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sign", sortString);
        requestParam.putInt("timestamp", (int) currentTimeMillis);
        OkHttpHelper.getInstance().post(this, url, requestParam, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String data) {
                XLog.i("收货地址接口：" + data);
                Gson gson = new Gson();
                AddressBean addressBean = GsonUtils.gsonFrom(data, AddressBean.class);
                // Only code 0 counts as success. Any other code leaves the current list and
                // display untouched.
                if (addressBean.getCode() == 0) {
                    // Clearing before the loop makes each successful response replace the list, so
                    // reloading after an add or an edit does not duplicate entries.
                    jsonBeanList.clear();
                    List<AddressBean.DataBean> dataBeans = addressBean.getData();
                    for (int i = 0; i < dataBeans.size(); i++) {
                        JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
                        jsonBeanRecycler.setId(dataBeans.get(i).getId());
                        jsonBeanRecycler.setReceiveName(dataBeans.get(i).getReceive_name());
                        jsonBeanRecycler.setReceiveMobile(dataBeans.get(i).getReceive_mobile());
                        jsonBeanRecycler.setIsDefault(dataBeans.get(i).getDefaultX());
                        jsonBeanRecycler.setReceiveAddress(dataBeans.get(i).getReceive_address());
                        //有的地址前面带下划线，有的不带
                        String baseAddress = dataBeans.get(i).getPcd_name();
                        // When pcd_name is empty, pcdName and the combined address stay unset for
                        // that entry. Only receiveAddress is filled in that case.
                        if (!StringUtil.isEmpty(baseAddress)) {
                            if (baseAddress.contains("_")) {
                                // Underscores are stripped before joining. For example, pcd_name
                                // "A_B_C" with receive_address "Room 1" gives pcdName "ABC" and
                                // address "ABCRoom 1".
                                String pcdName = baseAddress.replace("_", "");
                                jsonBeanRecycler.setPcdName(pcdName);
                                jsonBeanRecycler.setAddress(pcdName + dataBeans.get(i).getReceive_address());
                            } else {
                                jsonBeanRecycler.setPcdName(baseAddress);
                                jsonBeanRecycler.setAddress(dataBeans.get(i).getPcd_name() + dataBeans.get(i).getReceive_address());
                            }
                        }
                        // The region ids are kept so setEditorClickListener can pass them to the
                        // edit screen.
                        jsonBeanRecycler.setProvinceId(dataBeans.get(i).getProvince());
                        jsonBeanRecycler.setCityId(dataBeans.get(i).getCity());
                        jsonBeanRecycler.setDistrictId(dataBeans.get(i).getDistrict());
                        jsonBeanList.add(jsonBeanRecycler);
                    }
                    addressAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                XLog.i(errorMsg);
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        fromNum = intent.getIntExtra("from", 0);//1表示点击地址后把它返回给调用方
    }

    private void initRecyclerView() {
        addressAdapter = new MyAddressAdapter(this,jsonBeanList, R.layout.address_item_layout);
        recyclerview.setAdapter(addressAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        //设置Item增加、移除动画
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        addressAdapter.addOnItemClickListener(this);
        addressAdapter.addItemLongClickListener(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_left_finish:
                finish();
                break;
            // The right title view opens AddAddressActivity with "from" set to "1". The result
            // comes back through REQUESTCODE to onActivityResult.
            case R.id.tv_right:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("from", "1");
                intent.putExtras(bundle);
                intent.setClass(this, AddAddressActivity.class);
                startActivityForResult(intent, REQUESTCODE);
                break;

        }
    }


    //当被调用的Activity关闭后会调用此函数
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //当requestCode和resultCode都符合时
        if (resultCode == 2 && requestCode == REQUESTCODE) {
            requestAddress();
        }
    }

    @Override
    public void onLongClick(int position,String id) {
        // The position is ignored. The dialog and the deletion work from the address id alone.
        showGetDialog("确定删除该地址吗？",getString(R.string.point),id);
    }

    /**
     * Each call builds a new CustomDialog into the customDialog field. Both button handlers
     * dismiss through that field, so they act on the dialog shown most recently.
     */
    private void showGetDialog(String message, String content, String id) {
        customDialog = new CustomDialog(this);
        customDialog.setTitle(content);
        customDialog.setMessage(message);
        customDialog.setYesOnclickListener("删除", new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // Deletion is only requested here. The list changes later, when the server's reply
                // arrives in deletAddress.
                deletAddress(id);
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

    //删除收货地址
    private void deletAddress(final String id) {
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();

        // Both the id and the timestamp go into the signed map and are also posted, so the
        // signature covers exactly the posted fields.
        Map<String, Object> map = new HashMap<>();
        map.put("timestamp", currentTimeMillis);
        map.put("id", id);
        String sortString = MapSortDemo.getMapSortString(map);
        String url = "http://api.shop.example/mall/deleteAddress";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sign", sortString);
        requestParam.putStr("id", id);
        requestParam.putInt("timestamp", (int) currentTimeMillis);
        OkHttpHelper.getInstance().post(this, url, requestParam, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String data) {
                XLog.i("删除收货地址接口：" + data);
                Gson gson = new Gson();
                ArrayPublicBean loginBean = GsonUtils.gsonFrom(data, ArrayPublicBean.class);
                // On code 0 the server message is toasted and the entry with the deleted id is
                // removed locally, without re-requesting the list. Any other code changes nothing.
                if (loginBean.getCode() == 0) {
                    T.showShort(loginBean.getMsg());
                    for (int i = 0; i < jsonBeanList.size(); i++) {
                        if (jsonBeanList.get(i).getId().equals(id)) {
                            jsonBeanList.remove(i);
                            addressAdapter.notifyDataSetChanged();
                        }
                    }

                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                XLog.i(errorMsg);
            }
        });
    }

    //普通的点击事件
    @Override
    public void setOnItemClickListener(int position,JsonBeanRecycler jsonBeanRecycler) {
        if (fromNum == 1) {//把选中的地址返回给调用方
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("id", jsonBeanRecycler.getId());
            bundle.putString("reciveName", jsonBeanRecycler.getReceiveName());
            bundle.putString("reciveMoble", jsonBeanRecycler.getReceiveMobile());
            bundle.putString("reciveAddress", jsonBeanRecycler.getAddress());
            intent.putExtras(bundle);
            // The caller must read result code 2 and exactly these keys, including the spellings
            // "reciveName" and "reciveMoble". Finishing right after setResult hands the result
            // back.
            setResult(2, intent);
            finish();
        }

    }

    /**
     * Opens AddAddressActivity with "from" set to "2" and every stored field of the tapped
     * address, so the form can start filled in. The mobile key here is "receiveMoble", which
     * differs from the "reciveMoble" used when returning a selection.
     */
    @Override
    public void setEditorClickListener(int position,JsonBeanRecycler data) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        String receiveName = data.getReceiveName();
        String receiveMobile = data.getReceiveMobile();
        String isDefault = data.getIsDefault();
        String id = data.getId();
        String receiveAddress = data.getReceiveAddress();
        String provinceId = data.getProvinceId();
        String cityId = data.getCityId();
        String districtId = data.getDistrictId();
        bundle.putString("receiveName", receiveName);
        bundle.putString("receiveMoble", receiveMobile);
        bundle.putString("pcdName", data.getPcdName());

        bundle.putString("receiveAddress", receiveAddress);
        bundle.putString("isDefault", isDefault);
        bundle.putString("provinceId", provinceId);
        bundle.putString("cityId", cityId);
        bundle.putString("districtId", districtId);
        bundle.putString("id", id);
        bundle.putString("from", "2");
        intent.putExtras(bundle);
        intent.setClass(this, AddAddressActivity.class);
        startActivityForResult(intent, REQUESTCODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields after super.onCreate. initView dereferences relLeftFinish,
        // tvRight and tvTitle, so those must be bound before it runs.
        ButterKnife.bind(this);
    }
}
