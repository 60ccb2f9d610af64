/*
 * Builds the Compose UI for a coloring-pictures screen with two tabs: a gallery of ColoringEntry
 * covers and a history of colored bitmaps. HabitColoringScreen reads everything from
 * HabitColoringUiState and sends user actions out through callbacks; the only state change it
 * makes itself is calling state.dismissShare() when the share overlay closes. Inside one
 * BoxWithConstraints it stacks a column (top bar, tabs, grid for the chosen tab), then an optional
 * share overlay, then an optional progress overlay, so later layers draw over earlier ones. The
 * isWide flag, taken from the box's constraints, picks paddings, grid spacing and the share
 * layout, and the share preview reports its on-screen bounds through onShareContentPositioned.
 */
package app.habit.compose

import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import com.lorberio.resimpl.coloring.data.ColoringEntry
import moodtracker.selfcare.habittracker.mentalhealth.R
import java.util.Locale

/**
 * Each index passed with an item is that item's position in the list being shown, and the parent
 * resolves every action. Apart from the window setup below, this composable holds no state of its
 * own.
 */
@Composable
internal fun HabitColoringScreen(
    activity: ComponentActivity,
    state: HabitColoringUiState,
    onBack: () -> Unit,
    onTabSelected: (Int) -> Unit,
    onSelectModeClick: () -> Unit,
    onDeleteSelectedClick: () -> Unit,
    onGalleryItemClick: (ColoringEntry, Int) -> Unit,
    onHistoryItemClick: (ColoringHistoryUiItem, Int) -> Unit,
    onShareNowClick: () -> Unit,
    onWatermarkClick: () -> Unit,
    onEditHistoryItem: (ColoringHistoryUiItem, Int) -> Unit,
    onShareContentPositioned: (Rect) -> Unit
) {
    // WindowCompat.getInsetsController needs a View as well as the activity window, so the current
    // Compose host view is read here.
    val view = LocalView.current
    // SideEffect runs after every successful recomposition, so the transparent bars and dark bar
    // icons are set again each time, replacing any bar styling applied elsewhere while this screen
    // is shown. The light-appearance flags ask for dark icons, which suit the pale background.
    SideEffect {
        val window = activity.window
        window.statusBarColor = Color.Transparent.toArgb()
        window.navigationBarColor = Color.Transparent.toArgb()
        val insetsController = WindowCompat.getInsetsController(window, view)
        insetsController.isAppearanceLightStatusBars = true
        insetsController.isAppearanceLightNavigationBars = true
    }
    // The background comes before windowInsetsPadding in the chain, so the colour fills the area
    // behind the transparent system bars while all content is inset away from them.
    BoxWithConstraints(
        modifier =
        Modifier
            .fillMaxSize()
            .background(Color(0xFFD7F5F3))
            .windowInsetsPadding(WindowInsets.systemBars)
    ) {
        // Landscape layouts get wider paddings and a side-by-side share view.
        val isWide = maxWidth > maxHeight
        Column(modifier = Modifier.fillMaxSize()) {
            // The overflow menu appears only on the history tab (selectedTab == 1) outside
            // selection mode. In selection mode the bar shows a close icon and a delete action
            // instead.
            ColoringTopBar(
                isSelecting = state.isSelecting,
                showMenu = state.selectedTab == 1 && !state.isSelecting,
                onBack = onBack,
                onSelectModeClick = onSelectModeClick,
                onDeleteClick = onDeleteSelectedClick
            )
            // Tabs are disabled while selecting, so the tab cannot change while selection mode is
            // on; the labels stay visible but ignore taps.
            ColoringTabs(
                selectedTab = state.selectedTab,
                enabled = !state.isSelecting,
                onTabSelected = onTabSelected,
                modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = if (isWide) 120.dp else 18.dp)
            )
            // Only 0 shows the gallery; any other value, not just 1, shows the history grid. The
            // top bar's menu check, however, matches 1 exactly.
            if (state.selectedTab == 0) {
                ColoringGalleryGrid(
                    entries = state.galleryEntries,
                    isWide = isWide,
                    onEntryClick = onGalleryItemClick
                )
            } else {
                ColoringHistoryGrid(
                    state = state,
                    isWide = isWide,
                    onItemClick = onHistoryItemClick
                )
            }
        }
        // Reading the property into a local val lets Kotlin smart-cast it to non-null for the
        // block below.
        val shareItem = state.shareItem
        if (shareItem != null) {
            // If the shared item is no longer in historyItems, indexOfFirst returns -1, so the
            // index handed to the edit callback becomes 0 instead of a negative value.
            val index = state.historyItems.indexOfFirst { it.syncId == shareItem.syncId }.coerceAtLeast(0)
            // Declared after the column, so it is drawn above the tabs and grid. matchParentSize
            // makes it exactly as big as the box without affecting how the box is measured.
            ColoringShareOverlay(
                state = state,
                item = shareItem,
                index = index,
                isWide = isWide,
                onClose = { state.dismissShare() },
                onShareNowClick = onShareNowClick,
                onWatermarkClick = onWatermarkClick,
                onEditClick = onEditHistoryItem,
                onContentPositioned = onShareContentPositioned,
                modifier = Modifier.matchParentSize()
            )
        }
        // Declared last, so the progress scrim covers both the grid and any open share overlay.
        if (state.showProgress) {
            ColoringProgressOverlay(
                text = state.progressText,
                modifier = Modifier.matchParentSize()
            )
        }
    }
}

