/*
 * Claims work specs whose constraints.i() is true and reads a Boolean state from the factory's
 * e(). A false state reports them unmet; the base class never passes null here.
 */
package constraints;

import android.content.Context;

import androidx.work.impl.model.WorkSpec;

public class StorageNotLowController extends ConstraintController<Boolean> {

  public StorageNotLowController(Context context, w7.a_2 taskExecutor) {
    super(r7.g_2.c(context, taskExecutor).e());
  }


  @Override
  public boolean matchesSpec(WorkSpec workSpec) {
    return workSpec.constraints.i();
  }

  @Override
  public boolean isConstraintMet(Boolean oldState) {
    return !oldState;
  }
}
