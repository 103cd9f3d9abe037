package com.meltelio.jchunlauncher;

import android.content.Context;

/**
 * The folder overlay as the Discover tab opens it.
 */
public class FolderView extends GroupView
{
  public FolderView(Context context, AppGroup info)
  {
    super(context, info);
  }

  public void setLauncher(GridMetrics metrics, DragEffects effects, int pageHeight)
  {
    setup(metrics, effects, pageHeight);
  }
}