/**
 * Three slots: a 48dp leading button, a weighted title, and a 48dp trailing slot. Equal-width ends
 * keep the centered title in the middle of the bar.
 */
@Composable
private fun ColoringTopBar(
    isSelecting: Boolean,
    showMenu: Boolean,
    onBack: () -> Unit,
    onSelectModeClick: () -> Unit,
    onDeleteClick: () -> Unit
) {
    // The menu's open flag is local, remembered state. It is reset to false both when the menu is
    // dismissed and when its item is chosen.
    var menuExpanded by remember { mutableStateOf(false) }
    Row(
        modifier =
        Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onBack, modifier = Modifier.size(48.dp)) {
            Icon(
                painter = painterResource(if (isSelecting) R.drawable.icon_close_24dp else R.drawable.icon_back_24dp),
                contentDescription = null,
                modifier = Modifier.size(28.dp),
                tint = Color(0xFF333333)
            )
        }
        Text(
            text = stringResource(if (isSelecting) R.string.common_delete else R.string.common_pictures),
            modifier =
            Modifier
                .weight(1f)
                .padding(horizontal = 8.dp),
            color = Color(0xFF333333),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // The trailing slot shows one of three things: a delete action in selection mode, an
        // overflow menu when showMenu is true, or an empty 48dp spacer, so the title stays
        // centered in every case.
        if (isSelecting) {
            IconButton(onClick = onDeleteClick, modifier = Modifier.size(48.dp)) {
                Icon(
                    imageVector = Icons.Default.Delete,
                    contentDescription = null,
                    tint = Color(0xFF333333)
                )
            }
        } else if (showMenu) {
            Box {
                IconButton(onClick = { menuExpanded = true }, modifier = Modifier.size(48.dp)) {
                    Icon(
                        imageVector = Icons.Default.MoreVert,
                        contentDescription = null,
                        tint = Color(0xFF333333)
                    )
                }
                DropdownMenu(
                    expanded = menuExpanded,
                    onDismissRequest = { menuExpanded = false }
                ) {
                    // Although it is labelled delete, this item deletes nothing. It only calls
                    // onSelectModeClick, and the actual deletion goes through the delete icon that
                    // appears in selection mode.
                    DropdownMenuItem(
                        text = { Text(text = stringResource(R.string.common_delete)) },
                        onClick = {
                            menuExpanded = false
                            onSelectModeClick()
                        }
                    )
                }
            }
        } else {
            Spacer(modifier = Modifier.size(48.dp))
        }
    }
}

/**
 * Tab indices are fixed: 0 is the gallery and 1 is history. Both buttons have weight 1f, so each
 * takes half of the pill-shaped row.
 */
