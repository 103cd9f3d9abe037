/*
 * Base for touch-handling states: it stores one int state drawn from the IDLE, PRESSED, FOCUSED
 * and LOCKED constants and leaves canHandle, onEnter and onExit to subclasses. isSettled is true
 * only for FOCUSED, and setState stores any value without checking it.
 */
package com.meltelio.jchunlauncher;

public abstract class TouchState
{
  private int state;
  public static final int STATE_IDLE = 0;
  public static final int STATE_PRESSED = 1;
  public static final int STATE_FOCUSED = 2;
  public static final int STATE_LOCKED = 3;
  public static final int LONG_PRESS_MS = 600;

  public int getState()
  {
    return state;
  }

  public abstract boolean canHandle();

  public abstract void onEnter();

  public abstract void onExit();

  public boolean isSettled()
  {
    return state == STATE_FOCUSED;
  }

  /**
   * Back to the settled (edit) state, as after a folder closed while editing.
   */
  public void reset()
  {
    // Only calls onEnter; any change to state has to come from the subclass.
    onEnter();
  }

  public boolean isIdle()
  {
    return state == STATE_IDLE;
  }

  public void setState(int state)
  {
    this.state = state;
  }
}
