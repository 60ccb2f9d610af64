package com.lanleno;

import android.view.View;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * Robolectric's WebView has no engine behind it, and the engine is what measures a WebView and gives it the frame its
 * layout asks for: without it the view stays 0 x 0 and whatever waits for its layout never runs (the pet page, its
 * scene, the pet's place on the home screen). This gives it the size and frame a device's WebView takes, through
 * WebView's own PrivateAccess, and keeps the rest of Robolectric's WebView. Registered for every test in
 * robolectric.properties.
 */
@Implements(WebView.class)
public class ShadowLaidOutWebView extends ShadowWebView {
    @RealObject
    private WebView webView;

    @Implementation
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        webView.new PrivateAccess().setMeasuredDimension(View.getDefaultSize(0, widthMeasureSpec), View.getDefaultSize(0, heightMeasureSpec));
    }

    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return webView.new PrivateAccess().super_setFrame(left, top, right, bottom);
    }
}
