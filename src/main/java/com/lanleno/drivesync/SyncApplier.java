/*
 * Merges synced data into the local stores. Each method posts its work to the given Handler, so
 * merges run on that handler's thread in the order they are posted. Inside the posted work, local
 * items are matched to remote ones by sync id. Habits, habit records, record entries, act groups
 * and acts are resolved by syncUpdateTime: a newer remote copy overwrites the local object's
 * non-key fields, an older or equal one is dropped, and an unknown one is inserted with its key
 * cleared. Clover and PelroVex records instead mirror the remote list: matched items always take
 * the remote data, and local items missing remotely are deleted. The clock-in day and pref items
 * are copied over without any comparison.
 */
package com.lanleno.drivesync;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.lanleno.database.act.data.ActBean;
import com.lanleno.database.act.data.ActGroupBean;
import com.lanleno.database.act.data.ActGroupEntry;
import com.lanleno.database.clover.CloverManager;
import com.lanleno.database.clover.data.CloverRecord;
import com.lanleno.database.habit.data.HabitBean;
import com.lanleno.database.habit.data.HabitEntry;
import com.lanleno.database.habit.data.HabitRecord;
import com.lanleno.database.pelrovex.data.PelroVexRecord;
import com.lanleno.database.record.RecordManager;
import com.lanleno.database.record.data.RecordActRef;
import com.lanleno.database.record.data.RecordEntry;
import com.lanleno.database.record.data.RecordEntryRelate;
import com.lanleno.drivesync.prefitem.SyncPrefItem;
import com.lanleno.model.ClockInDay;
import com.lanleno.utils.SharedPrefUtils;