@Composable
private fun ColoringTabs(
    selectedTab: Int,
    enabled: Boolean,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier =
        modifier
            .height(36.dp)
            .clip(RoundedCornerShape(24.dp))
            .background(Color(0xFFF5FAF7)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ColoringTabButton(
            text = stringResource(R.string.common_gallery),
            selected = selectedTab == 0,
            enabled = enabled,
            onClick = { onTabSelected(0) },
            modifier = Modifier.weight(1f)
        )
        ColoringTabButton(
            text = stringResource(R.string.common_history),
            selected = selectedTab == 1,
            enabled = enabled,
            onClick = { onTabSelected(1) },
            modifier = Modifier.weight(1f)
        )
    }
}

/**
 * Modifier order matters here. clip comes before background and clickable, so the green fill and
 * the ripple both stay inside the rounded shape, and the final padding sits inside the tap area.
 * With enabled false, taps are ignored.
 */
@Composable
private fun ColoringTabButton(
    text: String,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier =
        modifier
            .fillMaxHeight()
            .clip(RoundedCornerShape(24.dp))
            .background(if (selected) Color(0xFF6CC882) else Color.Transparent)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 8.dp),
        color = if (selected) Color.White else Color(0x99333333),
        fontSize = 14.sp,
        fontWeight = FontWeight.ExtraBold,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * GridCells.Adaptive fits as many columns as possible, each at least the given width. For example,
 * a 360dp-wide portrait screen minus 10dp padding on each side leaves 340dp, and 340 / 164 gives 2
 * columns of 170dp. In portrait the spacing is zero, because each card adds its own padding.
 */
@Composable
private fun ColoringGalleryGrid(
    entries: List<ColoringEntry>,
    isWide: Boolean,
    onEntryClick: (ColoringEntry, Int) -> Unit
) {
    LazyVerticalGrid(
        columns = GridCells.Adaptive(if (isWide) 150.dp else 164.dp),
        modifier = Modifier.fillMaxSize(),
        contentPadding =
        PaddingValues(
            start = if (isWide) 28.dp else 10.dp,
            top = 12.dp,
            end = if (isWide) 28.dp else 10.dp,
            bottom = 24.dp
        ),
        verticalArrangement = Arrangement.spacedBy(if (isWide) 14.dp else 0.dp),
        horizontalArrangement = Arrangement.spacedBy(if (isWide) 14.dp else 0.dp)
    ) {
        // Items are keyed by coloringId, so ids must be unique within entries; a lazy grid rejects
        // duplicate keys. The index passed on click is the entry's position in entries.
        itemsIndexed(entries, key = { _, item -> item.coloringId }) { index, entry ->
            GalleryCard(
                entry = entry,
                onEntryClick = { onEntryClick(entry, index) },
                modifier = Modifier.fillMaxWidth().aspectRatio(1f)
            )
        }
    }
}

/**
 * Uses the same grid setup as the gallery. An empty history shows the empty-state view and returns
 * before any grid is composed.
 */
@Composable
private fun ColoringHistoryGrid(
    state: HabitColoringUiState,
    isWide: Boolean,
    onItemClick: (ColoringHistoryUiItem, Int) -> Unit
) {
    if (state.historyItems.isEmpty()) {
        ColoringEmptyState(modifier = Modifier.fillMaxSize())
        return
    }
    LazyVerticalGrid(
        columns = GridCells.Adaptive(if (isWide) 150.dp else 164.dp),
        modifier = Modifier.fillMaxSize(),
        contentPadding =
        PaddingValues(
            start = if (isWide) 28.dp else 10.dp,
            top = 12.dp,
            end = if (isWide) 28.dp else 10.dp,
            bottom = 24.dp
        ),
        verticalArrangement = Arrangement.spacedBy(if (isWide) 14.dp else 0.dp),
        horizontalArrangement = Arrangement.spacedBy(if (isWide) 14.dp else 0.dp)
    ) {
        // Items are keyed by syncId, which must be unique, and selection is tested by membership
        // in selectedIds. Each tap goes to the same callback whether or not selection mode is on,
        // so the parent decides whether to toggle or open the item.
        itemsIndexed(state.historyItems, key = { _, item -> item.syncId }) { index, item ->
            HistoryCard(
                item = item,
                selectionEnabled = state.isSelecting,
                isSelected = item.syncId in state.selectedIds,
                onClick = { onItemClick(item, index) }
            )
        }
    }
}

