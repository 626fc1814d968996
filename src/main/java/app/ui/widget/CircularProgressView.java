/*
 * Draws a circular progress ring with a percentage label in the middle. setPercent or setSegments
 * check their input, store it and call invalidate. onDraw then paints layers on a square whose
 * side is the smaller of the view's width and height, anchored at the top-left. The layers are a
 * track-colored disc, one filled wedge for the percent or a run of colored wedges for the
 * segments, an inner disc that hides the wedge centers so only a band shows, and finally the text.
 * The chaining setters only store values, which take effect at the next draw.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.deedy.file.manager.R;

import net.talrolor.ColorResolver;

public class CircularProgressView extends View {
    /**
     * Thickness of the visible band in pixels; onDraw draws the inner disc with radius minus this
     * value, so a larger width gives a thicker ring.
     */
    private int ringWidth = dipToPx(3); //Ring width
    private Rect textBounds = new Rect();
    private int width;
    private int height;
    private int radius;
    private String percentText = "0";
    /**
     * Interpreted as sp and converted to pixels on every draw through spToPx.
     */
    private float textSize = 10;//Font size,default 10
    @Deprecated
    float ratio = 0.15f;
    /**
     * Scales only the track disc's radius; the wedges always fill the full size square set in
     * arcBounds.
     */
    private float radiusScale = 1.0f;
    /**
     * Start of the first wedge in degrees; Android measures arcs clockwise from the 3 o'clock
     * position, so 270 is the top of the circle.
     */
    private int startAngle = 270;
    /**
     * Numeric strings, each a share of 100; null makes onDraw draw the single percent wedge
     * instead.
     */
    private String[] segments;//{"10","10","10","20"}; ，10+10+10+20=50
    private RectF arcBounds = new RectF();
    private Paint circlePaint = new Paint();
    private Paint arcPaint = new Paint();
    private int trackColor;
    private int innerColor;
    private int textColor;
    /**
     * Wedge colors; must hold at least one entry because onDraw reads colors[0] and uses the
     * length as a modulus.
     */
    private int[] colors;


    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackColor = ColorResolver.getColor(context, R.color.white);
        innerColor = ColorResolver.getColor(context, R.color.background_color);
        textColor = ColorResolver.getColor(context, R.color.color_main);
        colors = new int[]{ColorResolver.getColor(context, R.color.color_main)};

    }

    /**
     * Converts density-independent pixels to pixels and drops the fraction: 3 dp at density 2.75
     * gives 8.25, stored as 8.
     */
    public int dipToPx(float dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }

    /**
     * Setting width of annular
     */
    public CircularProgressView setRingWidth(int dip) {
        this.ringWidth = dipToPx(dip);
        return this;
    }

    /**
     * Setting Color Array
     */
    public CircularProgressView setColors(int[] colors) {
        this.colors = colors;
        return this;
    }

    /**
     * Setting Rings according to appropriate Ratios
     *
     * @param segments drawn proportionally differently active according to different percentages
     * @param percent  center text
     */
    public void setSegments(String[] segments, int percent) {
        // Percent outside 0 to 100 is rejected before any field changes, so a failed call leaves
        // the previous drawing in place.
        if (percent > 100) {
            throw new IllegalArgumentException("percent must less than 100!");
        }
        if (percent < 0) {
            throw new IllegalArgumentException("percent must more than 0!");
        }
        // Each entry is parsed with Float.valueOf, so a non-numeric string throws
        // NumberFormatException; {"10","20","30"} sums to 60 and passes, while a total above 100
        // throws.
        float sum = 0;
        for (int i = 0; i < segments.length; i++) {
            sum += Float.valueOf(segments[i]);
        }
        if (sum > 100) {
            throw new IllegalArgumentException("values's sum must less than 100!");
        }
        this.segments = segments;
        // A zero percent drops the segments, so onDraw falls back to the single wedge, which then
        // sweeps 0 degrees.
        if (percent == 0) {
            this.segments = null;
        }
        // The label is kept as text and parsed back to a number in onDraw when there are no
        // segments.
        this.percentText = "" + percent;
        invalidate();
    }

    public int spToPx(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    public CircularProgressView setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // size is the smaller side so the disc fits: for a 300 by 200 view, size is 200 and the
        // radius is 100 at the default scale.
        width = getWidth();
        int size = height = getHeight();
        if (height > width) {
            size = width;
        }
        radius = (int) ((size * radiusScale) / 2);
        //Drawing a basic circle for progress back ground
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(trackColor);
        canvas.drawCircle(size / 2, size / 2, radius, circlePaint);
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(colors[0]);
        arcBounds.set(0, 0, size, size);
        if (segments != null) {
            float currentAngle = startAngle;
            for (int i = 0; i < segments.length; i++) {
                // Colors repeat when there are fewer colors than segments. For example, "25"
                // becomes 90 degrees.
                float currentSweep = Float.parseFloat(segments[i]) * 3.6f;//3.6 is a ratio to represent 100% in a circle with 360°
                if (currentSweep < 1.5f) {
                    currentSweep = 1.5f;//border size on very small data
                }
                arcPaint.setColor(colors[i % colors.length]);
                canvas.drawArc(arcBounds, currentAngle, currentSweep, true, arcPaint);
                // The angle advances by the sweep and then by a fixed 5-degree gap, so segments
                // "10" and "20" start at 270 and 311 degrees (36 plus 5 after the first).
                currentAngle += currentSweep;
                // Only gaps between segments are painted in track color; after the last segment
                // the angle still advances but nothing is drawn.
                if (i < segments.length - 1) {// border for segments
                    arcPaint.setColor(trackColor);
                    canvas.drawArc(arcBounds, currentAngle, 5, true, arcPaint);
                }
                currentAngle += 5;
            }
        } else {
            // Without segments the wedge sweeps percent times 3.6 degrees from the start angle, in
            // the colors[0] paint set above.
            canvas.drawArc(arcBounds, startAngle, Float.parseFloat(percentText) * 3.6f, true, arcPaint);
        }
        //draw inner circle
        circlePaint.setColor(innerColor);
        // Painted after the wedges so it covers their centers and leaves a band ringWidth pixels
        // wide; with ringWidth 0 no ring shows.
        canvas.drawCircle(size / 2, size / 2, radius - ringWidth, circlePaint);
        String text = percentText + "%";
        //draw central text
        circlePaint.setColor(textColor);
        circlePaint.setTextSize(spToPx(textSize));
        circlePaint.getTextBounds(text, 0, text.length(), textBounds);
        int textWidth = textBounds.width();
        int textHeight = textBounds.height();
        // x centers the measured text width, and the baseline sits half the text height below the
        // center: size 200 and bounds 40 by 20 give x 80 and baseline 110.
        canvas.drawText(text, (size - textWidth) / 2, (textHeight + size) / 2, circlePaint);
        super.onDraw(canvas);
    }

    /**
     * Setting active bar according to the percentage passed in
     */
    public void setPercent(int percent) {
        if (percent > 100) {
            throw new IllegalArgumentException("percent must less than 100!");
        }
        if (percent < 0) {
            throw new IllegalArgumentException("percent must more than 0!");
        }
        // Clearing segments switches onDraw to single-wedge mode.
        this.segments = null;
        this.percentText = "" + percent;
        invalidate();
    }

    public CircularProgressView setTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    /**
     * Setting color of circle
     */
    public CircularProgressView setTrackColor(int color) {
        this.trackColor = color;
        return this;
    }
}
