package com.meltelio.jchunlauncher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Vertical scroller of an open folder; the launcher's touch code scrolls it.
 */
public class FolderScrollView extends ScrollView
{
  public FolderScrollView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
}
