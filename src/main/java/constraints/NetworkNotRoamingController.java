/*
 * Claims work specs whose network type is NOT_ROAMING and reads a p7.b_2 state from the factory's
 * d(). On every API level, specs are reported unmet when a() or c() is false.
 */
package constraints;

import android.content.Context;

import androidx.work.Logger;
import androidx.work.NetworkType;
import androidx.work.impl.model.WorkSpec;

public class NetworkNotRoamingController extends ConstraintController<p7.b_2> {
  public static final String TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr");

  public NetworkNotRoamingController(Context context, w7.a_2 taskExecutor) {
    super(r7.g_2.c(context, taskExecutor).d());
  }

  @Override
  public boolean matchesSpec(WorkSpec workSpec) {
    return workSpec.constraints.b() == NetworkType.NOT_ROAMING;
  }

  @Override
  public boolean isConstraintMet(p7.b_2 oldState) {

    return !oldState.a() || !oldState.c();
  }
}
