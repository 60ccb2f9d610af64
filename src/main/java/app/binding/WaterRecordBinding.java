/*
 * Binds the water record layout, whose ConstraintLayout root fills slot 0 and whose 21 identified
 * views fill slots 1 to 21. The two-argument constructor has mapBindings build that 22-slot array
 * and passes every slot to the base constructor in its parameter order. It then clears the root
 * tag, registers the binding on the root and marks it dirty. No variables or observed fields
 * exist, so the dirty flag is the only state changed afterwards.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import moodtracker.selfcare.habittracker.mentalhealth.R;

public class WaterRecordBinding extends WaterRecordBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow this list. Adding a view here means raising the array size in the
     * two-argument constructor so it stays one above the highest slot.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.mine_water_layout, 1);
        sViewsWithIds.put(R.id.rl_best, 2);
        sViewsWithIds.put(R.id.tv_best, 3);
        sViewsWithIds.put(R.id.water_value_layout, 4);
        sViewsWithIds.put(R.id.water_week_value, 5);
        sViewsWithIds.put(R.id.ll_average, 6);
        sViewsWithIds.put(R.id.tv_average_intake, 7);
        sViewsWithIds.put(R.id.tv_average_rate, 8);
        sViewsWithIds.put(R.id.tv_2500, 9);
        sViewsWithIds.put(R.id.view_line, 10);
        sViewsWithIds.put(R.id.tv_2000, 11);
        sViewsWithIds.put(R.id.tv_1500, 12);
        sViewsWithIds.put(R.id.tv_1000, 13);
        sViewsWithIds.put(R.id.tv_500, 14);
        sViewsWithIds.put(R.id.tv_0, 15);
        sViewsWithIds.put(R.id.view_line0, 16);
        sViewsWithIds.put(R.id.tv_time, 17);
        sViewsWithIds.put(R.id.rv_water, 18);
        sViewsWithIds.put(R.id.water_vip_shader, 19);
        sViewsWithIds.put(R.id.habit_water_get_pro, 20);
        sViewsWithIds.put(R.id.mine_empty_tv, 21);
    }
    public long dirtyFlags = -1L;

    public WaterRecordBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 22, sIncludes, sViewsWithIds));
    }

    /**
     * Argument order tracks the base constructor, not the slots. For example, tv_0 is slot 15 and
     * goes in seventh as tv0, while tv_500, slot 14, goes in twelfth, right after tv_2500 from
     * slot 9.
     */
    public WaterRecordBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[5]
        );
        // rootLayout is set from slot 0 by the base constructor, so it can be used here only after
        // super returns.
        this.rootLayout.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    /**
     * Clears the flag under the same lock used by invalidateAll and hasPendingBindings. There are
     * no view values to update.
     */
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
