package com.lanleno.activity;

import android.os.Bundle;
import android.view.View;

import app.view.GalleryComposeBridge;

/** The photo gallery (GalleryComposeBridge hosts activity_gallery). */
public class GalleryActivity extends BaseActivity {

    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GalleryComposeBridge.INSTANCE.show(this, view -> rootView = view);
    }
}
