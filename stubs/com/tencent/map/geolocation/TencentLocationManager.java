// Stand-in for the Tencent location SDK's manager (the device's positioning is not rebuilt):
// requestLocationUpdates answers the listener on the main thread, at once and then every request
// interval until removeUpdates, with the device's last known position from Android's
// LocationManager (city and address from Android's Geocoder, else from the fix's extras "city" and
// "address") and TencentLocation.ERROR_OK, or with
// ERROR_NETWORK and no position when the device knows none.
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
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
                TencentLocation location = FixedLocation.read(appContext);
                if (location == null) {
                    listener.onLocationChanged(null, TencentLocation.ERROR_NETWORK, "no location");
                } else {
                    listener.onLocationChanged(location, TencentLocation.ERROR_OK, "OK");
                }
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

    /** The position the device reports. */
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

        static FixedLocation read(Context context) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location last = null;
            for (String provider : manager.getAllProviders()) {
                try {
                    Location known = manager.getLastKnownLocation(provider);
                    if (known != null && (last == null || known.getTime() > last.getTime())) {
                        last = known;
                    }
                } catch (SecurityException e) {
                    // This provider is not allowed to the app.
                }
            }
            if (last == null) {
                return null;
            }
            String city = "";
            String address = "";
            try {
                List<Address> found = new Geocoder(context).getFromLocation(last.getLatitude(), last.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    city = found.get(0).getLocality() == null ? "" : found.get(0).getLocality();
                    address = found.get(0).getAddressLine(0) == null ? "" : found.get(0).getAddressLine(0);
                }
            } catch (IOException e) {
                // No address for this position.
            }
            if (city.isEmpty() && last.getExtras() != null) {
                // A fix that carries its own place (extras "city" and "address").
                city = last.getExtras().getString("city", "");
                address = last.getExtras().getString("address", "");
            }
            return new FixedLocation(last.getLatitude(), last.getLongitude(), city, address);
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
