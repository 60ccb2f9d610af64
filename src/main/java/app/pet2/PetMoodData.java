/*
 * Holds the pet's mood as a float on a 0 to 100 scale, kept in shared preferences, along with the
 * last-active timestamp used to decay it. updateMoodOverTime lowers mood for elapsed minutes at a
 * rate set by the current band. addMood and addMoodFrom raise it, capped at 100. Each change
 * notifies the registered PetCallback listeners with the new value and percent. Reaching 100 can
 * arm a once-per-day gift flag that canClaimGift and claimGift consume. The static lastMoodLevel
 * carries the band recorded by updateMoodLevelRecord to the gift analytics event in onMoodFull.
 */
package app.pet2;

import com.lanleno.utils.SharedPrefUtils;

import java.util.HashMap;
import java.util.Iterator;

import app.analytics.AnalyticsTracker;
import app.datetime.DateUtils;
import app.intent.AppLog;
import app.intent.StringUtils;
import app.pet.PetCallback;
import app.pet.PetManager;
import timeutil.TimeConversions;

public class PetMoodData {
    public static volatile PetMoodData instance;
    /**
     * Callbacks keyed by string; adding under an existing key replaces the earlier callback.
     */
    public final HashMap listeners = new HashMap();
    /**
     * Is -1 when nothing was stored; updateMoodOverTime treats any non-positive value as unset.
     */
    public long lastActiveTime;
    public float moodValue;

    /**
     * -1 means no band is pending; otherwise it is a multiple of 10 from 10 to 100, set by
     * updateMoodLevelRecord.
     */
    public static int lastMoodLevel = -1;

    public static PetMoodData getInstance() {
        if (instance == null) {
            synchronized (PetMoodData.class) {
                if (instance == null) {
                    instance = new PetMoodData();
                }
            }
        }

        return instance;
    }

    public PetMoodData() {
        lastActiveTime = SharedPrefUtils.getLongOr("pet_last_active", -1L);
        moodValue = SharedPrefUtils.getFloat("pet_mood_value", 50.0F);
    }

    public void updateLastActive() {
        lastActiveTime = System.currentTimeMillis();
        SharedPrefUtils.putLong("pet_last_active", lastActiveTime);
    }

    /**
     * Only reads the record, never writes it. It returns 10 when no record exists or the record is
     * from an earlier day, otherwise 5. A record later than the current clock also yields 5.
     */
    public static int getMoodAddAmount() {
        long lastTime = SharedPrefUtils.getLong("pet_mood_add_record");
        long curTime = System.currentTimeMillis();
        boolean isDiffDay = lastTime == 0 || (curTime > lastTime && !DateUtils.isSameDay(lastTime, curTime));
        int addVal = 5;
        if (isDiffDay) {
            addVal = 10;
        }

        return addVal;
    }

