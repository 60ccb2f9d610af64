package com.lorberio.resimpl.skin.view;

import android.content.res.ColorStateList;

/**
 * A view that takes the skin's text colour itself (the "skinTextColor" attribute) without being a
 * TextView.
 */
public interface SkinTextColorable {
    void setSkinTextColor(ColorStateList colors);
}
