/*
 * Supplies menu item colors derived from a color scheme. itemColors reads the scheme through the
 * composer and defers to a, which builds the colors once and stores them on that scheme.
 */
package j0;

import d1.s1_2;

public final class MenuDefaults {
    public static final MenuDefaults INSTANCE = new MenuDefaults();
    public static final y.h0_2 b = androidx.compose.foundation.layout.e_2.b(e0_2.g(), l2.h_2.g(0));

    // Builds the item colors once and caches them on the color scheme.
    public final d0_2 a(m_2 colorScheme) {
        d0_2 colors = colorScheme.e();
        // When colorScheme.e() is null, the six colors are built and handed to colorScheme.V;
        // otherwise the stored value is returned unchanged.
        if (colors == null) {
            k0.j_2 tokens = k0.j_2.a;
            // The first three colors come straight from tokens h, j and l. The last three pass
            // tokens e, f and g through s1_2.o with 0.38f.
            colors = new d0_2(n_2.f(colorScheme, tokens.h()), n_2.f(colorScheme, tokens.j()), n_2.f(colorScheme, tokens.l()), s1_2.o(n_2.f(colorScheme, tokens.e()), 0.38f, 0.0f, 0.0f, 0.0f, 14, null), s1_2.o(n_2.f(colorScheme, tokens.f()), 0.38f, 0.0f, 0.0f, 0.0f, 14, null), s1_2.o(n_2.f(colorScheme, tokens.g()), 0.38f, 0.0f, 0.0f, 0.0f, 14, null), null);
            colorScheme.V(colors);
        }
        return colors;
    }

    public final y.h0_2 b() {
        return b;
    }

    public final d0_2 itemColors(l0.l_2 composer, int changed) {
        // composer.x here and composer.P before the return bracket the body with one key, the same
        // key given to o_2.S; the body has a single exit, so the two stay balanced.
        composer.x(1326531516);
        if (l0.o_2.G()) {
            l0.o_2.S(1326531516, changed, -1, "androidx.compose.material3.MenuDefaults.itemColors (Menu.kt:67)");
        }
        d0_2 colors = a(a0_2.a.a(composer, 6));
        if (l0.o_2.G()) {
            l0.o_2.R();
        }
        composer.P();
        return colors;
    }
}
