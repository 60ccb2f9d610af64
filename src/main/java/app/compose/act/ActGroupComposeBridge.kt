/*
 * Puts a Compose group screen into an activity's content and wraps each Java-style callback,
 * whether a Runnable or a callback interface, in the lambda the screen expects. The item list is
 * copied once before setContent, and the state object is passed through unchanged.
 */
package app.compose.act

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import ui.ExportScaffold

/**
 * Activity 侧用 Compose 显示组布局，并转发事件
 */
object ActGroupComposeBridge {

    /**
     * 将 Compose 组布局绑定到指定 Activity 的 content
     */
    @JvmStatic
    fun show(
        activity: ComponentActivity,
        state: GroupState,
        activities: List<Any>,
        onBack: Runnable,
        onEditName: Runnable,
        onAddFromList: Runnable,
        onAddNew: Runnable,
        onSave: Runnable,
        onListReady: ActListViewCallback,
        onMoreClick: ViewItemClickCallback
    ) {
        // Copies the caller's list into a new ArrayList, so later changes to the passed list do
        // not reach the screen.
        val activities = ArrayList(activities)
        activity.setContent {
            ExportScaffold {
                ActGroupScreen(
                    state = state,
                    items = activities,
                    onBack = { onBack.run() },
                    onEditName = { onEditName.run() },
                    onPickFromList = { onAddFromList.run() },
                    onCreateNew = { onAddNew.run() },
                    onSave = { onSave.run() },
                    onListReady = { onListReady.onActListClick(it) },
                    onMoreClick = { item, view -> onMoreClick.onItemClick(item, view) }
                )
            }
        }
    }

}
