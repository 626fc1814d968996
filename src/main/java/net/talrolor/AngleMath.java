/*
 * Stateless helpers for the circular pager: ring arithmetic over page indices and plane geometry
 * around a pivot point.
 */
package net.talrolor;

import android.graphics.PointF;

/**
 * Page indices on a ring and angles around the panel's pivot, in degrees growing clockwise on
 * screen like View rotation.
 */
public final class AngleMath {
    private AngleMath() {
    }

    public static int nextIndex(int page, int count) {
        return (page + 1) % count;
    }

    public static int previousIndex(int page, int count) {
        // Adding count before the modulo keeps the result non-negative: page 0 of 5 gives (0 - 1 +
        // 5) % 5 = 4. Both index helpers throw ArithmeticException when count is 0.
        return (page - 1 + count) % count;
    }

    /** Puts angle into the half-open range from 0 to circle; circle may be negative. */
    public static float wrap(float angle, float circle) {
        float r = angle % circle;
        // Java's % keeps the dividend's sign, so wrap(-30, 360) first gives -30, which is opposite
        // in sign to 360, and adding 360 turns it into 330.
        if (r != 0 && Math.signum(r) != Math.signum(circle)) {
            r += circle;
        }
        return r;
    }

    /** Shifts v by the distance of a and b until it lies between them. */
    public static float wrapBetween(float v, float a, float b) {
        float lo = Math.min(a, b);
        float hi = Math.max(a, b);
        float span = hi - lo;
        if (span == 0) {
            return lo;
        }
        // Each pass moves v by one span, so with a = 0 and b = 360, v = 370 becomes 10 after one
        // subtraction. A value far outside the range takes many passes.
        while (v < lo) {
            v += span;
        }
        while (v > hi) {
            v -= span;
        }
        return v;
    }

    public static float distance(PointF a, PointF b) {
        return (float) Math.hypot(a.x - b.x, a.y - b.y);
    }

    public static float angle(PointF pivot, PointF p) {
        return (float) Math.toDegrees(Math.atan2(p.y - pivot.y, p.x - pivot.x));
    }

    public static boolean isWithinSlop(PointF a, PointF b, int slop) {
        return distance(a, b) < slop;
    }
}
