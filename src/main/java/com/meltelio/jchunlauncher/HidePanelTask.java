/*
 * Posted by ReleaseListener after the zoom ends; hides the drag panel and drops its image.
 */
package com.meltelio.jchunlauncher;

import android.view.View;

class HidePanelTask implements Runnable
{
  final DragPanel owner;

  HidePanelTask(DragPanel owner)
  {
    this.owner = owner;
  }

  @Override
  public void run()
  {
    owner.panel.setVisibility(View.GONE);
    owner.panel.setImageDrawable(null);
  }
}
