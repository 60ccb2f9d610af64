/*
 * Shows a habit's records that carry drawing image data, and lets the user open or delete them.
 * Tapping a record opens the drawing screen for it, and when that screen returns,
 * refreshRecordList rebuilds the list. The toolbar menu turns on delete mode: the delete bar
 * appears and the adapter allows records to be checked. Confirming in the dialog calls
 * deleteCheckedRecords, which removes image files and records, updates the habit and leaves delete
 * mode. Back presses leave delete mode before closing the screen. habitEntry, currentHabit and the
 * adapter's list are the state these methods share.
 */
package com.lanleno.activity;

import popup.MenuPopupWindow;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import text.TextHelper;

import adapter.HabitDrawHistoryAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.lanleno.database.record.data.WriteHabitImage;

import analytics.DataReportUtils;

import dialog.AlertDialogBuilder;

import entity.Habit;
import entity.HabitEntry;
import entity.HabitRecord;

import holder.ViewHolderHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import manager.HabitManager;

import menu.MenuItemInfo;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import storage.StorageUtils;

import utils.DialogUtils;
import utils.FileUtils;
import utils.PopupUtils;

@Route(path = "/app/HabitDrawHistoryActivity")
public class HabitDrawHistoryActivity extends BaseHabitEntryActivity {
    /**
     * refreshRecordList replaces this adapter's list, and deleteCheckedRecords removes items from
     * the same list directly.
     */
    public HabitDrawHistoryAdapter adapter = new HabitDrawHistoryAdapter(false);
    /**
     * Kept as a field so showDeleteConfirmDialog can tell whether a confirm dialog is already
     * open.
     */
    public AlertDialog deleteDialog;

    // 空实现，仅消费点击事件
    private void onDeleteLayoutClick(View v) {
    }

    private void onDeleteCloseClick(View v) {
        exitDeleteMode();
    }

    private void onDeleteConfirmClick(View v) {
        showDeleteConfirmDialog();
    }

    /**
     * 通用的记录填写回调
     */
    private void onActionResult(ActivityResult result) {
        // Rebuilding the list after the drawing screen returns also clears every checked flag.
        refreshRecordList();
    }

    /**
     * When habitEntry is null nothing is added, so the target gets neither key nor record id.
     * Otherwise the record id is always sent, but the habit key is sent only when it is non-null.
     */
    private void fillActionParams(HabitRecord r, BaseActivity.IntentParams param) {
        HabitEntry entry = habitEntry;
        if (entry != null) {
            Long key = entry.getHabit().getHabitKey();
            if (key != null) {
                param.putLong("habit_key", key);
            }
            param.putValue("habit_record_id", r.getRecordId());
        }
    }

    private void openRecordAction(HabitRecord r, int position) {
        // The position argument is not used; only the record goes into the parameters.
        routeForResult("/app/HabitActionDrawActivity", this::onActionResult, params -> fillActionParams(r, params));
    }

    private void onMoreClick(String loc, View v) {
        // The menu is anchored to the toolbar_end_flag view, not to the clicked view v.
        showMoreMenu(viewHelper.findView(R.id.toolbar_end_flag));

        if (!TextHelper.isEmpty(loc)) {
            DataReportUtils.getInstance().reportEvent("habit_" + loc + "_history_more");
        }
    }

    private void onMoreMenuItemClick(MenuPopupWindow popupWindow, MenuItemInfo item, int position) {
        // The menu has a single entry, so choosing any item dismisses the popup and enters delete
        // mode.
        popupWindow.dismiss();
        enterDeleteMode();

        String loc = DataReportUtils.getInstance().getHabitEventName(currentHabit);
        if (!TextHelper.isEmpty(loc)) {
            DataReportUtils.getInstance().reportEvent("habit_" + loc + "_history_more");
        }
    }

    /**
     * 菜单界面
     */
    public final void showMoreMenu(View v) {
        MenuPopupWindow popupWindow = new MenuPopupWindow();

        List<MenuItemInfo> items = new ArrayList<>();
        items.add(new MenuItemInfo(0, R.string.general_delete));
        PopupUtils.showMenu(this, popupWindow, v, items, (item, position) -> onMoreMenuItemClick(popupWindow, item, position));
    }

    /**
     * 进入删除模式
     */
    public final void enterDeleteMode() {
        // Click listeners are set again on each entry. The empty handler on delete_layout absorbs
        // taps on the bar so they don't reach the list underneath.
        viewHelper.setVisibleOrInvisible(R.id.delete_layout, true);
        adapter.setDeleteMode(true);
        viewHelper.setOnClickListener(R.id.delete_layout, this::onDeleteLayoutClick);
        viewHelper.setOnClickListener(R.id.delete_close, this::onDeleteCloseClick);
        viewHelper.setOnClickListener(R.id.delete_confirm, this::onDeleteConfirmClick);
    }

