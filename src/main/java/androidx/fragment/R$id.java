/*
 * Holds fixed integer resource identifiers for the fragment package as static constants.
 */
package androidx.fragment;

public final class R$id {
    private R$id() {} // private constructor

    /**
     * These are compile-time constants, so referencing code inlines the numbers when compiled.
     */
    public static final int fragment_container_view_tag = 2131362615;
    public static final int special_effects_controller_view_tag = 2131363869;
    public static final int visible_removing_fragment_view_tag = 2131364327;
}
