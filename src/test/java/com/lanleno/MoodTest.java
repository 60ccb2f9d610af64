/*
 * Drives the mood diary end to end under Robolectric. Each test builds real activities, clicks
 * their views or Compose nodes, and checks what they start, hand back or store. Pages reach each
 * other only through intents, so a test reads the intent one page started and builds the next page
 * from it. Where a result must come back, the test passes it by hand through onPageResult. Saved
 * data is read back from the RecordManager and ActManager singletons, whose state lasts across
 * pages within a test, so each test must start from FreshStart.reset.
 */
package com.lanleno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;

import androidx.recyclerview.widget.RecyclerView;

import app.route.PageRouter;
import com.lanleno.activity.ActCreateActivity;
import com.lanleno.activity.ActGroupActivity;
import com.lanleno.activity.ActGroupManageActivity;
import com.lanleno.activity.MoodResultActivity;
import com.lanleno.database.act.data.ActGroupEntry;
import com.lanleno.activity.MainActivity;
import com.lanleno.activity.NotiReceiverActivity;
import com.lanleno.activity.MoodCreateActivity;
import com.lanleno.activity.MoodDetailActivity;
import com.lanleno.activity.MoodDrawActivity;
import com.lanleno.activity.MoodMangeActivity;
import com.lanleno.database.record.data.MediaBean;
import com.lanleno.activity.RalvoRaLineActivity;
import com.lanleno.database.record.RecordManager;
import com.lanleno.database.record.data.RecordEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import sortitem.GroupSortItem;

import app.act.ActManager;
import moodtracker.selfcare.habittracker.mentalhealth.R;

/** The mood diary's jobs, each started through its activity. */
@RunWith(RobolectricTestRunner.class)
public class MoodTest {
    /**
     * JUnit runs this before each test method, so counts such as the stats total of 1 do not
     * include records or groups made by an earlier test.
     */
    @Before
    public void freshInstall() throws Exception {
        FreshStart.reset();
    }

