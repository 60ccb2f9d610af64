/*
 * Keeps an in-memory copy of the activity groups and activities stored in AppDatabase, and routes
 * reads and writes of them. The lazily created singleton loads on construction: it seeds the
 * database from ActivityCatalog when it is empty, or adds catalog items not yet stored, then fills
 * two synchronized lists that refreshCache can later reload. Lookups and filters work on copies of
 * the group list, sorted by the entries' natural order, so callers can iterate without holding a
 * lock. The save methods write through the DAOs, and saveGroupWithBeans also moves activities
 * between groups and reloads the stored entry into the object it was given.
 */
package app.act;

import com.lanleno.MainApplication;
import com.lanleno.database.AppDatabase;
import com.lanleno.database.act.data.ActBean;
import com.lanleno.database.act.data.ActGroupBean;
import com.lanleno.database.act.data.ActGroupEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import app.intent.StringUtils;
import sortitem.GroupSortItem;
import sortitem.SortItem;

public class ActManager {
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed manager
     * to other threads.
     */
    public static volatile ActManager instance;
    /**
     * Group entries, each with its own activity list. loadFromDatabase and refreshCache replace
     * the contents in place under the list's lock, and saveGroupWithBeans appends newly inserted
     * groups.
     */
    public List<ActGroupEntry> groupEntries;
    /**
     * Flat list of all stored activities. After a load, any element equal to a bean inside a group
     * entry is that same object, so a change made through either list shows in both.
     */
    public List<ActBean> beans;

    public static int getDefaultIcon() {
        return R.drawable.act_ic_default;
    }

    public ActManager() {
        this.groupEntries = Collections.synchronizedList(new ArrayList());
        this.beans = Collections.synchronizedList(new ArrayList());
        // The first getInstance call therefore runs database queries, and possibly catalog
        // inserts, on the calling thread.
        loadFromDatabase();
    }


    /**
     * The outer check skips locking once the manager exists. The inner check stops two threads
     * that both saw null from each building a manager.
     */
    public static ActManager getInstance() {
        if (instance == null) {
            synchronized (ActManager.class) {
                if (instance == null) {
                    instance = new ActManager();
                }
            }
        }
        return instance;
    }


    /**
     * Iterates a snapshot copy so concurrent changes to the cache cannot disturb the loop. The
     * result keeps cache order, not sorted order, and holds cloneNoKey copies rather than the
     * cached objects.
     */
    public List cloneGroupEntries() {
        ArrayList arrayList = new ArrayList();
        Iterator it = new ArrayList(this.groupEntries).iterator();
        while (it.hasNext()) {
            arrayList.add(((ActGroupEntry) it.next()).cloneNoKey());
        }
        return arrayList;
    }


    /**
     * Only activities listed inside a group entry are searched, group by group in sorted order,
     * and the first match is returned. A blank id, or an activity that appears only in the flat
     * beans list, gives null.
     */
    public ActBean findBeanBySyncId(String syncId) {
        if (!StringUtils.isBlank(syncId)) {
            for (ActGroupEntry actGroupEntry : (List<ActGroupEntry>) getGroupEntries()) {
                List<ActBean> actBeans = actGroupEntry.getActBeans();
                if (actBeans != null) {
                    for (ActBean actBean : actBeans) {
                        if (StringUtils.equalsSafe(actBean.getActSyncId(), syncId)) {
                            return actBean;
                        }
                    }
                }
            }
        }
        return null;
    }


    /**
     * Returns the first group in sorted order whose groupSyncId matches. A blank id returns null
     * without scanning.
     */
    public ActGroupEntry findGroupBySyncId(String syncId) {
        if (!StringUtils.isBlank(syncId)) {
            for (ActGroupEntry actGroupEntry : (List<ActGroupEntry>) getGroupEntries()) {
                if (StringUtils.equalsSafe(actGroupEntry.getActGroup().groupSyncId, syncId)) {
                    return actGroupEntry;
                }
            }
        }
        return null;
    }


    public List getGroupEntries() {
        return getFilteredGroupEntries(false);
    }


