/*
 * Builds one composable lambda once, in a static initializer, and exposes it through getBackIcon
 * on INSTANCE. The lambda casts its Composer and Integer arguments and forwards them to
 * backIconContent. After the shared early-exit check, that method makes a single icon call between
 * G()-guarded S and R calls.
 */
package app.habit.compose;

import d1.Color;

import app.ui.defaults.ComposeIcon;

import df.Function2;

import l0.Composer;

import l0.ComposeRuntimeKt;

import t0.ComposableLambdaKt;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import qe.Unit;

import w1.PainterResources;

import w1.StringResources;

public final class HabitParticleFlowSingletons {
    public static final HabitParticleFlowSingletons INSTANCE = new HabitParticleFlowSingletons();
    /**
     * Key -461260739 repeats in backIconContent's S call; change both together.
     */
    public static Function2 backIcon = ComposableLambdaKt.c(-461260739, false, new Function2() {
        public final Object invoke(Object obj, Object obj2) {
            Unit result;
            result = HabitParticleFlowSingletons.backIconContent((Composer) obj, ((Integer) obj2).intValue());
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
            ComposeRuntimeKt.S(-461260739, i, -1, "com.lanleno.compose.habit.ComposableSingletons$HabitParticleFlowComposeScreenKt.lambda$-461260739.<anonymous> (HabitParticleFlowComposeScreen.kt:181)");
        }
        // Uses icon_back_24dp_round with the platform cancel string and Color.b.f() instead of a
        // theme color. It passes 3072 where the diary back icon passes 0.
        ComposeIcon.a(PainterResources.d(R.drawable.icon_back_24dp_round, composer, 6), StringResources.a(android.R.string.cancel, composer, 6), null, Color.b.f(), composer, 3072, 4);
        if (ComposeRuntimeKt.G()) {
            ComposeRuntimeKt.R();
        }
        return Unit.a;
    }
}
