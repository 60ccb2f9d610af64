/*
 * Binds a list-item layout that declares no data variables. The root and five views found by id
 * are handed to ListItemBaseBinding. Beyond that, the class only keeps the dirty flag that tells
 * the framework whether a rebind is still pending. Construction maps the views, tags the root with
 * this binding and schedules one rebind that writes nothing.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import moodtracker.selfcare.habittracker.mentalhealth.R;

public class AffectsListBinding extends ListItemBaseBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so mapBindings is
     * asked for 6 slots: the root plus these five.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_affacts, 1);
        sViewsWithIds.put(R.id.tv_affacts_desc1, 2);
        sViewsWithIds.put(R.id.tv_affacts_desc2, 3);
        sViewsWithIds.put(R.id.rv_affact_activity, 4);
        sViewsWithIds.put(R.id.tv_affacts_empty, 5);
    }
    /**
     * Starting at -1 sets every bit, so the binding reports pending work even before invalidateAll
     * runs. Trace: -1, then 1 after the constructor's invalidateAll, then 0 after executeBindings.
     */
    public long mDirtyFlags = -1L;

    public AffectsListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public AffectsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not index order: the RecyclerView
        // from slot 4 comes second, and tv_affacts_empty from slot 5 comes last, after the
        // TextViews in slots 1 to 3.
        super(bindingComponent, root, 0, (ConstraintLayout)bindings[0], (RecyclerView)bindings[4], (TextView)bindings[1], (TextView)bindings[2], (TextView)bindings[3], (TextView)bindings[5]);
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so DataBindingUtil.getBinding(root) can find it
        // later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        // No expressions exist to write into the views, so clearing the flag is the whole rebind
        // pass.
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
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
