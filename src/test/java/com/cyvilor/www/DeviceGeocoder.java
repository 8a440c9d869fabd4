/*
 * Robolectric shadow for Geocoder that reports a geocoder as present and answers every reverse
 * lookup with one fixed address line, or with nothing until a test sets one.
 */
package com.cyvilor.www;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The device's geocoder: once an address text is set, every place is at that address. */
@Implements(Geocoder.class)
public class DeviceGeocoder {
    /**
     * Static, so it is shared by all geocoder instances; the resetter clears it between tests.
     */
    public static String address;

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        if (address == null) {
            return Collections.emptyList();
        }
        Address found = new Address(Locale.CHINA);
        found.setAddressLine(0, address);
        return Collections.singletonList(found);
    }

    @Resetter
    public static void reset() {
        address = null;
    }
}
