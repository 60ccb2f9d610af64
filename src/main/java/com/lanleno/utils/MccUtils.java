/*
 * Returns the mobile country code from the device's current resource configuration.
 */
package com.lanleno.utils;

import android.content.Context;

public abstract class MccUtils {

    public static int getMcc(Context context) {
        return context.getResources().getConfiguration().mcc;
    }
}
