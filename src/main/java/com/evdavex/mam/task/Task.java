package com.evdavex.mam.task;

/**
 * A piece of work queued until the flush.
 */
public interface Task {

    /**
     * Runs on the thread that calls TaskQueue.flush, in the order it was queued.
     */
    void run();
}
