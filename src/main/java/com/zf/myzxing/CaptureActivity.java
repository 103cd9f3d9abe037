package com.zf.myzxing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.meltelio.weiyong.AppManager;
import com.meltelio.weiyong.R;
import com.meltelio.weiyong.WebViewActivity;
import com.zf.myzxing.camera.CameraManager;
import com.zf.myzxing.manager.AmbientLightManager;
import com.zf.myzxing.manager.BeepManager;
import com.zf.myzxing.utils.CaptureActivityHandler;
import com.zf.myzxing.utils.ErrorDialogListener;
import com.zf.myzxing.utils.InactivityTimer;
import com.zf.myzxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

/**
 * Scans a barcode with the camera and opens the decoded text in
 * WebViewActivity.
 */
public final class CaptureActivity extends Activity implements SurfaceHolder.Callback {
	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public Handler getHandler() {
		return captureHandler;
	}

	public CameraManager getCameraManager() {
		return cameraManager;
	}

	private boolean hasSurface;
	private InactivityTimer inactivityTimer;
	private BeepManager beepManager;
	private AmbientLightManager ambientLightManager;
	private Map<DecodeHintType, ?> decodeHints;
	CameraManager cameraManager;
	private CaptureActivityHandler captureHandler;


	private ViewfinderView viewfinderView;
	private String characterSet;
	private Result lastResult;
	private ImageButton backButton;
	private Collection<BarcodeFormat> decodeFormats;
	ImageButton torchButton;
	boolean torchOn = false;


	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		AppManager.getInstance().addActivity(this);

		// Keeps the screen on while scanning.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.capture);


		backButton = (ImageButton) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new BackClickListener(this));

		torchButton = (ImageButton) findViewById(R.id.btn_torch);
		torchButton.setEnabled(false); // 默认不可选
		torchButton.setOnClickListener(new TorchClickListener(this));

		// The torch button starts disabled; the task posted here runs one second later.
		new Handler().postDelayed(new TorchEnableTask(this), 1000);

		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
		beepManager = new BeepManager(this);
		ambientLightManager = new AmbientLightManager(this);

	}



	@Override
	protected void onResume() {
		super.onResume();

        // A new CameraManager is made on every resume, before the viewfinder and light manager
        // receive it. onPause closes its driver.
        cameraManager = new CameraManager(
				getApplication());

		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		viewfinderView.setCameraManager(cameraManager);


		// Clearing the handler makes initCamera create one bound to the new CameraManager.
		captureHandler = null;
		showViewfinder();

		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			// The activity was paused but not stopped, so the surface still
			// exists. Therefore
			// surfaceCreated() won't be called, so init the camera here.
			initCamera(surfaceHolder);
		} else {
			// Install the callback and wait for surfaceCreated() to init the
			// camera.
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}

		beepManager.prepare();
		ambientLightManager.start(cameraManager);
		inactivityTimer.onResume();

		decodeFormats = null;
		characterSet = null;
	}

	@Override
	protected void onPause() {
		// The capture handler is stopped and dropped before the camera driver closes, so the next
		// resume builds a fresh one.
		if (captureHandler != null) {
			captureHandler.stop();
			captureHandler = null;
		}
		inactivityTimer.onPause();
		ambientLightManager.stop();
		cameraManager.closeDriver();
		// Without a surface, the callback added in onResume is removed, so a surface created while
		// paused won't open the camera.
		if (!hasSurface) {
			SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
			SurfaceHolder surfaceHolder = surfaceView.getHolder();
			surfaceHolder.removeCallback(this);
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		viewfinderView.release();
		super.onDestroy();

		AppManager.getInstance().removeActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			// The hardware camera key is consumed here and not passed on.
			case KeyEvent.KEYCODE_CAMERA:
				return true;
			default:
				return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Holds a result until a capture handler exists. With no handler, rawResult replaces the held
	 * one, null included. With a handler, the newest non-null result is sent as decode_succeeded
	 * and the slot is cleared.
	 */
	private void queueDecodeResult(Bitmap barcode, Result rawResult) {
		if (captureHandler == null) {
			lastResult = rawResult;
		} else {
			if (rawResult != null) {
				lastResult = rawResult;
			}
			if (lastResult != null) {
				Message message = Message.obtain(captureHandler,
						R.id.decode_succeeded, lastResult);
				captureHandler.sendMessage(message);
			}
			lastResult = null;
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

	}

	/**
	 * A valid barcode has been found, so give an indication of success and show
	 * the results.
	 * 
	 * @param rawResult
	 *            The contents of the barcode.
	 * @param scaleFactor
	 *            amount by which thumbnail was scaled
	 * @param barcode
	 *            A greyscale bitmap of the camera data which was decoded.
	 */
	public void onDecodeSuccess(final Result rawResult, Bitmap barcode,
                                float scaleFactor) {
		inactivityTimer.onActivity();
		beepManager.playBeep();
		String returnResult = rawResult.getText();
		// An empty decode result is replaced by a fixed text, which is still passed on as the URL.
		if (returnResult == null || "".equals(returnResult)) {
			returnResult = "无法识别";
		}

        Log.e("er",returnResult);
		// 跳转到另一个Activity
		Intent intent = new Intent(this, WebViewActivity.class);
		// 设置Bundle
		Bundle bundle = new Bundle();
		// 设置需要传递的数据
		bundle.putString("EXTRAWEBURL", returnResult);
		// The URL travels inside a nested Bundle, so the receiver must read EXTRAWEBBUNDLE and
		// then EXTRAWEBURL.
		intent.putExtra("EXTRAWEBBUNDLE", bundle);
		startActivity(intent);

		// Finishing here means Back from the web view does not return to the scanner.
		finish();
	}

	/**
	 * Returns early for a null holder or an already open camera, since both surfaceCreated and
	 * onResume can reach here. An IOException or RuntimeException while opening shows the error
	 * dialog.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		if (surfaceHolder == null) {
			return;
		}
		if (cameraManager.isOpen()) {
			return;
		}
		try {
			cameraManager.openDriver(surfaceHolder);
			if (captureHandler == null) {
				captureHandler = new CaptureActivityHandler(this, decodeFormats,
						decodeHints, characterSet, cameraManager);
			}
			queueDecodeResult(null, null);
		} catch (IOException ioe) {
			showCameraError();
		} catch (RuntimeException e) {
			showCameraError();
		}
	}

	/**
	 * 当开启camera失败时，显示错误信息给用户
	 */
	private void showCameraError() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("警告");
		builder.setMessage("抱歉，相机出现问题，您可能需要重启设备");
		builder.setPositiveButton("确定", new ErrorDialogListener(this));
		builder.setOnCancelListener(new ErrorDialogListener(this));
		builder.show();
	}

	/**
	 * With no capture handler, only the viewfinder is shown and no restart is queued.
	 */
	public void restartPreviewAfterDelay(long delayMS) {
		if (captureHandler != null) {
			captureHandler.sendEmptyMessageDelayed(R.id.restart_preview,
					delayMS);
		}
		showViewfinder();
	}

	private void showViewfinder(){
		viewfinderView.setVisibility(View.VISIBLE);
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}


}
