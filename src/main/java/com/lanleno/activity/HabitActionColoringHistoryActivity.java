/*
 * Shows a habit's records that carry a coloring picture in a two-column grid, and lets the user
 * open one in a share overlay, edit it, share it as an image, remove its watermark for coins, or
 * bulk-delete pictures. onCreate builds the list through initRecyclerView, which loads rows via
 * refreshRecordList. A toolbar menu turns on a selection mode with a delete bar, and a back press
 * closes that bar before anything else. The share overlay is rebound to the tapped record each
 * time it opens, so its menu and the edit result refer to that record.
 */
package com.lanleno.activity;

import adapter.ColoringHistoryAdapter;

import alertdialog.AlertDialogBuilder;

import analytics.Analytics;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import coinrecord.CoinRecordManager;

import coins.CoinManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanleno.database.habit.data.HabitRecord;
import com.lanleno.database.record.data.ColoringEntry;

import habitdata.HabitRecordManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import menu.MenuItemInfo;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import popup.PopupHolder;

import textutil.TextHelper;

import toast.ToastHelper;

import uihelper.BitmapHelper;
import uihelper.DialogHelper;
import uihelper.PopupMenuHelper;

import viewhelper.ViewHelper;

@Deprecated
@Route(path = "/app/HabitActionColoringHistoryActivity")
public class HabitActionColoringHistoryActivity extends BaseHabitEntryActivity {
    /**
     * Backs the grid; refreshRecordList replaces its data list, deleteSelectedRecords removes from
     * it, and the delete bar toggles its select mode.
     */
    public ColoringHistoryAdapter historyAdapter = new ColoringHistoryAdapter(false);
    /**
     * Kept so showDeleteDialog can refuse to open a second dialog while this one is still showing.
     */
    public AlertDialog deleteDialog;

    /**
     * Runs on each layout of the toolbar placeholder and sets the top margin of both the picture
     * list and the share overlay to that placeholder's top, so both panels start where the toolbar
     * area does.
     */
    private void alignSharePanels(int top, int bottom) {
        int flagTop = viewHelper.findView(R.id.skin_toolbar_place)
                .getTop();
        viewHelper.setTopMargin(R.id.coloring_pictures_root, flagTop);
        viewHelper.setTopMargin(R.id.coloring_share_root, flagTop);
    }

    @Override
    public void onBackPressed() {
        // A visible delete bar consumes the back press: the bar closes and the activity stays
        // open; only otherwise does the normal back handling run.
        if (hideDeleteBar()) {
            return;
        }
        super.onBackPressed();
    }

    private void onDeleteCloseClick(View v) {
        hideDeleteBar();
    }

    public static void onDeleteConfirmed(HabitActionColoringHistoryActivity activity) {
        activity.deleteSelectedRecords();
    }

    private void onDeleteConfirmClick(View v) {
        showDeleteDialog();
    }

    // Intercepts touches on the delete bar.
    public static void onDeleteLayoutClick(View v) {
    }

    private void onEditMenuSelected(PopupHolder dialog, HabitRecord record, MenuItemInfo item, int position) {
        dialog.dismiss();
        int id = item.getId();
        // Only id 0, the single Edit item built in showEditMenu, opens the editor; the result
        // callback reloads the grid and the params carry the record's identifiers.
        if (id == 0) {
            startPageForResult("/app/HabitActionColoringEditActivity", ar -> onEditResult(record, ar),
                    params -> fillEditParams(record, params));
        }
    }

    private void onDeleteMenuSelected(PopupHolder dialog, MenuItemInfo item, int position) {
        dialog.dismiss();
        // The record menu holds only the Delete item, so the chosen item is not inspected;
        // choosing it enters selection mode.
        showDeleteBar();
        String key = Analytics.getInstance()
                .getHabitEventKey(habitInfo);
        if (!TextHelper.isEmpty(key)) {
            Analytics.getInstance().logEvent("habit_" + key + "_history_more");
        }
    }

    private void onMoreClick(String key, View v) {
        showRecordMenu(viewHelper.findView(
                R.id.toolbar_end_flag));
        if (!TextHelper.isEmpty(key)) {
            Analytics.getInstance().logEvent("habit_" + key + "_history_more");
        }
    }

