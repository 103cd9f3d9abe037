package com.zf.myzxing.manager;

import android.content.Context;

import com.zf.myzxing.camera.CameraManager;

/**
 * Holds the camera while the scanner runs. The torch is driven by the torch button only, so
 * no light level switches it.
 */
public final class AmbientLightManager {
	private CameraManager cameraManager;

	public AmbientLightManager(Context context) {
	}

	public void start(CameraManager cameraManager) {
		this.cameraManager = cameraManager;
	}

	public void stop() {
		cameraManager = null;
	}
}
