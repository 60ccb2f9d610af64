/*
 * Renders a habit diary history screen that lists records and can switch into a check mode for
 * choosing records to delete. HabitDiaryHistoryScreen picks its top bar from isCheckMode. It picks
 * its body from whether the list is empty and whether the screen is wider than tall, and both
 * layouts render each record through HabitDiaryRecordItem. The screen keeps no selection of its
 * own: a check reports the wanted value through onRecordChecked, and the checkbox reads
 * record.isItemChecked, so a check only shows once the caller passes in updated records. The only
 * local state is whether the top bar's overflow menu is open.
 */
package app.habit.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanleno.database.habit.data.HabitRecord
import com.lanleno.utils.DateFormatUtils
import app.datetime.DateUtils
import moodtracker.selfcare.habittracker.mentalhealth.R

/**
 * Stateless entry point that draws what it is given. onDeleteClick comes from the overflow menu's
 * delete item in browse mode, while onConfirmDeleteClick comes from the trash icon in the
 * check-mode bar.
 */
@Composable
fun HabitDiaryHistoryScreen(
    title: String,
    records: List<HabitRecord>,
    isCheckMode: Boolean,
    onBackClick: () -> Unit,
    onMoreClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onCloseClick: () -> Unit,
    onConfirmDeleteClick: () -> Unit,
    onRecordClick: (HabitRecord) -> Unit,
    onRecordChecked: (HabitRecord, Boolean) -> Unit
) {
    // Compares the configuration's dp width and height, so an 800x400 screen counts as landscape
    // and a square screen does not.
    val isLandscape = LocalConfiguration.current.screenWidthDp >
        LocalConfiguration.current.screenHeightDp

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .windowInsetsPadding(WindowInsets.systemBars)
    ) {
        // The check-mode bar fully replaces the normal bar, so back and overflow actions are
        // unavailable until onCloseClick leads the caller to clear isCheckMode.
        if (isCheckMode) {
            HabitDiaryDeleteBar(
                onCloseClick = onCloseClick,
                onDeleteClick = onConfirmDeleteClick
            )
        } else {
            HabitDiaryTopBar(
                title = title,
                onBackClick = onBackClick,
                onMoreClick = onMoreClick,
                onDeleteClick = onDeleteClick
            )
        }

        // Two-column grid in landscape, a width-limited centered list otherwise
        when {
            // This branch is tested first, so an empty list shows the empty state in both
            // orientations and in check mode alike.
            records.isEmpty() -> HabitDiaryEmptyState()
            isLandscape -> {
                // A fixed count of two columns means each cell is half the padded width, however
                // wide the screen is, and items are drawn in their compact style.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 22.dp),
                    contentPadding = PaddingValues(top = 16.dp, bottom = 28.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalArrangement = Arrangement.spacedBy(14.dp)
                ) {
                    HabitDiaryGridContent(
                        records = records,
                        isCheckMode = isCheckMode,
                        onRecordClick = onRecordClick,
                        onRecordChecked = onRecordChecked
                    )
                }
            }

            else -> {
                // The Box centres the list horizontally. widthIn(max = 720.dp) before fillMaxWidth
                // caps the fill, so on a 1000dp-wide portrait screen the list is 720dp wide with
                // equal margins.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopCenter
                ) {
                    LazyColumn(
                        modifier = Modifier
                            .widthIn(max = 720.dp)
                            .fillMaxWidth(),
                        contentPadding = PaddingValues(start = 18.dp, top = 8.dp, end = 18.dp, bottom = 24.dp),
                        verticalArrangement = Arrangement.spacedBy(6.dp)
                    ) {
                        HabitDiaryListContent(
                            records = records,
                            isCheckMode = isCheckMode,
                            onRecordClick = onRecordClick,
                            onRecordChecked = onRecordChecked
                        )
                    }
                }
            }
        }
    }
}

/**
 * Normal-mode bar with back, a centred one-line title and an overflow menu whose single item
 * requests deletion.
 */
@Composable
private fun HabitDiaryTopBar(
    title: String,
    onBackClick: () -> Unit,
    onMoreClick: () -> Unit,
    onDeleteClick: () -> Unit
) {
    // Plain remember rather than rememberSaveable, so an open menu closes again if the activity is
    // recreated, for example on rotation.
    val menuExpanded = remember { mutableStateOf(false) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(MaterialTheme.colorScheme.surface)
            .padding(start = 4.dp, end = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onBackClick) {
            Icon(Icons.Filled.ArrowBack, contentDescription = null)
        }

        // The weight takes all space between the two icon buttons, so a long title is cut with an
        // ellipsis instead of pushing the buttons off screen.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        Box {
            // onMoreClick is reported before the menu opens, and both happen on every tap.
            IconButton(
                onClick = {
                    onMoreClick()
                    menuExpanded.value = true
                }
            ) {
                Icon(Icons.Filled.MoreVert, contentDescription = null)
            }

            DropdownMenu(
                expanded = menuExpanded.value,
                onDismissRequest = {
                    menuExpanded.value = false
                }
            ) {
                // The menu is closed before onDeleteClick runs, so the menu is already gone if the
                // caller switches to check mode.
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.common_delete)) },
                    onClick = {
                        menuExpanded.value = false
                        onDeleteClick()
                    }
                )
            }
        }
    }
}

