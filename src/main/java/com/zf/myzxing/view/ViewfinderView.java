/*
 * onDraw sizes a centred square at three fifths of the shorter side, fills the four bands around
 * it with the mask colour, and strokes its outline in the frame colour. drawViewfinder only
 * requests that redraw.
 */
package com.zf.myzxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.meltelio.weiyong.R;
import com.zf.myzxing.camera.CameraManager;

/**
 * Drawn over the camera preview: darkens the edges around a centred square where the code
 * should be held.
 */
public final class ViewfinderView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int maskColor;
	private final int frameColor;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		maskColor = getResources().getColor(R.color.viewfinder_mask);
		frameColor = getResources().getColor(R.color.viewfinder_laser);
	}

	public void setCameraManager(CameraManager cameraManager) {
	}

	public void drawViewfinder() {
		invalidate();
	}

	public void release() {
	}

	@Override
	public void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		// Example: a 1080 by 1920 view gives side 648, left 216, top 636, right 864 and bottom
		// 1284.
		int side = Math.min(width, height) * 3 / 5;
		int left = (width - side) / 2;
		int top = (height - side) / 2;
		int right = left + side;
		int bottom = top + side;

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(maskColor);
		// The top and bottom bands span the full width, while the side bands cover only the
		// square's height, so every pixel outside the square is masked exactly once.
		canvas.drawRect(0, 0, width, top, paint);
		canvas.drawRect(0, top, left, bottom, paint);
		canvas.drawRect(right, top, width, bottom, paint);
		canvas.drawRect(0, bottom, width, height, paint);

		paint.setStyle(Paint.Style.STROKE);
		// Two density-independent pixels converted to pixels, for example 6 px at density 3.
		paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
		paint.setColor(frameColor);
		canvas.drawRect(left, top, right, bottom, paint);
	}
}
