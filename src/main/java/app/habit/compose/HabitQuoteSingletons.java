/*
 * Builds one composable lambda once, in a static initializer, for the quotes_favorite_title label
 * and exposes it through getFavoriteTitle on INSTANCE. The lambda forwards its cast Composer and
 * Integer to favoriteTitleContent. After the early-exit check, that method makes one AppText.b
 * call between G()-guarded S and R calls.
 */
package app.habit.compose;

import app.ui.defaults.AppText;

import l0.Composer;

import l0.ComposeRuntimeKt;

import t0.ComposableLambdaKt;

import df.Function2;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import qe.Unit;

import w1.StringResources;

public final class HabitQuoteSingletons {

    public static final HabitQuoteSingletons INSTANCE = new HabitQuoteSingletons();
    /**
     * Key 466302168 repeats in favoriteTitleContent's S call; change both together.
     */
    public static Function2 favoriteTitle =
            ComposableLambdaKt.c(466302168, false, new Function2() {
                public final Object invoke(Object obj, Object obj2) {
                    Unit result;
                    result = HabitQuoteSingletons.favoriteTitleContent((Composer) obj, ((Integer) obj2).intValue());
                    return result;
                }
            });

    public final Function2 getFavoriteTitle() {
        return favoriteTitle;
    }

    /**
     * Example: i = 6 gives 6 & 3 = 2, so the text call is skipped only if composer.i() is also
     * true; i = 1 always reaches AppText.b.
     */
    public static final Unit favoriteTitleContent(Composer composer, int i) {
        // Nothing changed and the composer may skip this group.
        if ((i & 3) == 2 && composer.i()) {
            composer.I();
            return Unit.a;
        }
        if (ComposeRuntimeKt.G()) {
            ComposeRuntimeKt.S(466302168, i, -1, "com.lanleno.compose.habit.ComposableSingletons$HabitQuoteComposeScreenKt.lambda$466302168.<anonymous> (HabitQuoteComposeScreen.kt:322)");
        }
        AppText.b(StringResources.a(R.string.quotes_favorite_title, composer, 6), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        if (ComposeRuntimeKt.G()) {
            ComposeRuntimeKt.R();
        }
        return Unit.a;
    }
}
