/*
 * Keeps the pet's purchases and settings, and routes pet actions to the coin, mood and activity
 * singletons. A lazily built shared instance loads the bought suit and scene keys from
 * comma-joined preferences. The buy methods first compare a price with the coin total through
 * canAfford, then hand off to CloverManager. For suits and scenes they also add the key to the
 * matching list and rewrite its preference. Worn suit pieces, the chosen scene and the pet name go
 * through the synced preference helper, while the land guide timestamp uses local preferences.
 * Mood, gift and listener work is delegated to PetMoodData.
 */
package app.pet;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import app.analytics.AnalyticsTracker;
import app.dialog.DialogHelper;
import app.dialog.ListItem;
import app.intent.StringUtils;
import petdata.PetBackgroundManager;
import app.pet2.PetMoodData;
import app.pet2.PetSceneManager;
import app.pet2.SuitManager;
import app.petact.PetActManager;
import toast.ToastUtils;
import org.greenrobot.eventbus.EventBus;
import event.MessageEvent;
import timeutil.TimeConversions;

import com.lorberio.libbase.adapter.AdapterViewHolder;
import com.lorberio.resimpl.coloring.data.ColoringEntry;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanleno.activity.BaseActivity;
import com.lanleno.database.clover.CloverManager;
import com.lanleno.database.habit.data.HabitBean;
import com.lanleno.drivesync.SyncPrefItemHelper;
import com.lanleno.model.ClockInDay;
import com.lanleno.model.KeyedGroup;
import com.lanleno.model.NamedItem;
import com.lanleno.model.PageConfig;
import com.lanleno.model.PetSuit;
import com.lanleno.model.PetSuitCategory;
import com.lanleno.utils.DialogUtils;
import com.lanleno.utils.SharedPrefUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import moodtracker.selfcare.habittracker.mentalhealth.R;

