/*
 * Pushes a weekly mood-and-habit report's values into an inflated layout of 108 bound slots,
 * turning counts and flags into texts, singular or plural labels, a header drawable and view
 * visibilities. Each of the sixteen typed setters stores its value, sets one bit in mDirtyFlags
 * and asks for a rebind. executeBindings later snapshots and clears those bits, recomputes only
 * the results whose inputs are dirty, and writes only those views. Bit 131072 stands for a full
 * rebind and is part of every mask, so invalidateAll refreshes every view. Some visibilities
 * combine inputs, such as totalRecords with hasData, badMoodDays or happyMoodDays, and the
 * included layout in slot 32 is rebound at the end of every pass.
 */
package app.binding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberio.libbase.ui.view.AutoLineLinearLayout;
import com.lorberio.libbase.ui.view.ImageViewAlignTop;
import com.lorberio.resimpl.skin.view.SkinToolbar;
import com.lanleno.view.MineActCountLayout;
import com.lanleno.view.MineMoodCountLayout;
import com.lanleno.view.MineMoodTrendLayout;
import com.lanleno.view.ScalePriceView;

import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * Holds the typed setters and the binding pass; the fields below are the slots this class casts
 * and wires itself, while the other views are handed to the WeeklyReportBinding2 constructor.
 */
public class WeeklyReportActivityBinding extends WeeklyReportBinding2 {

    /**
     * Describes the one include: the layout in slot 3 hosts weekly_report_item_affacts, whose
     * binding lands in slot 32; 108 is the size of the slot array that mapBindings fills.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(108);

    /**
     * Maps ids of views that have no binding expression to their slot, so that mapBindings can
     * still place them in the array; it is filled once in the static block.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * One bit per setter, from 2 for mood up to 65536 for description, plus 131072 for a full
     * rebind. The setters and executeBindings change it only under synchronized (this). Higher
     * bits appear only on the local copy inside executeBindings.
     */
    public long mDirtyFlags;

    /**
     * Slot 0, the root of the inflated layout.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Slot 1; its drawable is swapped by emptyState.
     */
    public final ImageViewAlignTop imageViewTop;

    /**
     * Slot 18; hasData alone decides whether it is visible or invisible.
     */
    public final LinearLayout contentLayout;

    /**
     * Slot 2; hidden when emptyState is true.
     */
    public final ScrollView scrollView;

    /**
     * Slot 20; visible only when totalRecords is zero.
     */
    public final TextView textTrendTitle;

    /**
     * Slot 21; hidden when habitCount is above zero.
     */
    public final TextView textHabitTitle;

    /**
     * Slot 22; hidden when streak is above zero.
     */
    public final TextView textRecordsSubtitle;

    /**
     * Slot 23; shown when isEmpty is true.
     */
    public final Group groupEmpty;

    /**
     * Slot 3, the container that holds the included layout.
     */
    public final ConstraintLayout rootContainer;

