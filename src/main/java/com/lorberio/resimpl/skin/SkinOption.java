/*
 * Holds image loading and shaping options, set through chained setters that each return this so
 * calls can be strung together. Corner radii given in dp are converted to pixels through
 * ScreenUtils. Every corner setter ends by storing a single float array.
 */
package com.lorberio.resimpl.skin;

import android.graphics.drawable.Drawable;

import app.intent.ScreenUtils;

public class SkinOption {

    /**
     * Values for bitmapAlign. A new option starts at BITMAP_NORMAL, not BITMAP_NONE.
     */
    public static final int BITMAP_NONE = -1;
    public static final int BITMAP_NORMAL = 0;
    public static final int BITMAP_ALIGN_BOTTOM = 1;
    public static final int BITMAP_CENTER_CROP = 2;

    private int bitmapAlign = BITMAP_NORMAL;


    private int width;

    private int height;

    private boolean recycleBitmap = true;

    /**
     * Starts at -1 until setShapeCornerDp is called. It is kept separate from imageCornersPx and
     * is not converted here.
     */
    private int shapeCornerDp = -1;

    /**
     * Null until a corner setter runs; after that it holds pixel radii.
     */
    private float[] imageCornersPx;

    /**
     * Boxed, so both stay null until setOverride is called, unlike width and height, which start
     * at 0.
     */
    private Integer overrideWidth, overrideHeight;

    private Drawable placeHolder;
    private Drawable placeHolderError;

    private int defaultIconForLocal;

    public SkinOption setRecycleBitmap(boolean recycleBitmap) {
        this.recycleBitmap = recycleBitmap;
        return this;
    }

    public boolean isRecycleBitmap() {
        return recycleBitmap;
    }

    public int getShapeCornerDp() {
        return shapeCornerDp;
    }

    public SkinOption setShapeCornerDp(int shapeCornerDp) {
        this.shapeCornerDp = shapeCornerDp;
        return this;
    }

    public SkinOption setImageCornersDp(float... imageCornersDp) {
        // Always four slots, and slots past the given values stay 0. For example,
        // setImageCornersDp(4f, 8f) stores [px(4), px(8), 0, 0].
        float[] tempImageCornersPx = new float[4];
        for (int i = 0; i < imageCornersDp.length; i++) {
            tempImageCornersPx[i] = ScreenUtils.dpToPx(imageCornersDp[i]);
        }
        setImageCornersPx(tempImageCornersPx);
        return this;
    }

    public SkinOption setImageCornersDp(int imageCornersDp) {
        // One dp radius is converted to whole pixels and spread to all four corners through the
        // int pixel overload.
        int dp2px = ScreenUtils.dpToPxInt(imageCornersDp);
        setImageCornersPx(dp2px);
        return this;
    }

    public SkinOption setImageCornersPx(int imageCornersPx) {
        // Repeats the value into four floats, so 10 becomes [10, 10, 10, 10].
        setImageCornersPx(imageCornersPx, imageCornersPx, imageCornersPx, imageCornersPx);
        return this;
    }

    public SkinOption setImageCornersPx(float... imageCornersPx) {
        // Keeps the varargs array itself, so it holds as many radii as were passed, not always
        // four.
        this.imageCornersPx = imageCornersPx;
        return this;
    }

    public float[] getImageCornersPx() {
        return imageCornersPx;
    }

    public int getWidth() {
        return width;
    }

    public SkinOption setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public SkinOption setHeight(int height) {
        this.height = height;
        return this;
    }

    public Drawable getPlaceHolder() {
        return placeHolder;
    }

    public SkinOption setPlaceHolder(Drawable placeHolder) {
        this.placeHolder = placeHolder;
        return this;
    }

    public Drawable getPlaceHolderError() {
        return placeHolderError;
    }

    public SkinOption setPlaceHolderError(Drawable placeHolderError) {
        this.placeHolderError = placeHolderError;
        return this;
    }

    public Integer getOverrideWidth() {
        return overrideWidth;
    }

    public SkinOption setOverride(Integer overrideWidth, Integer overrideHeight) {
        this.overrideWidth = overrideWidth;
        this.overrideHeight = overrideHeight;
        return this;
    }

    public Integer getOverrideHeight() {
        return overrideHeight;
    }


    public int getBitmapAlign() {
        return bitmapAlign;
    }

    public SkinOption setBitmapAlign(int bitmapAlign) {
        this.bitmapAlign = bitmapAlign;
        return this;
    }

    public int getDefaultIconForLocal() {
        return defaultIconForLocal;
    }

    public SkinOption setDefaultIconForLocal(int defaultIconForLocal) {
        this.defaultIconForLocal = defaultIconForLocal;
        return this;
    }
}
