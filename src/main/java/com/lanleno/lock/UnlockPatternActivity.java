/*
 * Unlocks the app by drawn pattern and holds the static helpers that both unlock pages share.
 * lockIfNeeded uses the lock setting and the page's class name to decide whether to put an unlock
 * page on top, and which one. Both pages call listenFingerprint, openForget and onForgetResult
 * from their onCreate and onActivityResult. Every successful path ends in onUnlocked, which clears
 * the application's need-lock flag and closes the page. A drawn pattern is compared with the
 * stored list, and a mismatch clears the view and shows an error.
 */
package com.lanleno.lock;

import android.app.Activity;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.View;
import android.widget.TextView;

import com.lanleno.MainApplication;
import com.lanleno.activity.BaseActivity;
import com.lanleno.utils.SharedPrefUtils;
import com.lanleno.utils.VibrateUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.lock.FingerprintHelper;
import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * Unlocks the app with the stored pattern (SharedPrefUtils.getPrivatePattern). A wrong pattern is
 * refused; "forgot" asks the security question; back leaves the app.
 */
public class UnlockPatternActivity extends BaseActivity implements LockPatternView.PatternStatusListener {

    /** Pages shown while the app is locked, or before it can be: they never ask to unlock. */
    private static final Set<String> NO_LOCK_PAGES = new HashSet<>(Arrays.asList("UnlockPatternActivity",
            "UnlockPwdActivity", "PrivateSetQuetionAvtivity", "PrivateSetPwdActivity", "SplashActivity"));

    public LockPatternView patternView;
    public TextView tipText;
    public CancellationSignal fingerprintSignal;
    /**
     * Request code that ties openForget to onForgetResult; results with any other code are ignored
     * there.
     */
    public static final int REQUEST_FORGET = 1;

    /** Opens the unlock page of the lock that is set, on top of the given page. */
    public static boolean lockIfNeeded(Activity activity) {
        // Pages are matched by simple class name, so a page with the same name in another package
        // is skipped as well.
        if (!SharedPrefUtils.isLockEnabled() || NO_LOCK_PAGES.contains(activity.getClass().getSimpleName())) {
            return false;
        }
        // Element 0 chooses the lock kind: true opens the pattern page, false the passcode page.
        boolean[] status = SharedPrefUtils.getPrivateStatus();
        activity.startActivity(new Intent(activity, status[0] ? UnlockPatternActivity.class : UnlockPwdActivity.class));
        return true;
    }

    /** Unlocked: the app asks again only after it has been in the background. */
    public static void onUnlocked(Activity activity) {
        MainApplication.getInstance().setNeedLock(false);
        activity.finish();
    }

    /** Shows the fingerprint icon when fingerprint unlock is on and listens for a finger. */
    public static CancellationSignal listenFingerprint(Activity activity, View icon) {
        // When fingerprint unlock is off or not available, the icon is hidden and null is
        // returned, which onDestroy checks for.
        if (!SharedPrefUtils.isFingerLockEnabled() || !FingerprintHelper.isFingerprintAvailable(activity, false)) {
            icon.setVisibility(View.GONE);
            return null;
        }
        CancellationSignal signal = new CancellationSignal();
        // Authenticates without a crypto object and with no handler, so the callback runs on the
        // main thread. Only success is handled, so a failed touch leaves the page as it is.
        activity.getSystemService(FingerprintManager.class).authenticate(null, signal, 0,
                new FingerprintManager.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                        onUnlocked(activity);
                    }
                }, null);
        // The caller keeps this signal and cancels it when its page is destroyed.
        return signal;
    }

    /** The security question; its right answer comes back to onForgetResult, which unlocks. */
    public static void openForget(Activity activity) {
        Intent intent = new Intent(activity, PrivateSetQuetionAvtivity.class);
        intent.putExtra("set_password", false);
        intent.putExtra("need_password", true);
        // Started for a result so that the question page's RESULT_OK comes back to this page's
        // onActivityResult.
        activity.startActivityForResult(intent, REQUEST_FORGET);
    }

    public static void onForgetResult(Activity activity, int requestCode, int resultCode) {
        // A cancelled or wrong-answer return leaves the page open and locked.
        if (requestCode == REQUEST_FORGET && resultCode == RESULT_OK) {
            onUnlocked(activity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlock_pattern);
        patternView = findViewById(R.id.unlock_pattern);
        patternView.setStatusListener(this);
        tipText = findViewById(R.id.unlock_tip);
        tipText.setText(R.string.unlock_enter_pattern);
        findViewById(R.id.unlock_forget).setOnClickListener(v -> openForget(this));
        fingerprintSignal = listenFingerprint(this, findViewById(R.id.unlock_icon_fingerprint));
    }

    @Override
    public void onPatternStarted() {
        tipText.setSelected(false);
        tipText.setText(R.string.unlock_enter_pattern);
    }

    @Override
    public void onPointConnected(PatternPoint point) {
        VibrateUtils.vibrate(this, 50);
    }

    @Override
    public void onPatternComplete(List<Integer> patterns) {
        // List equality compares point indices in order, so the same points drawn in another order
        // are refused.
        if (patterns.equals(SharedPrefUtils.getPrivatePattern())) {
            onUnlocked(this);
        } else {
            // Clearing lets the user draw again at once; the selected tip state set below is reset
            // by onPatternStarted on the next attempt.
            patternView.clearPattern();
            tipText.setText(R.string.unlock_pattern_error);
            tipText.setSelected(true);
            VibrateUtils.vibrate(this, 100);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onForgetResult(this, requestCode, resultCode);
    }

    @Override
    public void onBackPressed() {
        // Closes every activity of the task below this page too, so backing out never uncovers the
        // locked pages.
        finishAffinity();
    }

    @Override
    public void onDestroy() {
        // Stops fingerprint listening; the signal is null when fingerprint unlock was not set up.
        if (fingerprintSignal != null) {
            fingerprintSignal.cancel();
        }
        super.onDestroy();
    }
}
