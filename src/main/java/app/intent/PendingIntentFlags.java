/*
 * Returns PendingIntent flags that update an existing intent, adding the explicit mutable flag on
 * API 31 and above.
 */
package app.intent;

import android.app.PendingIntent;
import android.os.Build;

public abstract class PendingIntentFlags {
    public static int getMutableFlags() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        }
        return PendingIntent.FLAG_UPDATE_CURRENT;
    }
}
