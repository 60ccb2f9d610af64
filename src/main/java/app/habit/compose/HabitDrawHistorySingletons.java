/*
 * Builds six composable lambdas once, in static initializers: delete, more, moreIconDark and close
 * icons, plus delete and edit labels. Each Function2 casts its arguments and forwards them to a
 * static content method, and getters on INSTANCE return the shared fields. Unlike
 * HabitDiaryHistorySingletons, every icon here passes a null second argument. Each icon's third
 * argument is built by f_2.p from Alignments.a_6 and Dimension.g. Two icons, close and
 * moreIconDark, take a fixed ColorConvertersKt.d constant with 3504; delete and more take the
 * theme accessor o() with 432.
 */
package app.habit.compose;

import androidx.compose.foundation.layout.f_2;

import app.ui.defaults.AppTheme;
import app.ui.defaults.ComposeIcon;
import app.ui.defaults.AppText;

import d1.ColorConvertersKt;

import df.Function2;

import l0.Composer;

import l0.ComposeRuntimeKt;

import l2.Dimension;

import t0.ComposableLambdaKt;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import qe.Unit;

import w1.PainterResources;
import w1.StringResources;

import x0.Alignments;

public final class HabitDrawHistorySingletons {
    /**
     * Shared instance for the getters; there are no instance fields, so all callers see the same
     * lambdas.
     */
    public static final HabitDrawHistorySingletons INSTANCE = new HabitDrawHistorySingletons();
    /**
     * Fields initialize in declaration order, which differs from the content methods' order, but
     * no field reads another, so reordering them is harmless. Key -623727083 repeats in
     * deleteIconContent's S call.
     */
    public static Function2 deleteIcon = ComposableLambdaKt.c(-623727083, false, new Function2() {
        public final Object invoke(Object obj, Object obj2) {
            Unit result;
            result = HabitDrawHistorySingletons.deleteIconContent((Composer) obj, ((Integer) obj2).intValue());
            return result;
        }
    });
    /**
     * Key 67208676 pairs with moreIconContent's S call.
     */
    public static Function2 moreIcon = ComposableLambdaKt.c(67208676, false, new Function2() {
        public final Object invoke(Object obj, Object obj2) {
            Unit result;
            result = HabitDrawHistorySingletons.moreIconContent((Composer) obj, ((Integer) obj2).intValue());
            return result;
        }
    });
    /**
     * Key -992717878 pairs with deleteTextContent's S call.
     */
    public static Function2 deleteText = ComposableLambdaKt.c(-992717878, false, new Function2() {
        public final Object invoke(Object obj, Object obj2) {
            Unit result;
            result = HabitDrawHistorySingletons.deleteTextContent((Composer) obj, ((Integer) obj2).intValue());
            return result;
        }
    });
    /**
     * Key 906122684 pairs with closeIconContent's S call.
     */
    public static Function2 closeIcon = ComposableLambdaKt.c(906122684, false, new Function2() {
        public final Object invoke(Object obj, Object obj2) {
            Unit result;
            result = HabitDrawHistorySingletons.closeIconContent((Composer) obj, ((Integer) obj2).intValue());
            return result;
        }
    });
    /**
     * Key -291341310 pairs with moreIconDarkContent's S call.
     */
    public static Function2 moreIconDark = ComposableLambdaKt.c(-291341310, false, new Function2() {
        public final Object invoke(Object obj, Object obj2) {
            Unit result;
            result = HabitDrawHistorySingletons.moreIconDarkContent((Composer) obj, ((Integer) obj2).intValue());
            return result;
        }
    });
    /**
     * Key 916782824 pairs with editTextContent's S call.
     */
    public static Function2 editText = ComposableLambdaKt.c(916782824, false, new Function2() {
        public final Object invoke(Object obj, Object obj2) {
            Unit result;
            result = HabitDrawHistorySingletons.editTextContent((Composer) obj, ((Integer) obj2).intValue());
            return result;
        }
    });

    /**
     * Getters return the non-final static fields directly, so a reassignment is visible to later
     * callers.
     */
    public final Function2 getMoreIconDark() {
        return moreIconDark;
    }

    public final Function2 getDeleteIcon() {
        return deleteIcon;
    }

    public final Function2 getDeleteText() {
        return deleteText;
    }

    public final Function2 getMoreIcon() {
        return moreIcon;
    }

    public final Function2 getCloseIcon() {
        return closeIcon;
    }

    public final Function2 getEditText() {
        return editText;
    }

    /**
     * Early-exit example: i = 2 gives 2 & 3 = 2, so a true composer.i() leads to composer.I() and
     * Unit.a with no icon call. i = 1 gives 1 and always reaches the icon call.
     */
    public static final Unit closeIconContent(Composer composer, int i) {
        // Nothing changed and the composer may skip this group.
        if ((i & 3) == 2 && composer.i()) {
            composer.I();
            return Unit.a;
        }
        // S receives key 906122684 and i only when G() is true; R below sits behind the same
        // guard.
        if (ComposeRuntimeKt.G()) {
            ComposeRuntimeKt.S(906122684, i, -1, "com.lanleno.compose.habit.ComposableSingletons$HabitDrawHistoryComposeScreenKt.lambda$906122684.<anonymous> (HabitDrawHistoryComposeScreen.kt:597)");
        }
        // Same arguments as the close icon in HabitShareSingletons: icon_close_24dp, a null second
        // argument, a fixed color constant and 3504. It passes Dimension.g(28), where the other
        // icons here pass 26.
        ComposeIcon.a(PainterResources.d(R.drawable.icon_close_24dp, composer, 6), null, f_2.p(Alignments.a_6, Dimension.g(28)), ColorConvertersKt.d(4281545523L), composer, 3504, 0);
        if (ComposeRuntimeKt.G()) {
            ComposeRuntimeKt.R();
        }
        return Unit.a;
    }

