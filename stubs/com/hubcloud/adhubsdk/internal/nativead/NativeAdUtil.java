// Stand-in for the AdHub (com.hubcloud) ad SDK's NativeAdUtil: registerTracking reports clicks on
// the ad's container to the listener. The stand-in serves no ad, so the callers never reach it.
package com.hubcloud.adhubsdk.internal.nativead;

import android.view.View;

import com.hubcloud.adhubsdk.NativeAdResponse;

public class NativeAdUtil {

    public static void registerTracking(NativeAdResponse response, View container,
                                        final NativeAdEventListener listener) {
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdWasClicked();
            }
        });
    }
}
