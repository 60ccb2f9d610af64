package com.lanleno.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;

import app.route.PageRouter;

/**
 * Target of every notification tap (AlarmReceiver). Clears the tapped notification when it names
 * one (noti_id), opens the page of its noti_url through PageRouter, or else brings the app up,
 * and closes itself.
 */
public class NotiReceiverActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handle(intent);
        finish();
    }

    private void handle(Intent intent) {
        if (intent == null) {
            return;
        }
        int notiId = intent.getIntExtra("noti_id", -1);
        if (notiId != -1) {
            NotificationManagerCompat.from(this).cancel(notiId);
        }
        if (!PageRouter.handleIntent(this, intent)) {
            openApp(this);
        }
    }

    /** Starts the app as the launcher does: a running task comes to the front as it is. */
    public static void openApp(Activity activity) {
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            activity.startActivity(launch);
        }
    }
}
