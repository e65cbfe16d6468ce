package apst.to.mig;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The city picker's cascade: a province lists its own cities, a city its own districts. */
@RunWith(RobolectricTestRunner.class)
public class CityPickerTest {

    private String chosen;

    private static ListView findList(android.view.View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void choose(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().contains(name)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void aProvinceListsItsCitiesAndACityItsDistricts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JDCityPicker picker = new JDCityPicker();
        picker.init(activity);
        picker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                chosen = province.getName() + city.getName() + district.getName() + district.getId();
            }

            @Override
            public void onCancel() {
            }
        });
        picker.showCityPicker();
        ListView list = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        choose(list, "陕西省");
        assertEquals(3, list.getAdapter().getCount());
        choose(list, "西安市");
        assertEquals(6, list.getAdapter().getCount());
        choose(list, "雁塔区");
        assertEquals("陕西省西安市雁塔区610113", chosen);
    }
}