/**
 * Check-mode bar. Its background uses the screen background colour rather than the surface colour
 * used by the normal bar.
 */
@Composable
private fun HabitDiaryDeleteBar(
    onCloseClick: () -> Unit,
    onDeleteClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(MaterialTheme.colorScheme.background)
            .padding(start = 4.dp, end = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onCloseClick) {
            Icon(Icons.Filled.Close, contentDescription = null)
        }

        Text(
            text = stringResource(R.string.common_delete),
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // This callback receives onConfirmDeleteClick from the screen, so it is the action that
        // confirms deletion of the checked records.
        IconButton(onClick = onDeleteClick) {
            Icon(Icons.Filled.Delete, contentDescription = null)
        }
    }
}

/**
 * Fills the body and centres an illustration above the empty-record tip.
 */
@Composable
private fun HabitDiaryEmptyState() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(18.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(R.drawable.habit_no_record),
                contentDescription = null,
                modifier = Modifier.size(150.dp)
            )
            Text(
                text = stringResource(R.string.no_record_tip),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 14.sp
            )
        }
    }
}

/**
 * A LazyGridScope builder rather than a composable. It adds one grid cell per record in list
 * order, each with the compact padding.
 */
private fun LazyGridScope.HabitDiaryGridContent(
    records: List<HabitRecord>,
    isCheckMode: Boolean,
    onRecordClick: (HabitRecord) -> Unit,
    onRecordChecked: (HabitRecord, Boolean) -> Unit
) {
    items(records) { record ->
        HabitDiaryRecordItem(
            record = record,
            isCheckMode = isCheckMode,
            isCompact = true,
            onRecordClick = onRecordClick,
            onRecordChecked = onRecordChecked
        )
    }
}

/**
 * List counterpart of the grid builder. It adds one row per record with the roomier non-compact
 * padding.
 */
private fun LazyListScope.HabitDiaryListContent(
    records: List<HabitRecord>,
    isCheckMode: Boolean,
    onRecordClick: (HabitRecord) -> Unit,
    onRecordChecked: (HabitRecord, Boolean) -> Unit
) {
    items(records) { record ->
        HabitDiaryRecordItem(
            record = record,
            isCheckMode = isCheckMode,
            isCompact = false,
            onRecordClick = onRecordClick,
            onRecordChecked = onRecordChecked
        )
    }
}

/**
 * One record entry: a header row with the formatted date and, in check mode, a checkbox, followed
 * by a rounded card with the diary text.
 */
@Composable
private fun HabitDiaryRecordItem(
    record: HabitRecord,
    isCheckMode: Boolean,
    isCompact: Boolean = false,
    onRecordClick: (HabitRecord) -> Unit,
    onRecordChecked: (HabitRecord, Boolean) -> Unit
) {
    // Keyed on record, so the date is formatted again only when a record that is not equal to the
    // previous one arrives at this position.
    val dateText = remember(record) {
        DateUtils.formatDate(record.recordTime, DateFormatUtils.getLongDatePattern())
    }
    // A null diary becomes an empty string, which the card below then treats as blank.
    val diaryText = remember(record) { record.diaryText?.toString().orEmpty() }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // In check mode a tap on the whole entry asks for the opposite of the current
                // isItemChecked. Because the new value is computed from the record passed in,
                // repeated taps keep asking for the same value until the caller supplies a record
                // with the updated flag.
                if (isCheckMode) {
                    onRecordChecked(record, !record.isItemChecked)
                } else {
                    onRecordClick(record)
                }
            }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, top = 8.dp, end = 2.dp, bottom = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = dateText,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The checkbox appears only in check mode and reports through the same onRecordChecked
            // callback as the entry tap, so both paths lead to one selection handler.
            if (isCheckMode) {
                Checkbox(
                    checked = record.isItemChecked,
                    onCheckedChange = { checked ->
                        onRecordChecked(record, checked)
                    },
                    modifier = Modifier.size(36.dp)
                )
            }
        }

        // The clip and the shape use the same 16dp radius. The fill colour is fixed rather than
        // taken from the theme, so it stays the same in dark themes.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp)),
            shape = RoundedCornerShape(16.dp),
            color = Color(0xFFF5FAF7)
        ) {
            // Blank diaries show the empty-record tip instead
            Text(
                text = if (diaryText.isBlank()) stringResource(R.string.no_record_tip) else diaryText,
                modifier = Modifier.padding(if (isCompact) 16.dp else 18.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 14.sp,
                lineHeight = 20.sp
            )
        }
    }
}
