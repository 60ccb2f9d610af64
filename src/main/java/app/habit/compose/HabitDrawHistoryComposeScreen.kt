/*
 * Renders a habit's drawing history as a grid and, on top of it, a share view of one drawing, with
 * all data read from a SelectionState. The screen reads the selection mode, items, title, selected
 * ids, selected item and the watermark flags from the controller on each composition. Every user
 * action goes out through the callbacks, except closing the share view, which calls
 * controller.clearSelectedItem() directly. The top bar and the share view each use their own
 * MoreMenu, and onMoreRect receives the bounds of the drawing inside the share frame.
 */
package app.habit.compose

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import moodtracker.selfcare.habittracker.mentalhealth.R

/**
 * The drawings of a habit: a grid of the drawn pictures with their dates, a selection mode that
 * deletes the picked ones, and a share view of one drawing (its watermark, share and edit).
 */
@Composable
fun habitDrawHistoryScreenAt(
    activity: ComponentActivity,
    controller: SelectionState,
    onBack: () -> Unit,
    onEnterDelete: () -> Unit,
    onDeleteConfirm: () -> Unit,
    onItemClick: (DrawHistoryUiItem, Int) -> Unit,
    onShare: () -> Unit,
    onRemoveWatermark: () -> Unit,
    onEditShareItem: (DrawHistoryUiItem, Int) -> Unit,
    onMoreRect: (Rect) -> Unit,
) {
    // Both values are read once per composition and handed to the top bar and the grid, so the two
    // always agree on mode and content.
    val selecting = controller.getSelectionMode()
    val items = controller.getItems()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF5FAF7))
            .windowInsetsPadding(WindowInsets.systemBars)
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // canDelete comes from the item list, so an empty history shows no "more" menu and
            // offers no way into delete mode.
            DrawHistoryTopBar(
                title = controller.getTitle(),
                selecting = selecting,
                canDelete = items.isNotEmpty(),
                onBack = onBack,
                onEnterDelete = onEnterDelete,
                onDeleteConfirm = onDeleteConfirm
            )
            // Adaptive fits as many columns of at least 164dp as the width allows. For example, a
            // 360dp screen minus 20dp of horizontal content padding leaves 340dp, which gives
            // floor(340/164) = 2 columns of 170dp each.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(164.dp),
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(start = 10.dp, top = 12.dp, end = 10.dp, bottom = 24.dp)
            ) {
                // Keys must be unique, so two items with the same syncId would fail. The index
                // passed to onItemClick is the item's position in the current list, and each card
                // checks its own syncId against the controller's selected ids.
                itemsIndexed(items, key = { _, item -> item.syncId }) { index, item ->
                    DrawHistoryCard(
                        item = item,
                        selecting = selecting,
                        selected = item.syncId in controller.getSelectedIds(),
                        onClick = { onItemClick(item, index) }
                    )
                }
            }
        }
        // Because the overlay comes after the Column in the Box, it draws on top, and
        // matchParentSize makes it cover the whole grid whenever the controller holds a selected
        // item.
        val shown = controller.getSelectedItem()
        if (shown != null) {
            // If the shown item is no longer in the list, indexOfFirst returns -1 and this becomes
            // 0, so onEditShareItem gets position 0 for it.
            val index = items.indexOfFirst { it.syncId == shown.syncId }.coerceAtLeast(0)
            DrawShareOverlay(
                controller = controller,
                item = shown,
                onClose = { controller.clearSelectedItem() },
                onEdit = { onEditShareItem(shown, index) },
                onShare = onShare,
                onRemoveWatermark = onRemoveWatermark,
                onContentPositioned = onMoreRect,
                modifier = Modifier.matchParentSize()
            )
        }
    }
}

/**
 * Shows the back or close button, a one-line title and, depending on mode, either a delete button
 * or a menu that starts delete mode.
 */
@Composable
private fun DrawHistoryTopBar(
    title: String,
    selecting: Boolean,
    canDelete: Boolean,
    onBack: () -> Unit,
    onEnterDelete: () -> Unit,
    onDeleteConfirm: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the icon changes with the mode; the click always goes to onBack, so the caller
        // decides whether it leaves the screen or ends selection.
        IconButton(onClick = onBack, modifier = Modifier.size(48.dp)) {
            Icon(
                painter = painterResource(if (selecting) R.drawable.icon_close_24dp else R.drawable.icon_back_24dp),
                contentDescription = null,
                modifier = Modifier.size(28.dp),
                tint = Color(0xFF333333)
            )
        }
        // weight(1f) lets the title take the space that is left, which pushes the action button to
        // the end, and long titles are cut with an ellipsis.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = Color(0xFF333333),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // There are three cases: while selecting, the delete icon confirms the deletion;
        // otherwise, with items, the menu enters delete mode; with no items, nothing is shown.
        if (selecting) {
            IconButton(onClick = onDeleteConfirm, modifier = Modifier.size(48.dp)) {
                Icon(
                    painter = painterResource(R.drawable.ic_delete),
                    contentDescription = stringResource(R.string.common_delete),
                    modifier = Modifier.size(26.dp),
                    tint = Color(0xFF333333)
                )
            }
        } else if (canDelete) {
            MoreMenu(stringResource(R.string.common_delete), onEnterDelete)
        }
    }
}

