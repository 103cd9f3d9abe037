package com.meltelio.jchunlauncher;

import android.os.Handler;

/**
 * Runs a task once after a delay unless cancelled first.
 */
public class DelayedTask
{
  private Handler handler;
  private Runnable task;

  public DelayedTask(Handler handler, long delay, Runnable task)
  {
    this.handler = handler;
    this.task = task;
    handler.postDelayed(task, delay);
  }

  public void cancel()
  {
    handler.removeCallbacks(task);
  }
}
