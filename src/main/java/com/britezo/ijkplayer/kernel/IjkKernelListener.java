package com.britezo.ijkplayer.kernel;

/**
 * Player events of a kernel; type is the videoType given to startVideo.
 */
public interface IjkKernelListener {

    /**
     * Each event carries the videoType, so one listener shared by several starts can tell them
     * apart.
     */
    void onPrepared(int type);

    void onError(int what, int extra, int type);

    void onCompletion(int type);

    void onRenderingView(int type);

    void onBufferStart(int type);

    void onBufferEnd(int type);

    void onSeekComplete(int type);

    void onVideoProcess(int position, int type);
}
