/*
 * Distance and linear interpolation helpers on PointF, with moveTowards built on both.
 */
package app.intent;

import android.graphics.PointF;

public abstract class PointUtils {

    public static double distance(PointF p1, PointF p2) {
        float x = p2.x - p1.x;
        float y = p2.y - p1.y;
        return Math.sqrt(x*x + y*y);
    }

    public static void lerp(PointF p1, PointF p2, float amount, PointF output) {
        output.set(p1.x + (p2.x - p1.x)*amount, p1.y + (p2.y - p1.y)*amount);
    }

    // Places output on the segment p1-p2 at the given distance before p2
    public static void moveTowards(PointF p1, PointF p2, float dist, PointF output) {
        // Turns the distance into a fraction from p1: p1 (0,0), p2 (10,0) and dist 2 give amount
        // 0.8 and output (8,0). Coincident points make the fraction non-finite, and the output
        // becomes NaN.
        float amount = 1 - (float) (dist / PointUtils.distance(p1, p2));
        lerp(p1, p2, amount, output);
    }
}
