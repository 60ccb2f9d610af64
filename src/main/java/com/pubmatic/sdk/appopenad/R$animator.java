package com.pubmatic.sdk.appopenad;

/**
 * Animations used within this module.
 */
public final class R$animator {
    /**
     * Animator for the progress indicator.
     */
    public static final int pob_progress_animator = 2130837541;

    /**
     * Holds constants only; the private constructor prevents instances.
     */
    private R$animator() {
    }
}
