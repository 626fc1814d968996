/*
 * Animator callback that passes each animated float to BatteryView.setWaveOffset and then
 * invalidates the view, so the next draw uses the new offset. The animator must produce floats, or
 * the Float cast fails.
 */
package net.talrolor;

import android.animation.ValueAnimator;

import com.BatteryView;

public class WaveUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final BatteryView view;

    public WaveUpdateListener(BatteryView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        BatteryView.setWaveOffset(view, (Float) animation.getAnimatedValue());
        view.invalidate();
    }
}
