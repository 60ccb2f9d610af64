/*
 * Holds one app-wide composable lambda that draws the back-arrow icon, so screens can pass the
 * same instance to any slot that expects a composable.
 */
package app.mall.ui;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import moodtracker.selfcare.habittracker.mentalhealth.R;

public final class CoinMallSingletons {
    public static final CoinMallSingletons INSTANCE = new CoinMallSingletons();
    /**
     * Built once at class load with the same key that backIcon passes to the trace calls, and
     * stored as a raw Function2 that forwards to backIcon.
     */
    public static Function2 backIconContent = ComposableLambdaKt.composableLambdaInstance(1343345744, false,
            (Function2) (composer, changed) -> backIcon((Composer) composer, (Integer) changed));

    // Back arrow icon, described with the platform "cancel" string.
    public static final Unit backIcon(Composer composer, int changed) {
        // When the low two bits of changed equal 2 and the composer is skipping, nothing this
        // lambda reads has changed, so the drawing is skipped.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1343345744, changed, -1, "com.lanleno.compose.mall.ComposableSingletons$CoinMallComposeScreenKt.lambda$1343345744.<anonymous> (CoinMallComposeScreen.kt:149)");
            }
            // The tint is Color.Unspecified, so the drawable keeps its own colors.
            IconKt.Icon(PainterResources_androidKt.painterResource(R.drawable.icon_back_24dp, composer, 6),
                    StringResources_androidKt.stringResource(android.R.string.cancel, composer, 6), null,
                    Color.Companion.getUnspecified(), composer, 3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    public final Function2 getBackIconContent() {
        return backIconContent;
    }
}
