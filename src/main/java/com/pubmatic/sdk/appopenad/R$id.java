package com.pubmatic.sdk.appopenad;

/**
 * IDs for views used in the layouts for this module.
 */
public final class R$id {
    /**
     * App icon of the app open ad.
     */
    public static final int pob_app_icon = 2131363538;

    /**
     * View displaying the app name.
     */
    public static final int pob_app_name = 2131363539;

    /**
     * Forward button of the app open ad.
     */
    public static final int pob_app_open_forward_btn = 2131363540;

    /**
     * Forward icon of the app open ad.
     */
    public static final int pob_app_open_forward_icon = 2131363541;

    /**
     * View displaying the text for continuing to the app.
     */
    public static final int pob_continue_to_app = 2131363544;

    /**
     * Container for the content within the app open ad view.
     */
    public static final int pob_content_container = 2131363543;

    /**
     * Header action container for the app open ad.
     */
    public static final int pob_header_action_container = 2131363556;

    /**
     * Container for the header section of the app open ad view.
     */
    public static final int pob_header_container = 2131363557;

    /**
     * Loading indicator.
     */
    public static final int pob_loading_indicator = 2131363564;

    /**
     * Holds constants only. Ids must match the view ids in the inflated layout; findViewById
     * returns null for an id the layout lacks.
     */
    private R$id() {
    }
}
