/*
 * Shows the coloring history screen inside an activity and turns its Java-style callback objects
 * into the Kotlin lambdas that HabitColoringScreen takes. Control runs from show through
 * setContent into content, which wraps innerContent in ExportScaffold, and innerContent builds the
 * screen. Every argument is passed down the three layers unchanged. Screen state is a
 * HabitColoringUiState built from the controller inside remember keyed on that controller, so it
 * is rebuilt only when a different controller instance is passed.
 */
package app.habit.compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ui.ExportScaffold

/**
 * Holds no fields, so each call builds its UI only from the arguments it is given.
 */
internal object HabitColoringComposeBridge {
    /**
     * Calling this again on the same activity replaces the shown content with a composition built
     * from the new controller and callbacks.
     */
    fun show(
        activity: ComponentActivity,
        controller: ColoringHistoryState,
        onBack: Runnable,
        onTabSelected: TabSelectedCallback,
        onEnterDelete: Runnable,
        onDeleteConfirm: Runnable,
        onGalleryItemClick: ColoringEntryCallback,
        onHistoryItemClick: ItemIndexCallback,
        onShare: Runnable,
        onRemoveWatermark: Runnable,
        onEditShareItem: ItemIndexCallback,
        onBoundsChanged: RectCallback,
    ) {
        activity.setContent {
            content(
                activity = activity,
                controller = controller,
                onBack = onBack,
                onTabSelected = onTabSelected,
                onEnterDelete = onEnterDelete,
                onDeleteConfirm = onDeleteConfirm,
                onGalleryItemClick = onGalleryItemClick,
                onHistoryItemClick = onHistoryItemClick,
                onShare = onShare,
                onRemoveWatermark = onRemoveWatermark,
                onEditShareItem = onEditShareItem,
                onBoundsChanged = onBoundsChanged,
            )
        }
    }

    /**
     * Adds only the ExportScaffold wrapper; innerContent is public as well, so a caller can
     * compose the bare screen inside a scaffold of its own.
     */
    @Composable
    fun content(
        activity: ComponentActivity,
        controller: ColoringHistoryState,
        onBack: Runnable,
        onTabSelected: TabSelectedCallback,
        onEnterDelete: Runnable,
        onDeleteConfirm: Runnable,
        onGalleryItemClick: ColoringEntryCallback,
        onHistoryItemClick: ItemIndexCallback,
        onShare: Runnable,
        onRemoveWatermark: Runnable,
        onEditShareItem: ItemIndexCallback,
        onBoundsChanged: RectCallback,
    ) {
        ExportScaffold {
            innerContent(
                activity = activity,
                controller = controller,
                onBack = onBack,
                onTabSelected = onTabSelected,
                onEnterDelete = onEnterDelete,
                onDeleteConfirm = onDeleteConfirm,
                onGalleryItemClick = onGalleryItemClick,
                onHistoryItemClick = onHistoryItemClick,
                onShare = onShare,
                onRemoveWatermark = onRemoveWatermark,
                onEditShareItem = onEditShareItem,
                onBoundsChanged = onBoundsChanged,
            )
        }
    }

    /**
     * Several callbacks reach the screen under other names: onEnterDelete becomes
     * onSelectModeClick, onDeleteConfirm becomes onDeleteSelectedClick, onShare becomes
     * onShareNowClick, onRemoveWatermark becomes onWatermarkClick, onEditShareItem becomes
     * onEditHistoryItem and onBoundsChanged becomes onShareContentPositioned. Keep this mapping in
     * mind when renaming either side.
     */
    @Composable
    fun innerContent(
        activity: ComponentActivity,
        controller: ColoringHistoryState,
        onBack: Runnable,
        onTabSelected: TabSelectedCallback,
        onEnterDelete: Runnable,
        onDeleteConfirm: Runnable,
        onGalleryItemClick: ColoringEntryCallback,
        onHistoryItemClick: ItemIndexCallback,
        onShare: Runnable,
        onRemoveWatermark: Runnable,
        onEditShareItem: ItemIndexCallback,
        onBoundsChanged: RectCallback,
    ) {
        // onBoundsChanged passes bounds.left, top, right and bottom to onRect in that order, each cut to Int by
        // toInt, which truncates toward zero (12.9 gives 12, -0.5 gives 0). Gallery and history
        // clicks pass both the item and its index. The gallery uses ColoringEntryCallback, and
        // history and share-edit use ItemIndexCallback.
        HabitColoringScreen(
            activity = activity,
            state = remember(controller) { HabitColoringUiState(controller) },
            onBack = { onBack.run() },
            onTabSelected = { index -> onTabSelected.onIndex(index) },
            onSelectModeClick = { onEnterDelete.run() },
            onDeleteSelectedClick = { onDeleteConfirm.run() },
            onGalleryItemClick = { item, index ->
                onGalleryItemClick.onColoringEntry(item, index)
            },
            onHistoryItemClick = { item, index ->
                onHistoryItemClick.onItemIndex(item, index)
            },
            onShareNowClick = { onShare.run() },
            onWatermarkClick = { onRemoveWatermark.run() },
            onEditHistoryItem = { item, index ->
                onEditShareItem.onItemIndex(item, index)
            },
            onShareContentPositioned = { bounds ->
                onBoundsChanged.onRect(
                    bounds.left.toInt(),
                    bounds.top.toInt(),
                    bounds.right.toInt(),
                    bounds.bottom.toInt(),
                )
            },
        )
    }
}
