/*
 * Binds one water-intake bar per HabitRecord: a short day-month date in the user's stored date
 * format, and a vertical progress bar fed from getProgress(). Each row's start margin depends on
 * the size of the whole data list, so all rows share it.
 */
package app.adapter

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanleno.database.habit.data.HabitRecord
import com.lanleno.utils.SharedPrefUtils
import com.lanleno.widget.VerticalProgressBar
import com.youth.banner.util.BannerUtils
import app.adapter2.BaseRecyclerAdapter
import app.datetime.DateUtils
import moodtracker.selfcare.habittracker.mentalhealth.R

class WaterIntakeAdapter : BaseRecyclerAdapter(R.layout.adapter_water_intake) {
    override fun convert(holder: BaseViewHolder, item: Any) =
        bindWaterIntake(holder, item as HabitRecord)


    fun bindWaterIntake(holder: BaseViewHolder, item: HabitRecord) {
        val rootLayout: ConstraintLayout = holder.getView(R.id.cl_root)
        // The root must be a direct child of the RecyclerView, because its params are cast to
        // RecyclerView.LayoutParams below; setLayoutParams then applies the new margin.
        val layoutParams = rootLayout.getLayoutParams() as ViewGroup.LayoutParams
        // More than 7 items get a 10dp start margin, otherwise 15dp
        val marginSize = if (data.size > 7) {
            BannerUtils.dp2px(10f).toInt()
        } else {
            BannerUtils.dp2px(15f).toInt()
        }
        (layoutParams as RecyclerView.LayoutParams).setMarginStart(marginSize)

        rootLayout.setLayoutParams(layoutParams)

        holder.setText(
            R.id.tv_time, DateUtils.formatDate(
                item.getRecordTime(),
                DateUtils.getShortDayMonthPattern(SharedPrefUtils.getDateFormat())
            )
        )
        val progress = holder.getView<VerticalProgressBar>(R.id.progressbar)
        progress.setProgress(item.getProgress())
    }
}