    static {
        // Slot 3 includes a single layout, and its binding goes to slot 32, which is why slot 32
        // is absent from the id map below.
        sIncludes.setIncludes(3, new String[]{"weekly_report_item_affacts"}, new int[]{32}, new int[]{moodtracker.selfcare.habittracker.mentalhealth.R.layout.weekly_report_item_affacts});
        // Slots 31 and 33 to 107 are views found by their id rather than by a binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.weekly_report_best_day, 31);
        sViewsWithIds.put(R.id.v_topbar, 33);
        sViewsWithIds.put(R.id.skin_toolbar, 34);
        sViewsWithIds.put(R.id.tv_weekly_report_title, 35);
        sViewsWithIds.put(R.id.iv_weekly_report_tip1, 36);
        sViewsWithIds.put(R.id.tv_weekly_report_mood_entries, 37);
        sViewsWithIds.put(R.id.iv_mood_state, 38);
        sViewsWithIds.put(R.id.iv_weekly_report_tip4, 39);
        sViewsWithIds.put(R.id.tv_weekly_report_activity_log, 40);
        sViewsWithIds.put(R.id.rv_most_log_activity, 41);
        sViewsWithIds.put(R.id.group_pet_mood, 42);
        sViewsWithIds.put(R.id.iv_weekly_report_tip5, 43);
        sViewsWithIds.put(R.id.tv_weekly_report_replace2, 44);
        sViewsWithIds.put(R.id.tv_weekly_report_desc, 45);
        sViewsWithIds.put(R.id.mine_card_score, 46);
        sViewsWithIds.put(R.id.weekly_score_layout, 47);
        sViewsWithIds.put(R.id.all_score, 48);
        sViewsWithIds.put(R.id.weekly_score_range, 49);
        sViewsWithIds.put(R.id.weekly_score_week, 50);
        sViewsWithIds.put(R.id.iv_score_compare, 51);
        sViewsWithIds.put(R.id.weekly_score_week_compare, 52);
        sViewsWithIds.put(R.id.weekly_card_mood_trend, 53);
        sViewsWithIds.put(R.id.ll_tip, 54);
        sViewsWithIds.put(R.id.weekly_moodtrend, 55);
        sViewsWithIds.put(R.id.tv_weekly_trend_empty, 56);
        sViewsWithIds.put(R.id.weekly_boost_your_mood_act, 57);
        sViewsWithIds.put(R.id.ll_tip1, 58);
        sViewsWithIds.put(R.id.ll_tip2, 59);
        sViewsWithIds.put(R.id.iv_mood1, 60);
        sViewsWithIds.put(R.id.iv_mood2, 61);
        sViewsWithIds.put(R.id.iv_mood3, 62);
        sViewsWithIds.put(R.id.weekly_boost_actcount, 63);
        sViewsWithIds.put(R.id.weekly_bring_your_down_act, 64);
        sViewsWithIds.put(R.id.ll_tip4, 65);
        sViewsWithIds.put(R.id.ll_tip5, 66);
        sViewsWithIds.put(R.id.iv_mood4, 67);
        sViewsWithIds.put(R.id.iv_mood5, 68);
        sViewsWithIds.put(R.id.weekly_bring_down_actcount, 69);
        sViewsWithIds.put(R.id.tv_mood_suggestion_tip, 70);
        sViewsWithIds.put(R.id.tv_mood_suggestion, 71);
        sViewsWithIds.put(R.id.tv_get_all_pro_reports, 72);
        sViewsWithIds.put(R.id.tv_upgrade, 73);
        sViewsWithIds.put(R.id.tv_get_pro_desc1, 74);
        sViewsWithIds.put(R.id.tv_get_pro_desc2, 75);
        sViewsWithIds.put(R.id.tv_weekly_report_habit_title, 76);
        sViewsWithIds.put(R.id.iv_weekly_report_tip6, 77);
        sViewsWithIds.put(R.id.tv_weekly_report_tracking_habit, 78);
        sViewsWithIds.put(R.id.iv_weekly_report_tip7, 79);
        sViewsWithIds.put(R.id.tv_weekly_report_tracking_habit_rate, 80);
        sViewsWithIds.put(R.id.group_habit_high_rate, 81);
        sViewsWithIds.put(R.id.iv_weekly_report_tip8, 82);
        sViewsWithIds.put(R.id.rv_habit_complete_highest, 83);
        sViewsWithIds.put(R.id.group_regular, 84);
        sViewsWithIds.put(R.id.iv_weekly_report_tip9, 85);
        sViewsWithIds.put(R.id.rv_habit_most_regularly, 86);
        sViewsWithIds.put(R.id.weekly_card_habit_completion, 87);
        sViewsWithIds.put(R.id.view_line, 88);
        sViewsWithIds.put(R.id.tv_habits_completion_title, 89);
        sViewsWithIds.put(R.id.tv_habit_completion_desc, 90);
        sViewsWithIds.put(R.id.tv_total_records_count, 91);
        sViewsWithIds.put(R.id.tv_week_records_count, 92);
        sViewsWithIds.put(R.id.weekly_card_habit_recent_streak, 93);
        sViewsWithIds.put(R.id.tv_habits_recent_title, 94);
        sViewsWithIds.put(R.id.view_replace, 95);
        sViewsWithIds.put(R.id.tv_week1, 96);
        sViewsWithIds.put(R.id.tv_week2, 97);
        sViewsWithIds.put(R.id.tv_week3, 98);
        sViewsWithIds.put(R.id.tv_week4, 99);
        sViewsWithIds.put(R.id.tv_week5, 100);
        sViewsWithIds.put(R.id.tv_week6, 101);
        sViewsWithIds.put(R.id.tv_week7, 102);
        sViewsWithIds.put(R.id.tv_week8, 103);
        sViewsWithIds.put(R.id.rv_habit, 104);
        sViewsWithIds.put(R.id.tv_habit_suggestion, 105);
        sViewsWithIds.put(R.id.tv_empty_title, 106);
        sViewsWithIds.put(R.id.tv_empty_content, 107);
    }

