// Stand-in for the JD Kepler SDK (not served by any registry; a key check and sign-in service).
package com.kepler.jd.Listener;

public interface AsyncInitListener {

    void onSuccess();

    void onFailure();
}
