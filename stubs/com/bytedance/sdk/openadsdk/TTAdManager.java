// Stand-in for the Pangle (bytedance openadsdk) ad SDK's TTAdManager: makes the loaders
// (TTAdNative), which serve no ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** The stand-in reads nothing from the device, so it asks for no permission. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
