/*
 * Holds one emoji, either as a unicode string (one-argument constructor) or as a custom image
 * entry with an icon name, replacement text and a hidden flag (three-argument constructor, the
 * only path that sets custom to true). createEmojiSpan turns the replacement text into a
 * SpannableString carrying a MaterialSpan with the icon name and label. showInImageView loads the
 * icon path through ImageLoader. Entries made from unicode leave replaceStr and iconName unset, so
 * they yield an empty span unless setReplaceStr is called first.
 */
package com.lorberio.resimpl.emoji.data;

import material.MaterialSpan;

import android.text.SpannableString;
import android.text.Spanned;
import android.widget.ImageView;

import app.task.ImageLoader;

import com.lanleno.MainApplication;

import com.bumptech.glide.request.RequestOptions;

import app.intent.StringUtils;

/**
 * 一个Emoji符号信息
 */
public class EmojiEntry {
    // Emoji的unicode
    private String unicodeStr;
    // 替换Emoji的字符串
    private String replaceStr;
    // 是否隐藏，默认false
    private boolean hide;
    // 是否是自定义配置的
    private boolean custom;

    // 显示在ImageView中的图片路径
    private String iconName;

    /**
     * Custom-entry constructor; unicodeStr stays null here.
     */
    public EmojiEntry(String iconName, String replaceStr, boolean hide) {
        this.custom = true;
        this.iconName = iconName;
        this.replaceStr = replaceStr;
        this.hide = hide;
    }

    public EmojiEntry(String unicodeStr) {
        this.unicodeStr = unicodeStr;
    }

    /**
     * A blank replacement text gives an empty span. Otherwise the span covers the whole text, e.g.
     * a seven-character replaceStr gets a span over 0..7. EXCLUSIVE_EXCLUSIVE keeps text inserted
     * at either edge outside the span.
     */
    public SpannableString createEmojiSpan() {
        if (StringUtils.isBlank(replaceStr)) {
            return new SpannableString("");
        }
        MaterialSpan materialSpan = new MaterialSpan();
        materialSpan.setResourceName(iconName);
        materialSpan.setLabel(replaceStr);
        SpannableString spanText = new SpannableString(replaceStr);
        spanText.setSpan(materialSpan, 0, replaceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }

    public String getIconName() {
        return iconName;
    }

    public String getReplaceStr() {
        return replaceStr;
    }

    public String getUnicodeStr() {
        return unicodeStr;
    }

    public boolean isCustom() {
        return custom;
    }

    public boolean isHide() {
        return hide;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public void setReplaceStr(String replaceStr) {
        this.replaceStr = replaceStr;
    }

    public void setUnicodeStr(String unicodeStr) {
        this.unicodeStr = unicodeStr;
    }

    /**
     * Uses the application context rather than the view's, with default RequestOptions and
     * iconName as the image path.
     */
    public void showInImageView(ImageView imageView) {
        ImageLoader.getInstance().displayImageUrl(MainApplication.getContext(), iconName, null, null, imageView, new RequestOptions());
    }
}
