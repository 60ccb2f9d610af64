package com.lanleno.editor.span;

import android.text.style.BulletSpan;

/**
 * Bullet of the diary's rich text; when printing, the bullet is drawn in plain black.
 */
public class MyBulletSpan extends BulletSpan {

    private boolean forPrint;

    public MyBulletSpan() {
        super();
    }

    public void setForPrint(boolean forPrint) {
        this.forPrint = forPrint;
    }

    public boolean isForPrint() {
        return forPrint;
    }
}