/**
 * The outer 8dp padding sits outside the clip and the click area, so in the zero-spacing portrait
 * grid neighbouring cards end up 16dp apart. The inner 6dp padding sits inside the tappable green
 * frame.
 */
@Composable
private fun GalleryCard(
    entry: ColoringEntry,
    onEntryClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier =
        modifier
            .padding(8.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Color(0xFFE7FBEC))
            .clickable(onClick = onEntryClick)
            .padding(6.dp)
    ) {
        Box(
            modifier =
            Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(8.dp))
                .background(Color.White)
        ) {
            // A classic ImageView is hosted here, and the cover is put into it by
            // entry.showCoverInImageView from the update block. Loading the cover is therefore
            // left to ColoringEntry rather than to Compose.
            AndroidView(
                factory = { context ->
                    ImageView(context).apply {
                        scaleType = ImageView.ScaleType.FIT_CENTER
                        adjustViewBounds = false
                    }
                },
                update = { view -> entry.showCoverInImageView(view) },
                modifier =
                Modifier
                    .fillMaxSize()
                    .padding(6.dp)
            )
        }
        // The two badge conditions cannot both be true. A locked, non-premium entry shows its coin
        // price, a locked premium entry shows the premium badge, and an unlocked entry shows
        // neither.
        if (!entry.unlock && !entry.premium) {
            CoinBadge(
                coins = entry.price,
                modifier =
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 8.dp)
            )
        }
        if (!entry.unlock && entry.premium) {
            PremiumBadge(
                modifier =
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 8.dp)
            )
        }
    }
}

/**
 * Uses the same two-layer frame as GalleryCard but draws a Bitmap held by the item. The selection
 * circle appears only when selectionEnabled is true.
 */
@Composable
internal fun HistoryCard(
    item: ColoringHistoryUiItem,
    selectionEnabled: Boolean,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier =
        modifier
            .padding(8.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Color(0xFFE7FBEC))
            .clickable(onClick = onClick)
            .padding(6.dp)
    ) {
        Box(
            modifier =
            Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(8.dp))
                .background(Color.White)
        ) {
            // A null or recycled bitmap leaves the white tile empty. Android cannot draw a
            // recycled bitmap, so skipping it avoids a failure at draw time.
            item.bitmap?.takeIf { !it.isRecycled }?.let { bitmap ->
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = null,
                    modifier =
                    Modifier
                        .fillMaxSize()
                        .padding(6.dp),
                    contentScale = ContentScale.Fit
                )
            }
        }
        if (selectionEnabled) {
            SelectionCircle(
                checked = isSelected,
                modifier =
                Modifier
                    .align(Alignment.BottomEnd)
                    .padding(8.dp)
            )
        }
    }
}

/**
 * The label is upper-cased with Locale.US, so the result does not depend on the device language;
 * under a Turkish locale, for example, the letter i would otherwise become a dotted capital.
 */
@Composable
private fun PremiumBadge(modifier: Modifier = Modifier) {
    Row(
        modifier =
        modifier
            .height(24.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Color(0xFFF4BC58))
            .padding(start = 8.dp, end = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.pro_ic_button),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
        Text(
            text = stringResource(R.string.common_premium).uppercase(Locale.US),
            modifier = Modifier.padding(start = 2.dp),
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.ExtraBold,
            maxLines = 1
        )
    }
}

/**
 * The clip, background and border all use the same 12dp radius, so the green outline follows the
 * white pill. The price is shown as a plain integer with no formatting.
 */
