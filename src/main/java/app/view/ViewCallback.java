/*
 * Declares a single callback that receives the clicked Android View.
 */
package app.view;

import android.view.View;

public interface ViewCallback {
    void onViewClick(View v);
}
