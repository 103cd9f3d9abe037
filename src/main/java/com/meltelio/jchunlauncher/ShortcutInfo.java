/*
 * Holds one launcher entry: title, class name, uri, position, removability, a linked MenuData row
 * and several bitmaps. The main icon is kept both as a strong field and through a SoftReference,
 * so clearing it drops both references. setItemId shares a static counter across all instances to
 * hand out ids, and setUri resets the dirty flag while recording lastUri.
 */
package com.meltelio.jchunlauncher;

import android.graphics.Bitmap;

import com.meltelio.weiyong.dbhelper.MenuData;

import java.lang.ref.SoftReference;

public class ShortcutInfo
{
  protected boolean removable;
  public static final int TYPE_FOLDER = 2;
  public Bitmap thumbnail;
  private String className;
  private String title;
  protected Bitmap icon;
  protected SoftReference<Bitmap> iconRef;
  protected int itemId;
  protected String uri;
  protected int position;
  protected String lastUri;
  public Bitmap largeIcon;
  protected MenuData dbItem;
  private boolean loaded = false;
  protected boolean dirty=false;

  public MenuData getDbItem()
  {
    return dbItem;
  }

  public void setDbItem(MenuData dbItem)
  {
    this.dbItem = dbItem;
  }

  public void clearIcon()
  {
    iconRef = null;
    icon = null;
  }

  /**
   * Unlike clearIcon, iconRef is left as it is, so a soft copy of the icon may still be reachable
   * through getIconRef.
   */
  public void clearAllIcons()
  {
    icon = null;
    largeIcon = null;
    thumbnail = null;
  }

  public String getTitle()
  {
    return title;
  }

  public void setTitle(String title)
  {
    this.title = title;
  }

  public void setIcon(Bitmap icon)
  {
    // A strong field and a soft reference to the same bitmap; while icon is set, the soft referent
    // stays reachable.
    this.icon = icon;
    this.iconRef = new SoftReference<Bitmap>(icon);
  }

  public static final int TYPE_APP = 1;
  /**
   * Shared by every instance; starts at -1, so the first id handed out is 0.
   */
  public static int nextId = -1;

  public int getItemId()
  {
    return itemId;
  }

  public void setItemId(int itemId)
  {
    // -1 asks for a new id: the first such call yields 0 and the next yields 1, while any other
    // value is stored as given.
    if (itemId == -1)
      itemId = ++nextId;
    this.itemId = itemId;
  }

  public String getUri()
  {
    return uri;
  }

  public void setUri(String uri)
  {
    this.uri = uri;
    // A new uri also becomes lastUri, and the entry is marked not dirty.
    lastUri=uri;
    dirty=false;
  }

  public int getPosition()
  {
    return position;
  }

  public void setPosition(int position)
  {
    this.position = position;
  }

  public SoftReference<Bitmap> getIconRef()
  {
    return iconRef;
  }

  public void setIconRef(SoftReference<Bitmap> iconRef)
  {
    this.iconRef = iconRef;
  }

  public void markLoaded()
  {
    this.setLoaded(true);

  }

  public void markUnloaded()
  {
    setLoaded(false);
  }

  public boolean isLoaded()
  {
    return loaded;
  }

  public void setLoaded(boolean loaded)
  {
    this.loaded = loaded;
  }

  public String getClassName()
  {
    return className;
  }

  public void setClassName(String className)
  {
    this.className = className;
  }

  public boolean isRemovable()
  {
    return removable;
  }

  public void setRemovable(boolean removable)
  {
    this.removable = removable;
  }
}
