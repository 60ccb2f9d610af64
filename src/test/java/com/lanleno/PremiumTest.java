package com.lanleno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lanleno.activity.ProActivity;
import com.lanleno.activity.ProFoActivity;
import com.lanleno.activity.ProLoyal1UserActivity;
import com.lanleno.activity.ProNewUserActivity;
import com.lanleno.activity.ProSpecialBlackFridayActivity;
import com.lanleno.activity.SettingSubsActivity;
import com.lanleno.activity.SettingSubsFeedbackActivity;
import com.lanleno.activity.SettingSubsFinalActivity;
import com.lanleno.utils.SharedPrefUtils;
import com.lorberio.googlebilling.BillingManager2;

import app.billing.BillingHelper;
import moodtracker.selfcare.habittracker.mentalhealth.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    @Before
    public void setUp() throws Exception {
        FreshStart.reset();
    }

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls)
                .putExtra("from_page_super", "test").putExtra("from_page", "test").putExtra("from_fo", false);
    }

    @Test
    public void proPagesShowUnpaidStateWithBuyButton() {
        assertFalse(BillingHelper.hasAnyAccess());
        Class<?>[] pages = {ProActivity.class, ProFoActivity.class, ProNewUserActivity.class,
                ProLoyal1UserActivity.class, ProSpecialBlackFridayActivity.class};
        for (Class<?> page : pages) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) page, intent(page)).setup().get();
            View buy = activity.findViewById(R.id.pro_buy_yearly);
            assertNotNull(page.getSimpleName(), buy);
            assertEquals(page.getSimpleName(), View.VISIBLE, buy.getVisibility());
        }
    }

    @Test
    public void buyOnProPageStartsPurchaseAndStaysUnpaid() {
        ProActivity activity = Robolectric.buildActivity(ProActivity.class, intent(ProActivity.class)).setup().get();
        activity.findViewById(R.id.pro_buy_yearly).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BillingManager2.initialized);
        // No store under Robolectric: the purchase flow answers with its billing dialog.
        assertNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertFalse(BillingHelper.hasAnyAccess());
        assertFalse(SharedPrefUtils.isPremiumUser());
    }

    @Test
    public void premiumGateStaysLockedUnpaidAndOpensWhenPaid() {
        assertFalse(SharedPrefUtils.isPremiumUser());
        assertFalse(BillingHelper.hasAnyAccess());
        // The test alone marks a lifetime product bought in the local purchase record.
        SharedPrefUtils.putBoolean("purchase_buy__lifetime_standard_v1", true);
        assertTrue(BillingHelper.hasLifetimePurchase());
        assertTrue(BillingHelper.hasAnyAccess());
        assertTrue(SharedPrefUtils.isPremiumUser());
        SharedPrefUtils.putBoolean("purchase_buy__lifetime_standard_v1", false);
        assertFalse(SharedPrefUtils.isPremiumUser());
    }

    @Test
    public void subscriptionPagesOpen() {
        Class<?>[] pages = {SettingSubsActivity.class, SettingSubsFeedbackActivity.class, SettingSubsFinalActivity.class};
        for (Class<?> page : pages) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) page, intent(page)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(page.getSimpleName(), activity.isFinishing());
        }
    }
}
