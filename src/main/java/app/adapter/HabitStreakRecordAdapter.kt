/*
 * Binds one week-strip row per RecentHabitStreakModel: a habit icon or an add-habit icon, a tinted
 * card background and seven day cells. The constructor's records list holds one timestamp per day
 * cell and is shared by every row. Each row's mutableMap says which of those timestamps are done.
 * setDayBg paints one cell, and setDayWidth can be called before binding to fix the first cell's
 * width.
 */
package app.adapter

import com.lorberio.resimpl.skin.SkinBaseAdapter
import com.lorberio.resimpl.skin.view.SkinViewHolder
import com.lanleno.model.RecentHabitStreakModel
import moodtracker.selfcare.habittracker.mentalhealth.R

class HabitStreakRecordAdapter(private val records: ArrayList<Any>) :
    SkinBaseAdapter<Any>() {

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.adapter_habit_streak_record
    }

    /**
     * Paints cell hk with bg only when map has the key time and its value is true; a false value
     * or a missing key gets the fallback background. The lookup key is a boxed Long, so a map
     * keyed by Int values never matches, and a null or non-Boolean value throws ClassCastException
     * at the cast.
     */
    fun setDayBg(
        hv: SkinViewHolder,
        hk: Int,
        map: Map<*, *>,
        time: Long,
        bg: String
    ) {
        if (map.containsKey(time)) {
            if (map[time] as Boolean) {
                hv.setSkinBg(hk, bg)
            } else {
                hv.setSkinBg(hk, "shape_rect_solid:text-5_corners:12")
            }
        } else {
            hv.setSkinBg(hk, "shape_rect_solid:text-5_corners:12")
        }
    }

    /**
     * 0 means unset; while it stays 0, view_day1 keeps the width it was laid out with.
     */
    private var dayWidth = 0

    fun setDayWidth(dayWidth: Int) {
        this.dayWidth = dayWidth
    }

    override fun onBindSkinViewHolder(skinViewHolder: SkinViewHolder, position: Int) {
        val item = getDataList().get(position) as RecentHabitStreakModel
        // Add-habit rows skip the icon image, and the two visibility calls below swap
        // iv_habit_icon for iv_add_habit.
        if (!item.isAddHabit()) {
            skinViewHolder.setSkinImage(
                R.id.iv_habit_icon,
                item.recordName
            )
        }
        if (dayWidth != 0) {
            skinViewHolder.setViewWidth(
                R.id.view_day1,
                dayWidth,
                false
            )
        }
        skinViewHolder.setVisible(
            R.id.iv_habit_icon,
            !item.isAddHabit()
        )
        skinViewHolder.setVisible(
            R.id.iv_add_habit,
            item.isAddHabit()
        )
        // The card background takes recordColor directly, e.g. "#E2F7FD" gives
        // "shape_rect_solid:#E2F7FD_corners:18".
        skinViewHolder.setSkinBg(
            R.id.cl_habit_bg,
            "shape_rect_solid:${item.recordColor}_corners:18"
        )
        // With no done-map, each of the seven cells is reset, so a recycled view keeps no fills
        // from an earlier row.
        if (item.mutableMap.isEmpty()) {
            skinViewHolder.setSkinBg(
                R.id.view_day1,
                "shape_rect_solid:text-5_corners:12"
            )
            skinViewHolder.setSkinBg(
                R.id.view_day2,
                "shape_rect_solid:text-5_corners:12"
            )
            skinViewHolder.setSkinBg(
                R.id.view_day3,
                "shape_rect_solid:text-5_corners:12"
            )
            skinViewHolder.setSkinBg(
                R.id.view_day4,
                "shape_rect_solid:text-5_corners:12"
            )
            skinViewHolder.setSkinBg(
                R.id.view_day5,
                "shape_rect_solid:text-5_corners:12"
            )
            skinViewHolder.setSkinBg(
                R.id.view_day6,
                "shape_rect_solid:text-5_corners:12"
            )
            skinViewHolder.setSkinBg(
                R.id.view_day7,
                "shape_rect_solid:text-5_corners:12"
            )
        } else {
            // k counts the timestamps in records: the first maps to view_day1 and the seventh to
            // view_day7, and any further entries match no branch and are ignored. With fewer than
            // seven timestamps, the remaining cells are not repainted in this branch.
            var k = 0
            records.forEach {
                val time = (it as Number).toLong()
                // Each listed card color maps to a stronger fill for done days, and any other
                // value falls back to "#F7CF80". E.g. recordColor "#E4F9F1" gives
                // "shape_rect_solid:#73CC8D_corners:12".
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
                            R.id.view_day1,
                            item.mutableMap,
                            time,
                            "shape_rect_solid:${color}_corners:12"
                        )
                    }


                    1 -> {
                        setDayBg(skinViewHolder,
                            R.id.view_day2,
                            item.mutableMap,
                            time,
                            "shape_rect_solid:${color}_corners:12"
                        )
                    }

                    2 -> {
                        setDayBg(skinViewHolder,
                            R.id.view_day3,
                            item.mutableMap,
                            time,
                            "shape_rect_solid:${color}_corners:12"
                        )
                    }

                    3 -> {
                        setDayBg(skinViewHolder,
                            R.id.view_day4,
                            item.mutableMap,
                            time,
                            "shape_rect_solid:${color}_corners:12"
                        )
                    }

                    4 -> {
                        setDayBg(skinViewHolder,
                            R.id.view_day5,
                            item.mutableMap,
                            time,
                            "shape_rect_solid:${color}_corners:12"
                        )
                    }

                    5 -> {
                        setDayBg(skinViewHolder,
                            R.id.view_day6,
                            item.mutableMap,
                            time,
                            "shape_rect_solid:${color}_corners:12"
                        )
                    }

                    6 -> {
                        setDayBg(skinViewHolder,
                            R.id.view_day7,
                            item.mutableMap,
                            time,
                            "shape_rect_solid:${color}_corners:12"
                        )
                    }
                }
            }
        }
    }
}
