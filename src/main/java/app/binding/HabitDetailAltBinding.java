/*
 * Binds the alternate habit detail layout. Views found by id fill slots 7 to 36, three container
 * views fill slots 1 to 3, and three included layouts arrive as child bindings in slots 4 to 6.
 * The constructor passes the shared views to ActivityHabitDetailBinding and keeps the containers
 * and the water-intake child itself. It registers all three children with setContainedBinding.
 * executeBindings, hasPendingBindings and invalidateAll each forward to the three children, so one
 * invalidation or rebind of this binding reaches all of them.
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

public class HabitDetailAltBinding extends ActivityHabitDetailBinding {
    /**
     * Tells mapBindings where included layouts sit. Inside slot 1 it expects layout_record_time in
     * slot 4 and layout_learn_more in slot 5; inside slot 3 it expects layout_water_intake in slot
     * 6. The size 37 matches the slot count given to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(37);
        sIncludes.setIncludes(1, new String[]{"layout_record_time", "layout_learn_more"}, new int[]{4, 5}, new int[]{R.layout.layout_record_time, R.layout.layout_learn_more});
        sIncludes.setIncludes(3, new String[]{"layout_water_intake"}, new int[]{6}, new int[]{R.layout.layout_water_intake});
        sViewsWithIds.put(R.id.habit_btn_layout, 7);
        sViewsWithIds.put(R.id.view_anim, 8);
        sViewsWithIds.put(R.id.habit_complete_layout, 9);
        sViewsWithIds.put(R.id.habit_complete, 10);
        sViewsWithIds.put(R.id.habit_complete_pro, 11);
        sViewsWithIds.put(R.id.habit_clover_layout, 12);
        sViewsWithIds.put(R.id.habit_coin, 13);
        sViewsWithIds.put(R.id.habit_tip1, 14);
        sViewsWithIds.put(R.id.habit_complete_clover, 15);
        sViewsWithIds.put(R.id.habit_coin_price, 16);
        sViewsWithIds.put(R.id.habit_tip2, 17);
        sViewsWithIds.put(R.id.habit_add, 18);
        // The view with id myScrollView lands in slot 19 and becomes the inherited scrollView
        // field.
        sViewsWithIds.put(R.id.myScrollView, 19);
        sViewsWithIds.put(R.id.habit_icon, 20);
        sViewsWithIds.put(R.id.habit_title, 21);
        sViewsWithIds.put(R.id.habit_repeat, 22);
        sViewsWithIds.put(R.id.habit_desc, 23);
        sViewsWithIds.put(R.id.habit_today, 24);
        sViewsWithIds.put(R.id.habit_today_icon, 25);
        sViewsWithIds.put(R.id.habit_today_status, 26);
        sViewsWithIds.put(R.id.finished_tasks_bg, 27);
        sViewsWithIds.put(R.id.pending_tasks_bg, 28);
        sViewsWithIds.put(R.id.finished_tasks_number, 29);
        sViewsWithIds.put(R.id.finished_tasks_desc, 30);
        sViewsWithIds.put(R.id.pending_tasks_number, 31);
        sViewsWithIds.put(R.id.pending_tasks_desc, 32);
        sViewsWithIds.put(R.id.toolbar_scroll_shader, 33);
        sViewsWithIds.put(R.id.page_top, 34);
        sViewsWithIds.put(R.id.v_topbar, 35);
        sViewsWithIds.put(R.id.skin_toolbar, 36);
    }
    /**
     * -1 marks the binding pending from creation, before invalidateAll narrows the value to 4.
     */
    public long mDirtyFlags = -1L;
    /**
     * Slots 1 to 3 have no entry in sViewsWithIds, so mapBindings finds these containers through
     * their binding tags instead of by id.
     */
    public final LinearLayout contentLayout;
    public final FrameLayout frameContainer;
    public final LinearLayout secondaryLayout;
    public final WaterRecordBaseBinding waterIntakeLayout;

    public HabitDetailAltBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }

    public HabitDetailAltBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the local field count, although onFieldChange ignores every field. Arguments
        // follow the superclass order, not slot order: for example slot 5 (learn more) comes
        // first, while slot 4 (record time) appears much later.
        super(bindingComponent, root, 2, (LearnMoreBaseBinding)bindings[5], (View)bindings[27], (TextView)bindings[30], (TextView)bindings[29], (TextView)bindings[18], (LinearLayout)bindings[7], (LinearLayout)bindings[12], (TextView)bindings[13], (TextView)bindings[16], (TextView)bindings[10], (ImageView)bindings[15], (ConstraintLayout)bindings[9], (ImageView)bindings[11], (TextView)bindings[23], (ImageView)bindings[20], (TextView)bindings[22], (TextView)bindings[14], (TextView)bindings[17], (TextView)bindings[21], (TextView)bindings[24], (ImageView)bindings[25], (TextView)bindings[26], (BreathTimeBaseBinding)bindings[4], (MyNestedScrollView)bindings[19], (View)bindings[34], (View)bindings[28], (TextView)bindings[32], (TextView)bindings[31], (SkinToolbar)bindings[36], (ShaderView)bindings[33], (ConstraintLayout)bindings[0], (View)bindings[35], (View)bindings[8]);
        // The two inherited child bindings can be linked right away. waterIntakeLayout belongs to
        // this class and is linked only after it is assigned below.
        this.setContainedBinding(this.learnMoreLayout);
        this.setContainedBinding(this.recordTimeLayout);
        this.contentLayout = (LinearLayout)bindings[1];
        // Clears the tag that mapBindings used to locate this container.
        this.contentLayout.setTag(null);
        this.frameContainer = (FrameLayout)bindings[2];
        this.frameContainer.setTag(null);
        this.secondaryLayout = (LinearLayout)bindings[3];
        this.secondaryLayout.setTag(null);
        this.waterIntakeLayout = (WaterRecordBaseBinding)bindings[6];
        this.setContainedBinding(this.waterIntakeLayout);
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Must come after all three child fields are set, because invalidateAll calls
        // invalidateAll on each child and would throw NullPointerException on an unset one.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this){
            this.mDirtyFlags = 0L;
        }
        // Each child is told to run its own pending bindings, in the order record time, learn
        // more, water intake.
        ViewDataBinding.executeBindingsOn(this.recordTimeLayout);
        ViewDataBinding.executeBindingsOn(this.learnMoreLayout);
        ViewDataBinding.executeBindingsOn(this.waterIntakeLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this){
            // The object's own flag is read under the lock. The children are asked afterwards,
            // outside it, and the first child with work ends the search.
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
            // Sets bit 2 (value 4), clear of bits 0 and 1 (values 1 and 2). Any non-zero value
            // makes hasPendingBindings return true.
            this.mDirtyFlags = 4L;
        }
        this.recordTimeLayout.invalidateAll();
        this.learnMoreLayout.invalidateAll();
        this.waterIntakeLayout.invalidateAll();
        // The children are invalidated first, so the single rebind scheduled here finds them
        // pending too.
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field ever causes a rebind, so the two field bits of mDirtyFlags are never
        // set by this class.
        return false;
    }
}
