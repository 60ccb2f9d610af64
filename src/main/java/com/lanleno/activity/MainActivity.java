package com.lanleno.activity;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanleno.database.habit.data.HabitEntry;
import com.lanleno.model.IndexTriple;
import com.lanleno.model.MainTask;
import com.lanleno.pet.PetView;
import com.lorberio.libbase.adapter.AdapterViewHolder;
import com.lorberio.resimpl.mood.data.MoodBean;

import java.util.ArrayList;
import java.util.List;

import app.adapter.DrawerMenuAdapter;
import app.adapter.HomePetAdapter;
import app.anim.EggAnimationController;
import app.fragment.CalendarFragment;
import app.fragment.HabitsFragment;
import app.fragment.MineFragment;
import app.intent.IntentUtils;
import app.moodtracker.ui.GiftAnimations;
import app.pet.PetManager;
import app.task.TaskManager;
import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * The main screen: the pet home (pet page, bubble, today's mood picker and today's tasks) and the
 * tabs Calendar, Habits and Stats, with the drawer of the other pages. It also opens the page a
 * moodtrackerpage://splash/... URL names (PageRouter sends it here with toPage and bundleData).
 */
public class MainActivity extends AbsPetActivity {

    public static final int TAB_HOME = 0;
    public static final int TAB_CALENDAR = 1;
    public static final int TAB_HABITS = 2;
    public static final int TAB_STATS = 3;

    private static final int[] TAB_IDS = {R.id.main_tab_home, R.id.main_tab_calendar, R.id.main_tab_habits, R.id.main_tab_stats};
    private static final String MOOD_LISTENER = "main";

    public final HomePetAdapter mainAdapter = new HomePetAdapter();
    /** Where a love (mood point) flies to: the pet. */
    public final RectF loveTargetRect = new RectF();
    /** Where the first-open egg lands: the pet. */
    public final RectF eggTargetRect = new RectF();
    /** The habit row or task whose love is flying (GiftAnimations.playTaskLoveAnim). */
    public HabitEntry loveEntry;
    public MainTask loveTask;

    private final Fragment[] tabFragments = new Fragment[TAB_IDS.length];
    private final List<String> drawerRoutes = new ArrayList<>();
    /** Today's tasks, built once: TaskManager.getTasks moves its rotation on every call. */
    private List<MainTask> tasks;
    private DrawerLayout drawerLayout;
    private int currentTab = -1;
    private boolean interactionEnabled = true;

