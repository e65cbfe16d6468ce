// Stand-in for the Pangle (bytedance openadsdk) ad SDK's TTFeedAd: a feed (in-list) ad as the
// callers read it. The stand-in serves no ad (loadFeedAd answers with onError), so nothing
// implements this.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface TTFeedAd extends TTNativeAd {

    String getTitle();

    String getDescription();

    String getSource();

    int getImageMode();

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                    AdInteractionListener listener);
}
