/*
 * Reads the mood index, the activity sync id list and the reward value from the intent. It then
 * builds one text block: the mood's name line first, then one line for each activity that
 * ActManager finds. After the text is shown, it asks for notification permission.
 */
package com.lanleno.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lanleno.database.act.data.ActBean;
import com.lorberio.resimpl.ResourceManager;

import com.lanleno.utils.PromoDialogHelper;

import java.io.Serializable;
import java.util.List;

import app.act.ActManager;

import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * The page after a mood is recorded: mood_index is the mood, act_sync_id_list its activities,
 * task_mood_value the pet's reward.
 */
public class MoodResultActivity extends BaseActivity {

    public int moodIndex;
    public Serializable actSyncIdList;
    public int taskMoodValue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        moodIndex = getIntent().getIntExtra("mood_index", 0);
        actSyncIdList = getIntent().getSerializableExtra("act_sync_id_list");
        taskMoodValue = getIntent().getIntExtra("task_mood_value", 0);
        setContentView(R.layout.activity_page_text);
        StringBuilder text = new StringBuilder();
        String moodName = ResourceManager.getResMood().getMoodNameByIndex(moodIndex);
        // A mood index with no name, or a name without a string resource, yields 0, and the mood
        // line is left out.
        int moodNameResId = moodName != null ? ResourceManager.getResMood().getMoodNameResId(moodName) : 0;
        if (moodNameResId != 0) {
            text.append(getString(moodNameResId)).append('\n');
        }
        // The extra is read only when it is a List, and each element is taken as a sync id string.
        // For example, with ["a", "b"] where only "a" has an ActBean, the text is the mood line
        // plus one activity line.
        if (actSyncIdList instanceof List) {
            for (Object syncId : (List<?>) actSyncIdList) {
                ActBean actBean = ActManager.getInstance().findBeanBySyncId((String) syncId);
                if (actBean != null) {
                    text.append(actBean.getActNameString(this)).append('\n');
                }
            }
        }
        ((TextView) findViewById(R.id.page_text)).setText(text);
        PromoDialogHelper.requestNotificationPermission(this);
    }
}
