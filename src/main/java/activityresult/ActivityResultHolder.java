package activityresult;

import androidx.appcompat.app.AppCompatActivity;

import h.a_2;

/**
 * Holds one launcher and a replaceable callback. Each result goes to whichever callback is set
 * when it arrives.
 */
public class ActivityResultHolder {

    public a_2 callback;
    public h.b_2 launcher;

    public h.b_2 setCallback(a_2 callback){
        this.callback = callback;
        // Null until register has run.
        return launcher;
    }

    public boolean isRegistered(){
        return launcher!=null;
    }


    public final void dispatchResult(Object result){
        // Results that arrive while no callback is set are dropped.
        if(callback!=null){
            callback.a(result);
        }
    }

    public void register(AppCompatActivity activity, i.a_2 contract){
        launcher = activity.registerForActivityResult(contract, this::dispatchResult);
    }

    public void unregister(){
        try {
            if(launcher!=null) {
                launcher.c();
                // Cleared only when c() returns normally. If c() throws, the launcher is kept.
                launcher = null;
            }
        }catch (Exception e){
            // failures while unregistering are ignored
        }
    }
}
