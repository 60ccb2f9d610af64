/*
 * Shows short toasts through the application context rather than the one passed in. A null
 * context, or null text, shows nothing; both overloads of showToast behave like show.
 */
package toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts from a string resource or a plain text.
 */
public class ToastUtils {

    public static void show(Context context, int resId) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showToast(Context context, String text) {
        if (context == null || text == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
