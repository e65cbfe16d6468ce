// Stand-in for the AdHub (com.hubcloud) ad SDK's native-ad listener. The stand-in serves no ad, so
// a load answers through onAdFailed only.
package com.hubcloud.adhubsdk;

public interface NativeAdListener {

    void onAdFailed(int reason);

    void onAdLoaded(NativeAdResponse response);
}
