/*
 * Holds the string keys of the skin system. The ATTR_ values are layout attribute names, and each
 * starts with the "skin" prefix that SkinInflaterFactory2 filters on. The SKIN_ATTR_ values name
 * the colors and images a skin entry defines. Several of them, such as "primary", "text", "viewBg"
 * and "dialog", are also used as color values in SkinEntryCreator, next to literal hex colors.
 */
package com.lorberio.resimpl.skin;

public class SkinConstant {

    /**
     * Layout attribute names. Keep the "skin" prefix on any new one, because
     * SkinInflaterFactory2.onCreateView skips every attribute whose name does not start with it.
     */
    public static final String ATTR_SRC = "skinSrc";
    //图片拉伸模式
    public static final String ATTR_FIT = "skinFit";
    public static final String ATTR_FIT_LAN = "skinFitLan";
    public static final String ATTR_ROTATION_LAN = "skinRotationLan";
    public static final String ATTR_ALPHA = "skinAlpha";
    public static final String ATTR_BG = "skinBg";
    public static final String ATTR_BG_GRADIENT = "skinBgGradient";
    public static final String ATTR_BG_TINT = "skinBgTint";
    public static final String ATTR_TINT_COLOR = "skinTintColor";
    public static final String ATTR_TEXT_HINT_COLOR = "skinTextHintColor";
    public static final String ATTR_TEXT_COLOR = "skinTextColor";
    public static final String ATTR_THUMB_TINT = "skinThumbTint";
    public static final String ATTR_TRACK_TINT = "skinTrackTint";
    public static final String ATTR_PROGRESS_TINT = "skinProgressTint";
    public static final String ATTR_PROGRESS_SECOND_TINT = "skinProgressSecondTint";
    public static final String ATTR_INDETERMINATE_TINT = "skinIndeterminateTint";

    /**
     * From here down the keys name fields of a skin entry rather than layout attributes. None
     * starts with "skin", so the inflater factory's prefix check never matches them.
     */
    public static final String SKIN_ATTR_PRIMARY = "primary";//主色
    public static final String SKIN_ATTR_SECOND_PRIMARY = "secondPrimary";//辅助主色


    public static final String SKIN_ATTR_CHRSKIN = "chrSkin";
    public static final String SKIN_ATTR_CHRBRIGHT = "chrBright";
    public static final String SKIN_ATTR_CHRLINE = "chrLine";

    /**
     * 动态换肤功能左侧抽屉栏正反面图片资源
     */
    public static final String SKIN_ATTR_MENUIMG = "menuImg";
    public static final String SKIN_ATTR_COVERIMG = "coverImg";
    /**
     * The value is spelled "checkimg" with a lower-case i, unlike its camel-case neighbors, and a
     * lookup by this exact string has to match that spelling.
     */
    public static final String SKIN_ATTR_CHECKIMG = "checkimg";

    public static final String SKIN_ATTR_CALENDARIMG = "calendarImg";
    /**
     * 日历背景颜色
     */
    public static final String SKIN_ATTR_CALENDARBG = "calendarBg";

    /**
     * 我的页条目背景色
     */
    public static final String SKIN_ATTR_MINEITEMBG = "mineItemBg";

    /**
     * 抽屉栏背景色
     */
    public static final String SKIN_ATTR_DRAWERBG = "drawerBg";
    public static final String SKIN_ATTR_DRAWERICON = "drawerIcon";

    /**
     * 订阅界面渐变色：开始色和结束色
     */
    public static final String SKIN_ATTR_VIPCONTINUESTART = "vipContinueStart";
    public static final String SKIN_ATTR_VIPCONTINUEEND = "vipContinueEnd";

    /**
     * Both built-in entries in SkinEntryCreator set mainTab to this same word.
     */
    public static final String SKIN_ATTR_DIALOG = "dialog";

    public static final String SKIN_ATTR_MAINTAB = "mainTab";

    public static final String SKIN_ATTR_VIPHIGHLIGHT = "vipHighlight";
    public static final String SKIN_ATTR_VIPRECOMMEND = "vipRecommend";


    public static final String SKIN_ATTR_VIPBG = "vipBg";
    public static final String SKIN_ATTR_VIPCARD = "vipCard";
    public static final String SKIN_ATTR_VIPCARDTEXT = "vipCardText";
    public static final String SKIN_ATTR_VIPCARDTEXTSP = "vipCardTextSp";
    public static final String SKIN_ATTR_VIPICON = "vipIcon";

    public static final String SKIN_ATTR_TASKITEMBG = "taskItemBg";

    public static final String SKIN_ATTR_VIPTEXTCOLOR = "vipTextColor";

    public static final String SKIN_ATTR_MAINTEXTURE = "mainTexture";
    /**
     * Its value "viewBg" is the word SkinEntryCreator gives drawerBg in both built-in entries.
     */
    public static final String SKIN_ATTR_VIEWEWBG = "viewBg";
    /**
     * The dark built-in entry builds its calendar and mine-item values from this word, as
     * "primary2-12".
     */
    public static final String SKIN_ATTR_PRIMARY2 = "primary2";
    public static final String SKIN_ATTR_BG = "bg";
    public static final String SKIN_ATTR_TEXT = "text";
    /**
     * The built-in entries use "black", "white" and "transparent" as text, background and VIP
     * background values.
     */
    public static final String SKIN_ATTR_BLACK = "black";
    public static final String SKIN_ATTR_WHITE = "white";
    public static final String SKIN_ATTR_TRANSPARENT = "transparent";
    public static final String SKIN_ATTR_GRAY = "gray";
    public static final String SKIN_ATTR_BASE = "base";
    public static final String SKIN_ATTR_BASER ="baser";

    // 主题组件
    public static final String SKIN_ATTR_WIDGETHEADBG = "widgetHeadBg";  //主题组件信息头背景
    public static final String SKIN_ATTR_WIDGETBTNBG = "widgetBtnBg";  //主题组件按钮背景
    public static final String SKIN_ATTR_WIDGETCONTENTBG = "widgetContentBg";  //主题组件内容背景

}