    @Override
    public int getPetViewId() {
        return R.id.main_pet_view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        RecyclerView recyclerView = findViewById(R.id.main_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mainAdapter.setActivity(this);
        mainAdapter.setMoodSelectListener((item, position) -> navigateForResult("/app/MoodCreateActivity", getResultLauncher(),
                extras -> extras.putString("mood_name", ((MoodBean) item).getMoodName()).putString(EXTRA_FROM_PAGE, "home_mood")));
        mainAdapter.setOnItemClickListener((item, position) -> onTaskClick((MainTask) item));
        recyclerView.setAdapter(mainAdapter);

        for (int i = 0; i < TAB_IDS.length; i++) {
            final int tab = i;
            findViewById(TAB_IDS[i]).setOnClickListener(v -> selectTab(tab));
        }
        initDrawer();

        View pet = findViewById(R.id.main_pet_view);
        AdapterViewHolder.executeAfterViewLayout(pet, (width, height) -> {
            // The pet stands at the bottom centre of its page (assets/pet): a square of half the view's height.
            int size = height / 2;
            loveTargetRect.set(pet.getLeft() + (width - size) / 2f, pet.getBottom() - size, pet.getLeft() + (width + size) / 2f, pet.getBottom());
            eggTargetRect.set(loveTargetRect);
            mainAdapter.setPetRect(new RectF(loveTargetRect));
            mainAdapter.notifyDataSetChanged();
        });
        loadH5Url(PetView.PAGE_URL);
        // The percent and the mood bar follow every mood change (PetCallback), as on the pet land.
        PetManager.getInstance().startPetAnimation(MOOD_LISTENER, this);

        selectTab(TAB_HOME);
        refreshHomeList();
        if (fromFo && savedInstanceState == null) {
            new EggAnimationController(this).showSecretGift();
        }
        handleUrlLaunch(getIntent());
        com.lanleno.utils.PromoDialogHelper.showOnHomeCreate(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleUrlLaunch(intent);
    }

    @Override
    public void refreshOnResume() {
        super.refreshOnResume();
        refreshHomeList();
        if (!com.lanleno.utils.PromoDialogHelper.showOnHomeResume(this)) {
            com.lanleno.utils.PromoDialogHelper.showRateOrShareOnHome(this, null);
        }
    }

    /**
     * Today's tasks under the pet header (the header holds the mood picker). A task whose
     * condition now holds is completed and paid (TaskManager.updateSelection); when it is the
     * tapped one, its love first flies from its row to the pet (onTaskLoveAnimEnd comes back here).
     */
    public void refreshHomeList() {
        if (tasks == null) {
            tasks = TaskManager.getInstance().getTasks(this);
        }
        TaskManager.getInstance().updateSelection(tasks, loveTask);
        if (loveTask != null && loveTask.isDone() && GiftAnimations.playTaskLoveAnim(this)) {
            return;
        }
        mainAdapter.setDataList(new ArrayList<>(tasks));
        mainAdapter.notifyDataSetChanged();
        mainAdapter.refreshBubble(this, false, null);
    }

    /** A task row does the task's action (TaskManager.getTasks gives each task one). */
    public void onTaskClick(MainTask task) {
        if (!task.isDone()) {
            loveTask = task;
        }
        switch (task.getAction()) {
            case 0: // pet care
            case 1: // pet name
                navigateTo("/app/PetLandActivity", postcard -> postcard.withString(EXTRA_FROM_PAGE, "main_task")
                        .withInt("main_task_action", task.getAction()).withBoolean("name_pet", task.getAction() == 1));
                break;
            case 2:
                IntentUtils.openNotificationSettings(this);
                break;
            case 3:
                selectTab(TAB_STATS);
                break;
            case 4:
                navigateWithSource("/app/AccountSyncActivity", "main_task");
                break;
            case 5:
                navigateWithSource("/app/HabitListActivity", "main_task");
                break;
            case 6: // habit
                navigateTo("/app/HabitDetailActivity", postcard -> postcard.withString(EXTRA_FROM_PAGE, "main_task")
                        .withString("habit_localid", task.getHabitBean().getLocalId()).withInt("task_mood_value", task.getMoodAdd()));
                break;
            case 7:
                navigateWithSource("/app/WidgetActivity", "main_task");
                break;
            case 8: // mood change
                navigateWithSource("/app/MoodMangeActivity", "main_task");
                break;
            default:
                break;
        }
    }

    /** A mood was saved (MoodCreateActivity): the pet gains the record's mood and its love flies to the pet. */
    @Override
    public void onPageResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            PetManager.getInstance().setPetAnimation("record");
            GiftAnimations.playLoveRecordAnim(this);
        }
    }

    @Override
    public void onProgress(float moodValue, float moodValueProgress) {
        super.onProgress(moodValue, moodValueProgress);
        mainAdapter.updatePetStats(moodValue, moodValueProgress);
    }

    @Override
    public void onDestroy() {
        PetManager.getInstance().setPetMood(MOOD_LISTENER);
        super.onDestroy();
    }

