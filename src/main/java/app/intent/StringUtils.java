/*
 * String helpers for joining lists and arrays with a delimiter, blank checks, and locale-aware
 * formatting of durations and file sizes. It also parses numbers, colours, sizes and dimension
 * arrays, looks up resource strings with fallbacks, and compares strings while tolerating null.
 * The single-value and list parsers catch their own exceptions and return a caller-supplied
 * default or null instead of throwing. They treat blank input (null or only whitespace) like a
 * failure. parseFloatArray and parseDimenIntArray pass values through ScreenUtils.dpToPx when
 * asked, tying them to the current display density.
 */
package app.intent;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.SizeF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import base.AppContext;

public abstract class StringUtils {

    public static String joinStrings(List<String> input) {
        return joinStrings(input, ",");
    }

    @NonNull
    public static String joinStrings(List<String> input, String delimiter) {
        // Null or empty input gives ""; the delimiter goes only between elements, so ["a","b"]
        // gives "a,b", and a null element appears as "null".
        if (input == null || input.size() == 0) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < input.size(); i++) {
            sb.append(input.get(i));
            if (i < input.size() - 1) {
                sb.append(delimiter);
            }
        }
        return sb.toString();
    }

    public static String joinLongs(List<Long> input) {
        return joinLongs(input, ",");
    }

    public static String joinLongs(List<Long> input, String delimiter) {
        // Same layout as joinStrings: [1,2,3] gives "1,2,3".
        if (input == null || input.size() == 0) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < input.size(); i++) {
            sb.append(input.get(i));
            if (i < input.size() - 1) {
                sb.append(delimiter);
            }
        }
        return sb.toString();
    }

    @NonNull
    public static String joinInts(int[] arr) {
        return joinInts(arr, ",");
    }

    @NonNull
    public static String joinInts(int[] arr, String delimiter) {
        // Null or empty array gives ""; {1,2} with "-" gives "1-2".
        if (arr == null || arr.length == 0) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < arr.length; i++) {
            sb.append(arr[i]);
            if (i < arr.length - 1) {
                sb.append(delimiter);
            }
        }
        return sb.toString();
    }

    public static boolean isBlank(final String str) {
        // Whitespace-only strings count as blank, since trim drops every character up to U+0020
        // from both ends.
        return str == null || str.trim().length() <= 0;
    }

    public static boolean isBlankTrimmed(final String str, boolean trim) {
        if (str == null) {
            return true;
        }
        // With trim false only an empty string counts as blank, so " " is not blank.
        String str0 = trim ? str.trim() : str;
        return str0.length() <= 0;
    }

    public static boolean isBlankSequence(final CharSequence str) {
        // Converts through toString and then applies the trimmed check, matching isBlank on the
        // text.
        return str == null || isBlankTrimmed(str.toString(), true);
    }

    public static boolean isNullUri(Uri uri) {
        return uri == null;
    }

    public static String format(String format, Object... args) {
        // Uses the device's default locale, so digits and separators follow the user's settings.
        return String.format(Locale.getDefault(), format, args);
    }

    public static String formatDuration(long duration) {
        // Zero and negative durations both show 00:00.
        if (duration <= 0) {
            return String.format(Locale.getDefault(), "%1$02d:%2$02d", 0, 0);
        }
        // Milliseconds become whole seconds; minutes wrap at 60 and hours are dropped, so
        // 3,725,000 ms (1 h 2 min 5 s) shows 02:05.
        duration /= 1000;
        long minutes = (duration / 60) % 60;
        long seconds = duration % 60;
        return format("%1$02d:%2$02d", minutes, seconds);
    }

    public static String formatFileSize(long size) {
        if (size < 1024) { // less than 1K
            // Whole kilobytes are truncated, while MB and GB keep one decimal in the locale's
            // format: 1536 bytes gives 1KB and 1,572,864 gives 1.5MB.
            return String.format(Locale.getDefault(), "%dB", size);
        } else if (size < 1024 * 1024) { // less than 1M
            return String.format(Locale.getDefault(), "%dKB", size / 1024);
        } else if (size < 1024 * 1024 * 1024) { // less than 1G
            return String.format(Locale.getDefault(), "%.1fMB", size / (1024.0 * 1024));
        } else {
            return String.format(Locale.getDefault(), "%.1fGB", size / (1024.0 * 1024 * 1024));
        }
    }

    @Nullable
    public static List<String> splitComma(String input) {
        return split(input, ",");
    }

    @Nullable
    public static List<String> split(String input, String regEx) {
        // The second argument is a regular expression, so "." or "|" must be escaped; blank input
        // or a bad pattern returns null, and String.split drops trailing empty pieces.
        try {
            if (!isBlank(input)) {
                String[] split = input.split(regEx);
                return new ArrayList<>(Arrays.asList(split));
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    // On a parse error the values read so far are returned
    @Nullable
    public static List<Long> parseLongList(String input) {
        List<Long> output = null;
        try {
            if (!isBlank(input)) {
                // Each piece must be a bare number: "1, 2" fails on " 2" and leaves only [1].
                String[] split = input.split(",");
                output = new ArrayList<>();
                for (int i = 0; i < split.length; i++) {
                    output.add(Long.parseLong(split[i]));
                }
                return output;
            }
        } catch (Exception ignored) {
        }
        return output;
    }

    @Nullable
    public static Long parseLongOr(String input, Long value) {
        try {
            if (isBlank(input)) {
                return value;
            }
            // Blank or unparsable input returns the supplied default, which may itself be null.
            return Long.parseLong(input);
        } catch (Exception ignored) {
            return value;
        }
    }

    public static long parseLong(String input, long value) {
        try {
            if (isBlank(input)) {
                return value;
            }
            // Primitive form of parseLongOr, so "12a" or "" yields value.
            return Long.parseLong(input);
        } catch (Exception ignored) {
            return value;
        }
    }

    @Nullable
    public static Integer parseIntOr(String input, Integer value) {
        try {
            if (isBlank(input)) {
                return value;
            }
            // Overflowing input such as "3000000000" fails to parse and yields the default.
            return Integer.parseInt(input);
        } catch (Exception ignored) {
            return value;
        }
    }

    public static int parseInt(String input, int value) {
        try {
            if (isBlank(input)) {
                return value;
            }
            return Integer.parseInt(input);
        } catch (Exception ignored) {
            return value;
        }
    }

    @Nullable
    public static Float parseFloatOr(String input, Float value) {
        try {
            if (isBlank(input)) {
                return value;
            }
            // Float.parseFloat ignores surrounding whitespace and accepts forms such as "1e3" and
            // "NaN".
            return Float.parseFloat(input);
        } catch (Exception ignored) {
            return value;
        }
    }

    public static float parseFloat(String input, float value) {
        try {
            if (isBlank(input)) {
                return value;
            }
            return Float.parseFloat(input);
        } catch (Exception ignored) {
            return value;
        }
    }

    public static Integer parseColor(String color, Integer defaultValue) {
        try {
            // Blank input, or any string Color.parseColor rejects, yields defaultValue.
            if (!isBlank(color)) {
                return Color.parseColor(color);
            }
        } catch (Exception ignored) {
        }
        return defaultValue;
    }

    public static int[] parseIntArray(String input) {
        try {
            if (!isBlank(input)) {
                // Unlike parseLongList, one bad element discards everything and returns null.
                String[] split = input.split(",");
                int[] output = new int[split.length];
                for (int i = 0; i < split.length; i++) {
                    output[i] = Integer.parseInt(split[i]);
                }
                return output;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    @Nullable
    public static SizeF parseSizeF(String input) {
        try {
            if (!isBlank(input)) {
                // Blank input, or text SizeF.parseSizeF rejects, yields null.
                return SizeF.parseSizeF(input);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public static float[] parseFloatArray(String[] array, boolean convertDpToPx) {
        // Eight values map one-to-one, and four values are each written twice, so
        // {"1","2","3","4"} becomes 1,1,2,2,3,3,4,4. Any other length returns null, a bad element
        // becomes 0, and a null array throws.
        if (array.length == 8) {
            float[] cornerRadius = new float[8];
            for (int i = 0; i < array.length; i++) {
                float radius = parseFloat(array[i], 0f);
                if (convertDpToPx) {
                    radius = ScreenUtils.dpToPx(radius);
                }
                cornerRadius[i] = radius;
            }
            return cornerRadius;
        } else if (array.length == 4) {
            float[] cornerRadius = new float[8];
            for (int i = 0; i < array.length; i++) {
                float radius = parseFloat(array[i], 0f);
                if (convertDpToPx) {
                    radius = ScreenUtils.dpToPx(radius);
                }
                cornerRadius[i * 2] = radius;
                cornerRadius[i * 2 + 1] = radius;
            }
            return cornerRadius;
        }
        return null;
    }

    @Nullable
    public static int[] parseDimenIntArray(String[] array, boolean convertDpToPx) {
        // Only four-element arrays are accepted; after optional dp conversion each value is
        // truncated toward zero, so 2.9 px becomes 2.
        if (array.length == 4) {
            int[] cornerRadius = new int[4];
            for (int i = 0; i < array.length; i++) {
                float radius = parseFloat(array[i], 0f);
                if (convertDpToPx) {
                    radius = ScreenUtils.dpToPx(radius);
                }
                cornerRadius[i] = (int) radius;
            }
            return cornerRadius;
        }
        return null;
    }

    public static boolean containsIgnoreCase(List<String> target, String item) {
        // Matching uses equalsIgnoreCaseSafe, so a null item matches a null element; target itself
        // must not be null.
        for (String i : target) {
            if (equalsIgnoreCaseSafe(i, item)) return true;
        }
        return false;
    }

    // Returns a new list instance holding the same elements
    public static ArrayList copyList(List list) {
        ArrayList newList;
        // The list must not be null; either branch yields a new ArrayList in the same order, whose
        // elements are the same objects as the source's.
        if (!list.isEmpty() && list.getClass() == ArrayList.class) {
            newList = new ArrayList<>();
            newList.addAll(list);
        } else {
            newList = new ArrayList<>(list);
        }
        return newList;
    }

    public static String getStringOrDefault(Context context, int resId, String defaultValue) {
        // A resId of 0 skips the lookup and returns the default.
        if (resId != 0) {
            return getString2(context, resId);
        }
        return defaultValue;
    }

    @NonNull
    public static String getString2(Context context, int id) {
        // Returns "" when both lookups fail.
        return getStringOr(context, id, "");
    }

    @Nullable
    public static String getStringOr(Context context, int resId, String defaultValue) {
        String result;
        // Tries the given context, then the application context; if both throw, including on a
        // null context or a missing resource, the default is returned, which may be null.
        try {
            result = context.getString(resId);
        } catch (Exception ignored) {
            try {
                result = AppContext.getApplicationContext().getString(resId);
            } catch (Exception ignored2) {
                result = defaultValue;
            }
        }
        return result;
    }

    public static boolean equalsSafe(String str1, String str2) {
        // Two nulls are equal; a single null is unequal in either order.
        if (str1 == null && str2 == null) {
            return true;
        }
        return str1 != null && str1.equals(str2);
    }

    public static boolean equalsIgnoreCaseSafe(String str1, String str2) {
        if (str1 == null && str2 == null) {
            return true;
        }
        return str1 != null && str1.equalsIgnoreCase(str2);
    }

}
