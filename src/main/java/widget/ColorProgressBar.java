/*
 * A ProgressBar whose only addition is setColor, which tints the indeterminate drawable with a
 * single-colour ColorStateList, so every state of the bar draws in that colour.
 */
package widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * An indeterminate progress bar drawn in one colour (the move bar's, from the theme colour).
 */
public class ColorProgressBar extends ProgressBar {
    public ColorProgressBar(Context context) {
        super(context);
    }

    public ColorProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColor(int color) {
        // setIndeterminateTintList needs API 21. Only the indeterminate drawable is tinted; the
        // progress drawable keeps its own look.
        setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}
