/*
 * Shows a reusable time-picker dialog with an optional row of quick-pick times and keeps the
 * chosen time in selectedHour and selectedMinute, where -1 in both means no time. show inflates
 * and wires the layout only on the first call, then shows the dialog and seeds the selection from
 * its arguments. The TimePicker's change listener, the quick-pick listener and show all feed into
 * updateSelectedButtons, which moves the picker and highlights the matching quick view. The
 * caller's DialogHelper.Callback receives the button events, and getHour and getMinute expose the
 * selection afterwards.
 */
package dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import com.lorberio.resimpl.skin.view.SkinViewHolder;
import com.lanleno.activity.BaseActivity;
import com.lanleno.utils.DateFormatUtils;
import com.lanleno.utils.DialogUtils;
import com.lanleno.utils.SharedPrefUtils;

import app.datetime.DateUtils;
import app.dialog.DialogHelper;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;

import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * 时间选择框
 */
public class TimePickerDialogHelper {
    /**
     * Built once and reused: later show calls only reshow it, so the callback and flags from the
     * first call stay in force.
     */
    public AlertDialog dialog;
    /**
     * Null until the first show; updateSelectedButtons does nothing while it is null.
     */
    public TimePicker timePicker;
    /**
     * Quick-pick view for no time; clicking it sets both fields to -1.
     */
    public TextView noneTimeView;
    /**
     * Quick-pick labels for 7, 9, 10, 12, 14, 16 and 18 o'clock, each meaning minute 0.
     */
    public TextView time7View;
    public TextView time9View;
    public TextView time10View;
    public TextView time12View;
    public TextView time14View;
    public TextView time16View;
    public TextView time18View;

    // 当前选中的时间
    public int selectedHour;
    /**
     * updateSelectedButtons skips the picker when either field is -1, and highlights the none view
     * only when both are -1.
     */
    public int selectedMinute;

    /**
     * Returns -1 after the none choice; otherwise the last hour set by show, a quick pick or the
     * picker.
     */
    public int getHour(){
        return selectedHour;
    }

    public int getMinute(){
        return selectedMinute;
    }

    /**
     * isSimpleShow shows the quick-pick row, and isModify adds the delete button and save label;
     * both apply only on the call that builds the dialog. An hour or minute of -1 starts a newly
     * built picker at the current time.
     */
    public void show(final BaseActivity activity, final DialogHelper.Callback callback, int hour, int minute, boolean isSimpleShow, boolean isModify) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // A call made while the dialog is showing returns here, so the current selection is kept
        // rather than reset from the arguments.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        if (dialog == null) {
            // The layout is chosen by activity.isLightSkin(); both layouts must contain every id
            // looked up below.
            final View rootView = LayoutInflater.from(activity).inflate(activity.isLightSkin() ? R.layout.dialog_time_black : R.layout.dialog_time_white, null);
            final SkinViewHolder holder = new SkinViewHolder(rootView);
            timePicker = rootView.findViewById(R.id.dialog_time_picker);

            noneTimeView = rootView.findViewById(R.id.time_none);
            time7View = rootView.findViewById(R.id.time_7);
            time9View = rootView.findViewById(R.id.time_9);
            time10View = rootView.findViewById(R.id.time_10);
            time12View = rootView.findViewById(R.id.time_12);
            time14View = rootView.findViewById(R.id.time_14);
            time16View = rootView.findViewById(R.id.time_16);
            time18View = rootView.findViewById(R.id.time_18);

            holder.setVisible(R.id.time_quick_layout, isSimpleShow);

