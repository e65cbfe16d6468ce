// Stand-in for the Tencent map SDK's UiSettings: the map's controls. The plain stand-in map draws
// no logo and no scale bar and takes no zoom gesture, so it keeps the settings only.
package com.tencent.tencentmap.mapsdk.map;

public final class UiSettings {

    private int logoPosition;
    private int scaleViewPosition;
    private boolean zoomGesturesEnabled = true;

    UiSettings() {
    }

    public void setLogoPosition(int position) {
        this.logoPosition = position;
    }

    public void setScaleViewPosition(int position) {
        this.scaleViewPosition = position;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        this.zoomGesturesEnabled = enabled;
    }
}
