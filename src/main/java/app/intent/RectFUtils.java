/*
 * Grows a RectF outward in place by one offset or a per-axis offset, returning the same object so
 * calls can be chained.
 */
package app.intent;

import android.graphics.RectF;

public abstract class RectFUtils {
    /**
     * With offset 2, (0,0,10,10) becomes (-2,-2,12,12); a negative offset shrinks it.
     */
    public static RectF expand(RectF fRect, float offset) {
        fRect.top -= offset;
        fRect.bottom += offset;
        fRect.left -= offset;
        fRect.right += offset;
        return fRect;
    }

    public static RectF expandXY(RectF fRect, float offsetX, float offsetY) {
        fRect.top -= offsetY;
        fRect.bottom += offsetY;
        fRect.left -= offsetX;
        fRect.right += offsetX;
        return fRect;
    }
}
