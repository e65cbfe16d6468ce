// Stand-in for the Tencent map SDK's CameraUpdate: a move of the map's camera to a centre and/or
// a zoom level (made by CameraUpdateFactory, applied by MapView.moveCamera).
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.raster.model.LatLng;

public final class CameraUpdate {

    /** New centre, or null to keep it. */
    final LatLng target;
    /** New zoom level, or NaN to keep it. */
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
