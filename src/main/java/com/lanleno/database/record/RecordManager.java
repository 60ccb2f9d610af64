/*
 * Keeps an in-memory cache of record entries loaded from the app database and sends every save and
 * delete through the database DAOs. One shared instance, created lazily by getInstance, loads the
 * full entry list in its constructor. Readers get copies of the synchronized cache list, with
 * entries flagged deleted left out when asked. Saves write the RecordBean plus the RecordActRef
 * rows that link it to its ActBeans, then append new entries to the cache. Deletes flag the bean
 * and then either remove its row or rewrite it. Most changes end by posting a MessageEvent on
 * EventBus, refreshing widgets through WidgetHelper and recomputing a day-count preference.
 */
package com.lanleno.database.record;

import event.MessageEvent;

import com.lorberio.resimpl.AppDirUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lanleno.database.AppDatabase;
import com.lanleno.database.act.data.ActBean;
import com.lanleno.database.record.data.RecordActRef;
import com.lanleno.database.record.data.RecordBean;
import com.lanleno.database.record.data.RecordEntry;
import com.lanleno.database.record.data.RecordEntryRelate;
import com.lanleno.database.record.data.WriteItem;
import com.lanleno.database.record.data.WriteItemImage;
import com.lanleno.database.record.data.WriteItemText;
import com.lanleno.utils.SharedPrefUtils;
import com.lanleno.widget.WidgetHelper;

