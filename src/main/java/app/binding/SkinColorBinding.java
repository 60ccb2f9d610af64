/*
 * Maps the skin color layout's six id-bearing views into ToolbarRecyclerBinding under a
 * LinearLayoutCompat root. The constructor builds a seven-slot array with mapBindings, passes
 * slots 1 to 6 up, clears the root tag and attaches the binding. It then calls invalidateAll() to
 * set the single dirty bit, which executeBindings() later clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * Binds a layout that declares no variables, so dirtyFlags only records that a rebind was
 * requested, and executeBindings() has nothing to write.
 */
public class SkinColorBinding extends ToolbarRecyclerBinding {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    // Slots 1 to 6 come from this table; slot 0 is the root, which has no entry.
    viewsWithIds.put(R.id.v_topbar, 1);
    viewsWithIds.put(R.id.skin_toolbar, 2);
    viewsWithIds.put(R.id.tv_color, 3);
    viewsWithIds.put(R.id.rv_color, 4);
    viewsWithIds.put(R.id.tv_more, 5);
    viewsWithIds.put(R.id.rv_more, 6);
  }
  /**
   * Holds -1 from field initialization until the constructor calls invalidateAll(), which sets it
   * to 0x1.
   */
  public long dirtyFlags = -1L;
  public final LinearLayoutCompat rootLayout;

  public SkinColorBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
  }
  public SkinColorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Both RecyclerViews go first (rv_color, then rv_more), followed by the toolbar, both
    // TextViews and the top bar. The superclass parameters must keep this order.
    super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (com.lorberio.resimpl.skin.view.SkinToolbar) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[1]
        );
    // The root here is a LinearLayoutCompat. A layout with any other root type makes this cast
    // throw.
    this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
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
    // Returns false for every id, since the layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