            // Edit mode: the confirm button reads save, and a delete button reports buttonId 2 to
            // the callback and then dismisses the dialog.
            if (isModify) {

                holder.setText(R.id.dialog_time_confirm, R.string.common_save);

                View viewDelete = rootView.findViewById(R.id.dialog_time_delete);
                holder.setVisible(viewDelete, true);
                holder.setOnClickListener(viewDelete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null && dialog != null) {
                            callback.onButtonClicked(dialog, holder, 2);
                            DialogUtils.dismissDialogSafely(activity, dialog);
                        }
                    }
                });
            }

            // Labels come from one Calendar with minute 0 and only the hour changed, so each shows
            // that hour at minute 0 in the app's time pattern. The same Calendar is reused for the
            // current-time preset below.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.HOUR_OF_DAY, 7);
            time7View.setText(DateUtils.formatDate(calendar.getTimeInMillis(), DateFormatUtils.getTimePattern()));
            calendar.set(Calendar.HOUR_OF_DAY, 9);
            time9View.setText(DateUtils.formatDate(calendar.getTimeInMillis(), DateFormatUtils.getTimePattern()));
            calendar.set(Calendar.HOUR_OF_DAY, 10);
            time10View.setText(DateUtils.formatDate(calendar.getTimeInMillis(), DateFormatUtils.getTimePattern()));
            calendar.set(Calendar.HOUR_OF_DAY, 12);
            time12View.setText(DateUtils.formatDate(calendar.getTimeInMillis(), DateFormatUtils.getTimePattern()));
            calendar.set(Calendar.HOUR_OF_DAY, 14);
            time14View.setText(DateUtils.formatDate(calendar.getTimeInMillis(), DateFormatUtils.getTimePattern()));
            calendar.set(Calendar.HOUR_OF_DAY, 16);
            time16View.setText(DateUtils.formatDate(calendar.getTimeInMillis(), DateFormatUtils.getTimePattern()));
            calendar.set(Calendar.HOUR_OF_DAY, 18);
            time18View.setText(DateUtils.formatDate(calendar.getTimeInMillis(), DateFormatUtils.getTimePattern()));

            // All eight views share quickSelectListener, which tells them apart by view id.
            holder.setOnClickListener(noneTimeView, quickSelectListener);
            holder.setOnClickListener(time7View, quickSelectListener);
            holder.setOnClickListener(time9View, quickSelectListener);
            holder.setOnClickListener(time10View, quickSelectListener);
            holder.setOnClickListener(time12View, quickSelectListener);
            holder.setOnClickListener(time14View, quickSelectListener);
            holder.setOnClickListener(time16View, quickSelectListener);
            holder.setOnClickListener(time18View, quickSelectListener);

            if (timePicker != null){
                // The picker is set here only in the -1 case; any other time reaches it through
                // updateSelectedButtons at the end of show.
                if (hour == -1 || minute == -1){
                    calendar.setTime(new Date(System.currentTimeMillis()));
                    timePicker.setHour(DateUtils.getHour(calendar));
                    timePicker.setMinute(DateUtils.getMinute(calendar));
                }
                // 24-hour display follows the stored preference, read only when the dialog is
                // built.
                timePicker.setIs24HourView(SharedPrefUtils.isTimeFormat24h());

                // Changes the user makes in the picker are written into the selection fields and
                // refresh the quick-view highlight.
                timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
                    @Override
                    public void onTimeChanged(TimePicker timePicker, int hour, int minute) {
                        selectedHour = hour;
                        selectedMinute = minute;
                        updateSelectedButtons(selectedHour, selectedMinute);
                    }
                });

                // Hides the picker's mode toggle button, reached through reflection.
                try {
                    // Any missing field or access failure is caught and ignored, and the picker
                    // stays as it was.
                    Field mDelegateField = timePicker.getClass().getDeclaredField("mDelegate");
                    mDelegateField.setAccessible(true);
                    Object mDelegateObject = mDelegateField.get(timePicker);

                    if (mDelegateObject != null) {
                        Field mRadialTimePickerModeButtonField = mDelegateObject.getClass()
                                .getDeclaredField("mRadialTimePickerModeButton");
                        mRadialTimePickerModeButtonField.setAccessible(true);
                        Object mRadialTimePickerModeButtonObject = mRadialTimePickerModeButtonField
                                .get(mDelegateObject);
                        if (mRadialTimePickerModeButtonObject instanceof ImageButton) {
                            ImageButton mRadialTimePickerModeButton = (ImageButton) mRadialTimePickerModeButtonObject;
                            mRadialTimePickerModeButton.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {

                }
            }

            // Cancel and confirm are mapped to the layout's own button ids, and the caller's
            // callback is handed to the builder.
            dialog = DialogUtils.createDialogBuilder(activity)
                    .setView(rootView)
                    .setCallback(callback)
                    .setConfirmRes(R.string.common_confirm)
                    .setCancelRes(R.string.common_cancel)
                    .setCancelButtonId(R.id.dialog_time_cancel)
                    .setConfirmButtonId(R.id.dialog_time_confirm)
                    .build();
        }

        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Window animations are replaced with NullAnimationDialog on every show.
                window.setWindowAnimations(R.style.NullAnimationDialog);
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
        // Runs on every show that passes the guards, so the highlight follows the arguments. With
        // -1, the none view is highlighted and the picker keeps the time it last showed.
        selectedHour = hour;
        selectedMinute = minute;
        updateSelectedButtons(selectedHour, selectedMinute);
    }

    /**
     * As an instance field it is initialized before any constructor body runs, so it is ready when
     * show wires it even though it is declared later.
     */
    public final View.OnClickListener quickSelectListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A click on any other id leaves the fields unchanged but still refreshes the
            // highlight.
            switch (view.getId()) {
                case R.id.time_none:
                    selectedHour = -1;
                    selectedMinute = -1;
                    break;
                case R.id.time_7:
                    selectedHour =7;
                    selectedMinute =0;
                    break;
                case R.id.time_9:
                    selectedHour =9;
                    selectedMinute =0;
                    break;
                case R.id.time_10:
                    selectedHour =10;
                    selectedMinute =0;
                    break;
                case R.id.time_12:
                    selectedHour =12;
                    selectedMinute =0;
                    break;
                case R.id.time_14:
                    selectedHour =14;
                    selectedMinute =0;
                    break;
                case R.id.time_16:
                    selectedHour =16;
                    selectedMinute =0;
                    break;
                case R.id.time_18:
                    selectedHour =18;
                    selectedMinute =0;
                    break;
            }
            updateSelectedButtons(selectedHour, selectedMinute);
        }
    };

    /**
     * Has no effect until show has built the picker. A -1 in either field leaves the picker
     * unchanged. Each quick view is selected only on an exact match, so 9:30 highlights none of
     * them.
     */
    public final void updateSelectedButtons(int hour, int minute) {
        if (timePicker != null){
            if (hour != -1 && minute != -1){
                timePicker.setHour(hour);
                timePicker.setMinute(minute);
            }

            noneTimeView.setSelected(hour == -1 && minute == -1);
            time7View.setSelected(hour == 7 && minute == 0);
            time9View.setSelected(hour == 9 && minute == 0);
            time10View.setSelected(hour == 10 && minute == 0);
            time18View.setSelected(hour == 18 && minute == 0);
            time16View.setSelected(hour == 16 && minute == 0);
            time14View.setSelected(hour == 14 && minute == 0);
            time12View.setSelected(hour == 12 && minute == 0);
        }
    }
}
