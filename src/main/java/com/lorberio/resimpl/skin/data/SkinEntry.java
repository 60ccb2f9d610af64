/*
 * Holds one skin's settings, a theme's colors, image names, download state and region and language
 * filters, and resolves them at runtime. Color keys pass through getColorByAttrName. That method
 * parses hex values, color resources, light or dark choices and alpha suffixes, and it looks up
 * named slots through findColorByAttrName, recursing when a slot names another slot. Images
 * resolve first to local sources through getLocalRes: a packaged drawable, a bundled asset or a
 * downloaded file. When none exists they fall back to server URLs, which Glide loads into views
 * while ResourceManager downloads the file in the background. Both Parcel readers and
 * writeToParcel must handle the fields in the same order.
 */
package com.lorberio.resimpl.skin.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.lorberio.libserverres.ResourceFilterable;
import com.lorberio.resimpl.AppDirUtils;
import com.lorberio.resimpl.ResourceManager;
import com.lorberio.resimpl.RetrofitListener;
import com.lorberio.resimpl.skin.SkinDownloadListener;
import com.lorberio.resimpl.skin.SkinOption;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lanleno.MainApplication;
import com.lanleno.utils.BitmapUtils;
import com.lanleno.utils.SharedPrefUtils;

import base.AppContext;
import assets.AssetChecker;
import files.FileChecker;
import app.task.ImageLoader;
import app.intent.ColorUtils;
import app.intent.ScreenUtils;
import app.intent.StringUtils;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * 换肤模块数据实体类
 **/
public class SkinEntry implements ResourceFilterable, Parcelable {

    /**
     * Literal hex values that findColorByAttrName returns for the fixed names, such as
     * transparent, white, black and gray, and for base and baser.
     */
    public static final String TRANSPARENT = "#00000000";
    public static final String WHITE = "#FFFFFF";
    public static final String BLACK = "#000000";
    public static final String GRAY = "#808080";

    /**
     * 0: 纯色
     * 1：VIP纯色
     * 2：图片平铺
     * 3：场景
     * -1：全部
     */
    public static final int TYPE_COLOR = 0;
    public static final int TYPE_COLOR_VIP = 1;
    public static final int TYPE_TEXTURE = 2;
    public static final int TYPE_SCENE = 3;
    /**
     * isTypeColor, isTypeScene and isTypeTexture check only types 0 to 3; nothing shown here
     * compares against TYPE_ALL.
     */
    public static final int TYPE_ALL = -1;

    /**
     * A numeric key kept beside skinId; equals and hashCode use only skinId.
     */
    private long skinKey;
    private int type; // 皮肤类型，见 TYPE_*
    private String skinId;
    private boolean premium;
    private String eventName;
    /**
     * Drives every light or dark choice in this class: base and baser, "light|dark" color keys,
     * the three-part alpha suffix, the two-part float values and the default text color.
     */
    private boolean light;
    private boolean hide; // 屏蔽状态
    private String mainTexture;

    // 主页资源
    private String menuImg;         //menu菜单背景
    private String calendarBgImg;   //日历页背景图

    // 皮肤选择界面资源
    private String coverImg;        //皮肤封面图
    private String checkImg;        //选中图标

    //widget头背景图
    private String widgetHeadBg;
    // widget quick录入界面按钮背景图
    private String widgetBtnBg;
    //widget quick录入界面背景图
    private String widgetContentBg;

    // 基础属性
    private String chPrimary;
    private String chPrimary2;
    private String chText;
    private String chBg;
    private String viewBg;

    // 其他模块颜色
    private String chDialog;        //对话框背景颜色
    private String chMainTab;       //主页tab背景
    private String chTaskItemBg;    //主页任务item背景
    private String chCalendarBg;    //日历页背景
    private String chMineItemBg;    //我的页面item背景
    private String chDrawerBg;      //侧边栏背景
    private String chDrawerIcon;    //侧边栏文字图标颜色

    private String chrLine;         //分割线
    private String chrBright;       //高亮
    private String chrSkin;         //换肤页面颜色

    //vip页面渐变 start end
    private String chVipContinueStart;
    private String chVipContinueEnd;
    private String chVipBg;
    //图标颜色
    private String chVipIcon;
    //vip卡片背景颜色
    private String chVipCard;
    //标题颜色
    private String chVipCardText;
    private String chVipCardTextSp;
    //功能介绍文字
    private String chVipTextIcon;
    // 推荐
    // 1.Btn背景颜色
    private String chVipRecommend;
    // 2.标题高亮颜色
    private String chVipHighlight;

    /**
     * A relative or partial zip path; getCompleteZipUrl hands it with skinId to the skin resource
     * service to build the full address.
     */
    private String zipUrl;          //皮肤压缩包
    private String invalidateTime;  //有效期

    /**
     * Read through isNewSkin and isNewTheme; isPackUpdateAndNoShow combines it with a per-skin
     * flag in shared preferences.
     */
    private boolean newSkin;            //是否新皮肤
    private long firstShowTime;     //首次显示

    /**
     * Download state fields, carried through the Parcel with everything else; no method shown
     * updates them except the setters.
     */
    private boolean downloaded;         //是否已下载
    private boolean downloading;        //是否正在下载
    private int progress;               //下载进度

