/*
 * Wraps one android.hardware.Camera, used in a fixed order: openDriver opens it and binds the
 * surface, startPreview starts frames, requestPreviewFrame arms a one-shot callback, and
 * onPreviewFrame forwards that single frame to the stored handler. stopPreview and closeDriver
 * undo these steps. Every method is synchronized on the instance, so the camera callback and
 * main-thread calls see the same camera, previewing and handler state. A request yields at most
 * one frame, so the receiver must ask again for the next one.
 */
package com.zf.myzxing.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Opens the device camera on the preview surface, runs the preview and hands single preview
 * frames (NV21, preview width and height in arg1/arg2) to a decode handler.
 */
public final class CameraManager implements Camera.PreviewCallback {
	private Camera camera;
	private boolean previewing;
	private Handler previewHandler;
	private int previewMessage;

	public CameraManager(Context context) {
	}

	public synchronized boolean isOpen() {
		return camera != null;
	}

	/**
	 * An open camera is reused and only rebound to the holder. Camera.open returns null when the
	 * device has no back-facing camera, and that case is reported as an IOException.
	 */
	public synchronized void openDriver(SurfaceHolder holder) throws IOException {
		Camera theCamera = camera;
		if (theCamera == null) {
			theCamera = Camera.open();
			if (theCamera == null) {
				throw new IOException("No camera");
			}
			camera = theCamera;
		}
		theCamera.setPreviewDisplay(holder);
	}

	public synchronized void closeDriver() {
		if (camera != null) {
			camera.release();
			camera = null;
			previewing = false;
			previewHandler = null;
		}
	}

	public synchronized void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public synchronized void stopPreview() {
		if (camera != null && previewing) {
			camera.stopPreview();
			previewing = false;
		}
		// The handler is cleared even when no preview was running, so a frame that was already
		// armed is dropped in onPreviewFrame.
		previewHandler = null;
	}

	public synchronized void setTorch(boolean on) {
		if (camera != null) {
			Camera.Parameters parameters = camera.getParameters();
			parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH
					: Camera.Parameters.FLASH_MODE_OFF);
			camera.setParameters(parameters);
		}
	}

	/** The next preview frame goes to handler as message what. */
	public synchronized void requestPreviewFrame(Handler handler, int what) {
		if (camera != null && previewing) {
			previewHandler = handler;
			previewMessage = what;
			camera.setOneShotPreviewCallback(this);
		}
	}

	@Override
	public synchronized void onPreviewFrame(byte[] data, Camera camera) {
		Handler handler = previewHandler;
		if (handler != null) {
			previewHandler = null;
			Camera.Size size = camera.getParameters().getPreviewSize();
			handler.obtainMessage(previewMessage, size.width, size.height, data).sendToTarget();
		}
	}
}
