/*
 * Holds the geometry, trim, rotation and colour state of a spinner arc and draws the arc into
 * given bounds. Trims and rotation are fractions of a turn and are multiplied by 360 when drawn.
 * The prev fields snapshot them so an animation cycle can interpolate from fixed starting points.
 * Stroke, trim, rotation, arrow and colour-filter setters invalidate through the callback, while
 * radius, alpha, colour and background setters do not.
 */
package net.talrolor;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

class ProgressRing {
	private final RectF arcBounds;
	private final Paint arcPaint;
	private final Paint arrowPaint;
	private final Drawable.Callback callback;
	private final Paint circlePaint;
	/**
	 * 255 is opaque; below that, draw overlays a background disc at alpha 255 - alpha, so 200
	 * gives 55.
	 */
	private int alpha;
	private int arrowHeight;
	private Path arrowPath;
	private float arrowScale;
	private int arrowWidth;
	private double centerRadius;
	private int colorIndex;
	private int[] colors;
	private boolean showArrow;
	private int backgroundColor;
	/**
	 * Distance the arc is pulled in from every side of the bounds.
	 */
	private float strokeInset;
	private float strokeWidth;
	private float startTrim;
	private float rotation;
	private float endTrim;
	private float prevEndTrim;
	private float prevRotation;
	private float prevStartTrim;
	
	
	public ProgressRing(Drawable.Callback c) {
		arcBounds = new RectF();
		arcPaint = new Paint();
		arrowPaint = new Paint();
		startTrim = 0.0F;
		endTrim = 0.0F;
		rotation = 0.0F;
		strokeWidth = 5.0F;
		strokeInset = 2.5F;
		circlePaint = new Paint();
		callback = c;
		
		arcPaint.setStrokeCap(Paint.Cap.SQUARE);
		arcPaint.setAntiAlias(true);
		arcPaint.setStyle(Paint.Style.STROKE);
		arrowPaint.setStyle(Paint.Style.FILL);
		arrowPaint.setAntiAlias(true);
	}
	
	private void invalidate() {
		callback.invalidateDrawable(null);
	}
	
	private void drawArrow(Canvas canvas, float startAngle, float sweepAngle, Rect bounds) {
		if(showArrow) {
			int strokeHalf;
			float endX;
			float endY;

			if(arrowPath == null) {
				arrowPath = new Path();
				arrowPath.setFillType(Path.FillType.EVEN_ODD);
			}
			else {
				arrowPath.reset();
			}
			
			// Truncates before halving, so an inset of 15.5 gives 7.
			strokeHalf = (int)strokeInset / 2;

			// Angle 0 puts the arrow base at the circle's rightmost point. The rotation below
			// turns it to the arc's end, 5 degrees short.
			endX = (float)(centerRadius * Math.cos(0.0) + bounds.exactCenterX());
			endY = (float)(centerRadius * Math.sin(0.0) + bounds.exactCenterY());

			arrowPath.moveTo(0.0F, 0.0F);
			arrowPath.lineTo(arrowWidth * arrowScale, 0.0F);
			arrowPath.lineTo(arrowWidth * arrowScale / 2.0F, arrowHeight * arrowScale);
			arrowPath.offset(endX - strokeHalf * arrowScale, endY);
			arrowPath.close();

			arrowPaint.setColor(colors[colorIndex]);
			
			// Not restored here; the later background disc is centred on this pivot, so it is
			// unaffected.
			canvas.rotate(startAngle + sweepAngle - 5.0F, bounds.exactCenterX(), bounds.exactCenterY());
			canvas.drawPath(arrowPath, arrowPaint);
		}
	}
	
	/**
	 * Wraps to 0 after the last colour.
	 */
	public void advanceColor() {
		colorIndex = (colorIndex + 1) % colors.length;
	}
	
	public void setCenterRadius(double r) {
		centerRadius = r;
	}
	
	public void setStrokeWidth(float w) {
		strokeWidth = w;
		arcPaint.setStrokeWidth(w);
		invalidate();
	}
	
	public void setArrowDimensions(float w, float h) {
		arrowWidth = (int)w;
		arrowHeight = (int)h;
	}

	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}
	
	/**
	 * centerRadius must be set first. A positive radius centres the circle in the box, so 112 px
	 * and 41 px give 15. Otherwise the inset is half the stroke, rounded up.
	 */
	public void setInsets(int w, int h) {
		float minEdge = Math.min(w, h);

		strokeInset = (float)(centerRadius <= 0.0 || minEdge < 0.0F ? Math.ceil(strokeWidth / 2.0F) : minEdge / 2.0F - centerRadius);
	}
	
	public void draw(Canvas canvas, Rect bounds) {
		RectF arcBounds = this.arcBounds;
		
		arcBounds.set(bounds);
		arcBounds.inset(strokeInset, strokeInset);

		// Example: start 0.1, end 0.5, rotation 0.25 give 126 to 270 degrees, a 144-degree sweep.
		float startAngle = (startTrim + rotation) * 360.0F;
		float endAngle = (endTrim + rotation) * 360.0F;
		float sweepAngle = endAngle - startAngle;

		arcPaint.setColor(colors[colorIndex]);
		canvas.drawArc(arcBounds, startAngle, sweepAngle, false, arcPaint);
		drawArrow(canvas, startAngle, sweepAngle, bounds);

		if(alpha < 255) {
			circlePaint.setColor(backgroundColor);
			circlePaint.setAlpha(255 - alpha);
			canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), bounds.width() / 2, circlePaint);
		}
	}
	
	public void setColorFilter(ColorFilter colorFilter) {
		arcPaint.setColorFilter(colorFilter);
	    invalidate();
	}
	
	public void setShowArrow(boolean flag) {
		if(showArrow != flag) {
			showArrow = flag;
			invalidate();
	    }
    }
	
	/**
	 * Kept by reference, so later edits to the array show up when drawn.
	 */
	public void setColors(int[] colors) {
		this.colors = colors;
		setColorIndex(0);
	}
	
	public float getPrevRotation() {
		return prevRotation;
	}
	
	public double getCenterRadius() {
		return centerRadius;
	}
	
	/**
	 * Fixes the starting points for the next animation cycle.
	 */
	public void storePrevious() {
		prevStartTrim = startTrim;
		prevEndTrim = endTrim;
		prevRotation = rotation;
	}
	
	public void reset() {
		prevStartTrim = 0;
		prevEndTrim = 0;
		prevRotation = 0;
		setStartTrim(0);
		setEndTrim(0);
		setRotation(0);
	}
	
	public float getStartTrim() {
		return startTrim;
	}
	
	public void setRotation(float r) {
		rotation = r;
		invalidate();
	}
	
	public int getAlpha() {
		return alpha;
	}
	
	public void setStartTrim(float trim) {
		startTrim = trim;
		invalidate();
	}
	
	public void setColorIndex(int index) {
		colorIndex = index;
	}
	
	public float getPrevStartTrim() {
		return prevStartTrim;
	}
	
	public float getEndTrim() {
		return endTrim;
	}
	
	public float getStrokeWidth() {
		return strokeWidth;
	}
	
	public void setEndTrim(float trim) {
		endTrim = trim;
		invalidate();
	}
	
	public void setAlpha(int a) {
		alpha = a;
	}
	
	public float getPrevEndTrim() {
		return prevEndTrim;
	}
}