    /** 0 home, 1 calendar, 2 habits, 3 stats. */
    public void selectTab(int tab) {
        if (tab < 0 || tab >= TAB_IDS.length || tab == currentTab) {
            return;
        }
        currentTab = tab;
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == tab);
        }
        findViewById(R.id.main_home_layout).setVisibility(tab == TAB_HOME ? View.VISIBLE : View.GONE);
        findViewById(R.id.main_fragment_container).setVisibility(tab == TAB_HOME ? View.GONE : View.VISIBLE);
        if (tab == TAB_HOME) {
            return;
        }
        // replace() destroys the fragment shown before; a new one fills its views from the data again.
        tabFragments[tab] = tab == TAB_CALENDAR ? new CalendarFragment() : tab == TAB_HABITS ? new HabitsFragment() : new MineFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment_container, tabFragments[tab]).commitNow();
    }

    private void initDrawer() {
        drawerLayout = findViewById(R.id.main_drawer);
        findViewById(R.id.main_drawer_open).setOnClickListener(v -> drawerLayout.openDrawer(GravityCompat.START));
        List<Object> items = new ArrayList<>();
        // first: the row type (1 premium, 2 pet land), second: icon, third: title.
        addDrawerItem(items, new IndexTriple(1, R.drawable.setting_ic_vip, R.string.main_drawer_premium), getProPageRoute(false));
        addDrawerItem(items, new IndexTriple(2, 0, R.string.drawer_pet_land), "/app/PetLandActivity");
        addDrawerItem(items, new IndexTriple(3, R.drawable.sync_ic_googledrive, R.string.settings_account_sync), "/app/AccountSyncActivity");
        addDrawerItem(items, new IndexTriple(3, 0, R.string.settings_moods_manage), "/app/MoodMangeActivity");
        addDrawerItem(items, new IndexTriple(3, 0, R.string.export_to), "/app/ExportActivity");
        addDrawerItem(items, new IndexTriple(3, 0, R.string.main_drawer_widgets), "/app/WidgetActivity");
        addDrawerItem(items, new IndexTriple(3, 0, R.string.main_drawer_settings), "/app/SettingMainActivity");
        DrawerMenuAdapter drawerAdapter = new DrawerMenuAdapter(R.drawable.pet_ic_love);
        drawerAdapter.setDataList(items);
        drawerAdapter.setOnItemClickListener((item, position) -> {
            drawerLayout.closeDrawer(GravityCompat.START);
            navigateWithSource(drawerRoutes.get(items.indexOf(item)), "drawer");
        });
        RecyclerView drawerRv = findViewById(R.id.main_drawer_rv);
        drawerRv.setLayoutManager(new LinearLayoutManager(this));
        drawerRv.setAdapter(drawerAdapter);
    }

    private void addDrawerItem(List<Object> items, IndexTriple item, String route) {
        items.add(item);
        drawerRoutes.add(route);
    }

    /**
     * A page named by a moodtrackerpage://splash/&lt;page&gt; URL (PageRouter.launchPage): toPage and
     * the URL's values in bundleData.
     */
    private void handleUrlLaunch(Intent intent) {
        if (intent == null || !intent.getBooleanExtra("fromUrlLaunch", false)) {
            return;
        }
        String toPage = intent.getStringExtra("toPage");
        Bundle data = intent.getBundleExtra("bundleData");
        Bundle extras = data != null ? data : new Bundle();
        intent.removeExtra("fromUrlLaunch");
        if (toPage == null) {
            return;
        }
        switch (toPage) {
            case "moodCreate":
                navigateTo("/app/MoodCreateActivity", postcard -> postcard.with(extras).withString(EXTRA_FROM_PAGE, "url"));
                break;
            case "habit_clock":
                navigateTo("/app/HabitDetailActivity", postcard -> postcard.with(extras).withString(EXTRA_FROM_PAGE, "url"));
                break;
            case "pro":
                startPremium("url", extras.getString("vip_from"));
                break;
            case "weeklyreport":
                navigateWithSource("/app/WeeklyReportActivity", "url");
                break;
            case "monthlyreport":
                navigateWithSource("/app/MonthlyReportActivity", "url");
                break;
            case "habits":
                selectTab(TAB_HABITS);
                break;
            default:
                break;
        }
    }

    // ---------------------------------------------------------------- pet bubble and animations

    /** The action bubble (the pet wants to eat, drink, train or bathe): pet land does it. */
    public void handlePetAct() {
        mainAdapter.clearActionBubble();
        navigateTo("/app/PetLandActivity", postcard -> postcard.withString(EXTRA_FROM_PAGE, "home_bubble_action").withBoolean(EXTRA_FROM_FO, fromFo));
    }

    /** Any other bubble: tapping it dismisses it. */
    public void handlePetBubble() {
        mainAdapter.hideBubble();
    }

    /** While the first-open animation plays, the screen takes no touches. */
    public void setInteractionEnabled(boolean enabled) {
        interactionEnabled = enabled;
    }

    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent ev) {
        return interactionEnabled ? super.dispatchTouchEvent(ev) : true;
    }

    public void onEggAnimationFinished() {
        refreshHomeList();
    }

    public void onLoveRecordAnimEnd() {
        viewHolder.setVisible(R.id.main_love_record, false);
        updateMoodDisplay(-1.0f, -1.0f);
        refreshMood();
    }

    public void onTaskLoveAnimEnd() {
        loveEntry = null;
        loveTask = null;
        updateMoodDisplay(-1.0f, -1.0f);
        refreshMood();
        refreshHomeList();
    }

    /** A clock-in gift (index 1..3 of amounts) reached the coin counter: its coins are earned. */
    public void onClockInGiftCollected(long timestamp, int index, int[] amounts) {
        if (index >= 1 && index <= amounts.length) {
            PetManager.getInstance().earnCloverReward(timestamp, amounts[index - 1]);
        }
        mainAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (currentTab != TAB_HOME) {
            selectTab(TAB_HOME);
        } else if (!com.lanleno.utils.PromoDialogHelper.showRateFirstOnExit(this, dialog -> finish())
                && !com.lanleno.utils.PromoDialogHelper.showRateOrShareOnExit(this, dialog -> finish())) {
            // No rating or share dialog was due (each one closes the app when dismissed): leave.
            super.onBackPressed();
        }
    }
}
