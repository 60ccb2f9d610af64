package com.lanleno.model;

/** One card of the first-open premium page's feature carousel: a picture and four feature lines. */
public class FeatureCardItem {
    public int picResId;
    public int feature1;
    public int feature2;
    public int feature3;
    public int feature4;

    public FeatureCardItem(int picResId, int feature1, int feature2, int feature3, int feature4) {
        this.picResId = picResId;
        this.feature1 = feature1;
        this.feature2 = feature2;
        this.feature3 = feature3;
        this.feature4 = feature4;
    }
}
