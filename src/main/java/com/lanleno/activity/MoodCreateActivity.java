/*
 * Edits one mood record: an existing one found by record_key, or a new one timed at calendar_time
 * or the current time. The chosen mood, checked activities, text, images and voice notes are kept
 * in fields and views, filled from the old entry when editing. Page results come back through
 * onPageResult and voice notes through onAudioRecorded. saveRecord builds a fresh RecordEntry from
 * these fields and passes it, together with the old entry, to RecordManager.saveEntry. For a new
 * record it then opens the result page; in both cases it sets RESULT_OK and finishes.
 */
package com.lanleno.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;

import com.lanleno.database.act.data.ActBean;
import com.lanleno.database.record.RecordManager;
import com.lanleno.database.record.data.MediaBean;
import com.lanleno.database.record.data.RecordBean;
import com.lanleno.database.record.data.RecordEntry;
import com.lanleno.database.record.data.WriteEntry;
import com.lanleno.database.record.data.WriteItemImage;
import com.lanleno.database.record.data.WriteItemText;
import com.lanleno.utils.FileUtils;
import com.lorberio.resimpl.AppDirUtils;
import com.zhihu.matisse.internal.entity.Item;
import com.lanleno.utils.PromoDialogHelper;
import com.lorberio.resimpl.ResourceManager;
import com.lorberio.resimpl.mood.ResourceMood;
import com.lorberio.resimpl.mood.data.MoodBean;
import com.lorberio.resimpl.skin.SkinUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import audio.AudioRecordPanel;
import listener.MapResultListener;

import app.intent.StringUtils;
import app.act.ActManager;
import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * Records a mood (mood_name) for calendar_time, or edits the record record_key: the mood, its
 * activities (and their groups, /app/ActGroupManageActivity), a text, photos (/app/GalleryActivity), drawings (/app/HabitDrawActivity) and voice notes (AudioRecordPanel). Saving needs a mood; a new record then opens the result page.
 */
public class MoodCreateActivity extends BaseActivity {