    /**
     * Returned by the ResourceFilterable getters so shared filtering code can hide or show this
     * skin by country and language.
     */
    List<String> filterCountry;         //国家过滤
    List<String> selectCountry;         //只显示这些国家

    List<String> filterLan;             //语言过滤
    List<String> selectedLan;           //只显示这些语言

    /**
     * Used when fields are filled through setters, for example by a JSON parser; every field stays
     * at its Java default.
     */
    public SkinEntry() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field in one place without the other shifts every later read.
     */
    public SkinEntry(Parcel in) {
        skinKey = in.readLong();
        type = in.readInt();
        skinId = in.readString();
        premium = in.readByte() != 0;                   //是否为高级版本
        eventName = in.readString();
        light = in.readByte() != 0;                     //明亮or 暗色
        hide = in.readByte() != 0;                      //是否屏蔽
        mainTexture = in.readString();

        // 主页资源
        menuImg = in.readString();                   //menu菜单背景
        calendarBgImg = in.readString();             //日历背景图

        coverImg = in.readString();
        checkImg = in.readString();

        //widget头背景图
        widgetHeadBg = in.readString();
        //widget quick录入界面按钮背景图
        widgetBtnBg = in.readString();
        //widget quick录入界面背景图
        widgetContentBg = in.readString();

        //基础属性
        chPrimary = in.readString();
        chPrimary2 = in.readString();
        chText = in.readString();
        chBg = in.readString();
        viewBg = in.readString();

        //其他模块颜色
        chDialog = in.readString();
        chMainTab = in.readString();
        chTaskItemBg = in.readString();
        chCalendarBg = in.readString();
        chMineItemBg = in.readString();
        chDrawerBg = in.readString();
        chDrawerIcon = in.readString();

        chrLine = in.readString();
        chrBright = in.readString();
        chrSkin = in.readString();

        chVipContinueStart = in.readString();
        chVipContinueEnd = in.readString();
        chVipBg = in.readString();
        chVipIcon = in.readString();
        chVipCard = in.readString();
        chVipCardText = in.readString();
        chVipCardTextSp = in.readString();
        chVipTextIcon = in.readString();

        chVipRecommend = in.readString();
        chVipHighlight = in.readString();

        zipUrl = in.readString();
        invalidateTime = in.readString();

        newSkin = in.readByte() != 0;
        firstShowTime = in.readLong();

        downloaded = in.readByte() != 0;
        downloading = in.readByte() != 0;
        progress = in.readInt();

        filterCountry = in.createStringArrayList();
        selectCountry = in.createStringArrayList();
        filterLan = in.createStringArrayList();
        selectedLan = in.createStringArrayList();
    }

    /**
     * Repeats the Parcel constructor's reads on an existing instance; it must stay in step with
     * both the constructor and writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        skinKey = in.readLong();
        type = in.readInt();
        skinId = in.readString();
        premium = in.readByte() != 0;
        eventName = in.readString();
        light = in.readByte() != 0;
        hide = in.readByte() != 0;
        mainTexture = in.readString();

        // 主页资源
        menuImg = in.readString();
        calendarBgImg = in.readString();

        coverImg = in.readString();
        checkImg = in.readString();

        widgetHeadBg = in.readString();
        widgetBtnBg = in.readString();
        widgetContentBg = in.readString();

        //基础属性
        chPrimary = in.readString();
        chPrimary2 = in.readString();
        chText = in.readString();
        chBg = in.readString();
        viewBg = in.readString();

        //其他模块颜色
        chDialog = in.readString();
        chMainTab = in.readString();
        chTaskItemBg = in.readString();
        chCalendarBg = in.readString();
        chMineItemBg = in.readString();
        chDrawerBg = in.readString();
        chDrawerIcon = in.readString();

        chrLine = in.readString();
        chrBright = in.readString();
        chrSkin = in.readString();

        chVipContinueStart = in.readString();
        chVipContinueEnd = in.readString();
        chVipBg = in.readString();
        chVipIcon = in.readString();
        chVipCard = in.readString();
        chVipCardText = in.readString();
        chVipCardTextSp = in.readString();
        chVipTextIcon = in.readString();

        chVipRecommend = in.readString();
        chVipHighlight = in.readString();

        zipUrl = in.readString();
        invalidateTime = in.readString();

        newSkin = in.readByte() != 0;
        firstShowTime = in.readLong();

        downloaded = in.readByte() != 0;
        downloading = in.readByte() != 0;
        progress = in.readInt();

        filterCountry = in.createStringArrayList();
        selectCountry = in.createStringArrayList();
        filterLan = in.createStringArrayList();
        selectedLan = in.createStringArrayList();
    }

    /**
     * Uses the theme's default as the fallback: black for a light skin, white for a dark one.
     */
    public Integer getColorByAttrName(String attrName) {
        return getColorByAttrName(attrName, getDefaultColor(light));
    }

    /**
     * 获取TextView默认颜色
     */
    public int getDefaultTextColor() {
        return getDefaultColor(light);
    }

    /**
     * 获取默认颜色：明亮主题为黑色，否则为白色
     */
    public int getDefaultColor(boolean light) {
        return light ? Color.BLACK : Color.WHITE;
    }

