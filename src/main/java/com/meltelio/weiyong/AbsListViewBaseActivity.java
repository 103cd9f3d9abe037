package com.meltelio.weiyong;

import android.app.Activity;
import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Base of the list screens: the subclass sets contentList from its layout and shows its row
 * images with imageLoader. Subclasses register with AppManager themselves.
 */
public class AbsListViewBaseActivity extends Activity {

	protected AbsListView contentList;

	protected ImageLoader imageLoader = ImageLoader.getInstance();

}
