// Stand-in for the AdHub (com.hubcloud) ad SDK's native-ad loader: serves no ad; loadAd answers
// asynchronously on the main thread through the listener's onAdFailed(reason).
package com.hubcloud.adhubsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class NativeAd {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final NativeAdListener listener;

    public NativeAd(Activity activity, String adUnitId, int adCount, NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed(AdView.ERROR_NO_FILL);
            }
        });
    }

    /** An ad view needs no rendering: the stand-in has no ad content to draw into it. */
    public void nativeRender(View adView) {
    }

    /** Takes an ad view out of the screen it was added to. */
    public void nativeDestroy(View adView) {
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
