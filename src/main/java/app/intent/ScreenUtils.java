/*
 * Reads display metrics from the application context when one exists, otherwise from system
 * resources. Unit conversions, screen size queries and right-to-left checks are built on those
 * metrics. It also looks up the navigation bar height and the screen-layout size class from a
 * given context.
 */
package app.intent;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.Locale;

import base.AppContext;

public abstract class ScreenUtils {
    /**
     * Every getter below goes through this choice, so they still return metrics when
     * getApplicationContext yields null.
     */
    public static DisplayMetrics getDisplayMetrics2() {
        if (AppContext.getApplicationContext() == null) {
            return Resources.getSystem().getDisplayMetrics();
        } else {
            return AppContext.getApplicationContext().getResources().getDisplayMetrics();
        }
    }

    public static float getScaledDensity() {
        return getDisplayMetrics2().scaledDensity;
    }

    public static float getDensity() {
        return getDisplayMetrics2().density;
    }

    public static int getScreenWidth() {
        return getDisplayMetrics2().widthPixels;
    }

    public static int getScreenHeight() {
        return getDisplayMetrics2().heightPixels;
    }

    public static float dpToPx(float dpValue) {
        return dpValue * getDensity();
    }

    public static int dpToPxInt(int dpValue) {
        // Rounds to nearest: 3 dp at density 2.75 is 8.25 px, giving 8.
        return Math.round(dpValue * getDensity());
    }

    public static int spToPx(int spValue) {
        return Math.round(spValue * getScaledDensity());
    }

    public static boolean isLocaleRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isRtl(View view) {
        // True if either the view's own direction or the default locale is right-to-left, so an
        // RTL locale wins even over an LTR view.
        return (view != null && view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) || isLocaleRtl();
    }

    public static int getNavigationBarHeight(Context context) {
        try {
            Resources resources = context.getResources();
            // Looks the framework dimension up by name; a missing resource (id 0) or any exception
            // yields 0.
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                return resources.getDimensionPixelSize(resourceId);
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    public static int getScreenLayoutSize(Context context) {
        // Masking keeps only the size-class bits, so isLargeScreen holds for both the large and
        // xlarge classes.
        return context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    }

    public static boolean isLargeScreen(Context context) {
        return getScreenLayoutSize(context) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
