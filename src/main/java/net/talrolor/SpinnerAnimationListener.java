/*
 * On each repeat, snapshots the ring, moves to the next colour and starts the arc from its old
 * end. The first repeat after a transition restores 1333 ms cycles and hides the arrow. Later
 * repeats step the 0 to 4 counter, and animation start resets that counter.
 */
package net.talrolor;

import android.view.animation.Animation;

class SpinnerAnimationListener implements Animation.AnimationListener {
	final MaterialProgressDrawable spinner;
	final ProgressRing ring;
	
	SpinnerAnimationListener(final MaterialProgressDrawable spinner, final ProgressRing ring) {
		this.spinner = spinner;
		this.ring = ring;
	}
	
	public void onAnimationEnd(Animation animation) {
    }
    
    public void onAnimationRepeat(Animation animation) {
    	ring.storePrevious();
    	ring.advanceColor();
    	ring.setStartTrim(ring.getEndTrim());
    	
        if (spinner.transitioning) {
        	spinner.transitioning = false;
            animation.setDuration(1333L);
            ring.setShowArrow(false);
        } else {
        	spinner.rotationCount = (spinner.rotationCount + 1.0F) % 5.0F;
        }
    }
    
    public void onAnimationStart(Animation animation) {
    	spinner.rotationCount = 0.0F;
    }
}