    /**
     * Copies the cache, keeps only checked groups when asked, then sorts with the entries' own
     * compareTo because no comparator is given. The list is new, so callers may reorder it freely,
     * but its elements are the cached objects.
     */
    public List getFilteredGroupEntries(boolean checkedOnly) {
        Collection entries = new ArrayList(this.groupEntries);
        if (checkedOnly) {
            Collection checkedEntries = new ArrayList();
            Iterator<ActGroupEntry> it = ((List) entries).iterator();
            while (it.hasNext()) {
                ActGroupEntry entry = it.next();
                if (entry.actGroup.isChecked()) {
                    checkedEntries.add(entry);
                }
            }
            entries = checkedEntries;
        }
        Collections.sort((List) entries);
        return (List) entries;
    }


    /**
     * With a blank id every cached activity is returned. Otherwise activities whose groupSyncId
     * equals the id are dropped: for beans in groups "a", "b" and "" with id "a", the beans of "b"
     * and "" remain.
     */
    public List getBeansExcludingGroup(String groupSyncId) {
        List result = new ArrayList();
        Collection allBeans = new ArrayList(this.beans);
        if (StringUtils.isBlank(groupSyncId)) {
            result.addAll(allBeans);
        } else {
            Iterator it = allBeans.iterator();
            while (it.hasNext()) {
                ActBean actBean = (ActBean) it.next();
                if (!actBean.groupSyncId.equals(groupSyncId)) {
                    result.add(actBean);
                }
            }
        }
        // Sort by the display name of each activity
        Collections.sort(result, new Comparator<ActBean>() {
            // Each name is resolved through the application instance on every comparison, so the
            // order follows the names shown to the user.
            public int compareNames(ActBean actBean, ActBean otherBean) {
                return actBean.getActNameString(MainApplication.getInstance())
                        .compareTo(otherBean.getActNameString(MainApplication.getInstance()));
            }


            @Override
            public int compare(ActBean actBean, ActBean otherBean) {
                return compareNames(actBean, otherBean);
            }
        });
        return result;
    }


    /**
     * Only the group row is written. The cached entry holds the same ActGroupBean, so it sees the
     * change without a reload. The fresh update time marks the row as changed.
     */
    public void uncheckGroup(ActGroupEntry actGroupEntry) {
        ActGroupBean actGroup = actGroupEntry.getActGroup();
        actGroup.setChecked(false);
        actGroup.setUpdateTime(System.currentTimeMillis());
        AppDatabase.getInstance().getActGroupBeanDao().insertOrReplace(actGroup);
    }

