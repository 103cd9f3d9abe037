package com.meltelio.jchunlauncher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltelio.weiyong.R;

/**
 * The open-folder overlay (layout launcher_folder): the group name over a vertical scroller that
 * holds the group's icons as a FolderPage.
 */
public class GroupView extends FrameLayout
{
  private AppGroup info;
  private FolderPage contentView;
  private FolderScrollView scrollView;
  private boolean editMode = false;
  private boolean closing = false;

  public GroupView(Context context, AppGroup info)
  {
    super(context);
    this.info = info;
    View.inflate(context, R.layout.launcher_folder, this);
    ((TextView) findViewById(R.id.folder_name)).setText(info.getGroupName());
    scrollView = (FolderScrollView) findViewById(R.id.folder_scrollview);
  }

  /**
   * The scroller is as tall as the icons, at most two thirds of the page.
   */
  public void setup(GridMetrics metrics, DragEffects effects, int pageHeight)
  {
    contentView = new FolderPage(getContext());
    contentView.setup(metrics, effects);
    contentView.setFolderItems(info.getItems());
    ((ViewGroup) findViewById(R.id.folder_container)).addView(contentView);
    scrollView.getLayoutParams().height = Math.min(contentView.getFolderHeight(), pageHeight * 2 / 3);
  }

  public AppGroup getInfo()
  {
    return info;
  }

  public FolderPage getContentView()
  {
    return contentView;
  }

  public FolderScrollView getScrollView()
  {
    return scrollView;
  }

  /** Left of the scroller inside this view. */
  public int getTranslateLeft()
  {
    int left = 0;
    for (View v = scrollView; v != this; v = (View) v.getParent())
      left += v.getLeft();
    return left;
  }

  /** Top of the scroller inside this view. */
  public int getTranslateTop()
  {
    int top = 0;
    for (View v = scrollView; v != this; v = (View) v.getParent())
      top += v.getTop();
    return top;
  }

  public boolean isEditMode()
  {
    return editMode;
  }

  public void enterEditMode()
  {
    editMode = true;
    contentView.enterEditMode();
  }

  public void exitEditMode()
  {
    editMode = false;
    contentView.exitEditMode();
  }

  public void setClosing(boolean closing)
  {
    this.closing = closing;
  }

  /** Closed while editing: the home pages go back to edit mode. */
  public boolean isDropped()
  {
    return closing && editMode;
  }

  public void onItemsReordered()
  {
    contentView.requestLayout();
  }
}
