/*
 * Reports each step of a sync sign-in flow as an analytics event through the shared
 * AnalyticsTracker instance, with one static method per step. Methods that take a failure code log
 * a general event first. When the code is not null, they also log a second event whose name ends
 * with that code, so both totals and per-code counts are available. trackPageShow likewise logs a
 * total event plus one status event.
 */
package app.analytics;

public final class SyncSigninTracker {
    static public final SyncSigninTracker instance = new SyncSigninTracker();

    // on sync sign in request fail: report this event
    public static final void trackSigninFail(Integer code) {
        // The general failure event is logged even when code is null, so its count covers every
        // failure. For example, code 7 logs this event and then "sync_signin_req_fail_7".
        AnalyticsTracker.getInstance().logEvent("sync_signin_req_fail");
        if(code!=null) {
            AnalyticsTracker.getInstance().logEvent("sync_signin_req_fail_" + code);
        }
    }

    public static final void trackRetryClick() {
        AnalyticsTracker.getInstance().logEvent("sync_signin_req_fail_retry_click");
    }

    public static final void trackRetryShow() {
        AnalyticsTracker.getInstance().logEvent("sync_signin_req_fail_retry_show");
    }

    public static final void trackNoDriveReqOk() {
        AnalyticsTracker.getInstance().logEvent("sync_signin_req_OK_noDrive_req_OK");
    }

    public static final void trackSigninOk() {
        AnalyticsTracker.getInstance().logEvent("sync_signin_req_OK");
    }

    public static final void trackSigninOkNoDrive() {
        AnalyticsTracker.getInstance().logEvent("sync_signin_req_OK_noDrive");
    }

    public static final void trackNoDriveReq() {
        AnalyticsTracker.getInstance().logEvent("sync_signin_req_OK_noDrive_req");
    }

    public static final void trackNoDriveReqFail(Integer code) {
        AnalyticsTracker.getInstance().logEvent("sync_signin_req_OK_noDrive_req_fail");
        if(code!=null) {
            // The per-code name here ends in "_f" followed by the code, so code 12 logs
            // "sync_signin_req_OK_noDrive_req_f12".
            AnalyticsTracker.getInstance().logEvent("sync_signin_req_OK_noDrive_req_f" + code);
        }
    }

    public static final void trackSigninOkWithDrive() {
        AnalyticsTracker.getInstance().logEvent("sync_signin_req_OK_withDrive");
    }

    public static final void trackMismatchClose() {
        AnalyticsTracker.getInstance().logEvent("sync_signin_mismatch_close");
    }

    public static final void trackMismatchDownload() {
        AnalyticsTracker.getInstance().logEvent("sync_signin_mismatch_download");
    }

    public static final void trackMismatchShow() {
        AnalyticsTracker.getInstance().logEvent("sync_signin_mismatch_show");
    }

    public static final void trackButtonClick() {
        AnalyticsTracker.getInstance().logEvent("sync_button_click");
    }

    public static final void trackPageShow(boolean isLoggedIn) {
        // Every call logs the total event and then exactly one of the two status events, so the
        // total equals signed plus signneed.
        AnalyticsTracker.getInstance().logEvent("sync_page_show_total");
        if(isLoggedIn) {
            AnalyticsTracker.getInstance().logEvent("sync_page_show_signed");
        } else {
            AnalyticsTracker.getInstance().logEvent("sync_page_show_signneed");
        }
    }

    public static final void trackSigninClick() {
        AnalyticsTracker.getInstance().logEvent("sync_signin_click");
    }

    public static final void trackNoNetwork() {
        AnalyticsTracker.getInstance().logEvent("sync_signin_nonetwork");
    }

    public static final void trackSigninReq() {
        AnalyticsTracker.getInstance().logEvent("sync_signin_req");
    }

    public static final void trackSigninStart() {
        AnalyticsTracker.getInstance().logEvent("sync_signin_start");
    }

    public static final void trackSigninTotal() {
        AnalyticsTracker.getInstance().logEvent("sync_signin_total");
    }

}
