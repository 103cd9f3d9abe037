/*
 * Decodes the whole frame's luminance, binarizes it with HybridBinarizer and runs the
 * MultiFormatReader with the hints set at construction. A frame that decodes, or that throws
 * ReaderException, gets one reply on resultHandler.
 */
package com.zf.myzxing.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.meltelio.weiyong.R;

import java.util.Map;

/**
 * Runs on the decode thread: decodes one preview frame (message decode, obj = NV21 bytes,
 * arg1/arg2 = width/height) and answers decode_succeeded with the Result or decode_failed.
 */
final class DecodeHandler extends Handler {
	private final Handler resultHandler;
	private final MultiFormatReader reader = new MultiFormatReader();

	DecodeHandler(Looper looper, Handler resultHandler, Map<DecodeHintType, Object> hints) {
		super(looper);
		this.resultHandler = resultHandler;
		reader.setHints(hints);
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == R.id.decode) {
			decode((byte[]) message.obj, message.arg1, message.arg2);
		}
	}

	private void decode(byte[] data, int width, int height) {
		Result result = null;
		try {
			// The crop rectangle is the full frame with no horizontal flip. Only the Y plane at
			// the front of the NV21 bytes is read.
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
					0, 0, width, height, false);
			result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException re) {
			// no code in this frame
		} finally {
			// Reset runs in finally after every attempt, success or not, so no reader state
			// carries into the next frame. The hints set once in the constructor stay in force.
			reader.reset();
		}
		if (result != null) {
			Message.obtain(resultHandler, R.id.decode_succeeded, result).sendToTarget();
		} else {
			Message.obtain(resultHandler, R.id.decode_failed).sendToTarget();
		}
	}
}
