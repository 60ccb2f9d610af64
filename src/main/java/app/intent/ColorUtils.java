/*
 * Static helpers on packed ARGB integers: scaling the alpha channel, clamping, formatting as a
 * hash-prefixed hex string, and blending one colour over another.
 */
package app.intent;

import android.graphics.Color;

public abstract class ColorUtils {

    public static int withAlphaPercent(final int color, final int percent) {
        // Converts a percentage to a factor, so 50 becomes 0.5; values over 100 raise alpha, and
        // the clamp caps it at 255.
        return withAlphaFactor(color, (float) percent / 100f);
    }

    public static int withAlphaFactor(final int color, final float factor) {
        int newAlpha = color;
        // A factor of exactly 1 returns the colour untouched, skipping the rounding.
        if (Float.compare(factor, 1f) != 0) {
            // Adding 0.5 rounds to nearest: alpha 200 with factor 0.5 gives 100.5, truncated to
            // 100.
            newAlpha = (int) ((((float) Color.alpha(color)) * factor) + 0.5f);
            // Clamp alpha value between 0-255 (8 bit)
            newAlpha = clamp(newAlpha, 0, 255);

            // Set the alpha value
            newAlpha = ((newAlpha << 24) | (0x00ffffff & color));
        }
        return newAlpha;
    }

    // Clamping helper function
    public static int clamp(final int dim, final int lo, final int hi) {
        int result;
        if (dim < lo) result = lo;
        else result = Math.min(dim, hi);
        return result;
    }

    public static String toHexString(final int color) {
        // %08x zero-pads to eight hex digits with alpha first, so opaque red gives "#ffff0000".
        String hexStr = String.format("%08x", color);
        if (hexStr.length() == 7) hexStr = "0" + hexStr;
        else if (hexStr.length() == 6) hexStr = "00" + hexStr;
        return "#" + hexStr;
    }

    // Blends drawColor over bgColor using drawColor's alpha; the result is opaque
    public static int blendColors(int bgColor, int drawColor) {
        // Each channel is a linear mix weighted by drawColor's alpha: 0x80FFFFFF over black gives
        // 128/255 ≈ 0.502 and a channel of (int)(255 × 0.502) = 128.
        final float blendAlpha = Color.alpha(drawColor) / 255f;
        float blendAlphaInverse = 1 - blendAlpha;
        int r = (int) (((bgColor >> 16) & 0xff) * blendAlphaInverse
                + ((drawColor >> 16) & 0xff) * blendAlpha);
        int g = (int) (((bgColor >> 8) & 0xff) * blendAlphaInverse
                + ((drawColor >> 8) & 0xff) * blendAlpha);
        int b = (int) ((bgColor & 0xff) * blendAlphaInverse
                + (drawColor & 0xff) * blendAlpha);
        return b | (0xff << 24 | r << 16 | g << 8);
    }
}
