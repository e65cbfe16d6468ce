// Stand-in for the AdHub (com.hubcloud) ad SDK's banner listener. The stand-in serves no ad, so a
// load answers through onAdFailedToLoad only.
package com.hubcloud.adhubsdk;

public interface AdListener {

    void onAdLoaded();

    void onAdShown();

    void onAdFailedToLoad(int errorCode);

    void onAdLeftApplication();

    void onAdClosed();

    void onAdOpened();

    void onAdClicked();
}