import app.datetime.DateUtils;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class RecordManager{
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance to another thread.
     */
    public static volatile RecordManager instance;

    /**
     * Shared cache of every loaded entry, including ones whose bean is flagged deleted. Readers
     * iterate over a copy of it, so they never hold the list's lock while looping.
     */
    public List recordEntries = Collections.synchronizedList(new ArrayList<RecordEntry>());

    /**
     * Building the instance reads the whole record table, so the first getInstance call does
     * database work on the calling thread.
     */
    public RecordManager() {
        loadEntries();
    }

    /**
     * Builds a Gson that can read the abstract WriteItem by choosing the concrete class from the
     * JSON "type" field: "image" becomes WriteItemImage and "text" becomes WriteItemText. Any
     * other value yields null instead of an item. Special float values such as NaN are allowed
     * when serializing.
     */
    public static Gson createGson() {
        return new GsonBuilder()
                .serializeSpecialFloatingPointValues()
                .registerTypeAdapter(new TypeToken<WriteItem>() {}.getType(), new JsonDeserializer<WriteItem>() {
                    @Override
                    public WriteItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                        if (json.isJsonNull()) {
                            return null;
                        }
                        JsonObject jsonObject = json.getAsJsonObject();
                        if (jsonObject == null) {
                            return null;
                        }

                        String typeString = jsonObject.get("type").getAsString();
                        if ("image".equals(typeString)) {
                            return context.deserialize(jsonObject, WriteItemImage.class);
                        } else if ("text".equals(typeString)) {
                            return context.deserialize(jsonObject, WriteItemText.class);
                        }

                        return null;
                    }
                })
                .create();
    }

    /**
     * Lazy singleton with double-checked locking: the unsynchronized first check keeps later calls
     * lock-free, and the second check stops two racing threads from each building an instance.
     */
    public static RecordManager getInstance() {
        if (instance == null) {
            synchronized (RecordManager.class) {
                if (instance == null) {
                    instance = new RecordManager();
                }
            }
        }
        return instance;
    }

    /**
     * Sorts in place by record time, oldest first. For example, times 300, 100, 200 end up in the
     * order 100, 200, 300. A null entry is placed before whichever entry it is compared with.
     */
    public static void sortByRecordTime(List recordEntries) {
        Collections.sort((List<RecordEntry>) recordEntries, (o1, o2) -> {
            if (o1 == null) {
                return -1;
            }
            if (o2 == null) {
                return 1;
            }
            long recordTime1 = o1.getRecordBean().getRecordTime();
            long recordTime2 = o2.getRecordBean().getRecordTime();
            if (recordTime1 == recordTime2) {
                return 0;
            } else if (recordTime1 <= recordTime2) {
                return -1;
            } else {
                return 1;
            }
        });
    }

    /**
     * Returns copies made with cloneNoKey for every cached entry, including ones flagged deleted.
     * It works from a snapshot, so changes to the cache during the loop do not affect it.
     */
    public List cloneAllEntries() {
        List cloneEntries = new ArrayList();
        List entries = new ArrayList(recordEntries);
        for (RecordEntry entry : (List<RecordEntry>) entries) {
            cloneEntries.add(entry.cloneNoKey());
        }
        return cloneEntries;
    }

    public synchronized void deleteEntry(RecordEntry deleteEntry) {
        deleteEntries(Collections.singletonList(deleteEntry));
    }

    /**
     * Flags each keyed bean as deleted with a fresh update time, then deletes its row. A null
     * entry, or one whose bean has no key, is skipped for the database but still reaches the
     * records-directory lookup, and any exception from that lookup is swallowed. Entries stay in
     * the cache, where the deleted flag hides them from filtered reads.
     */
    public synchronized void deleteEntries(List deleteEntries) {
        if (deleteEntries != null) {
            boolean deleted = false;
            for (RecordEntry deleteEntry : (List<RecordEntry>) deleteEntries) {
                if (deleteEntry != null) {
                    RecordBean recordBean = deleteEntry.getRecordBean();
                    if (recordBean != null && recordBean.getRecordKey() != null) {
                        deleted = true;
                        recordBean.setDeleted(true);
                        recordBean.setUpdateTime(System.currentTimeMillis());

                        AppDatabase.getInstance().getRecordBeanDao().delete(recordBean);
                    }

                    try {
                        AppDirUtils.getMoodRecordsRootDir(deleteEntry.getSyncId());
                    } catch (Exception e) {
                    }
                }
            }

            // Events, the widget refresh and the day count run only if at least one bean had a
            // key. An empty or all-unkeyed list therefore changes nothing visible.
            if (deleted) {
                updateRecordCountPref();
                EventBus.getDefault().post(new MessageEvent(1003));
                WidgetHelper.sendWidgetUpdateBroadcast();
            }
        }
    }

    public synchronized void markEntryDeleted(RecordEntry deleteEntry) {
        markEntriesDeleted(Collections.singletonList(deleteEntry));
    }

    /**
     * Soft delete: the flagged bean is written back with insertOrReplace instead of being removed.
     * Unlike deleteEntries, it does not recompute the day-count preference.
     */
    public synchronized void markEntriesDeleted(List deleteEntries) {
        if (deleteEntries != null) {
            boolean deleted = false;
            for (RecordEntry deleteEntry : (List<RecordEntry>) deleteEntries) {
                if (deleteEntry != null) {
                    RecordBean recordBean = deleteEntry.getRecordBean();
                    if (recordBean != null && recordBean.getRecordKey() != null) {
                        deleted = true;
                        recordBean.setDeleted(true);
                        recordBean.setUpdateTime(System.currentTimeMillis());

                        AppDatabase.getInstance().getRecordBeanDao().insertOrReplace(recordBean);
                    }
                }
            }

            if (deleted) {
                EventBus.getDefault().post(new MessageEvent(1003));
                WidgetHelper.sendWidgetUpdateBroadcast();
            }
        }
    }

    /**
     * Linear search over a snapshot of the cache. Entries flagged deleted never match, so a key
     * used only by a soft-deleted bean returns null.
     */
    public RecordEntry findEntryByKey(long recordKey) {
        List entries = new ArrayList(recordEntries);
        for (int i = 0, size = entries.size(); i < size; i++) {
            RecordEntry entry = (RecordEntry) entries.get(i);
            RecordBean item = entry.recordBean;
            if (!item.deleted &&
                    recordKey == item.recordKey) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Counts only entries not flagged deleted.
     */
    public int getEntryCount() {
        return getEntries(true).size();
    }

    /**
     * Maps a mood value to one of three buckets: 0 and 1 give 0, 3 and 4 give 2, and every other
     * value, such as 2 or -1, gives 1.
     */
    public int classifyType(int mood) {
        int type = 1;
        if (mood == 0 || mood == 1) {
            type = 0;
        } else if (mood == 3 || mood == 4) {
            type = 2;
        }
        return type;
    }

    /**
     * Counts distinct calendar days that have at least one live record, formatting each record
     * time as yyyyMMdd in the default time zone. Records at 09:00 and 21:00 on one day plus one
     * record the next day give 2.
     */
    public int countRecordDays() {
        int days = 0;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

        List entries = getSortedEntries();
        HashSet set = new HashSet();
        for (RecordEntry entry : (List<RecordEntry>) entries) {
            set.add(sdf.format(entry.getRecordBean().getRecordTime()));
        }
        days = set.size();

        return days;
    }

    /**
     * Live entries in ascending record-time order. The list is a fresh copy, so sorting it never
     * reorders the shared cache.
     */
    public List getSortedEntries() {
        List entries = getEntries(true);
        sortByRecordTime(entries);
        return entries;
    }

    /**
     * true returns only entries whose bean is not flagged deleted, and false returns every cached
     * entry. Either way the caller gets a new list it may change freely.
     */
    public List getEntries(boolean isOnlySimple) {
        if (isOnlySimple) {
            List entries = new ArrayList();
            for (RecordEntry entry : (List<RecordEntry>) new ArrayList(recordEntries)) {
                if (!entry.getRecordBean().deleted) {
                    entries.add(entry);
                }
            }
            return entries;
        } else {
            return new ArrayList(recordEntries);
        }
    }

    /**
     * An entry counts as today's if either its create time or its record time falls on the current
     * day. The check against record time runs only when the create time fails, so no entry is
     * added twice.
     */
    public List getTodayEntries() {
        List entries = getSortedEntries();
        Calendar calendarNow = Calendar.getInstance();
        calendarNow.setTimeInMillis(System.currentTimeMillis());

        Calendar calendarRecord = Calendar.getInstance();
        List newList = new ArrayList();
        // Walks the ascending list backwards, so the result is ordered newest record time first.
        for (int i = entries.size() - 1; i >= 0; i--) {
            RecordEntry entry = (RecordEntry) entries.get(i);
            calendarRecord.setTimeInMillis(entry.getRecordBean().getCreateTime());
            if (DateUtils.isSameDay(calendarNow, calendarRecord)) {
                newList.add(entry);
            } else {
                calendarRecord.setTimeInMillis(entry.getRecordBean().getRecordTime());
                if (DateUtils.isSameDay(calendarNow, calendarRecord)) {
                    newList.add(entry);
                }
            }
        }

        return newList;
    }

    /**
     * Replaces the cache with the DAO's current list; a null result leaves it empty. It is final
     * because the constructor calls it.
     */
    public final void loadEntries() {
        List entries = AppDatabase.getInstance().getRecordEntryDao().getRecordEntryList();

        recordEntries.clear();
        if (entries != null) {
            recordEntries.addAll(entries);
        }
        updateRecordCountPref();
    }

    /**
     * With an old entry that has a positive key, the old entry object is updated in place so the
     * cached reference stays current. The new bean takes the old key, and acts dropped from the
     * list have their links deleted. With no old entry or no positive key, the new entry is
     * inserted and appended to the cache. Only the update path posts event 1002.
     */
    public synchronized RecordEntry saveEntry(RecordEntry oldEntry, RecordEntry newEntry) {
        if (oldEntry != null && oldEntry.getRecordBean().getRecordKey() != null &&
                oldEntry.getRecordBean().getRecordKey() > 0) {
            oldEntry.setWriteEntry(null);

            List oldActBeanList = new ArrayList(oldEntry.getActBeans());
            RecordBean recordBean = newEntry.getRecordBean();
            recordBean.setRecordKey(oldEntry.getRecordBean().getRecordKey());
            oldEntry.setRecordBean(recordBean);
            oldEntry.setActBeans(newEntry.getActBeans());

            // Removed acts are found with contains, so this relies on ActBean equality. For
            // example, old acts [A, B, C] and new acts [B, D] give [A, C] to unlink.
            List deleteActBeans = new ArrayList();
            for (Object actBean : oldActBeanList) {
                if (!oldEntry.getActBeans().contains(actBean)) {
                    deleteActBeans.add(actBean);
                }
            }

            saveEntryRecord(oldEntry, deleteActBeans);
            EventBus.getDefault().post(new MessageEvent(1002));

            return oldEntry;
        } else {
            saveEntryRecord(newEntry, null);
            recordEntries.add(newEntry);
            updateRecordCountPref();
            return newEntry;
        }
    }

    /**
     * Saves many entries in one batch, then fills in keys for beans that had none and attaches
     * that key to each entry's link rows before writing them.
     */
    public synchronized void saveRelatedEntries(List relatedEntries) {
        List recordItems = new ArrayList<>();
        for (RecordEntryRelate recordEntryRelate : (List<RecordEntryRelate>) relatedEntries) {
            recordItems.add(recordEntryRelate.recordEntry.getRecordBean());
        }

        List addNewEntries = new ArrayList<>();
        // The returned keys line up by index with relatedEntries, which is why the loop below
        // reads key i for entry i.
        List recordKeys = AppDatabase.getInstance().getRecordBeanDao().insertOrReplace(recordItems);
        List recordActRefs = new ArrayList<>();
        List deleteRecordActRefs = new ArrayList<>();
        for (int i = 0; i < relatedEntries.size(); i++) {
            RecordEntryRelate recordEntryRelate = (RecordEntryRelate) relatedEntries.get(i);
            RecordBean recordBean = recordEntryRelate.recordEntry.getRecordBean();

            // Only beans without a positive key count as new, so entries that were already saved
            // are not appended to the cache a second time.
            if (recordBean.getRecordKey() == null || recordBean.getRecordKey() <= 0) {
                addNewEntries.add(recordEntryRelate.recordEntry);
                recordBean.setRecordKey((Long) recordKeys.get(i));
            }

            Long recordKey = recordBean.getRecordKey();

            for (RecordActRef actRef : recordEntryRelate.recordActRefs) {
                actRef.setRecordKey(recordKey);
                recordActRefs.add(actRef);
            }
            for (RecordActRef actRef : recordEntryRelate.deleteRecordActRefs) {
                actRef.setRecordKey(recordKey);
                deleteRecordActRefs.add(actRef);
            }
        }

        recordEntries.addAll(addNewEntries);

        AppDatabase.getInstance().getRecordActRefDao().insertOrReplace(recordActRefs);
        AppDatabase.getInstance().getRecordActRefDao().deleteList(deleteRecordActRefs);

        EventBus.getDefault().post(new MessageEvent(1002));
        updateRecordCountPref();
    }

    /**
     * A bean with no positive key is inserted first to obtain the key that every RecordActRef
     * needs. The bean is then written again with its key and fresh update time. Finally the link
     * rows are replaced, and links to removed acts are deleted before that.
     */
    public synchronized void saveEntryRecord(RecordEntry recordEntry, List deleteActBeans) {

        long currentTime = System.currentTimeMillis();
        RecordBean recordBean = recordEntry.getRecordBean();
        recordBean.setUpdateTime(currentTime);
        Long recordKey = recordBean.getRecordKey();
        if (recordKey == null || recordKey <= 0) {
            recordKey = AppDatabase.getInstance().getRecordBeanDao().insertOrReplace(recordBean);
            recordBean.setRecordKey(recordKey);
        }

        List recordActRefs = new ArrayList<>();
        List actBeans = recordEntry.getActBeans();
        for (int i = 0; i < actBeans.size(); i++) {
            ActBean actBean = (ActBean) actBeans.get(i);
            // Each link stores its position in the act list. For example, acts [X, Y] produce
            // (key, X, 0) and (key, Y, 1).
            recordActRefs.add(new RecordActRef(recordKey, actBean.getActKey(), i));
        }

        // Links to be removed are built with position 0, so the delete depends only on the record
        // and act keys matching.
        if (deleteActBeans != null && deleteActBeans.size() > 0) {
            List deleteRecordActRefs = new ArrayList<>();
            for (ActBean actBean : (List<ActBean>) deleteActBeans) {
                deleteRecordActRefs.add(new RecordActRef(recordKey, actBean.getActKey(), 0));
            }
            AppDatabase.getInstance().getRecordActRefDao().deleteList(deleteRecordActRefs);
        }

        AppDatabase.getInstance().getRecordBeanDao().insertOrReplace(recordBean);
        AppDatabase.getInstance().getRecordActRefDao().insertOrReplace(recordActRefs);

        WidgetHelper.sendWidgetUpdateBroadcast();
    }

    /**
     * Once the stored value is -2 this class stops recomputing it. Otherwise it stores the day
     * count while that count is below 3 and stores -2 from then on. For example, 2 days stores 2;
     * 3 days stores -2, and later calls do nothing.
     */
    public void updateRecordCountPref() {
        if (SharedPrefUtils.getMoodResultIndex() != -2) {
            int days = countRecordDays();
            SharedPrefUtils.setMoodResultIndex(days < 3 ? days : -2);
        }
    }
}