@Composable
private fun CoinBadge(
    coins: Int,
    modifier: Modifier = Modifier
) {
    Row(
        modifier =
        modifier
            .height(24.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .border(2.dp, Color(0xFF6CC882), RoundedCornerShape(12.dp))
            .padding(start = 6.dp, end = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.main_ic_coin),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
        Text(
            text = coins.toString(),
            color = Color(0xFF222222),
            fontSize = 12.sp,
            fontWeight = FontWeight.ExtraBold
        )
    }
}

/**
 * A 32dp white ring with a grey outline. When checked, a green disc with 4dp padding on each side
 * fills the inner 24dp (32 − 2×4) and holds the check icon.
 */
@Composable
private fun SelectionCircle(
    checked: Boolean,
    modifier: Modifier = Modifier
) {
    Box(
        modifier =
        modifier
            .size(32.dp)
            .clip(CircleShape)
            .background(Color.White)
            .border(1.dp, Color(0xFFD3D3D3), CircleShape),
        contentAlignment = Alignment.Center
    ) {
        if (checked) {
            Box(
                modifier =
                Modifier
                    .fillMaxSize()
                    .padding(4.dp)
                    .clip(CircleShape)
                    .background(Color(0xFF6CC882)),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.icon_checked),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
            }
        }
    }
}

/**
 * Shown by ColoringHistoryGrid in place of the grid when there are no history items.
 */
@Composable
private fun ColoringEmptyState(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.habit_no_record),
            contentDescription = null,
            modifier = Modifier.size(150.dp)
        )
        Text(
            text = stringResource(R.string.no_record_tip),
            modifier = Modifier.padding(top = 20.dp),
            color = Color(0xFF333333),
            fontSize = 14.sp
        )
    }
}

/**
 * The empty pointerInput gives the overlay a pointer-input node, so touches stop at this layer
 * instead of reaching the grid drawn underneath. Close and edit come from the top bar, and the
 * content and Share Now button are arranged according to isWide.
 */
@Composable
private fun ColoringShareOverlay(
    state: HabitColoringUiState,
    item: ColoringHistoryUiItem,
    index: Int,
    isWide: Boolean,
    onClose: () -> Unit,
    onShareNowClick: () -> Unit,
    onWatermarkClick: () -> Unit,
    onEditClick: (ColoringHistoryUiItem, Int) -> Unit,
    onContentPositioned: (Rect) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier.background(Color.White).pointerInput(Unit) {}) {
        ColoringShareTopBar(
            onBack = onClose,
            onEditClick = { onEditClick(item, index) }
        )
        // In the wide layout, the preview is 90% of the row's height with a 3:4 aspect ratio. For
        // example, a 300dp-tall row gives a 270dp × 202.5dp card. The button column is 260–420dp
        // wide and keeps the button at the bottom.
        if (isWide) {
            Row(
                modifier =
                Modifier
                    .fillMaxSize()
                    .padding(start = 24.dp, end = 32.dp, bottom = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(28.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier =
                    Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.Center
                ) {
                    ColoringShareContent(
                        state = state,
                        item = item,
                        onWatermarkClick = onWatermarkClick,
                        onContentPositioned = onContentPositioned,
                        modifier =
                        Modifier
                            .fillMaxHeight(0.9f)
                            .aspectRatio(0.75f)
                    )
                }
                Column(
                    modifier =
                    Modifier
                        .widthIn(260.dp, 420.dp)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    ColoringShareNowButton(
                        onClick = onShareNowClick,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        } else {
            // In the narrow layout, the preview spans the width minus 18dp on each side at 3:4.
            // For example, a 360dp width gives a 324dp × 432dp card. The weighted spacer pushes
            // the Share Now button to the bottom.
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(20.dp))
                ColoringShareContent(
                    state = state,
                    item = item,
                    onWatermarkClick = onWatermarkClick,
                    onContentPositioned = onContentPositioned,
                    modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 18.dp)
                        .aspectRatio(0.75f)
                )
                Spacer(modifier = Modifier.weight(1f))
                ColoringShareNowButton(
                    onClick = onShareNowClick,
                    modifier =
                    Modifier
                        .padding(horizontal = 48.dp, vertical = 32.dp)
                        .fillMaxWidth()
                )
            }
        }
    }
}

/**
 * Back calls onClose, which dismisses the share overlay. Edit is reached only through the overflow
 * menu, whose open flag closes before the callback runs.
 */