public class PetManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed manager
     * to other threads.
     */
    public static volatile PetManager instance = null;
    /**
     * Maps a suit type to the last suit name applied through applySuit in this process; it is not
     * reloaded from preferences.
     */
    public final SparseArray<String> suitNames = new SparseArray<>();
    /**
     * Keys of bought suit categories, written back to the "pet_suits_buy" preference as one
     * comma-joined string whenever the list changes.
     */
    public final ArrayList<String> boughtSuits = new ArrayList<>();
    /**
     * Keys of bought scenes, kept in step with the "pet_scene_buy" preference the same way.
     */
    public final ArrayList<String> boughtScenes = new ArrayList<>();

    public PetManager() {
        // A null split result is tolerated and simply leaves the list empty.
        List<String> boughtSuitList = StringUtils.splitComma(SharedPrefUtils.getString("pet_suits_buy"));
        if (null != boughtSuitList) {
            boughtSuits.addAll(boughtSuitList);
        }
        
        List<String> boughtSceneList = StringUtils.splitComma(SharedPrefUtils.getString("pet_scene_buy"));
        if (null != boughtSceneList) {
            boughtScenes.addAll(boughtSceneList);
        }
    }

    /**
     * Lazily creates the singleton; the second null check inside the lock stops two threads that
     * both saw null from each building one.
     */
    public static PetManager getInstance() {
        if (null == instance) {
            synchronized (PetManager.class) {
                if (null == instance) {
                    instance = new PetManager();
                }
            }
        }
        return instance;
    }

    public List<PageConfig> getPetSceneList() {
        return PetSceneManager.getInstance().getScenes();
    }

    public String getPetSceneName() {
        return SyncPrefItemHelper.getString("pet_scene");
    }

    /**
     * Reads the suit name stored under the type's part key, then resolves it to a suit object;
     * e.g. type 3 reads "pet_suit_shoes".
     */
    public PetSuit getPetSuit(int suitType) {
        String suitTypeName = SyncPrefItemHelper.getString(getSuitPartKey(suitType));
        return SuitManager.getInstance().getSuit(suitTypeName);
    }

    public List<PetSuitCategory> getAllPetSuits() {
        return SuitManager.getInstance().getCategories();
    }
    
    public List<String> getBoughtSuits() {
        return new ArrayList<>(boughtSuits);
    }

    public List<KeyedGroup> getPetSuitsByType(int level) {
        return SuitManager.getInstance().getSuitsForLevel(level);
    }

    /**
     * Returns null for any type outside 0 to 5, and applySuit skips persisting when this key is
     * blank.
     */
    @Nullable
    public final String getSuitPartKey(int suitType) {
        // suit types: 0 hat, 1 coat, 2 pants, 3 shoes, 4 neck, 5 eye
        String suitDesKey = null;
        if (0 == suitType) {
            suitDesKey = "pet_suit_hat";
        } else if (1 == suitType) {
            suitDesKey = "pet_suit_coat";
        } else if (2 == suitType) {
            suitDesKey = "pet_suit_pants";
        } else if (3 == suitType) {
            suitDesKey = "pet_suit_shoes";
        } else if (4 == suitType) {
            suitDesKey = "pet_suit_neck";
        } else if (5 == suitType) {
            suitDesKey = "pet_suit_eye";
        }

        return suitDesKey;
    }

    public boolean isPetReady() {
        return PetMoodData.getInstance().canClaimGift();
    }

    /**
     * True when markLandGuideShown was never called for this source (stored time 0) or more than
     * 12 hours have passed; e.g. marked at 09:00, it returns false at 20:00 and true after 21:00.
     */
    public boolean shouldShowLandGuide(String from) {
        long show = SharedPrefUtils.getLongOr("pref_pet_land_guide_" + from, 0);
        if (show <= 0) {
            return true;
        } else {
            return System.currentTimeMillis() - show > TimeConversions.hoursToMillis(12);
        }
    }

    /**
     * A scene with a positive getMoodAdd counts as paid, and buyScene compares that same value
     * with the coin total; scenes at 0 or below are always available.
     */
    public boolean isSceneAvailable(PageConfig pageConfig) {
        if (pageConfig.getMoodAdd() > 0) {
            return boughtScenes.contains(pageConfig.getKey());
        } 

        return true;
    }

    /**
     * Same rule for suit categories, where getCount is the value buySuit checks against the coin
     * total.
     */
    public boolean isSuitAvailable(KeyedGroup categoryConfig) {
        if (categoryConfig.getCount() > 0) {
            return boughtSuits.contains(categoryConfig.getKey());
        }        
        
        return true;
    }

    /**
     * Opens a one-line, non-cancelable name editor prefilled with the current name, using status
     * as the title string resource. The caller's callback sees each event after this manager's own
     * handling.
     */
    public void showPetNameDialog(final BaseActivity activity, int status, DialogHelper.Callback callback) {
        DialogHelper.Callback innerCallback = new DialogHelper.Callback() {
            @Override
            public void onCreated(AlertDialog dlg, AdapterViewHolder holder) {
                super.onCreated(dlg, holder);
                if (null != callback) {
                    callback.onCreated(dlg, holder);
                }
                EditText editText = holder.findView(R.id.dialog_edit);
                if (null != editText) {
                    editText.post(() -> {
                        holder.requestFocus(editText);
                        activity.showSoftInput(editText);
                    });
                    // Removes a newline right after it is typed, keeping the name on one line
                    editText.addTextChangedListener(new TextWatcher() {
                        // Range of the latest insertion, set in onTextChanged and read in
                        // afterTextChanged.
                        private int selStart = 0;
                        private int selEnd = 0;

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // start plus count marks the end of the text just inserted; e.g.
                            // pressing Enter after "Bo" gives start 2, count 1, selEnd 3.
                            selStart = start;
                            selEnd = start + count;
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Only the last inserted character is checked: in the example pos is
                            // 2, s.charAt(2) is a newline, so delete(2, 3) removes it.
                            if (selEnd > 0) {
                                int pos = selEnd - 1;
                                if (pos < 0) {
                                    return;
                                }
                                try {
                                    if (pos < s.length() && s.charAt(pos) == '\n') {
                                        s.delete(selEnd - 1, selEnd);
                                    }
                                } catch (Exception e) {
                                    // A failure while editing the text is reported to Crashlytics
                                    // instead of crashing the input.
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onButtonClicked(AlertDialog dlg, AdapterViewHolder holder, int buttonId) {
                // Button 0 saves; a blank name shows a toast and returns early, leaving the dialog
                // open without notifying the caller.
                if (buttonId == 0) {
                    String value = holder.getText(R.id.dialog_edit);
                    if (StringUtils.isBlank(value)) {

                        ToastUtils.show(activity, R.string.pet_name_empty);

                        return;
                    }
                    DialogHelper.dismissSafely(activity, dlg);
                    
                    savePetName(value);

                    DialogHelper.dismissSafely(activity, dlg);
                } else {
                    DialogHelper.dismissSafely(activity, dlg);
                }

                // Reached for any other button and after a successful save.
                if (null != callback) {
                    callback.onButtonClicked(dlg, holder, buttonId);
                }
            }

            @Override
            public void onChecked(AlertDialog dlg, ListItem item, boolean checked) {
                super.onChecked(dlg, item, checked);
                if (null != callback) {
                    callback.onChecked(dlg, item, checked);
                }
            }
        }; 

        
        DialogUtils.createEditDialog(activity)
                .setTitleRes(status)
                .setEditText(getPetName())
                .setHintRes(R.string.pet_name_hint)
                .setLimitRes(R.string.habit_limit)
                .setMaxLength(15)
                .setCancelable(false)
                .setCallback(innerCallback).create();
    }

    /**
     * Spends needCount coins tagged with the habit's analytics key only if the total covers it,
     * then logs the event and stores the cost; otherwise it returns false with no side effects.
     */
    public boolean reeditHabit(HabitBean bean, int needCount) {
        if (canAfford(needCount)) {
            String habitKey = AnalyticsTracker.getInstance().getHabitKey(bean);
            CloverManager.getInstance().spendCoinsNamed(9, habitKey, needCount);
            AnalyticsTracker.getInstance().trackCloverReduce("reedit");
            SharedPrefUtils.setReeditHabitCost(needCount);
            return true;
        }
        return false;
    }

    /**
     * Detaches the listener that startPetAnimation registered under the same key.
     */
    public void setPetMood(String key) {
        PetMoodData.getInstance().removeListener(key);
    }
    
    /**
     * Replaces both purchase lists wholesale and rewrites both preferences, so a key bought
     * locally but absent from the given sets is dropped.
     */
    public void restoreBoughtItems(Set<String> suits, Set<String> scenes ) {
        boughtSuits.clear();
        boughtSuits.addAll(suits);
        SharedPrefUtils.putString("pet_suits_buy", StringUtils.joinStrings(new ArrayList<>(boughtSuits)));
        
        boughtScenes.clear();
        boughtScenes.addAll(scenes);
        SharedPrefUtils.putString("pet_scene_buy", StringUtils.joinStrings(new ArrayList<>(boughtScenes)));
    }

    /**
     * The in-memory map is updated for every type, but the synced preference only for types 0 to
     * 5, which have a part key.
     */
    public void applySuit(PetSuit suit) {
        String suitName = suit.getSuitName();
        int suitType = suit.getSuitType();
        suitNames.put(suitType, suitName);
        
        String suitDesKey = getSuitPartKey(suit.getSuitType());
        if (StringUtils.isBlank(suitDesKey)) {
            return;
        }
        
        SyncPrefItemHelper.putString(suitDesKey, suitName);
    }

    /**
     * Each item must be a PetSuit or the cast throws; a later item of the same type overwrites an
     * earlier one.
     */
    public void applySuits(KeyedGroup catetorySuit) {
        for (Object itemx : catetorySuit.getItems()) {
            applySuit((PetSuit) itemx);
        }
    }

    /**
     * Stores the current time that shouldShowLandGuide measures the 12-hour gap against; each
     * source string gets its own key.
     */
    public void markLandGuideShown(String from) {
        SharedPrefUtils.putLong("pref_pet_land_guide_" + from, System.currentTimeMillis());
    }

    public void savePetName(String name) {
        SyncPrefItemHelper.putString("pet_name", name);
    }

    public void savePetScene(String pageConfigKey) {
        SyncPrefItemHelper.putString("pet_scene", pageConfigKey);
    }

    /**
     * Claims the mood gift, adds a type 3 record for today's date with the coin amount, and sets
     * the prop's count to 1 when a prop key is given. Event 1019 is posted only after all of these
     * updates.
     */
    public void playPetAct(int coin, String propKey) {
        PetMoodData.getInstance().claimGift();
        String todayDateKey = CloverManager.getInstance().formatDate(System.currentTimeMillis());
        CloverManager.getInstance().addRecord(3, todayDateKey, coin);
        if (!StringUtils.isBlank(propKey)) {
            PetActManager.getInstance().setCountForType(propKey, 1);
        }

        MessageEvent event1 = new MessageEvent(1019);
        EventBus.getDefault().post(event1);
    }

    public void pausePet() {
        PetMoodData.getInstance().updateMoodOverTime();
    }

    /**
     * The key identifies the listener, so setPetMood with the same key removes it again.
     */
    public void startPetAnimation(final String key, PetCallback callback) {
        PetMoodData.getInstance().addListener(key, callback);
    }

    public void setPetSpeed(float dt) {
        PetMoodData.getInstance().addMood(dt);
    }

    public void setPetAnimation(String key) {
        PetMoodData.getInstance().addMoodFrom(key);
    }

    /**
     * Adds the key only once, and rewrites the preference only when the list actually changed.
     */
    public void addBoughtSuit(KeyedGroup category) {
        String categoryKey = category.getKey();
        if (!boughtSuits.contains(categoryKey)) {
            boughtSuits.add(categoryKey);
            SharedPrefUtils.putString("pet_suits_buy", StringUtils.joinStrings(new ArrayList<>(boughtSuits)));
        }
    }

    /**
     * The price is unit amount times count; e.g. 5 per item and 3 items needs 15 coins. Nothing is
     * spent or recorded when the total is lower.
     */
    public boolean buyItem(NamedItem flowItem, int count) {
        final int price = flowItem.getAmount() * count;
        if (canAfford(price)) {
            CloverManager.getInstance().spendOnPetAct(flowItem, count);
            PetActManager.getInstance().recordAction(flowItem, count);
            return true;
        }
        return false;
    }

    public boolean buyColoring(ColoringEntry colorings) {
        if (canAfford(colorings.getPrice())) {
            CloverManager.getInstance().spendOnColoring(colorings);
            return true;
        }
        return false;
    }

    /**
     * The scene key is stored only once even if bought again, but the CloverManager call runs on
     * every successful purchase.
     */
    public boolean buyScene(PageConfig pageConfig) {
        if (canAfford(pageConfig.getMoodAdd())) {
            CloverManager.getInstance().addPetSceneReward(pageConfig);
            String pageConfigKey = pageConfig.getKey();
            if (!boughtScenes.contains(pageConfigKey)) {
                boughtScenes.add(pageConfigKey);
                SharedPrefUtils.putString("pet_scene_buy", StringUtils.joinStrings(new ArrayList<>(boughtScenes)));
            }
            return  true;
        }
        return false;
    }

    /**
     * A null category is rejected before any coin check.
     */
    public boolean buySuit(KeyedGroup category) {
        if (category == null) {
            return false;
        }
        
        if (canAfford(category.getCount())) {
            CloverManager.getInstance().addPetSuitReward(category);
            addBoughtSuit(category);
            return true;
        }
        return false;
    }

    public boolean hasPendingReward() {
        return PetActManager.getInstance().canClaimDaily();
    }

    /**
     * Inclusive check: a price equal to the current coin total passes.
     */
    public boolean canAfford(int price) {
        return price <= CloverManager.getInstance().getTotalCoin();
    }
    
    public void resetPetData() {
        PetActManager.getInstance().claimDaily();
    }

    /**
     * Marks the clock-in item as rewarded, then adds a type 2 record dated today with the coin
     * amount.
     */
    public void earnCloverReward(long dimClockItemId, int coin) {
        CloverManager.getInstance().markClockInReward(dimClockItemId);
        String todayDateKey = CloverManager.getInstance().formatDate(System.currentTimeMillis());
        CloverManager.getInstance().addRecord(2, todayDateKey, coin);
    }

    public void useProp(NamedItem propItem) {
        PetActManager.getInstance().resetCount(propItem);
    }

    public void stopPet() {
        PetMoodData.getInstance().updateLastActive();
    }

    public ClockInDay getClockInToday() {
        return CloverManager.getInstance().getClockInDay();
    }

    public float getPetHappiness() {
        return PetMoodData.getInstance().getMoodValue();
    }

    public float getPetEnergy() {
        return PetMoodData.getInstance().getMoodPercent();
    }

    /**
     * Maps moods 0 to 5 to a mood key; moods 1 and 2 share a key, and any value outside 0 to 5
     * gets the same key as mood 3.
     */
    public String getPetMoodKey(int mood) {
        String key;
        if (mood == 5) {
            key = "weixiao_xingfu";
        } else if (mood == 4) {
            key = "weixiao";
        } else if (mood == 3) {
            key = "zhayanjing";
        } else if (mood == 1) {
            key = "wujingdacai";
        } else if (mood == 2) {
            key = "wujingdacai";
        } else if (mood == 0) {
            key = "bukaixin";
        } else {
            key = "zhayanjing";
        }
        
        return key;
    }

    public List<NamedItem> getPetBackgrounds() {
        return PetBackgroundManager.getInstance().getItems();
    }

    public String getPetName() {
        return SyncPrefItemHelper.getString("pet_name");
    }

    /**
     * Uses the title that includes the name when a non-blank name is saved, else the generic
     * title.
     */
    public String getPetLandTitle(Context context) {
        String petName = getPetName();
        if (!StringUtils.isBlank(petName)) {
            return context.getString(R.string.pet_name_land, petName);
        } else {
            return context.getString(R.string.drawer_pet_land);
        }
    }
    
    public PageConfig getDefaultScene() {
        return  PetSceneManager.getInstance().getScene(getPetSceneName(), "pet_scene_winter");
    }

    /**
     * Returns a copy, so callers can't change the internal list through it and later purchases
     * don't appear in it.
     */
    public List<String> getBoughtScenes() {
        return new ArrayList<>(boughtScenes);
    }
}
