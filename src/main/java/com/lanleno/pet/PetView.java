package com.lanleno.pet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import h5.H5PageListener;

/**
 * The pet: an H5 page in a WebView. The page draws the pet and takes its commands as JavaScript
 * calls (action, visibility, dim, suit per slot, mood, scale, offset); the view only forwards
 * them. This build ships a plain placeholder page (assets/pet/index.html) with the same functions.
 */
public class PetView extends WebView {

    public static final String PAGE_URL = "file:///android_asset/pet/index.html";

    private H5PageListener h5PageListener;

    public PetView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public PetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setBackgroundColor(Color.TRANSPARENT);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (h5PageListener != null) {
                    h5PageListener.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (h5PageListener != null) {
                    h5PageListener.onPageFinished(view, url);
                }
            }
        });
    }

    public void setH5PageListener(H5PageListener listener) {
        this.h5PageListener = listener;
    }

    /** frames: how many times the action plays; special actions end in the pet's idle pose. */
    public void playAction(String action, int frames, boolean special) {
        call("playAction", JSONObject.quote(action), frames, special);
    }

    public void setPetVisible(boolean visible) {
        call("setPetVisible", visible);
    }

    public void setPetDimmed(boolean dimmed) {
        call("setPetDimmed", dimmed);
    }

    /** suitJson: the PetSuit as Gson JSON, for slot suitType (0..5). */
    public void setSuit(int suitType, String suitJson) {
        call("setSuit", suitType, suitJson);
    }

    public void setMood(String mood) {
        call("setMood", JSONObject.quote(mood));
    }

    public void setScale(float scaleX, float scaleY) {
        call("setScale", scaleX, scaleY);
    }

    public void setOffset(int x, int y) {
        call("setOffset", x, y);
    }

    private void call(String function, Object... args) {
        StringBuilder script = new StringBuilder("window.").append(function).append(" && ").append(function).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                script.append(',');
            }
            script.append(args[i]);
        }
        script.append(')');
        evaluateJavascript(script.toString(), null);
    }
}
