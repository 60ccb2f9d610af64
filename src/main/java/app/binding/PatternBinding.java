/*
 * Binds the pattern screen layout, with v_topbar, skin_toolbar and rv_pattern in slots 1 to 3 and
 * the ConstraintLayout root in slot 0. The two-argument constructor has mapBindings fill that
 * four-slot array and passes slots 3, 2 and 1 to the base in its parameter order. It then tags the
 * root and marks the binding dirty. With no variables or observed fields, rebinding only resets
 * the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import moodtracker.selfcare.habittracker.mentalhealth.R;

public class PatternBinding extends PatternBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.v_topbar, 1);
        sViewsWithIds.put(R.id.skin_toolbar, 2);
        sViewsWithIds.put(R.id.rv_pattern, 3);
    }
    public long dirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PatternBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast throws ClassCastException if the view at that id in the layout is of another type.
     */
    public PatternBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.lorberio.resimpl.skin.view.SkinToolbar) bindings[2]
            , (android.view.View) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(_root);
        // Called last so the new binding reports pending work until its first executeBindings.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