    @Test
    public void homeMoodPickerAndNotificationUrlOpenTheCreatePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView moods = main.findViewById(R.id.mood_rv);
        // The child at index 1 is the second mood in the picker, which is why the expected extra
        // ends in 002.
        moods.getChildAt(1).performClick();
        Intent create = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(MoodCreateActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("mood_basic_002", create.getStringExtra("mood_name"));

        // A notification URL goes through two hops: NotiReceiverActivity forwards to MainActivity,
        // and only MainActivity starts the create page. Each hop is built from the intent the
        // previous page started.
        Intent noti = new Intent().putExtra("noti_url", PageRouter.moodCreateUrl("mood_basic_005"));
        Activity receiver = Robolectric.buildActivity(NotiReceiverActivity.class, noti).setup().get();
        Intent toMain = Shadows.shadowOf(receiver).getNextStartedActivity();
        // MainActivity has to be built again from the forwarded intent, because that intent is
        // what carries the mood name on to the create page.
        Activity again = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        create = Shadows.shadowOf(again).getNextStartedActivity();
        assertEquals(MoodCreateActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("mood_basic_005", create.getStringExtra("mood_name"));
    }

    /**
     * Saves one record through the create page and returns it. The save click must add exactly one
     * entry and finish the page. The entry is looked up by its title text, so callers need a title
     * that is unique within the test; if none matches, findFirst().get() throws
     * NoSuchElementException.
     */
    private RecordEntry recordMood(String text) {
        Intent intent = new Intent().putExtra("mood_name", "mood_basic_004");
        MoodCreateActivity create = Robolectric.buildActivity(MoodCreateActivity.class, intent).setup().get();
        ((EditText) create.findViewById(R.id.mood_create_text)).setText(text);
        // The count is taken before the click so the check below proves this save added exactly
        // one record, for example 3 before and 4 after.
        int before = RecordManager.getInstance().getEntryCount();
        create.findViewById(R.id.mood_create_save).performClick();
        assertEquals(before + 1, RecordManager.getInstance().getEntryCount());
        assertTrue(create.isFinishing());
        // getSortedEntries returns untyped elements, hence the casts to RecordEntry inside the
        // filter and on the result.
        return (RecordEntry) RecordManager.getInstance().getSortedEntries().stream()
                .filter(e -> text.equals(((RecordEntry) e).getWriteEntry().getTitleTextItem().getContent()))
                .findFirst().get();
    }

    @Test
    public void recordMoodSavesItAndOpensResult() {
        RecordEntry entry = recordMood("a calm day");
        assertEquals("mood_basic_004", entry.getRecordBean().getMoodName());
    }

    /**
     * Without a mood_name extra the page has no mood chosen, and the save button must stay
     * disabled.
     */
    @Test
    public void saveWithoutMoodIsOff() {
        MoodCreateActivity create = Robolectric.buildActivity(MoodCreateActivity.class, new Intent()).setup().get();
        assertFalse(create.findViewById(R.id.mood_create_save).isEnabled());
    }

    @Test
    public void detailDeletesRecord() {
        RecordEntry entry = recordMood("to delete");
        // The cast makes the extra a long whatever type getRecordKey returns.
        Intent intent = new Intent().putExtra("record_key", (long) entry.getRecordBean().getRecordKey());
        MoodDetailActivity detail = Robolectric.buildActivity(MoodDetailActivity.class, intent).setup().get();
        detail.findViewById(R.id.mood_detail_delete).performClick();
        // The same in-memory entry is checked after the delete, so the test expects the record to
        // be flagged as deleted rather than only dropped from a list.
        assertTrue(entry.getRecordBean().isDeleted());
    }

    @Test
    public void timelineListsRecords() {
        recordMood("on the line");
        RalvoRaLineActivity line = Robolectric.buildActivity(RalvoRaLineActivity.class, new Intent()).setup().get();
        // Titles are null-checked because the timeline may also hold records that have no title
        // text item.
        assertTrue(line.records.stream().anyMatch(e -> e.getWriteEntry().getTitleTextItem() != null
                && "on the line".equals(e.getWriteEntry().getTitleTextItem().getContent())));
    }

    /**
     * Each call consumes the next queued started intent, so calling it twice on one activity
     * returns two different intents.
     */
    private static Intent started(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Builds a fresh create page from the same intent each time and reports whether the save
     * closed it. A refused name keeps the page open, so isFinishing then returns false.
     */
    private static boolean createAct(Intent intent, String name) {
        ActCreateActivity create = Robolectric.buildActivity(ActCreateActivity.class, intent).setup().get();
        // Pending main-thread work is run before rootView's fields are looked up, so the screen's
        // views exist.
        ComposeScreen.idle();
        ((EditText) create.rootView.findViewById(R.id.act_create_name)).setText(name);
        create.rootView.findViewById(R.id.act_create_save).performClick();
        return create.isFinishing();
    }

    @Test
    public void activityMadeInAGroupJoinsItAndNeedsItsOwnName() {
        ActGroupEntry group = (ActGroupEntry) ActManager.getInstance().getGroupEntries().get(0);
        Intent open = new Intent().putExtra("group_sync_id", group.getActGroup().getGroupSyncId()).putExtra("group_name", "Weather");
        ActGroupActivity groupPage = Robolectric.buildActivity(ActGroupActivity.class, open).setup().get();
        ComposeScreen.tap(groupPage, groupPage.getString(R.string.activity_add_new));
        Intent toCreate = started(groupPage);
        // A name of a single space is refused, so blank names count as empty.
        assertFalse(createAct(toCreate, " "));
        assertTrue(createAct(toCreate, "Knitting"));
        // The same intent is reused here, so the duplicate is made in the same group as the first
        // Knitting.
        assertFalse("a second one is refused", createAct(toCreate, "Knitting"));
        assertTrue(ActManager.getInstance().findGroupBySyncId(group.getActGroup().getGroupSyncId()).getActBeans().stream()
                .anyMatch(a -> "Knitting".equals(a.getActShowName())));

        MoodCreateActivity create = Robolectric.buildActivity(MoodCreateActivity.class, new Intent().putExtra("mood_name", "mood_basic_004")).setup().get();
        android.view.ViewGroup acts = create.findViewById(R.id.mood_create_acts);
        // The activity checkboxes are matched by their label, so the one made above is ticked
        // whatever its position in the list.
        for (int i = 0; i < acts.getChildCount(); i++) {
            if ("Knitting".equals(((android.widget.CheckBox) acts.getChildAt(i)).getText().toString())) {
                acts.getChildAt(i).performClick();
            }
        }
        create.findViewById(R.id.mood_create_save).performClick();
        // The result page is built from the intent the save started. Its text must name the ticked
        // activity.
        Activity result = Robolectric.buildActivity(MoodResultActivity.class, started(create)).setup().get();
        assertTrue(((TextView) result.findViewById(R.id.page_text)).getText().toString().contains("Knitting"));
    }

    /** A new group's page, with an activity made in it and handed back. */
    private static ActGroupActivity newGroupWithAct(String name) {
        // No group_sync_id extra is passed, so the page opens as a new, unsaved group.
        ActGroupActivity groupPage = Robolectric.buildActivity(ActGroupActivity.class, new Intent().putExtra("group_name", "Crafts")).setup().get();
        ComposeScreen.tap(groupPage, groupPage.getString(R.string.activity_add_new));
        ActCreateActivity create = Robolectric.buildActivity(ActCreateActivity.class, started(groupPage)).setup().get();
        ComposeScreen.idle();
        ((EditText) create.rootView.findViewById(R.id.act_create_name)).setText(name);
        create.rootView.findViewById(R.id.act_create_save).performClick();
        // Robolectric does not carry a result from one built activity to another, so the create
        // page's result intent is handed to the group page by hand.
        groupPage.onPageResult(new ActivityResult(Activity.RESULT_OK, Shadows.shadowOf(create).getResultIntent()));
        ComposeScreen.idle();
        return groupPage;
    }

    @Test
    public void activityMadeInANewGroupIsStoredOnlyWithTheGroup() {
        ActGroupActivity abandoned = newGroupWithAct("Pottery");
        assertTrue(abandoned.shownActs().stream().anyMatch(a -> "Pottery".equals(a.getActShowName())));
        // The first group page is closed without tapping save; after the cache refresh its
        // activity must not be stored anywhere.
        abandoned.finish();
        ActManager.getInstance().refreshCache();
        assertFalse(ActManager.getInstance().beans.stream().anyMatch(a -> "Pottery".equals(((com.lanleno.database.act.data.ActBean) a).getActShowName())));

        ActGroupActivity saved = newGroupWithAct("Pottery");
        // The save button's label is matched upper-cased. Locale.ROOT keeps that casing the same
        // whatever the device locale is.
        ComposeScreen.tap(saved, saved.getString(R.string.common_save).toUpperCase(java.util.Locale.ROOT));
        assertTrue(ActManager.getInstance().hasCustomActName("Pottery"));
        assertTrue(ActManager.getInstance().beans.stream().anyMatch(a -> "Pottery".equals(((com.lanleno.database.act.data.ActBean) a).getActShowName())));
    }

    private static void rename(ActGroupActivity page, String name) {
        ComposeScreen.tapDescribed(page, page.getString(R.string.common_edit));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edit)).setText(name);
        dialog.findViewById(R.id.dialog_confirm).performClick();
        ComposeScreen.idle();
    }

