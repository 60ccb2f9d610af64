package report;

import app.binding.MonthlyReportBinding;

/**
 * Receives the monthly report binding once it is inflated, before its root is shown.
 */
public interface MonthlyBindingCallback {
    void onReady(MonthlyReportBinding binding);
}
