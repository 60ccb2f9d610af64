/*
 * Maps the quote home layout's views into QuoteHomeBaseBinding and keeps only a pending-rebind
 * flag, since no variable is bound. The two-argument constructor builds a nine-slot array, passes
 * the slots to the base class, clears the root tag, attaches the binding to the root and calls
 * invalidateAll().
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import moodtracker.selfcare.habittracker.mentalhealth.R;

public class QuoteHomeBinding extends QuoteHomeBaseBinding {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Slots 1 to 8 come from this table; slot 0 is the root.
   */
  public static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    viewsWithIds.put(R.id.iv_bg, 1);
    viewsWithIds.put(R.id.viewPager2, 2);
    viewsWithIds.put(R.id.v_topbar, 3);
    viewsWithIds.put(R.id.skin_toolbar, 4);
    viewsWithIds.put(R.id.quote_favorite, 5);
    viewsWithIds.put(R.id.quote_skin, 6);
    viewsWithIds.put(R.id.quote_share, 7);
    viewsWithIds.put(R.id.quote_next, 8);
  }
  /**
   * -1 only until the constructor's invalidateAll() sets it to 0x1.
   */
  public long dirtyFlags = -1L;
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public QuoteHomeBinding(DataBindingComponent bindingComponent, View root) {
    // 9 is the array length, covering slots 0 to 8.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
  }
  public QuoteHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from field order: bgImage2 to bgImage5 take slots 5, 8, 7 and 6.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[6]
        , (com.lorberio.resimpl.skin.view.SkinToolbar) bindings[4]
        , (android.view.View) bindings[3]
        , (com.youth.banner.Banner) bindings[2]
        );
    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  /**
   * This layout has no variables, so the single 0x1 bit only marks a pending rebind, and executeBindings() just
   * clears it.
   */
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
    // Clearing dirtyFlags is the whole pass, because there are no views to write.
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable ids are accepted, so every call returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
