/*
 * Drives the show animation frame by frame, using one animated value for both the wheel's scale
 * and the backdrop's opacity.
 */
package net.talrolor;

import android.animation.ValueAnimator;

import com.ControlPanel;

/**
 * Grows the wheel from its corner and fades the backdrop in.
 */
public class ShowUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ControlPanel owner;

    public ShowUpdateListener(ControlPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a float animator; an int animator would throw ClassCastException here.
        float v = (Float) animation.getAnimatedValue();
        ControlPanel.getSecondView(owner).setScaleX(v);
        ControlPanel.getSecondView(owner).setScaleY(v);
        // Alpha is capped at 1 while the scale is not, e.g. 1.2 gives scale 1.2 and alpha 1.
        ControlPanel.getFirstView(owner).setAlpha(Math.min(1f, v));
    }
}
