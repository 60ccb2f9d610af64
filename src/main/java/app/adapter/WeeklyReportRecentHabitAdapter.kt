/*
 * Binds weekly-report rows per RecentHabitStreakModel: the habit icon and name, seven week cells
 * filled from records and the row's mutableMap, and a completion icon. setDayBg paints a cell and
 * counts each done day in the dayCount field. onBindSkinViewHolder resets that field first and
 * reads it last, showing iv_complete only when all seven cells were done.
 */
package app.adapter

import android.util.Log
import android.view.View
import android.widget.ImageView
import com.lorberio.resimpl.skin.SkinBaseAdapter
import com.lorberio.resimpl.skin.view.SkinViewHolder
import com.lanleno.model.RecentHabitStreakModel
import moodtracker.selfcare.habittracker.mentalhealth.R

class WeeklyReportRecentHabitAdapter(private val records: ArrayList<Any>) :
    SkinBaseAdapter<Any>() {

    /**
     * Fills cell hk with bg only for a key present with value true, and counts that day into
     * dayCount; false or missing keys get the fallback background. time must match the map's keys
     * as a Long.
     */
    private fun setDayBg(
        hv: SkinViewHolder,
        hk: Int,
        map: Map<*, *>,
        time: Long,
        bg: String
    ) {
        if (map.containsKey(time)) {
            if (map[time] as Boolean) {
                hv.setSkinBg(hk, bg)
                dayCount = dayCount.plus(1)
            } else {
                hv.setSkinBg(hk, "shape_rect_solid:text-5_corners:12")
            }
        } else {
            hv.setSkinBg(hk, "shape_rect_solid:text-5_corners:12")
        }
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.adapter_weekly_report_recent_habit
    }

    /**
     * Adapter-wide counter that is valid only within one bind, so binds must run one after another
     * for the count to belong to a single row. Example: six true entries give 6, which keeps
     * iv_complete invisible.
     */
    private var dayCount = 0
    override fun onBindSkinViewHolder(skinViewHolder: SkinViewHolder, position: Int) {
        val item = getDataList().get(position) as RecentHabitStreakModel
        dayCount = 0
        // Icon and name are set only for real habits; for add-habit rows iv_habit_icon is hidden
        // just below.
        if (!item.isAddHabit()) {
            skinViewHolder.setSkinImage(
                R.id.iv_habit_icon,
                item.recordName
            )
            skinViewHolder.setText(R.id.tv_habit_name, item.habitName)
        }
        skinViewHolder.setVisible(
            R.id.iv_habit_icon,
            !item.isAddHabit()
        )
        // An empty map resets all seven cells and leaves dayCount at 0, so the completion icon
        // stays hidden.
        if (item.mutableMap.isEmpty()) {
            skinViewHolder.setSkinBg(
                R.id.week1,
                "shape_rect_solid:text-5_corners:12"
            )
            skinViewHolder.setSkinBg(
                R.id.week2,
                "shape_rect_solid:text-5_corners:12"
            )
            skinViewHolder.setSkinBg(
                R.id.week3,
                "shape_rect_solid:text-5_corners:12"
            )
            skinViewHolder.setSkinBg(
                R.id.week4,
                "shape_rect_solid:text-5_corners:12"
            )
            skinViewHolder.setSkinBg(
                R.id.week5,
                "shape_rect_solid:text-5_corners:12"
            )
            skinViewHolder.setSkinBg(
                R.id.week6,
                "shape_rect_solid:text-5_corners:12"
            )
            skinViewHolder.setSkinBg(
                R.id.week7,
                "shape_rect_solid:text-5_corners:12"
            )
        } else {
            // k maps the first seven timestamps of records to week1 through week7; later ones
            // match no branch and are neither painted nor counted.
            var k = 0
            records.forEach {
                val time = (it as Number).toLong()
                Log.e("TAG", "onBindSkinViewHolder: $k")
                // Listed card colors map to a stronger fill and others to "#F7CF80"; e.g.
                // "#EBEDFF" gives "shape_rect_solid:#AB97F5_corners:12".
                val color = when (item.recordColor) {
                    "#E2F7FD" -> "#71C6FA"
                    "#FEEDEC" -> "#F3937D"
                    "#E4F9F1" -> "#73CC8D"
                    "#FEF3EC" -> "#F3937D"
                    "#FEF4E4" -> "#F7CF80"
                    "#EBEDFF" -> "#AB97F5"
                    else -> "#F7CF80"
                }
                when (k++) {
                    0 -> {
                        setDayBg(skinViewHolder,
                            R.id.week1,
                            item.mutableMap,
                            time,
                            "shape_rect_solid:${color}_corners:12"
                        )
                    }


                    1 -> {
                        setDayBg(skinViewHolder,
                            R.id.week2,
                            item.mutableMap,
                            time,
                            "shape_rect_solid:${color}_corners:12"
                        )
                    }

                    2 -> {
                        setDayBg(skinViewHolder,
                            R.id.week3,
                            item.mutableMap,
                            time,
                            "shape_rect_solid:${color}_corners:12"
                        )
                    }

                    3 -> {
                        setDayBg(skinViewHolder,
                            R.id.week4,
                            item.mutableMap,
                            time,
                            "shape_rect_solid:${color}_corners:12"
                        )
                    }

                    4 -> {
                        setDayBg(skinViewHolder,
                            R.id.week5,
                            item.mutableMap,
                            time,
                            "shape_rect_solid:${color}_corners:12"
                        )
                    }

                    5 -> {
                        setDayBg(skinViewHolder,
                            R.id.week6,
                            item.mutableMap,
                            time,
                            "shape_rect_solid:${color}_corners:12"
                        )
                    }

                    6 -> {
                        setDayBg(skinViewHolder,
                            R.id.week7,
                            item.mutableMap,
                            time,
                            "shape_rect_solid:${color}_corners:12"
                        )
                    }
                }
            }
        }
        (skinViewHolder.findView(R.id.iv_complete) as ImageView)
            .setVisibility(if (dayCount == 7) View.VISIBLE else View.INVISIBLE)
    }
}
