/*
 * Stand-in for Firebase Crashlytics, the crash-reporting service, which is not rebuilt here: the app's
 * code reports caught exceptions through recordException, and this writes them to the log instead of a
 * server. Only the members the app calls.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.w("Crashlytics", "recorded exception", throwable);
    }
}
