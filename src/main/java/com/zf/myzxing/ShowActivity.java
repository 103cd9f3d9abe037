/*
 * Shows the text passed under the "msg" extra in one text view, and stays registered with
 * AppManager until destroyed.
 */
package com.zf.myzxing;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.meltelio.weiyong.AppManager;
import com.meltelio.weiyong.R;

public class ShowActivity extends Activity {
	private TextView messageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show);

		AppManager.getInstance().addActivity(this);

		initViews();
		showMessage();
	}

	private void initViews() {
		messageView = (TextView) findViewById(R.id.txt1);
	}

	private void showMessage() {
		Bundle bundle = this.getIntent().getExtras();
		// With no extras the layout's text is kept; a bundle lacking msg sets null, which shows
		// empty.
		if (bundle != null) {
			messageView.setText(bundle.getString("msg"));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppManager.getInstance().removeActivity(this);
	}

}
