/*
 * Single-method callback that passes the clicked View to its implementer.
 */
package app.compose.act;

import android.view.View;

public interface ViewClickCallback {
    void onViewClick(View view);
}
