/*
 * Builds the two built-in skin entries, one for light and one for dark. Both set the same fields
 * to color words, hex colors or shape strings, and they differ in text, background, VIP and widget
 * values. Neither entry is premium.
 */
package com.lorberio.resimpl.skin.data;

public final class SkinEntryCreator {

    /**
     * Private constructor, so the class offers only its static method.
     */
    private SkinEntryCreator() {
    }


    /**
     * 本地主题入口
     *
     * @param skinId
     * @param isLight
     */
    public static SkinEntry createSkinEntry(String skinId, boolean isLight) {
        SkinEntry entry = new SkinEntry();
        entry.setSkinId(skinId);
        entry.setLight(isLight);
        // isLight chooses the field set. skinId is stored as given and only changes the result
        // inside the light branch.
        if (isLight) {
            entry.setPremium(false);
            entry.setEventName("light");

            entry.setCoverImg("shape_rect_solid:primary_corners:4");
            entry.setCheckImg("shape_oval_solid:primary");//圆形图片

            // Both branches use the same primary and primary2 color. Text and background differ:
            // black on white here, white on #35343D in the dark branch.
            entry.setChPrimary("#6CC882");
            entry.setChPrimary2("#6CC882");
            entry.setChText("black");
            entry.setChBg("white");//背景

            entry.setViewBg("white");//背景

            entry.setChDialog("#FDFFFF");
            entry.setChMainTab("dialog");
            entry.setChCalendarBg("primary-12");
            entry.setChMineItemBg("primary-12");
            entry.setChDrawerBg("viewBg");
            entry.setChDrawerIcon("primary");
            entry.setChVipContinueStart("#48D3DE");
            entry.setChVipContinueEnd("#7159E3");

            entry.setChVipBg("primary-33");
            entry.setChVipCard("white-60");
            entry.setChVipIcon("primary");
            entry.setChVipCardText("black");
            entry.setChVipCardTextSp("#E71040");
            entry.setChVipRecommend("text");
            entry.setChVipHighlight("#E71040");
            entry.setMainTexture("");
            entry.setMenuImg("skin_menu_light");
            entry.setCalendarBgImg("skin_calendar_bg_light");

            entry.setWidgetHeadBg("shape_rect_solid:primary_corners:8:8:0:0");//主题组件信息头背景
            entry.setWidgetBtnBg("shape_rect_solid:primary_corners:20dp");//主题组件按钮背景
            entry.setWidgetContentBg("shape_rect_solid:bg_corners:0:0:8:8");//主题组件内容背景

            // Only the skinId "light" keeps the fixed gradient from #48D3DE to #7159E3. Any other
            // light id gets both ends reset to "primary".
            if ("light".equals(skinId)){
                //默认浅色主题保留固定的渐变色
                return entry;
            }
            entry.setChVipContinueStart("primary");
            entry.setChVipContinueEnd("primary");
            return entry;
        } else {
            entry.setPremium(false);
            entry.setEventName("dark");

            entry.setCoverImg("shape_rect_solid:primary_corners:4");
            entry.setCheckImg("shape_oval_solid:primary");//圆形图片

            //深色亮色默认皮肤原生色
            entry.setChPrimary("#6CC882");
            entry.setChPrimary2("#6CC882");
            entry.setChText("white");
            entry.setChBg("#35343D");//背景
            entry.setViewBg("bg");//背景
            entry.setChDialog("#494850");
            entry.setChMainTab("dialog");
            entry.setChCalendarBg("primary2-12");
            entry.setChMineItemBg("primary2-12");

            entry.setChDrawerBg("viewBg");
            entry.setChDrawerIcon("primary");
            // The dark branch uses "primary" for both gradient ends, whatever skinId is.
            entry.setChVipContinueStart("primary");
            entry.setChVipContinueEnd("primary");
            entry.setChVipBg("transparent");
            entry.setChVipCard("white-20");
            entry.setChVipIcon("primary");
            entry.setChVipCardText("white");
            entry.setChVipCardTextSp("white");
            entry.setChVipRecommend("text");
            entry.setChVipHighlight("#E71040");

            entry.setMainTexture("");
            entry.setMenuImg("skin_menu_dark");
            entry.setCalendarBgImg("skin_calendar_bg_dark");

            // Unlike the light branch, the head and button backgrounds here use fixed hex colors
            // instead of "primary". The content shape string is the same in both branches.
            entry.setWidgetHeadBg("shape_rect_solid:#14151A_corners:8:8:0:0");//主题组件信息头背景
            entry.setWidgetBtnBg("shape_rect_solid:#4484EC_corners:20dp");//主题组件按钮背景
            entry.setWidgetContentBg("shape_rect_solid:bg_corners:0:0:8:8");//主题组件内容背景

            return entry;
        }
    }


}
