/*
 * Advances the splash sequence when a fade animation ends: it hides the icon and text layouts,
 * then starts the header step.
 */
package net.talrolor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.yz.splash.SplashActivity;

public class FadeInListener extends AnimatorListenerAdapter {
    final SplashActivity owner;

    public FadeInListener(SplashActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        SplashActivity.getIconLayout(owner).setVisibility(View.GONE);
        SplashActivity.getTextLayout(owner).setVisibility(View.GONE);
        // onAnimationEnd also fires after a cancel, so the sequence still advances; the layouts
        // are already gone when the header step starts.
        SplashActivity.triggerHeader(owner);
    }
}
