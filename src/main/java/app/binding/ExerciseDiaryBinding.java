/*
 * Binds the layout variant whose root is a RelativeLayout holding the name, time and feeling
 * fields without side panels. The two-argument constructor asks mapBindings for 16 slots and casts
 * each found view into its position in the base constructor. It then clears the root's tag,
 * registers this binding on the root and marks it dirty. No variables are accepted and no fields
 * are observed, so the dirty flag is the only state.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import moodtracker.selfcare.habittracker.mentalhealth.R;

public class ExerciseDiaryBinding extends ExerciseDiaryBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 15 are fixed here and slot 0 is the root, which is why the array size is 16.
     * Adding a view means appending an id here and raising that size.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.v_topbar, 1);
        sViewsWithIds.put(R.id.skin_toolbar, 2);
        sViewsWithIds.put(R.id.tv_exercise_name, 3);
        sViewsWithIds.put(R.id.et_exercise_name, 4);
        sViewsWithIds.put(R.id.tv_name_tip, 5);
        sViewsWithIds.put(R.id.tv_exercise_time, 6);
        sViewsWithIds.put(R.id.et_exercise_time, 7);
        sViewsWithIds.put(R.id.tv_feeling, 8);
        sViewsWithIds.put(R.id.et_feeling, 9);
        sViewsWithIds.put(R.id.tv_feel_tip, 10);
        sViewsWithIds.put(R.id.feeling_emoji, 11);
        sViewsWithIds.put(R.id.rv_feeling, 12);
        sViewsWithIds.put(R.id.exercise_keyboard, 13);
        sViewsWithIds.put(R.id.action_area, 14);
        sViewsWithIds.put(R.id.action_emoji_view, 15);
    }
    public long dirtyFlags = -1L;
    public final android.widget.RelativeLayout rootLayout;

    public ExerciseDiaryBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 16, sIncludes, sViewsWithIds));
    }

    /**
     * Positions in bindings follow the map above, not the constructor's order. For example,
     * et_exercise_name is slot 4 and goes in as etExerciseName, while v_topbar, slot 1, is passed
     * last. rootPanel, leftPanel and rightPanel end up null on this variant, so callers must check
     * them before use.
     */
    public ExerciseDiaryBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // this layout variant has no panel views
        super(_bindingComponent, _root, 0
            , (android.widget.FrameLayout) bindings[14]
            , (com.lanleno.view.ActionEmojiView) bindings[15]
            , null
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (com.lanleno.editor.view.MenuEditText) bindings[9]
            , (com.lanleno.activity.KeyboardFrameLayout) bindings[13]
            , null
            , null
            , (android.widget.ImageView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.lorberio.resimpl.skin.view.SkinToolbar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[1]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag stores this binding on the root view
        // so the data binding library can find it from that view later.
        this.rootLayout.setTag(null);
        setRootTag(_root);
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
