// Stand-in for the AMap location SDK: the served map SDK lacks the privacy calls the module makes,
// and locating needs AMap's servers, which can't be had. Fixes come from Android's LocationManager.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.MapsInitializer;

import java.util.ArrayList;
import java.util.List;

/**
 * Locates through the device's LocationManager: GPS for Device_Sensors, network and GPS otherwise.
 * A once request ends at its first fix; a continuous one runs until stopLocation. With the cache
 * enabled the last known fix answers first. No fix within the option's timeout gives an error, and
 * so does an app without location permission (code 12).
 */
public class AMapLocationClient implements LocationListener {
    private final Context context;
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private boolean fixed;

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            if (option.onceLocation) {
                stopLocation();
            }
            deliver(new AMapLocation("", AMapLocation.ERROR_CODE_TIMEOUT, "no fix within " + option.httpTimeOut + " ms",
                    "providers: " + providers()));
        }
    };

    public AMapLocationClient(Context context) throws Exception {
        if (!MapsInitializer.privacyAccepted()) {
            throw new IllegalStateException("privacy must be shown, contained and agreed first");
        }
        this.context = context.getApplicationContext();
        this.manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        stopLocation();
        started = true;
        fixed = false;
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    stopLocation();
                    deliver(new AMapLocation("", AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION,
                            "missing location permission", "no ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION"));
                }
            });
            return;
        }
        for (String provider : providers()) {
            manager.requestLocationUpdates(provider, 0, 0, this, Looper.getMainLooper());
        }
        // In this stub, httpTimeOut is a deadline for the first fix, after which an error with
        // code 4 is delivered; in the AMap SDK it is the timeout of the network request to AMap's
        // servers.
        handler.postDelayed(timeout, option.httpTimeOut);
        if (option.locationCacheEnable) {
            for (final String provider : providers()) {
                final Location last = manager.getLastKnownLocation(provider);
                if (last != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (started) {
                                onLocationChanged(last);
                            }
                        }
                    });
                    break;
                }
            }
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacksAndMessages(null);
        manager.removeUpdates(this);
    }

    /** Stops locating and drops the listener; the client is not used again. */
    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private List<String> providers() {
        List<String> providers = new ArrayList<>();
        if (option.locationMode != AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        providers.add(LocationManager.GPS_PROVIDER);
        providers.retainAll(manager.getAllProviders());
        return providers;
    }

    private void deliver(AMapLocation location) {
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }

    @Override
    public void onLocationChanged(Location fix) {
        if (!started || (option.onceLocation && fixed)) {
            return;
        }
        fixed = true;
        handler.removeCallbacks(timeout);
        if (option.onceLocation) {
            stopLocation();
        }
        AMapLocation location = new AMapLocation(fix);
        if (option.needAddress) {
            // Here the address comes from Android's Geocoder and is null when it finds none; the
            // AMap SDK gets it from AMap's own reverse geocoding.
            location.setAddress(addressOf(fix));
        }
        deliver(location);
    }

    private String addressOf(Location fix) {
        try {
            List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                return found.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            // no address for this fix
        }
        return null;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
