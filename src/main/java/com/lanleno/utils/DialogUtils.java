/*
 * Builds and manages the app's dialogs on top of DialogHelper.Builder. A base builder is preset
 * into button, choice, edit, confirm, progress and title variants, and the share,
 * settings-fallback and rating flows configure these further. Callbacks receive a button index,
 * and analytics events are logged as dialogs are created and clicked. Other helpers read checked
 * ListItems from choice lists, dismiss a dialog only while its activity is alive, and push percent
 * values into a progress dialog's views.
 */
package com.lanleno.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.analytics.AnalyticsTracker;
import app.dialog.DialogHelper;
import app.dialog.ListItem;
import app.dialog.MultiSelectAdapter;
import app.dialog.SingleSelectAdapter;
import app.intent.IntentUtils;

import com.lorberio.libbase.adapter.AdapterViewHolder;
import com.lanleno.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import toast.ToastUtils;

public abstract class DialogUtils {

    /**
     * Dismisses only when the activity is neither finishing nor destroyed and the dialog is
     * showing. A null activity or dialog is ignored, and any exception from dismiss is swallowed.
     */
    public static void dismissDialogSafely(Activity activity, Dialog dialog) {
        try {
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns the first checked element in list order, or null when none is checked or the list is
     * empty. Every element is cast to ListItem, so any other type throws ClassCastException.
     */
    public static ListItem findSelectedItem(List components) {
        for (int i = 0; i < components.size(); i++) {
            ListItem listItem = (ListItem) components.get(i);
            if (listItem.isChecked()) {
                return listItem;
            }
        }
        return null;
    }

    /**
     * Keeps the list's order. The result is a new list, and it is empty when nothing is checked.
     */
    public static List filterSelectedItems(List components) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < components.size(); i++) {
            ListItem listItem = (ListItem) components.get(i);
            if (listItem.isChecked()) {
                arrayList.add(listItem);
            }
        }
        return arrayList;
    }

    /**
     * Every factory below starts from this builder. Because each setter returns the builder,
     * callers can override any preset by chaining further setters before create().
     */
    public static DialogHelper.Builder createDialogBuilder(Activity activity) {
        return DialogHelper.createBuilder(activity);
    }

    /**
     * The dialog cannot be cancelled from outside, so it is closed only through its buttons or the
     * close control.
     */
    public static DialogHelper.Builder createButtonDialog(Activity activity) {
        return createDialogBuilder(activity).setLayoutId(R.layout.dialog_button).setCloseVisible(true)
                .setCancelable(false).setConfirmRes(R.string.common_confirm);
    }

    /**
     * Differs from the multi-choice variant only in item layout, adapter, and the lack of an item
     * icon id.
     */
    public static DialogHelper.Builder createSingleChoiceDialog(Activity activity) {
        return createDialogBuilder(activity).setLayoutId(R.layout.dialog_base_recyclerview).setItemLayoutId(R.layout.dialog_item_single)
                .setItemTitleId(R.id.dialog_item_check).setAdapter(new SingleSelectAdapter());
    }

    public static DialogHelper.Builder createMultiChoiceDialog(Activity activity) {
        return createDialogBuilder(activity).setLayoutId(R.layout.dialog_base_recyclerview).setItemLayoutId(R.layout.dialog_item_multi)
                .setItemIconId(R.id.dialog_item_icon).setItemTitleId(R.id.dialog_item_check).setAdapter(new MultiSelectAdapter());
    }

    public static DialogHelper.Builder createEditDialog(Activity activity) {
        return createDialogBuilder(activity).setLayoutId(R.layout.dialog_edit).setConfirmRes(R.string.common_save)
                .setCancelRes(R.string.common_cancel);
    }

    public static DialogHelper.Builder createConfirmDialog(Activity activity) {
        return createDialogBuilder(activity).setLayoutId(R.layout.dialog_general).setConfirmRes(R.string.common_confirm)
                .setCancelRes(R.string.common_cancel);
    }

