/*
 * Shows each HabitRecord's getTimes() value as mm:ss, reading it as seconds. Minutes are taken
 * modulo 60, so 125 shows "02:05", and 3725 also shows "02:05".
 */
package app.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanleno.database.habit.data.HabitRecord
import app.adapter2.BaseRecyclerAdapter
import app.intent.StringUtils
import moodtracker.selfcare.habittracker.mentalhealth.R

class TodayBreathTimeAdapter :
    BaseRecyclerAdapter(R.layout.adapter_today_breath_time) {
    override fun convert(holder: BaseViewHolder, item: Any) =
        bindTime(holder, item as HabitRecord)

    fun bindTime(holder: BaseViewHolder, item: HabitRecord) {
        holder.setText(
            R.id.time_tv, StringUtils.format(
                "%1\$02d:%2\$02d",
                item.getTimes() / 60 % 60,
                item.getTimes() % 60
            )
        )
    }
}
