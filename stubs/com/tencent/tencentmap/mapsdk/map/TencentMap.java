// Stand-in for the Tencent map SDK's TencentMap: the camera (centre and zoom) and the settings of
// one MapView, and the listener told of marker taps.
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;

public final class TencentMap {

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 19f;

    private final MapView mapView;
    /** The camera starts over Beijing, at city zoom. */
    private LatLng center = new LatLng(39.9087, 116.3975);
    private float zoom = 11f;
    private boolean satelliteEnabled;
    private boolean trafficEnabled;
    private OnMarkerClickListener onMarkerClickListener;

    TencentMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setSatelliteEnabled(boolean enabled) {
        satelliteEnabled = enabled;
        mapView.invalidate();
    }

    /** Kept only: the plain map has no roads to colour. */
    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void setZoom(int zoom) {
        this.zoom = clampZoom(zoom);
        mapView.invalidate();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            center = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = clampZoom(update.zoom);
        }
        mapView.invalidate();
    }

    LatLng getCenter() {
        return center;
    }

    float getZoom() {
        return zoom;
    }

    boolean isSatelliteEnabled() {
        return satelliteEnabled;
    }

    /** Reports a tap on a marker; true when the listener handled it. */
    boolean dispatchMarkerClick(Marker marker) {
        return onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
    }

    void clearListeners() {
        onMarkerClickListener = null;
    }

    private static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
