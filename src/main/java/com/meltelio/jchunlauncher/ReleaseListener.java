/*
 * Ends a zoom started by DragPanel.animateToPosition. It returns the panel to the idle state,
 * detaches the item, hands it to the callback if one was given, and then queues hideTask on the
 * owner's handler, so the panel is hidden only after this method returns.
 */
package com.meltelio.jchunlauncher;

import android.view.animation.Animation;

class ReleaseListener implements Animation.AnimationListener
{
  final DragPanel owner;
  final DragPanel.DragCallback callback;

  ReleaseListener(DragPanel owner, DragPanel.DragCallback callback)
  {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public void onAnimationEnd(Animation animation)
  {
    AppInfo item;

    // back to the idle state
    owner.state = 0;
    item = owner.item;
    owner.item = null;
    if (callback != null)
      callback.onComplete(item);
    owner.handler.post(owner.hideTask);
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
