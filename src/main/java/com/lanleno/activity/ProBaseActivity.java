package com.lanleno.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lanleno.utils.SharedPrefUtils;

import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * Base of the premium pages: shows the page's layout, counts the premium page openings and offers
 * the "stay" dialog that holds a leaving user back.
 */
public abstract class ProBaseActivity extends VipBaseActivity {

    /** Names the page in the per-page counters and logs. */
    public abstract String getPageTag();

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        SharedPrefUtils.setVipPageCount(SharedPrefUtils.getVipPageCount() + 1);
    }

    /**
     * Shows the dialog and returns it, or null when the activity is gone. Continue keeps the user
     * on the page; leave closes the dialog and, with finishOnLeave, the page.
     */
    public static AlertDialog showStayDialog(Activity activity, boolean finishOnLeave) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_vip_stay, null);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(view)
                .setPositiveButton(R.string.common_continue, (d, which) -> d.dismiss())
                .setNegativeButton(R.string.pro_stay_leave, (d, which) -> {
                    d.dismiss();
                    if (finishOnLeave) {
                        activity.finish();
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }
}
