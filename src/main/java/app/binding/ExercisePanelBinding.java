/*
 * Binds the exercise diary variant that also contains exercise_left_panel and
 * exercise_right_panel. The constructor maps 17 ids plus the root into 18 slots and hands them to
 * the shared base in its fixed parameter order. It then tags the root and marks itself dirty.
 * Apart from that dirty flag it holds no state and accepts no variables.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import moodtracker.selfcare.habittracker.mentalhealth.R;

public class ExercisePanelBinding extends ExerciseDiaryBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids are numbered 1 to 17 in this layout's own order, so the same view gets a different slot
     * than in ExerciseDiaryBinding. For example, et_feeling is slot 12 here and slot 9 there.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.v_topbar, 1);
        sViewsWithIds.put(R.id.skin_toolbar, 2);
        sViewsWithIds.put(R.id.exercise_left_panel, 3);
        sViewsWithIds.put(R.id.tv_exercise_name, 4);
        sViewsWithIds.put(R.id.et_exercise_name, 5);
        sViewsWithIds.put(R.id.tv_name_tip, 6);
        sViewsWithIds.put(R.id.tv_exercise_time, 7);
        sViewsWithIds.put(R.id.et_exercise_time, 8);
        sViewsWithIds.put(R.id.rv_feeling, 9);
        sViewsWithIds.put(R.id.exercise_right_panel, 10);
        sViewsWithIds.put(R.id.tv_feeling, 11);
        sViewsWithIds.put(R.id.et_feeling, 12);
        sViewsWithIds.put(R.id.tv_feel_tip, 13);
        sViewsWithIds.put(R.id.feeling_emoji, 14);
        sViewsWithIds.put(R.id.exercise_keyboard, 15);
        sViewsWithIds.put(R.id.action_area, 16);
        sViewsWithIds.put(R.id.action_emoji_view, 17);
    }
    public long dirtyFlags = -1L;

    public ExercisePanelBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 18, sIncludes, sViewsWithIds));
    }

    /**
     * The root view in slot 0 is cast to RelativeLayout and passed as exercisePanel. This variant
     * therefore has no separate rootLayout field, and rootPanel is the root.
     */
    public ExercisePanelBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0
            , (android.widget.FrameLayout) bindings[16]
            , (com.lanleno.view.ActionEmojiView) bindings[17]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (com.lanleno.editor.view.MenuEditText) bindings[12]
            , (com.lanleno.activity.KeyboardFrameLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.lorberio.resimpl.skin.view.SkinToolbar) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[1]
        );
        // rootPanel is only assigned inside the super call, so its tag can be cleared only after
        // that call returns.
        this.rootPanel.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    /**
     * Sets the flag to 1 and asks for a rebind. executeBindings later resets it to 0, which is the
     * value hasPendingBindings reads.
     */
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
