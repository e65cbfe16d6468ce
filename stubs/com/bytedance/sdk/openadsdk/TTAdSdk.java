// Stand-in for the Pangle (bytedance openadsdk) ad SDK's entry point: hands out the one
// TTAdManager. The stand-in needs no app id or set-up, because it serves no ad.
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {

    private static TTAdManager sAdManager;

    private TTAdSdk() {
    }

    public static synchronized TTAdManager getAdManager() {
        if (sAdManager == null) {
            sAdManager = new TTAdManager();
        }
        return sAdManager;
    }
}
