package com.zf.myzxing;

import android.view.View;

import com.meltelio.weiyong.R;

/**
 * The torch button: switches the camera light on or off and shows the matching icon.
 */
class TorchClickListener implements View.OnClickListener {
	private final CaptureActivity activity;

	TorchClickListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.torchOn = !activity.torchOn;
		activity.cameraManager.setTorch(activity.torchOn);
		activity.torchButton.setImageResource(activity.torchOn
				? R.drawable.btn_light_press : R.drawable.btn_light_normal);
	}
}
