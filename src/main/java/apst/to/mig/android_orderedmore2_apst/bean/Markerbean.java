package apst.to.mig.android_orderedmore2_apst.bean;

import com.tencent.mapsdk.raster.model.Marker;

/**
 * Holds one marker added to the map, so it can be hidden and removed later.
 */
public class Markerbean {

    public Marker marker;
}
