/*
 * Carries a font's family, name, style and ascent as fixed values, plus a typeface field. The
 * constructor never sets typeface and there is no setter, so it stays null until other code
 * assigns the public field directly.
 */
package animation.model;

import android.graphics.Typeface;

public class FontInfo {
    public final String family;
    public final String name;
    public final String style;
    public final float ascent;
    public Typeface typeface;

    public FontInfo(String family, String name, String style, float ascent) {
        this.family = family;
        this.name = name;
        this.style = style;
        this.ascent = ascent;
    }

    public String getFamily() {
        return family;
    }

    public String getName() {
        return name;
    }

    public String getStyle() {
        return style;
    }

    public Typeface getTypeface() {
        return typeface;
    }
}
