/*
 * Shows a reusable date-picker AlertDialog built around a CalendarView and reports the confirmed
 * date through OnDateSelectListener. show builds the dialog once, shows it, then calls
 * bindCalendarView on its root. That call wires this object as the select listener, adds
 * month-change and arrow handlers, applies the stored week start and scrolls to the requested day.
 * The dialog, the two header TextViews and the CalendarView are shared fields, and each bind
 * replaces the views. Callers pass and receive 0-based months: the view is handed month + 1, and 1
 * is subtracted from the month it reports.
 */
package dialogs;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lorberio.libbase.adapter.AdapterViewHolder;
import com.haibin.calendarview.CalendarDate;
import com.haibin.calendarview.CalendarView;
import com.lanleno.utils.DialogUtils;
import com.lanleno.utils.SharedPrefUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import app.dialog.DialogHelper;

public class DatePickerDialogHelper implements CalendarView.OnCalendarSelectListener {
    /**
     * Created on the first show and reused afterwards.
     */
    public AlertDialog dialog;
    /**
     * Header views and calendar are reassigned by each bindCalendarView call.
     */
    public TextView monthText;
    public TextView yearText;
    public CalendarView calendarView;

    /**
     * No-op: a date out of range leaves the header unchanged.
     */
    @Override
    public void onCalendarOutOfRange(CalendarDate calendarDate) {

    }

    /**
     * The month label comes from the calendar's selected date and the year from the argument.
     * Nothing happens until bindCalendarView has set all three fields.
     */
    @Override
    public void onCalendarSelect(CalendarDate calendarDate, boolean isClick) {
        if (calendarView != null && monthText != null && yearText != null) {
            monthText.setText(formatMonthName(calendarView.getSelectedCalendar().getTimeInMillis()));
            yearText.setText(String.valueOf(calendarDate.getYear()));
        }
    }

    /**
     * Formats the full month name in the default locale and upper-cases it; for example, a March
     * time gives MARCH under an English locale.
     */
    public String formatMonthName(long time) {
        String dateString = new SimpleDateFormat("MMMM", Locale.getDefault())
                .format(new Date(time));

        return dateString.toUpperCase();
    }

    public final View bindCalendarView(View view, final int year, final int month, final int day) {
        monthText = view.findViewById(R.id.tv_month);
        yearText = view.findViewById(R.id.tv_year);
        calendarView = view.findViewById(R.id.calendarView);
        calendarView.setOnCalendarSelectListener(this);

        // Paging to another month selects its first day and refreshes the header with isClick
        // false.
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                CalendarDate currCal = newCalendarDate(year, month, 1);
                calendarView.setSelectedCalendar(currCal);
                onCalendarSelect(calendarView.getSelectedCalendar(), false);
            }
        });

        // Scrolling is posted to the view's message queue so it runs after the current pass. The
        // month here is already 1-based.
        calendarView.post(new Runnable() {
            @Override
            public void run() {
                calendarView.scrollToCalendar(year, month, day);
            }
        });

        int weekStartDefault = SharedPrefUtils.getWeekStartDefault();
        // Any stored value other than Monday or Saturday takes the Sunday branch.
        if (Calendar.MONDAY == weekStartDefault) {
            calendarView.setWeekStartWithMonday();
        } else if (Calendar.SATURDAY == weekStartDefault) {
            calendarView.setWeekStartWithSaturday();
        } else {
            calendarView.setWeekStartWithSunday();
        }

        // Both arrow buttons share this listener, which tells them apart by view id and pages the
        // calendar one month back or forward.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.iv_month_pre:
                        if (calendarView != null) {
                            calendarView.scrollToPre();
                        }
                        break;
                    case R.id.iv_month_next:
                        if (calendarView != null) {
                            calendarView.scrollToNext();
                        }
                        break;
                }
            }
        };
        view.findViewById(R.id.iv_month_pre).setOnClickListener(onClickListener);
        view.findViewById(R.id.iv_month_next).setOnClickListener(onClickListener);

        return view;
    }

    public void show(Activity activity, final OnDateSelectListener onDateSelectListener, int year, int month, int day) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {

            // Built only once, so its callback keeps the listener from the first show call;
            // listeners passed to later calls are not used.
            if (dialog == null) {
                dialog = DialogUtils.createDialogBuilder(activity)
                        .setLayoutId(R.layout.dialog_date_picker)
                        .setConfirmRes(R.string.common_confirm)
                        .setCancelRes(R.string.common_cancel)
                        .setCallback(new DialogHelper.Callback() {
                            @Override
                            public void onButtonClicked(AlertDialog dialog, AdapterViewHolder holder, int buttonId) {
                                // Only buttonId 0 is handled, as confirm; other ids report
                                // nothing.
                                if (buttonId == 0 && onDateSelectListener != null
                                        && calendarView != null) {
                                    CalendarDate calendarDate = calendarView.getSelectedCalendar();
                                    int year = calendarDate.getYear();
                                    // Converts back to the 0-based month callers use: a selected
                                    // month of 1 is reported as 0.
                                    int month = calendarDate.getMonth() - 1;
                                    int day = calendarDate.getDay();
                                    onDateSelectListener.onDateSelected(year, month, day);
                                }

                            }
                        })
                        .create();
            }
            if (dialog != null) {
                if (!dialog.isShowing()) {
                    dialog.show();
                }

                // Bound after show so the dialog's layout is installed; a missing root skips
                // binding.
                View rootView = dialog.findViewById(R.id.dialog_date_picker_root);
                if (rootView != null) {
                    // month + 1 turns the caller's 0-based month into the view's 1-based one, so 0
                    // becomes 1.
                    bindCalendarView(rootView, year, (month + 1), day);
                }
            }
        }
    }


    /**
     * Receives the confirmed date with a 0-based month.
     */
    public interface OnDateSelectListener {
        void onDateSelected(int year, int month, int day);
    }

    /**
     * Builds a calendar date from year, month and day via setYear, setMonth and setDay.
     */
    private CalendarDate newCalendarDate(int year, int month, int day) {
        CalendarDate calendarDate = new CalendarDate();
        calendarDate.setYear(year);
        calendarDate.setMonth(month);
        calendarDate.setDay(day);
        return calendarDate;
    }


}
