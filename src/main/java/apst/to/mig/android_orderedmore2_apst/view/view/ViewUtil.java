/*
 * Renders a view that is not attached to any window into a bitmap of its own natural size by
 * measuring, laying out and then drawing it.
 */
package apst.to.mig.android_orderedmore2_apst.view.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * View 工具
 */
public class ViewUtil {

    /**
     * 把未显示的 View 按其自身大小测量、布局后画成 Bitmap（如地图标记的图标）
     */
    public static Bitmap convertViewToBitmap(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        // A view that measures to zero still gets a 1 by 1 bitmap, because Bitmap.createBitmap
        // rejects a zero width or height.
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
