/*
 * Declares the view fields shared by two exercise-diary layouts, plus the static inflate entry
 * points. Subclasses locate the views and pass them to the constructor, which copies each one into
 * a final field. A layout that lacks a view passes null, so fields such as the panels may be null
 * depending on which subclass was built. inflate goes through inflateInternal with
 * activity_exercise_diary and casts the result to this base type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanleno.activity.KeyboardFrameLayout;
import com.lorberio.resimpl.skin.view.SkinToolbar;
import com.lanleno.editor.view.MenuEditText;
import com.lanleno.view.ActionEmojiView;

import moodtracker.selfcare.habittracker.mentalhealth.R;

public abstract class ExerciseDiaryBaseBinding extends ViewDataBinding {

    /**
     * Parameters are positional and several share a type, so swapping two TextViews would still
     * compile but would bind the wrong views. Argument order must match the subclasses' calls
     * exactly. _localFieldCount is forwarded to the superclass unchanged.
     */
    public ExerciseDiaryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout actionArea
        , ActionEmojiView actionEmojiView
        , RelativeLayout exercisePanel
        , EditText etExerciseName
        , TextView etExerciseTime
        , MenuEditText etFeeling
        , KeyboardFrameLayout exerciseKeyboard
        , LinearLayout exerciseLeftPanel
        , LinearLayout exerciseRightPanel
        , ImageView feelingEmoji
        , RecyclerView rvFeeling
        , SkinToolbar skinToolbar
        , TextView tvExerciseName
        , TextView tvExerciseTime
        , TextView tvFeelTip
        , TextView tvFeeling
        , TextView tvNameTip
        , View vTopbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = actionArea;
        this.emojiView = actionEmojiView;
        this.rootPanel = exercisePanel;
        this.nameEdit = etExerciseName;
        this.timeEdit = etExerciseTime;
        this.feelingEdit = etFeeling;
        this.keyboardLayout = exerciseKeyboard;
        this.leftPanel = exerciseLeftPanel;
        this.rightPanel = exerciseRightPanel;
        this.feelingEmoji = feelingEmoji;
        this.feelingList = rvFeeling;
        this.toolbar = skinToolbar;
        this.titleLabel = tvExerciseName;
        this.timeLabel = tvExerciseTime;
        this.feelTip = tvFeelTip;
        this.feelingLabel = tvFeeling;
        this.nameTip = tvNameTip;
        this.topBar = vTopbar;
    }

    /**
     * Field names differ from the view ids. For example, tvExerciseName is stored in titleLabel,
     * and etExerciseTime, a TextView, is stored in timeEdit.
     */
    public final FrameLayout frameLayout;
    public final ActionEmojiView emojiView;
    public final RelativeLayout rootPanel;
    public final EditText nameEdit;
    public final TextView timeEdit;
    public final MenuEditText feelingEdit;
    public final KeyboardFrameLayout keyboardLayout;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final ImageView feelingEmoji;
    public final RecyclerView feelingList;
    public final SkinToolbar toolbar;
    public final TextView titleLabel;
    public final TextView timeLabel;
    public final TextView feelTip;
    public final TextView feelingLabel;
    public final TextView nameTip;
    public final View topBar;

    /**
     * Passes the default component on to the two-argument overload.
     */
    public static ExerciseDiaryBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates activity_exercise_diary with no parent and without attaching, so the caller must
     * add the root view itself. The cast throws ClassCastException if the binding created for that
     * layout is not an ExerciseDiaryBaseBinding.
     */
    public static ExerciseDiaryBaseBinding inflate(LayoutInflater inflater, Object component) {
        return (ExerciseDiaryBaseBinding)inflateInternal(inflater, R.layout.activity_exercise_diary, null, false, component);
    }
}
