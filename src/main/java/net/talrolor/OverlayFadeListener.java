/*
 * When the animation ends, clears the splash's running flag, empties its text layout, restores
 * that layout's alpha and then starts the intro, in that order.
 */
package net.talrolor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.yz.splash.SplashActivity;

public class OverlayFadeListener extends AnimatorListenerAdapter {
    final SplashActivity owner;

    public OverlayFadeListener(SplashActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        SplashActivity.setRunning(owner, false);
        SplashActivity.getTextLayout(owner).removeAllViews();
        // Alpha goes back to 1, so views added to the layout later start fully visible.
        SplashActivity.getTextLayout(owner).setAlpha(1f);
        SplashActivity.triggerIntro(owner);
    }
}
