// Stand-in for the AdHub (com.hubcloud) ad SDK's native-ad event listener (clicks on an ad view).
package com.hubcloud.adhubsdk.internal.nativead;

public interface NativeAdEventListener {

    void onAdWasClicked();

    void onAdWillLeaveApplication();
}