    private void onRecordClick(HabitRecord record, int position) {
        showShareView(record);
    }

    private void onRemoveLogoClick(View v) {
        showRemoveWatermarkDialog();
    }

    // Intercepts touches on the share overlay.
    public static void onShareRootClick(View v) {
    }

    private void onShareButtonClick(View v) {
        Analytics.getInstance().logEvent("habit_color_share_bt_click");
        try {
            // The delete-logo group is hidden before capture so it is absent from the shared
            // image; the finally block restores it even when capture or sharing throws.
            viewHelper.findView(R.id.group_del)
                    .setVisibility(View.GONE);
            // Rasterizes the share content view and hands the bitmap to shareBitmap under a fixed
            // file name; any exception is only logged.
            Bitmap bitmap = BitmapHelper.fromView(viewHelper.findView(R.id.coloring_share_content));
            shareBitmap(HabitActionColoringHistoryActivity.this, bitmap,
                    "coloring_history_share.png", true);
        } catch (Exception exception) {
            Log.w("ColoringHistory", "Sharing the coloring picture failed", exception);
        } finally {
            viewHelper.findView(R.id.group_del)
                    .setVisibility(View.VISIBLE);
        }
    }

    private void onShareMoreClick(HabitRecord record, View v) {
        showEditMenu(record, viewHelper.findView(R.id.coloring_share_more_flag));
    }

    private void onShareCloseClick(View v) {
        viewHelper.setVisibleOrGone(R.id.coloring_share_root, false);
    }

    public final void deleteSelectedRecords() {
        List<HabitRecord> records = historyAdapter.getDataList();
        // Checked records are gathered first and removed afterwards, because removing from records
        // inside the for-each loop would break the iteration.
        List<HabitRecord> tmpList = new ArrayList<>();
        for (HabitRecord item : records) {
            if (item.isItemChecked()) {
                // Drops the record's coloring entry while the record itself is saved, so a later
                // refreshRecordList skips it because that filter keeps only records with a
                // coloring entry.
                item.deleteColoringEntry();
                tmpList.add(item);
            }
        }
        records.removeAll(tmpList);
        // Persists only the changed records; with nothing checked an empty list is saved and the
        // bar still closes.
        HabitRecordManager.getInstance()
                .saveRecords(tmpList);
        hideDeleteBar();
        // Shows the empty-state view once no pictures remain, e.g. deleting 2 of 2 leaves size 0.
        viewHelper.setVisibleOrInvisible(R.id.cl_no_record,
                records.size() == 0);
    }

    public final void showDeleteBar() {
        // Listeners are reattached each time the bar opens; close exits without deleting, and
        // confirm only opens a confirmation dialog.
        viewHelper.setVisibleOrGone(R.id.delete_layout, true);
        historyAdapter.setSelectMode(true);
        viewHelper.setOnClickListener(R.id.delete_layout,
                HabitActionColoringHistoryActivity::onDeleteLayoutClick);
        viewHelper.setOnClickListener(R.id.delete_close,
                this::onDeleteCloseClick);
        viewHelper.setOnClickListener(R.id.delete_confirm,
                this::onDeleteConfirmClick);
    }

    public final boolean hideDeleteBar() {
        // Select mode is cleared unconditionally; the return value tells onBackPressed whether the
        // bar was actually visible and the press was used.
        historyAdapter.setSelectMode(false);
        if (viewHelper.isVisible(R.id.delete_layout)) {
            viewHelper.setVisibleOrGone(R.id.delete_layout, false);
            return true;
        } else {
            return false;
        }
    }

