/*
 * Builds one composable lambda once, in a static initializer, and exposes it through getBackIcon
 * on INSTANCE. The lambda forwards its cast Composer and Integer arguments to backIconContent.
 * After the early-exit check, that method makes one icon call between G()-guarded S and R calls.
 */
package app.habit.compose;

import androidx.compose.foundation.layout.f_2;

import app.ui.defaults.AppTheme;
import app.ui.defaults.ComposeIcon;

import df.Function2;

import l0.Composer;

import l0.ComposeRuntimeKt;

import l2.Dimension;

import t0.ComposableLambdaKt;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import qe.Unit;

import w1.PainterResources;

import x0.Alignments;

public final class HabitSelectBgSingletons {
    public static final HabitSelectBgSingletons INSTANCE = new HabitSelectBgSingletons();
    /**
     * Key 902187181 repeats in backIconContent's S call; change both together.
     */
    public static Function2 backIcon = ComposableLambdaKt.c(902187181, false, new Function2() {
        public final Object invoke(Object obj, Object obj2) {
            Unit result;
            result = HabitSelectBgSingletons.backIconContent((Composer) obj, ((Integer) obj2).intValue());
            return result;
        }
    });

    public final Function2 getBackIcon() {
        return backIcon;
    }

    public static final Unit backIconContent(Composer composer, int i) {
        // Nothing changed and the composer may skip this group.
        if ((i & 3) == 2 && composer.i()) {
            composer.I();
            return Unit.a;
        }
        if (ComposeRuntimeKt.G()) {
            ComposeRuntimeKt.S(902187181, i, -1, "com.lanleno.compose.habit.ComposableSingletons$HabitSelectBgComposeScreenKt.lambda$902187181.<anonymous> (HabitSelectBgComposeScreen.kt:166)");
        }
        // Unlike the diary back icon, this passes a null second argument and a third argument
        // built by f_2.p with Dimension.g(28). It also uses the theme accessor o(), with 432 after
        // the composer.
        ComposeIcon.a(PainterResources.d(R.drawable.icon_back_24dp, composer, 6), null, f_2.p(Alignments.a_6, Dimension.g(28)), AppTheme.a.a(composer, AppTheme.b).o(), composer, 432, 0);
        if (ComposeRuntimeKt.G()) {
            ComposeRuntimeKt.R();
        }
        return Unit.a;
    }
}
