/*
 * Ends a landing started by DragPanel.animateSnapBack. It first removes itself from the animation,
 * then passes the item detached by takeItem to a callback, which must be non-null; DragPanel
 * attaches this listener only when it has one.
 */
package com.meltelio.jchunlauncher;

import android.view.animation.Animation;

class ReturnListener implements Animation.AnimationListener
{
  final DragPanel owner;
  final DragPanel.DragCallback callback;

  ReturnListener(DragPanel owner, DragPanel.DragCallback callback)
  {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public void onAnimationEnd(Animation animation)
  {
    animation.setAnimationListener(null);
    callback.onComplete(owner.takeItem());
  }

  @Override
  public void onAnimationRepeat(Animation animation)
  {

  }

  @Override
  public void onAnimationStart(Animation animation)
  {

  }
}
