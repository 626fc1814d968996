/*
 * Per-frame spinner driver. In transition mode it passes the clock to updateRingSweep. Otherwise
 * it grows and chases the arc from the snapshots, turns the ring a quarter turn per cycle, and
 * rotates the drawable by the cycle counter.
 */
package net.talrolor;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class SpinnerAnimation extends Animation {
	final MaterialProgressDrawable spinner;
	final ProgressRing ring;
	
	SpinnerAnimation(final MaterialProgressDrawable spinner, final ProgressRing ring) {
		super();
		
		this.spinner = spinner;
		this.ring = ring;
	}
	
	public void applyTransformation(float interpolatedTime, Transformation t) {
        float endTrim;
        float startTrim;
        float rotation;

        if (spinner.transitioning) {
        	spinner.updateRingSweep(interpolatedTime, ring);
        } else {
            // Keeps the end trim short of 0.8 by an amount from stroke width over circumference.
            float minProgressArc = (float) Math.toRadians(ring.getStrokeWidth() / (6.283185307179586 * ring.getCenterRadius()));
            endTrim = ring.getPrevEndTrim();
            startTrim = ring.getPrevStartTrim();
            rotation = ring.getPrevRotation();
            endTrim = endTrim + ((0.8F - minProgressArc) * MaterialProgressDrawable.startInterpolator.getInterpolation(interpolatedTime));
            ring.setEndTrim(endTrim);
            startTrim += 0.8F * MaterialProgressDrawable.endInterpolator.getInterpolation(interpolatedTime);
            ring.setStartTrim(startTrim);
            ring.setRotation((0.25F * interpolatedTime) + rotation);
            // rotationCount 2 at time 0.5 gives 72 + 288 = 360 degrees.
            rotation = 144.0F * interpolatedTime + 720.0F * (spinner.rotationCount / 5.0F);
            spinner.setRotation(rotation);
        }
    }
}
