/*
 * Contract for supplying ripple color and alpha during composition, with shared defaults reached
 * as Companion that derive both from a content color and whether the theme is light.
 */
package ripple;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

public interface RippleTheme {
    Defaults Companion = Defaults.INSTANCE;

    final class Defaults {
        public static final Defaults INSTANCE = new Defaults();

        public final long rippleColorFor(long c, boolean lightTheme) {
            float h = ColorKt.luminance(c);
            // White replaces the color only for dark content (luminance under 0.5) on a dark
            // theme; black on dark gives white, and black on light stays black.
            return !lightTheme && h < 0.5 ? Color.Companion.getWhite() : c;
        }

        public final RippleAlpha rippleAlphaFor(long c, boolean lightTheme) {
            // A light theme picks high-contrast alpha for bright content (luminance above 0.5) and
            // low-contrast alpha otherwise, while a dark theme ignores the color.
            if (lightTheme) {
                if (ColorKt.luminance(c) > 0.5d) {
                    return RippleAlphaDefaults.getLightThemeHighContrast();
                }
                return RippleAlphaDefaults.getLightThemeLowContrast();
            }
            return RippleAlphaDefaults.getDarkTheme();
        }
    }

    long defaultColor(Composer composer, int changed);

    RippleAlpha rippleAlpha(Composer composer, int changed);


}
