// Replaces com.lljjcoder.Interface.OnCityItemClickListener (citypickerview library): a small
// replacement written from this app's callers. Told the chosen province, city and district, or
// that the picker was closed without a choice.
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public interface OnCityItemClickListener {

    void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

    void onCancel();
}
