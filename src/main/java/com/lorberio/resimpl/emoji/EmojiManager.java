/*
 * Loads emoji packs from an XML resource and turns emoji codes written as "[&...]" in text into
 * MaterialSpan objects. getEmojiPackList(context, resId) parses the XML once, caching the packs in
 * sAllEmojiPackList and filling sEmojiEntryMap from each entry's replace string. The text-parsing
 * methods trigger that load when the map is empty, scan the text with PATTERN, look each match up
 * in the map and attach a span that carries the entry's icon name and label.
 * getEmojiPackList(context) also puts a leading pack of Unicode emoji built from a string array.
 * getHashMap reads a separate generic key/value XML format.
 */
package com.lorberio.resimpl.emoji;

import material.MaterialSpan;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.widget.SearchView;

import com.lorberio.resimpl.emoji.data.EmojiEntry;
import com.lorberio.resimpl.emoji.data.EmojiPack;
import com.lanleno.MainApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import org.xmlpull.v1.XmlPullParser;

import app.intent.AppLog;
import app.intent.StringUtils;

public class EmojiManager {

    /**
     * Matches "[&", then any run of characters other than "]", then "]": in "hi [&smile]!" it
     * matches "[&smile]" from 3 to 11.
     */
    public static final Pattern PATTERN = Pattern.compile("\\[&[^\\]]*\\]");

    public static final String EMOJI_REGEX = "\\[&[^\\]]*\\]";

    public static final String TAG = EmojiManager.class.getSimpleName();

    public static final String TAG_EMOJI = "emoji";
    public static final String TAG_EMOJI_PACK = "emojipack";
    public static final String TAG_EMOJI_PACK_NAME = "packName";
    public static final String TAG_EMOJI_COVER_NAME = "coverName";
    public static final String TAG_EMOJI_HIDE = "hide";
    public static final String TAG_EMOJI_PREMIUM = "premium";
    public static final String TAG_EMOJI_NEW_PACK = "newPack";
    public static final String TAG_EMOJI_ENTRY = "entry";
    public static final String TAG_EMOJI_KEY = "key";

    public static final String EMOJI_PREFIX = "emoji_";

    /**
     * Keyed by EmojiEntry.getReplaceStr(); filled only as a side effect of the XML parse, and an
     * empty map is what makes the parse methods start a load.
     */
    private static Map<String, EmojiEntry> sEmojiEntryMap = new HashMap<>();

    /**
     * Cache of the XML packs; once it is non-empty, getEmojiPackList(context, resId) returns it
     * directly whatever resId is passed.
     */
    private static List<EmojiPack> sAllEmojiPackList = new ArrayList<>();

    /**
     * Skips the first two characters and reads the rest as hex: "0x263A" becomes code point
     * 0x263A, and a code above 0xFFFF becomes a surrogate pair. Text that is not hex gives "".
     */
    private static String convertEmoji(String code) {
        String returnedEmoji = "";
        try {
            int convertEmojiToInt = Integer.parseInt(code.substring(2), 16);
            returnedEmoji = new String(Character.toChars(convertEmojiToInt));
        } catch (NumberFormatException e) {
        }
        return returnedEmoji;
    }

    /**
     * Builds a new outer list on each call: the Unicode pack comes first, followed by the cached
     * or freshly parsed XML packs, so calling this also fills the replace-string map.
     */
    public static List<EmojiPack> getEmojiPackList(Context context) {
        List<EmojiPack> dataList = new ArrayList<>();

        EmojiPack emojiPack = new EmojiPack();
        emojiPack.setEmojiUnicodeList(getEmojis(context));
        dataList.add(emojiPack);

        dataList.addAll(getEmojiPackList(context, R.xml.emoji_map));

        return dataList;
    }

    /**
     * One converted string per array item, in array order; an item that fails to convert still
     * adds an empty string.
     */
    public static ArrayList<String> getEmojis(Context context) {
        ArrayList<String> emojis = new ArrayList<>();

        Resources resources = context.getResources();
        String[] emojisArra = resources.getStringArray(R.array.emoji_array);
        for (String emoji : emojisArra) {
            String convertEmoji = convertEmoji(emoji);
            emojis.add(convertEmoji);
        }
        return emojis;
    }

