/*
 * Draws a battery icon: a rounded body with a small tip on the right, filled from the left by
 * chargePercent, with a wavy fill edge that scrolls while an endless animator runs. onSizeChanged
 * stores the view size, and onDraw derives all geometry from it on each pass. The animator is
 * built in initPaints and feeds waveOffset through WaveUpdateListener. setChargePercent sets the
 * level and starts the wave, and attach and detach resume and pause it.
 */
package com;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import net.talrolor.BatteryColors;
import net.talrolor.DimenUtil;
import net.talrolor.WaveUpdateListener;

public class BatteryView extends View {
	private int strokeWidth = 5;

	private Paint fillPaint;
	private Paint outlinePaint;
	private Paint gridPaint;
	private Paint linePaint;
	private Paint titlePaint;
	private Paint textPaint;
	private Paint tipPaint;

	private RectF chargeRect;
	private RectF tipRect;

	private float chargeLeft;
	private float chargeBottom;
	private float chargeRight;
	private float chargeTop;

	private float waveAmplitude; 
	private float waveOffset;

	private int viewWidth;
	private int viewHeight;
	private int viewCenterX;
	private int viewCenterY;

	private double chargePercent;
	private Path wavePath;

	private ValueAnimator waveAnimator;

	public BatteryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public BatteryView(Context context) {
		super(context);
		initPaints();
	}

	/**
	 * Static setter that writes waveOffset on the given view and returns the same value; only
	 * onDraw reads the offset, when it places the wave path.
	 */
	public static float setWaveOffset(BatteryView batteryView, float waveOffset) {
		batteryView.waveOffset = waveOffset;
		return waveOffset;
	}

	private void initPaints() {
		chargePercent = 0;

		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setColor(getResources().getColor(BatteryColors.batteryFill));
		fillPaint.setStrokeWidth(strokeWidth);

		outlinePaint = new Paint();
		outlinePaint.setAntiAlias(true);
		outlinePaint.setStrokeWidth(strokeWidth);
		outlinePaint.setColor(getResources().getColor(BatteryColors.batteryOutline));

		gridPaint = new Paint();
		gridPaint.setAntiAlias(true);
		gridPaint.setStrokeWidth(strokeWidth);

		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setStrokeWidth(1);
		linePaint.setColor(Color.WHITE);

		titlePaint = new Paint();
		titlePaint.setAntiAlias(true);
		titlePaint.setTextSize(20);
		titlePaint.setColor(Color.WHITE);

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(25);
		textPaint.setColor(getResources().getColor(BatteryColors.batteryText));

		tipPaint = new Paint();
		tipPaint.setAntiAlias(true);
		tipPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		tipPaint.setStrokeWidth(strokeWidth / 5);
		tipPaint.setColor(getResources().getColor(BatteryColors.batteryFill));

		wavePath = new Path();

		// The offset runs from 0 to 40dp less two stroke widths every 1.5 s until cancelled,
		// moving the wave's start point down by up to that much.
		waveAnimator = ValueAnimator.ofFloat(0, DimenUtil.dpToPx(40.0F) - strokeWidth * 2);
		waveAnimator.setDuration(1500);
		waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
		waveAnimator.addUpdateListener(new WaveUpdateListener(this));
	}

	public void startWave() {
		if (waveAnimator != null && !waveAnimator.isRunning()) {
			waveAnimator.start();
		}
	}

	public void stopWave() {
		if (waveAnimator != null && waveAnimator.isRunning()) {
			waveAnimator.cancel();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		viewCenterX = viewWidth / 2;
		viewCenterY = viewHeight / 2;

		// The body leaves a stroke width on each side plus 20 pixels for the tip: a 200×60 view
		// gives a 170×50 body from x 5 to 185 and y 5 to 55, with amplitude 25.
		float chargeWidth = viewWidth - strokeWidth * 2 - 15 - 5;
		float chargeHeight = viewHeight - strokeWidth * 2;

		chargeLeft = strokeWidth;
		chargeTop = viewCenterY - chargeHeight / 2.0f;
		chargeRight = viewCenterX + chargeWidth / 2.0f;
		chargeBottom = viewCenterY + chargeHeight / 2.0f;
		waveAmplitude = chargeHeight / 2.0f;

		// chargeRect is created here only when null; the end of onDraw replaces it with the taller
		// outline rect, so later frames fill and outline with that one.
		if (chargeRect == null) {
			chargeRect = new RectF(chargeLeft, chargeTop, chargeRight, chargeBottom);
		}

		outlinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
		canvas.drawRoundRect(chargeRect, DimenUtil.dpToPx(3.0F), DimenUtil.dpToPx(3.0F), outlinePaint);

		if (tipRect == null) {
			// The tip overlaps the body by 5 pixels, sticks out 10 and spans 30 pixels around the
			// vertical centre; it is sized only once.
			tipRect = new RectF(chargeRight - 5, viewHeight / 2 - 15, chargeRight + 10, viewHeight / 2 + 15);
		}

		canvas.drawRoundRect(tipRect, DimenUtil.dpToPx(3.0F), DimenUtil.dpToPx(3.0F), outlinePaint);
		
		if (chargePercent < 1.0) {
			wavePath.reset();
			// The path starts at the fill edge, x = stroke + percent × body width, one body height
			// above the top plus waveOffset; with the 200×60 example at 0.5 that is x 90, y −45 +
			// offset.
			wavePath.moveTo((float) (strokeWidth + chargePercent * chargeWidth), chargeTop - waveAmplitude * 2 + waveOffset);

			// Three passes each add two quadratic segments that bend 5 pixels right and then left
			// and each drop one amplitude, so the edge zigzags down three body heights before the
			// path closes along the left side.
			for (float i = waveAmplitude; i <= waveAmplitude * 3; i += waveAmplitude) {
				wavePath.rQuadTo(5, waveAmplitude / 2, 0, waveAmplitude);
				wavePath.rQuadTo(-5, waveAmplitude / 2, 0, waveAmplitude);
			}

			wavePath.lineTo(chargeLeft, chargeBottom - 3);
			wavePath.lineTo(chargeLeft, chargeTop);
			wavePath.close();

			canvas.drawPath(wavePath, fillPaint);
		} else {
			canvas.drawRoundRect(chargeRect, DimenUtil.dpToPx(3.0F), DimenUtil.dpToPx(3.0F), fillPaint);
		}

		// The outline is redrawn 3 pixels above and 4 below the body as a stroke over the fill;
		// the next onDraw switches the style back to fill.
		chargeRect = new RectF(chargeLeft, chargeTop - 3, chargeRight, chargeBottom + 4);
		outlinePaint.setStyle(Paint.Style.STROKE);
		canvas.drawRoundRect(chargeRect, DimenUtil.dpToPx(3.0F), DimenUtil.dpToPx(3.0F), outlinePaint);
	}

	/** A running wave pauses while the view is off the window, so it does not hold the view. */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		waveAnimator.resume();
	}

	@Override
	protected void onDetachedFromWindow() {
		waveAnimator.pause();
		super.onDetachedFromWindow();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		viewWidth = w;
		viewHeight = h;
	}

	public void setChargePercent(double percent) {
		// The new level is used from the next onDraw; startWave does nothing if the wave is
		// already running.
		chargePercent = percent;
		startWave();
	}
}
