package com.lanleno.lock;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.lanleno.activity.BaseActivity;

import app.lock.PasswordSetupFragment;
import app.lock.SetPasswordFragment;
import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * Hosts one lock setup step (extra "type": "password" for SetPasswordFragment, anything else for
 * SetPatternFragment). The fragment saves the lock and goes on to the security question.
 */
public class PrivateSetPwdActivity extends BaseActivity {

    public static final String EXTRA_TYPE = "type";
    public PasswordSetupFragment setupFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.lock_setting_container);
        setContentView(container);
        setupFragment = "password".equals(getIntent().getStringExtra(EXTRA_TYPE))
                ? new SetPasswordFragment() : new SetPatternFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.lock_setting_container, setupFragment).commitNow();
    }

    /** Called by the fragment when it moves between its first and its confirming step. */
    public void updateStepState() {
        if (setupFragment != null) {
            setTitle(setupFragment.isFirstStep() ? R.string.lock_set_pattern_first : R.string.lock_set_pattern_second);
        }
    }

    @Override
    public void onBackPressed() {
        // Back from the confirming step starts the setup over; from the first step it leaves.
        if (setupFragment != null && !setupFragment.isFirstStep()) {
            setupFragment = "password".equals(getIntent().getStringExtra(EXTRA_TYPE))
                    ? new SetPasswordFragment() : new SetPatternFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.lock_setting_container, setupFragment).commitNow();
            return;
        }
        super.onBackPressed();
    }
}
