/*
 * Runs the accelerate-decelerate curve at double speed and holds at 1 from the halfway point on.
 */
package net.talrolor;

import android.view.animation.AccelerateDecelerateInterpolator;

class FastStartInterpolator extends AccelerateDecelerateInterpolator {
	public float getInterpolation(float input) {
		return super.getInterpolation(Math.min(1f, input * 2f));
	}
}
