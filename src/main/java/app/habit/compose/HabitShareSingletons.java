/*
 * Builds one composable lambda once, in a static initializer, and exposes it through getCloseIcon
 * on INSTANCE. The lambda forwards its cast Composer and Integer arguments to closeIconContent.
 * After the early-exit check, that method makes one icon call between G()-guarded S and R calls.
 */
package app.habit.compose;

import androidx.compose.foundation.layout.f_2;

import app.ui.defaults.ComposeIcon;

import d1.ColorConvertersKt;

import df.Function2;

import l0.Composer;

import l0.ComposeRuntimeKt;

import l2.Dimension;

import t0.ComposableLambdaKt;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import qe.Unit;

import w1.PainterResources;

import x0.Alignments;

public final class HabitShareSingletons {
    public static final HabitShareSingletons INSTANCE = new HabitShareSingletons();
    /**
     * Key 1834414881 repeats in closeIconContent's S call; change both together.
     */
    public static Function2 closeIcon = ComposableLambdaKt.c(1834414881, false, new Function2() {
        public final Object invoke(Object obj, Object obj2) {
            Unit result;
            result = HabitShareSingletons.closeIconContent((Composer) obj, ((Integer) obj2).intValue());
            return result;
        }
    });

    public final Function2 getCloseIcon() {
        return closeIcon;
    }

    public static final Unit closeIconContent(Composer composer, int i) {
        // Nothing changed and the composer may skip this group.
        if ((i & 3) == 2 && composer.i()) {
            composer.I();
            return Unit.a;
        }
        if (ComposeRuntimeKt.G()) {
            ComposeRuntimeKt.S(1834414881, i, -1, "com.lanleno.compose.habit.ComposableSingletons$HabitShareComposeScreenKt.lambda$1834414881.<anonymous> (HabitShareComposeScreen.kt:180)");
        }
        // Identical to the close icon call in HabitDrawHistorySingletons, including the fixed
        // ColorConvertersKt.d constant and 3504, so edits here must be repeated there to keep both
        // matching.
        ComposeIcon.a(PainterResources.d(R.drawable.icon_close_24dp, composer, 6), null, f_2.p(Alignments.a_6, Dimension.g(28)), ColorConvertersKt.d(4281545523L), composer, 3504, 0);
        if (ComposeRuntimeKt.G()) {
            ComposeRuntimeKt.R();
        }
        return Unit.a;
    }
}
