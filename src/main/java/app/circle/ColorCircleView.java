/*
 * Draws a filled, anti-aliased circle centered in the view, with a diameter equal to the smaller
 * of its width and height. The fill color starts as gray and may be replaced by an XML attribute
 * read in init. Later, setColor or setBackgroundColor can change it; both write the shared Paint
 * and request a redraw.
 */
package app.circle;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import net.talrolor.StyleableIds;

/**
 * A simple view which shows a circle with a color set as background.
 */
public class ColorCircleView extends View {
    /**
     * Center and radius stay zero until the first onSizeChanged, so a draw before layout paints a
     * circle of radius 0. The color stays gray when no attribute supplies one.
     */
    private int centerX, centerY, radius, color = Color.GRAY;
    private Paint paint;

    public ColorCircleView(Context context) {
        super(context);
        init(context, null);
    }

    public ColorCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ColorCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);

        int color = this.color;
        if(attrs != null) {
            TypedArray arr = context.obtainStyledAttributes(attrs, StyleableIds.statusIds);
            // Index 2 of the styleable array is read as the color, falling back to the current
            // field value when the attribute is absent. The array is recycled straight after.
            color = arr.getColor(2, color);
            arr.recycle();
        }
        setColor(color);
    }

    @Override protected void onDraw(Canvas canvas) {
        canvas.drawCircle(centerX, centerY, radius, paint);
        super.onDraw(canvas);
    }

    @Override protected void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        // For a 200x120 view the center is (100, 60) and the radius is min(200, 120) / 2 = 60, so
        // the circle touches the top and bottom edges. Integer division drops half pixels on odd
        // sizes.
        centerX = w / 2;
        centerY = h / 2;
        radius = Math.min(w, h) / 2;
    }

    /**
     * Super is not called, so the view's own background is left unchanged and the color fills only
     * the circle.
     */
    @Override public void setBackgroundColor(int color) {
        setColor(color);
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
        invalidate();
    }
}
