// Stand-in for the AdHub (com.hubcloud) ad SDK's native-ad response, as the callers read it. The
// stand-in serves no ad (NativeAd answers with onAdFailed), so nothing implements this.
package com.hubcloud.adhubsdk;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public interface NativeAdResponse {

    List<? extends View> getNativeInfoListView();

    String getHeadline();

    ArrayList<String> getImageUrls();

    ArrayList<String> getVedioUrls();

    ArrayList<String> getTexts();

    String getAdUrl();

    String getlogoUrl();
}