    /**
     * Reads <map linked="true|false"> holding <entry key="k">text</entry> items: linked gives
     * insertion order through LinkedHashMap, otherwise a HashMap. For example <map
     * linked="true"><entry key="a">1</entry></map> yields {a=1}. An entry without a key, a parse
     * error, or an entry before any map returns null.
     */
    public static Map<String, String> getHashMap(Context context, int resId) {
        Resources resources = context.getResources();
        XmlResourceParser xml = resources.getXml(resId);

        int eventType = -1;
        Map<String, String> map = null;
        String currentKey = null;
        String currentValue = null;
        try {
            eventType = xml.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_DOCUMENT) {

                } else if (eventType == XmlPullParser.START_TAG) {
                    String tagName = xml.getName();
                    // Each <map> start tag creates a new map, so entries collected under an
                    // earlier map tag are dropped.
                    if (tagName.equals("map")) {
                        // 获取属性 linked布尔值
                        boolean linked = xml.getAttributeBooleanValue(null, "linked", false);
                        if (linked) {
                            map = new LinkedHashMap<>();
                        } else {
                            // 正常map
                            map = new HashMap<>();
                        }
                    } else if (tagName.equals("entry")) {
                        // 获取属性key的值
                        currentKey = xml.getAttributeValue(null, "key");
                        if (currentKey == null) {
                            // 由于map的key不可为空，因此只能关闭资源，返回null的map对象
                            xml.close();
                            return null;
                        }
                    }
                } else if (eventType == XmlPullParser.END_TAG) {
                    // 当解析到标签结尾的时候，保存键值对到map对象中
                    String tagName = xml.getName();
                    if (tagName.equals("entry")) {
                        // The value stays null when the entry has no text.
                        map.put(currentKey, currentValue);

                        currentKey = null;
                        currentValue = null;
                    }
                } else if (eventType == XmlPullParser.TEXT) {
                    // 获取节点文本值
                    if (currentKey != null) {
                        currentValue = xml.getText();
                    }
                }
                eventType = xml.next();
            }
            return map;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            xml.close();
        }
    }

    public static boolean hasNewPackUpdateAndNoShow(Context context) {
        // Reconverts the Unicode array on each call; the XML packs come from the cache after the
        // first parse.
        List<EmojiPack> packList = getEmojiPackList(context);
        for (EmojiPack emojiPack : packList) {
            if (emojiPack.isPackUpdateAndNoShow()) {
                return true;
            }
        }

        return false;
    }

    public static Matcher matchEmoji(CharSequence charSequence) {
        return PATTERN.matcher(charSequence);
    }

    public static SpannableStringBuilder parseCharSequence(String text) {
        SpannableStringBuilder spannableStringBuilder = null;
        // A null text gives null; otherwise the whole text is parsed in a new builder.
        if (text != null) {
            spannableStringBuilder = new SpannableStringBuilder(text);
            return parseCharSequence(spannableStringBuilder, 0, text.length());
        } else {
            return spannableStringBuilder;
        }
    }

    /**
     * Returns false only for a null view; any other view gives true whether or not a code matched.
     * The query is replaced only when at least one new span was added, and it is set without
     * submitting.
     */
    public static boolean parseSearchViewTextChange(SearchView searchView) {
        if (searchView == null) {
            return false;
        }

        // Loads packs on first use so the map lookups below can succeed.
        if (sEmojiEntryMap.size() <= 0) {
            getEmojiPackList(MainApplication.getInstance());
        }
        CharSequence charSequence = searchView.getQuery();
        // Spans are edited on a copy of the query; the view changes only through setQuery below.
        SpannableStringBuilder text = new SpannableStringBuilder(charSequence);

        AppLog.infoTagged("parseSearchViewTextChange", "charSequence = " + charSequence);

        Matcher matcher = matchEmoji(text);
        int start;
        int end;
        EmojiEntry emojiEntry;
        boolean hasMatch = false;
        while (matcher.find()) {
            start = matcher.start();
            end = matcher.end();

            //Matcher group方法参数含义：
            //group(1)指的是以"("开始，到对应的")"为止的表达式
            //group(0)指的是整个表达式
            String group = matcher.group();
            AppLog.infoTagged("parseSearchViewTextChange", "group = " + group);

            //判断下是否已经有MaterialSpan
            MaterialSpan[] spans = text.getSpans(start, end, MaterialSpan.class);
            // A code already covered by spans keeps the first one returned and loses the rest, so
            // repeated parsing does not stack spans; no new lookup is made for it.
            if (spans != null && spans.length > 0) {
                if (spans.length > 1) {
                    for (int i = 1; i < spans.length; i++) {
                        text.removeSpan(spans[i]);
                        AppLog.infoTagged("parseSearchViewTextChange", "removeSpan " + i);
                    }
                }
                continue;
            }

            // A code with no map entry is left as plain text.
            emojiEntry = sEmojiEntryMap.get(group);
            if (emojiEntry != null) {
                MaterialSpan materialSpan = new MaterialSpan();
                materialSpan.setResourceName(emojiEntry.getIconName());
                materialSpan.setLabel(emojiEntry.getReplaceStr());
                AppLog.infoTagged("parseSearchViewTextChange", "setSpan emojiEntry = " + emojiEntry);
                text.setSpan(materialSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                hasMatch = true;
            }
        }
        if (hasMatch) {
            searchView.setQuery(text, false);
        }

        AppLog.infoTagged("parseSearchViewTextChange", "text = " + text);

        return true;
    }

    /**
     * Parses the whole spannable in place.
     */
    public static void parseSpannable(Spannable spannableStringBuilder) {
        if (spannableStringBuilder == null) {
            return;
        }

        parseSpannable(spannableStringBuilder, 0, spannableStringBuilder.length());
    }

    /**
     * A null builder is returned as is; otherwise the builder itself is parsed over its whole
     * length and returned.
     */
    public static SpannableStringBuilder parseCharSequence(SpannableStringBuilder spannableStringBuilder) {
        if (spannableStringBuilder == null) {
            return spannableStringBuilder;
        }
        return parseCharSequence(spannableStringBuilder, 0, spannableStringBuilder.length());
    }

    /**
     * Edits the given spannable in place. The end is clamped to its length, and an empty or
     * inverted range does nothing.
     */
    public static void parseSpannable(Spannable spannableStringBuilder, int start, int end) {
        if (spannableStringBuilder == null) {
            return;
        }

        if (sEmojiEntryMap.size() <= 0) {
            getEmojiPackList(MainApplication.getInstance());
        }

        if (end > spannableStringBuilder.length()) {
            end = spannableStringBuilder.length();
        }
        if (start >= end) {
            return;
        }

        AppLog.infoTagged("parseCharSequence", "text = " + spannableStringBuilder);

        // Matching runs on the sub-range, so match offsets are relative to start and are shifted
        // by start below: with start 5, a match at 0..8 becomes a span over 5..13.
        Matcher matcher = matchEmoji(spannableStringBuilder.subSequence(start, end));
        int mStart;
        int mEnd;
        EmojiEntry emojiEntry;
        while (matcher.find()) {
            mStart = matcher.start();
            mEnd = matcher.end();

            //Matcher group方法参数含义：
            //group(1)指的是以"("开始，到对应的")"为止的表达式
            //group(0)指的是整个表达式
            String group = matcher.group();
            AppLog.infoTagged("parseCharSequence", "group = " + group);

            //判断下是否已经有MaterialSpan
            MaterialSpan[] spans = spannableStringBuilder.getSpans(mStart + start, mEnd + start, MaterialSpan.class);
            if (spans != null && spans.length > 0) {
                if (spans.length > 1) {
                    for (int i = 1; i < spans.length; i++) {
                        spannableStringBuilder.removeSpan(spans[i]);
                        AppLog.infoTagged("parseCharSequence", "removeSpan " + i);
                    }
                }
                continue;
            }

            emojiEntry = sEmojiEntryMap.get(group);
            if (emojiEntry != null) {
                MaterialSpan materialSpan = new MaterialSpan();
                materialSpan.setResourceName(emojiEntry.getIconName());
                materialSpan.setLabel(emojiEntry.getReplaceStr());
                AppLog.infoTagged("parseCharSequence", "setSpan emojiEntry = " + emojiEntry);
                spannableStringBuilder.setSpan(materialSpan, mStart + start, mEnd + start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        AppLog.infoTagged("parseCharSequence", "text = " + spannableStringBuilder);
    }

    /**
     * Copies the input into a new builder, so the caller's sequence is not changed.
     */
    public static SpannableStringBuilder parseCharSequence(CharSequence charSequence, int start, int end) {
        SpannableStringBuilder spannableStringBuilder = null;
        if (charSequence != null) {
            spannableStringBuilder = new SpannableStringBuilder(charSequence);
            return parseCharSequence(spannableStringBuilder, start, end);
        } else {
            return spannableStringBuilder;
        }
    }
    /**
     * Same in-place parse as parseSpannable(Spannable, int, int), but it returns the builder,
     * times the scan for the log and checks each shifted range before setting a span. Triggers the
     * pack load when the map is empty.
     */
    public static SpannableStringBuilder parseCharSequence(SpannableStringBuilder spannableStringBuilder, int start, int end) {
        if (spannableStringBuilder == null) {
            return spannableStringBuilder;
        }

        if (sEmojiEntryMap.size() <= 0) {
            getEmojiPackList(MainApplication.getInstance());
            AppLog.infoTagged("loadIcon", "getEmojiPackList  ");
        }

        if (end > spannableStringBuilder.length()) {
            end = spannableStringBuilder.length();
        }
        // An empty or inverted range returns the builder unchanged.
        if (start >= end) {
            return spannableStringBuilder;
        }
        long start0 = System.currentTimeMillis();
        AppLog.infoTagged("parseCharSequence", "text = " + spannableStringBuilder);

        Matcher matcher = matchEmoji(spannableStringBuilder.subSequence(start, end));
        int mStart;
        int mEnd;
        EmojiEntry emojiEntry;
        while (matcher.find()) {
            mStart = matcher.start();
            mEnd = matcher.end();

            //Matcher group方法参数含义：
            //group(1)指的是以"("开始，到对应的")"为止的表达式
            //group(0)指的是整个表达式
            String group = matcher.group();
            AppLog.infoTagged("parseCharSequence", "group = " + group);

            //判断下是否已经有MaterialSpan
            MaterialSpan[] spans = spannableStringBuilder.getSpans(mStart + start, mEnd + start, MaterialSpan.class);
            if (spans != null && spans.length > 0) {
                if (spans.length > 1) {
                    for (int i = 1; i < spans.length; i++) {
                        spannableStringBuilder.removeSpan(spans[i]);
                        AppLog.infoTagged("parseCharSequence", "removeSpan " + i);
                    }
                }
                continue;
            }

            emojiEntry = sEmojiEntryMap.get(group);
            if (emojiEntry != null) {
                MaterialSpan materialSpan = new MaterialSpan();
                materialSpan.setResourceName(emojiEntry.getIconName());
                materialSpan.setLabel(emojiEntry.getReplaceStr());
                AppLog.infoTagged("parseCharSequence", "setSpan emojiEntry = " + emojiEntry);
                // Skips a match whose shifted range is negative, inverted or past the end of the
                // builder.
                if(mStart + start<0||mEnd + start<(mStart + start)|| mEnd + start>spannableStringBuilder.length()){
                    continue;
                }
                spannableStringBuilder.setSpan(materialSpan, mStart + start, mEnd + start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        long end0 = System.currentTimeMillis();

        AppLog.infoTagged("loadIcon", "title = "+(end0 - start0));

        AppLog.infoTagged("parseCharSequence", "text = " + spannableStringBuilder);

        return spannableStringBuilder;
    }

    /**
     * Parses <emoji> blocks of <emojipack packName coverName premium newPack> elements, each
     * holding <entry key hide>icon</entry> items. Packs are added to the result only when their
     * <emoji> block closes, so several blocks concatenate in order. The returned list is the
     * shared cache once filled, so callers changing it change the cache.
     */
    public static List<EmojiPack> getEmojiPackList(Context context, int resId) {
        if (sAllEmojiPackList.size() > 0) {
            return sAllEmojiPackList;
        }
        List<EmojiPack> dataList = new ArrayList<>();

        int eventType = -1;
        List<EmojiPack> emojiList = null;
        EmojiPack emojiPack = null;
        String key = null;
        String icon = null;
        String packName = null;
        String coverName = null;
        boolean hide = false;
        boolean premium = false;
        boolean newPack = false;
        XmlResourceParser xml = null;
        try {
            Resources resources = context.getResources();
            xml = resources.getXml(resId);

            eventType = xml.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                AppLog.errorTagged(TAG, "getEmojiPackList", "eventType = "+eventType);
                if (eventType == XmlPullParser.START_DOCUMENT) {

                } else if (eventType == XmlPullParser.START_TAG) {
                    String tagName = xml.getName();
                    if (tagName.equals(TAG_EMOJI)) {
                        emojiList = new ArrayList<>();
                    } else if (tagName.equals(TAG_EMOJI_PACK)) {
                        packName = xml.getAttributeValue(null, TAG_EMOJI_PACK_NAME);
                        coverName = xml.getAttributeValue(null, TAG_EMOJI_COVER_NAME);
                        premium = "true".equals(xml.getAttributeValue(null, TAG_EMOJI_PREMIUM));
                        newPack = "true".equals(xml.getAttributeValue(null, TAG_EMOJI_NEW_PACK));
                        // A pack without a name is not created; its entries are then skipped
                        // because no pack is open.
                        if (!StringUtils.isBlank(packName)) {
                            emojiPack = new EmojiPack();
                            emojiPack.setPackName(packName);
                            if (!StringUtils.isBlank(coverName)) {
                                // A cover starting with "_" is prefixed with "emoji_" and the pack
                                // name: pack "cat" with cover "_cover" gives "emoji_cat_cover".
                                if (coverName.startsWith("_")) {
                                    emojiPack.setCoverIconName(EMOJI_PREFIX + packName + coverName);
                                } else {
                                    emojiPack.setCoverIconName(coverName);
                                }
                            }
                            emojiPack.setPackPremium(premium);
                            emojiPack.setNewPack(newPack);
                        }
                        AppLog.errorTagged(TAG, "getEmojiPackList", "packName = "+packName);
                    } else if (tagName.equals(TAG_EMOJI_ENTRY)) {
                        // Attributes are kept until the entry ends, where the text collected in
                        // between becomes its icon.
                        key = xml.getAttributeValue(null, TAG_EMOJI_KEY);
                        hide = "true".equals(xml.getAttributeValue(null, TAG_EMOJI_HIDE));
                        AppLog.errorTagged(TAG, "getEmojiPackList", "key = "+key);
                    }
                } else if (eventType == XmlPullParser.END_TAG) {
                    String tagName = xml.getName();
                    if (tagName.equals(TAG_EMOJI)) {
                        if (emojiList != null) {
                            dataList.addAll(emojiList);
                        }

                        emojiList = null;
                    } else if (tagName.equals(TAG_EMOJI_PACK)) {
                        if (emojiList != null) {
                            emojiList.add(emojiPack);
                        }

                        emojiPack = null;
                    } else if (tagName.equals(TAG_EMOJI_ENTRY)) {
                        // An entry needs an open pack, a key and non-blank icon text; otherwise it
                        // is dropped and the fields are reset.
                        if (emojiPack != null && !StringUtils.isBlank(key) && !StringUtils.isBlank(icon)) {
                            // A key starting with "_" is expanded the same way as the cover: key
                            // "_01" in pack "cat" becomes "emoji_cat_01".
                            if (key.startsWith("_")) {
                                key = EMOJI_PREFIX + packName + key;
                            }
                            EmojiEntry emojiEntry = new EmojiEntry(key, icon, hide);
                            emojiPack.getEmojiList().add(emojiEntry);
                            // Entries with the same replace string overwrite each other, so the
                            // last one parsed wins.
                            sEmojiEntryMap.put(emojiEntry.getReplaceStr(), emojiEntry);
                            AppLog.errorTagged(TAG, "getEmojiPackList", "iconName = "+key);
                        }
                        key = null;
                        icon = null;
                    }
                } else if (eventType == XmlPullParser.TEXT) {
                    // 获取节点文本值
                    if (!StringUtils.isBlank(key)) {
                        icon = xml.getText();
                    }
                }
                eventType = xml.next();
            }
        } catch (Exception e) {
            // After a parse error, map entries added so far remain, but packs from an unclosed
            // <emoji> block are lost.
            e.printStackTrace();
            AppLog.errorTagged(TAG, "getEmojiPackList", "e = "+e);
        } finally {
            if (xml != null) {
                xml.close();
            }
        }

        // An empty result leaves the cache empty, so the next call parses the XML again.
        sAllEmojiPackList.clear();
        sAllEmojiPackList.addAll(dataList);

        return dataList;
    }
}
