/*
 * Binds sixteen nullable report values to the views of a weekly report screen, choosing texts,
 * singular or plural strings, a background drawable and VISIBLE, INVISIBLE or GONE states from
 * them. Each typed setter stores its value in a field inherited from MonthlyReportBinding, ORs one
 * bit into dirtyFlags under the object lock and requests a rebind. executeBindings later snapshots
 * and clears that mask, derives values only for the dirty bits and pushes them to the views. Some
 * derived results feed later steps through extra high bits ORed into its local copy of the mask,
 * so those steps must keep their order. Static tables and the constructor map the 110 layout views
 * once, and an included section binding is driven in the same passes.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorberio.libbase.ui.view.AutoLineLinearLayout;
import com.lorberio.libbase.ui.view.ImageViewAlignTop;
import com.lorberio.resimpl.skin.view.SkinToolbar;
import com.lanleno.view.MineActCountLayout;
import com.lanleno.view.MineMoodCountLayout;
import com.lanleno.view.MineMoodTrendLayout;
import com.lanleno.view.ScalePriceView;

/**
 * Relies on MonthlyReportBinding for the bound value fields and most view references; this class
 * adds nine views of its own plus all of the change tracking and binding logic.
 */
public class WeeklyReportBinding extends MonthlyReportBinding {

    /**
     * Describes the single include in this layout: mapBindings uses it to create the included
     * section binding from the container in slot 3 and store it in slot 33 of the view array.
     */
    public static final ViewDataBinding.IncludedLayouts includedViews;
    /**
     * Maps layout view ids to array slots 31 through 109, so mapBindings can place those views by
     * id; each slot number here must match the index the constructor casts, or a view lands in the
     * wrong field.
     */
    public static final SparseIntArray viewIdsByKey;

    /**
     * The nine views added here come from fixed array slots in the constructor; all except
     * rootConstraint and clReportPanel are later written by executeBindings.
     */
    public final ConstraintLayout rootConstraint;
    public final ImageViewAlignTop ivBackground;
    public final LinearLayout llContent;
    public final ScrollView svScroll;
    public final TextView tvTotalRecords;
    public final TextView tvPositiveDays;
    public final TextView tvHabitRate;
    public final Group groupProTips;
    public final ConstraintLayout clReportPanel;

    // Bit mask of bindings that still have to be re-evaluated
    public long dirtyFlags = -1L;

