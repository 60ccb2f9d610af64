package com.pubmatic.sdk.appopenad;

/**
 * Layout resources for the module.
 */
public final class R$layout {
    /**
     * Resource id of the module's container layout, used when inflating.
     */
    public static final int pob_app_open_ad_container = 2131558802;

    /**
     * Holds constants only; the private constructor prevents instances.
     */
    private R$layout() {
    }
}
