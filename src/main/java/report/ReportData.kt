package report

import android.content.Context
import android.util.SparseIntArray
import app.habit.HabitDataManager
import com.lanleno.database.habit.data.HabitEntry
import com.lanleno.database.record.RecordManager
import com.lanleno.database.record.data.RecordEntry
import com.lanleno.model.ActOrderItem
import com.lanleno.model.MoodScore
import com.lorberio.resimpl.ResourceManager
import com.lanleno.view.MoodTrendView
import java.util.Calendar

/**
 * What the weekly and monthly reports show for the days from start (inclusive) to end (exclusive):
 * the mood records and their counts per mood, one trend slot per day, the activities by count on
 * good moods (0-1) and on bad moods (3-4), as MineFragment ranks them, and the habits' done days.
 */
class ReportData(val start: Long, val end: Long) {
    val records: List<RecordEntry> = RecordManager.getInstance().sortedEntries.map { it as RecordEntry }
        .filter { it.recordBean.recordTime >= start && it.recordBean.recordTime < end }

    /** The start of each day in the range. */
    val dayStarts: List<Long> = ArrayList<Long>().also { days ->
        val day = Calendar.getInstance()
        day.timeInMillis = start
        while (day.timeInMillis < end) {
            days.add(day.timeInMillis)
            day.add(Calendar.DAY_OF_YEAR, 1)
        }
    }

    val moodCounts = SparseIntArray()
    val trendGaps: List<MoodTrendView.TimeGap> = dayStarts.mapIndexed { i, dayStart ->
        MoodTrendView.TimeGap(dayStart, (if (i + 1 < dayStarts.size) dayStarts[i + 1] else end) - 1)
    }
    val goodActs: List<ActOrderItem>
    val badActs: List<ActOrderItem>

    /** The user's habits with the days of the range (their starts) on which each was done. */
    val habitDays: List<Pair<HabitEntry, Set<Long>>> = HabitDataManager.getInstance().getHabitEntries().map { entry ->
        val done = HashSet<Long>()
        for (record in entry.habitRecords ?: emptyList()) {
            if (record.done) {
                dayOf(record.recordTime)?.let { done.add(it) }
            }
        }
        Pair(entry, done as Set<Long>)
    }

    init {
        val good = LinkedHashMap<String, ActOrderItem>()
        val bad = LinkedHashMap<String, ActOrderItem>()
        for (record in records) {
            val mood = record.recordBean.moodNameIndex
            if (mood in 0..4) {
                moodCounts.put(mood, moodCounts.get(mood) + 1)
                trendGaps.firstOrNull { record.recordBean.recordTime in it.startTime..it.endTime }?.recordMood(mood)
            }
            for (act in record.actBeans) {
                if (mood == 0 || mood == 1) count(good, act)
                if (mood == 3 || mood == 4) count(bad, act)
            }
        }
        goodActs = good.values.sorted().take(3)
        badActs = bad.values.sorted().take(3)
    }

    private fun count(map: MutableMap<String, ActOrderItem>, act: com.lanleno.database.act.data.ActBean) {
        val item = map.getOrPut(act.actSyncId) { ActOrderItem(act) }
        item.order = item.order + 1
    }

    /** The start of the range's day that holds time, or null when time lies outside the range. */
    fun dayOf(time: Long): Long? = if (time < start || time >= end) null else dayStarts.lastOrNull { it <= time }

    /** The mood recorded most often in the range (its index), -1 without records. */
    val topMood: Int get() = (0..4).filter { moodCounts.get(it) > 0 }.maxByOrNull { moodCounts.get(it) } ?: -1

    /** The name of that mood, "" without records. */
    fun topMoodName(context: Context): String {
        val resId = if (topMood < 0) 0 else ResourceManager.getResMood().getMoodNameResId(ResourceManager.getResMood().getMoodNameByIndex(topMood))
        return if (resId != 0) context.getString(resId) else ""
    }

    /** The range's mood score (the Stats tab's score), "-" without records. */
    val score: String get() = MoodScore().also { s -> records.forEach { if (it.recordBean.moodNameIndex in 0..4) s.increment(it.recordBean.moodNameIndex) } }.formattedAverage

    /** Habits done on at least one day of the range. */
    val habitCount: Int get() = habitDays.count { it.second.isNotEmpty() }

    /** Days on which at least one habit was done. */
    val completedDays: Int get() = habitDays.flatMap { it.second }.toSet().size

    /** Days on which every habit was done. */
    val perfectDays: Int get() = if (habitDays.isEmpty()) 0 else dayStarts.count { day -> habitDays.all { day in it.second } }

    /** The longest run of following days one habit was done on. */
    fun streakOf(days: Set<Long>): Int {
        var best = 0
        var run = 0
        for (day in dayStarts) {
            run = if (day in days) run + 1 else 0
            best = maxOf(best, run)
        }
        return best
    }

    val bestStreak: Int get() = habitDays.maxOfOrNull { streakOf(it.second) } ?: 0
}