    /**
     * 0 means there is no record to edit, so recordEntry stays null and a new record is made.
     */
    public long recordKey;
    public long calendarTime;
    public String moodName;
    public RecordEntry recordEntry;
    public final List<ActBean> checkedActs = new ArrayList<>();
    public LinearLayout moodsLayout;
    public EditText textEdit;
    public Button saveButton;
    public AudioRecordPanel audioPanel;
    public final List<MediaBean> audioItems = new ArrayList<>();
    public final List<WriteItemImage> imageItems = new ArrayList<>();
    /**
     * Fixed when the screen is created. It names a new record's media folder (getRecordFolder) and
     * becomes the record's create time.
     */
    public final long createTime = System.currentTimeMillis();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recordKey = getIntent().getLongExtra("record_key", 0L);
        calendarTime = getIntent().getLongExtra("calendar_time", 0L);
        moodName = getIntent().getStringExtra("mood_name");
        setContentView(R.layout.activity_mood_create);
        // A key that findEntryByKey does not find also gives null, and the screen then acts as if
        // it were creating a new record.
        recordEntry = recordKey != 0L ? RecordManager.getInstance().findEntryByKey(recordKey) : null;
        textEdit = findViewById(R.id.mood_create_text);
        saveButton = findViewById(R.id.mood_create_save);
        if (recordEntry != null) {
            // A mood_name extra takes priority over the stored mood.
            if (moodName == null) {
                moodName = recordEntry.getRecordBean().getMoodName();
            }
            checkedActs.addAll(recordEntry.getActBeans());
            WriteEntry writeEntry = recordEntry.getWriteEntry();
            WriteItemText textItem = writeEntry != null ? writeEntry.getTitleTextItem() : null;
            if (textItem != null) {
                textEdit.setText(textItem.getContent());
            }
            if (writeEntry != null) {
                imageItems.addAll(writeEntry.getPicItems());
            }
            // A stored entry may have no audio list, hence the extra null check.
            if (writeEntry != null && writeEntry.getAudioItems() != null) {
                audioItems.addAll(writeEntry.getAudioItems());
            }
        }
        moodsLayout = findViewById(R.id.mood_create_moods);
        // One view is made for each mood of the current mood pack, in pack order. Each view's tag
        // holds the mood name that refreshMoods compares.
        for (MoodBean moodBean : ResourceManager.getResMood().getCurMoodPackEntry().getMoodBeans()) {
            moodsLayout.addView(createMoodView(moodBean.getMoodName()));
        }
        showActs();
        // Results from the groups page, the gallery and the drawing page all return to
        // onPageResult through the same launcher.
        findViewById(R.id.mood_create_groups).setOnClickListener(v -> navigateForResult("/app/ActGroupManageActivity", getResultLauncher(), null));
        saveButton.setOnClickListener(v -> saveRecord());
        audioPanel = new AudioRecordPanel(this, findViewById(R.id.record_panel));
        findViewById(R.id.mood_create_voice).setOnClickListener(v -> recordVoice());
        findViewById(R.id.mood_create_photo).setOnClickListener(v -> navigateForResult("/app/GalleryActivity", getResultLauncher(), null));
        findViewById(R.id.mood_create_draw).setOnClickListener(v -> navigateForResult("/app/HabitDrawActivity", getResultLauncher(), null));
        refreshMoods();
        PromoDialogHelper.requestNotificationPermission(this);
    }

    /** The activities to check, as ActManager has them. */
    public void showActs() {
        LinearLayout actsLayout = findViewById(R.id.mood_create_acts);
        // The rows are cleared first because onPageResult calls this again after every returned
        // page; otherwise the rows would be duplicated.
        actsLayout.removeAllViews();
        for (Object bean : ActManager.getInstance().beans) {
            ActBean actBean = (ActBean) bean;
            CheckBox checkBox = new CheckBox(this);
            checkBox.setText(actBean.getActNameString(this));
            checkBox.setTextColor(SkinUtils.getSkinTextColor(this, 100));
            checkBox.setChecked(checkedActs.contains(actBean));
            // The listener is attached after setChecked, so setting the initial state does not add
            // the act to checkedActs a second time.
            checkBox.setOnCheckedChangeListener((v, checked) -> {
                if (checked) {
                    checkedActs.add(actBean);
                } else {
                    checkedActs.remove(actBean);
                }
            });
            actsLayout.addView(checkBox);
        }
    }

    public TextView createMoodView(String name) {
        TextView moodView = new TextView(this);
        // Zero width with weight 1 splits the row equally among all mood views.
        moodView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        moodView.setGravity(Gravity.CENTER);
        moodView.setTag(name);
        int nameResId = ResourceManager.getResMood().getMoodNameResId(name);
        // A mood with no name resource (id 0) shows its raw name.
        moodView.setText(nameResId != 0 ? getString(nameResId) : name);
        moodView.setTextColor(SkinUtils.getSkinTextColor(this, 100));
        moodView.setCompoundDrawablesWithIntrinsicBounds(0, ResourceManager.getResMood().getMoodDrawableId(this, name), 0, 0);
        moodView.setOnClickListener(v -> {
            moodName = name;
            refreshMoods();
        });
        return moodView;
    }

    /** Marks the chosen mood; save stays off until a mood is chosen. */
    public void refreshMoods() {
        for (int i = 0; i < moodsLayout.getChildCount(); i++) {
            TextView moodView = (TextView) moodsLayout.getChildAt(i);
            boolean selected = moodView.getTag().equals(moodName);
            // 0 gives the moods that are not chosen a transparent background.
            moodView.setBackgroundColor(selected ? ResourceMood.getMoodDefaultColor(moodName) : 0);
        }
        // Uses the same blank check that guards saveRecord.
        saveButton.setEnabled(!StringUtils.isBlank(moodName));
    }

    /** Opens the voice-note recorder once the microphone may be used. */
    public void recordVoice() {
        executeWithPermission(new String[]{Manifest.permission.RECORD_AUDIO}, new MapResultListener() {
            @Override
            public boolean isActive() {
                return !isFinishing();
            }

            @Override
            public void onResult(Map map, boolean consumed, boolean success) {
                if (success) {
                    // The recording goes into this record's folder, with the time limits that
                    // AudioRecordPanel defines.
                    audioPanel.show(getRecordFolder(), true, AudioRecordPanel.maxDurationMs, AudioRecordPanel.limitWarningMs);
                }
            }

            @Override
            public void onFinished() {
            }
        });
    }

    public String getRecordFolder() {
        // An edited record uses its sync id as the folder name. A new record uses moodrcd_ plus
        // createTime, which stays the same for the life of this screen.
        return recordEntry != null ? recordEntry.getSyncId() : "moodrcd_" + createTime;
    }

    /**
     * Back from the activity groups, the activities are listed again; photos or a drawing that came
     * back (uri_item_list) are copied into the record's pictures.
     */
    @Override
    public void onPageResult(ActivityResult result) {
        showActs();
        // The activity list is rebuilt for every result, even a cancelled one; only an OK result
        // with data goes on to copy pictures.
        if (result.getResultCode() != RESULT_OK || result.getData() == null) {
            return;
        }
        ArrayList<Item> items = result.getData().getParcelableArrayListExtra("uri_item_list");
        if (items == null) {
            return;
        }
        for (Item item : items) {
            // The current time plus the image count keeps names apart when several items are
            // copied within one millisecond, for example pic_t_3.png and then pic_t_4.png.
            String name = "pic_" + System.currentTimeMillis() + "_" + imageItems.size() + ".png";
            File target = AppDirUtils.getMoodRecordPicFile(getRecordFolder(), name);
            // A new record's folder may not exist yet.
            target.getParentFile().mkdirs();
            try (InputStream in = getContentResolver().openInputStream(item.getContentUri());
                 OutputStream out = new FileOutputStream(target)) {
                // Both streams close through try-with-resources. An image is added to the list
                // only after its copy finishes, and an item that fails to copy is skipped.
                FileUtils.copyStream(in, out);
                imageItems.add(new WriteItemImage(target.getName()));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAudioRecorded(MediaBean mediaBean) {
        audioItems.add(mediaBean);
    }

    @Override
    public void onBackPressed() {
        // When dismiss reports true, the back press ends here and the screen stays open.
        if (audioPanel != null && audioPanel.dismiss(false)) {
            return;
        }
        super.onBackPressed();
    }

    public void saveRecord() {
        if (StringUtils.isBlank(moodName)) {
            return;
        }
        long now = System.currentTimeMillis();
        RecordBean recordBean = new RecordBean();
        recordBean.setMoodName(moodName);
        // Editing keeps the original record time and create time. Only a new record takes
        // calendar_time (when it is above 0) or the current time, and this screen's createTime.
        if (recordEntry != null) {
            recordBean.setRecordTime(recordEntry.getRecordBean().getRecordTime());
            recordBean.setCreateTime(recordEntry.getRecordBean().getCreateTime());
        } else {
            recordBean.setRecordTime(calendarTime > 0 ? calendarTime : now);
            recordBean.setCreateTime(createTime);
        }
        RecordEntry newEntry = new RecordEntry(recordBean, new ArrayList<>(checkedActs));
        WriteEntry writeEntry = new WriteEntry();
        String text = textEdit.getText().toString();
        if (!StringUtils.isBlank(text)) {
            WriteItemText textItem = new WriteItemText();
            textItem.setContent(text);
            // The text is also stored HTML-escaped, so characters such as < and & show as plain
            // text in the HTML form.
            textItem.setContentHtml(android.text.Html.escapeHtml(text));
            writeEntry.getContentItems().add(textItem);
        }
        // Content order is the text item first, then the images in the order they were added.
        writeEntry.getContentItems().addAll(imageItems);
        writeEntry.setAudioItems(new ArrayList<>(audioItems));
        newEntry.setWriteEntry(writeEntry);
        // The old entry, which is null for a new record, is passed along with the new one. The
        // result page's activity ids are read from the entry this returns.
        RecordEntry saved = RecordManager.getInstance().saveEntry(recordEntry, newEntry);
        if (recordEntry == null) {
            ArrayList<String> actSyncIds = new ArrayList<>();
            for (ActBean actBean : saved.getActBeans()) {
                actSyncIds.add(actBean.getActSyncId());
            }
            navigateTo("/app/MoodResultActivity", postcard -> postcard
                    .withInt("mood_index", ResourceMood.getMoodNameIndex(moodName))
                    .withSerializable("act_sync_id_list", actSyncIds));
        }
        // Set for both new and edited records; the home screen plays its record animation when it
        // receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }
}
