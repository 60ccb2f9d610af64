/*
 * Shows list popups through a PopupWindowHelper, each holding a vertical RecyclerView bound to a
 * caller-supplied data list and click listener. The helper runs the init callback with the
 * inflated content view, and the adapter is built there. showListPopup then also inspects the
 * helper's current content view and replaces the data of an existing HabitPopupAdapter when the
 * new list differs.
 */
package com.lanleno.utils;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HabitPopupAdapter;
import app.adapter.LayoutItemAdapter;

import com.lorberio.libbase.adapter.ItemListAdapter;

import java.util.ArrayList;
import java.util.List;

import moodtracker.selfcare.habittracker.mentalhealth.R;
import listener.OnItemClickListener;
import popup.PopupWindowHelper;

public abstract class PopupUtils {
    public static void showListPopup(Activity activity, PopupWindowHelper helper, View anchor, ArrayList popDataList, OnItemClickListener listener) {
        helper.show(activity, R.layout.popup_layout_rv_act, anchor, new PopupWindowHelper.IPopupInitBack() {
            @Override
            public void popupInitBack(View contentView) {
                // A null content view leaves the popup without a layout manager or adapter.
                if (contentView != null) {
                    RecyclerView rvPop = contentView.findViewById(R.id.popup_rv);
                    rvPop.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                    ItemListAdapter popupAdapter = new HabitPopupAdapter();
                    popupAdapter.setDataList(popDataList);
                    popupAdapter.setOnItemClickListener(listener);
                    rvPop.setAdapter(popupAdapter);
                }
            }
        });

        // Refresh the data of an already created popup list
        if (helper.getContentView() != null && helper.getContentView().findViewById(R.id.popup_rv) != null) {
            RecyclerView rvPop = helper.getContentView().findViewById(R.id.popup_rv);
            if (rvPop.getAdapter() != null && rvPop.getAdapter() instanceof HabitPopupAdapter) {
                // Runs after helper.show and compares the lists with equals, so a list with the
                // same elements in the same order skips setDataList. An adapter that is not a
                // HabitPopupAdapter is left untouched.
                if (!((HabitPopupAdapter) rvPop.getAdapter()).getDataList().equals(popDataList)) {
                    ((HabitPopupAdapter) rvPop.getAdapter()).setDataList(popDataList);
                }
            }
        }
    }

    public static void showGroupPopup(Activity activity, PopupWindowHelper helper, View anchor, List popDataList, OnItemClickListener listener) {
        helper.show(activity, R.layout.popup_layout_rv, anchor, new PopupWindowHelper.IPopupInitBack() {
            @Override
            public void popupInitBack(View contentView) {
                if (contentView != null) {
                    RecyclerView rvPop = contentView.findViewById(R.id.popup_rv);
                    rvPop.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                    // Unlike showListPopup, the group popup builds its adapter only in the init
                    // callback, using the popup_item_actgroup row layout, and has no refresh step
                    // for a content view that already exists.
                    ItemListAdapter popupAdapter = new LayoutItemAdapter(R.layout.popup_item_actgroup);
                    popupAdapter.setDataList(popDataList);
                    popupAdapter.setOnItemClickListener(listener);
                    rvPop.setAdapter(popupAdapter);
                }
            }
        });
    }
}
