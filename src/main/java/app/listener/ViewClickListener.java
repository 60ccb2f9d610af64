/*
 * Declares a single callback that receives the View that was clicked.
 */
package app.listener;

import android.view.View;

public interface ViewClickListener {
    void onClick(View view);
}
