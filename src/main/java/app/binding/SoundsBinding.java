/*
 * Fills SoundListBaseBinding from a four-slot view array. The rv_sounds, skin_toolbar and v_topbar
 * ids map to slots 3, 2 and 1, and slot 0 is the ConstraintLayout root. After clearing the root
 * tag and attaching the binding, the constructor calls invalidateAll().
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * This layout has no variables, so executeBindings() only clears dirtyFlags. hasPendingBindings() reports true from invalidateAll() until the
 * next executeBindings().
 */
public class SoundsBinding extends SoundListBaseBinding {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    viewsWithIds.put(R.id.v_topbar, 1);
    viewsWithIds.put(R.id.skin_toolbar, 2);
    viewsWithIds.put(R.id.rv_sounds, 3);
  }
  /**
   * -1 only until the constructor's invalidateAll() sets it to 0x1.
   */
  public long dirtyFlags = -1L;
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public SoundsBinding(DataBindingComponent bindingComponent, View root) {
    // 4 is the array length, covering slots 0 to 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }
  public SoundsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (com.lorberio.resimpl.skin.view.SkinToolbar) bindings[2]
        , (android.view.View) bindings[1]
        );
    // A root of any type other than ConstraintLayout makes this cast throw ClassCastException.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return dirtyFlags != 0;
    }
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false; nothing is observed, which matches the localFieldCount of 0.
    return false;
  }
}
