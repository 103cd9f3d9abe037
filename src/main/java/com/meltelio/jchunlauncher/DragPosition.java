package com.meltelio.jchunlauncher;

/**
 * Result of a hit test: the slot under a point and what part of it was hit. The launcher pages
 * fill index/overIcon/onDeleteButton; MyGridLayout uses cellIndex/deleteHit and the Discover
 * folder itemIndex.
 */
public class DragPosition
{
  public int index = -1;
  public boolean overIcon;
  public boolean onDeleteButton;
  public int cellIndex = -1;
  public boolean deleteHit;
  public int itemIndex = -1;
}
