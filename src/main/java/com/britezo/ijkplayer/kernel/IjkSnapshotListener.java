package com.britezo.ijkplayer.kernel;

import android.graphics.Bitmap;

/**
 * Receives a snapshot of the current picture, or null when there is none.
 */
public interface IjkSnapshotListener {

    /**
     * Implementations must handle a null bitmap.
     */
    void getBitmap(Bitmap bitmap);
}
