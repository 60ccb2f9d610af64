package com.lanleno.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanleno.database.habit.data.HabitEntry;
import com.lanleno.database.habit.data.HabitRecord;
import com.lorberio.resimpl.skin.SkinUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.adapter.LearnMoreAdapter;
import app.adapter.WaterIntakeAdapter;
import app.binding.ActivityHabitDetailBinding;
import app.habit.HabitDataManager;
import app.habit.compose.HabitBindingComposeBridge;
import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * A habit's detail page (HabitBindingComposeBridge.showHabitDetail, ActivityHabitDetailBinding):
 * its title, description, repeat days, streak and days done, today's state, and for a water habit
 * its intake by day (WaterIntakeAdapter). Complete checks the habit in: it opens the habit's action
 * by its type (the dispatch of the older HabitClockInActivity), or, for a habit without one, saves
 * the check-in (a water habit's glass adds to the day's record) and opens the result page. When
 * the action comes back done, this page closes.
 */
public class HabitDetailActivity extends HabitActionBaseActivity {

    /** The guided actions, by HabitBean action (HabitCatalog.actionNames, plus the diary). */
    private static final Map<String, String> ACTION_ROUTES = new HashMap<>();

    static {
        ACTION_ROUTES.put("breath", "/app/HabitActionBreathActivity");
        ACTION_ROUTES.put("meditation", "/app/HabitActionMeditationActivity");
        ACTION_ROUTES.put("balloon", "/app/HabitActionBalloonActivity");
        ACTION_ROUTES.put("fireWork", "/app/HabitActionFireworkActivity");
        ACTION_ROUTES.put("quote", "/app/HabitActionQuoteActivity");
        ACTION_ROUTES.put("particleflow", "/app/HabitActionParticleFlowActivity");
        ACTION_ROUTES.put("coloring", "/app/HabitActionColoringActivity");
        ACTION_ROUTES.put("diary", "/app/HabitDiaryEditActivity");
    }

