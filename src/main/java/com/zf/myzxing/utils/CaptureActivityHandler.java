/*
 * Building the handler starts the decode thread and the preview and asks for the first frame, so
 * the camera must already be open. Frames then cycle: requestPreviewFrame sends one frame to
 * DecodeHandler on the decode thread, which replies here. A failure asks for the next frame. A
 * success clears scanning and ends the cycle until restart_preview arrives.
 */
package com.zf.myzxing.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.meltelio.weiyong.R;
import com.zf.myzxing.CaptureActivity;
import com.zf.myzxing.camera.CameraManager;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

/**
 * Runs on the main thread: starts the preview, sends preview frames to a decode thread and
 * answers its results. decode_succeeded hands the Result to the activity; decode_failed asks
 * for the next frame; restart_preview scans again.
 */
public final class CaptureActivityHandler extends Handler {
	private final CaptureActivity activity;
	private final CameraManager cameraManager;
	private final HandlerThread decodeThread;
	private final DecodeHandler decodeHandler;
	/**
	 * Set from the first frame request until a success or stop. It keeps restartPreviewAndDecode
	 * from arming a second request while a cycle is running.
	 */
	private boolean scanning;

	public CaptureActivityHandler(CaptureActivity activity, Collection<BarcodeFormat> decodeFormats,
			Map<DecodeHintType, ?> baseHints, String characterSet, CameraManager cameraManager) {
		this.activity = activity;
		this.cameraManager = cameraManager;

		// Adds the formats and character set to the caller's hints. A null or empty format
		// collection adds no POSSIBLE_FORMATS, so the reader tries its default formats.
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		if (baseHints != null) {
			hints.putAll(baseHints);
		}
		if (decodeFormats != null && !decodeFormats.isEmpty()) {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		}
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}

		decodeThread = new HandlerThread("decode");
		decodeThread.start();
		// The decode handler is bound to the new thread's looper, so decoding runs off the main
		// thread.
		decodeHandler = new DecodeHandler(decodeThread.getLooper(), this, hints);

		cameraManager.startPreview();
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == R.id.restart_preview) {
			restartPreviewAndDecode();
		} else if (message.what == R.id.decode_succeeded) {
			scanning = false;
			activity.onDecodeSuccess((Result) message.obj, null, 1.0f);
		} else if (message.what == R.id.decode_failed) {
			// A failed frame arms the next one-shot callback. requestPreviewFrame does nothing
			// once the preview has stopped, which ends the cycle.
			cameraManager.requestPreviewFrame(decodeHandler, R.id.decode);
		}
	}

	/** Stops the preview and the decode thread; results still queued are dropped. */
	public void stop() {
		scanning = false;
		cameraManager.stopPreview();
		decodeThread.quit();
		try {
			// quit ends the decode looper. join then waits at most 500 ms, and an interrupt only
			// cuts that wait short.
			decodeThread.join(500L);
		} catch (InterruptedException e) {
			// continue
		}
		removeMessages(R.id.decode_succeeded);
		removeMessages(R.id.decode_failed);
	}

	private void restartPreviewAndDecode() {
		if (!scanning) {
			scanning = true;
			cameraManager.requestPreviewFrame(decodeHandler, R.id.decode);
			activity.drawViewfinder();
		}
	}
}
