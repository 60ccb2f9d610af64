package com.lanleno.lock.setting;

import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.lanleno.activity.BaseSettingsActivity;
import com.lanleno.lock.SetPatternFragment;
import com.lanleno.utils.SharedPrefUtils;

import app.lock.FingerprintHelper;
import app.lock.SetPasswordFragment;
import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * The app lock: turns it off, sets a pattern or a password (SetPatternFragment,
 * SetPasswordFragment, which turn the lock on once set) and the fingerprint unlock.
 */
public class LockSettingActivity extends BaseSettingsActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_setting);
        CompoundButton lockSwitch = findViewById(R.id.lock_setting_enable);
        lockSwitch.setChecked(SharedPrefUtils.isLockEnabled());
        lockSwitch.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                showFragment(new SetPatternFragment());
            } else {
                SharedPrefUtils.setLockEnabled(false);
            }
        });
        CompoundButton fingerSwitch = findViewById(R.id.lock_setting_finger);
        fingerSwitch.setChecked(SharedPrefUtils.isFingerLockEnabled());
        fingerSwitch.setOnCheckedChangeListener((button, checked) -> {
            if (checked && !FingerprintHelper.isFingerprintAvailable(this, true)) {
                button.setChecked(false);
                return;
            }
            SharedPrefUtils.setFingerLockEnable(checked);
        });
        findViewById(R.id.lock_setting_pattern).setOnClickListener(v -> showFragment(new SetPatternFragment()));
        findViewById(R.id.lock_setting_password).setOnClickListener(v -> showFragment(new SetPasswordFragment()));
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.lock_setting_container, fragment)
                .addToBackStack(null)
                .commit();
    }
}