    public Integer getColorByAttrName(String attrName, Integer defColor) {
        if (StringUtils.isBlank(attrName)) {
            return defColor;
        }
        // The split happens before any alpha parsing, so each side may carry its own suffix.
        // "white|black-30" on a dark skin resolves "black-30".
        if (attrName.contains("|")) {       // 浅色|深色
            String[] colorsSet = attrName.split("\\|");
            // Exactly two parts are required; "a|b|c" or "a|" (which split trims to one part)
            // falls straight back to defColor.
            if (colorsSet.length == 2) {
                // 根据当前主题明亮还是暗色主题模式取颜色
                return getColorByAttrName(isLight() ? colorsSet[0] : colorsSet[1], defColor);
            }
            return defColor;
        }

        // -1 means no alpha change; any value parsed at 0 or above is applied as a percentage at
        // the end.
        int alpha = -1;        // 透明度
        String attr = attrName;
        // Example "primary-20-40": attr becomes "primary", and the alpha is 20 on a light skin or
        // 40 on a dark one. With two parts, as in "viewBg-12", the single value 12 applies in both
        // modes. A parse failure leaves -1.
        String[] colorsGroup = attrName.split("-");    // viewBg-12  则viewBg 取12%的透明度
        if (colorsGroup.length > 1) {
            attr = colorsGroup[0];
            if (colorsGroup.length == 3) {      // 当前主题明亮or暗色部分取的透明度
                alpha = StringUtils.parseInt(isLight() ? colorsGroup[1] : colorsGroup[2], alpha);
            } else {
                alpha = StringUtils.parseInt(colorsGroup[1], alpha);
            }
        }

        Integer color = null;
        if (attr.startsWith("#")) {
            // #FFFFFF 颜色
            color = StringUtils.parseColor(attr, color);
        } else if (attr.startsWith("@")) {
            // 在 colors.xml 中的颜色
            Context context = MainApplication.getContext();
            // The name is looked up as a color resource in this app's package; 0 means no such
            // resource exists.
            int id = context.getResources().getIdentifier(attr, "color", context.getPackageName());
            if (id != 0) {
                color = ContextCompat.getColor(MainApplication.getContext(), id);
            } else {
                // This parse receives the whole attrName, suffix included, not the stripped attr.
                color = StringUtils.parseColor(attrName, color);
            }
        } else {
            // 基础属性base baser等或者chPrimary 等，挨个遍历
            String realColor = findColorByAttrName(attr);
            // A slot that is unknown or null, or that already holds a hex value, is parsed
            // directly. Any other slot value is treated as another key and resolved again, so
            // "primary" can point at "@name" or "white".
            if (realColor == null || realColor.startsWith("#")) {
                color = StringUtils.parseColor(realColor, color);
            } else {
                // 可能还不是颜色，继续找
                color = getColorByAttrName(realColor, defColor);
            }
        }

        // Example: "viewBg-12" with viewBg "#FF0000" gives the parsed red passed to
        // ColorUtils.withAlphaPercent with 12; without a suffix the parsed color is returned
        // unchanged.
        if (color != null) {
            return alpha >= 0 ? ColorUtils.withAlphaPercent(color, alpha) : color;
        }

        return defColor;
    }

    /**
     * Parses a plain number or a "light-dark" pair such as "1.0-0.5", which gives 1.0 on a light
     * skin. Because the split is on "-", a negative like "-2" splits into "" and "2", so it is
     * taken as a pair.
     */
    public float getFloatValueByAttrName(String attrName, float defValue) {
        float value;

        String[] valuesGroup = attrName.split("-");
        if (valuesGroup.length > 1 && valuesGroup.length == 2) {      // 当前主题明亮or暗色
            value = StringUtils.parseFloat(isLight() ? valuesGroup[0] : valuesGroup[1], defValue);
        } else {
            value = StringUtils.parseFloat(attrName, defValue);
        }

        return value;
    }

    /**
     * Maps an image key to its field and returns null for unknown keys. The key "calendarImg"
     * reads calendarBgImg, and the check image key is the all-lowercase "checkimg".
     */
    public String getImageByAttrName(String attrName) {
        String image = null;
        if ("viewBg".equals(attrName)) {
            image = getViewBg();
        } else if ("mainTexture".equals(attrName)) {
            image = getMainTexture();
        } else if ("menuImg".equals(attrName)) {
            image = getMenuImg();
        } else if ("calendarImg".equals(attrName)) {
            image = getCalendarBgImg();
        } else if ("widgetHeadBg".equals(attrName)) {
            image = getWidgetHeadBg();
        } else if ("widgetBtnBg".equals(attrName)) {
            image = getWidgetBtnBg();
        } else if ("widgetContentBg".equals(attrName)) {
            image = getWidgetContentBg();
        } else if ("coverImg".equals(attrName)) {
            image = getCoverImg();
        } else if ("checkimg".equals(attrName)) {
            image = getCheckImg();
        }

        return image;
    }

