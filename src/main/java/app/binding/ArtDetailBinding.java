/*
 * Wraps an article detail layout in a binding with no data variables. mapBindings fills nine slots
 * and the constructor hands them to HabitArticleBinding. The remaining methods only track whether
 * a rebind is pending. The root sits in slot 0, and the eight views that have ids sit in slots 1
 * to 8.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorberio.libbase.ui.view.MyNestedScrollView;
import com.lorberio.resimpl.skin.view.SkinToolbar;

import moodtracker.selfcare.habittracker.mentalhealth.R;

public class ArtDetailBinding extends HabitArticleBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These slot numbers fix the array indices cast in the second constructor, so changing one
     * entry means changing the matching cast.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_bg, 1);
        sViewsWithIds.put(R.id.iv_art_img, 2);
        sViewsWithIds.put(R.id.skin_toolbar, 3);
        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.ll_txt, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_subhead, 7);
        sViewsWithIds.put(R.id.tv_content, 8);
    }
    /**
     * Starting at -1 makes hasPendingBindings true from creation; invalidateAll then sets 1 and
     * executeBindings sets 0.
     */
    public long mDirtyFlags = -1L;

    public ArtDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public ArtDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow HabitArticleBinding's parameter order. After the root come slots 2, 5, 4
        // and 3, then the three TextViews in reverse slot order 8, 7, 6, and finally view_bg from
        // slot 1.
        super(bindingComponent, root, 0, (CoordinatorLayout)bindings[0], (ImageView)bindings[2], (LinearLayout)bindings[5], (MyNestedScrollView)bindings[4], (SkinToolbar)bindings[3], (TextView)bindings[8], (TextView)bindings[7], (TextView)bindings[6], (View)bindings[1]);
        this.rootLayout.setTag(null);
        // Attaches this binding to the root under the data-binding key, so getBinding(root)
        // returns it.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this){
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this){
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this){
            this.mDirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings for a later frame rather than running it at
        // once.
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
