// Stand-in for the Baidu mobads ad SDK's banner view: serves no ad, so it stays empty and GONE;
// destroy() clears it. The callers only hold it and destroy it.
package com.baidu.mobads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public void destroy() {
        removeAllViews();
    }
}
