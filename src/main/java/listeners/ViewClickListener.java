/*
 * Single-method click callback that receives the clicked View; a lambda can implement it.
 */
package listeners;

import android.view.View;

public interface ViewClickListener {
  void onClick(View view);
}