    /**
     * Edit label; the same AppText.b call as deleteTextContent except for the common_edit string.
     */
    public static final Unit editTextContent(Composer composer, int i) {
        if ((i & 3) == 2 && composer.i()) {
            composer.I();
            return Unit.a;
        }
        if (ComposeRuntimeKt.G()) {
            ComposeRuntimeKt.S(916782824, i, -1, "com.lanleno.compose.habit.ComposableSingletons$HabitDrawHistoryComposeScreenKt.lambda$916782824.<anonymous> (HabitDrawHistoryComposeScreen.kt:616)");
        }
        AppText.b(StringResources.a(R.string.common_edit, composer, 6), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        if (ComposeRuntimeKt.G()) {
            ComposeRuntimeKt.R();
        }
        return Unit.a;
    }

    /**
     * Delete label whose call matches HabitDiaryHistorySingletons.deleteTextContent argument for
     * argument.
     */
    public static final Unit deleteTextContent(Composer composer, int i) {
        if ((i & 3) == 2 && composer.i()) {
            composer.I();
            return Unit.a;
        }
        if (ComposeRuntimeKt.G()) {
            ComposeRuntimeKt.S(-992717878, i, -1, "com.lanleno.compose.habit.ComposableSingletons$HabitDrawHistoryComposeScreenKt.lambda$-992717878.<anonymous> (HabitDrawHistoryComposeScreen.kt:325)");
        }
        AppText.b(StringResources.a(R.string.common_delete, composer, 6), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        if (ComposeRuntimeKt.G()) {
            ComposeRuntimeKt.R();
        }
        return Unit.a;
    }

    /**
     * Same drawable and Dimension.g(26) as moreIconContent. Here, though, the color is a fixed
     * ColorConvertersKt.d constant with 3504, where moreIconContent uses the theme accessor o()
     * with 432.
     */
    public static final Unit moreIconDarkContent(Composer composer, int i) {
        if ((i & 3) == 2 && composer.i()) {
            composer.I();
            return Unit.a;
        }
        if (ComposeRuntimeKt.G()) {
            ComposeRuntimeKt.S(-291341310, i, -1, "com.lanleno.compose.habit.ComposableSingletons$HabitDrawHistoryComposeScreenKt.lambda$-291341310.<anonymous> (HabitDrawHistoryComposeScreen.kt:607)");
        }
        ComposeIcon.a(PainterResources.d(R.drawable.icon_more, composer, 6), null, f_2.p(Alignments.a_6, Dimension.g(26)), ColorConvertersKt.d(4281545523L), composer, 3504, 0);
        if (ComposeRuntimeKt.G()) {
            ComposeRuntimeKt.R();
        }
        return Unit.a;
    }

    /**
     * Delete icon with a null second argument, unlike the diary holder, which passes
     * common_delete.
     */
    public static final Unit deleteIconContent(Composer composer, int i) {
        if ((i & 3) == 2 && composer.i()) {
            composer.I();
            return Unit.a;
        }
        if (ComposeRuntimeKt.G()) {
            ComposeRuntimeKt.S(-623727083, i, -1, "com.lanleno.compose.habit.ComposableSingletons$HabitDrawHistoryComposeScreenKt.lambda$-623727083.<anonymous> (HabitDrawHistoryComposeScreen.kt:303)");
        }
        // The color comes from AppTheme.a.a(composer, AppTheme.b).o(), read on each run of this
        // method rather than fixed.
        ComposeIcon.a(PainterResources.d(R.drawable.ic_delete, composer, 6), null, f_2.p(Alignments.a_6, Dimension.g(26)), AppTheme.a.a(composer, AppTheme.b).o(), composer, 432, 0);
        if (ComposeRuntimeKt.G()) {
            ComposeRuntimeKt.R();
        }
        return Unit.a;
    }

    /**
     * Same call as deleteIconContent, with R.drawable.icon_more swapped in.
     */
    public static final Unit moreIconContent(Composer composer, int i) {
        if ((i & 3) == 2 && composer.i()) {
            composer.I();
            return Unit.a;
        }
        if (ComposeRuntimeKt.G()) {
            ComposeRuntimeKt.S(67208676, i, -1, "com.lanleno.compose.habit.ComposableSingletons$HabitDrawHistoryComposeScreenKt.lambda$67208676.<anonymous> (HabitDrawHistoryComposeScreen.kt:313)");
        }
        ComposeIcon.a(PainterResources.d(R.drawable.icon_more, composer, 6), null, f_2.p(Alignments.a_6, Dimension.g(26)), AppTheme.a.a(composer, AppTheme.b).o(), composer, 432, 0);
        if (ComposeRuntimeKt.G()) {
            ComposeRuntimeKt.R();
        }
        return Unit.a;
    }
}
