/*
 * Lets the user pick a place and a range on a map. onCreate attaches a camera listener and asks
 * for one location fix; that fix, and each later map drag, moves the single marker through
 * showPoint and starts searchAround. searchAround runs the place search on OkHttp's own thread and
 * posts the reply to the main thread, where showPlaces refills the parallel lists places and
 * placePoints. Picking a row writes the address and moves the map, the tabs set range, and "确定"
 * returns only once both a point and an address are present. The amap MapView gets each lifecycle
 * call forwarded.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.bean.PoiResultBean;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.PoiSearchAdapter;
import apst.to.mig.android_orderedmore2_apst.utils.ToastUtils;

import butterknife.BindView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Picks the place and range of a broadcast red packet: the map (amap 2D) starts at the device's
 * position, the places around the map's centre come from the map service's place search (the
 * setting "map.url", a system property, else the app's server), a place from that list moves the
 * map there and names the address, and the tabs set the range. "确定" hands back range (m),
 * longitude, latitude and address.
 */
public class MapSelectPoitActivity extends BaseActivity implements TencentLocationListener {

    /** The ranges (m) of tab1 to tab4. */
    private static final int[] RANGES = {1000, 2000, 3000, 5000};

    @BindView(R.id.rel_left_finish)
    RelativeLayout relLeftFinish;
    @BindView(R.id.address)
    EditText locationAddress;
    @BindView(R.id.ok)
    TextView ok;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.inputtip_list)
    ListView mInputListView;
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
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private AMap aMap;
    /**
     * One marker at most: the first showPoint creates it and later calls just move it.
     */
    private Marker marker;
    private final OkHttpClient client = new OkHttpClient();
    /**
     * OkHttp calls back on a background thread, so the reply is posted through this main-looper
     * handler before any view or list is touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Both lists are kept index for index: places.get(i) is the row shown, and placePoints.get(i)
     * is its position, parsed from the reply's "location".
     */
    private final List<PoiResultBean> places = new ArrayList<>();
    private final List<LatLng> placePoints = new ArrayList<>();
    private PoiSearchAdapter adapter;
    /** The place handed back: the map's centre, or the place picked from the list. */
    private LatLng point;
    /**
     * Starts at 1000 m, matching tab1, which initView checks.
     */
    private int range = RANGES[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map's own onCreate gets the saved state; the matching onResume, onPause,
        // onSaveInstanceState and onDestroy are forwarded below.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition position) {
                // The user moved the map: its centre is the place now.
                if (point == null || distance(point, position.target) > 1) {
                    // The new centre has no name yet, so the address is cleared, and "确定" refuses
                    // until a row is picked or an address typed.
                    locationAddress.setText("");
                    // No camera move: the camera is already at this centre.
                    showPoint(position.target, false);
                    searchAround(position.target);
                }
            }
        });
        // Uses the default request; onLocationChanged removes the updates on its first call.
        TencentLocationManager.getInstance(this).requestLocationUpdates(TencentLocationRequest.create(), this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_map_select_poit;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.broad_select_place);
        adapter = new PoiSearchAdapter(getLayoutInflater(), places);
        lv.setAdapter(adapter);
        mInputListView.setVisibility(View.GONE);
        tab1.setText(R.string.broad_range_1);
        tab2.setText(R.string.broad_range_2);
        tab3.setText(R.string.broad_range_3);
        tab4.setText(R.string.broad_range_4);
        tab1.setChecked(true);
    }

    @Override
    public void initListener() {
        relLeftFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each tab maps to its entry in RANGES; any other id leaves range unchanged.
                if (checkedId == tab1.getId()) {
                    range = RANGES[0];
                } else if (checkedId == tab2.getId()) {
                    range = RANGES[1];
                } else if (checkedId == tab3.getId()) {
                    range = RANGES[2];
                } else if (checkedId == tab4.getId()) {
                    range = RANGES[3];
                }
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is told which row to mark, then redrawn.
                adapter.setNotifyTip(position);
                adapter.notifyDataSetChanged();
                locationAddress.setText(places.get(position).getName());
                // Moving the camera here ends within 1 m of the new point, so onCameraChangeFinish
                // keeps the address just set.
                showPoint(placePoints.get(position), true);
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String address = locationAddress.getText().toString().trim();
                // Both are required: a point with no address, such as after a drag, gets only the
                // toast.
                if (point == null || TextUtils.isEmpty(address)) {
                    ToastUtils.show(MapSelectPoitActivity.this, R.string.broad_choose_place);
                    return;
                }
                Intent data = new Intent();
                data.putExtra("range", range);
                // Degrees, as doubles, under the keys "longitude" and "latitude", with "range" in
                // metres.
                data.putExtra("longitude", point.longitude);
                data.putExtra("latitude", point.latitude);
                data.putExtra("address", address);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        // Removed at once, on success or error, so only one fix is ever used.
        TencentLocationManager.getInstance(this).removeUpdates(this);
        if (error != TencentLocation.ERROR_OK || location == null) {
            ToastUtils.show(this, R.string.broad_no_location);
            return;
        }
        LatLng here = new LatLng(location.getLatitude(), location.getLongitude());
        // A fix with no address leaves whatever the field already holds.
        if (!TextUtils.isEmpty(location.getAddress())) {
            locationAddress.setText(location.getAddress());
        }
        showPoint(here, true);
        searchAround(here);
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }

    /** Makes the place the one handed back, marks it, and (move) centres the map on it. */
    private void showPoint(LatLng place, boolean move) {
        point = place;
        if (marker == null) {
            marker = aMap.addMarker(new MarkerOptions().position(place));
        } else {
            marker.setPosition(place);
        }
        if (move) {
            // Zoom level 15 centred on the place.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(place, 15));
        }
    }

    /** Asks the map service for the places around the centre and lists them. */
    private void searchAround(LatLng centre) {
        // replaceAll strips one trailing slash, so a server value ending in "/" gets
        // "/v3/place/around" added without a doubled slash.
        String service = System.getProperty("map.url", OkHttpHelper.serverUrl("/").replaceAll("/$", ""));
        // The service takes "longitude,latitude" order, and the radius is always the largest range
        // (5000 m), whatever tab is checked.
        HttpUrl url = HttpUrl.parse(service + "/v3/place/around").newBuilder()
                .addQueryParameter("location", centre.longitude + "," + centre.latitude)
                .addQueryParameter("radius", String.valueOf(RANGES[RANGES.length - 1]))
                .build();
        // A failure does nothing, so the list keeps its previous places.
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's thread and only the string is posted on.
                final String body = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showPlaces(body);
                    }
                });
            }
        });
    }

    /** The place search's answer: {"status":"1","pois":[{"name","address","location":"lng,lat"}]}. */
    private void showPlaces(String body) {
        // A reply that arrives after the screen started finishing is dropped.
        if (isFinishing()) {
            return;
        }
        JsonObject reply;
        try {
            // A body that isn't JSON, or isn't a JSON object, is ignored and the old list stays.
            reply = new JsonParser().parse(body).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        // Status "1" marks success; any other status, or no "pois", leaves the list as it was.
        if (!reply.has("pois") || !"1".equals(reply.get("status").getAsString())) {
            return;
        }
        Gson gson = new Gson();
        places.clear();
        placePoints.clear();
        for (JsonElement poi : reply.getAsJsonArray("pois")) {
            // "location" reads "lng,lat" while LatLng takes latitude first, so "116.4,39.9"
            // becomes LatLng(39.9, 116.4).
            String[] location = poi.getAsJsonObject().get("location").getAsString().split(",");
            places.add(gson.fromJson(poi, PoiResultBean.class));
            placePoints.add(new LatLng(Double.parseDouble(location[1]), Double.parseDouble(location[0])));
        }
        // Positions now refer to the new list, so the previous row mark is cleared.
        adapter.resetNotifyTip();
        adapter.notifyDataSetChanged();
    }

    /**
     * Flat-earth approximation in metres on a 6378137 m sphere, with longitude scaled by
     * cos(latitude): 0.001° of latitude gives 1.745e-5 rad × 6378137 ≈ 111 m. It only has to tell
     * about 0 m from more than 1 m.
     */
    private static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(a.latitude - b.latitude);
        double dLng = Math.toRadians(a.longitude - b.longitude) * Math.cos(Math.toRadians(a.latitude));
        return Math.sqrt(dLat * dLat + dLng * dLng) * 6378137.0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Removed here too, in case the screen closes before any fix arrived.
        TencentLocationManager.getInstance(this).removeUpdates(this);
        mapView.onDestroy();
        super.onDestroy();
    }
}
