/*
 * Provides a fixed ripple theme that ignores the surrounding theme, since both color and alpha
 * come from black treated as a light theme. Each method wraps its work in a replaceable composer
 * group and, while tracing is active, in a trace section.
 */
package ripple;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

public final class DebugRippleTheme implements RippleTheme {
    public static final DebugRippleTheme INSTANCE = new DebugRippleTheme();

    @Override
    public long defaultColor(Composer composer, int changed) {
        composer.startReplaceableGroup(2042140174);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2042140174, changed, -1, "androidx.compose.material.ripple.DebugRippleTheme.defaultColor (RippleTheme.kt:214)");
        }
        // With lightTheme set to true, rippleColorFor returns its input unchanged, so this is
        // always black.
        long rippleColorFor = RippleTheme.Companion.rippleColorFor(Color.Companion.getBlack(), true);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // This must pair with the start call above whether or not tracing ran, or the composer's
        // group nesting becomes unbalanced.
        composer.endReplaceableGroup();
        return rippleColorFor;
    }

    @Override
    public RippleAlpha rippleAlpha(Composer composer, int changed) {
        composer.startReplaceableGroup(-1629816343);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1629816343, changed, -1, "androidx.compose.material.ripple.DebugRippleTheme.rippleAlpha (RippleTheme.kt:217)");
        }
        // Black's luminance is 0, which is not above 0.5, so this yields the light-theme
        // low-contrast alpha.
        RippleAlpha rippleAlphaFor = RippleTheme.Companion.rippleAlphaFor(Color.Companion.getBlack(), true);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return rippleAlphaFor;
    }
}