    /**
     * Builds the view array with mapBindings over 110 slots, using the include table and the id
     * table, and hands it to the array constructor; 110 covers the highest slot read there, 109.
     */
    public WeeklyReportBinding(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 110, includedViews, viewIdsByKey));
    }

    /**
     * Passes the view slots to the parent constructor in the exact order of its parameter list;
     * since many arguments share a type, swapping two indexes would bind the wrong view with no
     * cast error, so any layout change means editing these indexes and the static tables together.
     */
    public WeeklyReportBinding(androidx.databinding.DataBindingComponent component, View root, Object[] views) {
        super(component, root, 1, (TextView) views[49], (AutoLineLinearLayout) views[12],
                (LinearLayout) views[16], (AutoLineLinearLayout) views[6], (ConstraintLayout) views[24],
                (Group) views[30], (Group) views[25], (Group) views[82], (Group) views[43],
                (Group) views[85], (ImageView) views[61], (ImageView) views[62], (ImageView) views[63],
                (ImageView) views[68], (ImageView) views[69], (ImageView) views[39], (ImageView) views[52],
                (ImageView) views[37], (ImageView) views[5], (ImageView) views[10], (ImageView) views[40],
                (ImageView) views[44], (ImageView) views[78], (ImageView) views[80], (ImageView) views[83],
                (ImageView) views[86], (View) views[32], (LinearLayout) views[55], (LinearLayout) views[59],
                (LinearLayout) views[60], (LinearLayout) views[66], (LinearLayout) views[67],
                (ConstraintLayout) views[47], (TextView) views[106], (RecyclerView) views[84],
                (RecyclerView) views[87], (RecyclerView) views[105], (RecyclerView) views[42],
                (SkinToolbar) views[35], (TextView) views[109], (TextView) views[108],
                (TextView) views[73], (TextView) views[75], (TextView) views[76],
                (TextView) views[91], (TextView) views[107], (TextView) views[90],
                (TextView) views[95], (TextView) views[72], (TextView) views[71],
                (TextView) views[28], (TextView) views[92], (TextView) views[74],
                (TextView) views[97], (TextView) views[98], (TextView) views[99],
                (TextView) views[100], (TextView) views[101], (TextView) views[102],
                (TextView) views[103], (TextView) views[104], (TextView) views[29],
                (TextView) views[93], (TextView) views[41], (TextView) views[15],
                (TextView) views[13], (TextView) views[14], (TextView) views[46],
                (TextView) views[77], (TextView) views[26], (TextView) views[27],
                (TextView) views[7], (TextView) views[8], (TextView) views[4],
                (TextView) views[38], (TextView) views[17], (TextView) views[9],
                (TextView) views[45], (TextView) views[11], (TextView) views[36],
                (TextView) views[79], (TextView) views[81], (TextView) views[57],
                (View) views[34], (View) views[89], (View) views[96],
                (MineActCountLayout) views[64], (ConstraintLayout) views[58], (MineActCountLayout) views[70],
                (ConstraintLayout) views[65], (ConstraintLayout) views[88], (ConstraintLayout) views[94],
                (ConstraintLayout) views[54], (MineMoodCountLayout) views[19], (MineMoodTrendLayout) views[56],
                (ListItemBaseBinding) views[33], (View) views[31], (ConstraintLayout) views[48],
                (ScalePriceView) views[50], (TextView) views[51], (TextView) views[53]);

        // Clears the lookup tags on inherited views that executeBindings writes to, since those
        // tags are only needed while mapBindings locates views.
        this.tagsLayout.setTag(null);
        this.summaryLayout.setTag(null);
        this.legendLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.groupHabit.setTag(null);
        this.groupMood.setTag(null);
        this.reportIcon9.setTag(null);
        this.reportIcon10.setTag(null);

        // Own view fields are taken from slots 0, 1, 18, 2, 20, 21, 22, 23 and 3, and each has its
        // lookup tag cleared the same way as the inherited views.
        this.rootConstraint = (ConstraintLayout) views[0];
        this.rootConstraint.setTag(null);
        this.ivBackground = (ImageViewAlignTop) views[1];
        this.ivBackground.setTag(null);
        this.llContent = (LinearLayout) views[18];
        this.llContent.setTag(null);
        this.svScroll = (ScrollView) views[2];
        this.svScroll.setTag(null);
        this.tvTotalRecords = (TextView) views[20];
        this.tvTotalRecords.setTag(null);
        this.tvPositiveDays = (TextView) views[21];
        this.tvPositiveDays.setTag(null);
        this.tvHabitRate = (TextView) views[22];
        this.tvHabitRate.setTag(null);
        this.groupProTips = (Group) views[23];
        this.groupProTips.setTag(null);
        this.clReportPanel = (ConstraintLayout) views[3];
        this.clReportPanel.setTag(null);

        // More inherited text and layout views written by executeBindings, with their lookup tags
        // cleared like the ones above.
        this.statText12.setTag(null);
        this.detailText6.setTag(null);
        this.detailText9.setTag(null);
        this.detailText10.setTag(null);
        this.detailText11.setTag(null);
        this.detailText14.setTag(null);
        this.detailText15.setTag(null);
        this.detailText16.setTag(null);
        this.detailText17.setTag(null);
        this.detailText18.setTag(null);
        this.detailText20.setTag(null);
        this.detailText21.setTag(null);
        this.detailText23.setTag(null);
        this.moodCountLayout.setTag(null);

        // Registers the included section binding as a child; executeBindings, hasPendingBindings
        // and invalidateAll each also forward their work to it.
        setContainedBinding(this.reportSection);
        // Ties this binding to the root view, then invalidateAll replaces the all-ones starting
        // value of dirtyFlags with 0x20000 and requests the first pass, so every view gets a value
        // even if no setter is ever called.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setHabitCount(Integer value) {
        this.habitCount = value;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setShowTrend(Boolean value) {
        this.showTrend = value;
        synchronized (this) {
            this.dirtyFlags |= 8192;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setBestStreak(Integer value) {
        this.moodCountValue = value;
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setReportTitle(String value) {
        this.actLabel = value;
        synchronized (this) {
            this.dirtyFlags |= 65536;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setTotalDays(Integer value) {
        this.perfectDays = value;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setCompletedDays(Integer value) {
        this.moodScore = value;
        synchronized (this) {
            this.dirtyFlags |= 512;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setPerfectDays(Integer value) {
        this.bestStreak = value;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setMoodScore(Integer value) {
        this.actCount = value;
        synchronized (this) {
            this.dirtyFlags |= 2048;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setRangeLabel(String value) {
        this.moodLabel = value;
        synchronized (this) {
            this.dirtyFlags |= 16384;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setHasData(Boolean value) {
        this.showAct = value;
        synchronized (this) {
            this.dirtyFlags |= 32768;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setTrendValue(Integer value) {
        this.trendValue = value;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setShowAct(Boolean value) {
        this.hasData = value;
        synchronized (this) {
            this.dirtyFlags |= 4096;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setMoodLabel(String value) {
        this.rangeLabel = value;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setActLabel(String value) {
        this.reportTitle = value;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setActCount(Integer value) {
        this.totalDays = value;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setMoodCountValue(Integer value) {
        this.completedDays = value;
        synchronized (this) {
            this.dirtyFlags |= 1024;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Several locals copy a differently named field: moodLabel reads rangeLabel, showAct reads
        // hasData, rangeLabel reads moodLabel and hasData reads showAct. The bit tests below
        // follow the field each value came from, not the local's name.
        Integer totalDays = this.totalDays;
        Integer habitCount = this.habitCount;
        String moodLabel = this.rangeLabel;
        Integer perfectDays = this.perfectDays;
        Integer trendValue = this.trendValue;
        Integer bestStreak = this.bestStreak;
        String reportTitle = this.reportTitle;
        Integer moodCountValue = this.moodCountValue;
        Integer moodScore = this.moodScore;
        Integer completedDays = this.completedDays;
        Integer actCount = this.actCount;
        Boolean showAct = this.hasData;
        Boolean showTrend = this.showTrend;
        String rangeLabel = this.moodLabel;
        Boolean hasData = this.showAct;
        String actLabel = this.actLabel;

        // Visibility defaults of 0 mean View.VISIBLE; a default is never written to a view,
        // because each view write is guarded by the same mask that computes its value.
        String totalDaysText = null;
        String habitCountText = null;
        String moodLabelText = null;
        int habitCountVisibility = 0;
        int perfectVisibility = 0;
        int trendTextVisibility = 0;
        String trendText = null;
        boolean trendPositive = false;
        int bestStreakVisibility = 0;
        String bestStreakText = null;
        String reportTitleText = null;
        String moodCountString = null;
        int moodScoreVisibility = 0;
        String completedDaysText = null;
        String actCountPhrase = null;
        Drawable backgroundDrawable = null;
        int emptyVisibility = 0;
        int contentVisibility = 0;
        int showActLayoutVisibility = 0;
        int moodCountLayoutVisibility = 0;
        int actLayoutVisibility = 0;
        int emptyAltVisibility = 0;
        int emptyContentVisibility = 0;
        int tagsAltVisibility = 0;
        int tagsVisibility = 0;
        int moodCountPresent = 0;
        int actCountPresent = 0;

        // safeUnbox turns a null Integer into 0, so a null totalDays shows as "0".
        if ((flags & 0x20002L) != 0L) {
            totalDaysText = String.valueOf(ViewDataBinding.safeUnbox(totalDays));
        }

        // A habit count below 3 hides summaryLayout (8 is View.GONE): for example 2 gives GONE
        // with text "2", while 5 gives VISIBLE with "5"; null counts as 0, so it is hidden.
        if ((flags & 0x20004L) != 0L) {
            int count = ViewDataBinding.safeUnbox(habitCount);
            boolean small = count < 3;
            if ((flags & 0x20004L) != 0L) {
                flags |= small ? 0x200000000000L : 0x100000000000L;
            }
            habitCountText = String.valueOf(count);
            habitCountVisibility = small ? 8 : 0;
        }

        // String.valueOf on a null String gives the text "null", unlike actLabel and rangeLabel
        // further down, which are passed straight through.
        if ((flags & 0x20008L) != 0L) {
            moodLabelText = String.valueOf(moodLabel);
        }

        // Any perfectDays value above zero hides tvPositiveDays; zero, a negative value or null
        // leaves it VISIBLE.
        if ((flags & 0x20010L) != 0L) {
            boolean positive = ViewDataBinding.safeUnbox(perfectDays) > 0;
            if ((flags & 0x20010L) != 0L) {
                flags |= positive ? 0x8000000000L : 0x4000000000L;
            }
            perfectVisibility = positive ? 8 : 0;
        }

        // Runs for a change to trendValue, moodCountValue (0x100) or actCount (0x800), because the
        // trendPositive result computed here gates both the legend views tied to actCount and the
        // tag views tied to moodCountValue. The text part runs only for a trendValue change: 0
        // shows tvTotalRecords, and any other value, including a negative one, hides it.
        if ((flags & 0x20920L) != 0L) {
            int value = ViewDataBinding.safeUnbox(trendValue);
            if ((flags & 0x20020L) != 0L) {
                trendText = String.valueOf(value);
                boolean zero = value == 0;
                if ((flags & 0x20020L) != 0L) {
                    flags |= zero ? 0x8000000L : 0x4000000L;
                }
                trendTextVisibility = zero ? 0 : 8;
            }
            // When the trend is positive, the high bits 0x2000000000000 and 0x200000000000000 ask
            // later steps to compute actCountPresent and moodCountPresent; otherwise those stay 0.
            // For example, trendValue 3 with actCount 2 sets the first bit, giving actCountPresent
            // 1.
            trendPositive = value > 0;
            if ((flags & 0x20820L) != 0L) {
                flags |= trendPositive ? 0x2000000000000L : 0x1000000000000L;
            }
            if ((flags & 0x20120L) != 0L) {
                flags |= trendPositive ? 0x200000000000000L : 0x100000000000000L;
            }
        }

        // A positive best streak shows groupMood; 0 or null hides it, yet detailText14 still
        // receives the text "0".
        if ((flags & 0x20040L) != 0L) {
            int value = ViewDataBinding.safeUnbox(bestStreak);
            bestStreakText = String.valueOf(value);
            boolean positive = value > 0;
            if ((flags & 0x20040L) != 0L) {
                flags |= positive ? 0x2000000000L : 0x1000000000L;
            }
            bestStreakVisibility = positive ? 0 : 8;
        }

        if ((flags & 0x20080L) != 0L) {
            reportTitleText = String.valueOf(reportTitle);
        }

        // Only values above 1 pick the plural resource; 0, 1 and null all get the singular one.
        // The string is loaded from detailText10's own Resources.
        if ((flags & 0x20100L) != 0L) {
            int value = ViewDataBinding.safeUnbox(moodCountValue);
            boolean plural = value > 1;
            if ((flags & 0x20100L) != 0L) {
                flags |= plural ? 0x80000000000L : 0x40000000000L;
            }
            moodCountString = detailText10.getResources().getString(plural ? moodtracker.selfcare.habittracker.mentalhealth.R.string.weekly_reports_bad_mood_days : moodtracker.selfcare.habittracker.mentalhealth.R.string.weekly_reports_bad_mood_day);
        }

        // A positive moodScore hides tvHabitRate; 0 or null keeps it VISIBLE.
        if ((flags & 0x20200L) != 0L) {
            int value = ViewDataBinding.safeUnbox(moodScore);
            boolean positive = value > 0;
            if ((flags & 0x20200L) != 0L) {
                flags |= positive ? 0x8000000000000L : 0x4000000000000L;
            }
            moodScoreVisibility = positive ? 8 : 0;
        }

        if ((flags & 0x20400L) != 0L) {
            completedDaysText = String.valueOf(ViewDataBinding.safeUnbox(completedDays));
        }

        // Same rule as for the mood count: actCount 2 gives the plural phrase for detailText16,
        // while 1, 0 or null give the singular.
        if ((flags & 0x20800L) != 0L) {
            int value = ViewDataBinding.safeUnbox(actCount);
            boolean plural = value > 1;
            if ((flags & 0x20800L) != 0L) {
                flags |= plural ? 0x800000L : 0x400000L;
            }
            actCountPhrase = plural
                    ? detailText16.getResources().getString(moodtracker.selfcare.habittracker.mentalhealth.R.string.weekly_reports_happy_mood_days)
                    : detailText16.getResources().getString(moodtracker.selfcare.habittracker.mentalhealth.R.string.weekly_reports_happy_mood_day);
        }

        // The local here holds the hasData field. If it is true, the empty-report background is
        // used, svScroll is GONE and groupHabit is VISIBLE; false or null does the reverse with
        // the regular background. Both drawables load through AppCompatResources with
        // ivBackground's context.
        if ((flags & 0x21000L) != 0L) {
            boolean showActVal = ViewDataBinding.safeUnbox(showAct);
            if ((flags & 0x21000L) != 0L) {
                flags |= showActVal ? 0x800080200000L : 0x400040100000L;
            }
            backgroundDrawable = showActVal
                    ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivBackground.getContext(), moodtracker.selfcare.habittracker.mentalhealth.R.drawable.weekly_report_empty_bg)
                    : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivBackground.getContext(), moodtracker.selfcare.habittracker.mentalhealth.R.drawable.weekly_report_bg);
            emptyVisibility = showActVal ? 8 : 0;
            emptyContentVisibility = showActVal ? 0 : 8;
        }

        // If showTrend is true, contentLayout is hidden and groupProTips shown; false or null
        // swaps them.
        if ((flags & 0x22000L) != 0L) {
            boolean showTrendVal = ViewDataBinding.safeUnbox(showTrend);
            if ((flags & 0x22000L) != 0L) {
                flags |= showTrendVal ? 0x800000000080000L : 0x400000000040000L;
            }
            contentVisibility = showTrendVal ? 8 : 0;
            showActLayoutVisibility = showTrendVal ? 0 : 8;
        }

        // This step reads the showAct field and runs when it changes (0x8000) or when trendValue
        // changes (0x20). llContent becomes INVISIBLE (4) rather than GONE when there is no data,
        // so it keeps its layout space; that value is computed and applied only under 0x28000.
        boolean emptyShow = false;
        int actCountLayoutVisibility = 0;
        if ((flags & 0x28020L) != 0L) {
            boolean hasDataVal = ViewDataBinding.safeUnbox(hasData);
            if ((flags & 0x28000L) != 0L) {
                flags |= hasDataVal ? 0x80000000000000L : 0x40000000000000L;
            }
            // With no data, bit 0x20000000000000 asks the next step to make sure trendPositive is
            // known before moodCountLayout is decided.
            emptyShow = !hasDataVal;
            if ((flags & 0x28020L) != 0L) {
                flags |= !hasDataVal ? 0x20000000000000L : 0x10000000000000L;
            }
            if ((flags & 0x28000L) != 0L) {
                actCountLayoutVisibility = hasDataVal ? 0 : 4;
            }
        }

        // Recomputes trendPositive from trendValue. This is needed when only the showAct field
        // changed: the trend step above did not run, so trendPositive would still hold its default
        // false. The follow-up bits set here only matter if the legend or tag masks are already
        // dirty.
        if ((flags & 0x20000000000000L) != 0L) {
            int value = ViewDataBinding.safeUnbox(trendValue);
            trendPositive = value > 0;
            if ((flags & 0x20820L) != 0L) {
                flags |= trendPositive ? 0x2000000000000L : 0x1000000000000L;
            }
            if ((flags & 0x20120L) != 0L) {
                flags |= trendPositive ? 0x200000000000000L : 0x100000000000000L;
            }
        }

        // moodCountLayout is shown only when there is no data and the trend value is above zero.
        // For example, showAct false with trendValue 5 gives VISIBLE, showAct false with
        // trendValue 0 gives GONE, and showAct true gives GONE whatever the trend.
        if ((flags & 0x28020L) != 0L) {
            boolean showTrendCombined = emptyShow ? trendPositive : false;
            if ((flags & 0x28020L) != 0L) {
                flags |= showTrendCombined ? 0x200000000L : 0x100000000L;
            }
            moodCountLayoutVisibility = showTrendCombined ? 0 : 8;
        }

        // Computed only when the trend step flagged a positive trend, so a zero or negative trend
        // leaves moodCountPresent at 0 and the mood count is never read.
        if ((flags & 0x200000000000000L) != 0L) {
            moodCountPresent = ViewDataBinding.safeUnbox(moodCountValue) > 0 ? 1 : 0;
        }

        // Computed under the matching high bit, so actCount is read only when the trend value is
        // positive.
        if ((flags & 0x2000000000000L) != 0L) {
            int count = ViewDataBinding.safeUnbox(actCount);
            actCountPresent = count > 0 ? 1 : 0;
        }

        // The legend views show only when actCount is above 0 and the trend is positive: then
        // legendLayout and reportIcon9 are VISIBLE and detailText21 is INVISIBLE; otherwise all
        // three are GONE.
        if ((flags & 0x20820L) != 0L) {
            boolean present = actCountPresent != 0 && trendPositive;
            if ((flags & 0x20820L) != 0L) {
                flags |= present ? 0x802000000L : 0x401000000L;
            }
            actLayoutVisibility = present ? 0 : 8;
            emptyAltVisibility = present ? 4 : 8;
        }

        // The same rule for the tag views, driven by moodCountValue: with a positive trend and a
        // count above 0, tagsLayout and reportIcon10 are VISIBLE and detailText23 is INVISIBLE;
        // otherwise all three are GONE.
        if ((flags & 0x20120L) != 0L) {
            boolean present = moodCountPresent != 0 && trendPositive;
            if ((flags & 0x20120L) != 0L) {
                flags |= present ? 0x20020000000L : 0x10010000000L;
            }
            tagsVisibility = present ? 0 : 8;
            tagsAltVisibility = present ? 4 : 8;
        }

        // From here on, views are written only under the mask that produced their values, so a
        // view is touched only when one of its inputs changed or after invalidateAll.
        if ((flags & 0x20120L) != 0L) {
            this.tagsLayout.setVisibility(tagsVisibility);
            this.reportIcon10.setVisibility(tagsVisibility);
            this.detailText23.setVisibility(tagsAltVisibility);
        }
        if ((flags & 0x20004L) != 0L) {
            this.summaryLayout.setVisibility(habitCountVisibility);
            TextViewBindingAdapter.setText(this.detailText9, habitCountText);
        }
        if ((flags & 0x20820L) != 0L) {
            this.legendLayout.setVisibility(actLayoutVisibility);
            this.reportIcon9.setVisibility(actLayoutVisibility);
            this.detailText21.setVisibility(emptyAltVisibility);
        }
        if ((flags & 0x22000L) != 0L) {
            this.contentLayout.setVisibility(contentVisibility);
            this.groupProTips.setVisibility(showActLayoutVisibility);
        }
        if ((flags & 0x21000L) != 0L) {
            this.groupHabit.setVisibility(emptyContentVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.ivBackground, backgroundDrawable);
            this.svScroll.setVisibility(emptyVisibility);
        }
        if ((flags & 0x20040L) != 0L) {
            this.groupMood.setVisibility(bestStreakVisibility);
            TextViewBindingAdapter.setText(this.detailText14, bestStreakText);
        }
        if ((flags & 0x28000L) != 0L) {
            this.llContent.setVisibility(actCountLayoutVisibility);
        }
        if ((flags & 0x20020L) != 0L) {
            this.tvTotalRecords.setVisibility(trendTextVisibility);
            TextViewBindingAdapter.setText(this.detailText18, trendText);
        }
        if ((flags & 0x20010L) != 0L) {
            this.tvPositiveDays.setVisibility(perfectVisibility);
        }
        if ((flags & 0x20200L) != 0L) {
            this.tvHabitRate.setVisibility(moodScoreVisibility);
        }
        if ((flags & 0x20002L) != 0L) {
            TextViewBindingAdapter.setText(this.statText12, totalDaysText);
        }
        if ((flags & 0x20400L) != 0L) {
            TextViewBindingAdapter.setText(this.detailText6, completedDaysText);
        }
        if ((flags & 0x20100L) != 0L) {
            TextViewBindingAdapter.setText(this.detailText10, moodCountString);
        }
        // 0x30000 combines the actLabel bit 0x10000 with the full-rebind bit.
        if ((flags & 0x30000L) != 0L) {
            TextViewBindingAdapter.setText(this.detailText11, actLabel);
        }
        if ((flags & 0x20080L) != 0L) {
            TextViewBindingAdapter.setText(this.detailText15, reportTitleText);
        }
        if ((flags & 0x20800L) != 0L) {
            TextViewBindingAdapter.setText(this.detailText16, actCountPhrase);
        }
        // 0x24000 is the moodLabel field's bit 0x4000 plus the full-rebind bit; the text is set as
        // is, null included.
        if ((flags & 0x24000L) != 0L) {
            TextViewBindingAdapter.setText(this.detailText17, rangeLabel);
        }
        if ((flags & 0x20008L) != 0L) {
            TextViewBindingAdapter.setText(this.detailText20, moodLabelText);
        }
        if ((flags & 0x28020L) != 0L) {
            this.moodCountLayout.setVisibility(moodCountLayoutVisibility);
        }

        // Runs the included section binding's pending work in this same pass, after this binding's
        // own views are updated.
        ViewDataBinding.executeBindingsOn(this.reportSection);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.reportSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x20000;
        }
        this.reportSection.invalidateAll();
        requestRebind();
    }

    static {
        // Sized to the same 110 slots as mapBindings; the include sits inside the container in
        // slot 3, and its binding goes to slot 33, which the constructor passes to the parent as a
        // ListItemBaseBinding.
        includedViews = new ViewDataBinding.IncludedLayouts(110);
        includedViews.setIncludes(3, new String[]{"weekly_report_item_affacts"}, new int[]{33}, new int[]{moodtracker.selfcare.habittracker.mentalhealth.R.layout.weekly_report_item_affacts});

        // Views found by id rather than by a binding tag get their array slot from this table; the
        // slots here must match the indexes the constructor reads.
        viewIdsByKey = new SparseIntArray();
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.weekly_report_best_day, 31);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.layout_freqent, 32);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.v_topbar, 34);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.skin_toolbar, 35);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.tv_weekly_report_title, 36);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.iv_weekly_report_tip1, 37);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.tv_weekly_report_mood_entries, 38);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.iv_mood_state, 39);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.iv_weekly_report_tip4, 40);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.tv_weekly_report_activity_log, 41);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.rv_most_log_activity, 42);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.group_pet_mood, 43);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.iv_weekly_report_tip5, 44);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.tv_weekly_report_replace2, 45);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.tv_weekly_report_desc, 46);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.mine_card_score, 47);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.weekly_score_layout, 48);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.all_score, 49);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.weekly_score_range, 50);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.weekly_score_week, 51);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.iv_score_compare, 52);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.weekly_score_week_compare, 53);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.weekly_card_mood_trend, 54);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.ll_tip, 55);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.weekly_moodtrend, 56);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.tv_weekly_trend_empty, 57);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.weekly_boost_your_mood_act, 58);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.ll_tip1, 59);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.ll_tip2, 60);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.iv_mood1, 61);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.iv_mood2, 62);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.iv_mood3, 63);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.weekly_boost_actcount, 64);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.weekly_bring_your_down_act, 65);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.ll_tip4, 66);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.ll_tip5, 67);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.iv_mood4, 68);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.iv_mood5, 69);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.weekly_bring_down_actcount, 70);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.tv_mood_suggestion_tip, 71);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.tv_mood_suggestion, 72);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.tv_get_all_pro_reports, 73);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.tv_upgrade, 74);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.tv_get_pro_desc1, 75);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.tv_get_pro_desc2, 76);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.tv_weekly_report_habit_title, 77);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.iv_weekly_report_tip6, 78);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.tv_weekly_report_tracking_habit, 79);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.iv_weekly_report_tip7, 80);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.tv_weekly_report_tracking_habit_rate, 81);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.group_habit_high_rate, 82);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.iv_weekly_report_tip8, 83);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.rv_habit_complete_highest, 84);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.group_regular, 85);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.iv_weekly_report_tip9, 86);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.rv_habit_most_regularly, 87);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.weekly_card_habit_completion, 88);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.view_line, 89);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.tv_habits_completion_title, 90);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.tv_habit_completion_desc, 91);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.tv_total_records_count, 92);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.tv_week_records_count, 93);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.weekly_card_habit_recent_streak, 94);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.tv_habits_recent_title, 95);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.view_replace, 96);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.tv_week1, 97);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.tv_week2, 98);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.tv_week3, 99);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.tv_week4, 100);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.tv_week5, 101);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.tv_week6, 102);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.tv_week7, 103);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.tv_week8, 104);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.rv_habit_streak, 105);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.monthly_habit_streak_empty_tv, 106);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.tv_habit_suggestion, 107);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.tv_empty_title, 108);
        viewIdsByKey.put(moodtracker.selfcare.habittracker.mentalhealth.R.id.tv_empty_content, 109);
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
