/*
 * Removes the control panel from the window once its hide animation ends. Cancelling the animator
 * also reaches onAnimationEnd, so a cancelled hide removes the panel too.
 */
package net.talrolor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.ControlPanel;

public class HideEndListener extends AnimatorListenerAdapter {
    final ControlPanel owner;

    public HideEndListener(ControlPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.removeFromWindow();
    }
}
