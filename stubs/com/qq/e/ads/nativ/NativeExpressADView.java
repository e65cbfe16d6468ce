// Stand-in for the Tencent GDT (com.qq.e) ad SDK's express-ad view: serves no ad, so it stays
// empty and GONE; destroy() clears it.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {

    public NativeExpressADView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public void destroy() {
        removeAllViews();
    }
}
