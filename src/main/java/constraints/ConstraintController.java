package constraints;

import androidx.work.impl.model.WorkSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the ids of specs this constraint applies to and reports them whenever the tracked state or
 * the spec set changes.
 */
public abstract class ConstraintController<T> implements p7.a_2<T> {
  public final List<String> constrainedSpecIds = new ArrayList<>();
  public T lastState;
  public ConstraintListener listener;
  public r7.d_2<T> tracker;

  public ConstraintController(r7.d_2<T> constraintTracker) {
    tracker = constraintTracker;
  }

  @Override
  public void a(T oldState) {
    // lastState is set before notifying, so a listener calling isSpecConstrained sees the new
    // state.
    lastState = oldState;
    notifyListener(listener, oldState);
  }

  public abstract boolean matchesSpec(WorkSpec workSpec);

  /** True when the state holds the matching specs back, as a missing state does. */
  public abstract boolean isConstraintMet(T oldState);

  public boolean isSpecConstrained(String workSpecId) {
    // False until a first state arrives. After that, true only if isConstraintMet holds and the id
    // matched in the last updateSpecs.
    return lastState != null
        && isConstraintMet(lastState)
        && constrainedSpecIds.contains(workSpecId);
  }

  public void updateSpecs(Iterable<WorkSpec> workSpecs) {
    constrainedSpecIds.clear();
    for (WorkSpec workSpec : workSpecs) {
      if (matchesSpec(workSpec)) {
        constrainedSpecIds.add(workSpec.id);
      }
    }
    // With no matching specs the controller goes to tracker.c, otherwise to tracker.a.
    if (constrainedSpecIds.isEmpty()) {
      tracker.c(this);
    } else {
      tracker.a(this);
    }
    notifyListener(listener, lastState);
  }

  public void reset() {
    // An already empty list skips tracker.c, so repeated resets hand it over only once.
    if (!constrainedSpecIds.isEmpty()) {
      constrainedSpecIds.clear();
      tracker.c(this);
    }
  }

  public void setListener(ConstraintListener constraintOnListener) {
    // Passing the same listener again does nothing; a new one is told the current state at once.
    if (listener != constraintOnListener) {
      listener = constraintOnListener;
      notifyListener(constraintOnListener, lastState);
    }
  }

  public final void notifyListener(ConstraintListener listener, T oldState) {
    if (constrainedSpecIds.isEmpty() || listener == null) {
      return;
    } else if (oldState == null || isConstraintMet(oldState)) {
      listener.onConstraintsUnmet(constrainedSpecIds);
    } else {
      listener.onConstraintsMet(constrainedSpecIds);
    }
  }

  public interface ConstraintListener {
    /**
     * Called with the ids of the matching work specs when the state check passes.
     *
     * @param workSpecs the ids of the matching {@link WorkSpec}s
     */
    void onConstraintsMet(List<String> workSpecs);

    /**
     * Called with the ids of the matching work specs when the state check fails.
     *
     * @param workSpecs the ids of the matching {@link WorkSpec}s
     */
    void onConstraintsUnmet(List<String> workSpecs);
  }
}
