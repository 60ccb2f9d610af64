/*
 * Declares the weekly report screen's binding. It holds final references to its many views,
 * sixteen nullable variable fields with sixteen abstract setters, and two static inflate methods
 * that build an instance from the activity_weekly_report layout. A concrete subclass supplies the
 * setters and the binding pass. Callers inflate, call the setters they have values for, and reach
 * views through the fields. The constructor copies its positional view arguments into the fields
 * once, and several fields carry names that differ from their parameters. getSelectedTab exposes
 * the stored week count variable.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberio.libbase.ui.view.AutoLineLinearLayout;
import com.lorberio.resimpl.skin.view.SkinToolbar;
import com.lanleno.view.MineActCountLayout;
import com.lanleno.view.MineMoodCountLayout;
import com.lanleno.view.MineMoodTrendLayout;
import com.lanleno.view.ScalePriceView;

public abstract class WeeklyReportBinding2 extends ViewDataBinding {
    public final TextView headerText;

    /**
     * Holds the constructor's leftTagLayout argument.
     */
    public final AutoLineLinearLayout groupMoodTipOne;

    /**
     * Holds the constructor's topLayout argument.
     */
    public final LinearLayout groupMoodTipTwo;

    /**
     * Holds the constructor's rightTagLayout argument.
     */
    public final AutoLineLinearLayout groupMoodTipThree;

    /**
     * Each variable field holds the value last given to its matching setter and starts as null.
     * Expressions reading them before a setter runs see null, so the boxed Integer and Boolean
     * values cannot be unboxed blindly.
     */
    public String mTitle;

    public String description;

    /**
     * Written by setWeekCount and read back by getSelectedTab.
     */
    public Integer weekCount;

    public String trendText;

    public Integer totalRecords;

    /**
     * This is one of three separate Boolean variables, alongside isEmpty and emptyState. Each has
     * its own setter, so setting one leaves the other two as they were, possibly still null.
     */
    public Boolean hasData;

    public Integer moodCount;

    public Integer trendCount;

    /**
     * Written by setEmpty, whose name drops the is prefix of this field.
     */
    public Boolean isEmpty;

    public Integer badMoodDays;

    public Integer happyMoodDays;

    public Boolean emptyState;

    public Integer habitCount;

    public String moodText;

    public Integer mood;

    public Integer streak;

    /**
     * Holds the constructor's contentLayout argument.
     */
    public final ConstraintLayout groupMoodTipFour;

    /**
     * Holds the sectionGroup1 argument. A ConstraintLayout Group applies its visibility to every
     * view it references, so hiding it hides all of them.
     */
    public final Group groupMoodTipFive;

    /**
     * Holds the sectionGroup2 argument.
     */
    public final Group trendEmptyLayout;

    public final Group sectionGroup3;

    public final Group sectionGroup4;

    public final Group sectionGroup5;

    public final ImageView iconImage1;

    public final ImageView iconImage2;

    public final ImageView iconImage3;

    public final ImageView iconImage4;

    public final ImageView iconImage5;

    public final ImageView iconImage6;

    public final ImageView iconImage7;

    public final ImageView iconImage8;

    /**
     * Holds the iconImage9 argument, and groupHabitTipTwo below holds iconImage10.
     */
    public final ImageView groupHabitTipOne;

    public final ImageView groupHabitTipTwo;

    public final ImageView iconImage11;

    public final ImageView iconImage12;

    public final ImageView iconImage13;

    public final ImageView iconImage14;

    public final ImageView iconImage15;

    public final ImageView iconImage16;

    public final LinearLayout rowLayout1;

    public final LinearLayout rowLayout2;

    public final LinearLayout rowLayout3;

    public final LinearLayout rowLayout4;

    public final LinearLayout rowLayout5;

    public final ConstraintLayout bottomLayout;

    public final RecyclerView recyclerView1;

    public final RecyclerView recyclerView2;

    public final RecyclerView recyclerView3;

    public final RecyclerView recyclerView4;

    public final SkinToolbar toolbar;

    public final TextView textView1;

    public final TextView textView2;

    public final TextView textView3;

    public final TextView textView4;

    public final TextView textView5;

    public final TextView textView6;

    public final TextView textView7;

    public final TextView textView8;

    public final TextView textView9;

    public final TextView textView10;

    public final TextView textView11;

    /**
     * From here on, named text fields take numbered arguments. textMood gets textView12,
     * textWeekCount textView23, textMoodCount textView26, textBadMoodDays textView27,
     * textDescription textView28, textTrendEmpty textView31, textTitle textView32,
     * textHappyMoodDays textView33, textTrendText textView34, textTotalRecords textView35,
     * textMoodText textView37, groupHabitTipFour textView38 and groupHabitTipThree textView40.
     */
    public final TextView textMood;

    public final TextView textView13;

    public final TextView textView14;

    public final TextView textView15;

    public final TextView textView16;

    public final TextView textView17;

    public final TextView textView18;

    public final TextView textView19;

    public final TextView textView20;

    public final TextView textView21;

    public final TextView textView22;

    public final TextView textWeekCount;

    public final TextView textView24;

    public final TextView textView25;

    public final TextView textMoodCount;

    public final TextView textBadMoodDays;

    public final TextView textDescription;

    public final TextView textView29;

    public final TextView textView30;

    public final TextView textTrendEmpty;

    public final TextView textTitle;

    public final TextView textHappyMoodDays;

    public final TextView textTrendText;

    public final TextView textTotalRecords;

    public final TextView textView36;

    public final TextView textMoodText;

    public final TextView groupHabitTipFour;

    public final TextView textView39;

    public final TextView groupHabitTipThree;

    public final TextView textView41;

    public final TextView textView42;

    public final TextView textView43;

    public final TextView textView44;

    public final View dividerView1;

    public final View dividerView2;

    public final View dividerView3;

    public final MineActCountLayout actCountLayout1;

    public final ConstraintLayout layout1;

    public final MineActCountLayout actCountLayout2;

    public final ConstraintLayout layout2;

    public final ConstraintLayout layout3;

    public final ConstraintLayout layout4;

    public final ConstraintLayout layout5;

    /**
     * Holds the constructor's moodCountLayout argument.
     */
    public final MineMoodCountLayout groupHasData;

    public final MineMoodTrendLayout moodTrendLayout;

    /**
     * Holds the includedItem argument, a ListItemBaseBinding object rather than a plain view, so
     * its views are reached through that object's own fields.
     */
    public final ListItemBaseBinding affactsBinding;

    public final View dividerView4;

    public final ConstraintLayout layout6;

    public final ScalePriceView scalePriceView;

    public final TextView textView45;

    public final TextView textView46;

    /**
     * The setters are abstract. What a call does beyond storing its value in the matching field is
     * decided by the subclass.
     */
    public abstract void setMoodCount(Integer moodCount);

    /**
     * Paired with the isEmpty field, as its parameter name shows.
     */
    public abstract void setEmpty(Boolean isEmpty);

    public abstract void setBadMoodDays(Integer badMoodDays);

    public abstract void setDescription(String description);

    public abstract void setHabitCount(Integer habitCount);

    public abstract void setStreak(Integer streak);

    public abstract void setTrendCount(Integer trendCount);

    public abstract void setHappyMoodDays(Integer happyMoodDays);

    public abstract void setTrendText(String trendText);

    public abstract void setHasData(Boolean hasData);

    public abstract void setTotalRecords(Integer totalRecords);

    public abstract void setEmptyState(Boolean emptyState);

    public abstract void setMoodText(String moodText);

    /**
     * Paired with the mTitle field, not with a field named title.
     */
    public abstract void setTitle(String title);

    /**
     * Takes a boxed Integer, so null is an accepted argument and stays stored as null.
     */
    public abstract void setMood(Integer mood);

    public abstract void setWeekCount(Integer weekCount);

    /**
     * Every view arrives positionally. Forty-four TextView parameters, textView1 to textView44,
     * sit side by side, so a shifted argument still compiles and silently binds the wrong view.
     * For twenty-three arguments the parameter name and the field name differ, so check the
     * assignments below before relying on a field name to say which layout view it holds.
     */
    public WeeklyReportBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        TextView headerText, AutoLineLinearLayout leftTagLayout, LinearLayout topLayout,
        AutoLineLinearLayout rightTagLayout, ConstraintLayout contentLayout, Group sectionGroup1,
        Group sectionGroup2, Group sectionGroup3, Group sectionGroup4, Group sectionGroup5,
        ImageView iconImage1, ImageView iconImage2, ImageView iconImage3, ImageView iconImage4,
        ImageView iconImage5, ImageView iconImage6, ImageView iconImage7, ImageView iconImage8,
        ImageView iconImage9, ImageView iconImage10, ImageView iconImage11, ImageView iconImage12,
        ImageView iconImage13, ImageView iconImage14, ImageView iconImage15, ImageView iconImage16,
        LinearLayout rowLayout1, LinearLayout rowLayout2, LinearLayout rowLayout3,
        LinearLayout rowLayout4, LinearLayout rowLayout5, ConstraintLayout bottomLayout,
        RecyclerView recyclerView1, RecyclerView recyclerView2, RecyclerView recyclerView3,
        RecyclerView recyclerView4, SkinToolbar toolbar, TextView textView1, TextView textView2,
        TextView textView3, TextView textView4, TextView textView5, TextView textView6,
        TextView textView7, TextView textView8, TextView textView9, TextView textView10,
        TextView textView11, TextView textView12, TextView textView13, TextView textView14,
        TextView textView15, TextView textView16, TextView textView17, TextView textView18,
        TextView textView19, TextView textView20, TextView textView21, TextView textView22,
        TextView textView23, TextView textView24, TextView textView25, TextView textView26,
        TextView textView27, TextView textView28, TextView textView29, TextView textView30,
        TextView textView31, TextView textView32, TextView textView33, TextView textView34,
        TextView textView35, TextView textView36, TextView textView37, TextView textView38,
        TextView textView39, TextView textView40, TextView textView41, TextView textView42,
        TextView textView43, TextView textView44, View dividerView1, View dividerView2,
        View dividerView3, MineActCountLayout actCountLayout1, ConstraintLayout layout1,
        MineActCountLayout actCountLayout2, ConstraintLayout layout2, ConstraintLayout layout3,
        ConstraintLayout layout4, ConstraintLayout layout5, MineMoodCountLayout moodCountLayout,
        MineMoodTrendLayout moodTrendLayout, ListItemBaseBinding includedItem, View dividerView4,
        ConstraintLayout layout6, ScalePriceView scalePriceView, TextView textView45,
        TextView textView46) {
        // All view fields are assigned only after this call returns, so they are still unset while
        // the base constructor runs.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
        this.groupMoodTipOne = leftTagLayout;
        this.groupMoodTipTwo = topLayout;
        this.groupMoodTipThree = rightTagLayout;
        this.groupMoodTipFour = contentLayout;
        this.groupMoodTipFive = sectionGroup1;
        this.trendEmptyLayout = sectionGroup2;
        this.sectionGroup3 = sectionGroup3;
        this.sectionGroup4 = sectionGroup4;
        this.sectionGroup5 = sectionGroup5;
        this.iconImage1 = iconImage1;
        this.iconImage2 = iconImage2;
        this.iconImage3 = iconImage3;
        this.iconImage4 = iconImage4;
        this.iconImage5 = iconImage5;
        this.iconImage6 = iconImage6;
        this.iconImage7 = iconImage7;
        this.iconImage8 = iconImage8;
        this.groupHabitTipOne = iconImage9;
        this.groupHabitTipTwo = iconImage10;
        this.iconImage11 = iconImage11;
        this.iconImage12 = iconImage12;
        this.iconImage13 = iconImage13;
        this.iconImage14 = iconImage14;
        this.iconImage15 = iconImage15;
        this.iconImage16 = iconImage16;
        this.rowLayout1 = rowLayout1;
        this.rowLayout2 = rowLayout2;
        this.rowLayout3 = rowLayout3;
        this.rowLayout4 = rowLayout4;
        this.rowLayout5 = rowLayout5;
        this.bottomLayout = bottomLayout;
        this.recyclerView1 = recyclerView1;
        this.recyclerView2 = recyclerView2;
        this.recyclerView3 = recyclerView3;
        this.recyclerView4 = recyclerView4;
        this.toolbar = toolbar;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textMood = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.textView21 = textView21;
        this.textView22 = textView22;
        this.textWeekCount = textView23;
        this.textView24 = textView24;
        this.textView25 = textView25;
        this.textMoodCount = textView26;
        this.textBadMoodDays = textView27;
        this.textDescription = textView28;
        this.textView29 = textView29;
        this.textView30 = textView30;
        this.textTrendEmpty = textView31;
        this.textTitle = textView32;
        this.textHappyMoodDays = textView33;
        this.textTrendText = textView34;
        this.textTotalRecords = textView35;
        this.textView36 = textView36;
        this.textMoodText = textView37;
        this.groupHabitTipFour = textView38;
        this.textView39 = textView39;
        this.groupHabitTipThree = textView40;
        this.textView41 = textView41;
        this.textView42 = textView42;
        this.textView43 = textView43;
        this.textView44 = textView44;
        this.dividerView1 = dividerView1;
        this.dividerView2 = dividerView2;
        this.dividerView3 = dividerView3;
        this.actCountLayout1 = actCountLayout1;
        this.layout1 = layout1;
        this.actCountLayout2 = actCountLayout2;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.layout4 = layout4;
        this.layout5 = layout5;
        this.groupHasData = moodCountLayout;
        this.moodTrendLayout = moodTrendLayout;
        this.affactsBinding = includedItem;
        this.dividerView4 = dividerView4;
        this.layout6 = layout6;
        this.scalePriceView = scalePriceView;
        this.textView45 = textView45;
        this.textView46 = textView46;
    }

    /**
     * This returns the stored tab value unchanged. It is null until setWeekCount has run, so unboxing
     * the result to int before then throws.
     */
    public Integer getSelectedTab() {
        // No separate tab state exists here. The result is simply the weekCount variable field.
        return weekCount;
    }

    /**
     * This overload inflates with the default binding component and no parent. The caller must
     * add getRoot() to its own hierarchy.
     */
    public static WeeklyReportBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates activity_weekly_report with a null parent and attachToParent false. Layout
     * attributes on that layout's root are therefore not resolved against any parent, and the
     * caller gets a detached tree. The cast succeeds only when the binding created for that layout
     * is this class or a subclass, and otherwise throws ClassCastException.
     */
    public static WeeklyReportBinding2 inflate(LayoutInflater inflater, Object bindingComponent) {
        return (WeeklyReportBinding2)inflateInternal(inflater, moodtracker.selfcare.habittracker.mentalhealth.R.layout.activity_weekly_report, null, false, bindingComponent);
    }
}
