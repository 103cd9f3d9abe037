package com.meltelio.jchunlauncher;

import android.view.animation.Animation;

class EndDragListener implements Animation.AnimationListener
{
  final DragPanel owner;

  EndDragListener(DragPanel owner)
  {
    this.owner = owner;
  }

  @Override
  public void onAnimationEnd(Animation animation)
  {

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
