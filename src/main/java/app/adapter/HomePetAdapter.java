/*
 * Drives the home screen list: a header with the pet, its stats, a speech bubble, gift and
 * pet-land shortcuts, the mood picker and today's first mood record, followed by rows for habits,
 * tasks, category titles and a completed marker. The header holder kept at bind time is the shared
 * handle that the bubble, stat and colour methods work through, and they do nothing until the
 * header has been bound. showBubble chooses the bubble text and stores its key in bubbleTag, and
 * that key decides how pet state changes, clicks and clearing treat the bubble. refreshBubble
 * picks a new bubble only after resetBubble or a clear has emptied the key. One-shot flags keep
 * greetings, guides and analytics events from repeating within one adapter instance, while
 * first-run and rotation counters persist in shared preferences.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberio.libbase.ui.view.BubbleLayout;
import com.lorberio.resimpl.ResourceManager;
import com.lorberio.resimpl.mood.data.MoodBean;
import com.lorberio.resimpl.mood.data.MoodPackEntry;
import com.lorberio.resimpl.skin.SkinBaseSplitAdapter;
import com.lorberio.resimpl.skin.SkinUtils;
import com.lorberio.resimpl.skin.view.SkinViewHolder;
import com.lanleno.MainApplication;
import com.lanleno.activity.AbsPetActivity;
import com.lanleno.activity.BaseActivity;
import com.lanleno.activity.MainActivity;
import com.lanleno.database.clover.CloverManager;
import com.lanleno.database.habit.data.HabitBean;
import com.lanleno.database.habit.data.HabitEntry;
import com.lanleno.database.habit.data.HabitRecord;
import com.lanleno.database.record.RecordManager;
import com.lanleno.database.record.data.RecordEntry;
import com.lanleno.model.ValuePair;
import com.lanleno.model.MainTask;
import com.lanleno.utils.SharedPrefUtils;
import com.lanleno.view.PetMoodBar;

import app.analytics.AnalyticsTracker;
import app.habit.HabitDataManager;
import app.intent.ScreenUtils;
import app.intent.StringUtils;
import app.intent.ViewUtils;
import app.moodtracker.ui.GiftAnimations;
import app.pet.PetGuideController;
import app.pet.PetManager;
import app.pet2.PetActCatalog;
import app.datetime.DateUtils;
import androidx.core.content.res.ResourcesCompat;
import listener.OnItemClickListener;
import timeutil.TimeConversions;

import java.util.Calendar;
import java.util.List;

import moodtracker.selfcare.habittracker.mentalhealth.R;

public class HomePetAdapter extends SkinBaseSplitAdapter {

    /**
     * Set on each header bind and null until then, so the bubble, stat and colour methods do
     * nothing before the first bind.
     */
    public SkinViewHolder headerHolder;
    /**
     * Pet bounds in pixels. The header bind and layoutBubble place the gift, the pet tap area and
     * the bubble from it, so it should be set before the header is bound.
     */
    public RectF petRect = new RectF();
    public OnItemClickListener moodSelectListener;
    public BaseActivity activity;
    /**
     * Stays true until showBubble reaches the time-of-day step. It is cleared there even when the
     * hour falls outside every greeting window, so at most one greeting is tried per adapter
     * instance.
     */
    public boolean morningPending = true;
    /**
     * Set when pet state 1 dismisses an intro bubble; after that showBubble skips the intro texts.
     */
    public boolean introDone = false;
    /**
     * Once true, showBubble stops choosing support tips. It is set when a support bubble is hidden
     * on a pet state change, or through resetBubble.
     */
    public boolean badMoodShown = false;
    /**
     * Set when the action bubble is cleared with clearOnce, which stops showBubble from asking the
     * guide controller again.
     */
    public boolean actionBubbleDone = false;
    /**
     * Created on the first showBubble call that reaches the action step, then reused.
     */
    public PetGuideController petActGuide;
    /**
     * Index of the next entry in PetActCatalog.PET_TAGS to play when the pet is tapped.
     */
    public int petNameIndex = 0;
    /**
     * Guards the "home_mymood_show" event so it is logged at most once per adapter instance.
     */
    public boolean mymoodShown = false;
    /**
     * Decides whether category rows of kind 2 show the habit guide bubble. It is changed only
     * through setShowRechabitGuide so that the list is redrawn.
     */
    public boolean showRechabitGuide;
    /**
     * This flag and the next one make the guide show and close events log once each.
     */
    public boolean rechabitGuideShown;
    public boolean rechabitGuideDismissed;
    /**
     * Key of the bubble on screen, or null. Support bubbles carry a tip index after "bubble_bad",
     * so callers match both that key and "bubble_action" by prefix.
     */
    public String bubbleTag;
    public MoodTodayAdapter moodAdapter = new MoodTodayAdapter();
    /**
     * Measures titles at 14sp in the semibold font to choose between a one-line and a two-line
     * title.
     */
    public Paint textPaint;

    public HomePetAdapter() {
        textPaint = new Paint();
        textPaint.setTypeface(ResourcesCompat.getFont(MainApplication.getInstance(), R.font.nunito_semibold));
        textPaint.setTextSize(ScreenUtils.spToPx(14));
    }

    /**
     * Clears an action bubble that is showing and marks it done, so it is not offered again.
     */
    public boolean clearActionBubble() {
        return clearActionBubbleOnce(true);
    }

    /**
     * Returns true only if an action bubble was showing, and leaves any other bubble alone. With
     * clearOnce false the bubble is hidden, but a later showBubble may choose it again.
     */
    public boolean clearActionBubbleOnce(boolean clearOnce) {
        if (bubbleTag != null && bubbleTag.startsWith("bubble_action")) {
            hideBubble();
            bubbleTag = null;
            if (clearOnce) {
                actionBubbleDone = true;
            }
            return true;
        }
        return false;
    }

    /**
     * State 3 hides only the name-pet bubble and keeps its key, so refreshBubble will not pick a
     * replacement. State 1 ends an intro bubble for good. Any state other than 3 dismisses
     * greeting and support bubbles, and dismissing a support bubble also stops further tips. State
     * 2 also clears the action bubble.
     */
    public void onPetStateChanged(int state) {
        if (headerHolder != null) {
            if (3 == state) {
                if ("bubble_namepet".equals(bubbleTag)) {
                    hideBubble();
                }
                return;
            }
            boolean sleeping = 1 == state;
            boolean eating = 2 == state;
            if (sleeping && !introDone && isIntroBubble()) {
                hideBubble();
                bubbleTag = null;
                introDone = true;
                return;
            }
            if ("bubble_morning".equals(bubbleTag)) {
                hideBubble();
                bubbleTag = null;
            } else if ("bubble_afternoon".equals(bubbleTag)) {
                hideBubble();
                bubbleTag = null;
            } else if ("bubble_evening".equals(bubbleTag)) {
                hideBubble();
                bubbleTag = null;
            } else if (bubbleTag != null && bubbleTag.startsWith("bubble_bad")) {
                hideBubble();
                bubbleTag = null;
                badMoodShown = true;
            }
            if (eating) {
                clearActionBubble();
            }
        }
    }

    // Picks the bubble to show by priority and reports its display time to the listener.
    public final void showBubble(boolean bad, AbsPetActivity petActivity, BubbleReadyListener listener, int width, int height) {
        // The tag stays null until a step picks a bubble, and each later step runs only while it
        // is still blank. That gives the order: first run, greeting, support tip or intro, name
        // prompt, then the action guide.
        String tag = null;
        boolean showTitle = true;
        // Display time passed to the listener: 3 s by default, 5 s for support tips, 10 s for the
        // name prompt and 20 s for the action guide.
        long delay = TimeConversions.secondsToMillis(3);
        // The preference is cleared as soon as it is read, so the first-run bubble is chosen once
        // even if it never becomes visible.
        if (SharedPrefUtils.getBooleanOr("bubble_first", true)) {
            SharedPrefUtils.putBoolean("bubble_first", false);
            tag = "bubble_first";
            headerHolder.setText(R.id.main_pet_bubble_title, R.string.main_bubble_first);
        }

        // Greetings are never offered while the mood is bad. morningPending stays set in that
        // case, so a later call with a good mood can still greet.
        if (!bad) {
            if (StringUtils.isBlank(tag) && morningPending) {
                morningPending = false;
                Calendar today = Calendar.getInstance();
                today.setTimeInMillis(System.currentTimeMillis());
                int hour = DateUtils.getHour(today);
                // Hours 5 to 10 greet the morning, 13 to 17 the afternoon and 18 to 22 the
                // evening. At 11, 12 or 23 to 4 no greeting is chosen and later steps may fill the
                // tag; for example, at 12:30 the hour is 12.
                if (hour >= 5 && hour < 11) {
                    tag = "bubble_morning";
                    headerHolder.setText(R.id.main_pet_bubble_title, R.string.main_bubble_morning);
                } else if (hour >= 13 && hour < 18) {
                    tag = "bubble_afternoon";
                    headerHolder.setText(R.id.main_pet_bubble_title, R.string.main_bubble_afternoon);
                } else if (hour >= 18 && hour < 23) {
                    tag = "bubble_evening";
                    headerHolder.setText(R.id.main_pet_bubble_title, R.string.main_bubble_evening);
                }
            }
        }

        if (!badMoodShown && bad && StringUtils.isBlank(tag)) {
            delay = TimeConversions.secondsToMillis(5);
            int[] tips = {R.string.main_bubble_support_not_alone, R.string.main_bubble_support_always_with_you,
                    R.string.main_bubble_support_do_not_give_up, R.string.main_bubble_support_take_pain_away,
                    R.string.main_bubble_support_big_hug, R.string.main_bubble_support_everything_ok,
                    R.string.main_bubble_support_unconditional_love, R.string.main_bubble_motivation_positive_thought,
                    R.string.main_bubble_motivation_positive_mindset, R.string.main_bubble_motivation_smile,
                    R.string.main_bubble_motivation_keep_trying};
            // With nothing stored, -1 becomes 0 and the first tip shows. After index 10, the
            // eleventh tip, the next call wraps 11 back to 0. The index is appended to the tag, so
            // onPetStateChanged matches it by prefix.
            int index = SharedPrefUtils.getInt("bubble_bad", -1);
            index += 1;
            if (index >= tips.length) {
                index = 0;
            }
            SharedPrefUtils.putInt("bubble_bad", index);
            tag = "bubble_bad" + index;
            headerHolder.setText(R.id.main_pet_bubble_title, tips[index]);
        } else if (!introDone && StringUtils.isBlank(tag) && PetManager.getInstance().getPetHappiness() < 100f) {
            int index = SharedPrefUtils.getInt("bubble_intro", 0);
            if (index == 0) {
                tag = "bubble_intro";
                headerHolder.setText(R.id.main_pet_bubble_title, R.string.main_bubble_intro);
            } else if (index == 1) {
                tag = "bubble_intro1";
                headerHolder.setText(R.id.main_pet_bubble_title, R.string.main_bubble_intro_daily_gift);
            }
            SharedPrefUtils.putInt("bubble_intro", (index + 1) % 2);
        }

        // The name prompt is chosen only when no earlier step picked a bubble and the pet has no
        // name.
        if (StringUtils.isBlank(tag) && StringUtils.isBlank(PetManager.getInstance().getPetName())) {
            delay = TimeConversions.secondsToMillis(10);
            tag = "bubble_namepet";
            headerHolder.setText(R.id.main_pet_bubble_title, R.string.main_bubble_namepet);
        }

        // The action guide fills the last free slot and shows an icon instead of text. If it
        // yields nothing, the tag stays blank and no bubble is shown. In the else branch the title
        // view is restored and the icon hidden, so a bubble chosen earlier shows as text.
        if (!actionBubbleDone && StringUtils.isBlank(tag)) {
            if (petActGuide == null) {
                petActGuide = new PetGuideController(petActivity, TimeConversions.secondsToMillis(20));
                petActGuide.setEnabled(false);
            }
            String guideTag = petActGuide.consumeGuide();
            // A blank guide tag means no action is offered on this call; the lookup in
            // PetActCatalog turns the tag into the icon shown.
            if (!StringUtils.isBlank(guideTag)) {
                delay = TimeConversions.secondsToMillis(20);
                tag = "bubble_action";
                showTitle = false;
                headerHolder.setVisible(R.id.main_pet_bubble_title, false);
                headerHolder.setVisible(R.id.main_pet_bubble_icon, true);
                headerHolder.setImageResource(R.id.main_pet_bubble_icon, PetActCatalog.getIconRes(guideTag));
            }
        } else {
            headerHolder.setVisible(R.id.main_pet_bubble_title, true);
            headerHolder.setVisible(R.id.main_pet_bubble_icon, false);
        }
        // The tag is stored before display so tryShowActionBubble can see it. The listener is
        // notified only when a bubble actually appears.
        bubbleTag = tag;
        if (tryShowActionBubble() && listener != null) {
            listener.onBubbleReady(delay, showTitle);
        }
    }

    /**
     * The first-run bubble counts as an intro bubble, so pet state 1 dismisses it as well.
     */
    public boolean isIntroBubble() {
        return "bubble_first".equals(bubbleTag) || "bubble_intro".equals(bubbleTag) || "bubble_intro1".equals(bubbleTag);
    }

    /**
     * Only hides the view. Each caller decides whether to clear bubbleTag, and only a cleared key
     * lets refreshBubble pick a new bubble.
     */
    public void hideBubble() {
        if (headerHolder != null) {
            headerHolder.setVisibleInPlace(R.id.main_pet_bubble, false);
        }
    }

    /**
     * The bar shows energy and the percent label shows happiness rounded up; for example, 42.1
     * becomes "43%".
     */
    public void updatePetStats(float happiness, float energy) {
        if (headerHolder != null) {
            PetMoodBar moodBar = (PetMoodBar) headerHolder.findView(R.id.pet_mood_bar);
            if (moodBar != null) {
                moodBar.setProgress(energy);
            }
            if (headerHolder != null) {
                headerHolder.setText(R.id.pet_mood_percent, StringUtils.format("%d%%", (int) Math.ceil(happiness)));
            }
        }
    }

    /**
     * Clearing the key lets the next refreshBubble choose again, and passing false re-enables
     * support tips.
     */
    public void resetBubble(boolean badMoodShown) {
        bubbleTag = null;
        this.badMoodShown = badMoodShown;
    }

    public void setPetRect(RectF rect) {
        this.petRect = rect;
    }

    public void setMoodSelectListener(OnItemClickListener listener) {
        this.moodSelectListener = listener;
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Redraws the whole list only when the value changes, since category rows read it at bind
     * time.
     */
    public void setShowRechabitGuide(boolean show) {
        if (showRechabitGuide != show) {
            showRechabitGuide = show;
            notifyDataSetChanged();
        }
    }

    /**
     * Showing is ignored once the main pet-land flag is set, which the click handlers do; hiding
     * always applies. The show event is logged only on a change from hidden to shown, and the
     * translation loop starts or stops along with the visibility.
     */
    public void showPetLandBubble(boolean show) {
        if (!show || !SharedPrefUtils.isMainPetland()) {
            if (headerHolder != null) {
                if (!headerHolder.isViewShow(R.id.main_pet_land_bubble) && show) {
                    AnalyticsTracker.getInstance().logEvent("home_petland_guide_show");
                }
                headerHolder.setVisibleInPlace(R.id.main_pet_land_bubble, show);
                ViewUtils.startTranslateLoop(headerHolder.findView(R.id.main_pet_land_bubble), show, 0.1f, 1000L);
            }
        }
    }

    /**
     * Does nothing while a bubble key is set. Otherwise it waits until the bubble view reports its
     * laid-out size before choosing a bubble.
     */
    public void refreshBubble(AbsPetActivity petActivity, boolean bad, BubbleReadyListener listener) {
        if (headerHolder != null && StringUtils.isBlank(bubbleTag)) {
            headerHolder.executeAfterViewLayout(R.id.main_pet_bubble,
                    (width, height) -> showBubble(bad, petActivity, listener, width, height));
        }
    }

    /**
     * Shows the bubble with a scale-in whenever a key is set. The return value tells showBubble
     * whether to notify its listener.
     */
    public boolean tryShowActionBubble() {
        if (headerHolder != null && !StringUtils.isBlank(bubbleTag)) {
            //重新测量气泡自己的大小
            headerHolder.findView(R.id.main_pet_bubble).requestLayout();
            headerHolder.setVisibleInPlace(R.id.main_pet_bubble, true);
            GiftAnimations.scaleInView(headerHolder.findView(R.id.main_pet_bubble), 0);
            return true;
        }
        return false;
    }

    /**
     * Black text by default, and white when the bound activity uses a dark skin.
     */
    public void updatePercentColor() {
        if (headerHolder != null) {
            int color = 0xFF000000;
            if (activity != null && !activity.isLightSkin()) {
                color = 0xFFFFFFFF;
            }
            headerHolder.setTextColor(R.id.pet_mood_percent, color);
        }
    }

    /**
     * Reloads the picker's icons from the mood pack that is current at the time of the call.
     */
    public void refreshMoodList() {
        if (moodAdapter != null) {
            MoodPackEntry pack = ResourceManager.getResMood().getCurMoodPackEntry();
            moodAdapter.setDataList((List) pack.getMoodBeans());
            moodAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // View types: 1 is a habit entry, 2 a task and 3 the completed marker; anything else is a
        // category title. This mapping must match getContentItemViewType.
        if (viewType == 1) {
            return R.layout.main_item_habit_entry;
        }
        if (viewType == 2) {
            return R.layout.main_item_task;
        }
        if (viewType == 3) {
            return R.layout.main_item_completed;
        }
        return R.layout.main_item_category;
    }

    @Override
    public int getContentItemViewType(int position) {
        Object item = getItem(position);
        if (item instanceof HabitEntry) {
            return 1;
        }
        if (item instanceof MainTask) {
            return 2;
        }
        // Only a ValuePair whose second value is 4 becomes the completed marker. Other pairs are
        // category titles, where 1 adds a "new" badge and 2 may carry the habit guide.
        if (item instanceof ValuePair && 4 == (((ValuePair) item).second)) {
            return 3;
        }
        return 0;
    }

    @Override
    public View getDefaultFooterView(Context context, ViewGroup parent) {
        return null;
    }

    @Override
    public View getDefaultHeaderView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.main_item_mood, parent, false);
        RecyclerView moodRv = view.findViewById(R.id.mood_rv);
        // Five mood icons per row. A tap is forwarded through notifyMoodSelected to
        // moodSelectListener.
        GridLayoutManager manager = new GridLayoutManager(context, 5);
        moodRv.setLayoutManager(manager);
        MoodPackEntry bean = ResourceManager.getResMood().getCurMoodPackEntry();
        moodAdapter.setDataList((List) bean.getMoodBeans());
        moodRv.setAdapter(moodAdapter);
        moodAdapter.setOnItemClickListener((moodBean, pos) -> {
            notifyMoodSelected((MoodBean) moodBean, pos);
        });
        return view;
    }

    @Override
    public void onBindSkinHeaderViewHolder(SkinViewHolder holder, int position) {
        super.onBindSkinHeaderViewHolder(holder, position);
        // Keeping this holder is what lets the bubble and stat methods work outside binding.
        headerHolder = holder;
        Context context = holder.getContext();
        int screenWidth = ScreenUtils.getScreenWidth();
        PetManager petManager = PetManager.getInstance();
        updatePetStats(petManager.getPetHappiness(), petManager.getPetEnergy());
        // The day's clock-in gift shows until it is collected; its coins fly to the balance.
        holder.setText(R.id.toolbar_coin, StringUtils.format("%d", CloverManager.getInstance().getTotalCoin()));
        // Once today's reward has been taken, the gift area is hidden instead of animated.
        if (petManager.getClockInToday().isReward()) {
            holder.setVisible(R.id.main_clockin_gift_layout, false);
        } else {
            GiftAnimations.bindClockInGifts(holder, System.currentTimeMillis(), petManager.getClockInToday());
        }

        // Bubble margins are set only after the bubble has a measured size.
        holder.executeAfterViewLayout(R.id.main_pet_bubble, (measuredWidth, measuredHeight) -> {
            layoutBubble(holder, screenWidth, measuredWidth, measuredHeight);
        });

        boolean giftReady = PetManager.getInstance().isPetReady();
        boolean giftShown = holder.isViewShow(R.id.main_pet_gift);
        holder.setVisibleInPlace(R.id.main_pet_gift, giftReady);
        // The gift shakes only when it changes from hidden to shown, not on every rebind. Its
        // start margin sits 30 dp left of the pet; a pet left edge of 200 px at density 3 gives
        // 110 px.
        if (!giftShown && giftReady) {
            GiftAnimations.shakeView(holder.findView(R.id.main_pet_gift));
        }
        holder.setOnClickListener(R.id.main_pet_gift, (view) -> onGiftClick(context, view));
        holder.setMarginStart(R.id.main_pet_gift, (int) (petRect.left - ScreenUtils.dpToPxInt(30)));

        holder.setOnClickListener(R.id.main_pet_land, (view) -> onPetLandClick(holder, context, view));
        holder.setOnClickListener(R.id.main_mood_today_root, (view) -> {
        });
        holder.setOnClickListener(R.id.main_pet_container, (view) -> onPetContainerClick(context, view));
        holder.setOnClickListener(R.id.main_pet_land_bubble, (view) -> onPetLandBubbleClick(context, view));

        // A tap target is sized and placed over the pet from petRect, so petRect must already hold
        // its final bounds.
        holder.setViewSize(R.id.main_pet_rect, (int) petRect.width(), (int) petRect.height(), false);
        holder.setMarginStart(R.id.main_pet_rect, (int) petRect.left);
        holder.setMarginTop(R.id.main_pet_rect, (int) petRect.top);
        holder.setOnClickListener(R.id.main_pet_rect, (view) -> onPetClick(context, view));

        RecordManager recordManager = RecordManager.getInstance();
        List<RecordEntry> todays = recordManager.getTodayEntries();
        // With no records today the mood picker shows. Otherwise the first of today's records is
        // shown with a link to the rest, and the show event is logged once.
        holder.setVisible(R.id.main_mood_choose_layout, todays.size() <= 0);
        holder.setVisible(R.id.main_today_layout, todays.size() > 0);
        if (!mymoodShown && todays.size() > 0) {
            mymoodShown = true;
            AnalyticsTracker.getInstance().logEvent("home_mymood_show");
        }
        if (todays.size() > 0) {
            RecordEntry entry = todays.get(0);
            // Tapping the record opens its detail screen, keyed by the record key.
            RecordCalendarAdapter.bindRecord(holder, entry, 0, (record, pos) -> {
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).navigateTo("/app/MoodDetailActivity", (card) -> {
                        card.withLong("record_key", ((RecordEntry) record).getRecordBean().getRecordKey());
                    });
                }
            });
        }
        holder.setVisible(R.id.main_mood_today_more, todays.size() > 0);
        holder.setOnClickListener(R.id.main_mood_today_more, (view) -> {
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).navigateTo("/app/RalvoRaLineActivity", (card) -> {
                    card.withBoolean("today", true);
                });
                AnalyticsTracker.getInstance().logEvent("home_mymood_more_click");
            }
        });
        holder.setOnClickListener(R.id.main_pet_bubble, (view) -> onPetBubbleClick(context, view));

        // Called last so the percent label matches the current skin after each rebind.
        updatePercentColor();
    }

    @Override
    public void onBindSkinViewHolder(SkinViewHolder holder, int position) {
        Object item = getItem(position);
        int viewType = getContentItemViewType(position);
        if (1 == viewType) {
            HabitEntry entry = (HabitEntry) item;
            HabitBean habitBean = entry.getHabitBean();
            HabitRecord todayRecord = entry.getTodayRecord();
            boolean habitDone = entry.isHabitComplete(todayRecord);
            boolean todayDone = entry.isTodayRecord(todayRecord);
            // The title comes from its resource id, falling back to the stored text, and is then
            // measured. Under 162 dp it gets one line and the description two; otherwise the split
            // is reversed.
            String title = StringUtils.getStringOrDefault(holder.getContext(), habitBean.getTitleResId(), habitBean.getTitle());
            float width = StringUtils.isBlank(title) ? 0 : textPaint.measureText(title);
            if (width < ScreenUtils.dpToPxInt(162)) {
                holder.setMaxLines(R.id.habit_title, 1);
                holder.setMaxLines(R.id.habit_desc, 2);
            } else {
                holder.setMaxLines(R.id.habit_title, 2);
                holder.setMaxLines(R.id.habit_desc, 1);
            }
            holder.setSkinImage(R.id.habit_icon, habitBean.getIconName(), HabitDataManager.getIconTint());
            holder.setText(R.id.habit_title, habitBean.getTitleResId(), habitBean.getTitle());
            holder.setText(R.id.habit_desc, habitBean.getDescResId(), habitBean.getDesc());
            holder.setVisible(R.id.habit_arrow, !habitDone);
            holder.setVisible(R.id.habit_done, habitDone);
            // Habit rows always offer +10. The reward label hides once a record exists for today,
            // and the check mark replaces the arrow when the habit is complete.
            holder.setText(R.id.task_mood_value, StringUtils.format("+%d", 10));
            holder.setVisible(R.id.task_mood_value_layout, !todayDone);
            holder.setVisible(R.id.task_mood_love, true);
            setItemCLickListener(holder, item, position);
            bindHabitProgress(holder, habitBean, todayRecord);
        } else if (2 == viewType) {
            MainTask bean = (MainTask) item;
            // A task may link to a habit. In that case its title, icon and texts come from the
            // habit, and its completion also depends on that habit's record.
            HabitBean h = bean.getHabitBean();
            String title;
            if (h != null) {
                title = StringUtils.getStringOrDefault(holder.getContext(), h.getTitleResId(), h.getTitle());
            } else {
                title = StringUtils.getStringOrDefault(holder.getContext(), bean.getTitleResId(), bean.getTitle());
            }
            float width = StringUtils.isBlank(title) ? 0 : textPaint.measureText(title);
            if (width < ScreenUtils.dpToPxInt(162)) {
                holder.setMaxLines(R.id.task_title, 1);
                holder.setMaxLines(R.id.task_desc, 2);
            } else {
                holder.setMaxLines(R.id.task_title, 2);
                holder.setMaxLines(R.id.task_desc, 1);
            }
            // done starts true, so a task with no linked habit, or whose habit is not found,
            // depends only on bean.isDone().
            boolean done = true;
            boolean todayDone = false;
            HabitRecord todayRecord = null;
            if (h != null) {
                HabitEntry entry = HabitDataManager.getInstance().findHabitEntry(null, h.getLocalId());
                if (entry != null) {
                    todayRecord = entry.getTodayRecord();
                    done = entry.isHabitComplete(todayRecord);
                    todayDone = entry.isTodayRecord(todayRecord);
                }
                holder.setSkinImage(R.id.task_icon, h.getIconName(), HabitDataManager.getIconTint());
                holder.setText(R.id.task_title, h.getTitleResId(), h.getTitle());
                holder.setText(R.id.task_desc, h.getDescResId(), h.getDesc());
            } else {
                holder.setSkinImage(R.id.task_icon, bean.getIconName());
                holder.setText(R.id.task_title, bean.getTitleResId(), bean.getTitle());
                holder.setText(R.id.task_desc, bean.getDescResId(), bean.getDesc());
            }
            // For example, a task marked done whose habit is incomplete keeps its arrow, yet its
            // reward label hides, because progDone needs only one of the two.
            done = bean.isDone() && done;
            boolean progDone = bean.isDone() || todayDone;
            holder.setVisible(R.id.task_arrow, !done);
            holder.setVisible(R.id.task_done, done);
            holder.setText(R.id.task_mood_value, StringUtils.format("+%d", bean.getMoodAdd()));
            holder.setVisible(R.id.task_mood_value_layout, !progDone);
            holder.setVisible(R.id.task_mood_love, true);
            setItemCLickListener(holder, item, position);
            setItemCLickListener(holder, item, position);
            bindHabitProgress(holder, h, todayRecord);
        } else if (viewType == 0) {
            if (item instanceof ValuePair) {
                // pair.first is the heading text and pair.second selects the badge or guide.
                ValuePair pair = (ValuePair) item;
                holder.setText(R.id.main_category, pair.first);
                holder.setVisible(R.id.main_category_new, 1 == pair.second);
                boolean showGuide = 2 == pair.second && showRechabitGuide;
                holder.setVisible(R.id.main_category_guide, showGuide);
                if (showGuide) {
                    if (!rechabitGuideShown) {
                        rechabitGuideShown = true;
                        AnalyticsTracker.getInstance().logEvent("home_guide_rechabit_show");
                    }
                    // The guide bubble takes the skin's primary colour, and its close button runs
                    // onRechabitGuideClose.
                    BubbleLayout bubbleLayout = (BubbleLayout) holder.findView(R.id.main_category_guide);
                    bubbleLayout.setBubbleBg(SkinUtils.getSkinPrimary(holder.getContext()));
                    holder.setOnClickListener(R.id.main_category_guide_close, this::onRechabitGuideClose);
                }
            }
        }
    }

    public final void layoutBubble(SkinViewHolder holder, int screenWidth, int measuredWidth, int measuredHeight) {
        // The end margin places the bubble's end a scaled offset to the right of the pet's left
        // edge. For example, a 1080 px screen, a left edge of 300 and an offset of 60 give a
        // margin of 720. The top aligns with the pet.
        holder.setMarginEnd(R.id.main_pet_bubble,
                (int) (screenWidth - petRect.left - AbsPetActivity.scaleByWidth(AbsPetActivity.Companion.getSmallScale())));
        holder.setMarginTop(R.id.main_pet_bubble, (int) (petRect.top));
    }

    /**
     * Opens pet land from the gift with the source page and the activity's fromFo flag, then
     * retires the action bubble.
     */
    public final void onGiftClick(Context context, View view) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).navigateTo("/app/PetLandActivity", (card) -> {
                card.withString("from_page", "home_gift");
                card.withBoolean("from_fo", ((BaseActivity) context).fromFo);
            });
            clearActionBubble();
        }
    }

    /**
     * Same navigation as the container tap, and it also logs a guide click when the pet-land
     * bubble was visible. Setting the main pet-land flag keeps showPetLandBubble from showing that
     * bubble again.
     */
    public final void onPetLandClick(SkinViewHolder holder, Context context, View view) {
        if (holder.isViewShow(R.id.main_pet_land_bubble)) {
            AnalyticsTracker.getInstance().logEvent("home_petland_guide_click");
        }
        AnalyticsTracker.getInstance().logEvent("home_petland_click");
        AnalyticsTracker.getInstance().logEvent("home_petland_click_all");
        if (context instanceof BaseActivity) {
            showPetLandBubble(false);
            SharedPrefUtils.setMainPetland(true);
            ((BaseActivity) context).navigateTo("/app/PetLandActivity", (card) -> {
                card.withString("from_page", "home_petland");
                card.withBoolean("from_fo", ((BaseActivity) context).fromFo);
            });
            clearActionBubble();
        }
    }

    public final void onPetContainerClick(Context context, View view) {
        AnalyticsTracker.getInstance().logEvent("home_petland_click_all");
        if (context instanceof BaseActivity) {
            showPetLandBubble(false);
            SharedPrefUtils.setMainPetland(true);
            ((BaseActivity) context).navigateTo("/app/PetLandActivity", (card) -> {
                card.withString("from_page", "home_petland");
                card.withBoolean("from_fo", ((BaseActivity) context).fromFo);
            });
            clearActionBubble();
        }
    }

    /**
     * Persists the dismissal and redraws the list through setShowRechabitGuide; the close event is
     * logged once.
     */
    public final void onRechabitGuideClose(View view) {
        SharedPrefUtils.setMainHabitGuide(false);
        setShowRechabitGuide(false);
        if (!rechabitGuideDismissed) {
            rechabitGuideDismissed = true;
            AnalyticsTracker.getInstance().logEvent("home_guide_rechabit_x");
        }
    }

    /**
     * Only MainActivity contexts react. The action bubble runs the pet action; other bubbles go to
     * the activity's bubble handler, and the name prompt also opens pet land with the naming flag.
     */
    public final void onPetBubbleClick(Context context, View view) {
        if ("bubble_action".equals(bubbleTag)) {
            if (context instanceof MainActivity) {
                ((MainActivity) context).handlePetAct();
                AnalyticsTracker.getInstance().logEvent("home_petland_behavior_click");
            }
        } else {
            if (context instanceof MainActivity) {
                ((MainActivity) context).handlePetBubble();
                if ("bubble_namepet".equals(bubbleTag)) {
                    ((MainActivity) context).navigateTo("/app/PetLandActivity", (card) -> {
                        card.withString("from_page", "main_task");
                        card.withBoolean("name_pet", true);
                    });
                }
            }
        }
    }

    /**
     * Plays the tags in order and wraps; with three tags the index runs 0, 1, 2, 0. The click
     * event is logged even when the context cannot play an animation.
     */
    public final void onPetClick(Context context, View view) {
        if (context instanceof AbsPetActivity) {
            String[] tags = PetActCatalog.PET_TAGS;
            ((AbsPetActivity) context).playAnimation(tags[petNameIndex]);
            petNameIndex = ++petNameIndex % tags.length;
        }
        AnalyticsTracker.getInstance().logEvent("home_pet_click");
    }

    /**
     * Same navigation as the pet-land tap, and it logs the guide click before retiring the action
     * bubble.
     */
    public final void onPetLandBubbleClick(Context context, View view) {
        if (context instanceof BaseActivity) {
            showPetLandBubble(false);
            SharedPrefUtils.setMainPetland(true);
            ((BaseActivity) context).navigateTo("/app/PetLandActivity", (card) -> {
                card.withString("from_page", "home_petland");
                card.withBoolean("from_fo", ((BaseActivity) context).fromFo);
            });
            AnalyticsTracker.getInstance().logEvent("home_petland_guide_click");
            clearActionBubble();
        }
    }

    /**
     * Does nothing until setMoodSelectListener has been called.
     */
    public final void notifyMoodSelected(MoodBean mood, int position) {
        if (moodSelectListener != null) {
            moodSelectListener.onItemClick(mood, position);
        }
    }

    /**
     * Receives the chosen bubble's display time and whether it shows text rather than an action
     * icon.
     */
    public interface BubbleReadyListener {
        void onBubbleReady(long delay, boolean showTitle);
    }

    /**
     * Progress appears only for water habits. The values come from today's record if there is one,
     * or else from the habit's current values when some water is logged; otherwise the bar is
     * hidden and the description shown. Other habits get zero progress and a hidden bar.
     */
    public void bindHabitProgress(SkinViewHolder holder, HabitBean h, HabitRecord r) {
        int progress = 0;
        int compat = 0;
        int goal = 0;
        boolean valid = HabitDataManager.isWaterHabit(h);
        if (valid) {
            int unit = h.getWaterUnit();
            if (r != null) {
                progress = r.getProgress();
                compat = r.getWaterCompat();
                goal = r.getWaterGoal();
                valid = true;
            } else if (h.getCurWater() > 0) {
                progress = h.getCurProgress();
                compat = h.getCurWaterCompat();
                goal = h.getCurWaterGoal();
                valid = true;
            } else {
                valid = false;
            }
            // Amounts are formatted in the habit's water unit and are written even when the bar
            // ends up hidden.
            holder.setText(R.id.habit_value, HabitDataManager.formatWater(compat, unit));
            holder.setText(R.id.habit_goal, HabitDataManager.formatWater(goal, unit));
        }
        if (valid) {
            holder.setVisible(R.id.task_desc, false);
        } else {
            holder.setVisible(R.id.task_desc, true);
        }
        holder.setProgress(R.id.habit_progress, progress);
        holder.setVisible(R.id.habit_progress_layout, valid);
    }
}
