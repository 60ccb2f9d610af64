/*
 * Declares the view references and variable slots for the monthly report layout, and leaves the
 * binding logic to a concrete subclass. The constructor stores each view it receives in a final
 * field, in parameter order, and passes bindingComponent, root and localFieldCount straight to
 * ViewDataBinding. The static inflate methods inflate R.layout.activity_monthly_report without a
 * parent and cast the result to this type. The sixteen variable fields are plain public fields
 * with one abstract setter each, and only trendValue has a getter here, so the subclass decides
 * how a set value reaches the views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract because the sixteen setters, along with ViewDataBinding's own abstract methods such as
 * executeBindings(), are left to a subclass.
 */
public abstract class MonthlyReportBinding extends ViewDataBinding {
  /**
   * Every view field below is final and set exactly once by the constructor. A null argument is
   * stored as null, since nothing is checked.
   */
  public final android.widget.TextView titleText;
  public final com.lorberio.libbase.ui.view.AutoLineLinearLayout tagsLayout;
  public final android.widget.LinearLayout summaryLayout;
  public final com.lorberio.libbase.ui.view.AutoLineLinearLayout legendLayout;
  public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
  /**
   * Five ConstraintLayout Group fields. A Group applies its visibility to every view it
   * references, so one call can show or hide a whole section.
   */
  public final androidx.constraintlayout.widget.Group groupHabit;
  public final androidx.constraintlayout.widget.Group groupMood;
  public final androidx.constraintlayout.widget.Group groupAct;
  public final androidx.constraintlayout.widget.Group groupStreak;
  public final androidx.constraintlayout.widget.Group groupTrend;
  /**
   * Sixteen ImageView fields, reportIcon1 to reportIcon16, numbered in constructor parameter
   * order.
   */
  public final android.widget.ImageView reportIcon1;
  public final android.widget.ImageView reportIcon2;
  public final android.widget.ImageView reportIcon3;
  public final android.widget.ImageView reportIcon4;
  public final android.widget.ImageView reportIcon5;
  public final android.widget.ImageView reportIcon6;
  public final android.widget.ImageView reportIcon7;
  public final android.widget.ImageView reportIcon8;
  public final android.widget.ImageView reportIcon9;
  public final android.widget.ImageView reportIcon10;
  public final android.widget.ImageView reportIcon11;
  public final android.widget.ImageView reportIcon12;
  public final android.widget.ImageView reportIcon13;
  public final android.widget.ImageView reportIcon14;
  public final android.widget.ImageView reportIcon15;
  public final android.widget.ImageView reportIcon16;
  public final android.view.View dividerView;
  /**
   * Five LinearLayout rows: dayRow, weekRow, monthRow, yearRow, then footerRow.
   */
  public final android.widget.LinearLayout dayRow;
  public final android.widget.LinearLayout weekRow;
  public final android.widget.LinearLayout monthRow;
  public final android.widget.LinearLayout yearRow;
  public final android.widget.LinearLayout footerRow;
  public final androidx.constraintlayout.widget.ConstraintLayout shareLayout;
  public final android.widget.TextView footerText;
  /**
   * Four RecyclerView fields. This class sets no adapter or layout manager on any of them, so the
   * owning screen has to supply both before any items appear.
   */
  public final androidx.recyclerview.widget.RecyclerView moodRecycler;
  public final androidx.recyclerview.widget.RecyclerView habitRecycler;
  public final androidx.recyclerview.widget.RecyclerView tagRecycler;
  public final androidx.recyclerview.widget.RecyclerView calendarRecycler;
  public final com.lorberio.resimpl.skin.view.SkinToolbar skinToolbar;
  /**
   * Seventeen TextView fields, statText1 to statText17.
   */
  public final android.widget.TextView statText1;
  public final android.widget.TextView statText2;
  public final android.widget.TextView statText3;
  public final android.widget.TextView statText4;
  public final android.widget.TextView statText5;
  public final android.widget.TextView statText6;
  public final android.widget.TextView statText7;
  public final android.widget.TextView statText8;
  public final android.widget.TextView statText9;
  public final android.widget.TextView statText10;
  public final android.widget.TextView statText11;
  public final android.widget.TextView statText12;
  public final android.widget.TextView statText13;
  public final android.widget.TextView statText14;
  public final android.widget.TextView statText15;
  public final android.widget.TextView statText16;
  public final android.widget.TextView statText17;
  /**
   * Twenty-six TextView fields, detailText1 to detailText26.
   */
  public final android.widget.TextView detailText1;
  public final android.widget.TextView detailText2;
  public final android.widget.TextView detailText3;
  public final android.widget.TextView detailText4;
  public final android.widget.TextView detailText5;
  public final android.widget.TextView detailText6;
  public final android.widget.TextView detailText7;
  public final android.widget.TextView detailText8;
  public final android.widget.TextView detailText9;
  public final android.widget.TextView detailText10;
  public final android.widget.TextView detailText11;
  public final android.widget.TextView detailText12;
  public final android.widget.TextView detailText13;
  public final android.widget.TextView detailText14;
  public final android.widget.TextView detailText15;
  public final android.widget.TextView detailText16;
  public final android.widget.TextView detailText17;
  public final android.widget.TextView detailText18;
  public final android.widget.TextView detailText19;
  public final android.widget.TextView detailText20;
  public final android.widget.TextView detailText21;
  public final android.widget.TextView detailText22;
  public final android.widget.TextView detailText23;
  public final android.widget.TextView detailText24;
  public final android.widget.TextView detailText25;
  public final android.widget.TextView detailText26;
  public final android.widget.TextView summaryText;
  public final android.view.View separatorView1;
  public final android.view.View separatorView2;
  public final android.view.View separatorView3;
  /**
   * actCountLayout and actCountLayout2 are two separate MineActCountLayout instances.
   * moodCountLayout is a different class, MineMoodCountLayout.
   */
  public final com.lanleno.view.MineActCountLayout actCountLayout;
  public final androidx.constraintlayout.widget.ConstraintLayout actPanel;
  public final com.lanleno.view.MineActCountLayout actCountLayout2;
  /**
   * Four ConstraintLayout panels, moodPanel1 to moodPanel4. They are separate from actPanel,
   * contentLayout, shareLayout and bottomPanel.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout moodPanel1;
  public final androidx.constraintlayout.widget.ConstraintLayout moodPanel2;
  public final androidx.constraintlayout.widget.ConstraintLayout moodPanel3;
  public final androidx.constraintlayout.widget.ConstraintLayout moodPanel4;
  public final com.lanleno.view.MineMoodCountLayout moodCountLayout;
  public final com.lanleno.view.MineMoodTrendLayout moodTrendLayout;
  /**
   * Binding of a nested layout, typed ListItemBaseBinding. Its own views are reached through this
   * object, not through fields of this class.
   */
  public final ListItemBaseBinding reportSection;
  public final android.view.View bottomDivider;
  public final androidx.constraintlayout.widget.ConstraintLayout bottomPanel;
  public final com.lanleno.view.ScalePriceView scaleView;
  public final android.widget.TextView footnoteText1;
  public final android.widget.TextView footnoteText2;
  /**
   * The variable fields below are boxed, so each one is null until assigned. Unboxing a null one
   * directly throws NullPointerException, whereas ViewDataBinding.safeUnbox yields 0 or false
   * instead.
   */
  public String reportTitle;
  public Integer totalDays;
  public Integer habitCount;
  public Integer completedDays;
  public Integer perfectDays;
  public Integer bestStreak;
  public Integer moodScore;
  public String rangeLabel;
  /**
   * hasData, showTrend and showAct are the three Boolean variables. The rest are Integer (nine) or
   * String (four).
   */
  public Boolean hasData;
  public Integer trendValue;
  public Boolean showTrend;
  public Boolean showAct;
  public String moodLabel;
  public Integer moodCountValue;
  public String actLabel;
  public Integer actCount;

