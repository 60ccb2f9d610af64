/*
 * Robolectric tests that open the app's premium pages, subscription-cancel pages and home screen,
 * then check the views, dialogs, toasts and started intents they produce. They also check the
 * access flags that BillingHelper and SharedPrefUtils report. Before each test, FreshStart.reset()
 * runs and PromoDialogHelper.sShowOnCreate is set to false. Helpers build every page's launch
 * intent the same way and drain the main looper after clicks. The promotion test moves the
 * emulated clock and the stored dates together through daysPass, so the home screen's choice of
 * page depends only on elapsed days.
 */
package com.lanleno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanleno.activity.MainActivity;
import com.lanleno.activity.ProActivity;
import com.lanleno.activity.ProFoActivity;
import com.lanleno.activity.ProLoyal1UserActivity;
import com.lanleno.activity.ProNewUserActivity;
import com.lanleno.activity.ProSpecialBaseActivity;
import com.lanleno.activity.ProSpecialBlackFridayActivity;
import com.lanleno.activity.SettingSubsActivity;
import com.lanleno.activity.SettingSubsFeedbackActivity;
import com.lanleno.activity.SettingSubsFinalActivity;
import com.lanleno.utils.PromoDialogHelper;
import com.lanleno.utils.SharedPrefUtils;
import com.android.billingclient.api.BillingResult;
import com.youth.banner.Banner;
import com.lorberio.googlebilling.BillingManager2;

