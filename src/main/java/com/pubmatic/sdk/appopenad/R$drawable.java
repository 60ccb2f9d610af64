package com.pubmatic.sdk.appopenad;

/**
 * Drawable resources for the module.
 */
public final class R$drawable {
    /**
     * Circular progress drawable.
     */
    public static final int pob_circular_progress_drawable = 2131232258;

    /**
     * Rounded background for the header.
     */
    public static final int pob_header_rounded_background = 2131232263;

    /**
     * Drawable for the forward arrow icon.
     */
    public static final int pob_ic_forward_arrow_blue = 2131232271;

    /**
     * Rounded background for the web view.
     */
    public static final int pob_webview_rounded_background = 2131232285;

    /**
     * Holds constants only; the private constructor prevents instances. Values must match the
     * packaged drawables.
     */
    private R$drawable() {
    }
}
