/*
 * When the text fade ends, clears the splash text layout, sets its alpha back to 1 so later text
 * shows, then starts the prompt step.
 */
package net.talrolor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.yz.splash.SplashActivity;

public class TextFadeListener extends AnimatorListenerAdapter {
    final SplashActivity owner;

    public TextFadeListener(SplashActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        SplashActivity.getTextLayout(owner).removeAllViews();
        SplashActivity.getTextLayout(owner).setAlpha(1f);
        SplashActivity.triggerPrompt(owner);
    }
}