    public final void initRecyclerView() {
        // Panel alignment depends on the placeholder's final position, so it is applied from a
        // layout listener rather than once here.
        viewHelper.addOnLayoutListener(R.id.skin_toolbar_place, this::alignSharePanels);
        RecyclerView recyclerView = findViewById(R.id.habit_coloring_rv);
        skinHelper.applySkin(recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        historyAdapter.setOnItemClickListener((record, position) -> onRecordClick(record, position));
        recyclerView.setAdapter(historyAdapter);
        // The key is read once and captured by the toolbar click lambda below, so later clicks log
        // with this same key; an empty key suppresses those events.
        String key = Analytics.getInstance()
                .getHabitEventKey(habitInfo);
        refreshRecordList();
        if (!TextHelper.isEmpty(key)) {
            Analytics.getInstance().logEvent("habit_" + key + "_history");
        }
        viewHelper.setOnClickListener(
                R.id.toolbar_end,
                v -> onMoreClick(key, v));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_habit_coloring_history);
        initRecyclerView();
        // Read after initRecyclerView has loaded the rows, so e.g. three pictures log picture_3;
        // with a null habitEntry no rows are loaded here.
        int count = historyAdapter.getItemCount();
        Analytics.getInstance().logEventWithParam("habit_color_history_show", "detail", "picture_" + count);
    }

    private void onEditResult(HabitRecord record, ActivityResult ar) {
        // After the editor returns, the grid is reloaded whatever the result, and an open share
        // overlay is redrawn for the same record so it shows the edited picture.
        refreshRecordList();
        if (viewHelper.isVisible(R.id.coloring_share_root)) {
            showShareView(record);
        }
    }

    private void fillEditParams(HabitRecord record, BaseActivity.PageParams params) {
        // from_page is always sent; habit_record_id only when habitEntry exists, and habit_key
        // only when the habit also has a key.
        params.putString("from_page", "coloring_history");
        if (habitEntry != null) {
            Long habitKey = habitEntry.getHabit()
                    .getHabitKey();
            if (habitKey != null) {
                params.putLong("habit_key",
                        habitKey);
            }
            params.putString("habit_record_id", record.getSyncId());
        }
    }

    public final void refreshRecordList() {
        if (habitEntry == null) {
            return;
        }
        List<HabitRecord> allRecords = new ArrayList<>();
        // Keeps only non-null records that have a coloring entry, and clears each one's checked
        // flag so a selection from an earlier delete session does not carry over.
        for (HabitRecord record : habitEntry.getRecords()) {
            if (record == null || record.findColoringEntry() == null) {
                continue;
            }
            record.setItemChecked(false);
            allRecords.add(record);
        }
        historyAdapter.setDataList(allRecords);
        historyAdapter.notifyDataSetChanged();
        // With records present the empty-state view becomes invisible rather than gone, so it
        // keeps its layout space.
        viewHelper.setVisibleOrInvisible(R.id.cl_no_record,
                allRecords.size() == 0);
    }

