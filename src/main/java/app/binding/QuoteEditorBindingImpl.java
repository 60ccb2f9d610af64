/*
 * Turns an inflated quote editor view tree into a binding object. A static table maps view ids to
 * slots of a 13-entry array, mapBindings fills that array from the root, and the second
 * constructor casts each slot to the view type the base class expects. With no variables or
 * observed fields, the dirty flag only records that a first binding pass is pending, and
 * executeBindings just clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import moodtracker.selfcare.habittracker.mentalhealth.R;

public class QuoteEditorBindingImpl extends QuoteEditorBinding  {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootContainer;

    // view id -> index in the bindings array
    static {
        // Slots 0 and 1 have no entry in this table, yet the constructor reads them as the root
        // container and proFrame.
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

    public QuoteEditorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 is the array size, one more than the highest slot index 12 used in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public QuoteEditorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Tags on slot 0 and slot 1 are cleared only after the array has been read, and setRootTag
        // then records this binding on root.
        this.rootContainer.setTag(null);
        this.proFrame.setTag(null);
        setRootTag(root);
        // invalidateAll runs last so the rebind it requests sees every field already assigned.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 2 (value 4) is set. Any non-zero value keeps hasPendingBindings true
                // until executeBindings resets it to zero.
                mDirtyFlags = 0b100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same instance lock that executeBindings and invalidateAll
            // use to write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so any variable set on this binding is reported as not
        // handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
