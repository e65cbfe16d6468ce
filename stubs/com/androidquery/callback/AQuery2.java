// Stand-in for AQuery2, the AQuery subclass the ad SDK demos ship (android-query 0.25.9 has none):
// it is the served com.androidquery.AQuery, made from an Activity or a Context.
package com.androidquery.callback;

import android.app.Activity;
import android.content.Context;

import com.androidquery.AQuery;

public class AQuery2 extends AQuery {

    public AQuery2(Activity activity) {
        super(activity);
    }

    public AQuery2(Context context) {
        super(context);
    }
}