    /**
     * Walks the elapsed minutes down through mood bands, each with its own loss per minute and
     * floor. Example: mood 70 after 100 minutes is band 4, losing 1/9 per minute to a floor of 60.
     * 100/9 exceeds the 10 available, so 90 minutes are used and 10 carry over at 60. 60 is band
     * 3, losing 1/18 per minute: 10/18 ≈ 0.56 gives 59.44. The loss of 10.56 rounds down to 10,
     * leaving 60.
     */
    public void updateMoodOverTime() {
        long now = System.currentTimeMillis();
        long intervalMinute = 0L;
        // With no earlier timestamp, the method only records now and applies no decay.
        if (lastActiveTime > 0) {
            long intervalTime = now - lastActiveTime;
            if (intervalTime >= 0) { // a negative interval means the system time was changed
                // The stamp moves forward before any decay is applied.
                lastActiveTime = now; //update last time
                SharedPrefUtils.putLong("pet_last_active", lastActiveTime);
                intervalMinute = intervalTime / TimeConversions.minutesToMillis(1); //mins

                boolean changed = false;
                float tempOld = moodValue;
                // A mood of 10 or less is never decayed, only clamped below.
                if (tempOld > 10) {
                    float remainVal = 0;
                    float rate = 0;
                    int level = 0;
                    float deduceVal = 0;
                    float deduceVal_curr = tempOld;
                    long tempIntervalMinute = intervalMinute;
                    outer:
                    while (tempIntervalMinute > 0) {
                        // Per-minute losses are 1/3 above 80, 1/9 above 60, 1/18 above 40, 1/72
                        // above 30, 1/288 above 20 and 1/144 at or below 20.
                        level = getLevel(deduceVal_curr);
                        switch (level) {
                            case 5:
                                rate = 0.33333334f;
                                remainVal = 80;
                                break;
                            case 4:
                                rate = 0.11111111f;
                                remainVal = 60;
                                break;
                            case 3:
                                rate = 0.055555556f;
                                remainVal = 40;
                                break;
                            case 1:
                                rate = 0.013888889f;
                                remainVal = 30;
                                break;
                            case 2:
                                rate = 0.0034722222f;
                                remainVal = 20;
                                break;
                            case 0:
                                rate = 0.0069444445f;
                                remainVal = 10;
                                break;
                            default:
                                break outer;
                        }

                        deduceVal = tempIntervalMinute * rate;
                        if (deduceVal > deduceVal_curr - remainVal) {
                            // drop to the bottom of this level and carry the remaining minutes over to the next one
                            tempIntervalMinute = level == 0 ? 0L : (long) (tempIntervalMinute - (deduceVal_curr - remainVal) / rate);
                            deduceVal_curr = remainVal;
                        } else {
                            deduceVal_curr -= deduceVal;
                            tempIntervalMinute = 0L;
                        }
                    }

                    deduceVal = (tempOld - deduceVal_curr);
                    // A total loss under 5 changes nothing. Because lastActiveTime already moved
                    // to now, those minutes are not counted again later.
                    if (deduceVal >= 5) { // only whole steps of 5 are deducted
                        // Rounds down to a multiple of 5, e.g. a loss of 13.7 deducts 10.
                        deduceVal = (int) (Math.floor(deduceVal / 5) * 5);
                        moodValue -= deduceVal;
                        changed = true;
                    }
                }
                // Also lifts a stored value below 10 even when no time-based loss was applied.
                if (moodValue < 10) {
                    moodValue = 10;
                    changed = true;
                }

                if (changed) {
                    // Listeners receive the new absolute mood, not the amount removed.
                    notifyListeners(moodValue);
                    SharedPrefUtils.putFloat("pet_mood_value", moodValue);
                }
            }
        } else {
            lastActiveTime = now;
            SharedPrefUtils.putLong("pet_last_active", lastActiveTime);
        }
    }

    /**
     * Bands from high to low are 5, 4, 3, 1, 2, 0. Values at or below 10, above 100, or NaN all
     * fall to 0.
     */
    public static int getLevel(float petHappy) {
        int level = 0;
        if (petHappy > 80 && petHappy <= 100)
            level = 5;
        else if (petHappy > 60 && petHappy <= 80)
            level = 4;
        else if (petHappy > 40 && petHappy <= 60)
            level = 3;
        else if (petHappy > 30 && petHappy <= 40)
            level = 1;
        else if (petHappy > 20 && petHappy <= 30)
            level = 2;
        else if (petHappy > 10 && petHappy <= 20)
            level = 0;
        else
            level = 0;
        return level;
    }

    public void addListener(String key, PetCallback cb) {
        listeners.put(key, cb);
    }

    public void addMood(float addValue) {
        // Negative input is ignored; zero still notifies listeners and persists the value.
        if (addValue < 0) return;

        float oldHappy = moodValue;
        oldHappy += addValue;
        if (oldHappy > 100) {
            oldHappy = 100;
        }

        moodValue = oldHappy;
        // Runs on every call that leaves mood at 100, even if it was already full. The listeners'
        // onFinish therefore fires before onProgress.
        if (oldHappy >= 100) {
            onMoodFull();
        }
        notifyListeners(moodValue);

        SharedPrefUtils.putFloat("pet_mood_value", moodValue);
    }

    public void addMoodFrom(String type) {
        // Unknown types yield -1, which addMood discards without any effect.
        float addVal = computeAddValue(type);
        addMood(addVal);
    }

