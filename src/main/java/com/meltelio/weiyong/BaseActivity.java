/*
 * Registers every activity that extends it with the shared AppManager on creation, and unregisters
 * it on destruction.
 */
package com.meltelio.weiyong;

import android.os.Bundle;

public class BaseActivity extends android.support.v4.app.FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppManager.getInstance().removeActivity(this);
	}

}