    /**
     * Walks the inflated tree once with mapBindings to fill a 108-slot array from binding tags,
     * the id map and the include table, then hands that array to the array constructor.
     */
    public WeeklyReportActivityBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 108, sIncludes, sViewsWithIds));
    }

    @Override // app.binding.WeeklyReportBinding2
    public void setMoodCount(Integer num) {
        this.moodCount = num;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // app.binding.WeeklyReportBinding2
    public void setEmpty(Boolean bool) {
        this.isEmpty = bool;
        synchronized (this) {
            this.mDirtyFlags |= 8192;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override // app.binding.WeeklyReportBinding2
    public void setBadMoodDays(Integer num) {
        this.badMoodDays = num;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override // app.binding.WeeklyReportBinding2
    public void setDescription(String str) {
        this.description = str;
        synchronized (this) {
            this.mDirtyFlags |= 65536;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override // app.binding.WeeklyReportBinding2
    public void setHabitCount(Integer num) {
        this.habitCount = num;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override // app.binding.WeeklyReportBinding2
    public void setStreak(Integer num) {
        this.streak = num;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override // app.binding.WeeklyReportBinding2
    public void setTrendCount(Integer num) {
        this.trendCount = num;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override // app.binding.WeeklyReportBinding2
    public void setHappyMoodDays(Integer num) {
        this.happyMoodDays = num;
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override // app.binding.WeeklyReportBinding2
    public void setTrendText(String str) {
        this.trendText = str;
        synchronized (this) {
            this.mDirtyFlags |= 16384;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override // app.binding.WeeklyReportBinding2
    public void setHasData(Boolean bool) {
        this.hasData = bool;
        synchronized (this) {
            this.mDirtyFlags |= 32768;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override // app.binding.WeeklyReportBinding2
    public void setTotalRecords(Integer num) {
        this.totalRecords = num;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override // app.binding.WeeklyReportBinding2
    public void setEmptyState(Boolean bool) {
        this.emptyState = bool;
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override // app.binding.WeeklyReportBinding2
    public void setMoodText(String str) {
        this.moodText = str;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override // app.binding.WeeklyReportBinding2
    public void setTitle(String str) {
        this.mTitle = str;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override // app.binding.WeeklyReportBinding2
    public void setMood(Integer num) {
        this.mood = num;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override // app.binding.WeeklyReportBinding2
    public void setWeekCount(Integer num) {
        this.weekCount = num;
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        // The snapshot and clear happen under the lock, so a setter running during this pass sets
        // its bit again for the next pass instead of losing it.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Fields are read after the lock is released; a value that changes during the pass has its
        // bit set again, so a later pass shows it.
        Integer num = this.mood;
        Integer num2 = this.moodCount;
        String str = this.moodText;
        Integer num3 = this.habitCount;
        Integer num4 = this.totalRecords;
        Integer num5 = this.trendCount;
        String str2 = this.mTitle;
        Integer num6 = this.badMoodDays;
        Integer num7 = this.streak;
        Integer num8 = this.weekCount;
        Integer num9 = this.happyMoodDays;
        Boolean bool = this.emptyState;
        Boolean bool2 = this.isEmpty;
        String str3 = this.trendText;
        Boolean bool3 = this.hasData;
        String str4 = this.description;
        String moodValueText;
        // 131074 is the full-rebind bit plus mood's bit 2. safeUnbox turns a null Integer into 0,
        // so a null mood shows "0".
        if ((j & 131074) != 0) {
            moodValueText = String.valueOf(ViewDataBinding.safeUnbox(num));
        } else {
            moodValueText = null;
        }
        long moodCountDirty = j & 131076;
        String moodCountText;
        int moodTipVisibility;
        if (moodCountDirty != 0) {
            // Example: moodCount 2 makes fewMoods true, the text "2" and groupMoodTipTwo GONE (8).
            // A count of 3 or more keeps it VISIBLE (0). A null count unboxes to 0 and also hides
            // it.
            int moodCountValue = ViewDataBinding.safeUnbox(num2);
            boolean fewMoods = moodCountValue < 3;
            moodCountText = String.valueOf(moodCountValue);
            if (moodCountDirty != 0) {
                // Bits above 131072 that are ORed into the local j mark which branch was taken.
                // Only 0x2000000000000, 0x200000000000000 and 9007199254740992 are read back later
                // in this method; the others change no result.
                j |= fewMoods ? 35184372088832L : 17592186044416L;
            }
            moodTipVisibility = fewMoods ? 8 : 0;
        } else {
            moodCountText = null;
            moodTipVisibility = 0;
        }
        String moodTextValue;
        if ((j & 131080) != 0) {
            moodTextValue = String.valueOf(str);
        } else {
            moodTextValue = null;
        }
        long habitCountDirty = j & 131088;
        int habitTitleVisibility;
        if (habitCountDirty != 0) {
            // A positive habitCount hides textHabitTitle; zero or null shows it.
            boolean hasHabits = ViewDataBinding.safeUnbox(num3) > 0;
            if (habitCountDirty != 0) {
                j |= hasHabits ? 549755813888L : 274877906944L;
            }
            habitTitleVisibility = hasHabits ? 8 : 0;
        } else {
            habitTitleVisibility = 0;
        }
        boolean hasRecords;
        String totalRecordsText;
        int trendTitleVisibility;
        // 0x20920 is 131072 plus totalRecords 32, badMoodDays 256 and happyMoodDays 2048.
        // hasRecords is needed by the happy and bad groups even when only their day counts
        // changed. The text and the textTrendTitle visibility are rebuilt only when totalRecords
        // itself is dirty.
        if ((j & 0x20920L) != 0) {
            int recordCount = ViewDataBinding.safeUnbox(num4);
            long totalRecordsDirty = j & 131104;
            if (totalRecordsDirty != 0) {
                totalRecordsText = String.valueOf(recordCount);
                boolean noRecords = recordCount == 0;
                if (totalRecordsDirty != 0) {
                    j |= noRecords ? 134217728L : 67108864L;
                }
                // Example: totalRecords 0 makes textTrendTitle VISIBLE with the text "0"; a count
                // of 7 makes it GONE.
                trendTitleVisibility = noRecords ? 0 : 8;
            } else {
                totalRecordsText = null;
                trendTitleVisibility = 0;
            }
            hasRecords = recordCount > 0;
            if ((j & 0x20820L) != 0) {
                // Records hasRecords for the happy-day check further down; this only happens while
                // totalRecords or happyMoodDays is dirty.
                j |= hasRecords ? 0x2000000000000L : 0x1000000000000L;
            }
            if ((j & 0x20120L) != 0) {
                // The same marker for the bad-day check, set while totalRecords or badMoodDays is
                // dirty.
                j |= hasRecords ? 0x200000000000000L : 0x100000000000000L;
            }
        } else {
            totalRecordsText = null;
            trendTitleVisibility = 0;
            hasRecords = false;
        }
        long trendCountDirty = j & 131136;
        String trendCountText;
        int trendEmptyVisibility;
        if (trendCountDirty != 0) {
            // A trendCount of 0 or null hides trendEmptyLayout; a count of 4 shows it with the
            // text "4".
            int trendValue = ViewDataBinding.safeUnbox(num5);
            trendCountText = String.valueOf(trendValue);
            boolean hasTrend = trendValue > 0;
            if (trendCountDirty != 0) {
                j |= hasTrend ? 137438953472L : 68719476736L;
            }
            trendEmptyVisibility = hasTrend ? 0 : 8;
        } else {
            trendCountText = null;
            trendEmptyVisibility = 0;
        }
        String titleText;
        if ((j & 131200) != 0) {
            titleText = String.valueOf(str2);
        } else {
            titleText = null;
        }
        long badMoodDaysDirty = j & 131328;
        String badMoodDaysText;
        if (badMoodDaysDirty != 0) {
            // Only counts above 1 take the plural string; 0, 1 and null all use
            // weekly_reports_bad_mood_day.
            boolean manyBadDays = ViewDataBinding.safeUnbox(num6) > 1;
            if (badMoodDaysDirty != 0) {
                j |= manyBadDays ? 8796093022208L : 4398046511104L;
            }
            Resources resources = this.textBadMoodDays.getResources();
            if (manyBadDays) {
                badMoodDaysText = resources.getString(moodtracker.selfcare.habittracker.mentalhealth.R.string.weekly_reports_bad_mood_days);
            } else {
                badMoodDaysText = resources.getString(moodtracker.selfcare.habittracker.mentalhealth.R.string.weekly_reports_bad_mood_day);
            }
        } else {
            badMoodDaysText = null;
        }
        long streakDirty = j & 131584;
        int recordsSubtitleVisibility;
        if (streakDirty != 0) {
            // A streak of 0 or null shows textRecordsSubtitle; any positive streak hides it.
            boolean hasStreak = ViewDataBinding.safeUnbox(num7) > 0;
            if (streakDirty != 0) {
                j |= hasStreak ? 2251799813685248L : 1125899906842624L;
            }
            recordsSubtitleVisibility = hasStreak ? 8 : 0;
        } else {
            recordsSubtitleVisibility = 0;
        }
        // A null weekCount is shown as "0" because safeUnbox maps null to 0.
        String weekCountText = ((j & 132096) == 0L ? null : String.valueOf(ViewDataBinding.safeUnbox(num8)));
        long happyMoodDaysDirty = j & 133120;
        String happyMoodDaysText;
        if (happyMoodDaysDirty != 0) {
            // Same threshold as for bad days: 2 or more happy days selects
            // weekly_reports_happy_mood_days.
            boolean manyHappyDays = ViewDataBinding.safeUnbox(num9) > 1;
            if (happyMoodDaysDirty != 0) {
                j |= manyHappyDays ? 8388608L : 4194304L;
            }
            if (manyHappyDays) {
                happyMoodDaysText = this.textHappyMoodDays.getResources().getString(R.string.weekly_reports_happy_mood_days);
            } else {
                happyMoodDaysText = this.textHappyMoodDays.getResources().getString(R.string.weekly_reports_happy_mood_day);
            }
        } else {
            happyMoodDaysText = null;
        }
        long emptyStateDirty = j & 135168;
        Drawable drawableX;
        int scrollVisibility;
        int moodTipFiveVisibility;
        if (emptyStateDirty != 0) {
            // When emptyState is true, the header gets weekly_report_empty_bg, scrollView becomes
            // GONE and groupMoodTipFive becomes VISIBLE. False or null does the reverse and uses
            // weekly_report_bg.
            boolean emptyStateValue = ViewDataBinding.safeUnbox(bool);
            if (emptyStateDirty != 0) {
                j |= emptyStateValue ? 140739637936128L : 70369818968064L;
            }
            if (emptyStateValue) {
                drawableX = AppCompatResources.getDrawable(this.imageViewTop.getContext(), R.drawable.weekly_report_empty_bg);
            } else {
                drawableX = AppCompatResources.getDrawable(this.imageViewTop.getContext(), R.drawable.weekly_report_bg);
            }
            scrollVisibility = emptyStateValue ? 8 : 0;
            moodTipFiveVisibility = emptyStateValue ? 0 : 8;
        } else {
            drawableX = null;
            scrollVisibility = 0;
            moodTipFiveVisibility = 0;
        }
        long isEmptyDirty = j & 139264;
        int moodTipFourVisibility;
        int groupEmptyVisibility;
        if (isEmptyDirty != 0) {
            // When isEmpty is true, groupMoodTipFour is hidden and groupEmpty is shown; false or
            // null does the opposite.
            boolean isEmptyValue = ViewDataBinding.safeUnbox(bool2);
            if (isEmptyDirty != 0) {
                j |= isEmptyValue ? 576460752303947776L : 288230376151973888L;
            }
            moodTipFourVisibility = isEmptyValue ? 8 : 0;
            groupEmptyVisibility = isEmptyValue ? 0 : 8;
        } else {
            moodTipFourVisibility = 0;
            groupEmptyVisibility = 0;
        }
        boolean noData;
        int contentVisibility;
        // 0x28020 covers hasData and totalRecords, because noData feeds groupHasData, which needs
        // both. contentLayout depends on hasData alone, through mask 0x28000.
        if ((j & 0x28020L) != 0) {
            boolean hasDataValue = ViewDataBinding.safeUnbox(bool3);
            if ((j & 0x28000L) != 0) {
                j |= hasDataValue ? 36028797018963968L : 18014398509481984L;
            }
            noData = !hasDataValue;
            if ((j & 0x28020L) != 0) {
                j |= !hasDataValue ? 9007199254740992L : 4503599627370496L;
            }
            if ((j & 0x28000L) != 0) {
                // Without data the content becomes INVISIBLE (4) rather than GONE, so it keeps its
                // space in the layout.
                contentVisibility = hasDataValue ? 0 : 4;
            } else {
                contentVisibility = 0;
            }
        } else {
            contentVisibility = 0;
            noData = false;
        }
        // Without data, the record count is needed for the data group below
        if ((j & 9007199254740992L) != 0) {
            // When only hasData changed, the earlier record block did not run and hasRecords is
            // still false, so it is read again from totalRecords here.
            hasRecords = ViewDataBinding.safeUnbox(num4) > 0;
            if ((j & 0x20820L) != 0) {
                j |= hasRecords ? 0x2000000000000L : 0x1000000000000L;
            }
            if ((j & 0x20120L) != 0) {
                j |= hasRecords ? 0x200000000000000L : 0x100000000000000L;
            }
        }
        long hasDataDirty = j & 0x28020L;
        int hasDataVisibility;
        if (hasDataDirty != 0) {
            // Example: hasData false with totalRecords 5 gives VISIBLE. hasData true, or
            // totalRecords 0, gives GONE.
            boolean showRecords = noData ? hasRecords : false;
            if (hasDataDirty != 0) {
                j |= showRecords ? 8589934592L : 4294967296L;
            }
            hasDataVisibility = showRecords ? 0 : 8;
        } else {
            hasDataVisibility = 0;
        }
        // Each of these two checks needs its records marker and a positive day count; the marker
        // is set only when hasRecords was true in this pass.
        boolean hasBadDays = (j & 0x200000000000000L) != 0 && ViewDataBinding.safeUnbox(num6) > 0;
        boolean hasHappyDays = (j & 0x2000000000000L) != 0 && ViewDataBinding.safeUnbox(num9) > 0;
        long happyGroupDirty = j & 0x20820L;
        int happyGroupVisibility;
        int happyTipVisibility;
        if (happyGroupDirty != 0) {
            // With no records, both happy views stay hidden whatever the day count is.
            if (!hasRecords) {
                hasHappyDays = false;
            }
            if (happyGroupDirty != 0) {
                j |= hasHappyDays ? 34393292800L : 17196646400L;
            }
            // Example: totalRecords 3 and happyMoodDays 2 make groupMoodTipThree and
            // groupHabitTipOne VISIBLE and groupHabitTipFour INVISIBLE. totalRecords 0 makes all
            // three GONE.
            happyGroupVisibility = hasHappyDays ? 0 : 8;
            happyTipVisibility = hasHappyDays ? 4 : 8;
        } else {
            happyGroupVisibility = 0;
            happyTipVisibility = 0;
        }
        long badGroupDirty = j & 0x20120L;
        int badGroupVisibility;
        int badTipVisibility;
        if (badGroupDirty != 0) {
            if (!hasRecords) {
                hasBadDays = false;
            }
            if (badGroupDirty != 0) {
                j |= hasBadDays ? 2199560126464L : 1099780063232L;
            }
            // Same pattern for the bad-day groups: groupMoodTipOne and groupHabitTipTwo are
            // VISIBLE or GONE, while groupHabitTipThree is INVISIBLE or GONE.
            badGroupVisibility = hasBadDays ? 0 : 8;
            badTipVisibility = hasBadDays ? 4 : 8;
        } else {
            badGroupVisibility = 0;
            badTipVisibility = 0;
        }
        // The apply phase starts here. Views whose input bits are clean are not written again and
        // keep what an earlier pass set.
        if ((j & 0x20120L) != 0) {
            this.groupMoodTipOne.setVisibility(badGroupVisibility);
            this.groupHabitTipTwo.setVisibility(badGroupVisibility);
            this.groupHabitTipThree.setVisibility(badTipVisibility);
        }
        if ((j & 131076) != 0) {
            this.groupMoodTipTwo.setVisibility(moodTipVisibility);
            TextViewBindingAdapter.setText(this.textMoodCount, moodCountText);
        }
        if ((j & 0x20820L) != 0) {
            this.groupMoodTipThree.setVisibility(happyGroupVisibility);
            this.groupHabitTipOne.setVisibility(happyGroupVisibility);
            this.groupHabitTipFour.setVisibility(happyTipVisibility);
        }
        if ((j & 139264) != 0) {
            this.groupMoodTipFour.setVisibility(moodTipFourVisibility);
            this.groupEmpty.setVisibility(groupEmptyVisibility);
        }
        if ((j & 135168) != 0) {
            this.groupMoodTipFive.setVisibility(moodTipFiveVisibility);
            // Sets the header drawable that emptyState chose above.
            ImageViewBindingAdapter.setImageDrawable(this.imageViewTop, drawableX);
            this.scrollView.setVisibility(scrollVisibility);
        }
        if ((j & 131136) != 0) {
            this.trendEmptyLayout.setVisibility(trendEmptyVisibility);
            TextViewBindingAdapter.setText(this.textTrendEmpty, trendCountText);
        }
        // Only hasData is in this mask, so a change to totalRecords alone leaves contentLayout
        // untouched.
        if ((j & 0x28000L) != 0) {
            this.contentLayout.setVisibility(contentVisibility);
        }
        if ((j & 131104) != 0) {
            this.textTrendTitle.setVisibility(trendTitleVisibility);
            TextViewBindingAdapter.setText(this.textTotalRecords, totalRecordsText);
        }
        if ((j & 131088) != 0) {
            this.textHabitTitle.setVisibility(habitTitleVisibility);
        }
        if ((j & 131584) != 0) {
            this.textRecordsSubtitle.setVisibility(recordsSubtitleVisibility);
        }
        if ((j & 131074) != 0) {
            TextViewBindingAdapter.setText(this.textMood, moodValueText);
        }
        if ((j & 132096) != 0) {
            TextViewBindingAdapter.setText(this.textWeekCount, weekCountText);
        }
        if ((j & 131328) != 0) {
            TextViewBindingAdapter.setText(this.textBadMoodDays, badMoodDaysText);
        }
        // 0x30000 is the full-rebind bit plus the description bit.
        if ((j & 0x30000L) != 0) {
            TextViewBindingAdapter.setText(this.textDescription, str4);
        }
        if ((j & 131200) != 0) {
            TextViewBindingAdapter.setText(this.textTitle, titleText);
        }
        if ((j & 133120) != 0) {
            TextViewBindingAdapter.setText(this.textHappyMoodDays, happyMoodDaysText);
        }
        // 0x24000 is the full-rebind bit plus the trendText bit.
        if ((j & 0x24000L) != 0) {
            TextViewBindingAdapter.setText(this.textTrendText, str3);
        }
        if ((j & 131080) != 0) {
            TextViewBindingAdapter.setText(this.textMoodText, moodTextValue);
        }
        if ((j & 0x28020L) != 0) {
            this.groupHasData.setVisibility(hasDataVisibility);
        }
        // Runs the included layout's pending bindings at the end of every pass, whatever bits were
        // dirty here.
        ViewDataBinding.executeBindingsOn(this.affactsBinding);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.affactsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 131072, which every mask contains, so the next pass
            // recomputes and writes every view.
            this.mDirtyFlags = 131072L;
        }
        // The included binding is invalidated as well, so its views also refresh on the next pass.
        this.affactsBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Casts slots of the mapped array to the typed views that the parent constructor receives,
     * together with a local field count of 1, then keeps the slots it wires itself in its own
     * fields.
     */
    public WeeklyReportActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TextView) bindings[48], (AutoLineLinearLayout) bindings[12], (LinearLayout) bindings[16], (AutoLineLinearLayout) bindings[6], (ConstraintLayout) bindings[24], (Group) bindings[30], (Group) bindings[25], (Group) bindings[81], (Group) bindings[42], (Group) bindings[84], (ImageView) bindings[60], (ImageView) bindings[61], (ImageView) bindings[62], (ImageView) bindings[67], (ImageView) bindings[68], (ImageView) bindings[38], (ImageView) bindings[51], (ImageView) bindings[36], (ImageView) bindings[5], (ImageView) bindings[10], (ImageView) bindings[39], (ImageView) bindings[43], (ImageView) bindings[77], (ImageView) bindings[79], (ImageView) bindings[82], (ImageView) bindings[85], (LinearLayout) bindings[54], (LinearLayout) bindings[58], (LinearLayout) bindings[59], (LinearLayout) bindings[65], (LinearLayout) bindings[66], (ConstraintLayout) bindings[46], (RecyclerView) bindings[104], (RecyclerView) bindings[83], (RecyclerView) bindings[86], (RecyclerView) bindings[41], (SkinToolbar) bindings[34], (TextView) bindings[107], (TextView) bindings[106], (TextView) bindings[72], (TextView) bindings[74], (TextView) bindings[75], (TextView) bindings[90], (TextView) bindings[105], (TextView) bindings[89], (TextView) bindings[94], (TextView) bindings[71], (TextView) bindings[70], (TextView) bindings[28], (TextView) bindings[91], (TextView) bindings[73], (TextView) bindings[96], (TextView) bindings[97], (TextView) bindings[98], (TextView) bindings[99], (TextView) bindings[100], (TextView) bindings[101], (TextView) bindings[102], (TextView) bindings[103], (TextView) bindings[29], (TextView) bindings[92], (TextView) bindings[40], (TextView) bindings[15], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[45], (TextView) bindings[76], (TextView) bindings[26], (TextView) bindings[27], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[4], (TextView) bindings[37], (TextView) bindings[17], (TextView) bindings[9], (TextView) bindings[44], (TextView) bindings[11], (TextView) bindings[35], (TextView) bindings[78], (TextView) bindings[80], (TextView) bindings[56], (View) bindings[33], (View) bindings[88], (View) bindings[95], (MineActCountLayout) bindings[63], (ConstraintLayout) bindings[57], (MineActCountLayout) bindings[69], (ConstraintLayout) bindings[64], (ConstraintLayout) bindings[87], (ConstraintLayout) bindings[93], (ConstraintLayout) bindings[53], (MineMoodCountLayout) bindings[19], (MineMoodTrendLayout) bindings[55], (ListItemBaseBinding) bindings[32], (View) bindings[31], (ConstraintLayout) bindings[47], (ScalePriceView) bindings[49], (TextView) bindings[50], (TextView) bindings[52]);
        // All bits stay set until invalidateAll at the end narrows them to the full-rebind bit.
        this.mDirtyFlags = -1L;
        // Clears the tags that mapBindings used to find each bound view in the inflated tree.
        this.groupMoodTipOne.setTag(null);
        this.groupMoodTipTwo.setTag(null);
        this.groupMoodTipThree.setTag(null);
        this.groupMoodTipFour.setTag(null);
        this.groupMoodTipFive.setTag(null);
        this.trendEmptyLayout.setTag(null);
        this.groupHabitTipOne.setTag(null);
        this.groupHabitTipTwo.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        ImageViewAlignTop imageViewAlignTop = (ImageViewAlignTop) bindings[1];
        this.imageViewTop = imageViewAlignTop;
        imageViewAlignTop.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[18];
        this.contentLayout = linearLayout;
        linearLayout.setTag(null);
        ScrollView scrollView = (ScrollView) bindings[2];
        this.scrollView = scrollView;
        scrollView.setTag(null);
        TextView textView = (TextView) bindings[20];
        this.textTrendTitle = textView;
        textView.setTag(null);
        TextView textView2 = (TextView) bindings[21];
        this.textHabitTitle = textView2;
        textView2.setTag(null);
        TextView textView3 = (TextView) bindings[22];
        this.textRecordsSubtitle = textView3;
        textView3.setTag(null);
        Group group = (Group) bindings[23];
        this.groupEmpty = group;
        group.setTag(null);
        ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[3];
        this.rootContainer = constraintLayout2;
        constraintLayout2.setTag(null);
        this.textMood.setTag(null);
        this.textWeekCount.setTag(null);
        this.textMoodCount.setTag(null);
        this.textBadMoodDays.setTag(null);
        this.textDescription.setTag(null);
        this.textTrendEmpty.setTag(null);
        this.textTitle.setTag(null);
        this.textHappyMoodDays.setTag(null);
        this.textTrendText.setTag(null);
        this.textTotalRecords.setTag(null);
        this.textMoodText.setTag(null);
        this.groupHabitTipFour.setTag(null);
        this.groupHabitTipThree.setTag(null);
        this.groupHasData.setTag(null);
        // Registers the included binding as a child of this one.
        setContainedBinding(this.affactsBinding);
        // Associates this binding with the root view.
        setRootTag(root);
        // Schedules the first pass, which fills every view.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
