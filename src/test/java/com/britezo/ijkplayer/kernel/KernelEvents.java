/*
 * Collects kernel callbacks as strings in arrival order, so tests can compare whole sequences or
 * search for one event.
 */
package com.britezo.ijkplayer.kernel;

import java.util.ArrayList;
import java.util.List;

/** Records a kernel's events as "name:type" (onError as "error:what,extra:type"). */
class KernelEvents implements IjkKernelListener {
    /**
     * Nothing here clears it; tests clear it themselves when they want only later events.
     */
    final List<String> events = new ArrayList<>();

    public void onPrepared(int type) { events.add("prepared:" + type); }
    public void onError(int what, int extra, int type) { events.add("error:" + what + "," + extra + ":" + type); }
    public void onCompletion(int type) { events.add("completion:" + type); }
    public void onRenderingView(int type) { events.add("rendering:" + type); }
    public void onBufferStart(int type) { events.add("bufferStart:" + type); }
    public void onBufferEnd(int type) { events.add("bufferEnd:" + type); }
    public void onSeekComplete(int type) { events.add("seekComplete:" + type); }
    /**
     * The position is not recorded, only that a progress report arrived.
     */
    public void onVideoProcess(int position, int type) { events.add("process:" + type); }
}
