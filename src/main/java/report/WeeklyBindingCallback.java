package report;

import app.binding.WeeklyReportBinding2;

/**
 * Receives the weekly report binding once it is inflated, before its root is shown.
 */
public interface WeeklyBindingCallback {
    void onReady(WeeklyReportBinding2 binding);
}
