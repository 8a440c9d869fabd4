/*
 * Registers on the external images content URI and, on each change, reads only the newest image
 * row. It reports that row's path when the image was added since start, differs from the last
 * reported path and contains "screenshot" in any case.
 */
package com.evdavex.screenshot;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * Watches the device's media store for new pictures and tells its listener the file path of each
 * new one that is a screenshot (its path names a screenshot), once.
 */
public class ScreenshotObserver extends ContentObserver {
    /**
     * Column order matters: index 0 is the path and index 1 the time added.
     */
    private static final String[] PROJECTION = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
    private final ContentResolver resolver;
    private final ScreenshotListener listener;
    /**
     * Kept in seconds to match DATE_ADDED, which MediaStore stores in seconds.
     */
    private long startedAt;
    private String lastPath;

    public ScreenshotObserver(ContentResolver resolver, ScreenshotListener listener) {
        // A main-looper handler, so onChange runs on the main thread.
        super(new Handler(Looper.getMainLooper()));
        this.resolver = resolver;
        this.listener = listener;
    }

    public void start() {
        startedAt = System.currentTimeMillis() / 1000;
        // true also watches URIs below this one.
        resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, this);
    }

    public void stop() {
        resolver.unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            if (!cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            long added = cursor.getLong(1);
            // lastPath drops repeat notifications for the same file, so two onChange calls for one
            // new screenshot report it once.
            if (path != null && added >= startedAt && !path.equals(lastPath)
                    && path.toLowerCase().contains("screenshot")) {
                lastPath = path;
                listener.onScreenshot(path);
            }
        } finally {
            cursor.close();
        }
    }
}
