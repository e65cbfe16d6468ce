/*
 * Address-editing form with name, phone, area, detailed location and a checkbox. initData creates
 * a JDCityPicker and registers a listener whose selection joins the province, city and district
 * names into detailedLocation and shows the result in the area field. A click on set_location
 * opens that picker. Back and save both just finish the screen.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;

import butterknife.BindView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityPicker;

public class EditorAddressActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.delete)
    RelativeLayout delete;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone_num)
    EditText phoneNum;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.set_location)
    RelativeLayout setLocation;
    @BindView(R.id.location)
    EditText location;
    @BindView(R.id.is_select)
    CheckBox isSelect;
    @BindView(R.id.save)
    ImageView save;

    /**
     * Starts empty and is replaced, not appended, on every picker selection; a cancelled picker
     * leaves it unchanged.
     */
    private String detailedLocation = "";
    private JDCityPicker cityPicker;

    @Override
    public int getLayout() {
        return R.layout.activity_editor_address;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // onClick calls showCityPicker on this field, so the picker must be created here before
        // set_location can be tapped; otherwise cityPicker would still be null.
        cityPicker = new JDCityPicker();
        cityPicker.init(this);
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                String provinceData = province.getName();
                String cityData = city.getName();
                String districtData = district.getName();
                // Names are joined with no separator: province "A", city "B" and district "C" give
                // "ABC".
                detailedLocation = provinceData + cityData + districtData;
                area.setText(detailedLocation);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);
        save.setOnClickListener(this);
        setLocation.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            // Save takes the same action as back: it calls finish and nothing else.
            case R.id.save:
                finish();
                break;
            case R.id.set_location:
                cityPicker.showCityPicker();
                break;
            default:
                break;
        }
    }
}
