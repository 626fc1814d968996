/*
 * An ImageView that passes each drawable given to setImageDrawable to an optional callback, before
 * the superclass applies it.
 */
package app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import net.talrolor.DrawableCallback;

/**
 * An {@link ImageView} which calls the supplied {@link DrawableCallback}
 * instance when an {@link android.graphics.drawable.Drawable} is set.
 */
public class DrawableListenerImageView extends ImageView {
    /**
     * Null until set, and while null setImageDrawable behaves like the plain ImageView. Drawables
     * applied during construction, such as from XML, are never reported.
     */
    private DrawableCallback listener;

    public DrawableListenerImageView(Context context) {
        super(context);
    }

    public DrawableListenerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableListenerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override public void setImageDrawable(Drawable drawable) {
        // Runs before super.setImageDrawable, so the callback sees the new drawable while the old
        // one is still displayed. Null drawables are passed on too.
        if(listener != null)
            listener.onDrawableReady(drawable);

        super.setImageDrawable(drawable);
    }

    /**
     * Replaces any earlier listener; passing null stops the notifications.
     */
    public void setOnImageDrawableSetListener(DrawableCallback listener) {
        this.listener = listener;
    }
}
