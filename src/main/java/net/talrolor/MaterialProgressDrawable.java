/*
 * Draws an animated circular progress spinner. A ProgressRing holds the arc trims, rotation and
 * colours, while this class sizes the ring in pixels and rotates the canvas by its own rotation.
 * It also drives a repeating SpinnerAnimation on the parent view. The animation and its listener
 * read and write the transitioning flag and rotationCount. Callers set size, colours, alpha and
 * background, then call start.
 */
package net.talrolor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

public class MaterialProgressDrawable extends Drawable implements Animatable {
	private static final Interpolator linearInterpolator = new LinearInterpolator();
    /**
     * Shared with SpinnerAnimation, which uses it for the start trim and uses startInterpolator
     * for the end trim.
     */
    static final Interpolator endInterpolator = new EndInterpolator();
    static final Interpolator startInterpolator = new FastStartInterpolator();
    private static final Interpolator accelerateInterpolator = new AccelerateDecelerateInterpolator();
	private final ArrayList<Animation> animations;
	private final Drawable.Callback callback;
	private final int[] colors;
	private final ProgressRing ring;
    private Resources resources;
    private Animation animation;
    private View view;
    private float rotation;
    private double width;
    private double height;
    /**
     * True while start is collapsing an existing arc. SpinnerAnimation then uses updateRingSweep,
     * and the first repeat clears the flag.
     */
    boolean transitioning;
    /**
     * Cycles from 0 to 4, one step per normal repeat, adding 144 degrees of canvas rotation per
     * step.
     */
    float rotationCount;
    
    
    public MaterialProgressDrawable(Context context, View parent) {
        animations = new ArrayList<Animation>();
        callback = new DrawableCallbackAdapter(this);
        colors = new int[] { Color.BLACK };
        view = parent;
        resources = context.getResources();
        ring = new ProgressRing(callback);

        ring.setColors(colors);
        // resources is assigned above because setDimensions reads the display density.
        setSize(0);
        createAnimation();
    }
    
    /**
     * Converts dp to pixels. At density 2, size 2 gives a 112 px box, a 41 px radius and a 6 px
     * stroke, and setInsets then yields an inset of 56 - 41 = 15.
     */
    private void setDimensions(double w, double h, double rad, double strokeW, float aw, float ah) {
		ProgressRing ring = this.ring;
        float density = resources.getDisplayMetrics().density;
        width = w * density;
        height = h * density;
        ring.setStrokeWidth((float)strokeW * density);
        ring.setCenterRadius(rad * density);
        ring.setColorIndex(0);
		ring.setArrowDimensions(aw * density, ah * density);
        ring.setInsets((int)width, (int)height);
    }
    
    /**
     * Moves the start trim linearly onto the stored end trim, collapsing the arc. It moves the
     * rotation to floor(prevRotation / 0.8) + 1; for example, prevRotation 0.5 ends at 1.
     */
    void updateRingSweep(float fraction, ProgressRing ring) {
        float startingTrimIncrement = (float)(Math.floor(ring.getPrevRotation() / 0.8F) + 1.0);
        float prevStartTrim = ring.getPrevStartTrim();
        ring.setStartTrim(prevStartTrim + (ring.getPrevEndTrim() - prevStartTrim) * fraction);
        float prevRotation = ring.getPrevRotation();
        ring.setRotation((startingTrimIncrement - ring.getPrevRotation()) * fraction + prevRotation);
    }
    
    private void createAnimation() {
        ProgressRing ring = this.ring;
        Animation animation = new SpinnerAnimation(this, ring);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(linearInterpolator);
        animation.setAnimationListener(new SpinnerAnimationListener(this, ring));
        animations.add(animation);
        this.animation = animation;
    }
    
    void setRotation(float angle) {
        rotation = angle;
        invalidateSelf();
    }
    
    /**
     * 2 selects a 56dp box with a large radius and 1 the same box with a smaller radius. Any other
     * value selects the 40dp default.
     */
    public void setSize(int size) {
        if (size == 2) {
            setDimensions(56.0, 56.0, 20.5, 3.0, 12.0F, 6.0F);
        } else if (size == 1) {
            setDimensions(56.0, 56.0, 12.5, 3.0, 12.0F, 6.0F);
        } else {
            setDimensions(40.0, 40.0, 8.75, 2.5, 10.0F, 5.0F);
        }
    }

	/**
	 * Resets to the first colour. The ring keeps this array uncopied, and it must be non-empty
	 * because drawing indexes it.
	 */
	public void setColorScheme(int ... colors) {
        ring.setColors(colors);
        ring.setColorIndex(0);
    }
    
    public void draw(Canvas c) {
        Rect bounds = getBounds();
        int saveCount = c.save();
        c.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY());
        ring.draw(c, bounds);
        c.restoreToCount(saveCount);
    }
    
    public int getAlpha() {
        return ring.getAlpha();
    }
    
    public int getIntrinsicHeight() {
        return (int)height;
    }
    
    public int getIntrinsicWidth() {
        return (int)width;
    }
    
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
    
    public boolean isRunning() {
        ArrayList<Animation> as = animations;
        int N = as.size();
        for (int i = 0; i < N; i++) {
            Animation animation = as.get(i);
            if (animation.hasStarted() && !animation.hasEnded()) {
                return true;
            }
        }
        return false;
    }
    
    public void setBackgroundColor(int color) {
        ring.setBackgroundColor(color);
    }
    
    public void setAlpha(int alpha) {
        ring.setAlpha(alpha);
    }
    
    public void setColorFilter(ColorFilter colorFilter) {
        ring.setColorFilter(colorFilter);
    }
    
    /**
     * If the arc is visible (trims differ), it first collapses over 666 ms in transition mode.
     * Otherwise the ring is reset and normal 1333 ms cycles start on the parent view.
     */
    public void start() {
        animation.reset();
        ring.storePrevious();
        if (ring.getEndTrim() != ring.getStartTrim()) {
            transitioning = true;
            animation.setDuration(666L);
            view.startAnimation(animation);
        } else {
            ring.setColorIndex(0);
            ring.reset();
            animation.setDuration(1333L);
  
            view.startAnimation(animation);
        }
    }
    
    /**
     * Leaves the ring empty, unrotated, on its first colour and with the arrow hidden.
     */
    public void stop() {
        view.clearAnimation();
        setRotation(0.0F);
        ring.setShowArrow(false);
        ring.setColorIndex(0);
        ring.reset();
    }
}