    /**
     * Pair it with updateProgress, which finds the bar and text views by id after the dialog is
     * created.
     */
    public static DialogHelper.Builder createProgressDialog(Activity activity) {
        return createDialogBuilder(activity).setLayoutId(R.layout.dialog_base_progress).setProgressVisible(true);
    }

    public static DialogHelper.Builder createTitleDialog(Activity activity) {
        return createDialogBuilder(activity).setLayoutId(R.layout.dialog_base_title_regular).setConfirmRes(R.string.common_confirm)
                .setCancelRes(R.string.common_cancel);
    }

    /**
     * trackTouched controls the show event, the click event and the stored "shareAppShow" flag
     * together. When it is false, sharing still works but nothing is recorded.
     */
    public static AlertDialog createShareAppDialog(Activity activity, boolean trackTouched) {
        if (trackTouched) {
            AnalyticsTracker.getInstance().logEvent("appshare_show");
        }
        return DialogUtils.createButtonDialog(activity).setTitleRes(R.string.drawer_share_app).setDescRes(R.string.share_app_description)
                .setConfirmRes(R.string.common_share_now).setCloseVisible(true).setCallback(new DialogHelper.Callback() {
                    @Override
                    public void onButtonClicked(AlertDialog alertDialog, AdapterViewHolder adapterViewHolder, int which) {
                        // Only index 0 shares. Other indexes do nothing here.
                        if (which == 0) {
                            DialogUtils.onShareApp(activity);
                            if (trackTouched) {
                                SharedPrefUtils.setDialogClick("shareAppShow", true);
                                AnalyticsTracker.getInstance().logEvent("appshare_sharenow_click");
                            }
                        }
                    }
                }).create();
    }

    public static void onShareApp(Activity activity) {
    }

