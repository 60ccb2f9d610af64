/*
 * Turns the string rules stored in a skin into colours, drawables, bitmaps and view styling.
 * setSkinAttr is the entry point per attribute: it reads a key/value pair and routes it to
 * parseColor, parseDrawable, parseSkinBg, parseSkinImage or a direct view setter. parseDrawable
 * looks at the prefix of a rule and hands it to a sub-parser, which may call parseDrawable again
 * on the inner part. Shape rules end up in createGradientDrawable, and each colour name is
 * resolved through the SkinEntry. The SkinEntry comes from the hosting SkinActivity when it has
 * one, otherwise from ResourceManager's current skin.
 */
package com.lorberio.resimpl.skin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.lorberio.libbase.ui.view.RoundCheckBox;
import com.lorberio.resimpl.ResourceManager;
import com.lorberio.resimpl.skin.data.SkinEntry;
import com.lorberio.resimpl.skin.view.SkinTextColorable;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.haibin.calendarview.CalendarView;

import com.lanleno.utils.BitmapUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

import app.task.ImageLoader;

import app.intent.ColorUtils;
import app.intent.ScreenUtils;
import app.intent.StringUtils;

import androidx.core.content.ContextCompat;

import assets.AssetChecker;

public class SkinUtils {

    /**
     * Default ripple colours used when a ripple rule names no colour: RIPPLE_LIGHT when the entry
     * reports isLight(), RIPPLE_DARK otherwise.
     */
    public static final int RIPPLE_LIGHT = Color.parseColor("#1F000000");
    public static final int RIPPLE_DARK = Color.parseColor("#33FFFFFF");


    /**
     * 根据attr 获取颜色，如果颜色是空的，则返回null
     *
     * @param colorAttr attr颜色
     * @return 真实颜色
     */
    public static Integer getSkinColor(Context context, String colorAttr) {
        // Passes null as the default, so a caller can tell a missing attribute apart from a real
        // colour.
        return getSkinColor(context, colorAttr, null);
    }

    /**
     * 获取皮肤appTextColorAlpha%
     */
    public static int getSkinTextColor(Context context, int alpha) {
        // Looks up the attribute named "text-<alpha>", using the same naming that
        // getSkinColorAlpha builds, on the entry picked for this context.
        return getSkinColorAlpha(getSkinEntryNotNull(context), "text", alpha);
    }

    /**
     * Builds a ColorStateList from a state-to-colour map whose key 0 marks the normal state.
     * ColorStateList uses the first entry that matches, so the normal colour is held back and
     * written last. Otherwise it would hide the specific states. Example: {checked: c1, 0: c2}
     * gives states [[checked],[0]] and colours [c1, c2]. The order among the other states follows
     * HashMap iteration and is not fixed. An empty map returns null.
     */
    private static ColorStateList convertToColorStateList(HashMap<Integer, Integer> stateMap) {
        ResourceManager.getResSkin().resLog("convertToColorStateList", "stateMap " + stateMap);
        int size = stateMap.size();
        if (size > 0) {
            int[][] states = new int[size][];
            int[] colors = new int[size];
            int normalIndex = 0;
            int i = 0;
            for (Integer key : stateMap.keySet()) {
                // Skipping the normal key here leaves exactly one free slot at the end of both
                // arrays, because size counts it.
                if (key == 0) {
                    normalIndex = 1;
                    continue;
                }
                states[i] = new int[]{key};
                colors[i] = stateMap.get(key);
                i++;
            }

            // Index i now equals size-1, which is the slot kept for the normal state.
            if (normalIndex != 0) {
                states[i] = new int[]{0};
                colors[i] = stateMap.get(0);
            }

            ResourceManager.getResSkin().resLog("convertToColorStateList", "states = " + Arrays.deepToString(states) + " colors " + Arrays.toString(colors));

            return new ColorStateList(states, colors);
        }
        return null;
    }

    /**
     * 解析颜色
     *
     * @return 返回颜色选择器
     */
    public static ColorStateList parseColor(Context context, String colorAttr) {
        // A null entry gives null instead of a transparent colour.
        SkinEntry skinEntry = getSkinEntryNotNull(context);
        if (skinEntry != null) {
            return parseColor(skinEntry, colorAttr);
        }
        return null;
    }


    /**
     * 获取资源图片
     */
    public static Bitmap getResourceBitmap(Context context, SkinEntry skinEntry, String imageAttr, SkinOption option) {
        if (skinEntry != null) {
            // Example: "icon" at 48x48 gives "<skinId>_icon_48_48". The attr is passed on without
            // being resolved through the entry.
            String cacheKey = skinEntry.getSkinId() + "_" + imageAttr + "_" + option.getWidth() + "_" + option.getHeight();
            // The attr goes straight into parseSkinBitmap, so it must already be a colour name or
            // a drawable rule.
            return parseSkinBitmap(context, cacheKey, skinEntry, imageAttr, option);
        }
        return null;
    }

    /**
     * Returns the colour named after "solid:" in the image rule stored under imageAttr. A null
     * entry returns 0; a rule with no solid token, or a lookup that throws, returns null. Example:
     * "shape_rect_solid:primary_corners:8" splits on "_", and the token "solid:primary" resolves
     * "primary". If several solid tokens appear, the last one wins.
     */
    public static Integer getShapeSolidColor(SkinEntry skinEntry, String imageAttr) {
        if (skinEntry == null)
            return 0;
        String shapeLine = skinEntry.getImageByAttrName(imageAttr);
        Integer color = null;
        if (!StringUtils.isBlank(shapeLine) && shapeLine.contains("_solid:")) {
            String[] statusKeyArray = shapeLine.split("_");
            for (String status : statusKeyArray) {
                if (status == null)
                    continue;
                if (status.startsWith("solid")) {
                    String solidValue = status.replace("solid:", "");
                    try {
                        // The null default keeps color null when the name is not a skin colour.
                        color = getSkinColor(skinEntry, solidValue, null);
                    } catch (Exception e) {
                    }
                }
            }
        }
        return color;
    }

