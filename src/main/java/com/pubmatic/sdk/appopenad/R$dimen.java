/*
 * Holds integer ids, one per dimension resource, that the module's app open ad layouts and code
 * pass to Resources to get sizes for the header, app icon and name, forward button, continue text,
 * loading indicator and web view corners. The class only groups constants; nothing here computes
 * or changes a value.
 */
package com.pubmatic.sdk.appopenad;

/**
 * Dimensions used in the layouts for this module.
 */
public final class R$dimen {
    public static final int pob_app_icon_margin_end = 2131166175;
    public static final int pob_app_icon_size = 2131166176;
    public static final int pob_app_name_max_width = 2131166177;
    public static final int pob_app_name_text_size = 2131166178;
    public static final int pob_content_padding = 2131166183;
    public static final int pob_continue_text_margin_end = 2131166184;
    public static final int pob_continue_text_size = 2131166185;
    public static final int pob_forward_arrow_margin_end = 2131166255;
    public static final int pob_forward_arrow_size = 2131166256;
    public static final int pob_forward_btn_margin_start = 2131166257;
    public static final int pob_forward_btn_padding_end = 2131166258;
    public static final int pob_forward_btn_padding_start = 2131166259;
    public static final int pob_forward_btn_size = 2131166260;
    /**
     * Header entries cover height, width, padding, item spacing and separate left and right corner
     * radii.
     */
    public static final int pob_header_bottom_margin = 2131166261;
    public static final int pob_header_height = 2131166262;
    public static final int pob_header_item_spacing = 2131166263;
    public static final int pob_header_left_corner_radius = 2131166264;
    public static final int pob_header_padding = 2131166265;
    public static final int pob_header_padding_start = 2131166266;
    public static final int pob_header_right_corner_radius = 2131166267;
    public static final int pob_header_width = 2131166268;
    public static final int pob_loading_indicator_margin_end = 2131166282;
    public static final int pob_vector_icon_height = 2131166300;
    public static final int pob_vector_icon_width = 2131166301;
    public static final int pob_webview_corner_radius = 2131166302;

    /**
     * Private constructor keeps the constant holder from being instantiated.
     */
    private R$dimen() {
    }
}
