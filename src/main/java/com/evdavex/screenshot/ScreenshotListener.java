package com.evdavex.screenshot;

/**
 * Told of each new screenshot, with the path of its picture.
 */
public interface ScreenshotListener {

    /**
     * data is the picture's file path. Calls arrive on the main thread.
     */
    void onScreenshot(String data);
}
