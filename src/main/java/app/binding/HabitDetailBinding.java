/*
 * Binds the habit detail layout. Views found by id fill slots 6 to 35, two container views fill
 * slots 1 and 2, and three included layouts in slots 3 to 5 become child bindings. The constructor
 * passes the shared views to ActivityHabitDetailBinding, keeps the containers and the water-intake
 * child, and registers all three children with setContainedBinding. executeBindings,
 * hasPendingBindings and invalidateAll forward to each child, so a rebind or invalidation here
 * also covers the included layouts.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorberio.libbase.ui.view.MyNestedScrollView;
import com.lorberio.resimpl.skin.view.SkinToolbar;
import com.lanleno.view.ShaderView;

import moodtracker.selfcare.habittracker.mentalhealth.R;

public class HabitDetailBinding extends ActivityHabitDetailBinding {
    /**
     * Sized 36 to match the slot count passed to mapBindings. All three included layouts hang
     * under the container in slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(36);
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Inside slot 1, layout_record_time goes to slot 3, layout_learn_more to slot 4 and
        // layout_water_intake to slot 5. The constructor casts those slots to the matching child
        // binding types.
        sIncludes.setIncludes(1, new String[]{"layout_record_time", "layout_learn_more", "layout_water_intake"}, new int[]{3, 4, 5}, new int[]{R.layout.layout_record_time, R.layout.layout_learn_more, R.layout.layout_water_intake});
        sViewsWithIds.put(R.id.habit_btn_layout, 6);
        sViewsWithIds.put(R.id.view_anim, 7);
        sViewsWithIds.put(R.id.habit_complete_layout, 8);
        sViewsWithIds.put(R.id.habit_complete, 9);
        sViewsWithIds.put(R.id.habit_complete_pro, 10);
        sViewsWithIds.put(R.id.habit_clover_layout, 11);
        sViewsWithIds.put(R.id.habit_coin, 12);
        sViewsWithIds.put(R.id.habit_tip1, 13);
        sViewsWithIds.put(R.id.habit_complete_clover, 14);
        sViewsWithIds.put(R.id.habit_coin_price, 15);
        sViewsWithIds.put(R.id.habit_tip2, 16);
        sViewsWithIds.put(R.id.habit_add, 17);
        // The view with id myScrollView lands in slot 18, which the constructor passes on as the
        // inherited scrollView.
        sViewsWithIds.put(R.id.myScrollView, 18);
        sViewsWithIds.put(R.id.habit_icon, 19);
        sViewsWithIds.put(R.id.habit_title, 20);
        sViewsWithIds.put(R.id.habit_repeat, 21);
        sViewsWithIds.put(R.id.habit_desc, 22);
        sViewsWithIds.put(R.id.habit_today, 23);
        sViewsWithIds.put(R.id.habit_today_icon, 24);
        sViewsWithIds.put(R.id.habit_today_status, 25);
        sViewsWithIds.put(R.id.finished_tasks_bg, 26);
        sViewsWithIds.put(R.id.pending_tasks_bg, 27);
        sViewsWithIds.put(R.id.finished_tasks_number, 28);
        sViewsWithIds.put(R.id.finished_tasks_desc, 29);
        sViewsWithIds.put(R.id.pending_tasks_number, 30);
        sViewsWithIds.put(R.id.pending_tasks_desc, 31);
        sViewsWithIds.put(R.id.toolbar_scroll_shader, 32);
        sViewsWithIds.put(R.id.page_top, 33);
        sViewsWithIds.put(R.id.v_topbar, 34);
        sViewsWithIds.put(R.id.skin_toolbar, 35);
    }
    /**
     * -1 reports a pending rebind from creation; the constructor's invalidateAll then sets 4.
     */
    public long mDirtyFlags = -1L;
    /**
     * Slots 1 and 2 have no id mapping, so mapBindings finds these two containers by their binding
     * tags.
     */
    public final LinearLayout contentLayout;
    public final WaterRecordBaseBinding waterIntakeLayout;
    public final FrameLayout frameContainer;

    public HabitDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }

    public HabitDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 2, although onFieldChange never reacts to a field. Arguments
        // follow the superclass parameter order: learn more from slot 4 comes first, record time
        // from slot 3 comes after the TextViews, and the root from slot 0 comes near the end.
        super(bindingComponent, root, 2, (LearnMoreBaseBinding)bindings[4], (View)bindings[26], (TextView)bindings[29], (TextView)bindings[28], (TextView)bindings[17], (LinearLayout)bindings[6], (LinearLayout)bindings[11], (TextView)bindings[12], (TextView)bindings[15], (TextView)bindings[9], (ImageView)bindings[14], (ConstraintLayout)bindings[8], (ImageView)bindings[10], (TextView)bindings[22], (ImageView)bindings[19], (TextView)bindings[21], (TextView)bindings[13], (TextView)bindings[16], (TextView)bindings[20], (TextView)bindings[23], (ImageView)bindings[24], (TextView)bindings[25], (BreathTimeBaseBinding)bindings[3], (MyNestedScrollView)bindings[18], (View)bindings[33], (View)bindings[27], (TextView)bindings[31], (TextView)bindings[30], (SkinToolbar)bindings[35], (ShaderView)bindings[32], (ConstraintLayout)bindings[0], (View)bindings[34], (View)bindings[7]);
        // The inherited child bindings are linked right after super. waterIntakeLayout is linked
        // once its own field has been assigned.
        this.setContainedBinding(this.learnMoreLayout);
        this.setContainedBinding(this.recordTimeLayout);
        this.contentLayout = (LinearLayout)bindings[1];
        // Clears the lookup tag left on this container after mapping.
        this.contentLayout.setTag(null);
        this.waterIntakeLayout = (WaterRecordBaseBinding)bindings[5];
        this.setContainedBinding(this.waterIntakeLayout);
        this.frameContainer = (FrameLayout)bindings[2];
        this.frameContainer.setTag(null);
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Kept last because invalidateAll dereferences all three child bindings, which must
        // already be assigned.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this){
            // Clearing the flag before the child pass means an invalidation that arrives during
            // that pass leaves the flag set again.
            this.mDirtyFlags = 0L;
        }
        // Each child runs its own pending bindings in a fixed order: record time, then learn more,
        // then water intake.
        ViewDataBinding.executeBindingsOn(this.recordTimeLayout);
        ViewDataBinding.executeBindingsOn(this.learnMoreLayout);
        ViewDataBinding.executeBindingsOn(this.waterIntakeLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this){
            // A non-zero own flag answers at once. Otherwise each child is asked in turn, outside
            // the lock, and the first one with work returns true.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.recordTimeLayout.hasPendingBindings()) {
            return true;
        }
        if (this.learnMoreLayout.hasPendingBindings()) {
            return true;
        }
        if (this.waterIntakeLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this){
            // Value 4 is bit 2, apart from bits 0 and 1 (values 1 and 2). It only needs to be
            // non-zero for hasPendingBindings to report work.
            this.mDirtyFlags = 4L;
        }
        this.recordTimeLayout.invalidateAll();
        this.learnMoreLayout.invalidateAll();
        this.waterIntakeLayout.invalidateAll();
        // Scheduled after the children are invalidated, so the one rebind pass flushes them too.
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
