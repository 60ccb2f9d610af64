/*
 * Builds MoodPack items from the resource mood store into Compose state, which the screen renders.
 * After each selection it rebuilds them. entries and packs come from the same getDataList call in
 * the same order, so the index the screen passes to choosePack picks the matching entry.
 */
package com.lanleno.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import com.lanleno.utils.SharedPrefUtils
import com.lorberio.resimpl.ResourceManager
import com.lorberio.resimpl.mood.ResourceMood
import com.lorberio.resimpl.mood.data.MoodPackEntry
import mood.manage.MoodManageScreen
import mood.manage.MoodPack
import mood.manage.MoodPreview
import ui.ExportScaffold

/** The mood packs (MoodManageScreen): a tap chooses the pack; back closes the page. */
class MoodMangeActivity : BaseActivity() {

    var entries: List<MoodPackEntry> = emptyList()
    /**
     * This is Compose state: setting packs.value in loadPacks recomposes the screen, so a choice
     * only has to reload the list to show the new selection.
     */
    val packs = mutableStateOf(emptyList<MoodPack>())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadPacks()
        setContent {
            ExportScaffold {
                MoodManageScreen(
                    data = packs.value,
                    onClick = { index -> choosePack(index) },
                    onBackClick = { finish() },
                )
            }
        }
    }

    fun loadPacks() {
        val resMood = ResourceManager.getResMood()
        entries = resMood.getDataList()
        // The selected pack is matched by packName. A pack without a showName is titled by its
        // packName.
        val current = resMood.curMoodPackEntry.moodPack.packName
        packs.value = entries.map { entry ->
            MoodPack(
                title = entry.moodPack.showName ?: entry.moodPack.packName,
                isSelected = entry.moodPack.packName == current,
                premium = entry.moodPack.premium,
                isMood_new = false,
                preview = entry.moodBeans.map { bean ->
                    MoodPreview(
                        icon = resMood.getMoodDrawableId(this, bean.moodName),
                        textRes = resMood.getMoodNameResId(bean.moodName),
                        color = ResourceMood.getMoodDefaultColor(bean.moodName),
                    )
                },
            )
        }
    }

    /** A premium pack needs premium; any other pack becomes the current one. */
    fun choosePack(index: Int) {
        // An index outside entries, for example 5 when there are 3 packs, is ignored.
        val entry = entries.getOrNull(index) ?: return
        if (entry.moodPack.premium && !SharedPrefUtils.isPremiumUser()) {
            // The selection stays unchanged while the premium page is opened for this pack.
            startPremium("mood_manage", entry.moodPack.packName)
            return
        }
        ResourceManager.getResMood().setSelectMoodPack(entry)
        // Reloading rebuilds every MoodPack, so isSelected moves to the pack just set.
        loadPacks()
    }
}
