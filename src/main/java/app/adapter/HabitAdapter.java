/*
 * Fills a RecyclerView of habit suggestions, where String items become category rows and HabitBean
 * items become habit rows, each with its own layout chosen by content view type. An optional
 * header, selected by headerType, either offers a single "create your own" action or shows the
 * user's added habits in a nested horizontal list driven by entryAdapter. Every click from rows,
 * header buttons and nested entries goes to one HabitActionListener and is dropped while none is
 * set. setHabits refills the added-habits list, but it refreshes the header views only once
 * getDefaultHeaderView has built the type 2 header.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberio.resimpl.skin.SkinBaseSplitAdapter;
import com.lorberio.resimpl.skin.view.SkinViewHolder;
import com.lanleno.MainApplication;
import com.lanleno.database.habit.data.HabitBean;
import com.lanleno.database.habit.data.HabitEntry;

import java.util.ArrayList;
import java.util.List;

import app.habit.HabitCatalog;
import app.habit.HabitDataManager;
import app.intent.ScreenUtils;
import app.intent.StringUtils;
import androidx.core.content.res.ResourcesCompat;
import moodtracker.selfcare.habittracker.mentalhealth.R;

public class HabitAdapter extends SkinBaseSplitAdapter {
    /**
     * Added habits for the header's nested list, holding HabitEntry items. The same list object is
     * handed to entryAdapter, and setHabits refills it in place instead of replacing it.
     */
    public final List habits = new ArrayList<>();
    public final HabitEntryAdapter entryAdapter = new HabitEntryAdapter();
    public HabitActionListener listener;
    // 1: "create your own" header, 2: header listing the added habits
    public int headerType = 0;
    /**
     * Stays null until the type 2 header is built, so setHabits can tell whether there are header
     * views to refresh.
     */
    public SkinViewHolder headerHolder;

    /**
     * Set to the title's font and 14sp size so a title's width can be measured in
     * onBindSkinViewHolder before any layout pass.
     */
    public Paint textPaint = new Paint();

    public interface HabitActionListener {
        void onHabitClick(HabitBean bean);

        void onEntryClick(HabitEntry bean);

        void onAddNew();

        void onCreateHabit();
    }

    public HabitAdapter() {
        Typeface textTF = ResourcesCompat.getFont(MainApplication.getInstance(), R.font.nunito_semibold);
        textPaint.setTypeface(textTF);
        textPaint.setTextSize(ScreenUtils.spToPx(14));
    }

    /**
     * Any headerType other than 1 or 2 makes getDefaultHeaderView return null, so the list has no
     * header.
     */
    public HabitAdapter(int headerType) {
        this();
        this.headerType = headerType;
    }

    @Override
    public int getContentItemViewType(int position) {
        // Returns 1 for habit rows and 0 for anything else, which in this list is a category
        // String.
        Object item = getItem(position);
        if (item instanceof HabitBean) {
            return 1;
        }
        return 0;
    }

    @Override
    public View getDefaultFooterView(Context context, ViewGroup parent) {
        return null;
    }

    @Override
    public View getDefaultHeaderView(Context context, ViewGroup parent) {
        if (headerType == 1) {
            View headerView = LayoutInflater.from(context).inflate(R.layout.habits_item_create_own, parent, false);
            headerView.setOnClickListener(v -> onCreateOwnClicked(v));
            return headerView;
        } else if (headerType == 2) {
            View headerView = LayoutInflater.from(context).inflate(R.layout.habits_item_header, parent, false);
            this.headerHolder = new SkinViewHolder(headerView);
            this.headerHolder.setOnClickListener(R.id.habits_add_new, v -> onAddNewClicked(v));
            this.headerHolder.setOnClickListener(R.id.habits_create, v -> onCreateHabitClicked(v));

            RecyclerView myRecyclerView = headerView.findViewById(R.id.habits_added);
            myRecyclerView.setNestedScrollingEnabled(false);
            myRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            entryAdapter.setDataList(habits);
            myRecyclerView.setAdapter(entryAdapter);
            // Nested entry taps are cast to HabitEntry and forwarded to the listener with the
            // position dropped.
            entryAdapter.setOnItemClickListener((item, position) -> onEntryClicked((HabitEntry) item, position));

            // The flag is true when at least one habit exists. In that case the added-habits
            // layout shows and the create prompt is hidden, and with zero habits it is the
            // reverse.
            boolean emptyHabits = habits.size() > 0;
            headerHolder.setVisible(R.id.habits_create_layout, !emptyHabits);
            headerHolder.setVisible(R.id.habits_my_layout, emptyHabits);

            return headerView;
        }
        return null;
    }

    @Override
    public int getItemLayoutId(int contentViewType) {
        if (contentViewType == 1) {
            return R.layout.habits_item_bean;
        }
        return R.layout.habits_item_category;
    }

    /**
     * Header type 1's click leads to the same onCreateHabit callback as the habits_create button
     * in header type 2.
     */
    public final void onCreateOwnClicked(View v) {
        if (listener != null) {
            listener.onCreateHabit();
        }
    }

    public final void onAddNewClicked(View v) {
        if (listener != null) {
            listener.onAddNew();
        }
    }

    public final void onCreateHabitClicked(View v) {
        if (listener != null) {
            listener.onCreateHabit();
        }
    }

    @Override
    public void onBindSkinViewHolder(SkinViewHolder holder, int position) {
        Object item = getItem(position);
        if (item instanceof HabitBean) {
            HabitBean bean = (HabitBean) item;
            holder.setSkinImage(R.id.habit_icon, bean.getIconName(), HabitDataManager.getIconStyle());
            holder.setText(R.id.habit_title, bean.getTitleResId(), bean.getTitle());
            holder.setText(R.id.habit_desc, bean.getDescResId(), bean.getDesc());
            // A habit that already has a pending tempHabitEntry shows a done mark instead of the
            // add icon.
            holder.setImageResource(R.id.habit_add, bean.tempHabitEntry != null ? R.drawable.icon_done_24dp_round : R.drawable.icon_add_24dp_round);
            holder.itemView.setOnClickListener(v -> onHabitClicked(bean, v));

            // Short titles fit on one line, leaving two lines for the description
            String text = StringUtils.getStringOrDefault(holder.getContext(), bean.getTitleResId(), bean.getTitle());
            // Title and description share three lines. For example, a title measuring 150px
            // against a 180dp limit of about 360px on a 2x screen gets one title line and two
            // description lines. A wider title gets two title lines and only one description line.
            if (textPaint.measureText(text) < ScreenUtils.dpToPxInt(180)) {
                holder.setMaxLines(R.id.habit_title, 1);
                holder.setMaxLines(R.id.habit_desc, 2);
            } else {
                holder.setMaxLines(R.id.habit_title, 2);
                holder.setMaxLines(R.id.habit_desc, 1);
            }

        } else if (item instanceof String) {
            String category = (String) item;
            // The category String is mapped to a string resource. The raw String is passed as a
            // fallback in case no resource matches.
            int categoryResId = HabitCatalog.getInstance().getCategoryRes(category);
            holder.setText(R.id.habit_category, categoryResId, category);
        }

    }

    public final void onEntryClicked(HabitEntry item, int position) {
        if (listener != null) {
            listener.onEntryClick(item);
        }
    }

    public final void onHabitClicked(HabitBean bean, View v) {
        if (listener != null) {
            listener.onHabitClick(bean);
        }
    }

    public void setListener(HabitActionListener listener) {
        this.listener = listener;
    }

    /**
     * The list is cleared before copying, so passing an empty list leaves the header showing the
     * create prompt.
     */
    public void setHabits(List list) {
        habits.clear();
        habits.addAll(list);
        boolean emptyHabits = habits.size() > 0;
        // If the header has not been built yet, only the data changes, and getDefaultHeaderView
        // reads habits when it builds the header later.
        if (headerHolder != null) {
            headerHolder.setVisible(R.id.habits_create_layout, !emptyHabits);
            headerHolder.setVisible(R.id.habits_my_layout, emptyHabits);

            entryAdapter.setDataList(habits);
            entryAdapter.notifyDataSetChanged();
        }
    }
}
