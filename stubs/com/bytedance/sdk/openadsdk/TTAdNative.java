// Stand-in for the Pangle (bytedance openadsdk) ad SDK's loader: serves no ad; every load answers
// asynchronously on the main thread through the listener's onError(code, message).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public final class TTAdNative {

    /** The code the loaders report: no ad fills the slot. */
    private static final int ERROR_NO_AD = 20001;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
    }

    public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
        answerNoAd(adSlot, listener);
    }

    public void loadFeedAd(AdSlot adSlot, final FeedAdListener listener) {
        answerNoAd(adSlot, listener);
    }

    public void loadNativeAd(AdSlot adSlot, final NativeAdListener listener) {
        answerNoAd(adSlot, listener);
    }

    private void answerNoAd(AdSlot adSlot, final ErrorListener listener) {
        final String message = "no ad for code id " + (adSlot == null ? null : adSlot.getCodeId());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ERROR_NO_AD, message);
            }
        });
    }

    /** The error callback that every loader listener has. */
    interface ErrorListener {
        void onError(int code, String message);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FeedAdListener extends ErrorListener {
        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface NativeAdListener extends ErrorListener {
        void onNativeAdLoad(List<TTNativeAd> ads);
    }
}
