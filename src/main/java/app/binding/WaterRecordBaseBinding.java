/*
 * Holds the water record screen's views as final fields. These include labels tv0 to tv2500 in
 * steps of 500, average and best summaries, the week value, a list, an empty-state text and the
 * get-pro layout. Subclasses locate each view and pass all 22 positionally, and the constructor
 * only copies them.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class WaterRecordBaseBinding extends ViewDataBinding {

    /**
     * Of the 22 parameters, several runs are TextViews, so the caller's order is the only thing
     * tying each view to its field. For example, tv500 comes after tv2500 in this list but is
     * still stored in label500Text.
     */
    public WaterRecordBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout habitWaterGetPro
        , LinearLayout llAverage
        , TextView mineEmptyTv
        , ConstraintLayout mineWaterLayout
        , RelativeLayout rlBest
        , RecyclerView rvWater
        , TextView tv0
        , TextView tv1000
        , TextView tv1500
        , TextView tv2000
        , TextView tv2500
        , TextView tv500
        , TextView tvAverageIntake
        , TextView tvAverageRate
        , TextView tvBest
        , TextView tvTime
        , View viewLine
        , View viewLine0
        , ConstraintLayout waterLayout
        , LinearLayout waterValueLayout
        , RelativeLayout waterVipShader
        , TextView waterWeekValue
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The assignments rename most views, for example habitWaterGetPro to getProLayout, rlBest
        // to bestLayout and waterVipShader to vipShaderLayout. The field order below differs
        // again, so look fields up by name rather than position.
        this.getProLayout = habitWaterGetPro;
        this.averageLayout = llAverage;
        this.mineEmptyText = mineEmptyTv;
        this.mineWaterLayout = mineWaterLayout;
        this.bestLayout = rlBest;
        this.waterList = rvWater;
        this.label0Text = tv0;
        this.label500Text = tv500;
        this.label1000Text = tv1000;
        this.label1500Text = tv1500;
        this.label2000Text = tv2000;
        this.label2500Text = tv2500;
        this.averageIntakeText = tvAverageIntake;
        this.averageRateText = tvAverageRate;
        this.bestText = tvBest;
        this.timeText = tvTime;
        this.viewLine = viewLine;
        this.viewLine0 = viewLine0;
        this.rootLayout = waterLayout;
        this.waterValueLayout = waterValueLayout;
        this.vipShaderLayout = waterVipShader;
        this.waterWeekValue = waterWeekValue;
    }

    public final LinearLayout getProLayout;
    public final LinearLayout waterValueLayout;
    public final TextView mineEmptyText;
    public final ConstraintLayout mineWaterLayout;
    public final RelativeLayout bestLayout;
    public final RecyclerView waterList;
    public final TextView label0Text;
    public final TextView label500Text;
    public final TextView label1000Text;
    public final TextView label1500Text;
    public final TextView label2000Text;
    public final TextView label2500Text;
    public final TextView averageIntakeText;
    public final TextView averageRateText;
    public final TextView timeText;
    public final TextView bestText;
    public final View viewLine;
    public final View viewLine0;
    public final ConstraintLayout rootLayout;
    public final LinearLayout averageLayout;
    public final RelativeLayout vipShaderLayout;
    public final TextView waterWeekValue;
}
