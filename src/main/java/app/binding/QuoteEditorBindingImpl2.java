/*
 * Builds a quote editor binding from an inflated view tree. A static SparseIntArray sends each
 * view id to a slot from 2 to 12, mapBindings fills a 13-entry array from the root, and the array
 * constructor casts the entries into the base class fields. With no variables or observed fields,
 * the single dirty flag only tracks whether the first binding pass has run, and that pass just
 * resets it to zero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import moodtracker.selfcare.habittracker.mentalhealth.R;

public class QuoteEditorBindingImpl2 extends QuoteEditorBinding  {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootContainer;

    // view id -> index in the bindings array
    static {
        // rootContainer (slot 0) and proFrame (slot 1) have no id entry here, yet the constructor
        // reads them from those array positions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_topbar, 2);
        sViewsWithIds.put(R.id.skin_toolbar, 3);
        sViewsWithIds.put(R.id.cl_save, 4);
        sViewsWithIds.put(R.id.tv_save, 5);
        sViewsWithIds.put(R.id.iv_pro, 6);
        sViewsWithIds.put(R.id.myScrollView, 7);
        sViewsWithIds.put(R.id.rv_color, 8);
        sViewsWithIds.put(R.id.rv_more, 9);
        sViewsWithIds.put(R.id.widget_opacity_quote_value, 10);
        sViewsWithIds.put(R.id.widget_opacity_quote_layout, 11);
        sViewsWithIds.put(R.id.widget_opacity_quote_seekbar, 12);
    }

    public QuoteEditorBindingImpl2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    /**
     * Slot to field: 4 rootLayout, 6 shareImage, 7 scrollView, 8 colorList, 9 moreList, 3 toolbar,
     * 5 saveText, 2 topBarDivider, 11 quoteOpacityLayout, 12 quoteOpacitySeekBar, 10
     * quoteOpacityValue, 1 proFrame. A wrong index fails with ClassCastException only when the two
     * view types differ.
     */
    public QuoteEditorBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (com.lorberio.libbase.ui.view.MyNestedScrollView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.lorberio.resimpl.skin.view.SkinToolbar) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.view.View) bindings[2]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.SeekBar) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (com.lorberio.libbase.ui.view.FrameLayoutSquare) bindings[1]
            );
        this.rootContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.proFrame.setTag(null);
        setRootTag(root);
        // The first rebind is requested only after every field and tag is in place.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the pass consists of setting the flags to zero under the
            // instance lock.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with just bit 2, which keeps
                // hasPendingBindings true until the scheduled pass runs.
                mDirtyFlags = 0b100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, so callers setting a variable always get false back.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a change notification never triggers a rebind.
        return false;
    }
}
