/*
 * Builds five composable lambdas once, in static initializers: back and more icons, a delete
 * label, and close and delete icons. Each lambda comes from ComposableLambdaKt.c with an integer
 * key and a Function2. That Function2 casts its arguments to Composer and Integer and forwards
 * them to a matching static content method. Getters on INSTANCE return the shared static fields.
 * Every content method runs in the same order: an early-exit check on the int flags, a G()-guarded
 * S call, one icon or text call, then a G()-guarded R call.
 */
package app.habit.compose;

import app.ui.defaults.AppTheme;
import app.ui.defaults.ComposeIcon;
import app.ui.defaults.AppText;

import df.Function2;

import l0.Composer;

import l0.ComposeRuntimeKt;

import t0.ComposableLambdaKt;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import qe.Unit;

import w1.PainterResources;
import w1.StringResources;

public final class HabitDiaryHistorySingletons {
    /**
     * Shared instance for reaching the getters; the class has no instance fields, so every caller
     * sees the same static lambdas.
     */
    public static final HabitDiaryHistorySingletons INSTANCE = new HabitDiaryHistorySingletons();
    /**
     * The key -9036636 given to c is repeated in backIconContent's S call, so change both
     * together. The second argument is unboxed with intValue(), so a null Integer would throw
     * NullPointerException.
     */
    public static Function2 backIcon = ComposableLambdaKt.c(-9036636, false, new Function2() {
        public final Object invoke(Object obj, Object obj2) {
            Unit result;
            result = HabitDiaryHistorySingletons.backIconContent((Composer) obj, ((Integer) obj2).intValue());
            return result;
        }
    });
    /**
     * Key 1927350762 is repeated in moreIconContent's S call.
     */
    public static Function2 moreIcon = ComposableLambdaKt.c(1927350762, false, new Function2() {
        public final Object invoke(Object obj, Object obj2) {
            Unit result;
            result = HabitDiaryHistorySingletons.moreIconContent((Composer) obj, ((Integer) obj2).intValue());
            return result;
        }
    });
    /**
     * Key -1696046128 pairs with deleteTextContent's S call.
     */
    public static Function2 deleteText = ComposableLambdaKt.c(-1696046128, false, new Function2() {
        public final Object invoke(Object obj, Object obj2) {
            Unit result;
            result = HabitDiaryHistorySingletons.deleteTextContent((Composer) obj, ((Integer) obj2).intValue());
            return result;
        }
    });
    /**
     * Key -975098775 pairs with closeIconContent's S call.
     */
    public static Function2 closeIcon = ComposableLambdaKt.c(-975098775, false, new Function2() {
        public final Object invoke(Object obj, Object obj2) {
            Unit result;
            result = HabitDiaryHistorySingletons.closeIconContent((Composer) obj, ((Integer) obj2).intValue());
            return result;
        }
    });
    /**
     * Key -1304476256 pairs with deleteIconContent's S call.
     */
    public static Function2 deleteIcon = ComposableLambdaKt.c(-1304476256, false, new Function2() {
        public final Object invoke(Object obj, Object obj2) {
            Unit result;
            result = HabitDiaryHistorySingletons.deleteIconContent((Composer) obj, ((Integer) obj2).intValue());
            return result;
        }
    });

    /**
     * Each getter returns the static field itself, and the fields are not final, so any
     * reassignment is seen by later callers.
     */
    public final Function2 getDeleteIcon() {
        return deleteIcon;
    }

    public final Function2 getDeleteText() {
        return deleteText;
    }

    public final Function2 getBackIcon() {
        return backIcon;
    }

    public final Function2 getCloseIcon() {
        return closeIcon;
    }

    public final Function2 getMoreIcon() {
        return moreIcon;
    }

    /**
     * Worked case for the early exit: i = 6 gives 6 & 3 = 2, so if composer.i() is true the method
     * calls composer.I() and returns Unit.a without the icon call. i = 3 or i = 0 gives 3 or 0 and
     * always reaches the icon call.
     */
    public static final Unit backIconContent(Composer composer, int i) {
        // Nothing changed and the composer may skip this group.
        if ((i & 3) == 2 && composer.i()) {
            composer.I();
            return Unit.a;
        }
        // S gets the same key as the backIcon field plus the incoming i, and runs only when G() is
        // true.
        if (ComposeRuntimeKt.G()) {
            ComposeRuntimeKt.S(-9036636, i, -1, "com.lanleno.compose.habit.ComposableSingletons$HabitDiaryHistoryComposeScreenKt.lambda$-9036636.<anonymous> (HabitDiaryHistoryComposeScreen.kt:203)");
        }
        // The icon call gets R.drawable.icon_back_24dp, the platform android.R.string.cancel
        // rather than the app's common_cancel, a null third argument and the theme color from
        // accessor r().
        ComposeIcon.a(PainterResources.d(R.drawable.icon_back_24dp, composer, 6), StringResources.a(android.R.string.cancel, composer, 6), null, AppTheme.a.a(composer, AppTheme.b).r(), composer, 0, 4);
        // R sits behind the same G() check as S; keep the two guards identical when editing so the
        // calls stay paired.
        if (ComposeRuntimeKt.G()) {
            ComposeRuntimeKt.R();
        }
        return Unit.a;
    }

