// Stand-in for the Tencent location SDK's manager (the device's positioning is not rebuilt):
// requestLocationUpdates answers the listener on the main thread with a fixed position, at once
// and then every request interval, with error code TencentLocation.ERROR_OK, until removeUpdates.
// The position comes from the system properties location.lat, location.lng, location.city and
// location.address, read at each fix; unset, it is the centre of Beijing.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class TencentLocationManager {

    private static TencentLocationManager sInstance;

    private final Context appContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<TencentLocationListener, Runnable> updates = new HashMap<>();

    private TencentLocationManager(Context appContext) {
        this.appContext = appContext;
    }

    /** One manager per application; a new application (as in a new test) gets a fresh one. */
    public static synchronized TencentLocationManager getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sInstance == null || sInstance.appContext != app) {
            if (sInstance != null) {
                sInstance.mainHandler.removeCallbacksAndMessages(null);
            }
            sInstance = new TencentLocationManager(app);
        }
        return sInstance;
    }

    /** Registers the listener (replacing its earlier request); 0 means registered. */
    public int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener) {
        removeUpdates(listener);
        final long interval = request.getInterval();
        Runnable fix = new Runnable() {
            @Override
            public void run() {
                listener.onLocationChanged(FixedLocation.read(), TencentLocation.ERROR_OK, "OK");
                // The listener may have removed itself (or asked again) inside the callback.
                if (interval > 0 && updates.get(listener) == this) {
                    mainHandler.postDelayed(this, interval);
                }
            }
        };
        updates.put(listener, fix);
        mainHandler.post(fix);
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        Runnable fix = updates.remove(listener);
        if (fix != null) {
            mainHandler.removeCallbacks(fix);
        }
    }

    /** The fixed position the device reports. */
    private static final class FixedLocation implements TencentLocation {

        private final double latitude;
        private final double longitude;
        private final String city;
        private final String address;

        private FixedLocation(double latitude, double longitude, String city, String address) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.city = city;
            this.address = address;
        }

        static FixedLocation read() {
            return new FixedLocation(
                    Double.parseDouble(System.getProperty("location.lat", "39.9087")),
                    Double.parseDouble(System.getProperty("location.lng", "116.3975")),
                    System.getProperty("location.city", "北京市"),
                    System.getProperty("location.address", "北京市东城区东长安街"));
        }

        @Override
        public double getLatitude() {
            return latitude;
        }

        @Override
        public double getLongitude() {
            return longitude;
        }

        @Override
        public String getCity() {
            return city;
        }

        @Override
        public String getAddress() {
            return address;
        }

        @Override
        public String toString() {
            return "TencentLocation(" + latitude + ", " + longitude + ", " + city + ", " + address + ")";
        }
    }
}
