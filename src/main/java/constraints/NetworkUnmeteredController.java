/*
 * Claims work specs needing UNMETERED, or TEMPORARILY_UNMETERED on API 30 and up, and reads a
 * p7.b_2 state from the factory's d(). Specs are reported unmet when a() is false or b() is true.
 */
package constraints;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;
import androidx.work.impl.model.WorkSpec;

public class NetworkUnmeteredController extends ConstraintController<p7.b_2> {

  public NetworkUnmeteredController(Context context, w7.a_2 taskExecutor) {
    super(r7.g_2.c(context, taskExecutor).d());
  }

  @Override
  public boolean matchesSpec(WorkSpec workSpec) {
    return (workSpec.constraints.b() == NetworkType.UNMETERED)
            || (Build.VERSION.SDK_INT >= 30
                    && workSpec.constraints.b() == NetworkType.TEMPORARILY_UNMETERED);
  }

  @Override
  public boolean isConstraintMet(p7.b_2 oldState) {
    return !oldState.a() || oldState.b();
  }
}
