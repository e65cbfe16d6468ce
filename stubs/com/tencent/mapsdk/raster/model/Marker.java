// Stand-in for the Tencent map SDK's Marker: a marker on a MapView. It keeps its options, its tag
// and whether it shows; remove() takes it off its map.
package com.tencent.mapsdk.raster.model;

public final class Marker {

    /** The map a marker is on, told when the marker changes or is removed. */
    public interface Owner {
        void onMarkerChanged(Marker marker);

        void onMarkerRemoved(Marker marker);
    }

    private final MarkerOptions options;
    private final Owner owner;
    private Object tag;
    private boolean visible = true;
    private boolean removed;

    public Marker(MarkerOptions options, Owner owner) {
        this.options = options;
        this.owner = owner;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        if (this.visible != visible) {
            this.visible = visible;
            if (!removed) {
                owner.onMarkerChanged(this);
            }
        }
    }

    /** Takes the marker off its map; a second call does nothing. */
    public void remove() {
        if (!removed) {
            removed = true;
            owner.onMarkerRemoved(this);
        }
    }
}