@Composable
private fun ColoringShareTopBar(
    onBack: () -> Unit,
    onEditClick: () -> Unit
) {
    var menuExpanded by remember { mutableStateOf(false) }
    Row(
        modifier =
        Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onBack, modifier = Modifier.size(48.dp)) {
            Icon(
                painter = painterResource(R.drawable.icon_back_24dp),
                contentDescription = null,
                modifier = Modifier.size(28.dp),
                tint = Color(0xFF333333)
            )
        }
        Spacer(modifier = Modifier.weight(1f))
        Box {
            IconButton(onClick = { menuExpanded = true }, modifier = Modifier.size(48.dp)) {
                Icon(
                    imageVector = Icons.Default.MoreVert,
                    contentDescription = null,
                    tint = Color(0xFF333333)
                )
            }
            DropdownMenu(
                expanded = menuExpanded,
                onDismissRequest = { menuExpanded = false }
            ) {
                DropdownMenuItem(
                    text = { Text(text = stringResource(R.string.common_edit)) },
                    onClick = {
                        menuExpanded = false
                        onEditClick()
                    }
                )
            }
        }
    }
}

/**
 * Layers draw in declaration order: the colored bitmap, then the frame drawable stretched with
 * FillBounds over it, then an optional watermark in the bottom-end corner. Because
 * onGloballyPositioned comes after padding(12dp), the Rect it reports in root coordinates covers
 * only the inner area, not the white margin, and it is sent again whenever that layout changes.
 */
@Composable
private fun ColoringShareContent(
    state: HabitColoringUiState,
    item: ColoringHistoryUiItem,
    onWatermarkClick: () -> Unit,
    onContentPositioned: (Rect) -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier =
        modifier
            .shadow(2.dp, RoundedCornerShape(2.dp))
            .background(Color.White)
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
        Image(
            painter = painterResource(R.drawable.coloring_share_frame),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // The watermark appears only when showWatermark is true. canRemoveWatermark decides
        // whether it reacts to taps and shows the small delete mark.
        if (state.showWatermark) {
            ColoringShareWatermark(
                removable = state.canRemoveWatermark,
                onClick = onWatermarkClick,
                modifier =
                Modifier
                    .align(Alignment.BottomEnd)
                    .padding(8.dp)
            )
        }
    }
}

/**
 * A fixed 120dp × 30dp translucent chip showing the app logo and name. When removable is false,
 * clickable is disabled, so onClick never fires. When it is true, a 16dp delete icon is overlaid
 * on the chip's top-start corner.
 */
@Composable
internal fun ColoringShareWatermark(
    removable: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier) {
        Row(
            modifier =
            Modifier
                .width(120.dp)
                .height(30.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(Color.White.copy(alpha = 0.46f))
                .border(1.dp, Color.Black.copy(alpha = 0.18f), RoundedCornerShape(6.dp))
                .clickable(enabled = removable, onClick = onClick)
                .padding(horizontal = 10.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.logo_small),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
            Text(
                text = stringResource(R.string.app_name),
                modifier = Modifier.padding(start = 5.dp),
                color = Color.Black,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        if (removable) {
            Image(
                painter = painterResource(R.drawable.share_delete),
                contentDescription = null,
                modifier =
                Modifier
                    .align(Alignment.TopStart)
                    .padding(top = 1.dp)
                    .size(16.dp)
            )
        }
    }
}

/**
 * A 48dp-tall green pill whose label is upper-cased with Locale.US so it does not change with the
 * device language. The 13dp top and bottom padding leaves 22dp for the single 16sp line.
 */
@Composable
internal fun ColoringShareNowButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Text(
        text = stringResource(R.string.common_share_now).uppercase(Locale.US),
        modifier =
        modifier
            .height(48.dp)
            .clip(RoundedCornerShape(24.dp))
            .background(Color(0xFF6CC882))
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 13.dp),
        color = Color.White,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * An 80%-opaque black layer with a centered spinner and the progress text below it.
 * HabitColoringScreen shows it while state.showProgress is true.
 */
@Composable
private fun ColoringProgressOverlay(
    text: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.background(Color.Black.copy(alpha = 0.8f)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(color = Color(0xFF6CC882))
        Text(
            text = text,
            modifier = Modifier.padding(top = 4.dp),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
