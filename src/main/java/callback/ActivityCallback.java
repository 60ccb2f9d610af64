/*
 * Receives an activity action through a single callback method.
 */
package callback;

import com.lanleno.activity.BaseActivity;

public interface ActivityCallback {
    void onAction(BaseActivity.ActivityAction action);
}
