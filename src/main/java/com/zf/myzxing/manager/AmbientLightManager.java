package com.zf.myzxing.manager;

import android.content.Context;

import com.zf.myzxing.camera.CameraManager;

/**
 * The torch is driven by the torch button only, so no light level switches it.
 */
public final class AmbientLightManager {

	public AmbientLightManager(Context context) {
	}

	public void start(CameraManager cameraManager) {
	}

	public void stop() {
	}
}