import app.act.ActManager;
import app.habit.HabitDataManager;
import app.intent.StringUtils;
import app.pet.PetManager;
import app.petact.PetActManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public abstract class SyncApplier {
    /**
     * The list must be non-null; an empty list returns before the store is read. Local habits are
     * indexed by sync id, and if two share an id the later one wins the map slot.
     */
    public static void applyHabitBeans(Handler handler, final List<HabitBean> beans) {
        handler.post(() -> {
            if (beans.size() <= 0) {
                return;
            }
            List<HabitBean> localDeleteBeans = new ArrayList<>();
            List<HabitEntry> allHabitEntryList = HabitDataManager.getInstance().getAllHabitEntries();
            SyncHelper.logSyncList("allHabitEntryList", allHabitEntryList);
            final HashMap<String, HabitBean> allHabitMap = new HashMap<>(allHabitEntryList.size());
            for (HabitEntry entry : allHabitEntryList) {
                final HabitBean bean = entry.getHabitBean();
                allHabitMap.put(bean.getSyncId(), bean);
            }
            for (HabitBean bean : beans) {
                // 同步到的数据都是新数据
                bean.setHabitKey(null);
                // The remote key is cleared so a remote bean is never saved under a key from
                // elsewhere. Matched beans are saved through the local object, which keeps its own
                // key.
                final HabitBean existBean = allHabitMap.get(bean.getSyncId());
                // 已存在
                if (existBean != null) {
                    // 本地版本小，更新
                    if (existBean.getSyncUpdateTime() < bean.getSyncUpdateTime()) {
                        existBean.copyNoKeyData(bean);
                        localDeleteBeans.add(existBean);
                    }
                    // 本地版本大，舍弃
                } else {
                    localDeleteBeans.add(bean);
                }
            }
            SyncHelper.logSyncListInfo("beans", localDeleteBeans);
            // The list holds both updated local beans and new remote beans, and all of them are
            // saved in one call.
            HabitDataManager.getInstance().saveHabitBeans(localDeleteBeans);
        });
    }

    /**
     * Remote records are matched against every record of every local habit. A new record is
     * attached only if its habit exists locally; otherwise it is dropped.
     */
    public static void applyHabitRecords(Handler handler, final List<HabitRecord> records) {
        handler.post(() -> {
            if (records.size() <= 0) {
                return;
            }
            // 本地已存在的习惯列表
            List<HabitEntry> allHabitEntryList = HabitDataManager.getInstance().getAllHabitEntries();
            int totalSize = allHabitEntryList.size();
            // 本地已存在的打卡记录列表
            HashMap<String, HabitRecord> allRecordMap = new HashMap<>(totalSize);
            final HashMap<String, HabitEntry> habitEntryMap = new HashMap<>(totalSize);
            for (HabitEntry entry : allHabitEntryList) {
                // Habits are indexed by sync id so a new record can find its parent through
                // getHabitSyncId.
                habitEntryMap.put(entry.getHabitBean().getSyncId(), entry);
                List<HabitRecord> habitRecords = entry.getHabitRecords();
                if (habitRecords != null) {
                    for (HabitRecord record : habitRecords) {
                        allRecordMap.put(record.getSyncId(), record);
                    }
                }
            }
            ArrayList<HabitEntry> needSortHabitEntryList = new ArrayList<>();
            List<HabitRecord> localDeleteRecords = new ArrayList<>();
            for (HabitRecord record : records) {
                // 同步到的数据都是新数据
                record.setHabitKey(null);
                // Both keys are cleared here. A new record gets its habit key back from the local
                // habit before it is saved.
                record.setHabitRecordKey(null);
                final HabitRecord existRecord = allRecordMap.get(record.getSyncId());
                // 已存在
                if (existRecord != null) {
                    // 本地版本号小，更新
                    if (existRecord.getSyncUpdateTime() < record.getSyncUpdateTime()) {
                        existRecord.copyNoKeyData(record);
                        localDeleteRecords.add(existRecord);
                    } else {
                        // 本地版本号大，舍弃
                    }
                } else {
                    // 不存在，找到Habit，插入进去
                    final HabitEntry habitEntry = habitEntryMap.get(record.getHabitSyncId());
                    // When the parent habit is unknown, the record is silently skipped and never
                    // saved.
                    if (habitEntry != null) {
                        record.setHabitKey(habitEntry.getHabitBean().getHabitKey());
                        localDeleteRecords.add(record);
                        // The record is also appended to the in-memory list. A habit that gains
                        // several records is listed once per record, so it is sorted that many
                        // times.
                        habitEntry.getHabitRecords().add(record);
                        needSortHabitEntryList.add(habitEntry);
                    }
                }
            }
            // 排好序
            for (HabitEntry entry : needSortHabitEntryList) {
                // Sorts newest first by recordTime, so times 5, 9, 7 become 9, 7, 5.
                Collections.sort(entry.getHabitRecords(), (haibt1, haibt2) -> Long.compare(haibt2.getRecordTime(), haibt1.getRecordTime()));
            }
            // Only updated and newly attached records are saved, not whole habit lists.
            HabitDataManager.getInstance().saveHabitRecords(localDeleteRecords);
        });
    }

    /**
     * Rebuilds each remote entry's act links from the local acts. It updates newer matched
     * entries, inserts unknown ones, and may lower the stored first-use time. All changes are
     * saved in one call at the end.
     */
    public static void applyRecordEntries(Handler handler, final List<RecordEntry> remoteEntries) {
        handler.post(() -> {
            //noinspection DataFlowIssue
            if (remoteEntries.size() <= 0) {
                return;
            }

            // Local acts are indexed by act sync id so that remote act references can be resolved
            // to the local objects.
            final List<ActGroupEntry> groupEntries = ActManager.getInstance().getFilteredGroupEntries(false);
            final HashMap<String, ActBean> allActBeans = new HashMap<>(groupEntries.size());
            for (ActGroupEntry entry : groupEntries) {
                for(ActBean bean: entry.getActBeans()) {
                    allActBeans.put(bean.getActSyncId(), bean);
                }
            }

            // 先拿出所有本地数据
            HashMap<String, RecordEntry> allRecordMap = new HashMap<>(remoteEntries.size());
            List<RecordEntry> allEntries = RecordManager.getInstance().getEntries(false);
            // 找到最早时间
            long earliestTime = System.currentTimeMillis();
            for (RecordEntry entry : allEntries) {
                allRecordMap.put(entry.getSyncId(), entry);
                long time = entry.getRecordBean().getCreateTime();
                if (time < earliestTime) {
                    earliestTime = time;
                }
            }

            List<RecordEntryRelate> relates = new ArrayList<>();
            for (RecordEntry remote : remoteEntries) {
                // 同步到的数据都是新数据
                remote.getRecordBean().setRecordKey(null);
                // 找到本地记录
                final RecordEntry existEntry = allRecordMap.get(remote.getSyncId());

                final List<ActBean> linkActBeans = new ArrayList<>();
                final List<?> targetActBeans = remote.getActBeans();
                if (targetActBeans != null) {
                    // Items may be ActBean or, when Gson parsed them without a concrete type, a
                    // LinkedTreeMap. The map is written back to JSON and read as an ActBean.
                    for(Object obj: targetActBeans) {
                        ActBean tmpBean = null;
                        if (obj instanceof ActBean) {
                            tmpBean = (ActBean) obj;
                        } else if (obj instanceof LinkedTreeMap<?,?>) {
                            try {
                                final Gson gson = new Gson();
                                tmpBean = gson.fromJson(gson.toJson(obj), ActBean.class);
                            } catch (Exception e) {
                                // If conversion fails, that act is skipped and the rest of the
                                // entry is still processed.
                                e.printStackTrace();
                            }
                        }
                        if (tmpBean != null) {
                            // Only acts that exist locally are linked; unknown ones are dropped.
                            // The list keeps the remote order.
                            final ActBean existActBean = allActBeans.get(tmpBean.getSyncId());
                            if (existActBean != null) {
                                linkActBeans.add(existActBean);
                            }
                        }
                    }
                }

                // 已存在
                if (existEntry != null && existEntry.getRecordBean().getRecordKey() != null) {
                    // 本地版本号小，更新
                    if (existEntry.getSyncUpdateTime() < remote.getSyncUpdateTime()) {
                        existEntry.getRecordBean().copyNoKeyData(remote.getRecordBean());

                        // The old links are captured before they are replaced so the removed acts
                        // can be worked out.
                        final List<ActBean> originLinkBeans = existEntry.getActBeans();
                        existEntry.setActBeans(linkActBeans);

                        List<ActBean> delActs = new ArrayList<>();
                        for(ActBean item: originLinkBeans) {
                            // An act counts as removed when it is in the old links but not in the
                            // new ones, compared with ActBean.equals.
                            if (!existEntry.getActBeans().contains(item)) {
                                delActs.add(item);
                            }
                        }

                        Long recordKey = existEntry.getRecordBean().getRecordKey();
                        List<RecordActRef> recordActRefs = new ArrayList<>();
                        for(int i = 0; i < linkActBeans.size(); ++i) {
                            ActBean act = linkActBeans.get(i);
                            // The loop index records each act's position, so the first linked act
                            // gets 0 and the second gets 1.
                            recordActRefs.add(new RecordActRef(recordKey, act.getActKey(), i));
                        }

                        List<RecordActRef> removeRecordActRefs = new ArrayList<>();
                        if (delActs.size() > 0) {
                            for(ActBean act: delActs) {
                                removeRecordActRefs.add(new RecordActRef(recordKey, act.getActKey(), 0));
                            }
                        }

                        RecordEntryRelate relate = new RecordEntryRelate(existEntry, recordActRefs, removeRecordActRefs);
                        // Each update carries the entry plus the act references to write and to
                        // remove.
                        relates.add(relate);
                    }
                } else {
                    // 不存在，保存新数据
                    // 同步最早时间
                    long entryTime = remote.getRecordBean().getCreateTime();
                    // Only new remote entries lower earliestTime; updated entries leave it
                    // unchanged.
                    if (entryTime < earliestTime) {
                        earliestTime = entryTime;
                    } // 最早的一次打卡时间

                    List<RecordActRef> recordActRefs = new ArrayList<>();
                    for(int i = 0; i < linkActBeans.size(); ++i) {
                        ActBean act = linkActBeans.get(i);
                        recordActRefs.add(new RecordActRef(-1L, act.getActKey(), i));
                    }

                    // New entries have no references to remove, so an empty list is passed.
                    RecordEntryRelate relate = new RecordEntryRelate(remote, recordActRefs, new ArrayList<>());
                    relates.add(relate);
                }
            }

            // 筛选完成，保存所有数据
            RecordManager.getInstance().saveRelatedEntries(relates);
            // 如果最早的一次有数据并且早于记录的最早时间，刷新最早时间
            if (SharedPrefUtils.getFirstTime() > earliestTime) {
                SharedPrefUtils.setFirstTime(earliestTime);
            }
        });
    }

    /**
     * Returns early only when both lists are empty, and both must be non-null. Groups are merged
     * first so that new acts can be attached to groups.
     */
    public static void applyActData(Handler handler, final List<ActGroupBean> groups, final List<ActBean>beans) {
        handler.post(() -> {
            if (groups.size() <= 0 && beans.size() <= 0) {
                return;
            }

            final List<ActGroupEntry> groupEntries = ActManager.getInstance().getFilteredGroupEntries(false);
            final HashMap<String, ActGroupEntry> allGroups = new HashMap<>(groupEntries.size());
            // The capacity is sized by the group count, not the act count; it is only an initial
            // size.
            final HashMap<String, ActBean> allBeans = new HashMap<>(groupEntries.size());
            for(ActGroupEntry entry: groupEntries) {
                allGroups.put(entry.getActGroup().getGroupSyncId(), entry);
                for(ActBean bean: entry.getActBeans()) {
                    allBeans.put(bean.getActSyncId(), bean);
                }
            }

            List<ActGroupBean> localDeleteGroups = new ArrayList<>();
            List<ActBean> localDeleteBeans = new ArrayList<>();
            
            for (ActGroupBean bean : groups) {
                // Groups with a blank group sync id are skipped entirely.
                if (StringUtils.isBlank(bean.getGroupSyncId())) {
                    continue;
                }
                // 同步到的数据都是新数据
                bean.setGroupKey(null);
                final ActGroupEntry entry = allGroups.get(bean.getSyncId());
                // 已存在
                if (entry != null) {
                    // 本地版本小，更新
                    if (entry.getActGroup().getSyncUpdateTime() < bean.getSyncUpdateTime()) {
                        entry.getActGroup().copyNoKeyData(bean);
                        localDeleteGroups.add(entry.getActGroup());
                    }
                    // 本地版本大，舍弃
                } else {
                    // New remote groups are saved as they are, with the cleared key.
                    localDeleteGroups.add(bean);
                }
            }

            for(ActBean bean: beans) {
                // 同步到的数据都是新数据
                bean.setActKey(null);
                final ActBean localBean = allBeans.get(bean.getSyncId());
                // 已存在
                if (localBean != null) {
                    // 本地版本小，更新
                    if (localBean.getSyncUpdateTime() < bean.getSyncUpdateTime()) {
                        localBean.copyNoKeyData(bean);
                        localDeleteBeans.add(localBean);
                    }
                    // 本地版本大，舍弃
                } else {
                    // A new act is appended to its local group's in-memory list when the group is
                    // found. The act is still saved even when no group matches.
                    final ActGroupEntry localGroup = allGroups.get(bean.getGroupSyncId());
                    if (localGroup != null) {
                        localGroup.getActBeans().add(bean);
                    }

                    localDeleteBeans.add(bean);
                }
            }

            // Groups are saved before acts, and refreshCache runs last, after both saves.
            ActManager.getInstance().saveGroups(localDeleteGroups);
            ActManager.getInstance().saveBeans(localDeleteBeans);
            ActManager.getInstance().refreshCache();
        });
    }

    /**
     * The remote values overwrite the local clock-in day with no time comparison. The object
     * returned by getClockInDay is changed in place.
     */
    public static void applyClockInDay(Handler handler, final ClockInDay remoteClocInDay) {
        handler.post(() -> {
            final ClockInDay localClockInDay = CloverManager.getInstance().getClockInDay();
            localClockInDay.copyAllData(remoteClocInDay);
        });
    }

    /**
     * Only the key sets of the bought-item maps are used; their values are ignored. The maps and
     * the record list must be non-null.
     */
    public static void applyCloverRecords(Handler handler, final List<CloverRecord> remoteRecords, final HashMap<String, ?> boughtSuits, final HashMap<String, ?> boughtScenes) {
        handler.post(() -> {
            // 先恢复买过的东西
            PetManager.getInstance().restoreBoughtItems(boughtSuits.keySet(), boughtScenes.keySet());

            // 先拿出所有本地数据
            List<CloverRecord> localRecords = CloverManager.getInstance().getRecordsSnapshot();

            List<CloverRecord> applyRecords = new ArrayList<>();
            List<CloverRecord> deleteRecords = new ArrayList<>();

            final HashMap<String, CloverRecord> localRecordMap = SyncMerger.toIdMap(localRecords);
            for(CloverRecord record: remoteRecords) {
                // 同步到的数据都是新数据
                record.setKey(null);
                final CloverRecord localRecord = localRecordMap.get(record.getSyncId());
                // 本地数据已存在
                if (localRecord != null) {
                    localRecord.copyNoKeyData(record);
                    applyRecords.add(localRecord);
                } else {
                    applyRecords.add(record);
                }
            }

            final HashMap<String, CloverRecord> remoteRecordMap = SyncMerger.toIdMap(remoteRecords);
            // Mirrors the server. With local ids {a, b} and remote ids {b, c}, b is updated, c is
            // added and a is deleted. An empty remote list deletes every local record.
            for(CloverRecord record: localRecords) {
                // 服务器上不存在就删除
                if (!remoteRecordMap.containsKey(record.getSyncId())) {
                    deleteRecords.add(record);
                }
            }

            // Applies both the updates and the deletes in one call.
            CloverManager.getInstance().syncRecords(applyRecords, deleteRecords);
        });
    }

    /**
     * Uses the same mirror rule as applyCloverRecords: matched records take the remote data, new
     * ones are added, and local records missing remotely are deleted.
     */
    public static void applyPelroVexRecords(Handler handler, final List<PelroVexRecord> remoteRecords) {
        handler.post(() -> {
            // 先拿出所有本地数据
            List<PelroVexRecord> localRecords = PetActManager.getInstance().getRecords();

            List<PelroVexRecord> applyRecords = new ArrayList<>();
            List<PelroVexRecord> deleteRecords = new ArrayList<>();

            final HashMap<String, PelroVexRecord> localRecordMap = SyncMerger.toIdMap(localRecords);
            for(PelroVexRecord record: remoteRecords) {
                // 同步到的数据都是新数据
                record.setKey(null);
                final PelroVexRecord localRecord = localRecordMap.get(record.getSyncId());
                // 本地数据已存在
                if (localRecord != null) {
                    localRecord.copyNoKeyData(record);
                    applyRecords.add(localRecord);
                } else {
                    applyRecords.add(record);
                }
            }

            final HashMap<String, PelroVexRecord> remoteRecordMap = SyncMerger.toIdMap(remoteRecords);
            for(PelroVexRecord record: localRecords) {
                // 服务器上不存在就删除
                if (!remoteRecordMap.containsKey(record.getSyncId())) {
                    deleteRecords.add(record);
                }
            }

            // Applies both the updates and the deletes in one call.
            PetActManager.getInstance().applyChanges(applyRecords, deleteRecords);
        });
    }

    /**
     * Saves each item one by one through SyncPrefItemHelper, without comparing against local
     * values; an empty list does nothing.
     */
    public static void applySyncPrefItems(Handler handler, final List<SyncPrefItem> items) {
        handler.post(() -> {
            for(SyncPrefItem item: items) {
                SyncPrefItemHelper.getInstance().saveItem(item);
            }
        });
    }

}
