package com.pubmatic.sdk.appopenad;

/**
 * Color resources for the app.
 */
public final class R$color {
    /**
     * Color for the app name
     */
    public static final int pob_app_name_text_color = 2131100582;

    /**
     * Color for the app open header background
     */
    public static final int pob_app_open_header_bg = 2131100583;

    /**
     * Background color for the views.
     */
    public static final int pob_background_white = 2131100584;

    /**
     * Background tint for the button.
     */
    public static final int pob_button_background = 2131100585;

    /**
     * Pressed color for the button.
     */
    public static final int pob_button_pressed = 2131100586;

    /**
     * Background color for the content container.
     */
    public static final int pob_content_background = 2131100587;

    /**
     * Background color for the custom page
     */
    public static final int pob_custom_page_background_color = 2131100591;

    /**
     * Color for the forward arrow tinting
     */
    public static final int pob_forward_arrow_blue = 2131100592;

    /**
     * Color for the forward arrow
     */
    public static final int pob_forward_arrow_color = 2131100593;

    /**
     * Color for the forward text
     */
    public static final int pob_forward_text_color = 2131100594;

    /**
     * Gray color for the forward text
     */
    public static final int pob_forward_text_gray = 2131100595;

    /**
     * Semi-transparent color
     */
    public static final int pob_semi_transparent_color = 2131100602;

    /**
     * Background color for the spinner.
     */
    public static final int pob_spinner_background = 2131100604;

    /**
     * Holds constants only; the private constructor prevents instances. Each value must match the
     * id of its color in the packaged resources, so changing a number detaches it from its color.
     */
    private R$color() {
    }
}
