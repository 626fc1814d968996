/*
 * When a ring's animation ends, removes that ring from the splash activity's root layout so
 * finished rings do not pile up; each ring needs its own listener, since the listener holds the
 * ring it removes.
 */
package net.talrolor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

import com.yz.splash.SplashActivity;

/** Removes a pulse ring once its fade ends. */
public class ScaleListener extends AnimatorListenerAdapter {
    final SplashActivity owner;
    final ImageView ring;

    public ScaleListener(SplashActivity owner, ImageView ring) {
        this.owner = owner;
        this.ring = ring;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        SplashActivity.getRootLayout(owner).removeView(ring);
    }
}
