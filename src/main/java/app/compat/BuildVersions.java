/*
 * Offers static Android platform checks, including whether the running SDK is at least P.
 */
package app.compat;

import android.os.Build;

public abstract class BuildVersions {
    public static boolean alwaysTrue() {
        return true;
    }
    public static boolean isPieOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }
}
