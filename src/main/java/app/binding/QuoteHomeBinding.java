package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

import moodtracker.selfcare.habittracker.mentalhealth.R;

public class QuoteHomeBinding extends QuoteHomeBaseBinding {
  public static final ViewDataBinding.i_2 includes = null;

  public static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    // Slot mapping into the base: 1 is bgImage1, 5 is bgImage2, 8 is bgImage3, 7 is bgImage4, 6 is
    // bgImage5, and 2 is bannerView.
    viewsWithIds.put(R.ViewIds.iv_bg, 1);
    // The view with id viewPager2 is cast to Banner from slot 2, so it must be a Banner in the
    // layout.
    viewsWithIds.put(R.ViewIds.viewPager2, 2);
    viewsWithIds.put(R.ViewIds.v_topbar, 3);
    viewsWithIds.put(R.ViewIds.skin_toolbar, 4);
    viewsWithIds.put(R.ViewIds.quote_favorite, 5);
    viewsWithIds.put(R.ViewIds.quote_skin, 6);
    viewsWithIds.put(R.ViewIds.quote_share, 7);
    viewsWithIds.put(R.ViewIds.quote_next, 8);
  }
  public long dirtyFlags = -1L;
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public QuoteHomeBinding(f_2 bindingComponent, View root) {
    // Nine slots: the root at 0, and the eight ids in viewsWithIds at 1 to 8.
    this(bindingComponent, root, ViewDataBinding.t(bindingComponent, root, 9, includes, viewsWithIds));
  }
  public QuoteHomeBinding(f_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[6]
        , (com.lorberio.resimpl.skin.view.SkinToolbar) bindings[4]
        , (android.view.View) bindings[3]
        , (com.youth.banner.Banner) bindings[2]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    A(root);
    q();
  }
  /**
   * This layout has no variables, so the single 0x1 bit only marks a pending rebind, and g() just
   * clears it.
   */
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
