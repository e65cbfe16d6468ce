// Stand-in for the Tencent map SDK's BitmapDescriptor: a marker's icon, a bitmap or (null) the
// default marker.
package com.tencent.mapsdk.raster.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The icon's bitmap, or null for the default marker. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
