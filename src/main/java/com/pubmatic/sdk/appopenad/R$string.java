package com.pubmatic.sdk.appopenad;

/**
 * String resources for the module.
 */
public final class R$string {
    /**
     * Resource id for the app_name string. Like the others, it must match the packaged string
     * table.
     */
    public static final int app_name = 2131820682;

    /**
     * Content description for the application icon in the app open ad header.
     */
    public static final int pob_app_icon_description = 2131821769;

    /**
     * Text for continuing to the app in the app open ad header.
     */
    public static final int pob_continue_to_app = 2131821770;

    /**
     * Content description for the forward button in the app open ad header.
     */
    public static final int pob_forward_button_description = 2131821771;

    /**
     * Content description for the loading progress indicator.
     */
    public static final int pob_loading_progress_description = 2131821772;

    /**
     * Holds constants only; the private constructor prevents instances.
     */
    private R$string() {
    }
}