    /**
     * Final because the constructor calls it, so a subclass cannot override work done before
     * construction finishes.
     */
    public final void loadFromDatabase() {
        List<ActGroupEntry> actGroupEntryList = AppDatabase.getInstance().getActGroupEntryDao().getActGroupEntryList();
        List<ActBean> actBeanList = AppDatabase.getInstance().getActBeanDao().getActBeanList();
        // If nothing is stored yet, the whole catalog is inserted and both lists are read back, so
        // the cache holds the stored rows rather than the catalog objects.
        if (actGroupEntryList == null || actGroupEntryList.size() == 0) {
            List<ActGroupBean> activityGroups = ActivityCatalog.getInstance().getActivityGroups();
            AppDatabase.getInstance().getActGroupBeanDao().insertOrReplace(activityGroups);
            List<ActBean> activities = ActivityCatalog.getInstance().getActivities();
            AppDatabase.getInstance().getActBeanDao().insertOrReplace(activities);
            actGroupEntryList = AppDatabase.getInstance().getActGroupEntryDao().getActGroupEntryList();
            actBeanList = AppDatabase.getInstance().getActBeanDao().getActBeanList();
        } else {
            // Add built-in groups and activities that are not yet stored
            ArrayList missingGroups = new ArrayList();
            ArrayList missingBeans = new ArrayList();
            // Each catalog group is compared by equals against every stored group. Those with no
            // match are queued for insert, so user edits to groups already stored are kept.
            for (ActGroupBean catalogGroup : (List<ActGroupBean>) ActivityCatalog.getInstance().getActivityGroups()) {
                Iterator<ActGroupEntry> it = actGroupEntryList.iterator();
                ActGroupBean existingGroup = null;
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    ActGroupEntry entry = it.next();
                    if (entry.getActGroup().equals(catalogGroup)) {
                        existingGroup = entry.getActGroup();
                        break;
                    }
                }
                if (existingGroup == null) {
                    missingGroups.add(catalogGroup);
                }
            }
            // Same check for activities. existingBean only serves as a found flag, so assigning
            // the catalog bean to it has no other effect.
            for (ActBean catalogBean : (List<ActBean>) ActivityCatalog.getInstance().getActivities()) {
                Iterator<ActBean> beanIterator = actBeanList.iterator();
                ActBean existingBean = null;
                while (beanIterator.hasNext()) {
                    if (catalogBean.equals(beanIterator.next())) {
                        existingBean = catalogBean;
                        break;
                    }
                }
                if (existingBean == null) {
                    missingBeans.add(catalogBean);
                }
            }
            if (missingGroups.size() > 0) {
                AppDatabase.getInstance().getActGroupBeanDao().insertOrReplace(missingGroups);
            }
            if (missingBeans.size() > 0) {
                AppDatabase.getInstance().getActBeanDao().insertOrReplace(missingBeans);
            }
            // The lists are read back only when something was inserted, so a fully up-to-date
            // database costs no extra queries.
            if (missingGroups.size() > 0 || missingBeans.size() > 0) {
                actGroupEntryList = AppDatabase.getInstance().getActGroupEntryDao().getActGroupEntryList();
                actBeanList = AppDatabase.getInstance().getActBeanDao().getActBeanList();
            }
        }
        // Swaps each matching flat-list element for the instance held by its group entry, so one
        // object represents each activity. indexOf replaces only the first equal element.
        for (ActGroupEntry groupEntry : actGroupEntryList) {
            for (ActBean groupBean : groupEntry.actBeans) {
                if (actBeanList.contains(groupBean)) {
                    actBeanList.set(actBeanList.indexOf(groupBean), groupBean);
                }
            }
        }
        // Clearing and refilling while holding the list's own lock means a reader copying it
        // through its synchronized methods never sees it half-empty.
        synchronized (this.groupEntries) {
            this.groupEntries.clear();
            this.groupEntries.addAll(actGroupEntryList);
        }
        synchronized (this.beans) {
            this.beans.clear();
            this.beans.addAll(actBeanList);
        }
    }


    /**
     * Only user-made activities are checked, in whichever group they are.
     */
    public boolean hasCustomActName(String name) {
        for (ActGroupEntry entry : (List<ActGroupEntry>) getGroupEntries()) {
            for (ActBean actBean : entry.getActBeans()) {
                if (!actBean.isCreateByApp() && StringUtils.equalsSafe(name, actBean.getActShowName())) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Like hasCustomActName, only groups the user made are compared, by their show name.
     */
    public boolean hasCustomGroupName(String name) {
        for (ActGroupEntry actGroupEntry : (List<ActGroupEntry>) getGroupEntries()) {
            if (!actGroupEntry.getActGroup().isCreateByApp() && StringUtils.equalsSafe(name, actGroupEntry.getActGroup().getGroupShowName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Runs the same share-and-replace steps as the end of loadFromDatabase, without the catalog
     * merge. Call it after writing through the DAOs directly so the cache matches the database.
     */
    public void refreshCache() {
        List<ActGroupEntry> actGroupEntryList = AppDatabase.getInstance().getActGroupEntryDao().getActGroupEntryList();
        List<ActBean> actBeanList = AppDatabase.getInstance().getActBeanDao().getActBeanList();
        for (ActGroupEntry entry : actGroupEntryList) {
            for (ActBean groupBean : entry.actBeans) {
                if (actBeanList.contains(groupBean)) {
                    actBeanList.set(actBeanList.indexOf(groupBean), groupBean);
                }
            }
        }
        synchronized (this.groupEntries) {
            this.groupEntries.clear();
            this.groupEntries.addAll(actGroupEntryList);
        }
        synchronized (this.beans) {
            this.beans.clear();
            this.beans.addAll(actBeanList);
        }
    }


    /**
     * A null or empty list returns false without a write. True means the DAO was called, not that
     * any row changed. It is synchronized on the manager, together with saveBeans and
     * updateGroupOrder.
     */
    public synchronized boolean saveGroups(List list) {
        if (list == null) {
            return false;
        }
        if (list.size() <= 0) {
            return false;
        }
        AppDatabase.getInstance().getActGroupBeanDao().insertOrReplace(list);
        return true;
    }


    /**
     * Same contract as saveGroups, for activity rows.
     */
    public synchronized boolean saveBeans(List list) {
        if (list == null) {
            return false;
        }
        if (list.size() <= 0) {
            return false;
        }
        AppDatabase.getInstance().getActBeanDao().insertOrReplace(list);
        return true;
    }


    /**
     * A group with a null key is inserted first, and a -1 key returns false before any activity is
     * touched. The listed activities are then placed in the group in list order, former members
     * missing from the list are ungrouped, everything is saved, and the entry is reloaded from the
     * database.
     */
    public boolean saveGroupWithBeans(ActGroupEntry actGroupEntry, List<ActBean> list) {
        ActGroupBean actGroup = actGroupEntry.getActGroup();
        if (actGroup.getGroupKey() == null) {
            actGroup.setUpdateTime(System.currentTimeMillis());
            long newGroupKey = AppDatabase.getInstance().getActGroupBeanDao().insertOrReplace(actGroup);
            if (newGroupKey == -1) {
                return false;
            }
            // New groups are appended unsorted. The getters sort on read, so the position does not
            // matter.
            this.groupEntries.add(actGroupEntry);
            actGroup.setGroupKey(newGroupKey);
        } else {
            actGroup.setUpdateTime(System.currentTimeMillis());
            AppDatabase.getInstance().getActGroupBeanDao().insertOrReplace(actGroup);
        }
        String groupSyncId = actGroupEntry.actGroup.groupSyncId;
        int i = 0;
        for (ActBean actBean : list) {
            // Detach the activity from the group it belonged to before
            if (!(actBean.groupSyncId == null || actBean.groupSyncId.equals(groupSyncId))) {
                // Removes the activity from its old group's cached list so the cache does not show
                // it in two groups.
                ActGroupEntry previousEntry = findGroupBySyncId(actBean.groupSyncId);
                if (previousEntry != null) {
                    previousEntry.actBeans.remove(actBean);
                }
            }
            // The update time changes only when the group or position really changes. A bean
            // already at index 2 of this group keeps its time, and one moving from index 3 to 2
            // gets a new time.
            if (!StringUtils.equalsSafe(actBean.getGroupSyncId(), actGroup.getGroupSyncId()) || i != actBean.getSortIndex()) {
                actBean.setUpdateTime(System.currentTimeMillis());
            }
            actBean.setGroupSyncId(actGroup.getGroupSyncId());
            actBean.setSortIndex(i);
            i++;
        }
        // Activities removed from the group lose their group id
        for (ActBean removedBean : actGroupEntry.actBeans) {
            if (!list.contains(removedBean)) {
                removedBean.groupSyncId = "";
                removedBean.setUpdateTime(System.currentTimeMillis());
                // The caller's list is extended here, so it must be mutable, and it now also
                // carries the ungrouped beans to be saved.
                list.add(removedBean);
            }
        }
        List<Long> actKeys = AppDatabase.getInstance().getActBeanDao().insertOrReplace(list);
        // Keys are matched to beans by position, relying on insertOrReplace returning one key per
        // bean in list order.
        for (int index = 0; index < actKeys.size(); index++) {
            list.get(index).setActKey(actKeys.get(index));
        }
        // Reloading by the group's key gives the in-memory entry the stored group and its stored
        // set of activities.
        ActGroupEntry savedEntry = AppDatabase.getInstance().getActGroupEntryDao().getActGroupEntry(actGroupEntry.getActGroup().groupKey);
        actGroupEntry.setActGroup(savedEntry.getActGroup());
        actGroupEntry.setActBeans(savedEntry.getActBeans());
        return true;
    }


    /**
     * Items must be GroupSortItem wrapping ActGroupEntry. Groups with a blank groupSyncId are
     * skipped and use up no index: for items A, blank, B, A gets 0 and B gets 1. An all-blank list
     * gives saveGroups an empty list, so nothing is written.
     */
    public synchronized void updateGroupOrder(List items) {
        List groups = new ArrayList();
        Iterator it = items.iterator();
        int i = 0;
        while (it.hasNext()) {
            SortItem sortItem = (GroupSortItem) it.next();
            ActGroupEntry actGroupEntry = (ActGroupEntry) sortItem.entry;
            ActGroupBean actGroup = actGroupEntry.getActGroup();
            if (!StringUtils.isBlank(actGroup.getGroupSyncId())) {
                // Only a change in checked state or position refreshes the update time.
                if (!(actGroup.isChecked() == sortItem.checked && actGroup.getGroupSortIndex() == i)) {
                    actGroup.setUpdateTime(System.currentTimeMillis());
                }
                actGroup.setChecked(sortItem.checked);
                actGroup.setGroupSortIndex(i);
                i++;
                groups.add(actGroup);
            }
        }
        saveGroups(groups);
    }

}
