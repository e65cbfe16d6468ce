// Stand-in for the Tencent GDT (com.qq.e) ad SDK's banner view: serves no ad, so it stays empty
// and GONE. The callers only hold a field of this type.
package com.qq.e.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {

    public BannerView(Context context) {
        super(context);
        setVisibility(GONE);
    }
}
