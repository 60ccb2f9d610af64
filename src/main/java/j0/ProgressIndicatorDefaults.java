/*
 * Holds progress-indicator defaults fixed at class load, plus two composer-aware color getters.
 * Both getters bracket their work with composer.x and composer.P, and they report tracing through
 * o_2 only when o_2.G() is true.
 */
package j0;

import d1.s1_2;
import d1.t4_2;

public final class ProgressIndicatorDefaults {
    public static final ProgressIndicatorDefaults INSTANCE = new ProgressIndicatorDefaults();
    public static final float b = k0.b_2.a.b();
    public static final int c;
    public static final int d;
    public static final int e;
    public static final u.a1_2 f;

    static {
        t4_2.a_2 companion = t4_2.a;
        c = companion.a();
        d = companion.a();
        e = companion.c();
        f = new u.a1_2(1.0F, 50.0F, Float.valueOf(0.001F));
    }

    public final long getCircularColor(l0.l_2 composer, int changed) {
        composer.x(1803349725);
        if (l0.o_2.G()) {
            l0.o_2.S(1803349725, changed, -1, "androidx.compose.material3.ProgressIndicatorDefaults.<get-circularColor> (ProgressIndicator.kt:601)");
        }
        // The circular color resolves a k0.b_2 token through n_2.h with the composer.
        long color = n_2.h(k0.b_2.a.a(), composer, 6);
        if (l0.o_2.G()) {
            l0.o_2.R();
        }
        composer.P();
        return color;
    }

    /**
     * Accessor names do not match the fields: b() returns e, and c() returns b.
     */
    public final int b() {
        return e;
    }

    public final float c() {
        return b;
    }

    public final long getCircularTrackColor(l0.l_2 composer, int changed) {
        composer.x(-404222247);
        if (l0.o_2.G()) {
            l0.o_2.S(-404222247, changed, -1, "androidx.compose.material3.ProgressIndicatorDefaults.<get-circularTrackColor> (ProgressIndicator.kt:608)");
        }
        // The track color is read from s1_2.b.d() without consulting the composer, unlike
        // getCircularColor.
        long color = s1_2.b.d();
        if (l0.o_2.G()) {
            l0.o_2.R();
        }
        composer.P();
        return color;
    }
}
