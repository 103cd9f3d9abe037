/*
 * Process-wide FIFO scheduler that starts each task on a new thread and keeps at most
 * MAX_CONCURRENT running; a task must call onTaskFinished when done, or its slot is never freed.
 */
package com.meltelio.weiyong.common;

import java.util.ArrayList;

/**
 * 请求队列类，最多允许同时执行max个线程
 */
public class TaskQueue {

    public static final int MAX_CONCURRENT = 5;

    private static TaskQueue instance;

    private ArrayList<Runnable> running = new ArrayList<>();

    private ArrayList<Runnable> pending = new ArrayList<>();

    public static TaskQueue getInstance() {
        if (instance == null) {
            instance = new TaskQueue();
        }
        return instance;
    }

    public void enqueue(Runnable task) {
        pending.add(task);
        // With five tasks running, a sixth waits in pending; scheduleNext always takes the oldest
        // pending task, not necessarily the one just added.
        if (running.size() < MAX_CONCURRENT) {
            scheduleNext();
        }
    }

    private void scheduleNext() {
        if (!pending.isEmpty()) {
            Runnable task = pending.get(0);
            pending.remove(0);
            running.add(task);
            new Thread(task).start();
        }
    }

    public void onTaskFinished(Runnable runnable) {
        running.remove(runnable);
        scheduleNext();
    }
}
