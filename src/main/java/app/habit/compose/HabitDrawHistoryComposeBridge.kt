/*
 * Replaces the activity's content with the draw history screen inside ExportScaffold. Each
 * Runnable, ItemIndexListener and BoundsCallback is wrapped in a Kotlin lambda, so Java callers
 * can pass plain interfaces. Each call to show sets the content again.
 */
package app.habit.compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import ui.ExportScaffold

/** 以 Compose 显示绘制历史页面的桥接入口 */
object HabitDrawHistoryComposeBridge {
    /**
     * JvmStatic lets Java call show directly on the object without going through INSTANCE.
     */
    @JvmStatic
    fun show(
        activity: ComponentActivity,
        controller: SelectionState,
        onBack: Runnable,
        onEnterDelete: Runnable,
        onDeleteConfirm: Runnable,
        onItemClick: ItemIndexListener,
        onShare: Runnable,
        onRemoveWatermark: Runnable,
        onEditShareItem: ItemIndexListener,
        onBoundsChanged: BoundsCallback,
    ) {
        activity.setContent {
            ExportScaffold {
                habitDrawHistoryScreenAt(
                    activity = activity,
                    controller = controller,
                    onBack = { onBack.run() },
                    onEnterDelete = { onEnterDelete.run() },
                    onDeleteConfirm = { onDeleteConfirm.run() },
                    onItemClick = { item, index -> onItemClick.onItemAt(item, index) },
                    onShare = { onShare.run() },
                    onRemoveWatermark = { onRemoveWatermark.run() },
                    onEditShareItem = { item, index -> onEditShareItem.onItemAt(item, index) },
                    onMoreRect = { bounds -> onBoundsChanged.onBounds(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt(), bounds.bottom.toInt()) },
                )
            }
        }
    }
}
