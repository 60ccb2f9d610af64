/*
 * Robolectric tests that drive the settings, lock, reminder and widget screens and check what they
 * leave behind: saved preferences, queued activity starts, alarms, notifications, skin colours and
 * the Locale defaults. Compose screens are read through semantics nodes gathered by ComposeScreen:
 * tapIn, choose and toggle find a node by its text or toggle state and invoke its click action.
 * View screens are driven through findViewById and performClick, and the passcode keyboard through
 * key and press. Started intents pile up in the application shadow's queue, and nextStarted pops
 * them oldest first, so setUp empties the queue and each test reads its starts in order.
 * Process-wide state such as the skin, the default Locale and the AlarmScheduler singleton is put
 * back or repointed inside the tests that change it.
 */
package com.lanleno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.core.view.WindowCompat;

import com.lanleno.activity.BaseSettingsActivity;
import com.lanleno.activity.NotiReceiverActivity;
import com.lanleno.activity.SettingMainActivity;
import com.lanleno.activity.SettingReminderHelpActivity;
import com.lanleno.activity.SettingReminderInfoActivity;
import com.lanleno.activity.SettingRemindersActivity;
import com.lanleno.lock.PrivateSetPwdActivity;
import com.lanleno.lock.PrivateSetQuetionAvtivity;
import com.lanleno.lock.SetPatternFragment;
import com.lanleno.lock.setting.LockSettingActivity;
import com.lanleno.lock.view.KeyboardView;
import com.lanleno.notification.AlarmScheduler;
import com.lanleno.lock.UnlockPatternActivity;
import com.lanleno.lock.UnlockPwdActivity;
import com.lanleno.notification.AlarmReceiver;
import com.lanleno.utils.SharedPrefUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function0;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Settings jobs: app lock, reminders and their notifications, widgets. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() throws Exception {
        FreshStart.reset();
        // Anything queued while resetting would otherwise be the first intent a test's nextStarted
        // returns, and its class-name checks would fail.
        drainStarted();
    }

    /**
     * Pops the shadow application's started-activity queue until it returns null, so later reads
     * see only starts made after this call.
     */
    private static void drainStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // Drop what the start opened.
        }
    }

    /**
     * Pops the oldest queued start, or returns null when none is left; each call uses one up, so a
     * test expecting two starts has to read them in order.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Returns a fresh list each time, in the order ComposeScreen.collect adds the nodes; tapIn and
     * toggle act on the first match in that order.
     */
    private static List<SemanticsNode> nodes(View root) {
        List<SemanticsNode> out = new ArrayList<>();
        ComposeScreen.collect(root, out);
        return out;
    }

    /** Clicks the Compose node under root showing the text, or its nearest clickable parent. */
    @SuppressWarnings("unchecked")
    private static void tapIn(View root, String label) {
        // Nodes are tested in collection order, and the first whose text equals the label and has
        // a clickable node on its parent chain wins; a matching node with no OnClick anywhere
        // above it is passed over.
        for (SemanticsNode node : nodes(root)) {
            if (label.equals(ComposeScreen.text(node))) {
                // Walks up from the text node itself, so a Text inside a clickable Row triggers
                // the row's action, e.g. text node, then row, then list.
                for (SemanticsNode n = node; n != null; n = n.getParent()) {
                    AccessibilityAction<Function0<Boolean>> click = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getOnClick());
                    if (click != null) {
                        click.getAction().invoke();
                        // The click only queues Compose work; idling here lets it run before the
                        // caller asserts on the result.
                        ComposeScreen.idle();
                        return;
                    }
                }
            }
        }
        // Reached both when no node shows the label and when no matching node has a clickable
        // ancestor.
        throw new AssertionError("nothing shows " + label);
    }

    /** Opens a settings row's choice dialog, picks the choice and saves. */
    private static void choose(Activity activity, String row, String choice) {
        // Tapping the row is expected to show a dialog; the loop below picks the one owned by this
        // activity.
        ComposeScreen.tap(activity, row);
        android.app.Dialog shown = null;
        // The shown-dialog list can hold dialogs from other activities built earlier in the same
        // test, so each dialog's context is unwrapped to see whose it is.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            android.content.Context c = d.getContext();
            // Stops at this activity or at the first context that is not a ContextWrapper; a
            // dialog context usually wraps the activity in a theme wrapper.
            while (c instanceof android.content.ContextWrapper && c != activity) {
                c = ((android.content.ContextWrapper) c).getBaseContext();
            }
            // Later matches overwrite earlier ones, so the last showing dialog of this activity is
            // taken.
            if (c == activity && d.isShowing()) {
                shown = d;
            }
        }
        assertNotNull("no dialog of this screen among " + ShadowDialog.getShownDialogs(), shown);
        // Dialog content lives in its own window, outside the activity's decor view, so the search
        // root is the dialog's decor view.
        View dialog = shown.getWindow().getDecorView();
        tapIn(dialog, choice);
        // The choice alone is not enough; the save button is what stores it.
        tapIn(dialog, activity.getString(R.string.common_save));
        // The screen binds again through a state write outside composition: Compose applies such
        // writes when told (its global snapshot manager may belong to an earlier test's looper).
        androidx.compose.runtime.snapshots.Snapshot.Companion.sendApplyNotifications();
        // Advancing the main looper clock by 100 ms also runs messages posted with short delays,
        // not just those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Flips the first switch the screen shows. */
    @SuppressWarnings("unchecked")
    private static void toggle(Activity activity) {
        // The first node that carries a toggleable state counts as the switch, whatever row it
        // sits in.
        for (SemanticsNode node : nodes(activity.getWindow().getDecorView())) {
            if (SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getToggleableState()) != null) {
                AccessibilityAction<Function0<Boolean>> click = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
                // The action is taken from the toggleable node itself, not from a parent.
                click.getAction().invoke();
                ComposeScreen.idle();
                return;
            }
        }
        throw new AssertionError("no switch");
    }

    @Test
    public void wrongPasscodeIsRefusedAndTheRightOneUnlocks() {
        // The stored passcode and the enabled flag are both set so the unlock page has something
        // to compare against.
        SharedPrefUtils.setPpw("1234");
        SharedPrefUtils.setLockEnabled(true);
        UnlockPwdActivity activity = Robolectric.buildActivity(UnlockPwdActivity.class).setup().get();
        // Four wrong digits, "1111", make a complete entry, and the page is expected to judge it
        // once the fourth arrives.
        for (String digit : new String[]{"1", "1", "1", "1"}) {
            activity.onInput(digit);
        }
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.unlock_password_error), activity.tipText.getText().toString());
        // A new four-digit entry after the error is expected to be compared on its own, so "1234"
        // unlocks.
        for (String digit : new String[]{"1", "2", "3", "4"}) {
            activity.onInput(digit);
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPatternIsRefused() {
        // A pattern is a list of cell indices; the wrong try below shares only the first cell, 0,
        // with it.
        SharedPrefUtils.setPrivatePattern(Arrays.asList(0, 1, 2, 5));
        SharedPrefUtils.setLockEnabled(true);
        UnlockPatternActivity activity = Robolectric.buildActivity(UnlockPatternActivity.class).setup().get();
        activity.onPatternComplete(Arrays.asList(0, 3, 6, 7));
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.unlock_pattern_error), activity.tipText.getText().toString());
        activity.onPatternComplete(Arrays.asList(0, 1, 2, 5));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reminderIsScheduledAndItsNotificationOpensThePage() {
        Context app = RuntimeEnvironment.getApplication();
        // The scheduler is a process-wide singleton: point it at this test's application.
        com.lanleno.notification.AlarmScheduler.getInstance().context = app;
        // 20 × 3,600,000 ms = 72,000,000 ms from midnight, i.e. 20:00.
        BaseSettingsActivity.setReminderTimeOfDay("mood_track", 20 * 3600000L);
        BaseSettingsActivity.setReminderEnabled("mood_track", true);
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        // Enabling the reminder is expected to set an alarm at once, without any screen involved.
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());

        Intent fired = new Intent(app, AlarmReceiver.class);
        fired.putExtra("id", 102);
        // The receiver is called directly with the extra an alarm would carry, so no alarm time
        // has to pass.
        new AlarmReceiver().onReceive(app, fired);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The notification is looked up by the same number passed as the "id" extra.
        Notification notification = shadowOf(notifications).getNotification(102);
        assertNotNull(notification);
        // The content intent's saved intent shows where tapping the notification leads.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotiReceiverActivity.class.getName(), tap.getComponent().getClassName());
        fired.putExtra("id", 104);
        new AlarmReceiver().onReceive(app, fired);
        assertEquals("moodtrackerpage://splash", shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("noti_url"));
    }

    @Test
    public void aSetLockAsksToUnlockOnStart() {
        SharedPrefUtils.setPpw("1234");
        SharedPrefUtils.setLockEnabled(true);
        // With a passcode and the lock on, opening the main settings page is expected to start the
        // unlock page first.
        Robolectric.buildActivity(com.lanleno.activity.SettingMainActivity.class).setup();
        // Reading the raw queue is enough here because setUp already emptied it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UnlockPwdActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void settingsAndWidgetScreensOpen() {
        // Eight screens, each built and resumed on its own.
        Class<?>[] screens = {com.lanleno.activity.SettingMainActivity.class, com.lanleno.activity.SettingRemindersActivity.class,
                com.lanleno.activity.WidgetActivity.class, com.lanleno.activity.WidgetSettingDrinkActivity.class,
                com.lanleno.activity.WidgetSettingDrink2Activity.class, com.lanleno.activity.WidgetSettingHabitActivity.class,
                com.lanleno.activity.WidgetSettingQuoteActivity.class, com.lanleno.lock.setting.LockSettingActivity.class};
        for (Class<?> screen : screens) {
            @SuppressWarnings("unchecked")
            android.app.Activity activity = Robolectric.buildActivity((Class<android.app.Activity>) screen).setup().get();
            // Runs work the screens posted while starting, so a page that finishes itself from
            // posted work is caught too.
            shadowOf(Looper.getMainLooper()).idle();
            // The screen's class name is the failure message, which names the page that closed.
            assertFalse(screen.getName(), activity.isFinishing());
        }
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void languageChoiceIsKeptAndApplied() {
        // Choosing a language changes the process-wide default locale, asserted below, so the old
        // value is kept for the finally block.
        Locale before = Locale.getDefault();
        try {
            SettingMainActivity settings = Robolectric.buildActivity(SettingMainActivity.class).setup().get();
            ComposeScreen.idle();
            // The dialog lists "Deutsch" as a choice label, and the preference is expected to
            // store "de".
            choose(settings, settings.getString(R.string.settings_language), "Deutsch");
            assertEquals("de", SharedPrefUtils.getLanguageSelect());
            assertEquals("de", Locale.getDefault().getLanguage());
        } finally {
            // Both Locale and LocaleList defaults are restored; leaving either one German would
            // change the strings later tests look up.
            Locale.setDefault(before);
            android.os.LocaleList.setDefault(new android.os.LocaleList(before));
        }
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void weekStartAndTimeFormatReachTheirPreferences() {
        SettingMainActivity settings = Robolectric.buildActivity(SettingMainActivity.class).setup().get();
        ComposeScreen.idle();
        // The label is built from the test's current locale, the same way a settings dialog would
        // show the day name.
        String monday = DateUtils.getDayOfWeekString(Calendar.MONDAY, DateUtils.LENGTH_LONG);
        choose(settings, settings.getString(R.string.settings_week_start), monday);
        // Calendar.MONDAY is 2, so the stored week start must be that constant.
        assertEquals(Calendar.MONDAY, SharedPrefUtils.getWeekStartDefault());
        // A freshly built page has to show the saved day, which proves the page reads the
        // preference back.
        SettingMainActivity again = Robolectric.buildActivity(SettingMainActivity.class).setup().get();
        ComposeScreen.idle();
        assertTrue(ComposeScreen.texts(again).contains(monday));
        // The first page is used again; the choice dialog is matched to it by owner, not to the
        // newer page.
        choose(settings, settings.getString(R.string.settings_time_format), settings.getString(R.string.settings_time_format_24));
        assertTrue(SharedPrefUtils.isTimeFormat24h());
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void feedbackAndRateOpenTheirPages() {
        SettingMainActivity settings = Robolectric.buildActivity(SettingMainActivity.class).setup().get();
        ComposeScreen.idle();
        ComposeScreen.tap(settings, settings.getString(R.string.settings_feedback));
        // Feedback is expected to start a mail composer: SENDTO with a mailto URI.
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        ComposeScreen.tap(settings, settings.getString(R.string.common_rate));
        // Rate is expected to start a VIEW intent limited to one store package, with data ending
        // in this app's package name.
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.android.vending", store.getPackage());
        assertTrue(store.getDataString().endsWith(settings.getPackageName()));
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void choosingASkinAppliesItToComposeAndViewPages() {
        SettingMainActivity settings = Robolectric.buildActivity(SettingMainActivity.class).setup().get();
        ComposeScreen.idle();
        // The test starts from the light skin left by setUp or by earlier tests' finally blocks.
        assertTrue(settings.isLightSkin());
        try {
            choose(settings, settings.getString(R.string.settings_theme), "dark");
            assertEquals("dark", SharedPrefUtils.getSkinId());
            // A new page reads the stored skin; the open settings page alone would not prove that
            // the choice persists.
            SettingMainActivity next = Robolectric.buildActivity(SettingMainActivity.class).setup().get();
            assertFalse(next.isLightSkin());
            // On a dark skin the status bar is expected to use light icons, so its
            // light-appearance flag is off.
            assertFalse(WindowCompat.getInsetsController(next.getWindow(), next.getWindow().getDecorView()).isAppearanceLightStatusBars());
            // A View page too: its layout's skin attributes take the dark skin's background and text.
            LockSettingActivity lock = Robolectric.buildActivity(LockSettingActivity.class).setup().get();
            // The container's background is compared with the dark skin's fixed colour, read
            // straight from its ColorDrawable.
            assertEquals(0xFF35343D, ((ColorDrawable) lock.findViewById(R.id.lock_setting_container).getBackground()).getColor());
            assertEquals(Color.WHITE, ((TextView) lock.findViewById(R.id.lock_setting_enable)).getCurrentTextColor());
        } finally {
            // The skin is held in memory: later tests start with the light one.
            com.lorberio.resimpl.ResourceManager.getResSkin().selectSkin("light");
        }
    }

    /** The page as the screen shows it. */
    private static android.graphics.Bitmap shot(Activity activity) {
        // The decor view has to be laid out already; a zero width or height makes createBitmap
        // throw.
        View decor = activity.getWindow().getDecorView();
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        // Draws the whole window content, Compose and View parts alike, into the bitmap.
        decor.draw(new android.graphics.Canvas(shot));
        return shot;
    }

    /** The lightest pixel the page draws where the Compose node showing the text is. */
    private static float lightestUnder(Activity activity, String text) {
        // The shot is taken before the nodes are read; both come from the same laid-out state.
        android.graphics.Bitmap shot = shot(activity);
        List<SemanticsNode> nodes = new ArrayList<>();
        ComposeScreen.collect(activity.getWindow().getDecorView(), nodes);
        // findFirst().get() throws NoSuchElementException when no node shows the text, failing the
        // test.
        androidx.compose.ui.geometry.Rect r = nodes.stream().filter(n -> text.equals(ComposeScreen.text(n))).findFirst().get().getBoundsInWindow();
        // Luminance ranges from 0 to 1, so starting at 0 means a blank area returns 0.
        float lightest = 0;
        // Left and top are cut to ints while the bounds stay floats, e.g. left 10.6 and right 20.2
        // scan x from 10 to 20.
        for (int x = (int) r.getLeft(); x < r.getRight(); x++) {
            for (int y = (int) r.getTop(); y < r.getBottom(); y++) {
                lightest = Math.max(lightest, Color.luminance(shot.getPixel(x, y)));
            }
        }
        return lightest;
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void darkSkinReachesTheMoodPacksWidgetListAndMoodCreatePages() {
        // Only the in-memory skin is switched, with no preference written, so the pages below
        // build with dark resources.
        com.lorberio.resimpl.ResourceManager.getResSkin().selectSkin("dark");
        try {
            Activity packs = Robolectric.buildActivity(com.lanleno.activity.MoodMangeActivity.class).setup().get();
            ComposeScreen.idle();
            android.graphics.Bitmap page = shot(packs);
            // Samples one pixel at the bottom centre, 4 px above the edge; luminance under 0.1
            // means a dark background reaches the page's foot.
            assertTrue(Color.luminance(page.getPixel(page.getWidth() / 2, page.getHeight() - 4)) < 0.1f);
            Activity widgets = Robolectric.buildActivity(com.lanleno.activity.WidgetActivity.class).setup().get();
            ComposeScreen.idle();
            // Some pixel under the title must be brighter than 0.5, i.e. light text on the dark
            // page.
            assertTrue(lightestUnder(widgets, widgets.getString(R.string.settings_widgets)) > 0.5f);
            assertTrue(lightestUnder(widgets, widgets.getString(R.string.widget_drink)) > 0.5f);
            Activity create = Robolectric.buildActivity(com.lanleno.activity.MoodCreateActivity.class).setup().get();
            // The first child of each list on the mood-create page has to take white text from the
            // dark skin.
            assertEquals(Color.WHITE, ((TextView) ((ViewGroup) create.findViewById(R.id.mood_create_moods)).getChildAt(0)).getCurrentTextColor());
            assertEquals(Color.WHITE, ((TextView) ((ViewGroup) create.findViewById(R.id.mood_create_acts)).getChildAt(0)).getCurrentTextColor());
        } finally {
            com.lorberio.resimpl.ResourceManager.getResSkin().selectSkin("light");
        }
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void aPremiumSkinWithoutPremiumOpensTheProPage() {
        SettingMainActivity settings = Robolectric.buildActivity(SettingMainActivity.class).setup().get();
        ComposeScreen.idle();
        // Picking this skin without premium is expected to start the Pro page instead of
        // switching.
        choose(settings, settings.getString(R.string.settings_theme), "blue");
        assertEquals(com.lanleno.activity.ProActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Both the in-memory skin and the page have to stay light after the refusal.
        assertEquals("light", com.lorberio.resimpl.ResourceManager.getResSkin().getCurSkinEntry().getSkinId());
        assertTrue(settings.isLightSkin());
    }

    private static Activity reminderPage(String key) {
        Context app = RuntimeEnvironment.getApplication();
        // The reminder's key travels as the "reminder_key" extra, the same one the reminder list
        // puts on its start (checked in a later test).
        Activity info = Robolectric.buildActivity(SettingReminderInfoActivity.class,
                new Intent(app, SettingReminderInfoActivity.class).putExtra("reminder_key", key)).setup().get();
        ComposeScreen.idle();
        return info;
    }

    @Test
    public void onlyTheDailyRemindersOfferATime() {
        for (String report : new String[]{"weekly_report", "monthly_report"}) {
            Activity info = reminderPage(report);
            // Report reminders must not show a time row; the reminder key is the failure message.
            assertFalse(report, ComposeScreen.texts(info).contains(info.getString(R.string.common_time)));
        }
        Activity morning = reminderPage("morning");
        assertTrue(ComposeScreen.texts(morning).contains(morning.getString(R.string.common_time)));
    }

    @Test
    public void reminderPageIsNamedAndShowsTheAppsTimeFormat() {
        SharedPrefUtils.setTimeFormat(1);
        // 19 × 3,600,000 + 5 × 60,000 = 68,700,000 ms, which the page is expected to show as
        // "19:05".
        BaseSettingsActivity.setReminderTimeOfDay("mood_track", 19 * 3600000L + 5 * 60000L);
        Activity info = reminderPage("mood_track");
        List<String> texts = ComposeScreen.texts(info);
        assertTrue(texts.toString(), texts.contains("19:05"));
        // The page is titled with the reminder's own name, not with the generic reminders title.
        assertFalse(texts.contains(info.getString(R.string.settings_reminders)));
        assertTrue(texts.contains(info.getString(R.string.reminder_moodtrack_title)));
    }

    @Test
    public void reminderListOpensDetailsWhereItsSwitchTurnsItOff() {
        Activity list = Robolectric.buildActivity(SettingRemindersActivity.class).setup().get();
        ComposeScreen.idle();
        ComposeScreen.tap(list, list.getString(R.string.reminder_moodtrack_title));
        Intent open = nextStarted();
        assertEquals(SettingReminderInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("mood_track", open.getStringExtra("reminder_key"));
        // The info page is built from the very intent the list started, extras included.
        Activity info = Robolectric.buildActivity(SettingReminderInfoActivity.class, open).setup().get();
        ComposeScreen.idle();
        toggle(info);
        // The default argument is true, so reading false shows the switch stored "off" rather than
        // the default being used.
        assertFalse(BaseSettingsActivity.isReminderEnabled("mood_track", true));
    }

    @Test
    public void reminderHelpPageOpensFromTheList() {
        Activity list = Robolectric.buildActivity(SettingRemindersActivity.class).setup().get();
        ComposeScreen.idle();
        ComposeScreen.tap(list, list.getString(R.string.settings_reminder_help));
        Intent open = nextStarted();
        assertEquals(SettingReminderHelpActivity.class.getName(), open.getComponent().getClassName());
        Activity help = Robolectric.buildActivity(SettingReminderHelpActivity.class, open).setup().get();
        ComposeScreen.idle();
        assertTrue(ComposeScreen.texts(help).contains(help.getString(R.string.notification_help_title)));
    }

    @Test
    public void remindersAreScheduledAgainAtStart() {
        Context app = RuntimeEnvironment.getApplication();
        // A new process: the scheduler starts as MainApplication.onCreate starts it.
        AlarmScheduler.instance = null;
        AlarmScheduler.getInstance().init(app);
        ComposeScreen.idle();
        // No reminder is set in this test, so any alarm must come from init's own scheduling.
        assertNotNull(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
    }

    @Test
    public void securityQuestionIsSetAndAnswersAForgottenLock() {
        Context app = RuntimeEnvironment.getApplication();
        // With "set_password", confirming saves the typed answer and closes the page.
        Activity set = Robolectric.buildActivity(PrivateSetQuetionAvtivity.class,
                new Intent(app, PrivateSetQuetionAvtivity.class).putExtra("set_password", true)).setup().get();
        ((EditText) set.findViewById(R.id.private_question_answer)).setText("Rex");
        set.findViewById(R.id.private_question_confirm).performClick();
        assertTrue(set.isFinishing());
        assertEquals("Rex", SharedPrefUtils.getPrivateAnswer());

        // With "need_password", the page checks the typed answer against the saved one instead of
        // saving it.
        Activity ask = Robolectric.buildActivity(PrivateSetQuetionAvtivity.class,
                new Intent(app, PrivateSetQuetionAvtivity.class).putExtra("need_password", true)).setup().get();
        // Drops any start made while the page was built, so the start read at the end is the one
        // the right answer causes.
        drainStarted();
        ((EditText) ask.findViewById(R.id.private_question_answer)).setText("Tom");
        ask.findViewById(R.id.private_question_confirm).performClick();
        // A wrong answer keeps the page open.
        assertFalse(ask.isFinishing());
        ((EditText) ask.findViewById(R.id.private_question_answer)).setText("rex");
        ask.findViewById(R.id.private_question_confirm).performClick();
        assertTrue(ask.isFinishing());
        assertEquals(LockSettingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theRightAnswerToForgotClosesTheUnlockPage() {
        SharedPrefUtils.setPpw("1234");
        SharedPrefUtils.setPrivateAnswer("Rex");
        SharedPrefUtils.setLockEnabled(true);
        UnlockPwdActivity unlock = Robolectric.buildActivity(UnlockPwdActivity.class).setup().get();
        unlock.findViewById(R.id.unlock_forget).performClick();
        // The same intent is used to build the question page and, below, to deliver its result
        // back to the unlock page.
        Intent forgot = nextStarted();
        Activity ask = Robolectric.buildActivity(PrivateSetQuetionAvtivity.class, forgot).setup().get();
        ((EditText) ask.findViewById(R.id.private_question_answer)).setText("Rex");
        ask.findViewById(R.id.private_question_confirm).performClick();
        assertEquals(LockSettingActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Answering alone does not close the unlock page; it waits for the question page's result.
        assertFalse(unlock.isFinishing());
        // Hands the question page's result code and data back to the unlock page as the result for
        // the forgot intent, then expects the unlock page to finish.
        shadowOf(unlock).receiveResult(forgot, shadowOf(ask).getResultCode(), shadowOf(ask).getResultIntent());
        assertTrue(unlock.isFinishing());
    }

    private static void key(KeyboardView keyboard, String digits) {
        // For each digit, every button in every row whose label equals it is clicked; no looper
        // time passes between clicks.
        for (char digit : digits.toCharArray()) {
            for (int row = 0; row < keyboard.getChildCount(); row++) {
                // The keyboard is read as rows of ViewGroups holding Buttons only; any other child
                // fails the cast.
                ViewGroup line = (ViewGroup) keyboard.getChildAt(row);
                for (int i = 0; i < line.getChildCount(); i++) {
                    Button key = (Button) line.getChildAt(i);
                    if (key.getText().toString().equals(String.valueOf(digit))) {
                        key.performClick();
                    }
                }
            }
        }
    }

    private static void press(KeyboardView keyboard, String digits) {
        key(keyboard, digits);
        // 400 ms of looper time lets the page's delayed handling of a full entry run before the
        // next one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void passcodeIsSetThroughLockSettings() {
        LockSettingActivity lock = Robolectric.buildActivity(LockSettingActivity.class).setup().get();
        // The passcode row is expected to start the setup page, whose intent is reused for both
        // pages below.
        lock.findViewById(R.id.lock_setting_password).performClick();
        Intent setup = nextStarted();
        assertEquals(PrivateSetPwdActivity.class.getName(), setup.getComponent().getClassName());
        // Leaving the page at once after a matching confirmation leaves nothing running on it.
        org.robolectric.android.controller.ActivityController<PrivateSetPwdActivity> left = Robolectric.buildActivity(PrivateSetPwdActivity.class, setup).setup();
        KeyboardView leftKeys = left.get().findViewById(R.id.unlock_pwd_keyboard);
        // First entry with its delay run, then the matching confirmation typed without idling, so
        // its delayed work is still pending.
        press(leftKeys, "5678");
        key(leftKeys, "5678");
        // The page is destroyed before that pending work runs; idling afterwards runs it against
        // the destroyed page.
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Activity page = Robolectric.buildActivity(PrivateSetPwdActivity.class, setup).setup().get();
        KeyboardView keyboard = page.findViewById(R.id.unlock_pwd_keyboard);
        // A first entry, then the same four digits as confirmation, each with its delay run.
        press(keyboard, "1234");
        press(keyboard, "1234");
        assertEquals("1234", SharedPrefUtils.getPpw());
        assertTrue(SharedPrefUtils.isLockEnabled());
        assertTrue(page.isFinishing());
        Intent question = nextStarted();
        assertEquals(PrivateSetQuetionAvtivity.class.getName(), question.getComponent().getClassName());
        // The setup chain is expected to continue to the security question page in its "set" mode.
        assertTrue(question.getBooleanExtra("set_password", false));
    }

    @Test
    public void patternIsSetThroughLockSettings() {
        LockSettingActivity lock = Robolectric.buildActivity(LockSettingActivity.class).setup().get();
        // The enable row is expected to start the setup page, this time holding a pattern
        // fragment.
        lock.findViewById(R.id.lock_setting_enable).performClick();
        Intent setup = nextStarted();
        PrivateSetPwdActivity page = Robolectric.buildActivity(PrivateSetPwdActivity.class, setup).setup().get();
        SetPatternFragment pattern = (SetPatternFragment) page.setupFragment;
        // A three-cell pattern goes first, then the same four-cell one twice; only the four-cell
        // one is expected to be saved.
        pattern.onPatternComplete(Arrays.asList(0, 1, 2));
        pattern.onPatternComplete(Arrays.asList(0, 4, 8, 5));
        pattern.onPatternComplete(Arrays.asList(0, 4, 8, 5));
        // Compared through List.toString, so both the order and the values of the cells count.
        assertEquals("[0, 4, 8, 5]", String.valueOf(SharedPrefUtils.getPrivatePattern()));
        assertTrue(SharedPrefUtils.isLockEnabled());
        assertEquals(PrivateSetQuetionAvtivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
