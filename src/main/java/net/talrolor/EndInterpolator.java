/*
 * Delays an accelerate-decelerate curve into the second half of an animation.
 */
package net.talrolor;

import android.view.animation.AccelerateDecelerateInterpolator;

class EndInterpolator extends AccelerateDecelerateInterpolator {
	/**
	 * Holds at 0 until half time, then runs the curve at double speed. For example, 0.75 gives the
	 * curve value at 0.5.
	 */
	public float getInterpolation(float input) {
		// Inputs up to 0.5 clamp to 0, so nothing moves then; input 1 maps to 1.
		return super.getInterpolation(Math.max(0f, (input - 0.5f) * 2f));
	}
}
