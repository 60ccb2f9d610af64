/*
 * Wraps one ActivityResultLauncher registered on an activity and forwards each result to whichever
 * callback is set when it arrives. register must run first, because setCallback returns the
 * launcher and that stays null until registration; swapping the callback later needs no new
 * registration, since dispatchResult reads the field at result time.
 */
package activityresult;

import androidx.appcompat.app.AppCompatActivity;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

public class ActivityResultHolder {

    public ActivityResultCallback callback;
    public ActivityResultLauncher launcher;

    public ActivityResultLauncher setCallback(ActivityResultCallback callback){
        this.callback = callback;
        return launcher;
    }

    public boolean isRegistered(){
        return launcher!=null;
    }


    /**
     * A result that arrives while callback is null is dropped without error.
     */
    public final void dispatchResult(Object result){
        if(callback!=null){
            callback.onActivityResult(result);
        }
    }

    public void register(AppCompatActivity activity, ActivityResultContract contract){
        launcher = activity.registerForActivityResult(contract, this::dispatchResult);
    }

    public void unregister(){
        try {
            if(launcher!=null) {
                launcher.unregister();
                // Cleared only when unregister() returns normally. If it throws, the launcher is kept.
                launcher = null;
            }
        }catch (Exception e){
            // failures while unregistering are ignored
        }
    }
}
