/*
 * Unlocks the app by a passcode typed on the in-page keypad. KeyboardView reports each key to
 * onInput, which feeds PasswordInputView. Once the full length is typed, onInput compares the
 * entry with the stored passcode. Fingerprint, the security question and its result reuse the
 * static helpers of UnlockPatternActivity, so both unlock pages end the same way.
 */
package com.lanleno.lock;

import android.content.Intent;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.text.TextUtils;
import android.widget.TextView;

import com.lanleno.activity.BaseActivity;
import com.lanleno.lock.view.KeyboardView;
import com.lanleno.lock.view.PasswordInputView;
import com.lanleno.utils.SharedPrefUtils;
import com.lanleno.utils.VibrateUtils;

import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * Unlocks the app with the stored four-digit passcode (SharedPrefUtils.getPpw). A wrong passcode
 * is refused; "forgot" asks the security question; back leaves the app.
 */
public class UnlockPwdActivity extends BaseActivity {

    public TextView tipText;
    public PasswordInputView passwordInput;
    public KeyboardView keyboard;
    public CancellationSignal fingerprintSignal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlock_pwd);
        tipText = findViewById(R.id.unlock_tip);
        tipText.setText(R.string.unlock_enter_password);
        passwordInput = findViewById(R.id.unlock_pwd_input);
        keyboard = findViewById(R.id.unlock_pwd_keyboard);
        keyboard.setInputListener(this::onInput);
        findViewById(R.id.unlock_forget).setOnClickListener(v -> UnlockPatternActivity.openForget(this));
        fingerprintSignal = UnlockPatternActivity.listenFingerprint(this, findViewById(R.id.unlock_icon_fingerprint));
    }

    /**
     * A null digit is the delete key. Below the full length only the tip is reset, so after "12"
     * of four digits nothing is checked yet.
     */
    public void onInput(String digit) {
        if (digit == null) {
            passwordInput.deleteLast();
            return;
        }
        passwordInput.setPassword(digit);
        String typed = passwordInput.getPassword();
        if (typed.length() < PasswordInputView.LENGTH) {
            tipText.setText(R.string.unlock_enter_password);
            return;
        }
        // TextUtils.equals treats a null stored passcode as different from any typed text.
        if (TextUtils.equals(typed, SharedPrefUtils.getPpw())) {
            UnlockPatternActivity.onUnlocked(this);
        } else {
            tipText.setText(R.string.unlock_password_error);
            // showError empties the typed digits, so the next key starts a new attempt instead of
            // being dropped at full length.
            passwordInput.showError();
            VibrateUtils.vibrate(this, 100);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UnlockPatternActivity.onForgetResult(this, requestCode, resultCode);
    }

    @Override
    public void onBackPressed() {
        finishAffinity();
    }

    @Override
    public void onDestroy() {
        // Stops fingerprint listening; null when fingerprint unlock was not set up.
        if (fingerprintSignal != null) {
            fingerprintSignal.cancel();
        }
        super.onDestroy();
    }
}