  /**
   * Takes bindingComponent as an Object and forwards it unchanged, together with root and
   * localFieldCount. The view arguments follow in the same order as the fields, and the caller
   * supplies them already cast.
   */
  public MonthlyReportBinding(Object bindingComponent, View root, int localFieldCount
      , android.widget.TextView titleText, com.lorberio.libbase.ui.view.AutoLineLinearLayout tagsLayout,
       android.widget.LinearLayout summaryLayout,
       com.lorberio.libbase.ui.view.AutoLineLinearLayout legendLayout,
       androidx.constraintlayout.widget.ConstraintLayout contentLayout,
       androidx.constraintlayout.widget.Group groupHabit,
       androidx.constraintlayout.widget.Group groupMood,
       androidx.constraintlayout.widget.Group groupAct,
       androidx.constraintlayout.widget.Group groupStreak,
       androidx.constraintlayout.widget.Group groupTrend,
       android.widget.ImageView reportIcon1,
       android.widget.ImageView reportIcon2,
       android.widget.ImageView reportIcon3,
       android.widget.ImageView reportIcon4,
       android.widget.ImageView reportIcon5,
       android.widget.ImageView reportIcon6,
       android.widget.ImageView reportIcon7,
       android.widget.ImageView reportIcon8,
       android.widget.ImageView reportIcon9,
       android.widget.ImageView reportIcon10,
       android.widget.ImageView reportIcon11,
       android.widget.ImageView reportIcon12,
       android.widget.ImageView reportIcon13,
       android.widget.ImageView reportIcon14,
       android.widget.ImageView reportIcon15,
       android.widget.ImageView reportIcon16, android.view.View dividerView,
       android.widget.LinearLayout dayRow, android.widget.LinearLayout weekRow,
       android.widget.LinearLayout monthRow, android.widget.LinearLayout yearRow,
       android.widget.LinearLayout footerRow,
       androidx.constraintlayout.widget.ConstraintLayout shareLayout,
       android.widget.TextView footerText,
       androidx.recyclerview.widget.RecyclerView moodRecycler,
       androidx.recyclerview.widget.RecyclerView habitRecycler,
       androidx.recyclerview.widget.RecyclerView tagRecycler,
       androidx.recyclerview.widget.RecyclerView calendarRecycler,
       com.lorberio.resimpl.skin.view.SkinToolbar skinToolbar,
       android.widget.TextView statText1, android.widget.TextView statText2,
       android.widget.TextView statText3, android.widget.TextView statText4,
       android.widget.TextView statText5, android.widget.TextView statText6,
       android.widget.TextView statText7, android.widget.TextView statText8,
       android.widget.TextView statText9, android.widget.TextView statText10,
       android.widget.TextView statText11, android.widget.TextView statText12,
       android.widget.TextView statText13, android.widget.TextView statText14,
       android.widget.TextView statText15, android.widget.TextView statText16,
       android.widget.TextView statText17,
       android.widget.TextView detailText1,
       android.widget.TextView detailText2,
       android.widget.TextView detailText3,
       android.widget.TextView detailText4,
       android.widget.TextView detailText5,
       android.widget.TextView detailText6,
       android.widget.TextView detailText7,
       android.widget.TextView detailText8,
       android.widget.TextView detailText9,
       android.widget.TextView detailText10,
       android.widget.TextView detailText11,
       android.widget.TextView detailText12,
       android.widget.TextView detailText13,
       android.widget.TextView detailText14,
       android.widget.TextView detailText15,
       android.widget.TextView detailText16,
       android.widget.TextView detailText17,
       android.widget.TextView detailText18,
       android.widget.TextView detailText19,
       android.widget.TextView detailText20,
       android.widget.TextView detailText21,
       android.widget.TextView detailText22,
       android.widget.TextView detailText23,
       android.widget.TextView detailText24,
       android.widget.TextView detailText25,
       android.widget.TextView detailText26,
       android.widget.TextView summaryText,
       android.view.View separatorView1,
       android.view.View separatorView2, android.view.View separatorView3,
       com.lanleno.view.MineActCountLayout actCountLayout,
       androidx.constraintlayout.widget.ConstraintLayout actPanel,
       com.lanleno.view.MineActCountLayout actCountLayout2,
       androidx.constraintlayout.widget.ConstraintLayout moodPanel1,
       androidx.constraintlayout.widget.ConstraintLayout moodPanel2,
       androidx.constraintlayout.widget.ConstraintLayout moodPanel3,
       androidx.constraintlayout.widget.ConstraintLayout moodPanel4,
       com.lanleno.view.MineMoodCountLayout moodCountLayout,
       com.lanleno.view.MineMoodTrendLayout moodTrendLayout,
       ListItemBaseBinding reportSection, android.view.View bottomDivider,
       androidx.constraintlayout.widget.ConstraintLayout bottomPanel,
       com.lanleno.view.ScalePriceView scaleView,
       android.widget.TextView footnoteText1,
       android.widget.TextView footnoteText2) {
    // ViewDataBinding's constructor runs before any field below is assigned, so all of these
    // fields are still null during that call.
    super(bindingComponent, root, localFieldCount);
    // Straight copies with no checks or defaults. The argument order must line up with the field
    // each value lands in, because many neighbouring parameters share a type and a swap would
    // still compile.
    this.titleText = titleText;
    this.tagsLayout = tagsLayout;
    this.summaryLayout = summaryLayout;
    this.legendLayout = legendLayout;
    this.contentLayout = contentLayout;
    this.groupHabit = groupHabit;
    this.groupMood = groupMood;
    this.groupAct = groupAct;
    this.groupStreak = groupStreak;
    this.groupTrend = groupTrend;
    this.reportIcon1 = reportIcon1;
    this.reportIcon2 = reportIcon2;
    this.reportIcon3 = reportIcon3;
    this.reportIcon4 = reportIcon4;
    this.reportIcon5 = reportIcon5;
    this.reportIcon6 = reportIcon6;
    this.reportIcon7 = reportIcon7;
    this.reportIcon8 = reportIcon8;
    this.reportIcon9 = reportIcon9;
    this.reportIcon10 = reportIcon10;
    this.reportIcon11 = reportIcon11;
    this.reportIcon12 = reportIcon12;
    this.reportIcon13 = reportIcon13;
    this.reportIcon14 = reportIcon14;
    this.reportIcon15 = reportIcon15;
    this.reportIcon16 = reportIcon16;
    this.dividerView = dividerView;
    this.dayRow = dayRow;
    this.weekRow = weekRow;
    this.monthRow = monthRow;
    this.yearRow = yearRow;
    this.footerRow = footerRow;
    this.shareLayout = shareLayout;
    this.footerText = footerText;
    this.moodRecycler = moodRecycler;
    this.habitRecycler = habitRecycler;
    this.tagRecycler = tagRecycler;
    this.calendarRecycler = calendarRecycler;
    this.skinToolbar = skinToolbar;
    // Every view field is assigned before the constructor returns, so a subclass constructor can
    // use them right after super(...).
    this.statText1 = statText1;
    this.statText2 = statText2;
    this.statText3 = statText3;
    this.statText4 = statText4;
    this.statText5 = statText5;
    this.statText6 = statText6;
    this.statText7 = statText7;
    this.statText8 = statText8;
    this.statText9 = statText9;
    this.statText10 = statText10;
    this.statText11 = statText11;
    this.statText12 = statText12;
    this.statText13 = statText13;
    this.statText14 = statText14;
    this.statText15 = statText15;
    this.statText16 = statText16;
    this.statText17 = statText17;
    this.detailText1 = detailText1;
    this.detailText2 = detailText2;
    this.detailText3 = detailText3;
    this.detailText4 = detailText4;
    this.detailText5 = detailText5;
    this.detailText6 = detailText6;
    this.detailText7 = detailText7;
    this.detailText8 = detailText8;
    this.detailText9 = detailText9;
    this.detailText10 = detailText10;
    this.detailText11 = detailText11;
    this.detailText12 = detailText12;
    this.detailText13 = detailText13;
    this.detailText14 = detailText14;
    this.detailText15 = detailText15;
    this.detailText16 = detailText16;
    this.detailText17 = detailText17;
    this.detailText18 = detailText18;
    this.detailText19 = detailText19;
    this.detailText20 = detailText20;
    this.detailText21 = detailText21;
    this.detailText22 = detailText22;
    this.detailText23 = detailText23;
    this.detailText24 = detailText24;
    this.detailText25 = detailText25;
    this.detailText26 = detailText26;
    this.summaryText = summaryText;
    this.separatorView1 = separatorView1;
    this.separatorView2 = separatorView2;
    this.separatorView3 = separatorView3;
    // Two parameters of type MineActCountLayout arrive with actPanel between them, and each is
    // kept in its own field.
    this.actCountLayout = actCountLayout;
    this.actPanel = actPanel;
    this.actCountLayout2 = actCountLayout2;
    this.moodPanel1 = moodPanel1;
    this.moodPanel2 = moodPanel2;
    this.moodPanel3 = moodPanel3;
    this.moodPanel4 = moodPanel4;
    this.moodCountLayout = moodCountLayout;
    this.moodTrendLayout = moodTrendLayout;
    // Keeps the nested binding object itself, so reportSection's views and variables go through
    // that binding's own API.
    this.reportSection = reportSection;
    this.bottomDivider = bottomDivider;
    this.bottomPanel = bottomPanel;
    this.scaleView = scaleView;
    this.footnoteText1 = footnoteText1;
    this.footnoteText2 = footnoteText2;
  }

