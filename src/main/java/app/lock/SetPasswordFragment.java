/*
 * Collects a new 4-digit passcode in two rounds on a custom keyboard. Every key press flows
 * through processPasswordInput, first into firstPassword and then, after a 300 ms pause, into
 * confirmPassword. A matching confirmation saves the passcode, enables the lock and opens
 * PrivateSetQuetionAvtivity; a mismatch shows an error and clears only the confirmation. The
 * firstStep and resetMode flags are shared by all handlers and are chosen in onCreateView. Delayed
 * steps run on a main-looper handler that is emptied in onDestroyView.
 */
package app.lock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorberio.libbase.adapter.AdapterViewHolder;
import com.lanleno.MainApplication;
import com.lanleno.lock.PrivateSetQuetionAvtivity;
import com.lanleno.lock.view.KeyboardView;
import com.lanleno.lock.view.PasswordInputView;
import com.lanleno.utils.SharedPrefUtils;
import com.lanleno.utils.VibrateUtils;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import app.analytics.AnalyticsTracker;

public class SetPasswordFragment extends PasswordSetupFragment {
    /**
     * Digits of the first round; kept after that round so the confirmation can be compared against
     * it.
     */
    public String firstPassword = "";
    /**
     * Digits of the confirmation round; reset to "" after a mismatch so the user retries just this
     * round.
     */
    public String confirmPassword = "";
    /**
     * Set to false only inside the first round's delayed runnable; isFirstStep reports it.
     */
    public Boolean firstStep = Boolean.TRUE;
    /**
     * Chooses the tip texts and analytics event names, and decides whether the modify_password
     * extra is sent.
     */
    public Boolean resetMode = Boolean.FALSE;
    /**
     * Bound to the main looper, so the delayed runnables touch views on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public TextView mTipView;

    public PasswordInputView mPasswordInput;

    public KeyboardView mKeyboard;
    public AdapterViewHolder viewHelper;

    /**
     * A non-null key is a digit press and a null key is a delete. Digits are appended only while
     * fewer than 4 are held, so "12" plus "3" gives "123" but "1234" stays "1234". Deleting from
     * "" returns "" and leaves the view untouched.
     */
    private String updatePassword(String key, String password) {
        if (key != null) {
            // processPasswordInput checks for completion against the literal 4, so it relies on
            // LENGTH having that same value.
            if (password.length() < PasswordInputView.LENGTH) {
                this.mPasswordInput.setPassword(key);
                return password + key;
            }
            return password;
        }
        if (password.length() > 0) {
            this.mPasswordInput.deleteLast();
            return password.substring(0, password.length() - 1);
        }
        return password;
    }

    private void initViews(View view) {
        this.viewHelper = new AdapterViewHolder(view);
        this.mTipView = (TextView) view.findViewById(R.id.unlock_tip);
        this.mPasswordInput = (PasswordInputView) view.findViewById(R.id.unlock_pwd_input);
        this.mKeyboard = (KeyboardView) view.findViewById(R.id.unlock_pwd_keyboard);
        this.viewHelper.setVisible(R.id.unlock_logo, false);
        this.viewHelper.setVisibleInPlace(R.id.unlock_forget, false);
        this.viewHelper.setVisible(R.id.unlock_icon_fingerprint, false);
        // Every keyboard event, digit or delete, is routed to processPasswordInput.
        this.mKeyboard.setInputListener(new KeyboardView.InputListener() {
            @Override
            public void onInput(String digit) {
                SetPasswordFragment.this.processPasswordInput(digit);
            }
        });
    }

