// Stand-in for the Tencent map SDK's MapView (the map renderer is not rebuilt): a plain view that
// draws a flat background and a dot per visible marker where the camera puts it (Web Mercator
// projection), keeps the markers added to it, moves its camera as told and reports a tap on a
// marker to the map's OnMarkerClickListener; its Projection tells where a position shows.
package com.tencent.tencentmap.mapsdk.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {

    private static final int MAP_COLOR = Color.rgb(0xF2, 0xEF, 0xE9);
    private static final int SATELLITE_COLOR = Color.rgb(0x3B, 0x4A, 0x3A);
    private static final int DEFAULT_MARKER_COLOR = Color.rgb(0xE5, 0x39, 0x35);
    private static final int ICON_MARKER_COLOR = Color.rgb(0x1E, 0x88, 0xE5);
    /** Width in dp of the whole world at zoom 0. */
    private static final float TILE_DP = 256f;
    private static final float DOT_RADIUS_DP = 6f;
    /** A tap this far (in dp) from a dot's centre still hits it. */
    private static final float HIT_RADIUS_DP = 16f;

    private final TencentMap map = new TencentMap(this);
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private Marker pressedMarker;

    private final Marker.Owner markerOwner = new Marker.Owner() {
        @Override
        public void onMarkerChanged(Marker marker) {
            invalidate();
        }

        @Override
        public void onMarkerRemoved(Marker marker) {
            markers.remove(marker);
            if (pressedMarker == marker) {
                pressedMarker = null;
            }
            invalidate();
        }
    };

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public TencentMap getMap() {
        return map;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markerOwner);
        markers.add(marker);
        invalidate();
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        map.moveCamera(update);
    }

    /** Nothing runs in the background, so there is nothing to restart. */
    public void onResume() {
    }

    /** Nothing runs in the background, so there is nothing to pause. */
    public void onPause() {
    }

    /** Nothing runs in the background, so there is nothing to stop. */
    public void onStop() {
    }

    /** The camera and markers live as long as the view; nothing is saved. */
    public void onSaveInstanceState(Bundle outState) {
    }

    /** Drops the markers and the tap listener. */
    public void onDestroy() {
        markers.clear();
        pressedMarker = null;
        map.clearListeners();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(map.isSatelliteEnabled() ? SATELLITE_COLOR : MAP_COLOR);
        float radius = DOT_RADIUS_DP * density;
        float[] point = new float[2];
        for (Marker marker : markers) {
            if (!marker.isVisible() || !toScreen(marker.getPosition(), point)) {
                continue;
            }
            boolean hasIcon = marker.getOptions().getIcon() != null
                    && marker.getOptions().getIcon().getBitmap() != null;
            paint.setColor(hasIcon ? ICON_MARKER_COLOR : DEFAULT_MARKER_COLOR);
            canvas.drawCircle(point[0], point[1], radius, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedMarker = markerAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                Marker tapped = markerAt(event.getX(), event.getY());
                boolean sameMarker = tapped != null && tapped == pressedMarker;
                pressedMarker = null;
                if (sameMarker) {
                    map.dispatchMarkerClick(tapped);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                pressedMarker = null;
                return true;
            default:
                return true;
        }
    }

    /** The topmost visible marker whose dot is within reach of (x, y), or null. */
    private Marker markerAt(float x, float y) {
        float reach = HIT_RADIUS_DP * density;
        float[] point = new float[2];
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (!marker.isVisible() || !toScreen(marker.getPosition(), point)) {
                continue;
            }
            float dx = point[0] - x;
            float dy = point[1] - y;
            if (dx * dx + dy * dy <= reach * reach) {
                return marker;
            }
        }
        return null;
    }

    /** Puts the view coordinates of a position in out; false when the position is unset. */
    boolean toScreen(LatLng position, float[] out) {
        if (position == null) {
            return false;
        }
        LatLng center = map.getCenter();
        double world = TILE_DP * density * Math.pow(2, map.getZoom());
        out[0] = (float) ((mercatorX(position.getLongitude()) - mercatorX(center.getLongitude())) * world
                + getWidth() / 2f);
        out[1] = (float) ((mercatorY(position.getLatitude()) - mercatorY(center.getLatitude())) * world
                + getHeight() / 2f);
        return true;
    }

    /** Longitude as a share (0..1) of the world's width, west to east. */
    private static double mercatorX(double longitude) {
        return (longitude + 180d) / 360d;
    }

    /** Latitude as a share (0..1) of the world's height, north to south (Web Mercator). */
    private static double mercatorY(double latitude) {
        double clamped = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        double sin = Math.sin(Math.toRadians(clamped));
        return 0.5d - Math.log((1d + sin) / (1d - sin)) / (4d * Math.PI);
    }
}
