/*
 * Starts one-off ObjectAnimators on a view property, with an optional listener and interpolator.
 * The SCALE pseudo-property is expanded into scaleX and scaleY holders that share the same values,
 * so the view scales uniformly. Any other name is passed to ObjectAnimator as a view property
 * name.
 */
package net.talrolor;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.view.View;

public final class AnimUtil {
    public static final String TRANSLATION_Y = "translationY";
    public static final String ALPHA = "alpha";
    public static final String ROTATION = "rotation";
    /** Scales X and Y together. */
    public static final String SCALE = "scale";

    private AnimUtil() {
    }

    public static void animate(View view, String property, Animator.AnimatorListener listener,
            TimeInterpolator interpolator, long duration, float... values) {
        // View has no single scale setter, so "scale" cannot go straight to ofFloat. It is split
        // into two holders inside one animator, which keeps both axes in step.
        ObjectAnimator animator = SCALE.equals(property)
                ? ObjectAnimator.ofPropertyValuesHolder(view,
                        PropertyValuesHolder.ofFloat("scaleX", values),
                        PropertyValuesHolder.ofFloat("scaleY", values))
                : ObjectAnimator.ofFloat(view, property, values);
        animator.setDuration(duration);
        if (listener != null) {
            animator.addListener(listener);
        }
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.start();
    }

    /** View properties are floats, so int values are animated as floats. */
    public static void animate(View view, String property, Animator.AnimatorListener listener,
            TimeInterpolator interpolator, long duration, int[] values) {
        // The values are copied one by one into a float array and sent through the float overload,
        // so SCALE and the null checks behave the same for int input.
        float[] floats = new float[values.length];
        for (int i = 0; i < values.length; i++) {
            floats[i] = values[i];
        }
        animate(view, property, listener, interpolator, duration, floats);
    }
}
