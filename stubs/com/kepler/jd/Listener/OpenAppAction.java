// Stand-in for the JD Kepler SDK (not served by any registry; a key check and sign-in service).
package com.kepler.jd.Listener;

/** Told how opening a page went: 0 opened in the JD app, 3 the JD app is not installed. */
public interface OpenAppAction {

    void onStatus(int status, String url);
}