    /**
     * Same order as backIconContent, but with R.drawable.icon_more, the app's common_more string
     * and the r() theme color.
     */
    public static final Unit moreIconContent(Composer composer, int i) {
        if ((i & 3) == 2 && composer.i()) {
            composer.I();
            return Unit.a;
        }
        if (ComposeRuntimeKt.G()) {
            ComposeRuntimeKt.S(1927350762, i, -1, "com.lanleno.compose.habit.ComposableSingletons$HabitDiaryHistoryComposeScreenKt.lambda$1927350762.<anonymous> (HabitDiaryHistoryComposeScreen.kt:226)");
        }
        ComposeIcon.a(PainterResources.d(R.drawable.icon_more, composer, 6), StringResources.a(R.string.common_more, composer, 6), null, AppTheme.a.a(composer, AppTheme.b).r(), composer, 0, 4);
        if (ComposeRuntimeKt.G()) {
            ComposeRuntimeKt.R();
        }
        return Unit.a;
    }

    /**
     * Text variant of the pattern: only the common_delete string and the composer vary. Every
     * other AppText.b argument is null, zero or false, apart from the trailing 131070.
     */
    public static final Unit deleteTextContent(Composer composer, int i) {
        if ((i & 3) == 2 && composer.i()) {
            composer.I();
            return Unit.a;
        }
        if (ComposeRuntimeKt.G()) {
            ComposeRuntimeKt.S(-1696046128, i, -1, "com.lanleno.compose.habit.ComposableSingletons$HabitDiaryHistoryComposeScreenKt.lambda$-1696046128.<anonymous> (HabitDiaryHistoryComposeScreen.kt:237)");
        }
        AppText.b(StringResources.a(R.string.common_delete, composer, 6), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        if (ComposeRuntimeKt.G()) {
            ComposeRuntimeKt.R();
        }
        return Unit.a;
    }

    /**
     * Takes R.drawable.icon_close_24dp with the app's common_cancel string and the theme accessor
     * o(), while backIconContent uses r().
     */
    public static final Unit closeIconContent(Composer composer, int i) {
        if ((i & 3) == 2 && composer.i()) {
            composer.I();
            return Unit.a;
        }
        if (ComposeRuntimeKt.G()) {
            ComposeRuntimeKt.S(-975098775, i, -1, "com.lanleno.compose.habit.ComposableSingletons$HabitDiaryHistoryComposeScreenKt.lambda$-975098775.<anonymous> (HabitDiaryHistoryComposeScreen.kt:262)");
        }
        ComposeIcon.a(PainterResources.d(R.drawable.icon_close_24dp, composer, 6), StringResources.a(R.string.common_cancel, composer, 6), null, AppTheme.a.a(composer, AppTheme.b).o(), composer, 0, 4);
        if (ComposeRuntimeKt.G()) {
            ComposeRuntimeKt.R();
        }
        return Unit.a;
    }

    /**
     * Pairs R.drawable.ic_delete with common_delete, the same string deleteTextContent shows, and
     * takes its color from o() like closeIconContent.
     */
    public static final Unit deleteIconContent(Composer composer, int i) {
        if ((i & 3) == 2 && composer.i()) {
            composer.I();
            return Unit.a;
        }
        if (ComposeRuntimeKt.G()) {
            ComposeRuntimeKt.S(-1304476256, i, -1, "com.lanleno.compose.habit.ComposableSingletons$HabitDiaryHistoryComposeScreenKt.lambda$-1304476256.<anonymous> (HabitDiaryHistoryComposeScreen.kt:278)");
        }
        ComposeIcon.a(PainterResources.d(R.drawable.ic_delete, composer, 6), StringResources.a(R.string.common_delete, composer, 6), null, AppTheme.a.a(composer, AppTheme.b).o(), composer, 0, 4);
        if (ComposeRuntimeKt.G()) {
            ComposeRuntimeKt.R();
        }
        return Unit.a;
    }
}