/**
 * One grid cell: the drawing in a 3:4 white frame, a selection circle while selecting, and its
 * date underneath.
 */
@Composable
private fun DrawHistoryCard(
    item: DrawHistoryUiItem,
    selecting: Boolean,
    selected: Boolean,
    onClick: () -> Unit
) {
    // The outer 8dp padding comes before clip and clickable, so it is a gap outside the card. The
    // clickable comes after the clip, so the ripple stays inside the rounded shape.
    Column(
        modifier = Modifier
            .padding(8.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Color(0xFFE7FBEC))
            .clickable(onClick = onClick)
            .padding(6.dp)
    ) {
        // aspectRatio is width over height, so a 150dp-wide frame becomes 200dp tall.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(0.75f)
                .clip(RoundedCornerShape(8.dp))
                .background(Color.White)
        ) {
            // Drawing a recycled Bitmap throws, so a missing or recycled bitmap leaves the frame
            // empty and white.
            item.bitmap?.takeIf { !it.isRecycled }?.let { bitmap ->
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit
                )
            }
            // The circle is filled green when the card is selected and white with a green ring
            // otherwise.
            if (selecting) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(8.dp)
                        .size(22.dp)
                        .clip(CircleShape)
                        .background(if (selected) Color(0xFF6CC882) else Color.White)
                        .border(2.dp, Color(0xFF6CC882), CircleShape)
                )
            }
        }
        Text(
            text = item.date,
            modifier = Modifier.padding(top = 4.dp),
            color = Color(0xFF666666),
            fontSize = 12.sp,
            maxLines = 1
        )
    }
}

/**
 * A full-size page over the grid that shows one drawing with its optional watermark, a close
 * button, an edit menu and a share button.
 */
@Composable
private fun DrawShareOverlay(
    controller: SelectionState,
    item: DrawHistoryUiItem,
    onClose: () -> Unit,
    onEdit: () -> Unit,
    onShare: () -> Unit,
    onRemoveWatermark: () -> Unit,
    onContentPositioned: (Rect) -> Unit,
    modifier: Modifier = Modifier
) {
    // The empty pointerInput gives the overlay a pointer node, so taps on its blank areas land
    // here and not on the grid cards beneath.
    Column(
        modifier = modifier.background(Color.White).pointerInput(Unit) {},
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onClose, modifier = Modifier.size(48.dp)) {
                Icon(
                    painter = painterResource(R.drawable.icon_close_24dp),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = Color(0xFF333333)
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            MoreMenu(stringResource(R.string.common_edit), onEdit)
        }
        Spacer(modifier = Modifier.height(20.dp))
        // onGloballyPositioned comes after the border and the 12dp padding, so it reports the
        // inner drawing area in root coordinates. It runs again whenever that layout changes.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 18.dp)
                .aspectRatio(0.75f)
                .background(Color.White)
                .border(1.dp, Color(0x22000000))
                .padding(12.dp)
                .onGloballyPositioned { onContentPositioned(it.boundsInRoot()) }
        ) {
            item.bitmap?.takeIf { !it.isRecycled }?.let { bitmap ->
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit
                )
            }
            // The watermark shows while visible; it can be tapped away only while enabled.
            if (controller.getVisible()) {
                // Whether the watermark can be removed comes from getEnabled, separately from
                // getVisible, which decides whether it is shown at all.
                ColoringShareWatermark(
                    removable = controller.getEnabled(),
                    onClick = onRemoveWatermark,
                    modifier = Modifier.align(Alignment.BottomEnd)
                )
            }
        }
        // The weighted spacer takes the leftover height, which keeps the share button at the
        // bottom of the page.
        Spacer(modifier = Modifier.weight(1f))
        ColoringShareNowButton(
            onClick = onShare,
            modifier = Modifier
                .padding(horizontal = 48.dp, vertical = 32.dp)
                .fillMaxWidth()
        )
    }
}

/** The "more" button with its one-item menu. */
@Composable
private fun MoreMenu(itemText: String, onItemClick: () -> Unit) {
    // The open state is remembered per MoreMenu call site, so the top bar's menu and the overlay's
    // menu open and close independently.
    var menuExpanded by remember { mutableStateOf(false) }
    Box {
        IconButton(onClick = { menuExpanded = true }, modifier = Modifier.size(48.dp)) {
            Icon(
                painter = painterResource(R.drawable.icon_more),
                contentDescription = stringResource(R.string.common_more),
                modifier = Modifier.size(26.dp),
                tint = Color(0xFF333333)
            )
        }
        DropdownMenu(expanded = menuExpanded, onDismissRequest = { menuExpanded = false }) {
            DropdownMenuItem(
                text = { Text(itemText) },
                onClick = {
                    menuExpanded = false
                    onItemClick()
                }
            )
        }
    }
}
