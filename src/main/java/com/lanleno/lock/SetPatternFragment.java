/*
 * Runs a two-step pattern setup: the user draws a pattern of at least four points, then draws it
 * again to confirm. The large LockPatternView reports to this fragment through its listener, and
 * each touched point is mirrored on a small preview view. Each finished drawing is rejected if it
 * is too short, stored as the first pattern, or compared with the first pattern. On a match the
 * pattern is saved through SharedPrefUtils, the next activity starts and the host activity
 * finishes. isFirstStep carries the state between the two drawings.
 */
package com.lanleno.lock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorberio.libbase.adapter.AdapterViewHolder;
import com.lanleno.MainApplication;
import com.lanleno.utils.SharedPrefUtils;
import com.lanleno.utils.VibrateUtils;

import app.analytics.AnalyticsTracker;
import app.lock.PasswordSetupFragment;

import java.util.ArrayList;
import java.util.List;

import moodtracker.selfcare.habittracker.mentalhealth.R;

public class SetPatternFragment extends PasswordSetupFragment implements LockPatternView.PatternStatusListener {

    public LockPatternView patternView, smallPatternView;
    public TextView tipText;
    public TextView secondaryTipText;
    public AdapterViewHolder viewHelper;

    public boolean isFirstStep = true;
    /**
     * True when a pattern was already saved; it only selects which analytics events are logged.
     */
    public boolean isModifying;
    public List<Integer> firstPattern = new ArrayList<>();

    /**
     * isFirstStep must be set before this runs, because it picks the first tip text.
     */
    private void initViews(View root) {
        viewHelper = new AdapterViewHolder(root);

        patternView = root.findViewById(R.id.unlock_pattern);
        smallPatternView = root.findViewById(R.id.unlock_pattern_small);
        // Only the large view reports to this fragment; the small one is driven through setPattern
        // and clearPattern.
        patternView.setStatusListener(this);

        viewHelper.setVisible(root.findViewById(R.id.unlock_logo), false);
        viewHelper.setVisible(root.findViewById(R.id.unlock_icon_fingerprint), false);
        viewHelper.setVisibleInPlace(root.findViewById(R.id.unlock_forget), false);

        tipText = root.findViewById(R.id.unlock_tip);
        secondaryTipText = root.findViewById(R.id.unlock_tip1);

        viewHelper.setVisible(smallPatternView, true);
        viewHelper.setVisible(secondaryTipText, true);

        viewHelper.setText(tipText, isFirstStep ? R.string.lock_set_pattern_first : R.string.lock_set_pattern_second);
    }

    @Override
    public void onPatternStarted() {
        // The large view has already cleared itself on touch-down, so this keeps the preview in
        // step with it.
        if (AdapterViewHolder.isViewShow(smallPatternView)) {
            smallPatternView.clearPattern();
        }

        tipText.setSelected(false);
        viewHelper.setText(tipText, isFirstStep ? R.string.lock_set_pattern_first : R.string.lock_set_pattern_second);
    }

    @Override
    public void onPointConnected(PatternPoint point) {
        VibrateUtils.vibrate(getActivity(), 50);

        if (AdapterViewHolder.isViewShow(smallPatternView)) {
            smallPatternView.setPattern(patternView.getConnectList());
        }
    }

    @Override
    public void onPatternComplete(List<Integer> patterns) {
        // The first drawing is stored only with at least four points. The minimum is checked
        // again at confirmation, and matchesPattern also requires it.
        if (isFirstStep && patterns.size() < 4) {
            patternView.clearPattern();
            smallPatternView.clearPattern();
            tipText.setText(R.string.pattern_error_minimum_four_dots);
            tipText.setSelected(true);
        } else if (isFirstStep) {
            // getConnectList produced a fresh list, so the clearPattern calls below do not empty
            // the stored first pattern.
            firstPattern = patterns;
            isFirstStep = false;
            patternView.clearPattern();
            smallPatternView.clearPattern();
            viewHelper.setText(tipText, R.string.lock_set_pattern_second);
            tipText.setSelected(false);
            notifyHostActivity();
            if (isModifying) {
                AnalyticsTracker.getInstance().logEvent("lock_reset_passcode_newconfirm");
                AnalyticsTracker.getInstance().logEvent("lock_reset_passcode_newconfirm_pattern");
            } else {
                AnalyticsTracker.getInstance().logEvent("lock_new_confirmpasscode");
                AnalyticsTracker.getInstance().logEvent("lock_new_confirmpasscode_pattern");
            }
        } else {
            if (patterns.size() < 4) {
                patternView.clearPattern();
                smallPatternView.clearPattern();
                tipText.setText(R.string.pattern_error_minimum_four_dots);
                tipText.setSelected(true);
            } else if (matchesPattern(patterns)) {
                Activity activity = getActivity();
                // A detached fragment returns before anything is saved; isFirstStep stays false
                // and firstPattern stays stored.
                if (activity == null) {
                    return;
                }

                SharedPrefUtils.setLockEnabled(true);
                MainApplication.getInstance().setNeedLock(false);
                SharedPrefUtils.setPrivatePattern(patterns);
                SharedPrefUtils.setPpw("");
                Intent intent = new Intent(getActivity(), PrivateSetQuetionAvtivity.class);
                if (isModifying) {
                    intent.putExtra("modify_password", true);
                }
                intent.putExtra("set_password", true);
                intent.putExtra("need_password", false);
                startActivity(intent);
                activity.finish();
            } else {
                patternView.clearPattern();
                smallPatternView.clearPattern();
                tipText.setText(R.string.unlock_pattern_confirm_error);
                tipText.setSelected(true);
                // isFirstStep stays false, so the next drawing is checked against the same first
                // pattern again.
                VibrateUtils.vibrate(getActivity(), 100);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_unlock_pattern, container, false);

        isFirstStep = true;
        if (SharedPrefUtils.getPrivatePattern() == null) {
            isModifying = false;
        } else {
            isModifying = true;

        }
        initViews(root);

        if (isModifying) {
            AnalyticsTracker.getInstance().logEvent("lock_reset_passcode_newcreate");
            AnalyticsTracker.getInstance().logEvent("lock_reset_passcode_newcreate_pattern");
        } else {
            AnalyticsTracker.getInstance().logEvent("lock_new_setpasscode");
            AnalyticsTracker.getInstance().logEvent("lock_new_setpasscode_pattern");
        }

        notifyHostActivity();

        return root;
    }

    @Override
    public boolean isFirstStep() {
        return isFirstStep;
    }

    /**
     * Order matters: [0, 1, 2, 5] matches only [0, 1, 2, 5], not [5, 2, 1, 0]. Entries are
     * compared with equals, so boxed values compare by number. A null firstPattern, a length
     * difference or fewer than four points gives false. The loop runs to the end even after a
     * mismatch, but the result is the same.
     */
    public boolean matchesPattern(List<Integer> pattern) {
        int size = pattern.size();
        if (firstPattern != null
                && size == firstPattern.size() && size >= 4) {
            boolean isMatch = true;
            for (int i = 0; i < size; i++) {
                isMatch = isMatch && firstPattern.get(i).equals(pattern.get(i));
            }
            return isMatch;
        }
        return false;
    }

}
