package com.lanleno.database.record.data;

import android.view.Gravity;

import androidx.core.text.HtmlCompat;

/**
 * A text block. contentHtml keeps the styled text, content the plain text of the same block;
 * gravity is an android.view.Gravity value (0 means the default start alignment).
 */
public class WriteItemText extends WriteItem {
    public String content;
    public String contentHtml;
    public String textColor;
    public int gravity;

    public WriteItemText() {
        super(TYPE_TEXT);
    }

    /**
     * Falls back to the text of contentHtml when no plain text was stored.
     */
    public String getContent() {
        if (content == null && contentHtml != null) {
            return HtmlCompat.fromHtml(contentHtml, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim();
        }
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentHtml() {
        return contentHtml;
    }

    public void setContentHtml(String contentHtml) {
        this.contentHtml = contentHtml;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public int getGravity() {
        return getGravityForAndroid();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * Gravity.CENTER (17) for centred text, Gravity.START otherwise when nothing was stored.
     */
    public int getGravityForAndroid() {
        return gravity == 0 ? Gravity.START : gravity;
    }
}