    /**
     * Returns the raw slot string, which may be hex, another key or null; getColorByAttrName
     * parses it or resolves it further. Keys not listed return null.
     */
    public String findColorByAttrName(String attrName) {
        String colorValue = null;

        // base follows the theme's contrast color, black on light and white on dark, and baser is
        // its opposite.
        if ("base".equals(attrName)) {
            // 如果当前主题模式是明亮模式，则取黑色
            colorValue = (isLight() ? BLACK : WHITE);
        } else if ("baser".equals(attrName)) {
            colorValue = (isLight() ? WHITE : BLACK);
        } else if ("transparent".equals(attrName)) {
            colorValue = TRANSPARENT;
        } else if ("white".equals(attrName)) {
            colorValue = WHITE;
        } else if ("black".equals(attrName)) {
            colorValue = BLACK;
        } else if ("gray".equals(attrName)) {
            colorValue = GRAY;
        } else if ("primary".equals(attrName)) {
            colorValue = getChPrimary();
        } else if ("primary2".equals(attrName)) {
            colorValue = getChPrimary2();
        } else if ("text".equals(attrName)) {
            colorValue = getChText();
        } else if ("bg".equals(attrName)) {
            colorValue = getChBg();
        } else if ("viewBg".equals(attrName)) {
            colorValue = getViewBg();
        } else if ("dialog".equals(attrName)) {
            colorValue = getChDialog();
        } else if ("mainTab".equals(attrName)) {
            colorValue = getChMainTab();
        } else if ("taskItemBg".equals(attrName)) {
            colorValue = getChTaskItemBg();
        } else if ("mineItemBg".equals(attrName)) {
            colorValue = getChMineItemBg();
        } else if ("calendarBg".equals(attrName)) {
            colorValue = getChCalendarBg();
        } else if ("drawerBg".equals(attrName)) {
            colorValue = getChDrawerBg();
        } else if ("drawerIcon".equals(attrName)) {
            colorValue = getChDrawerIcon();
        } else if ("chrLine".equals(attrName)) {
            colorValue = getChrLine();
        } else if ("chrBright".equals(attrName)) {
            colorValue = getChrBright();
        } else if ("chrSkin".equals(attrName)) {
            colorValue = getChrSkin();
        }else if ("vipContinueStart".equals(attrName)){
            colorValue = getChVipContinueStart();
        }else if ("vipContinueEnd".equals(attrName)){
            colorValue = getChVipContinueEnd();
        }else if ("vipBg".equals(attrName)){
            colorValue = getChVipBg();
        }else if ("vipCard".equals(attrName)){
            colorValue = getChVipCard();
        }else if ("vipIcon".equals(attrName)){
            colorValue = getChVipIcon();
        }else if ("vipCardText".equals(attrName)){
            colorValue = getChVipCardText();
        }else if ("vipCardTextSp".equals(attrName)){
            colorValue = getChVipCardTextSp();
        }else if ("vipTextColor".equals(attrName)){
            colorValue = getChVipTextIcon();
        }else if ("vipRecommend".equals(attrName)){
            colorValue = getChVipRecommend();
        }else if ("vipHighlight".equals(attrName)){
            colorValue = getChVipHighlight();
        }else {
            colorValue = null;
        }

        return colorValue;
    }

    /**
     * Builds the full download address of this skin's package from skinId and the stored zipUrl.
     */
    public String getCompleteZipUrl() {
        return ResourceManager.getResSkin().getSkinZipUrl(skinId, zipUrl);
    }

    /**
     * Returns an Integer drawable id, a String asset path, a File, or null, in this order of
     * preference: packaged drawable, bundled PNG asset, downloaded .webp file, bundled WebP asset.
     */
    public Object getLocalRes(Context context, String resName) {
        if (StringUtils.isBlank(resName)) {
            return null;
        }

        // A packaged drawable with the same name wins over all bundled and downloaded images.
        int resId = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
        if (resId != 0) {
            return resId;
        }

        // 用内置资源
        String icResPath = null;
        // The WebP asset path is only remembered here. It is returned at 512 when neither a PNG
        // asset nor a downloaded file exists.
        boolean webpExists = AssetChecker.getInstance().exists(resName + ".webp");
        if (webpExists) {
            icResPath = ResourceManager.getInstance().getMaterialAssetPath() + resName + ".webp";
        }

        boolean pngExists = AssetChecker.getInstance().exists(resName + ".png");
        if (pngExists) {
            return ResourceManager.getInstance().getMaterialAssetPath() + resName + ".png";
        }

        // The downloaded file is always named resName plus .webp in the skin resource directory.
        File resFile = getResourceFile(resName);
        if (FileChecker.exists(resFile)) {
            return resFile;
        }

        if (icResPath != null) {
            // 取之前读取的内置资源
            return icResPath;
        }

        return null;
    }

    /**
     * Sets the skin image named resName as the view's background: the local resource when there is
     * one, else the image's URL.
     */
    public void setBgInView(View view, String resName) {
        // A blank name leaves the view's current background unchanged.
        if (StringUtils.isBlank(resName)) {
            return;
        }
        Context context = view.getContext();
        Object localRes = getLocalRes(context, resName);
        // When nothing exists locally, the server URL for resName is loaded instead; nothing here
        // starts a file download.
        glideSetBg(context, localRes != null ? localRes : getResUrl(resName), view);
    }

