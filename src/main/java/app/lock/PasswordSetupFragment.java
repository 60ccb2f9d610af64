/*
 * Base for lock-setup step fragments: subclasses report whether they are on their first step, and
 * notifyHostActivity asks a PrivateSetPwdActivity host to refresh its step state.
 */
package app.lock;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanleno.lock.PrivateSetPwdActivity;

public abstract class PasswordSetupFragment extends Fragment {
    public abstract boolean isFirstStep();

    public void notifyHostActivity() {
        FragmentActivity activity = getActivity();
        // Any other kind of host, or no host at all, makes this call do nothing.
        if (activity instanceof PrivateSetPwdActivity) {
            ((PrivateSetPwdActivity) activity).updateStepState();
        }
    }
}