    /**
     * The four action types always give 10. "record" gives 10 the first time in a day and 5
     * afterwards, e.g. 10 at morning and 5 later that day. Any other type gives -1. The timestamp
     * is written only for a positive value, so an unknown type never marks its key.
     */
    public final float computeAddValue(String type) {
        int addVal = -1;

        String prefKey = "pet_mood_add_" + type;
        long lastIntervalTime = SharedPrefUtils.getLong(prefKey);
        long curTime = System.currentTimeMillis();

        boolean notToday = lastIntervalTime == 0 || (curTime > lastIntervalTime && !DateUtils.isSameDay(lastIntervalTime, curTime));

        if (StringUtils.equalsSafe(type, PetActCatalog.END_EAT) ||
                StringUtils.equalsSafe(type, PetActCatalog.END_DRINK) ||
                StringUtils.equalsSafe(type, PetActCatalog.END_FITNESS) ||
                StringUtils.equalsSafe(type, PetActCatalog.END_BATH)) {
            addVal = 10;
        } else if (StringUtils.equalsSafe(type, "record")) {
            addVal = 10;
            if (!notToday) {
                addVal = 5;
            }

        }

        if (addVal > 0) {
            SharedPrefUtils.putLong(prefKey, curTime);
        }

        AppLog.infoTagged("PetMoodData", "checkFrom " + type + " value = " + addVal);

        return addVal;
    }

    public float getMoodValue() {
        return moodValue;
    }

    public float getMoodPercent() {
        // Fraction of full mood, e.g. 75 gives 0.75.
        return moodValue / 100;
    }

    public int getLevel() {
        return getLevel(moodValue);
    }

    public boolean isFull() {
        return moodValue >= 100;
    }

    public boolean canClaimGift() {
        // Both conditions must hold: mood at 100 and the flag armed by onMoodFull.
        return moodValue >= 100 && SharedPrefUtils.getBooleanOr("pet_mood_gift", false);
    }

    public void claimGift() {
        if (!canClaimGift()) return;

        SharedPrefUtils.putBoolean("pet_mood_gift", false);
        // The stamp is what onMoodFull checks, so the flag cannot be re-armed the same day after a
        // claim.
        SharedPrefUtils.putLong("pet_mood_gift_last", System.currentTimeMillis());
    }

    public final void notifyListenersFull() {
        Iterator it = listeners.values().iterator();

        while (it.hasNext()) {
            PetCallback cb = (PetCallback) it.next();
            if (cb != null) {
                cb.onFinish();
            }
        }
    }

    public final void notifyListeners(float addValue) {
        Iterator it = listeners.values().iterator();

        while (it.hasNext()) {
            PetCallback cb = (PetCallback) it.next();
            if (cb != null) {
                cb.onProgress(addValue, getMoodPercent());
            }
        }
    }

    public final void onMoodFull() {
        // Logged on every full reach. The gift events and flag only follow when the last claim was
        // not today.
        AnalyticsTracker.getInstance().logEvent("moodv_100_reach");

        if (!DateUtils.isToday(SharedPrefUtils.getLong("pet_mood_gift_last"))) {
            SharedPrefUtils.putBoolean("pet_mood_gift", true);
            AnalyticsTracker.getInstance().logEvent("moodv_100_gift_reach");
            // The band is logged once, then reset, so later arms need a new updateMoodLevelRecord
            // call.
            if(lastMoodLevel > 0){
                AnalyticsTracker.getInstance().logEvent( "home_create_moodv_" + lastMoodLevel + "_giftreach");
                lastMoodLevel = -1;
            }
        }

        notifyListenersFull();
    }

    public void removeListener(String key) {
        listeners.remove(key);
    }



    /**
     * Reads happiness from PetManager rather than moodValue. Values are rounded up to the next
     * multiple of 10, e.g. 55 gives 60. Values above 100 leave -1, so nothing is logged.
     */
    public void updateMoodLevelRecord(){
        int level = -1;
        float moodV = PetManager.getInstance().getPetHappiness();
        if(moodV <= 10){
            level = 10;
        }else if(moodV <= 20){
            level = 20;
        }else if(moodV <= 30){
            level = 30;
        }else if(moodV <= 40){
            level = 40;
        }else if(moodV <= 50){
            level = 50;
        }else if(moodV <= 60){
            level = 60;
        }else if(moodV <= 70){
            level = 70;
        }else if(moodV <= 80){
            level = 80;
        }else if(moodV <= 90){
            level = 90;
        }else if(moodV <= 100){
            level = 100;
        }

        if(level > 0)
            AnalyticsTracker.getInstance().logEvent( "home_create_moodv_" + level);

        lastMoodLevel = level;
    }
}
