package com.meltelio.jchunlauncher;

import java.util.List;

/**
 * Events from the launcher grid to its host.
 */
public interface AppActionListener
{
  public void onAppsLoaded(List<AppInfo> items);

  public void onRefreshStart();

  public void onAppOpen(AppInfo appInfo);

  public void onAppDelete(AppInfo appInfo);

  public void onLayoutChanged();
}
