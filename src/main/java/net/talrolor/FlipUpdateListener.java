/*
 * Keeps the pager and its page list turning together during one animation. Each frame adds the
 * animated value to the pager's starting degree, and adds the value times ratio to the list's
 * starting degree; both views are read from the owner panel.
 */
package net.talrolor;

import android.animation.ValueAnimator;

import com.ControlPanel;

/**
 * Turns the pager by the animated value from its start, and the list by ratio times that.
 */
public class FlipUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ControlPanel owner;
    final float degreeStart;
    final float listStart;
    final float ratio;

    public FlipUpdateListener(ControlPanel owner, float degreeStart, float listStart, float ratio) {
        this.owner = owner;
        this.degreeStart = degreeStart;
        this.listStart = listStart;
        this.ratio = ratio;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, or this cast fails. Example: degreeStart 90,
        // listStart 30, ratio 0.5 and v 20 set the pager to 110 and the list to 40.
        float v = (Float) animation.getAnimatedValue();
        ControlPanel.getPager(owner).setDegree(degreeStart + v);
        ControlPanel.getPageList(owner).setDegree(listStart + v * ratio);
    }
}
