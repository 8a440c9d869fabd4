package com.evdavex.shake;

/**
 * Told by ShakeDetector each time the device is shaken.
 */
public interface ShakeListener {

    void onShake();
}