    /**
     * Sets a view background from a skin rule, trying each form in a fixed order: blank clears the
     * background, "[...]" sets only a background tint, a colour name gives a ColorDrawable, and
     * anything else is parsed as a drawable. If parsing gives no drawable, the SkinEntry applies
     * the rule itself. A corner below 0 leaves the radii in the rule untouched; setSkinAttr passes
     * -1.
     */
    public static void parseSkinBg(Context context, SkinEntry skinEntry, View v, String skinBg, int corner) {
        if (skinEntry != null) {

            if (StringUtils.isBlank(skinBg)) {
                v.setBackground(null);
                return;
            }

            // A state-list value changes only the tint and keeps the current background drawable.
            if (skinBg.startsWith("[")) {
                ColorStateList colorStateList = parseColorStateList(skinEntry, skinBg);
                v.setBackgroundTintList(colorStateList);
                return;
            }

            // 针对颜色
            Integer color = SkinUtils.getSkinColor(skinEntry, skinBg, null);
            // Colour names are checked before drawable rules, so a name that resolves as a colour
            // never reaches the drawable parser.
            if (color != null) {
                ColorDrawable drawable = new ColorDrawable(color);
                v.setBackground(drawable);
                return;
            }

            Drawable bgDrawable = null;

            String skinBgShape;
            // A value without "shape" is treated as an attribute name and looked up among the
            // skin's images. A value with "shape" is used as the rule itself.
            if (!skinBg.contains("shape")) {
                skinBgShape = skinEntry.getImageByAttrName(skinBg);
                if (!StringUtils.isBlank(skinBgShape)) {
                    skinBgShape = modifyShapeCorner(skinBgShape, corner);
                    bgDrawable = parseDrawable(context, skinEntry, skinBgShape);
                }
            } else {
                skinBg = modifyShapeCorner(skinBg, corner);
                bgDrawable = parseDrawable(context, skinEntry, skinBg);
            }

            if (bgDrawable != null) {
                v.setBackground(bgDrawable);
            } else {
                // When the attr lookup was blank or parsing failed, the SkinEntry gets the
                // original value, and for "shape" values it gets the corner-adjusted one.
                skinEntry.setBgInView(v, skinBg);
            }

        }
    }

    /**
     * Fills an ImageView from a skin value. A drawable resource in the app with that exact name
     * wins first. Next the value is resolved as an image attribute, falling back to the raw value,
     * and then tried as a colour and as a drawable rule. Anything still unparsed goes to the
     * SkinEntry's showInImageView. The option may be null, as it is from setSkinAttr;
     * modifyShapeCorner accepts that.
     */
    public static void parseSkinImage(Context context, SkinEntry skinEntry, ImageView iv, String attrStr, SkinOption option) {
        if (skinEntry != null) {

            if (StringUtils.isBlank(attrStr)) {
                iv.setImageDrawable(null);
                return;
            }

            // getIdentifier returns 0 when no drawable of that name exists in this package, so 0
            // falls through to the skin lookup.
            int resId = context.getResources().getIdentifier(attrStr, "drawable", context.getPackageName());
            if (resId != 0) {
                Drawable drawable = ContextCompat.getDrawable(context, resId);
                iv.setImageDrawable(drawable);
                return;
            }

            Drawable imgDrawable = null;
            String skinSrcShape = skinEntry.getImageByAttrName(attrStr);
            // Lets a literal rule or colour name be given directly when it is not an image
            // attribute.
            skinSrcShape = StringUtils.isBlank(skinSrcShape) ? attrStr : skinSrcShape;

            // 针对颜色
            Integer color = SkinUtils.getSkinColor(skinEntry, skinSrcShape, null);
            if (color != null) {
                ColorDrawable drawable = new ColorDrawable(color);
                iv.setImageDrawable(drawable);
                return;
            }

            // Only a corner value of 0 or more from the option rewrites the "corners:" tokens
            // before parsing.
            skinSrcShape = modifyShapeCorner(skinSrcShape, option);
            imgDrawable = parseDrawable(context, skinEntry, skinSrcShape);

            if (imgDrawable != null) {
                iv.setImageDrawable(imgDrawable);
            } else {
                skinEntry.showInImageView(iv, skinSrcShape, option);
            }

        }
    }

    /**
     * Unlike getResourceBitmap, this resolves the name through the entry's image table first. The
     * cache key still uses the unresolved name, so two names that resolve to the same rule are
     * cached apart. The option must be non-null because its size goes into the key.
     */
    public static Bitmap getSkinBitmap(Context context, SkinEntry skinEntry, String skinBitmap, SkinOption option) {
        if (skinEntry != null) {
            String cacheKey = skinEntry.getSkinId() + "_" + skinBitmap + "_" + option.getWidth() + "_" + option.getHeight();
            String bitmapShape = skinEntry.getImageByAttrName(skinBitmap);
            if (StringUtils.isBlank(bitmapShape))
                bitmapShape = skinBitmap;
            return parseSkinBitmap(context, cacheKey, skinEntry, bitmapShape, option);
        }
        return null;
    }

    public static Bitmap parseSkinBitmap(Context context, String cacheKey, SkinEntry skinEntry, String bitmapShape, SkinOption option) {
        // A cache hit returns before the entry is checked, so a cached bitmap is returned even for
        // a null entry.
        Bitmap cached = ImageLoader.getInstance().getCached(cacheKey);
        if (BitmapUtils.isValidBitmap(cached))
            return cached;

        if (skinEntry != null) {

            // Each source is tried in order: skin colour, parsed drawable rule, the entry's
            // loadDrawable, then the entry's loadBitmap. The first one that succeeds is rendered
            // by SkinBitmapUtils.drawBitmap under the same cache key.
            Integer color = SkinUtils.getSkinColor(skinEntry, bitmapShape, null);
            if (color != null) {
                return SkinBitmapUtils.drawBitmap(cacheKey, color, option);
            }

            Drawable imgDrawable = parseDrawable(context, skinEntry, bitmapShape);
            if (imgDrawable != null) {
                return SkinBitmapUtils.drawBitmap(cacheKey, imgDrawable, option);
            } else {
                // Only reached when the rule did not parse, so the next check tests this loaded
                // drawable.
                imgDrawable = skinEntry.loadDrawable(context, bitmapShape);
            }

            if (imgDrawable != null) {
                return SkinBitmapUtils.drawBitmap(cacheKey, imgDrawable, option);
            } else {
                Bitmap bitmap = skinEntry.loadBitmap(context, bitmapShape);
                if (BitmapUtils.isValidBitmap(bitmap)) {
                    return SkinBitmapUtils.drawBitmap(cacheKey, bitmap, option);
                }
            }
        }
        return null;
    }

