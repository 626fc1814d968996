/*
 * Applies each frame of the hide animation to the panel's two views.
 */
package net.talrolor;

import android.animation.ValueAnimator;

import com.ControlPanel;

/**
 * Shrinks the wheel into its corner and fades the backdrop out. The overshoot below 0 is held at
 * 0 so the wheel does not show mirrored.
 */
public class HideUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ControlPanel owner;

    public HideUpdateListener(ControlPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Example: a frame value of -0.1 becomes 0, so scale and alpha are both 0. A value of 1.2
        // scales the wheel to 1.2 while alpha stays capped at 1.
        float v = Math.max(0f, (Float) animation.getAnimatedValue());
        ControlPanel.getSecondView(owner).setScaleX(v);
        ControlPanel.getSecondView(owner).setScaleY(v);
        ControlPanel.getFirstView(owner).setAlpha(Math.min(1f, v));
    }
}
