// Stand-in for the AMap location SDK: the served map SDK lacks the privacy calls the module makes,
// and locating needs AMap's servers, which can't be had. Fixes come from Android's LocationManager.
package com.amap.api.maps;

import android.content.Context;

/** Keeps the user's privacy answers; locating is refused until all three are yes. */
public class MapsInitializer {
    private static boolean sContains;
    private static boolean sShown;
    private static boolean sAgreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        sContains = isContains;
        sShown = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        sAgreed = isAgree;
    }

    public static boolean privacyAccepted() {
        return sContains && sShown && sAgreed;
    }
}
