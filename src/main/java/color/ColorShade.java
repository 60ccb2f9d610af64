package color;

import android.graphics.Color;

/**
 * Shades of one base colour: adjust(percent) keeps hue, saturation and alpha and takes the given
 * percentage off the brightness, so a larger percentage gives a darker shade.
 */
public class ColorShade {
    private final int baseColor;

    public ColorShade(int baseColor) {
        this.baseColor = baseColor;
    }

    public int adjust(float percent) {
        float[] hsv = new float[3];
        Color.colorToHSV(baseColor, hsv);
        float factor = 1.0F - percent / 100.0F;
        hsv[2] = Math.max(0.0F, Math.min(1.0F, hsv[2] * factor));
        return Color.HSVToColor(Color.alpha(baseColor), hsv);
    }
}
