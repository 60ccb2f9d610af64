/*
 * Builds the ripple Indication inside composition and picks the tween specs for state-layer enter
 * and exit animations by interaction type. rememberRipple fills in omitted arguments from a bit
 * mask and keeps the color in updated state. It caches a RippleIndication in the composer and
 * rebuilds it only when bounded or radius changes. The enter and exit lookups fall back to a
 * shared 15 ms linear tween for any interaction they don't match.
 */
package ripple;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.TweenSpec;
import androidx.compose.foundation.Indication;
import androidx.compose.foundation.interaction.DragInteraction;
import androidx.compose.foundation.interaction.FocusInteraction;
import androidx.compose.foundation.interaction.HoverInteraction;
import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

public abstract class RippleAnimationSpecs {
    /**
     * Shared 15 ms linear tween, returned for hover enter, for focus on exit and for every
     * unmatched interaction.
     */
    public static final TweenSpec DefaultAnimationSpec = new TweenSpec(15, 0, EasingKt.getLinearEasing(), 2, null);
    
    public static final Indication rememberRipple(boolean bounded, float radius, long color, Composer composer, int changed, int defaultsChanged) {
        composer.startReplaceableGroup(1635163520);
        // Each set bit in defaultsChanged marks an omitted argument: 1 sets bounded to true, 2
        // makes radius unspecified and 4 makes color unspecified. For example, a mask of 6 keeps
        // the passed bounded value but resets radius and color.
        if ((defaultsChanged & 1) != 0) {
            bounded = true;
        }
        if ((defaultsChanged & 2) != 0) {
            radius = Dp.Companion.getUnspecified();
        }
        if ((defaultsChanged & 4) != 0) {
            color = Color.Companion.getUnspecified();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1635163520, changed, -1, "androidx.compose.material.ripple.rememberRipple (Ripple.kt:80)");
        }
        // The color lives in updated state rather than in the cache key, so the cached indication
        // reads the latest color without being rebuilt.
        State colorState = SnapshotStateKt.rememberUpdatedState(Color.boxImpl(color), composer, (changed >> 6) & 14);
        Boolean boundedValue = Boolean.valueOf(bounded);
        Dp radiusValue = Dp.boxImpl(radius);
        composer.startReplaceableGroup(511388516);
        // The non-short-circuit | makes both changed() calls run, so both inputs are compared and
        // recorded on every composition.
        boolean inputsChanged = composer.changed(boundedValue) | composer.changed(radiusValue);
        Object cached = composer.rememberedValue();
        // Rebuilds when an input changed or when nothing is stored yet, which is the Empty
        // sentinel on first composition.
        if (inputsChanged || cached == Composer.Companion.getEmpty()) {
            cached = new RippleIndication(bounded, radius, colorState, null);
            composer.updateRememberedValue(cached);
        }
        composer.endReplaceableGroup();
        RippleIndication ripple = (RippleIndication) cached;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Closes the outer group opened on entry; the inner caching group was already closed
        // above.
        composer.endReplaceableGroup();
        return ripple;
    }

    public static final AnimationSpec getEnterSpec(Interaction interaction) {
        return enterSpecFor(interaction);
    }

    public static final AnimationSpec getExitSpec(Interaction interaction) {
        return exitSpecFor(interaction);
    }

    /**
     * Focus and drag start enter over 45 ms, while hover enter and everything else use the 15 ms
     * default.
     */
    public static final AnimationSpec enterSpecFor(Interaction interaction) {
        if (interaction instanceof HoverInteraction.Enter) {
            return DefaultAnimationSpec;
        }
        if (interaction instanceof FocusInteraction.Focus) {
            return new TweenSpec(45, 0, EasingKt.getLinearEasing(), 2, null);
        }
        if (interaction instanceof DragInteraction.Start) {
            return new TweenSpec(45, 0, EasingKt.getLinearEasing(), 2, null);
        }
        return DefaultAnimationSpec;
    }

    /**
     * Only drag start gets the longer 150 ms exit; every other interaction, focus included, exits
     * with the 15 ms default.
     */
    public static final AnimationSpec exitSpecFor(Interaction interaction) {
        if (interaction instanceof HoverInteraction.Enter) {
            return DefaultAnimationSpec;
        }
        if (interaction instanceof FocusInteraction.Focus) {
            return DefaultAnimationSpec;
        }
        if (interaction instanceof DragInteraction.Start) {
            return new TweenSpec(150, 0, EasingKt.getLinearEasing(), 2, null);
        }
        return DefaultAnimationSpec;
    }
}
