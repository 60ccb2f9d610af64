package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * This layout has no variables, so g() only clears dirtyFlags. o() reports true from q() until the
 * next g().
 */
public class SoundsBinding extends SoundListBaseBinding {
  public static final ViewDataBinding.i_2 includes = null;

  public static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    viewsWithIds.put(R.ViewIds.v_topbar, 1);
    viewsWithIds.put(R.ViewIds.skin_toolbar, 2);
    viewsWithIds.put(R.ViewIds.rv_sounds, 3);
  }
  public long dirtyFlags = -1L;
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public SoundsBinding(f_2 bindingComponent, View root) {
    // Four slots: the root at 0, and the three ids in viewsWithIds at 1 to 3.
    this(bindingComponent, root, ViewDataBinding.t(bindingComponent, root, 4, includes, viewsWithIds));
  }
  public SoundsBinding(f_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (com.lorberio.resimpl.skin.view.SkinToolbar) bindings[2]
        , (android.view.View) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    A(root);
    q();
  }
  @Override
  public void q() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    w();
  }
  @Override
  public boolean o() {
    synchronized(this) {
        return dirtyFlags != 0;
    }
  }

  @Override
  public void g() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }
}
