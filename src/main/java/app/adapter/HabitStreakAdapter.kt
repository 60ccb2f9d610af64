/*
 * Binds habit streak rows: each StreakHabitModel shows a skinned habit icon, the habit title and
 * its day count as text. Icon and title come from the model's own HabitBean, or from the
 * HabitDataManager entry for its key when there is none. Both paths resolve icons against
 * HabitDataManager.getIconSource().
 */
package app.adapter

import com.lorberio.resimpl.skin.SkinBaseAdapter
import com.lorberio.resimpl.skin.view.SkinViewHolder
import app.habit.HabitDataManager
import app.util.StreakHabitModel
import moodtracker.selfcare.habittracker.mentalhealth.R

class HabitStreakAdapter : SkinBaseAdapter<Any>() {
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.adapter_habit_streak
    }

    override fun onBindSkinViewHolder(skinViewHolder: SkinViewHolder, position: Int) {
        val item = getItem(position) as StreakHabitModel
        // With a HabitBean the row uses it directly. Otherwise icon and title come from the
        // HabitDataManager entry for item.key.
        if (item.habitBean != null) {
            skinViewHolder.setSkinImage(
                R.id.iv_habit_icon,
                item.habitBean.getIconName(),
                HabitDataManager.getIconSource()
            )
            skinViewHolder.setText(
                R.id.tv_habit_name,
                item.habitBean.getTitleResId(),
                item.habitBean.getTitle()
            )
            // dayCount is rendered with toString() in both branches, so 12 appears as "12".
            skinViewHolder.setText(R.id.tv_streak_days, item.dayCount.toString())
        } else {
            // The entry's habitBean is used directly, so item.key must resolve to an entry that
            // has a bean.
            val entry = HabitDataManager.getInstance().getHabitEntry(item.key)
            skinViewHolder.setSkinImage(
                R.id.iv_habit_icon,
                entry.habitBean.getIconName(),
                HabitDataManager.getIconSource()
            )
            skinViewHolder.setText(R.id.tv_habit_name, entry.habitBean.getTitleResId(), entry.habitBean.getTitle())
            skinViewHolder.setText(R.id.tv_streak_days, item.dayCount.toString())
        }
    }
}