    /**
     * Builds an intent for this app's details screen in system settings. If an activity resolves
     * it, a title dialog is created whose index-0 button launches that intent. If nothing
     * resolves, or any step throws, a toast with titleRes is shown instead.
     */
    public static void showRatingFallback(Activity context, int titleRes, DialogHelper.Callback listener) {
        try {
            Intent intent = new Intent();
            intent.addFlags(268435456);
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                DialogUtils.createTitleDialog(context).setTitleRes(titleRes).setCallback(new DialogHelper.Callback() {
                    @Override
                    public void onButtonClicked(AlertDialog dialog, AdapterViewHolder holder, int position) {
                        if (position == 0) {
                            try {
                                IntentUtils.startActivitySafely(context, intent);
                            } catch (Exception e) {
                            }
                        }
                        // The listener is forwarded every click, including index 0 after the
                        // launch attempt, so callers see all button presses.
                        DialogHelper.Callback callback = listener;
                        if (callback != null) {
                            callback.onButtonClicked(dialog, holder, position);
                        }
                    }
                }).create();
                return;
            }
            ToastUtils.showToast(context, titleRes);
        } catch (Exception e) {
            ToastUtils.showToast(context, titleRes);
        }
    }

    /**
     * The star count lives in the callback's rating field, and the button choice depends on it.
     * dialogStyleType 1 or 2 adds a per-style event next to each "set" event, while any other
     * value logs only the "set" events.
     */
    public static AlertDialog createRateDialog(Activity context, int source, int dialogStyleType) {
        AlertDialog ratingDialog = DialogUtils.createDialogBuilder(context).setLayoutId(R.layout.dialog_five_star).setConfirmId(R.id.fivestar_rate_now).setCancelId(R.id.fivestar_later)
                .setCloseId(R.id.dialog_close).setTitleId(R.id.fivestar_title).setDescId(R.id.fivestar_desc).setTitleRes(source)
                .setDescRes(R.string.rate_us_description).setConfirmRes(R.string.common_rate).setCancelable(false).setDismissOnClick(false)
                .setKeyListener((dialog, keyCode, event) -> keyCode == 4).setCallback(new DialogHelper.Callback() {
                    // Last progress read from the rating bar. Zero means no star is chosen.
                    public int rating;

                    @Override
                    public void onCreated(AlertDialog alertDialog, AdapterViewHolder adapterViewHolder) {
                        super.onCreated(alertDialog, adapterViewHolder);
                        final MaterialRatingBar findView = (MaterialRatingBar) adapterViewHolder.findView(R.id.fivestar_rate);
                        // The rate button starts unselected and is re-evaluated on every rating
                        // change.
                        adapterViewHolder.setSelected(R.id.fivestar_rate_now, false);
                        this.rating = findView.getProgress();
                        findView.setOnRatingChangeListener((v, f) -> this.onRatingChanged(findView, adapterViewHolder, v, f));
                        findView.setOnTouchListener((v, event) -> this.onStarTouch(dialogStyleType, v, event));
                    }

                    public final void onRatingChanged(MaterialRatingBar ratingBar, AdapterViewHolder adapterViewHolder, MaterialRatingBar v, float f) {
                        this.rating = ratingBar.getProgress();
                        // The button is selected exactly when the rating is non-zero. For example,
                        // progress 3 gives true ^ false, which is selected, and progress 0 gives
                        // true ^ true, which is unselected.
                        adapterViewHolder.setSelected(R.id.fivestar_rate_now, true ^ (this.rating == 0));
                    }

                    // Only one action value counts as a click. On it, a total event is always
                    // logged, and five-star events are added when the stored rating is 5. Every
                    // path returns false, so the touch still reaches the rating bar and changes
                    // the stars.
                    public final boolean onStarTouch(int dialogStyleType, View v, MotionEvent event) {
                        if (event.getActionMasked() == 1) {
                            AnalyticsTracker.getInstance().logEvent("rateus_set_star_click_total");
                            if (dialogStyleType == 1) {
                                AnalyticsTracker.getInstance().logEvent("rateus_tl1_star_click_total");
                            } else if (dialogStyleType == 2) {
                                AnalyticsTracker.getInstance().logEvent("rateus_tl2_star_click_total");
                            }
                            if (this.rating == 5) {
                                AnalyticsTracker.getInstance().logEvent("rateus_set_star_click_5");
                                if (dialogStyleType == 1) {
                                    AnalyticsTracker.getInstance().logEvent("rateus_tl1_star_click_5");
                                    return false;
                                } else if (dialogStyleType == 2) {
                                    AnalyticsTracker.getInstance().logEvent("rateus_tl2_star_click_5");
                                    return false;
                                } else {
                                    return false;
                                }
                            }
                            return false;
                        }
                        return false;
                    }

                    @Override
                    public void onButtonClicked(AlertDialog dialog, AdapterViewHolder adapterViewHolder, int i) {
                        // Index 0 with no star only logs the "disable" events and leaves the
                        // dialog open, because this branch returns before the dismiss at the end.
                        if (i == 0) {
                            // With a star chosen, the rate click is stored and the dialog
                            // dismissed. A rating of 5 then opens the Play Store listing, and 1 to
                            // 4 opens feedback tagged "rateus".
                            if (this.rating != 0) {
                                SharedPrefUtils.setRateClick(true);
                                DialogUtils.dismissDialogSafely(context, dialog);
                                if (this.rating == 5) {
                                    // The listing URL is built from this app's package name plus a
                                    // fixed referrer query.
                                    String marketUrl = "market://details?id=" + context.getPackageName() + "&referrer=utm_source%3DMoodTracker%26utm_campaign%3DMoodTracker";
                                    IntentUtils.openInPlayStore(context, marketUrl);
                                    AnalyticsTracker.getInstance().logEvent("rateus_set_bt_click_enable_rate5");
                                    if (dialogStyleType == 1) {
                                        AnalyticsTracker.getInstance().logEvent("rateus_tl1_bt_click_enable_rate5");
                                    } else if (dialogStyleType == 2) {
                                        AnalyticsTracker.getInstance().logEvent("rateus_tl2_bt_click_enable_rate5");
                                    }
                                } else {
                                    DialogUtils.dismissDialogSafely(context, dialog);
                                    BaseActivity.openFeedback(context, "rateus");
                                    AnalyticsTracker.getInstance().logEvent("rateus_set_bt_click_enable_feedback");
                                    if (dialogStyleType == 1) {
                                        AnalyticsTracker.getInstance().logEvent("rateus_tl1_bt_click_enable_feedback");
                                    } else if (dialogStyleType == 2) {
                                        AnalyticsTracker.getInstance().logEvent("rateus_tl2_bt_click_enable_feedback");
                                    }
                                }
                                AnalyticsTracker.getInstance().logEvent("rateus_set_bt_click_enable");
                                if (dialogStyleType == 1) {
                                    AnalyticsTracker.getInstance().logEvent("rateus_tl1_bt_click_enable");
                                } else if (dialogStyleType == 2) {
                                    AnalyticsTracker.getInstance().logEvent("rateus_tl2_bt_click_enable");
                                }
                            } else {
                                AnalyticsTracker.getInstance().logEvent("rateus_set_bt_click_disable");
                                if (dialogStyleType == 1) {
                                    AnalyticsTracker.getInstance().logEvent("rateus_tl1_bt_click_disable");
                                } else if (dialogStyleType == 2) {
                                    AnalyticsTracker.getInstance().logEvent("rateus_tl2_bt_click_disable");
                                }
                            }
                            AnalyticsTracker.getInstance().logEvent("rateus_set_bt_click_total");
                            if (dialogStyleType == 1) {
                                AnalyticsTracker.getInstance().logEvent("rateus_tl1_bt_click_total");
                                return;
                            } else if (dialogStyleType == 2) {
                                AnalyticsTracker.getInstance().logEvent("rateus_tl2_bt_click_total");
                                return;
                            } else {
                                return;
                            }
                        }
                        // Every index other than 0 just dismisses the dialog.
                        DialogUtils.dismissDialogSafely(context, dialog);
                    }
                }).create();
        // Show events are logged once the dialog has been created, not when it actually appears.
        if (ratingDialog != null) {
            AnalyticsTracker.getInstance().logEvent("rateus_set_show");
            if (dialogStyleType == 1) {
                AnalyticsTracker.getInstance().logEvent("rateus_tl1_show");
            } else if (dialogStyleType == 2) {
                AnalyticsTracker.getInstance().logEvent("rateus_tl2_show");
            }
        }
        return ratingDialog;
    }

    /**
     * The int is treated as a percent. For example, 42 sets the bar's progress to 42 and the text
     * to "42%".
     */
    public static void updateProgress(AlertDialog alertDialog, int i) {
        if (alertDialog != null) {
            setProgressBarValue(alertDialog, R.id.dialog_progressbar, i);
            setProgressText(alertDialog, R.id.dialog_progress_text, i + "%");
        }
    }

    public static void setProgressBarValue(AlertDialog dialog, int viewId, int value) {
        if (dialog != null) {
            View viewById = dialog.findViewById(viewId);
            // instanceof is false for null, so a missing view is skipped without error.
            if (viewById instanceof ProgressBar) {
                ((ProgressBar) viewById).setProgress(value);
            }
        }
    }

    public static void setProgressText(AlertDialog dialog, int viewId, String text) {
        if (dialog != null) {
            View viewById = dialog.findViewById(viewId);
            // As with the progress bar, a missing view or a view of another type leaves the dialog
            // unchanged.
            if (viewById instanceof TextView) {
                ((TextView) viewById).setText(text);
            }
        }
    }
}