  /**
   * Calls androidx.databinding.DataBindingUtil.getDefaultComponent() first, then inflates with that binding component.
   */
  public static MonthlyReportBinding inflate(LayoutInflater inflater) {
    // getDefaultComponent() returns the component set through DataBindingUtil.setDefaultComponent,
    // or null if none was ever set.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * The parent is null and attachToParent is false, so the inflated root is not added to any view
   * group, and the layout_ attributes on the root element are not resolved against a parent. The
   * caller attaches the root, for example with setContentView(getRoot()).
   */
  public static MonthlyReportBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // The cast is checked only at run time. It throws ClassCastException if inflateInternal returns some other
    // binding type for this layout.
    return (MonthlyReportBinding)inflateInternal(inflater, moodtracker.selfcare.habittracker.mentalhealth.R.layout.activity_monthly_report, null, false, bindingComponent);
  }

  /**
   * The only getter among the sixteen variables. It returns the field as stored, which is null
   * until something assigns it.
   */
  public Integer getTrendValue() {
    return trendValue;
  }

  /**
   * Each of the sixteen variables has one abstract setter, and the concrete subclass decides how
   * the value is stored and when the views are refreshed. Assigning the public field directly
   * skips that code.
   */
  public abstract void setShowAct(Boolean showAct);


  public abstract void setReportTitle(String reportTitle);

  public abstract void setHabitCount(Integer habitCount);


  public abstract void setMoodCountValue(Integer moodCountValue);

  public abstract void setActLabel(String actLabel);



  /**
   * getTrendValue() reads the trendValue field, so it reflects a value passed here only if the
   * subclass stores it in that field.
   */
  public abstract void setTrendValue(Integer trendValue);


  /**
   * The day counts take Integer, so null is a possible argument alongside zero.
   */
  public abstract void setTotalDays(Integer totalDays);

  public abstract void setCompletedDays(Integer completedDays);

  public abstract void setActCount(Integer actCount);

  public abstract void setMoodLabel(String moodLabel);



  /**
   * setShowTrend, setShowAct and setHasData take Boolean, so callers may pass null as well as true
   * or false.
   */
  public abstract void setShowTrend(Boolean showTrend);

  public abstract void setPerfectDays(Integer perfectDays);

  public abstract void setBestStreak(Integer bestStreak);

  public abstract void setMoodScore(Integer moodScore);

  public abstract void setHasData(Boolean hasData);

  /**
   * The four String setters accept null as well as empty text.
   */
  public abstract void setRangeLabel(String rangeLabel);

}