    /**
     * Loads source as a Drawable with disk caching off and sets it as the view's background.
     */
    private void glideSetBg(Context context, Object source, View view) {
        // submit() starts a load that is not tied to the view, so results reach the view only
        // through the listener below.
        Glide.with(context)
                .applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .asDrawable()
                .load(source)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Failure clears the background; the change is posted because the view
                        // must be touched on its own thread.
                        view.post(() -> view.setBackground(null));
                        // Returning false in both callbacks lets Glide continue its normal
                        // handling of the result.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (resource != null) {
                            view.post(() -> view.setBackground(resource));
                        }
                        return false;
                    }
                })
                .submit();
    }

    public boolean isSkinImageExists(String key) {
        if (!StringUtils.isBlank(key)) {
            // 能解析成颜色的属性直接视为存在
            if (getColorByAttrName(key, null) != null) {
                return true;
            }
            Pair<String, String> pair = getSkinImageNameAndUrl(key);
            String image = pair.first;
            // Names containing "shape_" count as present with no file check.
            if (image != null && image.contains("shape_")) {        //非bitmap:用Shape绘制
                return true;
            }
            // Otherwise the image name taken from the URL must resolve through getLocalRes to a
            // drawable, an asset or a downloaded file.
            return !StringUtils.isBlank(image) && getLocalRes(AppContext.getApplication(), image) != null;
        }
        return false;
    }

    /**
     * Returns the pair (file name without extension, download URL) for an image key;
     * downloadSkinImage uses the name to pick the local file paths.
     */
    public Pair<String, String> getSkinImageNameAndUrl(String key) {
        Pair<String, String> result;
        String image = getImageByAttrName(key);
        String url;
        // Absolute http or https values are used as they are; any other value is a resource name
        // that the skin service turns into a URL.
        if (!StringUtils.isBlank(image)) {
            if (image.startsWith("http://") || image.startsWith("https://")) {
                url = image;
            } else {
                url = ResourceManager.getResSkin().getSkinResourceUrl(image);
            }
        } else {
            // Unknown keys or empty slots fall back to this skin's cover image, named
            // "skin_cover_" plus skinId.
            url = ResourceManager.getResSkin().getSkinResourceUrl("skin_cover_" + skinId);
        }
        try {
            // Example: a URL ending in "/img/bg_1.webp" gives the name "bg_1". Everything after
            // the last slash is kept, then cut at the first dot.
            String name = url.substring(url.lastIndexOf("/") + 1);
            int index = name.indexOf(".");
            // A dot at index 0, or no dot, leaves the name whole.
            if (index > 0) {
                name = name.substring(0, index);
            }
            result = new Pair<>(name, url);
        } catch (Exception e) {
            result = new Pair<>("", url);
        }
        return result;
    }

    /**
     * The final location of a downloaded skin image; getLocalRes and loadBitmap check here.
     */
    public File getResourceFile(String resName) {
        return new File(AppDirUtils.getSkinResourceDir(), resName + ".webp");
    }

    /**
     * The temporary target passed beside the final file to downloadSkinResFileAsync.
     */
    public File getResourceFileTemp(String resName) {
        return new File(AppDirUtils.getSkinResourceTempDir(), resName + ".webp");
    }

    public String getResUrl(String resName) {
        return ResourceManager.getResSkin().getSkinResourceUrl(resName);
    }

    /**
     * Synchronously decodes a bitmap from the bundled WebP asset, then the PNG asset, then the
     * downloaded file. The asset order is the reverse of getLocalRes's.
     */
    public Bitmap loadBitmap(Context context, String resName) {
        if (!StringUtils.isBlank(resName)) {
            // Bundled assets are read from the "material/" folder.
            if (AssetChecker.getInstance().exists(resName + ".webp")) {
                return ImageLoader.getInstance().loadAsset(context, "material/" + resName + ".webp", false);
            }

            if (AssetChecker.getInstance().exists(resName + ".png")) {
                return ImageLoader.getInstance().loadAsset(context, "material/" + resName + ".png", false);
            }

            File resFile = getResourceFile(resName);
            if (!FileChecker.exists(resFile)) {
                // A missing file starts a background download with no listener, and this call
                // returns null. A later call finds the file once the download has finished.
                ResourceManager.getInstance().downloadSkinResFileAsync(getResUrl(resName), getResourceFileTemp(resName), resFile, null);
            } else {
                // A file that exists but does not decode to a valid bitmap also yields null, and
                // no new download starts.
                Bitmap bitmap = ImageLoader.getInstance().loadBitmap(AppContext.getApplication(), resName, new File[]{getResourceFile(resName)});
                if (BitmapUtils.isValid(bitmap)) {
                    return bitmap;
                }
            }
        }

        return null;
    }

    /**
     * Downloads the image for key to its final file through the temporary file and forwards every
     * callback to listener; listener may be null.
     */
    public void downloadSkinImage(String key, SkinDownloadListener listener) {

        Pair<String, String> pair = getSkinImageNameAndUrl(key);
        String name = pair.first;
        String url = pair.second;

        // The file name comes from the URL, so later lookups by that same name find this file.
        ResourceManager.getInstance().downloadSkinResFileAsync(url, getResourceFileTemp(name), getResourceFile(name), new RetrofitListener() {

            @Override
            public void onProgress(String url, long total, long read) {
                if (listener != null) {
                    listener.onProgress(url, total, read);
                }
            }

            @Override
            public void onFinish(String url, boolean success, String msg) {
                if (listener != null) {
                    listener.onFinish(url, success, msg);
                }
            }

            @Override
            public void onStart(String url) {
                if (listener != null) {
                    listener.onStart(url);
                }
            }

            // Returns the URL captured from getSkinImageNameAndUrl; it is fixed for this request.
            @Override
            public String getUrl() {
                return url;
            }
        });
    }

    /**
     * Finds only drawables packaged in the app; assets, downloaded files and URLs are not
     * searched.
     */
    public Drawable loadDrawable(Context context, String drawableName){
        if (!StringUtils.isBlank(drawableName)) {
            int resId = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
            if (resId != 0) {
                return ContextCompat.getDrawable(context, resId);
            }
        }
        return null;
    }

    /**
     * Loads the image for key into imageView. It applies the corner rounding, fixed size and
     * placeholders from skinOption, which may be null.
     */
    private void showInImageViewInner(ImageView imageView, String key, SkinOption skinOption) {
        if (StringUtils.isBlank(key)) {
            return;
        }

        // The application context is used for Glide, so the request is not bound to an activity's
        // lifecycle.
        Context context = AppContext.getApplication();
        Object source = getLocalRes(context, key);

        RequestOptions requestOptions;
        // Remote images use disk caching of the fetched data; local sources are read directly with
        // caching off.
        if (source == null) {
            // 走网络图片
            requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
            source = getResUrl(key);
            File resFile = getResourceFile(key);
            // The file download runs alongside the Glide fetch of the same URL, so the next call
            // finds a local file.
            if (!FileChecker.exists(resFile)) {
                ResourceManager.getInstance().downloadSkinResFileAsync(getResUrl(key), getResourceFileTemp(key), resFile, null);
            }
        } else {
            requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);
        }

        BitmapTransformation cornerTransform = null;
        Integer overrideWidth = null;
        Integer overrideHeight = null;
        Drawable placeholder = null;
        Drawable errorPlaceholder = null;
        // Each option is applied only if skinOption sets it.
        if (skinOption != null) {
            // 加载相关属性
            float[] imageCornerPx = skinOption.getImageCornersPx();
            if (imageCornerPx != null) {
                // One value means a uniform radius in dp, converted to pixels. Example: 8 becomes
                // ScreenUtils.dpToPx(8) cast to int.
                if (imageCornerPx.length == 1) {
                    int px = (int) ScreenUtils.dpToPx(imageCornerPx[0]);
                    cornerTransform = new RoundedCorners(px);
                } else if (imageCornerPx.length == 4) {
                    // Four values go to Glide in the order top-left, top-right, bottom-right,
                    // bottom-left, without dp conversion. Arrays of any other length apply no
                    // rounding.
                    cornerTransform = new GranularRoundedCorners(
                            imageCornerPx[0],
                            imageCornerPx[1],
                            imageCornerPx[2],
                            imageCornerPx[3]);
                }
            }

            overrideWidth = skinOption.getOverrideWidth();
            overrideHeight = skinOption.getOverrideHeight();
            placeholder = skinOption.getPlaceHolder();
            errorPlaceholder = skinOption.getPlaceHolderError();
        }

        // A fixed decode size applies only when both width and height are given.
        if (overrideWidth != null && overrideHeight != null) {
            requestOptions = requestOptions.override(overrideWidth, overrideHeight);
        }

        RequestBuilder<Bitmap> builder = Glide.with(context)
                .applyDefaultRequestOptions(requestOptions)
                .asBitmap()
                .load(source);

        if (cornerTransform != null) {
            builder = builder.transform(cornerTransform);
        }

        if (placeholder != null) {
            builder = builder.placeholder(placeholder);
        }

        if (errorPlaceholder != null) {
            builder = builder.error(errorPlaceholder);
        }

        // into() ties the request to imageView, so a later load into the same view replaces this
        // one.
        builder.into(imageView);
    }

    /**
     * True while the skin is flagged new and its "new" state has not yet been recorded as shown
     * for this skinId in shared preferences.
     */
    public boolean isPackUpdateAndNoShow() {
        return isNewTheme() && !SharedPrefUtils.isThemeNewShown(skinId);
    }

    public String getMainTexture() {
        return mainTexture;
    }

    public void setMainTexture(String mainTexture) {
        this.mainTexture = mainTexture;
    }

    /**
     * Two entries are equal when their skinIds match ignoring case. An entry with a null skinId
     * equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof SkinEntry)) {
            return false;
        }

        return skinId != null && skinId.equalsIgnoreCase(((SkinEntry) obj).skinId);
    }

    @Override
    public int hashCode() {
        // Upper-casing and then lower-casing in the ROOT locale gives ids that differ only in case
        // the same hash, in line with equalsIgnoreCase in equals.
        return Objects.hash(skinId == null ? null : skinId.toUpperCase(Locale.ROOT).toLowerCase(Locale.ROOT));
    }

    public String getCalendarBgImg() {
        return calendarBgImg;
    }

    public String getCheckImg() {
        return checkImg;
    }

    public String getChBg() {
        return chBg;
    }

    public String getChCalendarBg() {
        return chCalendarBg;
    }

    public String getChDialog() {
        return chDialog;
    }

    public String getChDrawerBg() {
        return chDrawerBg;
    }

    public String getChDrawerIcon() {
        return chDrawerIcon;
    }

    public String getChMainTab() {
        return chMainTab;
    }

    public String getChMineItemBg() {
        return chMineItemBg;
    }

    public String getChPrimary() {
        return chPrimary;
    }

    public String getChPrimary2() {
        return chPrimary2;
    }

    public String getChTaskItemBg() {
        return chTaskItemBg;
    }

    public String getChText() {
        return chText;
    }

    public String getChVipBg() {
        return chVipBg;
    }

    public String getChVipCard() {
        return chVipCard;
    }

    public String getChVipCardText() {
        return chVipCardText;
    }

    public String getChVipCardTextSp() {
        return chVipCardTextSp;
    }

    public String getChVipContinueEnd() {
        return chVipContinueEnd;
    }

    public String getChVipContinueStart() {
        return chVipContinueStart;
    }

    public String getChVipHighlight() {
        return chVipHighlight;
    }

    public String getChVipIcon() {
        return chVipIcon;
    }

    public String getChVipRecommend() {
        return chVipRecommend;
    }

    public String getChVipTextIcon() {
        return chVipTextIcon;
    }

    public String getChrBright() {
        return chrBright;
    }

    public String getChrLine() {
        return chrLine;
    }

    public String getChrSkin() {
        return chrSkin;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getEventName() {
        return eventName;
    }

    @Override
    public List<String> getFilterCountry() {
        return filterCountry;
    }

    @Override
    public List<String> getFilterLan() {
        return filterLan;
    }

    public long getFirstShowTime() {
        return firstShowTime;
    }

    public String getInvalidateTime() {
        return invalidateTime;
    }

    public String getMenuImg() {
        return menuImg;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public List<String> getSelectCountry() {
        return selectCountry;
    }

    @Override
    public List<String> getSelectedLan() {
        return selectedLan;
    }

    public String getSkinId() {
        return skinId;
    }

    public long getSkinKey() {
        return skinKey;
    }

    public int getType() {
        return type;
    }

    public String getViewBg() {
        return viewBg;
    }

    public String getWidgetBtnBg() {
        return widgetBtnBg;
    }

    public String getWidgetContentBg() {
        return widgetContentBg;
    }

    public String getWidgetHeadBg() {
        return widgetHeadBg;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public boolean isHide() {
        return hide;
    }

    public boolean isLight() {
        return light;
    }

    public boolean isNewSkin() {
        return newSkin;
    }

    /**
     * Another name for isNewSkin.
     */
    public boolean isNewTheme() {
        return isNewSkin();
    }

    public boolean isPremium() {
        return premium;
    }

    /**
     * Both the free and VIP solid-color types count as color skins.
     */
    public boolean isTypeColor() {
        return type == TYPE_COLOR || type == TYPE_COLOR_VIP;
    }

    public boolean isTypeScene() {
        return type == TYPE_SCENE;
    }

    public boolean isTypeTexture() {
        return type == TYPE_TEXTURE;
    }

    public void setCalendarBgImg(String calendarBgImg) {
        this.calendarBgImg = calendarBgImg;
    }

    public void setCheckImg(String checkImg) {
        this.checkImg = checkImg;
    }

    public void setChBg(String chBg) {
        this.chBg = chBg;
    }

    public void setChCalendarBg(String chCalendarBg) {
        this.chCalendarBg = chCalendarBg;
    }

    public void setChDialog(String chDialog) {
        this.chDialog = chDialog;
    }

    public void setChDrawerBg(String chDrawerBg) {
        this.chDrawerBg = chDrawerBg;
    }

    public void setChDrawerIcon(String chDrawerIcon) {
        this.chDrawerIcon = chDrawerIcon;
    }

    public void setChMainTab(String chMainTab) {
        this.chMainTab = chMainTab;
    }

    public void setChMineItemBg(String chMineItemBg) {
        this.chMineItemBg = chMineItemBg;
    }

    public void setChPrimary(String chPrimary) {
        this.chPrimary = chPrimary;
    }

    public void setChPrimary2(String chPrimary2) {
        this.chPrimary2 = chPrimary2;
    }

    public void setChTaskItemBg(String chTaskItemBg) {
        this.chTaskItemBg = chTaskItemBg;
    }

    public void setChText(String chText) {
        this.chText = chText;
    }

    public void setChVipBg(String chVipBg) {
        this.chVipBg = chVipBg;
    }

    public void setChVipCard(String chVipCard) {
        this.chVipCard = chVipCard;
    }

    public void setChVipCardText(String chVipCardText) {
        this.chVipCardText = chVipCardText;
    }

    public void setChVipCardTextSp(String chVipCardTextSp) {
        this.chVipCardTextSp = chVipCardTextSp;
    }

    public void setChVipContinueEnd(String chVipContinueEnd) {
        this.chVipContinueEnd = chVipContinueEnd;
    }

    public void setChVipContinueStart(String chVipContinueStart) {
        this.chVipContinueStart = chVipContinueStart;
    }

    public void setChVipHighlight(String chVipHighlight) {
        this.chVipHighlight = chVipHighlight;
    }

    public void setChVipIcon(String chVipIcon) {
        this.chVipIcon = chVipIcon;
    }

    public void setChVipRecommend(String chVipRecommend) {
        this.chVipRecommend = chVipRecommend;
    }

    public void setChVipTextIcon(String chVipTextIcon) {
        this.chVipTextIcon = chVipTextIcon;
    }

    public void setChrBright(String chrBright) {
        this.chrBright = chrBright;
    }

    public void setChrLine(String chrLine) {
        this.chrLine = chrLine;
    }

    public void setChrSkin(String chrSkin) {
        this.chrSkin = chrSkin;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setFilterCountry(List<String> filterCountry) {
        this.filterCountry = filterCountry;
    }

    public void setFilterLan(List<String> filterLan) {
        this.filterLan = filterLan;
    }

    public void setFirstShowTime(long firstShowTime) {
        this.firstShowTime = firstShowTime;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public void setInvalidateTime(String invalidateTime) {
        this.invalidateTime = invalidateTime;
    }

    public void setLight(boolean light) {
        this.light = light;
    }

    public void setMenuImg(String menuImg) {
        this.menuImg = menuImg;
    }

    public void setNewSkin(boolean newSkin) {
        this.newSkin = newSkin;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setSelectCountry(List<String> selectCountry) {
        this.selectCountry = selectCountry;
    }

    public void setSelectedLan(List<String> selectedLan) {
        this.selectedLan = selectedLan;
    }

    public void setSkinId(String skinId) {
        this.skinId = skinId;
    }

    public void setSkinKey(long skinKey) {
        this.skinKey = skinKey;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setViewBg(String viewBg) {
        this.viewBg = viewBg;
    }

    public void setWidgetBtnBg(String widgetBtnBg) {
        this.widgetBtnBg = widgetBtnBg;
    }

    public void setWidgetContentBg(String widgetContentBg) {
        this.widgetContentBg = widgetContentBg;
    }

    public void setWidgetHeadBg(String widgetHeadBg) {
        this.widgetHeadBg = widgetHeadBg;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    /**
     * The public entry point for showInImageViewInner.
     */
    public void showInImageView(ImageView imageView, String key, SkinOption skinOption) {
        showInImageViewInner(imageView, key, skinOption);
    }

    /**
     * No file descriptors are written, so no flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the Parcel layout that both readers follow. Booleans are
        // stored as one byte, 1 or 0.
        dest.writeLong(skinKey);
        dest.writeInt(type);
        dest.writeString(skinId);
        dest.writeByte((byte) (premium ? 1 : 0));
        dest.writeString(eventName);
        dest.writeByte((byte) (light ? 1 : 0));
        dest.writeByte((byte) (hide ? 1 : 0));
        dest.writeString(mainTexture);

        // 主页资源
        dest.writeString(menuImg);
        dest.writeString(calendarBgImg);

        // 皮肤选择界面资源
        dest.writeString(coverImg);
        dest.writeString(checkImg);

        //widget头背景图
        dest.writeString(widgetHeadBg);
        //widget quick录入界面按钮背景图
        dest.writeString(widgetBtnBg);
        //widget quick录入界面背景图
        dest.writeString(widgetContentBg);

        // 基础属性
        dest.writeString(chPrimary);
        dest.writeString(chPrimary2);
        dest.writeString(chText);
        dest.writeString(chBg);
        dest.writeString(viewBg);

        // 其他模块颜色
        dest.writeString(chDialog);
        dest.writeString(chMainTab);
        dest.writeString(chTaskItemBg);
        dest.writeString(chCalendarBg);
        dest.writeString(chMineItemBg);
        dest.writeString(chDrawerBg);
        dest.writeString(chDrawerIcon);

        dest.writeString(chrLine);
        dest.writeString(chrBright);
        dest.writeString(chrSkin);

        dest.writeString(chVipContinueStart);
        dest.writeString(chVipContinueEnd);
        dest.writeString(chVipBg);
        dest.writeString(chVipIcon);
        dest.writeString(chVipCard);
        dest.writeString(chVipCardText);
        dest.writeString(chVipCardTextSp);
        dest.writeString(chVipTextIcon);
        dest.writeString(chVipRecommend);
        dest.writeString(chVipHighlight);

        dest.writeString(zipUrl);
        dest.writeString(invalidateTime);

        dest.writeByte((byte) (newSkin ? 1 : 0));
        dest.writeLong(firstShowTime);

        dest.writeByte((byte) (downloaded ? 1 : 0));
        dest.writeByte((byte) (downloading ? 1 : 0));
        dest.writeInt(progress);

        // writeStringList writes a null list as a marker, and createStringArrayList then reads it
        // back as null.
        dest.writeStringList(filterCountry);
        dest.writeStringList(selectCountry);
        dest.writeStringList(filterLan);
        dest.writeStringList(selectedLan);
    }

    /**
     * Used by Android to rebuild entries from a Parcel through the Parcel constructor.
     */
    public static final Creator<SkinEntry> CREATOR = new Creator<SkinEntry>() {
        @Override
        public SkinEntry createFromParcel(Parcel in) {
            return new SkinEntry(in);
        }

        @Override
        public SkinEntry[] newArray(int size) {
            return new SkinEntry[size];
        }
    };

}