    /**
     * Uses the same entry selection as getSkinEntryNotNull and returns null when no entry is
     * found.
     */
    public static Drawable parseDrawable(Context context, String drawableShape) {
        SkinEntry skinEntry = getSkinEntryNotNull(context);
        if (skinEntry != null) {
            return parseDrawable(context, skinEntry, drawableShape);
        }
        return null;
    }

    /**
     * Picks a parser from the rule prefix and checks the prefixes in the order written:
     * "#drawable/", "selector/", "layer/", "directfit/", "inset", "ripple". Anything else is read
     * as a shape rule. Nested rules recurse through this method. Returns null when the rule yields
     * nothing.
     */
    public static Drawable parseDrawable(Context context, SkinEntry skinEntry, String drawableShape) {
        if (drawableShape.startsWith("#drawable/")) {
            // 10 is the length of "#drawable/". Example: "#drawable/ic_back/primary" gives the key
            // "ic_back" and the tint "primary".
            String drawablePath = drawableShape.substring(10);
            String[] drawableKeyArray = drawablePath.split("/");
            if (drawableKeyArray.length > 0) {
                String drawableKey = drawableKeyArray[0];
                if (StringUtils.isBlank(drawableKey))
                    return null;

                Drawable imgDrawable = null;
                try {
                    int resId = context.getResources().getIdentifier(drawableKey, "drawable", context.getPackageName());
                    // A missing name gives id 0, and ContextCompat.getDrawable then throws. The
                    // catch turns that into the asset fallback below.
                    imgDrawable = ContextCompat.getDrawable(context, resId);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (imgDrawable == null) {
                    Bitmap imageBitmap = null;
                    // A .webp asset is preferred over a .png of the same key, and both are loaded
                    // from the "material" folder through ImageLoader's asset cache.
                    if (AssetChecker.getInstance().exists(drawableKey + ".webp")) {
                        String keyWebP = "material" + File.separator + drawableKey + ".webp";
                        imageBitmap = ImageLoader.getInstance().loadAssetCached(context, keyWebP);
                    } else if (AssetChecker.getInstance().exists(drawableKey + ".png")) {
                        String keyPNG = "material" + File.separator + drawableKey + ".png";
                        imageBitmap = ImageLoader.getInstance().loadAssetCached(context, keyPNG);
                    }
                    // A recycled bitmap would fail when drawn, so it is skipped and the result
                    // stays null.
                    if (imageBitmap != null && !imageBitmap.isRecycled())
                        imgDrawable = new BitmapDrawable(context.getResources(), imageBitmap);
                }

                // The optional second segment is a colour or "[...]" state list applied as the
                // tint. It is ignored when no drawable was found.
                if (drawableKeyArray.length > 1 && imgDrawable != null) {
                    String drawableColor = drawableKeyArray[1];
                    ColorStateList tint = parseColor(skinEntry, drawableColor);
                    if (tint != null)
                        imgDrawable.setTintList(tint);
                }

                return imgDrawable;
            }
        } else if (drawableShape.startsWith("selector/")) {
            String drawablePath = drawableShape.replace("selector/", "");
            return parseDrawableStateList(context, skinEntry, drawablePath);
        } else if (drawableShape.startsWith("layer/")) {
            String drawablePath = drawableShape.replace("layer/", "");
            return parseLayerDrawable(context, skinEntry, drawablePath);
        } else if (drawableShape.startsWith("directfit/")) {
            String drawablePath = drawableShape.replace("directfit/", "");
            return parseDirectFitDrawable(context, skinEntry, drawablePath);
        } else if (drawableShape.startsWith("inset")) {
            Drawable insetDrawable = null;
            int index = drawableShape.indexOf("/");
            String drawablePath = drawableShape.substring(index + 1);
            Drawable drawable = parseDrawable(context, skinEntry, drawablePath);
            if (drawable != null) {
                // substring(6, index) drops the "inset_" prefix and stops before the first "/".
                if (drawableShape.startsWith("inset_")) {
                    String insetShape = drawableShape.substring(6, index);
                    String[] insetKeyArray = insetShape.split(":");
                    if (insetKeyArray.length == 1) {
                        int dp = StringUtils.parseInt(insetShape, 0);
                        int padding = ScreenUtils.dpToPxInt(dp);
                        insetDrawable = new InsetDrawable(drawable, padding);
                    } else if (insetKeyArray.length == 4) {
                        int[] paddingArray = StringUtils.parseDimenIntArray(insetKeyArray, true);
                        if (paddingArray == null)
                            paddingArray = new int[4];
                        insetDrawable = new InsetDrawable(drawable, paddingArray[0], paddingArray[1], paddingArray[2], paddingArray[3]);
                    }
                }
                // Any other count of values, or a plain "inset/", falls back to a zero inset, so
                // the inner drawable is still wrapped.
                if (insetDrawable == null)
                    insetDrawable = new InsetDrawable(drawable, 0);
                return insetDrawable;
            }
        } else if (drawableShape.startsWith("ripple")) {
            int index = drawableShape.indexOf("/");
            String drawablePath = drawableShape.substring(index + 1);

            // When a shape follows, the whole string goes to parseShapeDrawable, which also reads
            // an optional "/shapeMask_..." segment. The branch below never sets a mask.
            if (drawablePath.startsWith("shape")) {
                return parseShapeDrawable(skinEntry, drawableShape);
            }
            Drawable shapeDrawable = parseDrawable(context, skinEntry, drawablePath);

            if (shapeDrawable != null) {
                ColorStateList rippleColor = null;
                // The colour part lies between "ripple_" and the first "/".
                if (drawableShape.startsWith("ripple_")) {
                    String rippleConfig = drawableShape.substring(0, index);
                    rippleConfig = rippleConfig.replace("ripple_", "");
                    rippleColor = parseColor(skinEntry, rippleConfig);
                }
                if (rippleColor == null)
                    rippleColor = ColorStateList.valueOf(skinEntry.isLight() ? RIPPLE_LIGHT : RIPPLE_DARK);
                return new RippleDrawable(rippleColor, shapeDrawable, null);
            }
        } else {
            // Reached for bare shape rules such as "shape_rect_solid:primary" and for the
            // "ripple/shape" form handled by parseShapeDrawable.
            return parseShapeDrawable(skinEntry, drawableShape);
        }
        return null;
    }

    // In right-to-left layouts the corner radii are mirrored horizontally
    private static Drawable parseDirectFitDrawable(Context context, SkinEntry skinEntry, String drawableShape) {
        StringBuilder builder = null;
        // Rules are rebuilt only when ScreenUtils.isRtl(null) reports right-to-left; otherwise the
        // rule is parsed unchanged.
        if (ScreenUtils.isRtl(null)) {
            builder = new StringBuilder();
            String[] shapeKeyArray = drawableShape.split("_");

            for (int i = 0; i < shapeKeyArray.length; i++) {
                String shapeAttr = shapeKeyArray[i];
                if (shapeAttr.startsWith("corners")) {
                    shapeAttr = shapeAttr.replace("corners:", "");
                    String[] cornerKeyArray = shapeAttr.split(":");
                    // A single radius is the same on every corner, so the original rule is parsed
                    // unchanged.
                    if (cornerKeyArray.length == 1) {
                        return parseDrawable(context, skinEntry, drawableShape);
                    } else if (cornerKeyArray.length == 4) {
                        String temp = cornerKeyArray[0];
                        cornerKeyArray[0] = cornerKeyArray[1];
                        cornerKeyArray[1] = temp;
                        temp = cornerKeyArray[2];
                        cornerKeyArray[2] = cornerKeyArray[3];
                        cornerKeyArray[3] = temp;
                    } else if (cornerKeyArray.length == 8) {
                        String temp = cornerKeyArray[0];
                        String temp2 = cornerKeyArray[1];
                        cornerKeyArray[0] = cornerKeyArray[2];
                        cornerKeyArray[1] = cornerKeyArray[3];
                        cornerKeyArray[2] = temp;
                        cornerKeyArray[3] = temp2;
                        temp = cornerKeyArray[4];
                        temp2 = cornerKeyArray[5];
                        cornerKeyArray[4] = cornerKeyArray[6];
                        cornerKeyArray[5] = cornerKeyArray[7];
                        cornerKeyArray[6] = temp;
                        cornerKeyArray[7] = temp2;
                    } else {
                        return parseDrawable(context, skinEntry, drawableShape);
                    }

                    builder.append("corners:");
                    for (int j = 0; j < cornerKeyArray.length; j++) {
                        builder.append(cornerKeyArray[j]);
                        if (j == cornerKeyArray.length - 1)
                            break;
                        builder.append(":");
                    }

                } else {
                    builder.append(shapeAttr);
                }
                if (i == shapeKeyArray.length - 1)
                    break;
                builder.append("_");
            }
        }
        // The "directfit/" prefix was already stripped, so this call goes to the shape or other
        // parsers and does not come back here.
        return parseDrawable(context, skinEntry, builder != null ? builder.toString() : drawableShape);
    }

    /**
     * A null option or a negative getShapeCornerDp() leaves the rule unchanged.
     */
    public static String modifyShapeCorner(String shapeStr, SkinOption skinOption) {
        if (skinOption != null) {
            int corner = skinOption.getShapeCornerDp();
            if (corner >= 0) {
                shapeStr = modifyShapeCorner(shapeStr, corner);
            }
        }
        return shapeStr;
    }

    /**
     * Replaces every "corners:" token with a single radius in dp. Example:
     * "shape_rect_corners:4:4:0:0_solid:primary" with 12 gives
     * "shape_rect_corners:12_solid:primary". A rule without "_" or a negative radius is returned
     * as is.
     */
    public static String modifyShapeCorner(String shapeStr, int cornerDp) {
        if (cornerDp >= 0 && shapeStr.contains("_")) {
            String[] shapeKeyArray = shapeStr.split("_");
            if (shapeKeyArray.length > 0) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < shapeKeyArray.length; i++) {
                    String status = shapeKeyArray[i];
                    if (status == null)
                        continue;
                    if (status.startsWith("corners:")) {
                        builder.append("corners:");
                        builder.append(cornerDp);
                    } else {
                        builder.append(status);
                    }
                    // Joins the tokens with "_" but does not add one after the last token.
                    if (i == shapeKeyArray.length - 1)
                        break;
                    builder.append("_");
                }
                shapeStr = builder.toString();
            }
        }
        return shapeStr;
    }

    /**
     * Reads a "/"-separated rule whose segments can be "ripple" or "ripple_<colour>",
     * "shape_<shape rule>" and "shapeMask_<shape rule>". Example:
     * "ripple_primary-20/shape_rect_solid:white/shapeMask_rect_corners:8". If a segment type is
     * repeated, the last one wins. Without a ripple segment only the shape is returned, which may
     * be null.
     */
    private static Drawable parseShapeDrawable(SkinEntry skinEntry, String drawableShape) {
        String[] attrKeyArray = drawableShape.split("/");
        ColorStateList rippleColor = null;
        boolean hasRipple = false;
        GradientDrawable shapeDrawable = null;
        GradientDrawable shapeMaskDrawable = null;
        for (String shapeAttr : attrKeyArray) {
            if (shapeAttr == null)
                continue;
            if (shapeAttr.startsWith("ripple")) {
                hasRipple = true;
                if (!"ripple".equals(shapeAttr)) {
                    shapeAttr = shapeAttr.replace("ripple_", "");
                    rippleColor = SkinUtils.parseColor(skinEntry, shapeAttr);
                }
            } else if (shapeAttr.startsWith("shape") && !shapeAttr.startsWith("shapeMask")) {
                shapeAttr = shapeAttr.replace("shape_", "");
                shapeDrawable = createGradientDrawable(skinEntry, shapeAttr);
            } else if (shapeAttr.startsWith("shapeMask")) {
                shapeAttr = shapeAttr.replace("shapeMask_", "");
                shapeMaskDrawable = createGradientDrawable(skinEntry, shapeAttr);
            }
        }
        // The RippleDrawable is built even when the shape or the mask is null.
        if (hasRipple) {
            if (rippleColor == null)
                rippleColor = ColorStateList.valueOf(skinEntry.isLight() ? RIPPLE_LIGHT : RIPPLE_DARK);
            return new RippleDrawable(rippleColor, shapeDrawable, shapeMaskDrawable);
        }
        return shapeDrawable;
    }

    /**
     * A value starting with "[" is read as a state list. Any other value is a single colour name,
     * and an unknown name gives a transparent colour, not null. The entry must be non-null.
     */
    public static ColorStateList parseColor(SkinEntry skinEntry, String colorStr) {
        if (colorStr.startsWith("[")) {
            return parseColorStateList(skinEntry, colorStr);
        } else {
            int color = skinEntry.getColorByAttrName(colorStr, Color.TRANSPARENT);
            return ColorStateList.valueOf(color);
        }
    }

    /**
     * Builds a StateListDrawable from "~"-separated "state:rule" items, for example
     * "checked:#drawable/ic_on~normal:#drawable/ic_off". The substring offsets are the lengths of
     * each prefix. Items are added in the order written and StateListDrawable uses the first
     * match, so "normal" (state 0 matches anything) must come last. Unknown states are skipped.
     * Any exception drops the whole drawable and returns null after it is reported to Crashlytics.
     */
    private static StateListDrawable parseDrawableStateList(Context context, SkinEntry skinEntry, String stateSet) {
        try {
            StateListDrawable drawable = new StateListDrawable();
            String[] sets = stateSet.split("~");
            for (String set : sets) {
                ResourceManager.getResSkin().resLog("parseDrawableStateList", "kv " + set);
                if (set.startsWith("normal:")) {
                    drawable.addState(new int[]{0}, parseDrawable(context, skinEntry, set.substring(7)));
                } else if (set.startsWith("enabled!:")) {
                    // A negative state id means the state is absent, so "enabled!" matches
                    // disabled views.
                    drawable.addState(new int[]{-android.R.attr.state_enabled}, parseDrawable(context, skinEntry, set.substring(9)));
                } else if (set.startsWith("selected:")) {
                    drawable.addState(new int[]{android.R.attr.state_selected}, parseDrawable(context, skinEntry, set.substring(9)));
                } else if (set.startsWith("checked:")) {
                    drawable.addState(new int[]{android.R.attr.state_checked}, parseDrawable(context, skinEntry, set.substring(8)));
                } else if (set.startsWith("focused:")) {
                    drawable.addState(new int[]{android.R.attr.state_focused}, parseDrawable(context, skinEntry, set.substring(8)));
                }
            }
            return drawable;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return null;
    }

    /**
     * Parses ";"-separated rules into layers, with the first rule at the bottom. Each rule is
     * parsed independently, and one that yields nothing leaves a null slot in the array.
     */
    public static LayerDrawable parseLayerDrawable(Context context, SkinEntry skinEntry, String layerDrawableStr) {
        String[] drawableKeyArray = layerDrawableStr.split(";");
        Drawable[] drawableArray = new Drawable[drawableKeyArray.length];
        int index = 0;
        for (String shapeValue : drawableKeyArray) {
            drawableArray[index] = parseDrawable(context, skinEntry, shapeValue);
            index++;
        }
        return new LayerDrawable(drawableArray);
    }

    /**
     * Parses "[tag:colour,tag:colour,...]" using the same tags as the selector parser. Example:
     * "[enabled!:text-30,checked:primary,normal:text-70]" gives three entries, with normal placed
     * last by convertToColorStateList. The first and last characters are dropped without being
     * checked. Items that do not split into exactly two parts on ":" are ignored, and a repeated
     * tag keeps its last colour.
     */
    private static ColorStateList parseColorStateList(SkinEntry skinEntry, String stateSet) {
        try {
            stateSet = stateSet.substring(1, stateSet.length() - 1);
            String[] stateKeyArray = stateSet.split(",");
            HashMap<Integer, Integer> stateColorMap = new HashMap<>();
            for (String state : stateKeyArray) {
                String[] kvArray = state.split(":");
                if (kvArray.length == 2) {
                    ResourceManager.getResSkin().resLog("parseColorStateList", "kvArray " + Arrays.toString(kvArray));
                    String stateTag = kvArray[0];
                    if ("normal".equals(stateTag)) {
                        putColorToMap(skinEntry, stateColorMap, 0, kvArray[1]);
                    } else if ("enabled!".equals(stateTag)) {
                        putColorToMap(skinEntry, stateColorMap, -android.R.attr.state_enabled, kvArray[1]);
                    } else if ("selected".equals(stateTag)) {
                        putColorToMap(skinEntry, stateColorMap, android.R.attr.state_selected, kvArray[1]);
                    } else if ("checked".equals(stateTag)) {
                        putColorToMap(skinEntry, stateColorMap, android.R.attr.state_checked, kvArray[1]);
                    } else if ("focused".equals(stateTag)) {
                        putColorToMap(skinEntry, stateColorMap, android.R.attr.state_focused, kvArray[1]);
                    }
                }
            }
            return convertToColorStateList(stateColorMap);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return null;
    }

    /**
     * A blank colour name adds nothing. An unknown name is stored as transparent, so the state
     * still has an entry.
     */
    private static void putColorToMap(SkinEntry skinEntry, HashMap<Integer, Integer> stateColorMap, int key, String colorKey) {
        if (!StringUtils.isBlank(colorKey)) {
            int color = skinEntry.getColorByAttrName(colorKey, Color.TRANSPARENT);
            stateColorMap.put(key, color);
            ResourceManager.getResSkin().resLog("parseColorStateList", "colorHex " + colorKey + " " + ColorUtils.toHexString(stateColorMap.get(key)));
        }
    }

    /**
     * Resolves a float through the entry's attribute table and falls back to the default when the
     * entry has no value.
     */
    private static float parseFloat(SkinEntry skinEntry, String value, float defaultValue) {
        return skinEntry.getFloatValueByAttrName(value, defaultValue);
    }

    /**
     * getTextCursorDrawable exists only from API 29, hence the check above P. A null cursor
     * drawable or a cast failure is caught and reported rather than thrown.
     */
    private static void tintEditTextCursor(SkinEntry skinEntry, View v, String skinFit) {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                EditText editText = (EditText) v;
                Drawable cursorDrawable = editText.getTextCursorDrawable();
                ColorStateList colorStateList = parseColor(skinEntry, skinFit);
                cursorDrawable.setTintList(colorStateList);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Builds a GradientDrawable from "<type>_<token>_<token>...". The type is rect, oval, line or
     * ring, and any other word gives a rectangle. Tokens: solid:<colour>, corners:<r> or
     * corners:<r1>:...:<rn>, stroke:<colour>:<width> or stroke:<width>:<colour>,
     * dash:<width>:<gap>, orientation:<code>, gradient:<c1>:<c2>:..., and padding:<p> or
     * padding:l:t:r:b. Sizes are in dp. A blank rule returns null.
     */
    public static GradientDrawable createGradientDrawable(SkinEntry skinEntry, String shapeAttr) {
        if (StringUtils.isBlank(shapeAttr))
            return null;

        GradientDrawable shape = new GradientDrawable();

        int shapeInt = GradientDrawable.RECTANGLE;
        String[] shapeKeyArray = shapeAttr.split("_");
        if (!"rect".equals(shapeKeyArray[0])) {
            if ("oval".equals(shapeKeyArray[0])) {
                shapeInt = GradientDrawable.OVAL;
            } else if ("line".equals(shapeKeyArray[0])) {
                shapeInt = GradientDrawable.LINE;
            } else if ("ring".equals(shapeKeyArray[0])) {
                shapeInt = GradientDrawable.RING;
            }
        }
        shape.setShape(shapeInt);


        String strokeColorStr = null;
        float strokeWidth = 0;
        float dashWidth = 0;
        float dashGap = 0;
        // Index 0 is the type, so tokens start at 1.
        for (int i = 1; i < shapeKeyArray.length; i++) {
            String shapeValue = shapeKeyArray[i];
            if (shapeValue.startsWith("solid")) {
                ColorStateList color = parseColor(skinEntry, shapeValue.replace("solid:", ""));
                shape.setColor(color);
            } else if (shapeValue.startsWith("corners")) {
                String cornersStr = shapeValue.replace("corners:", "");
                String[] cornerStrKeyArray = cornersStr.split(":");
                if (cornerStrKeyArray.length == 1) {
                    float radius = StringUtils.parseFloat(cornersStr, 0f);
                    // A single radius is converted from dp here. Multiple radii are handed to
                    // StringUtils.parseFloatArray with its flag set to true.
                    radius = ScreenUtils.dpToPx(radius);
                    shape.setCornerRadius(radius);
                } else if (cornerStrKeyArray.length > 1) {
                    float[] radiusArray = StringUtils.parseFloatArray(cornerStrKeyArray, true);
                    shape.setCornerRadii(radiusArray);
                }
            } else if (shapeValue.startsWith("stroke")) {
                String shapeStrokeStr = shapeValue.replace("stroke:", "");
                int endIndex = shapeStrokeStr.indexOf(":", 0);
                strokeColorStr = shapeStrokeStr.substring(0, endIndex);
                String strokeWidthStr = endIndex + 1 < shapeStrokeStr.length() ? shapeStrokeStr.substring(endIndex + 1) : null;
                // The part before the first ":" decides the order. If it does not parse as a
                // number, it is the colour; otherwise it is the width. Example: "stroke:divider:1"
                // gives colour "divider" and width 1, and "stroke:2:primary" gives width 2 and
                // colour "primary".
                if (StringUtils.parseFloat(strokeColorStr, -1) == -1) {
                    strokeWidth = StringUtils.parseFloat(strokeWidthStr, 0);
                } else {
                    strokeWidth = StringUtils.parseFloat(strokeColorStr, 0);
                    strokeColorStr = strokeWidthStr;
                }
                ResourceManager.getResSkin().resLog("createGradientDrawable", "strokeValue = " + shapeStrokeStr);
                ResourceManager.getResSkin().resLog("createGradientDrawable", "strokeWidth = " + strokeWidth + " strokeColorStr = " + strokeColorStr);
            } else if (shapeValue.startsWith("dash")) {
                // Dash values only take effect once a stroke is set. The stroke is reapplied after
                // every token, so dash may appear before or after the stroke token.
                String dashStr = shapeValue.replace("dash:", "");
                ResourceManager.getResSkin().resLog("createGradientDrawable", "dashValue = " + dashStr);
                String[] dashValue = dashStr.split(":");
                if (dashValue.length == 2) {
                    dashWidth = StringUtils.parseFloat(dashValue[0], 0);
                    dashGap = StringUtils.parseFloat(dashValue[1], 0);
                }
            } else if (shapeValue.startsWith("orientation")) {
                // A bare "orientation" token or an unknown code keeps TOP_BOTTOM.
                String orientationAttr = "";
                if (!"orientation".equals(shapeValue)) {
                    orientationAttr = shapeValue.replace("orientation:", "");
                }
                GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                if ("t2b".equals(orientationAttr)) {
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                } else if ("tr2bl".equals(orientationAttr)) {
                    orientation = GradientDrawable.Orientation.TR_BL;
                } else if ("r2l".equals(orientationAttr)) {
                    orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                } else if ("br2tl".equals(orientationAttr)) {
                    orientation = GradientDrawable.Orientation.BR_TL;
                } else if ("b2t".equals(orientationAttr)) {
                    orientation = GradientDrawable.Orientation.BOTTOM_TOP;
                } else if ("bl2tr".equals(orientationAttr)) {
                    orientation = GradientDrawable.Orientation.BL_TR;
                } else if ("l2r".equals(orientationAttr)) {
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                } else if ("tl2br".equals(orientationAttr)) {
                    orientation = GradientDrawable.Orientation.TL_BR;
                }
                shape.setOrientation(orientation);
            } else if (shapeValue.startsWith("gradient")) {
                // Each colour name resolves with default 0, so an unknown name adds a fully
                // transparent stop.
                String gradientStr = shapeValue.replace("gradient:", "");
                String[] colorAttrKey = gradientStr.split(":");
                int[] gradientColorArray = new int[colorAttrKey.length];
                for (int j = 0; j < colorAttrKey.length; j++) {
                    String colorAttr = colorAttrKey[j];
                    gradientColorArray[j] = skinEntry.getColorByAttrName(colorAttr, 0);
                }
                shape.setColors(gradientColorArray);
            }

            // Runs after every token once width and colour are known, so the last stroke and dash
            // values read are the ones left on the shape.
            if (strokeWidth != 0 && !StringUtils.isBlank(strokeColorStr)) {
                ColorStateList strokeColor = parseColor(skinEntry, strokeColorStr);
                if (dashWidth != 0 && dashGap != 0) {
                    shape.setStroke((int) ScreenUtils.dpToPx(strokeWidth), strokeColor, ScreenUtils.dpToPx(dashWidth), ScreenUtils.dpToPx(dashGap));
                } else {
                    shape.setStroke((int) ScreenUtils.dpToPx(strokeWidth), strokeColor);
                }
            } else {
                if (shapeValue.startsWith("padding")) {
                    String paddingValue = shapeValue.replace("padding:", "");
                    int[] padding = null;
                    String[] paddingKeyArray = paddingValue.split(":");
                    if (paddingKeyArray.length == 1) {
                        int p = (int) ScreenUtils.dpToPx(StringUtils.parseFloat(paddingValue, 0));
                        padding = new int[]{p, p, p, p};
                    } else if (paddingKeyArray.length == 4) {
                        padding = StringUtils.parseDimenIntArray(paddingKeyArray, true);
                    }
                    if (padding != null && padding.length == 4) {
                        // GradientDrawable.setPadding exists only from API 29, so padding is
                        // dropped on older devices.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                            shape.setPadding(padding[0], padding[1], padding[2], padding[3]);
                    }
                }
            }

        }

        return shape;
    }


    /**
     * Applies one skin attribute to a view and returns true when a branch handles it explicitly.
     * The entry, view and context must all be non-null, or the method returns false. Some branches
     * change the view and still fall through to false: the EditText cursor, SwitchCompat and
     * RoundCheckBox cases of skinFit, and skinFitLan. A key that does not fit the view's type also
     * returns false.
     */
    public static boolean setSkinAttr(SkinEntry skinEntry, Context context, View view, String key, String valueStr) {

        if (skinEntry != null && view != null && context != null) {
            ResourceManager.getResSkin().resLog("setSkinAttr", "attrName = " + key + " attrValue = " + valueStr);
            // Each key is compared in turn, and a value only matters for the branch of its key.
            if ("skinSrc".equals(key)) {
                if (view instanceof ImageView) {
                    parseSkinImage(context, skinEntry, (ImageView) view, valueStr, null);
                    return true;
                }
            } else if ("skinBg".equals(key)) {
                parseSkinBg(context, skinEntry, view, valueStr, -1);
                return true;
            } else if ("skinTintColor".equals(key)) {
                if (view instanceof ImageView) {
                    ImageView iv = (ImageView) view;
                    ColorStateList color = parseColor(skinEntry, valueStr);
                    iv.setImageTintList(color);
                    return true;
                } else if (view instanceof CompoundButton) {
                    tintCompoundButton(skinEntry, view, valueStr);
                    return true;
                }
            } else if ("skinBgGradient".equals(key)) {
                Drawable shapeDrawable = parseDrawable(context, skinEntry, valueStr);
                view.setBackground(shapeDrawable);
                return true;
            } else if ("skinTextColor".equals(key)) {
                if (view instanceof TextView) {
                    TextView tv = (TextView) view;
                    tv.setTextColor(parseColor(skinEntry, valueStr));
                    return true;
                } else if (view instanceof SkinTextColorable) {
                    ((SkinTextColorable) view).setSkinTextColor(parseColor(skinEntry, valueStr));
                    return true;
                } else if (view instanceof TabLayout) {
                    TabLayout tabLayout = (TabLayout) view;
                    tabLayout.setTabTextColors(parseColor(skinEntry, valueStr));
                    return true;
                }
            } else if ("skinFit".equals(key) && "true".equals(valueStr)) {
                // "skinFit" with "true" applies a fixed palette built from the primary and text
                // colours, chosen by view type. The first matching type wins, so a SwitchCompat is
                // handled here before the CompoundButton branch.
                if (view instanceof EditText) {
                    tintEditTextCursor(skinEntry, view, "primary");
                } else if (view instanceof ProgressBar) {
                    ProgressBar progressBar = (ProgressBar) view;
                    ColorStateList intProgress = parseColor(skinEntry, "primary");
                    // These names follow the same "<attr>-<number>" form that getSkinColorAlpha
                    // builds.
                    ColorStateList intProgress2 = parseColor(skinEntry, "primary-20");
                    ColorStateList intProgress3 = parseColor(skinEntry, "primary-50");
                    progressBar.setProgressTintList(intProgress);
                    progressBar.setIndeterminateTintList(intProgress);
                    progressBar.setSecondaryProgressTintList(intProgress3);
                    progressBar.setBackgroundTintList(intProgress2);
                    if (progressBar instanceof SeekBar) {
                        ((SeekBar) progressBar).setThumbTintList(intProgress);
                    }
                    return true;
                } else if (view instanceof SwitchCompat) {
                    SwitchCompat compat = (SwitchCompat) view;
                    compat.setThumbTintList(parseColor(skinEntry, "[enabled!:white-50,normal:white,checked:primary]"));
                    // A colour part that contains "|" is passed whole to getColorByAttrName.
                    compat.setTrackTintList(parseColor(skinEntry, "[enabled!:white-25,normal:black-30|white-50,checked:primary-50]"));
                } else if (view instanceof CompoundButton) {
                    // A CompoundButton gets only its button tint, from a fixed three-state list.
                    tintCompoundButton(skinEntry, view, "[enabled!:text-30,checked:primary,normal:text-70]");
                    return true;
                } else if (view instanceof CalendarView) {
                    // Calendar colours are computed once: primary for selection, primary2 for the
                    // background, and text at 92, 70 and 38. They are then given to the delegate,
                    // and update() redraws. Without a delegate nothing changes, but the call still
                    // returns true.
                    int rccbSel = SkinUtils.getSkinPrimary(skinEntry);
                    int rccViewBg = SkinUtils.getSkinPrimary2(skinEntry);
                    int rccMonth = getSkinTextColor(skinEntry, 92);
                    int rccNormalDay = getSkinTextColor(skinEntry, 70);
                    int rccPreDay = getSkinTextColor(skinEntry, 38);
                    CalendarView calendarView = (CalendarView) view;
                    com.haibin.calendarview.CalendarViewDelegate delegate = calendarView.getDelegate();
                    if (delegate != null) {
                        delegate.setTextColors(rccMonth, rccMonth, rccPreDay, rccMonth, rccPreDay);
                        delegate.setSchemeColors(rccViewBg, rccNormalDay, rccNormalDay);
                        delegate.setWeekTextColor(rccPreDay);
                        delegate.setSelectColors(rccbSel, rccbSel, rccbSel);
                        delegate.setWeekColors(rccViewBg, rccViewBg);
                        calendarView.update();
                    }
                    return true;
                } else if (view instanceof RoundCheckBox) {
                    int color = SkinUtils.getSkinPrimary(skinEntry);
                    ((RoundCheckBox) view).setColorSelected(color);
                }
            } else if ("skinFitLan".equals(key) && "true".equals(valueStr)) {
                // A scaleX of -1 mirrors the whole view under RTL; 1 restores it otherwise.
                view.setScaleX(ScreenUtils.isRtl(view) ? -1 : 1);
            } else if ("skinTextHintColor".equals(key)) {
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    textView.setHintTextColor(parseColor(skinEntry, valueStr));
                    return true;
                }
            } else if ("skinProgressTint".equals(key)) {
                if (view instanceof ProgressBar) {
                    ProgressBar pb = (ProgressBar) view;
                    pb.setProgressTintList(parseColor(skinEntry, valueStr));
                    return true;
                }
            } else if ("skinIndeterminateTint".equals(key)) {
                if (view instanceof ProgressBar) {
                    ProgressBar pb = (ProgressBar) view;
                    pb.setIndeterminateTintList(parseColor(skinEntry, valueStr));
                    return true;
                }
            } else if ("skinProgressSecondTint".equals(key)) {
                if (view instanceof ProgressBar) {
                    ProgressBar pb = (ProgressBar) view;
                    pb.setSecondaryProgressTintList(parseColor(skinEntry, valueStr));
                    return true;
                }
            } else if ("skinThumbTint".equals(key)) {
                if (view instanceof SwitchCompat) {
                    ((SwitchCompat) view).setThumbTintList(parseColor(skinEntry, valueStr));
                    return true;
                }
            } else if ("skinTrackTint".equals(key)) {
                if (view instanceof SwitchCompat) {
                    ((SwitchCompat) view).setTrackTintList(parseColor(skinEntry, valueStr));
                    return true;
                }
            } else if ("skinAlpha".equals(key)) {
                // A value that resolves to nothing falls back to 1, which leaves the view fully
                // opaque.
                float alpha = parseFloat(skinEntry, valueStr, 1);
                view.setAlpha(alpha);
                return true;
            } else if ("skinBgTint".equals(key)) {
                ColorStateList colorStateList = parseColor(skinEntry, valueStr);
                view.setBackgroundTintList(colorStateList);
                return true;
            }
        }
        return false;
    }


    /**
     * Shorthands for "primary-100". The int overloads unbox what the entry returns, so the
     * attribute must resolve.
     */
    public static int getSkinPrimary(SkinEntry skinEntry) {
        return getSkinPrimary(skinEntry, 100);
    }

    public static int getSkinPrimary2(SkinEntry skinEntry) {
        return getSkinPrimary2(skinEntry, 100);
    }

    public static Integer getSkinPrimary(Context context) {
        return getSkinColorAlpha(context, "primary", 100);
    }

    public static Integer getSkinPrimary2(Context context) {
        return getSkinColorAlpha(context, "primary2", 100);
    }

    public static Integer getSkinPrimary(Context context, int alpha) {
        return getSkinColorAlpha(context, "primary", alpha);
    }

    public static Integer getSkinPrimary2(Context context, int alpha) {
        return getSkinColorAlpha(context, "primary2", alpha);
    }

    public static int getSkinPrimary(SkinEntry skinEntry, int alpha) {
        return getSkinColorAlpha(skinEntry, "primary", alpha);
    }

    public static int getSkinPrimary2(SkinEntry skinEntry, int alpha) {
        return getSkinColorAlpha(skinEntry, "primary2", alpha);
    }

    public static int getSkinTextColor(SkinEntry skinEntry, int alpha) {
        return getSkinColorAlpha(skinEntry, "text", alpha);
    }

    /**
     * Resolves the entry for the context, then looks up "<attr>-<alpha>"; for example "primary"
     * with 20 looks up "primary-20".
     */
    public static Integer getSkinColorAlpha(Context context, String colorAttr, int alpha) {
        SkinEntry skinEntry = getSkinEntryNotNull(context);
        return getSkinColorAlpha(skinEntry, colorAttr, alpha);
    }

    /**
     * The alpha becomes part of the attribute name, and no alpha is applied here. The entry must
     * be non-null.
     */
    public static Integer getSkinColorAlpha(SkinEntry skinEntry, String colorAttr, int alpha) {
        return skinEntry.getColorByAttrName(colorAttr + "-" + alpha);
    }

    /**
     * White is the fallback here. The context overload with two arguments uses null instead.
     */
    public static Integer getSkinColor(SkinEntry skinEntry, String colorAttr) {
        return getSkinColor(skinEntry, colorAttr, Color.WHITE);
    }

    /**
     * A null entry or an unknown name returns the given default, so this overload also works
     * without an entry.
     */
    public static Integer getSkinColor(SkinEntry skinEntry, String colorAttr, Integer defColorInt) {
        Integer color = null;
        if (skinEntry != null)
            color = skinEntry.getColorByAttrName(colorAttr, null);
        return color == null ? defColorInt : color;
    }


    /**
     * Unlike the SkinEntry overload, there is no null check, so the context must resolve to an
     * entry.
     */
    public static Integer getSkinColor(Context context, String colorAttr, Integer defColorInt) {
        SkinEntry skinEntry = getSkinEntryNotNull(context);
        return skinEntry.getColorByAttrName(colorAttr, defColorInt);
    }

    /**
     * Uses the same entry selection as getSkinEntryNotNull and returns 0 when no entry is found.
     */
    public static Integer getSkinColorFit(Context context, String colorAttr) {
        SkinEntry skinEntry = getSkinEntry(context, ResourceManager.getResSkin().getCurSkinEntry());
        if (skinEntry != null)
            return getSkinColorFit(skinEntry, colorAttr);
        return 0;
    }

    /**
     * Uses the one-argument lookup on the entry, with no default passed.
     */
    public static Integer getSkinColorFit(SkinEntry skinEntry, String colorAttr) {
        return skinEntry.getColorByAttrName(colorAttr);
    }


    /**
     * The view must be a CompoundButton, because the cast is unchecked. A null state list from a
     * bad rule clears the button tint.
     */
    private static void tintCompoundButton(SkinEntry skinEntry, View v, String skinFit) {
        CompoundButton checkBox = (CompoundButton) v;
        ColorStateList colorStateList = parseColor(skinEntry, skinFit);
        checkBox.setButtonTintList(colorStateList);
    }

    /**
     * Prefers the hosting activity's own entry and falls back to ResourceManager's current skin
     * entry.
     */
    public static SkinEntry getSkinEntryNotNull(Context context) {
        SkinEntry dft = ResourceManager.getResSkin().getCurSkinEntry();
        return getSkinEntry(context, dft);
    }

    /**
     * Only a context that is itself a SkinActivity is matched. A wrapped context such as a
     * ContextThemeWrapper gets the default entry, and so does an activity whose entry is null.
     */
    public static SkinEntry getSkinEntry(Context context, SkinEntry dftEntry) {
        if (context instanceof SkinActivity) {
            SkinEntry entry = ((SkinActivity) context).getSkinEntry();
            if (entry != null)
                return entry;
        }
        return dftEntry;
    }

}
