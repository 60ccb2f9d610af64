package com.lanleno.lock.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;

import com.lanleno.activity.BaseSettingsActivity;
import com.lanleno.lock.PrivateSetPwdActivity;
import com.lanleno.utils.SharedPrefUtils;

import app.lock.FingerprintHelper;
import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * The app lock: turns it off, sets a pattern or a password (PrivateSetPwdActivity with
 * SetPatternFragment or SetPasswordFragment, which turn the lock on once set) and the fingerprint
 * unlock.
 */
public class LockSettingActivity extends BaseSettingsActivity {

    public CompoundButton lockSwitch;
    private final CompoundButton.OnCheckedChangeListener lockListener = (button, checked) -> {
        if (checked) {
            showSetup("pattern");
        } else {
            SharedPrefUtils.setLockEnabled(false);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_setting);
        lockSwitch = findViewById(R.id.lock_setting_enable);
        CompoundButton fingerSwitch = findViewById(R.id.lock_setting_finger);
        fingerSwitch.setChecked(SharedPrefUtils.isFingerLockEnabled());
        fingerSwitch.setOnCheckedChangeListener((button, checked) -> {
            if (checked && !FingerprintHelper.isFingerprintAvailable(this, true)) {
                button.setChecked(false);
                return;
            }
            SharedPrefUtils.setFingerLockEnable(checked);
        });
        findViewById(R.id.lock_setting_pattern).setOnClickListener(v -> showSetup("pattern"));
        findViewById(R.id.lock_setting_password).setOnClickListener(v -> showSetup("password"));
    }

    /** The switch shows whether a lock is set, also after a setup that was left unfinished. */
    @Override
    public void onResume() {
        super.onResume();
        lockSwitch.setOnCheckedChangeListener(null);
        lockSwitch.setChecked(SharedPrefUtils.isLockEnabled());
        lockSwitch.setOnCheckedChangeListener(lockListener);
    }

    /** One setup step on its own page (PrivateSetPwdActivity), which the fragment closes once the lock is saved. */
    private void showSetup(String type) {
        startActivity(new Intent(this, PrivateSetPwdActivity.class).putExtra(PrivateSetPwdActivity.EXTRA_TYPE, type));
    }
}
