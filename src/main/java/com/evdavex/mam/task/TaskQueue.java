/*
 * Wraps tasks and messages as Runnables in one list, keeps the config's pending flag in step with
 * whether anything is queued, and runs everything on flush.
 */
package com.evdavex.mam.task;

import com.evdavex.mam.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Tasks and messages wait here, in the order they came, until flush runs them.
 */
public class TaskQueue {
    private final AppConfig config;
    private final List<Runnable> queue = new ArrayList<>();

    public TaskQueue(AppConfig config) {
        this.config = config;
    }

    public void addTask(final Task task) {
        add(new Runnable() {
            @Override
            public void run() {
                task.run();
            }
        });
    }

    public void addMessage(final TaskMessage message) {
        add(new Runnable() {
            @Override
            public void run() {
                message.handle();
            }
        });
    }

    private void add(Runnable work) {
        synchronized (queue) {
            queue.add(work);
            config.setPendingTasks(true);
        }
    }

    public void flush() {
        List<Runnable> work;
        synchronized (queue) {
            // Copy and clear under the lock, then run outside it, so work queued during the run
            // waits for the next flush.
            work = new ArrayList<>(queue);
            queue.clear();
            config.setPendingTasks(false);
        }
        for (Runnable runnable : work) {
            // An exception here ends the loop; the items after it were already removed and do not
            // run.
            runnable.run();
        }
    }
}