    public final void showDeleteDialog() {
        // Returns early while a previous dialog is still showing, so repeated taps do not stack
        // dialogs.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            return;
        }
        deleteDialog = DialogHelper.create(this)
                .setTitle(R.string.record_delete_title)
                .setPositiveText(R.string.general_delete)
                .setNegativeText(R.string.general_cancel)
                .setListener(new AlertDialogBuilder.Listener() {
                    @Override
                    public void onClick(AlertDialog alertDialog, ViewHelper helper, int which) {
                        // Only a which of 0 deletes; any other value does nothing here.
                        if (which == 0) {
                            HabitActionColoringHistoryActivity.onDeleteConfirmed(
                                    HabitActionColoringHistoryActivity.this);
                        }
                    }
                })
                .show();
    }

    public void showEditMenu(final HabitRecord record, View v) {
        List<MenuItemInfo> actions = new ArrayList<>();
        // Single Edit item with id 0, the id onEditMenuSelected checks for.
        actions.add(new MenuItemInfo(0, getString(R.string.general_edit)));
        // The holder is created before show and captured by the callback so the selection handler
        // can dismiss the popup.
        PopupHolder dialog = new PopupHolder();
        PopupMenuHelper.show(
                this, dialog, v, actions,
                (item, position) -> onEditMenuSelected(
                        dialog, record, item, position));
    }

    public final void showRecordMenu(View v) {
        PopupHolder dialog = new PopupHolder();
        List<MenuItemInfo> actions = new ArrayList<>();
        actions.add(new MenuItemInfo(0,
                R.string.general_delete));
        PopupMenuHelper.show(
                this, dialog, v, actions,
                (item, position) -> onDeleteMenuSelected(dialog, item, position));
    }

    public final void showRemoveWatermarkDialog() {
        // AtomicBoolean is a mutable flag the anonymous listener can capture; it records whether
        // the reward button was pressed so onDismiss can tell that apart from a plain close.
        AtomicBoolean rewarded = new AtomicBoolean(false);
        AlertDialogBuilder.with(this)
                .setLayout(R.layout.dialog_remove_watermark)
                .setTitle(R.string.dialog_remove_watermark_title)
                .setMessage(R.string.dialog_remove_watermark_desc)
                .setCancelable(true)
                .setListener(new AlertDialogBuilder.Listener() {
                    @Override
                    public void onViewCreated(AlertDialog alertDialog, ViewHelper helper) {
                        helper.setOnClickListener(
                                R.id.dialog_action_reward,
                                v -> onRewardClick(rewarded, alertDialog, v));
                    }

                    private void onRewardClick(AtomicBoolean rewarded, AlertDialog alertDialog, View v) {
                        rewarded.set(true);
                        Analytics.getInstance().logEvent("habit_color_share_removemark_click");
                        // Spends 15 coins; on success a coin record is added and the watermark
                        // view is hidden, on failure the user sees a toast and is sent to the mall
                        // page.
                        if (CoinManager.getInstance().consume(15)) {
                            CoinRecordManager.getInstance().addRecord(11, 15);
                            Analytics.getInstance().logConsume("watermark");
                            HabitActionColoringHistoryActivity.this.viewHelper.findView(R.id.cl_del_logo)
                                    .setVisibility(View.GONE);
                        } else {
                            ToastHelper.show(HabitActionColoringHistoryActivity.this,
                                    R.string.pet_not_enough);
                            HabitActionColoringHistoryActivity.this.openPage("/app/MallActivity", "watermark");
                        }
                        // Dismissed on both paths; onDismiss then sees the flag set and skips the
                        // close event.
                        alertDialog.dismiss();
                    }

                    @Override
                    public void onDismiss(AlertDialog alertDialog, ViewHelper helper) {
                        super.onDismiss(alertDialog, helper);
                        // Logs a close only when the dialog went away without the reward button,
                        // e.g. by cancelling.
                        if (!rewarded.get()) {
                            Analytics.getInstance().logEvent("habit_color_share_removemark_close");
                        }
                    }

                    @Override
                    public void onClick(AlertDialog alertDialog, ViewHelper helper, int which) {
                    }
                }).show();
        Analytics.getInstance().logEvent("habit_color_share_removemark_show");
    }

    public final void showShareView(HabitRecord record) {
        Analytics.getInstance().logEvent("habit_color_share_fromhistory");
        // All overlay listeners are rebound on each call so the more menu, and the edit it leads
        // to, act on the record passed in now.
        viewHelper.setOnClickListener(R.id.coloring_share_root,
                HabitActionColoringHistoryActivity::onShareRootClick);
        viewHelper.setVisibleOrGone(R.id.coloring_share_root, true);
        viewHelper.setVisibleOrGone(R.id.coloring_share_more, true);
        viewHelper.setOnClickListener(
                R.id.coloring_share_more,
                v -> onShareMoreClick(record, v));
        viewHelper.setOnClickListener(
                R.id.coloring_share_close,
                this::onShareCloseClick);
        Context context = viewHelper.getContext();
        Bitmap bitmap = null;
        ColoringEntry ce = record.findColoringEntry();
        if (ce != null) {
            bitmap = ce.getWorkBitmap(context);
        }
        // A missing or unusable bitmap clears the picture view so the previous record's image does
        // not linger.
        if (BitmapHelper.isUsable(bitmap)) {
            viewHelper.setImageBitmap(R.id.coloring_share_picture, bitmap);
        } else {
            viewHelper.setImageBitmap(R.id.coloring_share_picture, null);
        }
        viewHelper.setOnClickListener(
                R.id.cl_del_logo,
                this::onRemoveLogoClick);
        viewHelper.setOnClickListener(
                R.id.coloring_share_button,
                this::onShareButtonClick);
    }
}
