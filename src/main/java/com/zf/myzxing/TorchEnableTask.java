package com.zf.myzxing;

/**
 * Posted by CaptureActivity.onCreate one second ahead: enables the torch button.
 */
class TorchEnableTask implements Runnable {
	private final CaptureActivity activity;

	TorchEnableTask(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.torchButton.setEnabled(true);
	}
}
