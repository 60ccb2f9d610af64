/*
 * Answers package and locale questions through PackageManager and the system Resources. Each
 * version getter reads this app's PackageInfo through getPackageInfo and returns 0 or an empty
 * string when that fails.
 */
package app.intent;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

/**
 * Package and locale facts: installed packages, this app's version, the system locale.
 */
public class AppVersionUtils {

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            // Flags of 0 ask for basic info only; NameNotFoundException means the package is not
            // installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getCountryCode() {
        // Empty when the locale carries no country.
        return getSystemLocale().getCountry();
    }

    public static long getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        if (info == null) {
            return 0;
        }
        // API 28 and later expose the full long version code; older versions only have the int
        // versionCode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return info.getLongVersionCode();
        }
        return info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        if (info == null || info.versionName == null) {
            return "";
        }
        return info.versionName;
    }

    public static Locale getSystemLocale() {
        // Takes the first entry of the device-wide locale list, independent of this app's own
        // resource configuration.
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    private static PackageInfo getPackageInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