    /**
     * 退出删除模式
     */
    public final boolean exitDeleteMode() {
        // The adapter flag is always cleared. The return value says whether the bar was visible,
        // and onBackPressed uses it to decide whether to consume the press.
        adapter.setDeleteMode(false);
        if (viewHelper.isVisible(R.id.delete_layout)) {
            viewHelper.setVisibleOrInvisible(R.id.delete_layout, false);
            return true;
        }
        return false;
    }

    /**
     * 执行删除操作
     */
    public final void deleteCheckedRecords() {
        List<HabitRecord> allRecords = adapter.getDataList();
        // 需要被删除的记录
        List<HabitRecord> needDeleteRecords = new ArrayList<>();

        // The image file is deleted only when imageJson is non-null. Its name comes from the
        // parsed JSON and is resolved inside the storage image directory.
        for (HabitRecord r : allRecords) {
            if (r.isItemChecked()) {
                if (r.imageJson != null) {
                    // 需要删除图片
                    WriteHabitImage image = new Gson().fromJson(r.imageJson, WriteHabitImage.class);
                    FileUtils.deleteFile(new File(StorageUtils.getImageDir(), image.getImageName()));
                }
                // 本地删除data
                r.imageJson = null;
                needDeleteRecords.add(r);
                HabitManager.getInstance().deleteRecord(this, habitEntry, currentHabit, r);
            }
        }

        // Removal happens after the loop, because removing inside the for-each would throw
        // ConcurrentModificationException.
        allRecords.removeAll(needDeleteRecords);
        viewHelper.setVisibleOrGone(R.id.tv_empty, allRecords.size() == 0);
        viewHelper.setVisibleOrGone(R.id.habit_diary_rv, allRecords.size() != 0);
        // The habit is updated once, after all deletions, rather than once per record.
        HabitManager.getInstance().updateHabit(this, currentHabit, null);

        exitDeleteMode();
    }

    /**
     * 展示确定删除的对话框
     */
    public final void showDeleteConfirmDialog() {
        Dialog dialog = deleteDialog;
        // Returns early so that repeated confirm taps don't stack a second dialog.
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        deleteDialog = DialogUtils.createBuilder(this)
                .setTitle(R.string.record_delete_title)
                .setConfirm(R.string.general_delete)
                .setCancel(R.string.general_cancel)
                .setListener(new AlertDialogBuilder.OnDialogClickListener() {

                    @Override
                    public void onClick(AlertDialog dialog, ViewHolderHelper widget, int action) {
                        // Only action 0 runs the deletion; any other action leaves the records
                        // untouched.
                        if (action == 0) {
                            // 执行删除操作
                            deleteCheckedRecords();
                        }
                    }
                }).show();
    }

    /**
     * 将有数据的记录显示在记录列表中
     */
    public final void refreshRecordList() {
        // If habitEntry is null, the list and empty view stay as they were.
        if (habitEntry != null) {
            List<HabitRecord> list = new ArrayList<>();

            for (HabitRecord r : habitEntry.getRecords()) {
                // Null records and records without imageJson are skipped. Checks are reset so the
                // new list starts with nothing selected.
                if (r != null && r.imageJson != null) {
                    r.setItemChecked(false);
                    list.add(r);
                }
            }

            viewHelper.setVisibleOrGone(R.id.tv_empty, list.size() == 0);
            viewHelper.setVisibleOrGone(R.id.habit_diary_rv, list.size() != 0);
            adapter.setDataList(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press in delete mode only leaves that mode.
        if (exitDeleteMode()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_habit_diary_list);

        DataReportUtils.getInstance().reportEvent("habit_draw_history_show");

        // The title uses habitEntry's habit first and falls back to currentHabit. If both are
        // null, the title is left unchanged.
        Habit habit = null;
        if (habitEntry != null) {
            habit = habitEntry.getHabit();
        } else if (currentHabit != null) {
            habit = currentHabit;
        }

        if (habit != null) {
            viewHelper.setText(R.id.toolbar_title, habit.getTitleText(), habit.getTitleRes());
        }

        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.habit_diary_rv);
        recyclerHelper.setup(mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter.setOnItemClickListener(this::openRecordAction);
        mRecyclerView.setAdapter(adapter);

        // loc is computed once here and captured by the toolbar click lambda, so later clicks
        // report the same event name.
        String loc = DataReportUtils.getInstance().getHabitEventName(currentHabit);
        refreshRecordList();

        if (!TextHelper.isEmpty(loc)) {
            DataReportUtils.getInstance().reportEvent("habit_" + loc + "_history");
        }

        viewHelper.setOnClickListener(R.id.toolbar_end, v -> onMoreClick(loc, v));
    }

}
