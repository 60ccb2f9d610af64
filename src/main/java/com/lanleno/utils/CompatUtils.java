/*
 * On Samsung devices running API 21 or 22, dialogs get a context wrapped in the Holo light dialog
 * theme; every other device gets the activity unchanged.
 */
package com.lanleno.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.appcompat.view.ContextThemeWrapper;

public abstract class CompatUtils {

    /**
     * Both bounds are inclusive, so isSdkInRange(21, 22) holds on API 21 and 22 only.
     */
    public static boolean isSdkInRange(int from, int to) {
        int sdk = Build.VERSION.SDK_INT;
        return sdk >= from && sdk <= to;
    }

    public static boolean isSamsungLegacy() {
        return Build.MANUFACTURER.equalsIgnoreCase("samsung")
                && isSdkInRange(Build.VERSION_CODES.LOLLIPOP, Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    public static Context wrapDialogContext(Activity context) {
        return isSamsungLegacy() ? new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog)
                : context;
    }

}
