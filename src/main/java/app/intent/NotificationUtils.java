/*
 * Notification helpers that swallow exceptions: checking whether the app may post notifications,
 * cancelling one by id, and checking whether a context belongs to the application's own package.
 */
package app.intent;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import base.AppContext;
import androidx.core.app.NotificationManagerCompat;

public abstract class NotificationUtils {

    public static boolean areNotificationsEnabled(Context context) {
        try {
            // Any exception from the compat check is reported as notifications being disabled.
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception ignored) {
        }
        return false;
    }

    public static void cancelNotification(Context context, int id) {
        try {
            NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            // A missing service or a failing cancel is ignored, so the call does nothing rather
            // than throw.
            if (manager != null) {
                manager.cancel(id);
            }
        } catch (Exception ignored) {
        }
    }

    public static boolean isSamePackage(Context context) {
        // Below API 31 this always answers true; from API 31 on, both contexts must be non-null
        // and report equal package names.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Context appContext = AppContext.getApplicationContext();
            return context != null && appContext != null && StringUtils.equalsSafe(appContext.getPackageName(), context.getPackageName());
        } else {
            return true;
        }
    }

}
