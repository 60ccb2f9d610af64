/*
 * Holds five prebuilt Compose content lambdas for a record line screen: a back/cancel icon, a more
 * icon, a close icon, a delete icon and a delete text label. Each is created once through
 * ComposableLambdaKt.composableLambdaInstance with a fixed key and can be shared across
 * compositions. Callers reach them through the static fields or through the getters on INSTANCE.
 * Every body has the same shape: it skips when Compose reports nothing changed, and otherwise
 * emits one ComposeIcon or AppText, wrapped in optional tracing.
 */
package app.record.ui;

import kotlin.jvm.functions.Function2;

import app.ui.defaults.AppText;
import app.ui.defaults.AppTheme;
import app.ui.defaults.ComposeIcon;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerKt;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import kotlin.Unit;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

public final class RecordLineComposables {
    /**
     * Singleton receiver for the getters, which simply return the static fields.
     */
    public static final RecordLineComposables INSTANCE = new RecordLineComposables();

    /**
     * Shows the back arrow drawable with the platform cancel string as its content description,
     * tinted with the theme's primary icon color. It uses the same key 277881465 that
     * traceEventStart reports below.
     */
    public static Function2 cancelIconLambda = ComposableLambdaKt.composableLambdaInstance(277881465, false, new Function2<Composer, Integer, Unit>() {
        public final Unit invoke(Composer composer, Integer num) {
            int intValue = num.intValue();
            // Compose sets the low two bits of the changed value to 2 when this lambda may skip.
            // The body is skipped only then, and only while the composer is skipping. For example,
            // a value of 2 with skipping true jumps to the group end, while 0, or skipping false,
            // re-emits the icon.
            if ((intValue & 3) != 2 || !composer.getSkipping()) {
                // Trace events are recorded only while composition tracing is active, so normal
                // runs pay just this check.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(277881465, intValue, -1, "com.lanleno.compose.record.ComposableSingletons$RalvoRaLineComposeScreenKt.lambda$277881465.<anonymous> (RalvoRaLineComposeScreen.kt:196)");
                }
                // The tint is read from AppTheme through the composer, so it follows the current
                // theme instead of a fixed color.
                ComposeIcon.icon(PainterResources_androidKt.painterResource(R.drawable.icon_back_24dp, composer, 6), StringResources_androidKt.stringResource(android.R.string.cancel, composer, 6), null, AppTheme.INSTANCE.getColors(composer, AppTheme.stable).getPrimaryIconColor(), composer, 0, 4);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                // Skipping leaves the previously emitted icon in place without re-reading
                // resources or theme.
                composer.skipToGroupEnd();
            }
            // Returns Unit because the lambda is typed as a Function2 producing Unit; all output
            // goes through the composer.
            return Unit.INSTANCE;
        }
    });

    /**
     * Same structure as the cancel lambda, but shows the icon_more drawable with the common_more
     * description.
     */
    public static Function2 moreIconLambda = ComposableLambdaKt.composableLambdaInstance(868822003, false, new Function2<Composer, Integer, Unit>() {
        public final Unit invoke(Composer composer, Integer num) {
            int intValue = num.intValue();
            if ((intValue & 3) != 2 || !composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(868822003, intValue, -1, "com.lanleno.compose.record.ComposableSingletons$RalvoRaLineComposeScreenKt.lambda$868822003.<anonymous> (RalvoRaLineComposeScreen.kt:214)");
                }
                ComposeIcon.icon(PainterResources_androidKt.painterResource(R.drawable.icon_more, composer, 6), StringResources_androidKt.stringResource(R.string.common_more, composer, 6), null, AppTheme.INSTANCE.getColors(composer, AppTheme.stable).getPrimaryIconColor(), composer, 0, 4);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
    });

    /**
     * Text-only variant that renders the common_delete string through AppText instead of an icon,
     * passing null or zero for every other argument.
     */
    public static Function2 deleteTextLambda = ComposableLambdaKt.composableLambdaInstance(-646218547, false, new Function2<Composer, Integer, Unit>() {
        public final Unit invoke(Composer composer, Integer num) {
            int intValue = num.intValue();
            if ((intValue & 3) != 2 || !composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-646218547, intValue, -1, "com.lanleno.compose.record.ComposableSingletons$RalvoRaLineComposeScreenKt.lambda$-646218547.<anonymous> (RalvoRaLineComposeScreen.kt:222)");
                }
                AppText.text(StringResources_androidKt.stringResource(R.string.common_delete, composer, 6), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
    });

    /**
     * Shows the close drawable labelled with common_cancel; unlike the cancel and more lambdas, it
     * uses the secondary icon color.
     */
    public static Function2 closeIconLambda = ComposableLambdaKt.composableLambdaInstance(1211380519, false, new Function2<Composer, Integer, Unit>() {
        public final Unit invoke(Composer composer, Integer num) {
            int intValue = num.intValue();
            if ((intValue & 3) != 2 || !composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1211380519, intValue, -1, "com.lanleno.compose.record.ComposableSingletons$RalvoRaLineComposeScreenKt.lambda$1211380519.<anonymous> (RalvoRaLineComposeScreen.kt:244)");
                }
                ComposeIcon.icon(PainterResources_androidKt.painterResource(R.drawable.icon_close_24dp, composer, 6), StringResources_androidKt.stringResource(R.string.common_cancel, composer, 6), null, AppTheme.INSTANCE.getColors(composer, AppTheme.stable).getSecondaryIconColor(), composer, 0, 4);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
    });

    /**
     * Shows the ic_delete drawable with the common_delete description, also tinted with the
     * secondary icon color. It pairs with deleteTextLambda, which shows the same string as text.
     */
    public static Function2 deleteIconLambda = ComposableLambdaKt.composableLambdaInstance(1989099934, false, new Function2<Composer, Integer, Unit>() {
        public final Unit invoke(Composer composer, Integer num) {
            int intValue = num.intValue();
            if ((intValue & 3) != 2 || !composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1989099934, intValue, -1, "com.lanleno.compose.record.ComposableSingletons$RalvoRaLineComposeScreenKt.lambda$1989099934.<anonymous> (RalvoRaLineComposeScreen.kt:260)");
                }
                ComposeIcon.icon(PainterResources_androidKt.painterResource(R.drawable.ic_delete, composer, 6), StringResources_androidKt.stringResource(R.string.common_delete, composer, 6), null, AppTheme.INSTANCE.getColors(composer, AppTheme.stable).getSecondaryIconColor(), composer, 0, 4);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
    });

    /**
     * The getters return whatever the static fields currently hold; the fields are not final, so a
     * reassignment elsewhere would be seen here.
     */
    public final Function2 getCancelIconLambda() {
        return cancelIconLambda;
    }

    public final Function2 getMoreIconLambda() {
        return moreIconLambda;
    }

    public final Function2 getDeleteTextLambda() {
        return deleteTextLambda;
    }

    public final Function2 getCloseIconLambda() {
        return closeIconLambda;
    }

    public final Function2 getDeleteIconLambda() {
        return deleteIconLambda;
    }
}
