package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.AffectsListBinding;
import app.binding.ArtDetailBinding;
import app.binding.ExerciseDiaryBinding;
import app.binding.ExercisePanelBinding;
import app.binding.HabitDetailAltBinding;
import app.binding.HabitDetailBinding;
import app.binding.BreathTimeBinding;
import app.binding.LearnMoreBinding;
import app.binding.WaterRecordBinding;
import app.binding.WeeklyReportActivityBinding;
import app.binding.WeeklyReportBinding;

import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * The registry DataBindingUtil instantiates: it maps each data-binding layout of the app to its
 * binding class, in the form the data-binding compiler generates. The layout's root view carries
 * the tag "layout/<name>_0" (or "layout-land/<name>_0" for a landscape variant), and the tag picks
 * the binding class of that variant.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new AppDataBinderMapper());
  }

  static class AppDataBinderMapper extends DataBinderMapper {
    private static final int LAYOUT_LAYOUTLEARNMORE = 1;

    private static final int LAYOUT_LAYOUTRECORDTIME = 2;

    private static final int LAYOUT_LAYOUTWATERINTAKE = 3;

    private static final int LAYOUT_WEEKLYREPORTITEMAFFACTS = 4;

    private static final int LAYOUT_ACTIVITYMONTHLYREPORT = 5;

    private static final int LAYOUT_ACTIVITYWEEKLYREPORT = 6;

    private static final int LAYOUT_ACTIVITYHABITDETAIL = 7;

    private static final int LAYOUT_ACTIVITYEXERCISEDIARY = 8;

    private static final int LAYOUT_ACTIVITYHABITARTICLE = 9;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

    static {
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_learn_more, LAYOUT_LAYOUTLEARNMORE);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_record_time, LAYOUT_LAYOUTRECORDTIME);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_water_intake, LAYOUT_LAYOUTWATERINTAKE);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.weekly_report_item_affacts, LAYOUT_WEEKLYREPORTITEMAFFACTS);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_monthly_report, LAYOUT_ACTIVITYMONTHLYREPORT);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_weekly_report, LAYOUT_ACTIVITYWEEKLYREPORT);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_habit_detail, LAYOUT_ACTIVITYHABITDETAIL);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exercise_diary, LAYOUT_ACTIVITYEXERCISEDIARY);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_habit_article, LAYOUT_ACTIVITYHABITARTICLE);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      if (localizedLayoutId > 0) {
        final Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch (localizedLayoutId) {
          case LAYOUT_LAYOUTLEARNMORE: {
            if ("layout/layout_learn_more_0".equals(tag)) {
              return new LearnMoreBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_learn_more is invalid. Received: " + tag);
          }
          case LAYOUT_LAYOUTRECORDTIME: {
            if ("layout/layout_record_time_0".equals(tag)) {
              return new BreathTimeBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_record_time is invalid. Received: " + tag);
          }
          case LAYOUT_LAYOUTWATERINTAKE: {
            if ("layout/layout_water_intake_0".equals(tag)) {
              return new WaterRecordBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_water_intake is invalid. Received: " + tag);
          }
          case LAYOUT_WEEKLYREPORTITEMAFFACTS: {
            if ("layout/weekly_report_item_affacts_0".equals(tag)) {
              return new AffectsListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for weekly_report_item_affacts is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYMONTHLYREPORT: {
            if ("layout/activity_monthly_report_0".equals(tag)) {
              return new WeeklyReportBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_monthly_report is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYWEEKLYREPORT: {
            if ("layout/activity_weekly_report_0".equals(tag)) {
              return new WeeklyReportActivityBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_weekly_report is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYHABITDETAIL: {
            if ("layout/activity_habit_detail_0".equals(tag)) {
              return new HabitDetailBinding(component, view);
            }
            if ("layout-land/activity_habit_detail_0".equals(tag)) {
              return new HabitDetailAltBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_habit_detail is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYEXERCISEDIARY: {
            if ("layout/activity_exercise_diary_0".equals(tag)) {
              return new ExerciseDiaryBinding(component, view);
            }
            if ("layout-land/activity_exercise_diary_0".equals(tag)) {
              return new ExercisePanelBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_exercise_diary is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYHABITARTICLE: {
            if ("layout/activity_habit_article_0".equals(tag)) {
              return new ArtDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_habit_article is invalid. Received: " + tag);
          }
        }
      }
      return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      // No layout of this app has a <merge> root, so none binds more than one root view.
      return null;
    }

    @Override
    public int getLayoutId(String tag) {
      if (tag == null) {
        return 0;
      }
      Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
      return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
      String tmpVal = InnerBrLookup.sKeys.get(localId);
      return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
      ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return result;
    }

    private static class InnerBrLookup {
      static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

      static {
        sKeys.put(0, "_all");
      }
    }

    private static class InnerLayoutIdLookup {
      static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

      static {
        sKeys.put("layout/layout_learn_more_0", R.layout.layout_learn_more);
        sKeys.put("layout/layout_record_time_0", R.layout.layout_record_time);
        sKeys.put("layout/layout_water_intake_0", R.layout.layout_water_intake);
        sKeys.put("layout/weekly_report_item_affacts_0", R.layout.weekly_report_item_affacts);
        sKeys.put("layout/activity_monthly_report_0", R.layout.activity_monthly_report);
        sKeys.put("layout/activity_weekly_report_0", R.layout.activity_weekly_report);
        sKeys.put("layout/activity_habit_detail_0", R.layout.activity_habit_detail);
        sKeys.put("layout-land/activity_habit_detail_0", R.layout.activity_habit_detail);
        sKeys.put("layout/activity_exercise_diary_0", R.layout.activity_exercise_diary);
        sKeys.put("layout-land/activity_exercise_diary_0", R.layout.activity_exercise_diary);
        sKeys.put("layout/activity_habit_article_0", R.layout.activity_habit_article);
      }
    }
  }
}
