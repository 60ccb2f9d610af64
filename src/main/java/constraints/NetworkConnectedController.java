/*
 * Claims work specs whose network type is CONNECTED and reads a p7.b_2 state from the factory's
 * d(). Specs are reported unmet when a() is false, and from API 26 on also when d() is false.
 */
package constraints;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;
import androidx.work.impl.model.WorkSpec;

public class NetworkConnectedController extends ConstraintController<p7.b_2> {

  public NetworkConnectedController(Context context, w7.a_2 taskExecutor) {
    super(r7.g_2.c(context, taskExecutor).d());
  }

  @Override
  public boolean matchesSpec(WorkSpec workSpec) {
    return workSpec.constraints.b() == NetworkType.CONNECTED;
  }

  @Override
  public boolean isConstraintMet(p7.b_2 oldState) {
    // Before API 26 only the connected state is checked.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      return !oldState.a() || !oldState.d();
    } else {
      return !oldState.a();
    }
  }
}
