/*
 * Keeps counts for the four pet actions as an append-only list of delta records, persisted through
 * the database DAO and mirrored in memory. Every write builds a four-entry array, stores it as a
 * new record and posts a MessageEvent. Reads sum all records, so a type's count is the total of
 * its entries across every record. Records load once when the singleton is built, migrating
 * shared-preference counts into a first record when the table is empty; applyChanges reloads the
 * list after outside edits.
 */
package app.petact;

import com.lanleno.database.AppDatabase;
import com.lanleno.database.pelrovex.data.PelroVexRecord;
import com.lanleno.drivesync.SyncPrefItemHelper;
import com.lanleno.model.NamedItem;
import com.lanleno.utils.SharedPrefUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.datetime.DateUtils;
import app.intent.StringUtils;
import event.MessageEvent;
import org.greenrobot.eventbus.EventBus;

public class  PetActManager  {
    /**
     * volatile so the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile PetActManager instance;
    // Action types; the index of a type is its position in each record's counts
    private final List petTypes= Arrays.asList("chidongxi","hedongxi","juzhong","xizao");
    /**
     * Synchronized list; readers copy it before iterating so they work on a stable snapshot.
     */
    private List records;

    public static PetActManager getInstance(){
        if(instance==null){
            synchronized(PetActManager.class){
                if(instance==null){
                    instance = new PetActManager();
                }
            }
        }
        return instance;
    }
    private PetActManager(){
        records= Collections.synchronizedList(new ArrayList());
        loadRecords();
    }
    public void recordAction(NamedItem petActItem,int count){
        this.setCountForType(petActItem.getName(),count);
    }
    /**
     * Writes a delta, not a total: e.g. count 3 for hedongxi stores [0,3,0,0] and raises its sum
     * by 3. A type outside petTypes gives index -1, and the array write throws.
     */
    public void setCountForType(String type,int count){
        int [] counts=new int[petTypes.size()];
        int index=petTypes.indexOf(type);
        counts[index]=count;
        saveCounts(counts);
    }
    /**
     * Adds count to every type in one record; claimDaily uses 1.
     */
    public synchronized void setAllCounts(int count){
        int [] counts=new int[petTypes.size()];
        Arrays.fill(counts, count);
        saveCounts(counts);
    }
    private synchronized void saveCounts(int [] counts){
        PelroVexRecord pelroVexRecord=new PelroVexRecord();
        pelroVexRecord.setCounts(StringUtils.joinInts(counts));
        pelroVexRecord.setTime(System.currentTimeMillis());
        AppDatabase.getInstance().getPelroVexRecordDao().insertOrReplace(pelroVexRecord);
        records.add(pelroVexRecord);
        EventBus.getDefault().post(new MessageEvent(1013));
    }
    /**
     * True when the clock has moved past the last claim onto a different day; a clock set back
     * before the stored time blocks the claim.
     */
    public boolean canClaimDaily() {
        long last = SyncPrefItemHelper.getLong("petact_claim_time", 0L);
        long now = System.currentTimeMillis();
        return now > last && !DateUtils.isSameDay(now, last);
    }
    public void claimDaily(){
        if(canClaimDaily()){
            PetActManager.getInstance().setAllCounts(1);
            SyncPrefItemHelper.putLong("petact_claim_time",System.currentTimeMillis());
        }
    }

    /**
     * Copies before iterating so concurrent adds cannot disturb the loop; each returned record is
     * a cloneNoKey clone.
     */
    public List getRecordsCopy(){
        List list=new ArrayList();
        for(Object r:new ArrayList(records)){
            list.add(((PelroVexRecord)r).cloneNoKey());
        }
        return list;
    }
    /**
     * Stores -1 for the type, so the summed count drops by one rather than returning to zero.
     */
    public void resetCount(NamedItem petActItem){
        int [] counts=new int[petTypes.size()];
        int index=petTypes.indexOf(petActItem.getName());
        counts[index]=-1;
        saveCounts(counts);
    }
    public synchronized int getCount(String type){
        int[] counts=sumCounts(new ArrayList(records));
        return counts[petTypes.indexOf(type)];
    }
    /**
     * Records that parse to null are skipped, a shorter array adds only the entries it has, and
     * entries past the fourth are ignored; e.g. [1,0,0,0], [0,2] and [-1,0,0,0] sum to [0,2,0,0].
     */
    public synchronized int[] sumCounts(List records){
        int numberNum=petTypes.size();
        int[] counts=new int[numberNum];
        List list=records;
        for(PelroVexRecord record:(List<PelroVexRecord>)list){
            int[] original=StringUtils.parseIntArray(record.getCounts());
            if(original==null){
                continue;
            }
            for(int i=0;i<numberNum;i++){
                if(i>=original.length){
                }else{
                    counts[i]+=original[i];
                }
            }
        }
        return counts;
    }
    public List getRecords(){
        return new ArrayList(records);
    }
    /**
     * Migration runs only when the table is empty and at least one stored preference count is
     * positive; the new record keeps the key returned by the insert.
     */
    private void loadRecords(){
        List<PelroVexRecord> list= AppDatabase.getInstance().getPelroVexRecordDao().getPelroVexRecordList();
        if(list.size()==0){
            int[] counts=new int[petTypes.size()];
            boolean hasData=false;
            for(int i=0;i<petTypes.size();i++){
                int count=SharedPrefUtils.getInt("pet_action_count_"+petTypes.get(i),0);
                counts[i]=count;
                hasData|=count>0;
            }
            if(hasData) {
                PelroVexRecord pelroVexRecord = new PelroVexRecord();
                pelroVexRecord.setCounts(StringUtils.joinInts(counts));
                pelroVexRecord.setTime(System.currentTimeMillis());
                long key = AppDatabase.getInstance().getPelroVexRecordDao().insertOrReplace(pelroVexRecord);
                pelroVexRecord.setKey(key);
                list.add(pelroVexRecord);
            }
        }
        records.clear();
        records.addAll(list);
    }

    /**
     * The database is the source here: after any write or delete, the in-memory list is replaced
     * wholesale from it inside the list's own lock, so a reader's copy holds either the old or the
     * new contents.
     */
    public void applyChanges(List modifies,List deletes){
        boolean isChanged=false;
        if(modifies.size()>0){
            AppDatabase.getInstance().getPelroVexRecordDao().insertOrReplace(modifies);
            isChanged=true;
        }
        if(deletes.size()>0){
            AppDatabase.getInstance().getPelroVexRecordDao().deleteList(deletes);
            isChanged=true;
        }
        if(isChanged){
            List<PelroVexRecord> list= AppDatabase.getInstance().getPelroVexRecordDao().getPelroVexRecordList();
            synchronized(records){
                records.clear();
                records.addAll(list);
            }
            EventBus.getDefault().post(new MessageEvent(1013));
        }
    }
}
