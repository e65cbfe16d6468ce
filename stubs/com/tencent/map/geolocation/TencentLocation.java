// Stand-in for the Tencent location SDK's TencentLocation: a position fix as the callers read it.
package com.tencent.map.geolocation;

public interface TencentLocation {

    /** The error code of a good fix. */
    int ERROR_OK = 0;

    int ERROR_NETWORK = 1;

    double getLatitude();

    double getLongitude();

    String getCity();

    String getAddress();
}