import app.adapter.ProFeatureBannerAdapter;
import app.adapter.ProFeatureFoBannerAdapter;
import app.billing.BillingHelper;
import moodtracker.selfcare.habittracker.mentalhealth.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    @Before
    public void setUp() throws Exception {
        FreshStart.reset();
        // Set after the reset, so whatever value the reset leaves there is overridden for every
        // test.
        PromoDialogHelper.sShowOnCreate = false;
    }

    /**
     * Runs every task already queued on the main looper without moving the clock, so work posted
     * by a click or by activity setup has run before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Throws a ClassCastException if the view is not a TextView, and a NullPointerException if the
     * id is absent under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Every page gets the same three extras, with from_fo false, so each test starts a page with
     * identical input.
     */
    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls)
                .putExtra("from_page_super", "test").putExtra("from_page", "test").putExtra("from_fo", false);
    }

    @Test
    public void proPagesShowUnpaidStateWithBuyButton() {
        // Checking this before any page opens ties the visibility assertions below to the unpaid
        // state.
        assertFalse(BillingHelper.hasAnyAccess());
        Class<?>[] pages = {ProActivity.class, ProFoActivity.class, ProNewUserActivity.class,
                ProLoyal1UserActivity.class, ProSpecialBlackFridayActivity.class};
        for (Class<?> page : pages) {
            // The unchecked cast lets one loop build each page class; each entry must be an
            // Activity subclass or the build fails.
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) page, intent(page)).setup().get();
            View buy = activity.findViewById(R.id.pro_buy_yearly);
            // The page's simple name labels each assertion, so a failure names the page that
            // broke.
            assertNotNull(page.getSimpleName(), buy);
            assertEquals(page.getSimpleName(), View.VISIBLE, buy.getVisibility());
        }
    }

    @Test
    public void buyOnProPageStartsPurchaseAndStaysUnpaid() {
        ProActivity activity = Robolectric.buildActivity(ProActivity.class, intent(ProActivity.class)).setup().get();
        activity.findViewById(R.id.pro_buy_yearly).performClick();
        // Idling after the click lets the purchase work posted by the click run before its results
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BillingManager2.initialized);
        // No store under Robolectric: the purchase flow answers with its billing dialog.
        assertNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // Neither access check changes when the purchase flow does not complete.
        assertFalse(BillingHelper.hasAnyAccess());
        assertFalse(SharedPrefUtils.isPremiumUser());
    }

    @Test
    public void premiumGateStaysLockedUnpaidAndOpensWhenPaid() {
        assertFalse(SharedPrefUtils.isPremiumUser());
        assertFalse(BillingHelper.hasAnyAccess());
        // The test alone marks a lifetime product bought in the local purchase record.
        SharedPrefUtils.putBoolean("purchase_buy__lifetime_standard_v1", true);
        // One boolean in SharedPrefUtils switches all three access queries on.
        assertTrue(BillingHelper.hasLifetimePurchase());
        assertTrue(BillingHelper.hasAnyAccess());
        assertTrue(SharedPrefUtils.isPremiumUser());
        // Clearing the same key turns isPremiumUser off again, so the premium flag follows the
        // stored record rather than staying true.
        SharedPrefUtils.putBoolean("purchase_buy__lifetime_standard_v1", false);
        assertFalse(SharedPrefUtils.isPremiumUser());
    }

    @Test
    public void subscriptionStatusThroughSurveyToFinalPage() {
        SettingSubsActivity status = Robolectric.buildActivity(SettingSubsActivity.class, intent(SettingSubsActivity.class)).setup().get();
        idle();
        // Compose text is read through ComposeScreen rather than findViewById.
        List<String> shown = ComposeScreen.texts(status);
        assertTrue(shown.contains(status.getString(R.string.subs_status_inactive)));
        assertTrue(shown.contains(status.getString(R.string.pro_feature_stats)));
        // Buttons are matched by their upper-cased label; Locale.ROOT keeps the casing independent
        // of the device locale.
        ComposeScreen.tap(status, status.getString(R.string.subscription_cancel).toUpperCase(java.util.Locale.ROOT));
        // getNextStartedActivity removes the intent it returns, so each later call sees only newer
        // starts. The survey is built from this intent so that its extras carry over.
        Intent toSurvey = shadowOf(status).getNextStartedActivity();
        assertEquals(SettingSubsFeedbackActivity.class.getName(), toSurvey.getComponent().getClassName());

        SettingSubsFeedbackActivity survey = Robolectric.buildActivity(SettingSubsFeedbackActivity.class, toSurvey).setup().get();
        idle();
        String next = survey.getString(R.string.common_continue).toUpperCase(java.util.Locale.ROOT);
        // Without a reason ticked the page stays and asks for one.
        ComposeScreen.tap(survey, next);
        // Null means the tap started no activity.
        assertNull(shadowOf(survey).getNextStartedActivity());
        assertFalse(survey.isFinishing());
        assertTrue(ComposeScreen.texts(survey).contains(survey.getString(R.string.subscription_feedback_tip)));
        ComposeScreen.tap(survey, survey.getString(R.string.subscription_reason_price_too_high));
        ComposeScreen.tap(survey, next);
        Intent toFinal = shadowOf(survey).getNextStartedActivity();
        assertEquals(SettingSubsFinalActivity.class.getName(), toFinal.getComponent().getClassName());
        // Moving on to the final page also finishes the survey.
        assertTrue(survey.isFinishing());

        SettingSubsFinalActivity last = Robolectric.buildActivity(SettingSubsFinalActivity.class, toFinal).setup().get();
        idle();
        ComposeScreen.tap(last, last.getString(R.string.subscription_cancel).toUpperCase(java.util.Locale.ROOT));
        Intent store = shadowOf(last).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The last cancel tap opens an ACTION_VIEW intent whose data contains the store's
        // subscriptions path, and it closes the page.
        assertTrue(store.getDataString().contains("account/subscriptions"));
        assertTrue(last.isFinishing());
        assertFalse(BillingHelper.hasAnyAccess());
    }

    @Test
    public void proPagesShowFeatureCarousel() {
        ProActivity pro = Robolectric.buildActivity(ProActivity.class, intent(ProActivity.class)).setup().get();
        idle();
        Banner<?, ?> banner = pro.findViewById(R.id.pro_banner);
        assertTrue(banner.getAdapter() instanceof ProFeatureBannerAdapter);
        // Five features on ProActivity against two on ProFoActivity; getRealCount counts the
        // adapter's items rather than any looping pages the banner adds.
        assertEquals(5, banner.getRealCount());
        // text searches the whole banner, so it reads the first feature_name view that is laid
        // out.
        assertEquals(pro.getString(R.string.pro_feature_all), text(banner, R.id.feature_name));
        assertEquals(pro.getString(R.string.common_upgrade_premium), text(pro.getWindow().getDecorView(), R.id.pro_state));

        ProFoActivity fo = Robolectric.buildActivity(ProFoActivity.class, intent(ProFoActivity.class)).setup().get();
        idle();
        Banner<?, ?> foBanner = fo.findViewById(R.id.pro_banner);
        assertTrue(foBanner.getAdapter() instanceof ProFeatureFoBannerAdapter);
        assertEquals(2, foBanner.getRealCount());
        assertEquals(fo.getString(R.string.pro_feature_stats), text(foBanner, R.id.tv_feature1));
        // ProFoActivity also lists three comments below its carousel.
        assertEquals(3, ((RecyclerView) fo.findViewById(R.id.pro_comment_rv)).getAdapter().getItemCount());
    }

    @Test
    public void restoreUnpaidTellsNothingFound() throws Exception {
        ProActivity activity = Robolectric.buildActivity(ProActivity.class, intent(ProActivity.class)).setup().get();
        activity.findViewById(R.id.pro_restore).performClick();
        // The refresh runs on the billing thread; without Play services it ends there.
        BillingManager2.getInstance().queryExecutor.submit(() -> { }).get();
        idle();
        // Without a store, the toast joins the no-restore message and the store-unavailable
        // message with a newline.
        assertEquals(activity.getString(R.string.billing_base_no_restore) + "\n" + activity.getString(R.string.billing_base_playstore_unavailable),
                ShadowToast.getTextOfLatestToast());
        assertFalse(BillingHelper.hasAnyAccess());
        // The store's answer to a forced query with no purchases: both queries report OK.
        BillingManager2 billing = BillingManager2.getInstance();
        // Calling the config callbacks directly replays the store's answer without a billing
        // connection.
        BillingResult ok = billing.okResult();
        billing.config.onPurchaseAcknowledged(ok, true);
        billing.config.onPurchaseResult(ok, true);
        idle();
        // With both results OK, the toast carries only the no-restore line.
        assertEquals(activity.getString(R.string.billing_base_no_restore), ShadowToast.getTextOfLatestToast());
        assertFalse(SharedPrefUtils.isPremiumUser());
    }

    @Test
    public void promotionsOpenFromHomeAndLoyalCountdownRuns() throws Exception {
        // The first-open premium page is the mark the loyal offer counts from.
        Robolectric.buildActivity(ProFoActivity.class, intent(ProFoActivity.class)).setup().pause().stop().destroy();
        // One full lifecycle of ProFoActivity raises the stored premium-page count from 0 to 1.
        assertEquals(1, SharedPrefUtils.getVipPageCount());

        // A fresh install shows no promotion on the home screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String first = next(main);
        // The started intent may be null or a non-premium page; either passes.
        assertTrue(first == null || !first.startsWith("com.lanleno.activity.Pro"));

        // Two days later: the timeline page, once.
        daysPass(2);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(ProActivity.class.getName(), next(main));

        // Sixteen days in: the loyal-user offer for one day.
        daysPass(14);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(ProLoyal1UserActivity.class.getName(), next(main));
        assertTrue(ProSpecialBaseActivity.hasLoyal1Record());

        // One second after the offer's mark, the countdown of 24 hours reads 23 : 59 : 5x; the
        // prefix allows any last digit.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        ProLoyal1UserActivity offer = Robolectric.buildActivity(ProLoyal1UserActivity.class, intent(ProLoyal1UserActivity.class)).setup().get();
        assertTrue(text(offer.getWindow().getDecorView(), R.id.vip_time).startsWith("23 : 59 : 5"));
        // One emulated hour later, the same prefix check expects 22 : 59 : 5x. The real sleep and
        // the 200 ms of looper time give the countdown's own timer room to update the text.
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(text(offer.getWindow().getDecorView(), R.id.vip_time).startsWith("22 : 59 : 5"));
        assertFalse(BillingHelper.hasAnyAccess());
    }

    /**
     * Days pass: the device's clock moves on, and the dates the app stored by the wall clock (which
     * Robolectric does not move for the app's own classes) move back by as much.
     */
    private static void daysPass(int days) {
        // For example, days = 2 gives ms = 172,800,000. The clock moves forward by this amount and
        // the stored first-time moves back by the same amount.
        long ms = Duration.ofDays(days).toMillis();
        ShadowSystemClock.advanceBy(Duration.ofDays(days));
        SharedPrefUtils.setFirstTime(SharedPrefUtils.getFirstTime() - ms);
        long shown = SharedPrefUtils.getDialogTime("shc");
        // A stored time of zero or below is left unchanged, so an unset value never becomes
        // negative.
        if (shown > 0) {
            SharedPrefUtils.setDialogTime("shc", shown - ms);
        }
    }

    private static String next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started or when the intent names no component.
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void leavingHomeAsksForARatingOnceAndTheDismissalCloses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertNull("fewer than two records: no rating asked on home", ShadowDialog.getLatestDialog());
        // Back from home shows the rating dialog instead of finishing the activity.
        main.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertFalse(main.isFinishing());
        // Dismissing the dialog is what finishes the home screen, and the first rating prompt is
        // then recorded as shown.
        rate.dismiss();
        idle();
        assertTrue(main.isFinishing());
        assertTrue(SharedPrefUtils.isDialogShown("rateFirst"));
    }
}
