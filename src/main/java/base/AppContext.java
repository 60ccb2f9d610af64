/*
 * Static accessors for the running MainApplication, as a Context or an Application. All four read
 * the same instance, which stays null until MainApplication.onCreate has run.
 */
package base;

import android.app.Application;
import android.content.Context;

import com.lanleno.MainApplication;

/**
 * The application context for code that has no context at hand.
 */
public class AppContext {

    public static Context get() {
        return MainApplication.getAppContext();
    }

    public static Context getContext() {
        return MainApplication.getAppContext();
    }

    public static Context getApplicationContext() {
        return MainApplication.getAppContext();
    }

    public static Application getApplication() {
        return MainApplication.getInstance();
    }
}
