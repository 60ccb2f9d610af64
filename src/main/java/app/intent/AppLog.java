/*
 * Gate over android.util.Log: every message goes out at error level under a tag prefixed with
 * "AppLog-". Every method except forceErrorTagged returns silently unless the static enabled flag
 * is true.
 */
package app.intent;

import android.util.Log;

/** @noinspection SameParameterValue*/
public abstract class AppLog {

    public static boolean enabled;

    public static void info(Object text) {
        if (!isEnabled()) return;
        // info and infoTagged both pass "AppLog" as the tag and put the caller's tag in the
        // bracketed sub-tag.
        errorTagged("AppLog", "", text);
    }

    public static void infoTagged(String tag, Object text) {
        if (!isEnabled()) return;
        errorTagged("AppLog", tag, text);
    }

    public static void errorTagged(String tag, String subTag, Object text) {
        if (!isEnabled()) return;
        Log.e("AppLog-" + tag, "[" + subTag + "] " + text);
    }

    public static void forceErrorTagged(String tag, String subTag, Object text) {
        Log.e("AppLog-" + tag, "[" + subTag + "] " + text);
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
