/*
 * A single-method callback that hands a Drawable to whoever implements it.
 */
package net.talrolor;

import android.graphics.drawable.Drawable;

public interface DrawableCallback{
    void onDrawableReady(Drawable dr);
}
