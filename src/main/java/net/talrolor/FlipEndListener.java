/*
 * Completes a page turn by moving the ControlPanel to the page fixed when the listener was
 * created.
 */
package net.talrolor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.ControlPanel;

/**
 * Snaps pager and list to the target page when the turn ends or is cancelled.
 */
public class FlipEndListener extends AnimatorListenerAdapter {
    final ControlPanel owner;
    final int page;

    public FlipEndListener(ControlPanel owner, int page) {
        this.owner = owner;
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Also runs after a cancel, since onAnimationEnd follows onAnimationCancel, so pager and
        // list never stay between pages.
        ControlPanel.goToPage(owner, page);
    }
}