    @Test
    public void groupsAreMadeFilledAndRenamedFromTheCreatePage() {
        MoodCreateActivity create = Robolectric.buildActivity(MoodCreateActivity.class, new Intent()).setup().get();
        create.findViewById(R.id.mood_create_groups).performClick();
        ActGroupManageActivity manage = Robolectric.buildActivity(ActGroupManageActivity.class, started(create)).setup().get();
        ComposeScreen.tap(manage, manage.getString(R.string.activity_add_new));
        ActGroupActivity made = Robolectric.buildActivity(ActGroupActivity.class, started(manage)).setup().get();
        String save = made.getString(R.string.common_save).toUpperCase(java.util.Locale.ROOT);
        ComposeScreen.tap(made, save);
        // Saving a group that has no name is refused and leaves the page open.
        assertFalse("no name, no save", made.isFinishing());
        rename(made, "Weekend");
        ComposeScreen.tap(made, made.getString(R.string.activity_add_from_list));
        android.app.Dialog list = ShadowDialog.getLatestDialog();
        RecyclerView picks = list.findViewById(R.id.dialog_recyclerview);
        // A RecyclerView makes no child views until it is measured and laid out, so getChildAt(0)
        // would return null without these two calls.
        picks.measure(0, 0);
        picks.layout(0, 0, 1000, 1000);
        // Ticking the first row and confirming adds one activity, which is the size 1 checked
        // below.
        picks.getChildAt(0).findViewById(R.id.dialog_item_check).performClick();
        list.findViewById(R.id.dialog_confirm).performClick();
        ComposeScreen.idle();
        ComposeScreen.tap(made, save);
        assertTrue(made.isFinishing());
        ActGroupEntry weekend = (ActGroupEntry) ActManager.getInstance().getGroupEntries().stream()
                .filter(g -> "Weekend".equals(((ActGroupEntry) g).getActGroup().getGroupShowName())).findFirst().get();
        assertEquals(1, weekend.getActBeans().size());

        // A null result intent is enough to make the manage page reload its list, so the new group
        // shows up as its last row.
        manage.onPageResult(new ActivityResult(Activity.RESULT_OK, null));
        List<GroupSortItem> rows = manage.groupListView.getItemInfoListInner();
        // The last row is the group made above; tapping its activity grid opens that group's page.
        rows.get(rows.size() - 1).viewHolder.findView(R.id.actgroup_item_actgrid).performClick();
        ActGroupActivity opened = Robolectric.buildActivity(ActGroupActivity.class, started(manage)).setup().get();
        rename(opened, "Weekdays");
        ComposeScreen.tap(opened, save);
        // The group is looked up by its unchanged sync id, which shows that renaming edits the
        // existing group instead of making a new one.
        assertEquals("Weekdays", ActManager.getInstance().findGroupBySyncId(weekend.getActGroup().getGroupSyncId()).getActGroup().getGroupShowName());
    }

