/*
 * Reports whether fingerprint unlock can be used and can also tell the user why it cannot. A
 * missing manager or sensor opens a dialog, and a sensor with no enrolled prints shows a toast;
 * each hint logs its own analytics event.
 */
package app.lock;

import android.app.Activity;
import android.hardware.fingerprint.FingerprintManager;

import com.lanleno.MainApplication;
import com.lanleno.utils.DialogUtils;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import app.analytics.AnalyticsTracker;
import toast.ToastUtils;

public abstract class FingerprintHelper {
    public static boolean isFingerprintAvailable(Activity activity, boolean showHint) {
        boolean hasEnrolledFingerprints;
        boolean isHardwareDetected;
        FingerprintManager fingerprintManager = MainApplication.getInstance().getSystemService(FingerprintManager.class);
        // A null manager counts as no hardware, so enrollment is not queried in that case.
        if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()) {
            hasEnrolledFingerprints = false;
            isHardwareDetected = false;
        } else {
            hasEnrolledFingerprints = fingerprintManager.hasEnrolledFingerprints();
            isHardwareDetected = true;
        }
        if (!isHardwareDetected) {
            if (showHint && activity != null) {
                DialogUtils.createConfirmDialog(activity).setTitleRes(R.string.dailog_fingerprint_title).setDescRes(R.string.dailog_fingerprint_description).setConfirmRes(R.string.common_got_it).create();
                AnalyticsTracker.getInstance().logEvent("lock_fingureprint_nofp_dialog_show");
            }
        } else if (!hasEnrolledFingerprints && showHint) {
            ToastUtils.show(activity, R.string.no_fingerprint_toast);
            AnalyticsTracker.getInstance().logEvent("lock_fingureprint_inputfp_toast_show");
        }
        // True only when a sensor exists and at least one print is enrolled. With showHint false
        // the answer comes back with no UI; for example, a sensor with nothing enrolled silently
        // gives false.
        return isHardwareDetected && hasEnrolledFingerprints;
    }
}