    private void processPasswordInput(String text) {
        final Activity activity = getActivity();
        // A press that arrives while the fragment is detached is ignored, and neither buffer
        // changes.
        if (activity == null) {
            return;
        }

        if (firstStep) {
            viewHelper.setText(mTipView, R.string.enter_your_new_passcode);
            firstPassword = updatePassword(text, firstPassword);

            // On the fourth digit the keyboard is disabled for 300 ms. It is then re-enabled,
            // switched to the confirmation round, and the input view is cleared; firstPassword
            // itself is kept.
            if (firstPassword.length() == 4) {
                mKeyboard.setClickEnable(false);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mKeyboard.setClickEnable(true);
                        firstStep = false;
                        if (resetMode) {
                            viewHelper.setText(mTipView, R.string.re_enter_your_new_passcode);
                        } else {
                            viewHelper.setText(mTipView, R.string.set_password_second);
                        }
                        mPasswordInput.clear();

                        if (resetMode) {
                            AnalyticsTracker.getInstance().logEvent("lock_reset_passcode_newconfirm");
                            AnalyticsTracker.getInstance().logEvent("lock_reset_passcode_newconfirm_pin");
                        } else {
                            AnalyticsTracker.getInstance().logEvent("lock_new_confirmpasscode");
                            AnalyticsTracker.getInstance().logEvent("lock_new_confirmpasscode_pin");
                        }
                    }
                }, 300);
            }
        } else {
            if (resetMode) {
                viewHelper.setText(mTipView, R.string.re_enter_your_new_passcode);
            } else {
                viewHelper.setText(mTipView, R.string.set_password_second);
            }
            confirmPassword = updatePassword(text, confirmPassword);

            if (confirmPassword.length() == 4) {
                // Contents are compared, so "1234" against "1243" takes the error branch.
                if (TextUtils.equals(firstPassword, confirmPassword)) {
                    mKeyboard.setClickEnable(false);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mKeyboard.setClickEnable(true);
                            // Persists in this order: lock enabled, the app's lock requirement
                            // cleared, firstPassword stored as the passcode, and null passed for
                            // the pattern.
                            SharedPrefUtils.setLockEnabled(true);
                            MainApplication.getInstance().setLockRequired(false);
                            SharedPrefUtils.setPpw(firstPassword);
                            SharedPrefUtils.setPrivatePattern(null);

                            // The next screen always gets set_password true and need_password
                            // false, plus modify_password true in reset mode. Finishing the host
                            // afterwards takes the setup screen off the back stack.
                            Intent intent = new Intent(activity, PrivateSetQuetionAvtivity.class);
                            if (resetMode) {
                                intent.putExtra("modify_password", true);
                            }
                            intent.putExtra("set_password", true);
                            intent.putExtra("need_password", false);
                            startActivity(intent);
                            activity.finish();
                        }
                    }, 300);
                } else {
                    mKeyboard.setClickEnable(false);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mKeyboard.setClickEnable(true);
                            viewHelper.setText(mTipView, R.string.set_password_error);
                            mPasswordInput.showError();
                            VibrateUtils.vibrate(getActivity(), 100L);
                            // Only the confirmation is cleared; firstStep stays false, so the next
                            // digit starts a fresh confirmation against the same firstPassword.
                            confirmPassword = "";
                        }
                    }, 300);
                }
            } else if (confirmPassword.length() == 0) {
                mPasswordInput.clear();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_unlock_pwd, container, false);
        // Each newly created view starts on the first round.
        firstStep = Boolean.TRUE;
        // TextUtils.isEmpty is true for both null and "", so an unset stored passcode means
        // first-time setup and any stored value means reset.
        resetMode = !TextUtils.isEmpty(SharedPrefUtils.getPpw());

        if (resetMode) {
            AnalyticsTracker.getInstance().logEvent("lock_reset_passcode_newcreate");
            AnalyticsTracker.getInstance().logEvent("lock_reset_passcode_newcreate_pin");
        } else {
            AnalyticsTracker.getInstance().logEvent("lock_new_setpasscode");
            AnalyticsTracker.getInstance().logEvent("lock_new_setpasscode_pin");
        }
        initViews(view);
        return view;
    }

    /**
     * The delayed round switches die with the view, so none reaches a detached fragment.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean isFirstStep() {
        return firstStep;
    }
}