    public int taskMoodValue;
    public ActivityHabitDetailBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        taskMoodValue = getIntent().getIntExtra("task_mood_value", 0);
        HabitBindingComposeBridge.INSTANCE.showHabitDetail(this, binding -> {
            this.binding = binding;
            if (habit != null) {
                binding.habitComplete.setText(R.string.habit_detail_complete);
                binding.habitComplete.setOnClickListener(v -> openHabitAction());
                MenuItem edit = binding.skinToolbar.getToolbar().getMenu().add(R.string.common_edit);
                edit.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                edit.setOnMenuItemClickListener(item -> {
                    openHabitPage(habit.isCustom() ? "/app/HabitEditCustomActivity" : "/app/HabitEditActivity");
                    return true;
                });
                showArticles();
                showHabit();
            }
        });
    }

    /** Back from the editor: the habit as saved. */
    @Override
    public void onResume() {
        super.onResume();
        HabitEntry entry = binding != null ? HabitDataManager.getInstance().findHabitEntry(habitKey, habitLocalId) : null;
        if (entry != null) {
            habit = entry.getHabitBean();
            showHabit();
        }
    }

    public void showHabit() {
        binding.habitTitle.setText(habit.getTitleString(this));
        binding.habitDesc.setText(habit.getDescString(this));
        binding.habitRepeat.setText(HabitDataManager.getRepeatText(this, habit.getRepeatWeekly()));
        SkinUtils.parseSkinImage(this, SkinUtils.getSkinEntryNotNull(this), binding.habitIcon, habit.getIconName(), null);
        refreshRecords();
    }

    /** The breathing habit's learn-more articles (LearnMoreAdapter); a tap opens the article. */
    public void showArticles() {
        boolean breath = "breath".equals(habit.getAction());
        binding.learnMoreLayout.getRoot().setVisibility(breath ? View.VISIBLE : View.GONE);
        if (breath) {
            binding.learnMoreLayout.textView.setText(R.string.habit_breath_learn_more);
            LearnMoreAdapter adapter = new LearnMoreAdapter();
            adapter.setList(new ArrayList<Object>(HabitArticleActivity.BREATH_ARTICLES));
            adapter.setOnItemClickListener((list, view, position) -> navigateTo("/app/HabitArticleActivity",
                    postcard -> postcard.withInt("main_title_id", HabitArticleActivity.BREATH_ARTICLES.get(position).getMainTitle())));
            binding.learnMoreLayout.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            binding.learnMoreLayout.recyclerView.setAdapter(adapter);
        }
    }

    /** The streak, the days done and today's state, from the habit's records. */
    public void refreshRecords() {
        HabitEntry entry = HabitDataManager.getInstance().findHabitEntry(habit.getHabitKey(), habit.getLocalId());
        int[] streak = entry != null ? entry.getHabitRecordDaysAndStreak() : new int[]{0, 0};
        binding.finishedTasksNumber.setText(String.valueOf(streak[0]));
        binding.finishedTasksDesc.setText(R.string.habit_detail_streak);
        binding.pendingTasksNumber.setText(String.valueOf(streak[1]));
        binding.pendingTasksDesc.setText(R.string.habit_detail_days);
        binding.habitToday.setText(R.string.habit_detail_today);
        boolean done = entry != null && entry.isTodayHasRecordDone();
        binding.habitTodayStatus.setText(done ? R.string.habit_detail_today_done : R.string.habit_detail_today_todo);
        // The water intake by day shows for a water habit only.
        RecyclerView water = binding.getRoot().findViewById(R.id.rv_water);
        View waterLayout = (View) binding.getRoot().findViewById(R.id.mine_water_layout).getParent();
        boolean isWater = HabitDataManager.isWaterHabit(habit);
        waterLayout.setVisibility(isWater ? View.VISIBLE : View.GONE);
        if (isWater) {
            WaterIntakeAdapter adapter = new WaterIntakeAdapter();
            water.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            water.setAdapter(adapter);
            List<HabitRecord> records = entry != null ? entry.getHabitRecords() : null;
            adapter.setList(records != null ? new ArrayList<Object>(records) : new ArrayList<>());
        }
    }

    /**
     * Guided types open their own action screen, for a result; any other type (the drawing and
     * exercise habits open their diaries) or none completes at once: the check-in is saved and the
     * result page opens with task_mood_value.
     */
    public void openHabitAction() {
        String route = ACTION_ROUTES.get(habit.getAction());
        if (route == null && "draw".equals(habit.getLocalId())) {
            route = "/app/HabitActionDrawActivity";
        }
        if (route == null && "exercise".equals(habit.getCategory())) {
            route = "/app/HabitExerciseDiaryActivity";
        }
        if (route == null) {
            boolean water = HabitDataManager.isWaterHabit(habit);
            HabitEntry entry = HabitDataManager.getInstance().findHabitEntry(habit.getHabitKey(), habit.getLocalId());
            // A later glass the same day adds to the day's record.
            HabitRecord record = water && entry != null ? entry.getRecordByDate(recordDay > 0 ? recordDay : System.currentTimeMillis()) : null;
            if (record == null) {
                record = new HabitRecord();
                record.setCreateTime(System.currentTimeMillis());
            }
            record.setTimes(record.getTimes() + 1);
            record.setDone(true);
            if (water) {
                // Glasses: -1 counts as times x 200 ml.
                record.setWater(-1);
            }
            HabitDataManager.getInstance().saveHabit(this, habit, recordDay, record);
            navigateTo("/app/HabitClockInResultActivity", postcard -> {
                postcard.withString(EXTRA_FROM_PAGE_SUPER, fromPageSuper);
                postcard.withString(EXTRA_FROM_PAGE, "habit_clock");
                postcard.withString("habit_localid", habit.getLocalId());
                if (habit.getHabitKey() != null) {
                    postcard.withLong("habit_key", habit.getHabitKey());
                }
                postcard.withInt("task_mood_value", taskMoodValue);
            });
            finish();
            return;
        }
        navigateForResult(route, getResultLauncher(), extras -> {
            extras.putString(EXTRA_FROM_PAGE_SUPER, fromPageSuper);
            extras.putString(EXTRA_FROM_PAGE, "habit_clock");
            extras.putString("habit_localid", habit.getLocalId());
            if (habit.getHabitKey() != null) {
                extras.putLong("habit_key", habit.getHabitKey());
            }
        });
    }

    /** An action that comes back done closes this page; the result page has replaced it. */
    @Override
    public void onPageResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (binding != null && habit != null) {
            refreshRecords();
        }
    }
}