    @Test
    public void statsCountsTheRecordsLeftAfterADelete() {
        // Two records are saved and one is deleted, so the stats tab must show 1 and not 2.
        recordMood("kept");
        RecordEntry entry = recordMood("deleted");
        Intent intent = new Intent().putExtra("record_key", (long) entry.getRecordBean().getRecordKey());
        Robolectric.buildActivity(MoodDetailActivity.class, intent).setup().get().findViewById(R.id.mood_detail_delete).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_stats).performClick();
        ComposeScreen.idle();
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_summary_mood_count)).getText().toString());
    }

    @Test
    public void drawingIsSavedAndReturned() {
        MoodDrawActivity draw = Robolectric.buildActivity(MoodDrawActivity.class, new Intent()).setup().get();
        // The drawing editor is set up in posted main-thread work, so the looper is idled before
        // drawEditor is checked.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(draw.drawEditor);
        draw.findViewById(R.id.draw_toolbar_save).performClick();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(draw).getResultCode());
        // Saving hands back exactly one item, the drawing, under uri_item_list.
        assertEquals(1, Shadows.shadowOf(draw).getResultIntent().getParcelableArrayListExtra("uri_item_list").size());
    }

    @Test
    public void drawingBackgroundPickerListsTheBundledBackgroundAndPickingItSetsIt() throws Exception {
        MoodDrawActivity draw = Robolectric.buildActivity(MoodDrawActivity.class, new Intent()).setup().get();
        draw.findViewById(R.id.draw_canvas_option).performClick();
        RecyclerView picker = draw.findViewById(R.id.draw_action_bg_view);
        // Exact sizes of 2000 by 300 give the picker room to lay out at least three backgrounds,
        // so the child at index 2 exists.
        picker.measure(android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(300, android.view.View.MeasureSpec.EXACTLY));
        picker.layout(0, 0, 2000, 300);
        // The third child is expected to be the bundled background named Paper.
        android.view.View paper = picker.getChildAt(2);
        assertEquals("Paper", ((android.widget.TextView) paper.findViewById(R.id.bg_name)).getText().toString());
        paper.performClick();
        android.widget.ImageView screen = draw.findViewById(R.id.draw_bg_screen);
        // The bitmap arrives after the main looper is idled, so the loop polls up to 100 times, 50
        // ms apart (about five seconds at most), and stops as soon as a drawable is set.
        for (int i = 0; i < 100 && screen.getDrawable() == null; i++) {
            Thread.sleep(50);
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals(0xFFF5EBD0, ((android.graphics.drawable.BitmapDrawable) screen.getDrawable()).getBitmap().getPixel(1, 1));
    }

    @Test
    public void voiceNoteIsSavedWithTheRecord() throws Exception {
        Intent intent = new Intent().putExtra("mood_name", "mood_basic_002");
        MoodCreateActivity create = Robolectric.buildActivity(MoodCreateActivity.class, intent).setup().get();
        java.io.File file = java.io.File.createTempFile("audio_", ".aac");
        // The audio callback is called directly with an empty temp file, and the record must keep
        // it as its one audio item.
        create.onAudioRecorded(new MediaBean("audio/aac", file, 1500));
        ((EditText) create.findViewById(R.id.mood_create_text)).setText("with a voice note");
        create.findViewById(R.id.mood_create_save).performClick();
        RecordEntry entry = (RecordEntry) RecordManager.getInstance().getSortedEntries().stream()
                .filter(e -> "with a voice note".equals(((RecordEntry) e).getWriteEntry().getTitleTextItem().getContent()))
                .findFirst().get();
        assertEquals(1, entry.getWriteEntry().getAudioItems().size());
    }

    @Test
    public void choosingAMoodPack() {
        MoodMangeActivity manage = Robolectric.buildActivity(MoodMangeActivity.class, new Intent()).setup().get();
        assertFalse(manage.getPacks().getValue().isEmpty());
        // Pack 0 is free, so choosing it selects it at once.
        manage.choosePack(0);
        assertTrue(manage.getPacks().getValue().get(0).isSelected());
    }

    @Test
    public void aPremiumMoodPackWithoutPremiumOpensTheProPage() {
        MoodMangeActivity manage = Robolectric.buildActivity(MoodMangeActivity.class, new Intent()).setup().get();
        assertTrue(manage.getPacks().getValue().get(1).getPremium());
        // Without premium, choosing premium pack 1 opens the Pro page.
        manage.choosePack(1);
        assertEquals(com.lanleno.activity.ProActivity.class.getName(), started(manage).getComponent().getClassName());
        // The selection stays on pack 0, so a refused premium pack is never marked selected.
        assertTrue(manage.getPacks().getValue().get(0).isSelected());
    }

    @Test
    public void drawingIsAddedToTheRecord() throws Exception {
        Intent intent = new Intent().putExtra("mood_name", "mood_basic_003");
        MoodCreateActivity create = Robolectric.buildActivity(MoodCreateActivity.class, intent).setup().get();
        java.io.File drawing = java.io.File.createTempFile("draw_", ".png");
        java.util.ArrayList<com.zhihu.matisse.internal.entity.Item> items = new java.util.ArrayList<>();
        items.add(new com.zhihu.matisse.internal.entity.Item(android.net.Uri.fromFile(drawing), "image/*", drawing.length(), true));
        // Stands in for the drawing page's result: a uri_item_list holding one image item, which
        // must become the record's single picture.
        create.onPageResult(new androidx.activity.result.ActivityResult(Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("uri_item_list", items)));
        ((EditText) create.findViewById(R.id.mood_create_text)).setText("with a drawing");
        create.findViewById(R.id.mood_create_save).performClick();
        RecordEntry entry = (RecordEntry) RecordManager.getInstance().getSortedEntries().stream()
                .filter(e -> "with a drawing".equals(((RecordEntry) e).getWriteEntry().getTitleTextItem().getContent()))
                .findFirst().get();
        assertEquals(1, entry.getWriteEntry().getPicItems().size());
    }

    @Test
    public void galleryReturnsPickedPhotos() throws Exception {
        com.lanleno.activity.GalleryActivity gallery = Robolectric.buildActivity(com.lanleno.activity.GalleryActivity.class, new Intent()).setup().get();
        java.io.File photo = java.io.File.createTempFile("photo_", ".jpg");
        // One picked photo must come back as RESULT_OK with a one-item uri_item_list.
        gallery.onPicked(java.util.Collections.singletonList(android.net.Uri.fromFile(photo)));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(gallery).getResultCode());
        assertEquals(1, Shadows.shadowOf(gallery).getResultIntent().getParcelableArrayListExtra("uri_item_list").size());
    }
}
