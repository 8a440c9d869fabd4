package com.evdavex.mam.task;

/**
 * A message queued until the flush, when it is handled.
 */
public interface TaskMessage {

    /**
     * Handled on the thread that calls TaskQueue.flush, in queue order with tasks.
     */
    void handle();
}
