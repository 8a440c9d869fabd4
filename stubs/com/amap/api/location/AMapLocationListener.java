// Stand-in for the AMap location SDK: the served map SDK lacks the privacy calls the module makes,
// and locating needs AMap's servers, which can't be had. Fixes come from Android's LocationManager.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
