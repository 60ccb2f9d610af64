/*
 * Scales the text by the given proportion through RelativeSizeSpan and adds fake bold on top. The
 * forPrint flag is only stored and returned here and has no effect on drawing.
 */
package com.lanleno.editor.span;

import android.text.TextPaint;
import android.text.style.RelativeSizeSpan;

/**
 * Heading of the diary's rich text: larger bold text.
 */
public class TextHSpan extends RelativeSizeSpan {

    private boolean forPrint;

    public TextHSpan(float proportion) {
        super(proportion);
    }

    public void setForPrint(boolean forPrint) {
        this.forPrint = forPrint;
    }

    public boolean isForPrint() {
        return forPrint;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setFakeBoldText(true);
    }
}
