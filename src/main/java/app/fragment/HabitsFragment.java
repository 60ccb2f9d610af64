/*
 * Shows the user's habits and a catalogue of stock habits in one RecyclerView, and turns adapter
 * callbacks into navigation to the habit detail, edit and list screens. refreshHabits reloads both
 * lists from HabitDataManager on each resume. The adapter reports clicks back through
 * HabitActionListener, which this fragment implements.
 */
package app.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HabitAdapter;
import app.habit.HabitDataManager;
import app.intent.StringUtils;

import com.lorberio.resimpl.skin.ShaderHelper;
import com.lanleno.activity.BaseActivity;
import com.lanleno.database.habit.data.HabitBean;
import com.lanleno.database.habit.data.HabitEntry;

import java.util.ArrayList;
import java.util.List;

import moodtracker.selfcare.habittracker.mentalhealth.R;

public class HabitsFragment extends BaseFragment implements HabitAdapter.HabitActionListener {
    public final HabitAdapter habitAdapter = new HabitAdapter(2);

    /**
     * Flattens the stock habits into one list, inserting a category string before each run of
     * habits that share a category. Categories A, A, B, A give A, habit, habit, B, habit, A,
     * habit, so headers repeat unless the stock list is grouped. A first habit whose category
     * equals the empty start value gets no header.
     */
    private void refreshHabits() {
        this.habitAdapter.setHabits(HabitDataManager.getInstance().getHabits());
        List dataList = new ArrayList();
        String lastCategory = "";
        for (HabitBean habitBean : HabitDataManager.getInstance().getStockHabits()) {
            String category = habitBean.getCategory();
            if (!StringUtils.equalsSafe(lastCategory, category)) {
                dataList.add(category);
                lastCategory = category;
            }
            dataList.add(habitBean);
        }
        this.habitAdapter.setDataList(dataList);
        this.habitAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_habits;
    }

    @Override
    public void initViews(View rootView) {
        FragmentActivity activity = getActivity();
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.habits_stock);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(this.habitAdapter);
        this.habitAdapter.setListener(this);
        new ShaderHelper(this.viewHolder, R.id.habit_fragment_page_top, R.id.habit_fragment_scroll_shader).addScrollShader(recyclerView);
    }

    /**
     * Returns null when detached or when the host is another activity type, and callers then skip
     * navigation.
     */
    public BaseActivity getBaseActivity() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            return (BaseActivity) activity;
        }
        return null;
    }

    @Override
    public void onHabitClick(HabitBean habitBean) {
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            // A habit carrying a tempHabitEntry opens the detail screen for that entry's habit key
            // and expects a result. Otherwise the edit screen opens with the bean's local id.
            if (habitBean.tempHabitEntry != null) {
                baseActivity.navigateForResult("/app/HabitDetailActivity", baseActivity.getResultLauncher(), (extras) -> extras.putString("from_page", "habits").putExtra("habit_key", habitBean.tempHabitEntry.getHabitBean().getHabitKey()));
            } else {
                baseActivity.navigateTo("/app/HabitEditActivity", (postcard) -> postcard.withString("from_page", "habits").withString("habit_localid", habitBean.getLocalId()));
            }
        }
    }

    @Override
    public void onEntryClick(HabitEntry habitEntry) {
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            baseActivity.navigateForResult("/app/HabitDetailActivity", baseActivity.getResultLauncher(), (extras) -> extras.putString("from_page", "habits").putExtra("habit_key", habitEntry.getHabitBean().getHabitKey()));
        }
    }

    /**
     * onCreateHabit and onAddNew both open the same list screen with source "habits".
     */
    @Override
    public void onCreateHabit() {
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            baseActivity.navigateWithSource("/app/HabitListActivity", "habits");
        }
    }

    @Override
    public void onAddNew() {
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            baseActivity.navigateWithSource("/app/HabitListActivity", "habits");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on each resume so habits added or edited on other screens appear.
        refreshHabits();
    }
}
