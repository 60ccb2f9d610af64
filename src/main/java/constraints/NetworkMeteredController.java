/*
 * Claims work specs whose network type is METERED and reads a p7.b_2 state from the factory's d().
 * On API 26 and up, specs are reported unmet when a() or b() is false; below 26 only a() counts.
 */
package constraints;

import android.content.Context;
import android.os.Build;

import androidx.work.Logger;
import androidx.work.NetworkType;
import androidx.work.impl.model.WorkSpec;

public class NetworkMeteredController extends ConstraintController<p7.b_2> {

  public static final String TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr");

  public NetworkMeteredController(Context context, w7.a_2 taskExecutor) {
    super(r7.g_2.c(context, taskExecutor).d());
  }

  @Override
  public boolean matchesSpec(WorkSpec workSpec) {
    return workSpec.constraints.b() == NetworkType.METERED;
  }

  @Override
  public boolean isConstraintMet(p7.b_2 oldState) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      // The version test runs on every call, so this message is logged on each check below API 26.
      Logger.get().a(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.");
      return !oldState.a();
    }
    return !oldState.a() || !oldState.b();
  }
}
