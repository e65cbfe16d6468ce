// Stand-in for the Tencent map SDK's Projection: turns a position into the point of the MapView
// where the map shows it.
package com.tencent.tencentmap.mapsdk.map;

import android.graphics.Point;

import com.tencent.mapsdk.raster.model.LatLng;

public final class Projection {

    private final MapView mapView;

    Projection(MapView mapView) {
        this.mapView = mapView;
    }

    public Point toScreenLocation(LatLng position) {
        float[] point = new float[2];
        mapView.toScreen(position, point);
        return new Point(Math.round(point[0]), Math.round(point[1]));
    }
}
