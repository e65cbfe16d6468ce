// Stand-in for the Pangle (bytedance openadsdk) ad SDK's TTNativeAd: a self-rendered ad as the
// callers read it. The stand-in serves no ad (its loaders answer with onError), so nothing
// implements this.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface TTNativeAd {

    List<TTImage> getImageList();

    TTImage getIcon();

    int getInteractionType();

    void setActivityForDownloadApp(Activity activity);

    void setDownloadListener(TTAppDownloadListener listener);

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                    View dislikeView, AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
