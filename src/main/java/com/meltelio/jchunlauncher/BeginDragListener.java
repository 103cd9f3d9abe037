package com.meltelio.jchunlauncher;

import android.view.animation.Animation;

class BeginDragListener implements Animation.AnimationListener
{
  BeginDragListener(DragPanel owner)
  {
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
