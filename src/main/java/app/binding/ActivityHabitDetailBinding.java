/*
 * Declares typed handles to the views of the habit detail screen layout, plus the entry points
 * that inflate that layout. A concrete binding maps the inflated views into an Object[] and hands
 * each slot to the constructor. The constructor only stores those views in final fields, so
 * callers reach them without findViewById. Both inflate overloads go through
 * ViewDataBinding.inflateInternal with layout activity_habit_detail. The concrete object returned
 * is whichever binding the data-binding machinery creates for that layout, cast to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorberio.libbase.ui.view.MyNestedScrollView;
import com.lorberio.resimpl.skin.view.SkinToolbar;
import com.lanleno.view.ShaderView;

import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * Abstract holder only: executeBindings, hasPendingBindings, invalidateAll and the dirty-flag
 * bookkeeping are supplied by subclasses such as HabitDetailBinding and HabitDetailAltBinding.
 */
public abstract class ActivityHabitDetailBinding extends ViewDataBinding {
    /**
     * A nested binding for an included layout rather than a plain View; subclasses register it
     * with setContainedBinding so its own bindings run and are invalidated along with the
     * parent's.
     */
    public final LearnMoreBaseBinding learnMoreLayout;
    public final View finishedTasksBg;
    public final TextView finishedTasksDesc;
    public final TextView finishedTasksNumber;
    public final TextView habitAdd;
    public final LinearLayout habitBtnLayout;
    public final LinearLayout habitCloverLayout;
    public final TextView habitCoin;
    public final TextView habitCoinPrice;
    public final TextView habitComplete;
    public final ImageView habitCompleteClover;
    public final ConstraintLayout habitCompleteLayout;
    public final ImageView habitCompletePro;
    public final TextView habitDesc;
    public final ImageView habitIcon;
    public final TextView habitRepeat;
    public final TextView habitTip1;
    public final TextView habitTip2;
    public final TextView habitTitle;
    public final TextView habitToday;
    public final ImageView habitTodayIcon;
    public final TextView habitTodayStatus;
    /**
     * Also the nested binding of an included layout; subclasses treat it the same way as
     * learnMoreLayout.
     */
    public final BreathTimeBaseBinding recordTimeLayout;
    public final MyNestedScrollView scrollView;
    public final View pageTop;
    public final View pendingTasksBg;
    public final TextView pendingTasksDesc;
    public final TextView pendingTasksNumber;
    public final SkinToolbar skinToolbar;
    public final ShaderView toolbarScrollShader;
    public final ConstraintLayout rootLayout;
    public final View vTopbar;
    public final View viewAnim;

    /**
     * Arguments come in the order of this parameter list, not in view-slot order. A subclass that
     * swaps two arguments of the same type, for example two TextViews, still compiles but wires
     * the wrong view into a field. _localFieldCount goes straight to ViewDataBinding and sizes its
     * table of observed fields.
     */
    public ActivityHabitDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, LearnMoreBaseBinding learnMoreLayout, View finishedTasksBg, TextView finishedTasksDesc, TextView finishedTasksNumber, TextView habitAdd, LinearLayout habitBtnLayout, LinearLayout habitCloverLayout, TextView habitCoin, TextView habitCoinPrice, TextView habitComplete, ImageView habitCompleteClover, ConstraintLayout habitCompleteLayout, ImageView habitCompletePro, TextView habitDesc, ImageView habitIcon, TextView habitRepeat, TextView habitTip1, TextView habitTip2, TextView habitTitle, TextView habitToday, ImageView habitTodayIcon, TextView habitTodayStatus, BreathTimeBaseBinding recordTimeLayout, MyNestedScrollView scrollView, View pageTop, View pendingTasksBg, TextView pendingTasksDesc, TextView pendingTasksNumber, SkinToolbar skinToolbar, ShaderView toolbarScrollShader, ConstraintLayout rootLayout, View vTopbar, View viewAnim) {
        super(_bindingComponent, _root, _localFieldCount);
        this.learnMoreLayout = learnMoreLayout;
        this.finishedTasksBg = finishedTasksBg;
        this.finishedTasksDesc = finishedTasksDesc;
        this.finishedTasksNumber = finishedTasksNumber;
        this.habitAdd = habitAdd;
        this.habitBtnLayout = habitBtnLayout;
        this.habitCloverLayout = habitCloverLayout;
        this.habitCoin = habitCoin;
        this.habitCoinPrice = habitCoinPrice;
        this.habitComplete = habitComplete;
        this.habitCompleteClover = habitCompleteClover;
        this.habitCompleteLayout = habitCompleteLayout;
        this.habitCompletePro = habitCompletePro;
        this.habitDesc = habitDesc;
        this.habitIcon = habitIcon;
        this.habitRepeat = habitRepeat;
        this.habitTip1 = habitTip1;
        this.habitTip2 = habitTip2;
        this.habitTitle = habitTitle;
        this.habitToday = habitToday;
        this.habitTodayIcon = habitTodayIcon;
        this.habitTodayStatus = habitTodayStatus;
        this.recordTimeLayout = recordTimeLayout;
        this.scrollView = scrollView;
        this.pageTop = pageTop;
        this.pendingTasksBg = pendingTasksBg;
        this.pendingTasksDesc = pendingTasksDesc;
        this.pendingTasksNumber = pendingTasksNumber;
        this.skinToolbar = skinToolbar;
        this.toolbarScrollShader = toolbarScrollShader;
        this.rootLayout = rootLayout;
        this.vTopbar = vTopbar;
        this.viewAnim = viewAnim;
    }

    /**
     * DataBindingUtil.getDefaultComponent returns null unless the app installed a component with
     * setDefaultComponent.
     */
    public static ActivityHabitDetailBinding inflate(LayoutInflater inflater) {
        // The default component is passed on to the overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the root view comes back detached and
     * the caller must place it, for example with setContentView(binding.getRoot()). The cast holds
     * only if the binding created for activity_habit_detail extends this class.
     */
    public static ActivityHabitDetailBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivityHabitDetailBinding)inflateInternal(inflater, R.layout.activity_habit_detail, null, false, component);
    }
}
