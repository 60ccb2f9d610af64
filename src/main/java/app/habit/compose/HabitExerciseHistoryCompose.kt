/*
 * Draws a history of exercise records, each showing the record date, the exercise name, a
 * formatted duration, the feeling text and a photo grid with two photos per row.
 * HabitExerciseHistoryScreen picks its top bar from the selectable flag. It then shows an
 * empty-state picture when there are no records, a two-column compact grid when the screen is
 * wider than tall, or a single centred column otherwise. Every record is drawn by
 * ExerciseRecordItem, which derives its display values from the record and passes taps up through
 * callbacks without changing any state itself. The only screen state kept here is the overflow
 * menu's open flag; selection is read from each record's isItemChecked.
 */
package app.habit.compose

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.datetime.DateUtils
import app.task.ImageLoader
import com.lanleno.database.habit.data.HabitRecord
import com.lanleno.utils.DateFormatUtils
import moodtracker.selfcare.habittracker.mentalhealth.R
import java.io.File

/**
 * Shows one record as a date header above a rounded card. In selection mode, a tap on the whole
 * item or on the checkbox reports a checked value through onCheckedChange; otherwise a tap goes to
 * onRecordClick. compact trims the card padding from 18 to 16 dp and limits the feeling text to
 * three lines.
 */
@Composable
fun ExerciseRecordItem(
    record: HabitRecord,
    selectable: Boolean,
    compact: Boolean = false,
    onRecordClick: (HabitRecord) -> Unit,
    onCheckedChange: (HabitRecord, Boolean) -> Unit,
    onPhotoClick: (HabitRecord, Int) -> Unit
) {
    val context = LocalContext.current
    // These derived values are cached against the record passed in, so they are recomputed only
    // when it is not equal to the one from the last composition; a record whose fields change in
    // place keeps its old values.
    val exercise = remember(record) { record.findExerciseEntry() }
    val date = remember(record) { DateUtils.formatDate(record.recordTime, DateFormatUtils.getLongDatePattern()) }
    // Keyed on the duration string rather than the record, so a new record with the same duration
    // keeps the cached text. A missing exercise entry yields null, which formats to an empty
    // string and hides the duration line.
    val time = remember(exercise?.exerciseTime) { formatExerciseTime(context, exercise?.exerciseTime) }
    val feeling = remember(record) { record.feelingText?.toString().orEmpty() }
    // With no exercise entry, or no files, this is an empty list and the photo grid is not drawn.
    val photos = remember(record) { exercise?.getImageFiles(record.syncId).orEmpty() }

    Column(
        Modifier
            .fillMaxWidth()
            .clickable {
                // The item never flips isItemChecked itself; it only reports the opposite value.
                // The checkbox therefore shows a change only after the record is updated and this
                // item recomposes.
                if (selectable) onCheckedChange(record, !record.isItemChecked)
                else onRecordClick(record)
            }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, top = 8.dp, end = 2.dp, bottom = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = date!!,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            if (selectable) {
                Checkbox(
                    checked = record.isItemChecked,
                    onCheckedChange = { onCheckedChange(record, it) },
                    modifier = Modifier.size(36.dp)
                )
            }
        }

        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp)),
            shape = RoundedCornerShape(16.dp),
            color = Color(0xFFF5FAF7)
        ) {
            Column(
                modifier = Modifier.padding(if (compact) 16.dp else 18.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // A missing exercise entry still leaves an empty bold line here, unlike the time
                // and feeling lines, which are skipped when empty.
                Text(
                    text = exercise?.exerciseName ?: "",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                if (time.isNotEmpty()) {
                    Text(
                        text = time,
                        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.45f),
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                if (feeling.isNotEmpty()) {
                    Text(
                        text = feeling,
                        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f),
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = if (compact) 3 else Int.MAX_VALUE
                    )
                }
                if (photos.isNotEmpty()) ExercisePhotoGrid(record, photos, onPhotoClick)
            }
        }
    }
}

/**
 * Lays out photos two per row using chunked(2). For example, three photos give rows [0, 1] and
 * [2], and tapping the third reports index 1 * 2 + 0 = 2 to onPhotoClick, which matches its
 * position in photos.
 */
@Composable
fun ExercisePhotoGrid(
    record: HabitRecord,
    photos: List<File>,
    onPhotoClick: (HabitRecord, Int) -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        photos.chunked(2).forEachIndexed { rowIndex, rowItems ->
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                rowItems.forEachIndexed { columnIndex, file ->
                    ExercisePhoto(
                        file,
                        Modifier
                            .weight(1f)
                            .aspectRatio(1f)
                    ) {
                        // Two photos per row, so the flat index is row * 2 + column
                        onPhotoClick(record, rowIndex * 2 + columnIndex)
                    }
                }
                if (rowItems.size == 1) {
                    // Keeps a lone photo at half width
                    Box(Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * Shows the photo in a platform ImageView filled with ImageLoader's bitmap for the file's URI.
 * factory only sets centre-crop scaling, and the bitmap is set in update rather than at creation.
 */
@Composable
fun ExercisePhoto(file: File, modifier: Modifier, onClick: () -> Unit) {
    val context = LocalContext.current
    // The clip and clickable are applied to the host's modifier, so the rounded corners and the
    // tap area cover the whole square cell given by the grid.
    AndroidView(
        factory = { viewContext ->
            ImageView(viewContext).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
        },
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .clickable(onClick = onClick),
        update = { imageView ->
            imageView.setImageBitmap(ImageLoader.getInstance().loadUri(context, Uri.fromFile(file), true))
        }
    )
}

/**
 * Chooses the layout from selectable, whether there are any records, and orientation. In selection
 * mode the delete bar replaces the title bar, taking onAdd as its close action and onCancel as its
 * check action.
 */
@Composable
fun HabitExerciseHistoryScreen(
    title: String,
    records: List<HabitRecord>,
    selectable: Boolean,
    onBack: () -> Unit,
    onMore: () -> Unit,
    onDelete: () -> Unit,
    onAdd: () -> Unit,
    onCancel: () -> Unit,
    onRecordClick: (HabitRecord) -> Unit,
    onCheckedChange: (HabitRecord, Boolean) -> Unit,
    onPhotoClick: (HabitRecord, Int) -> Unit
) {
    val configuration = LocalConfiguration.current
    // Orientation is taken from the dp dimensions: a square screen counts as portrait, so it gets
    // the single-column list.
    val isLandscape = configuration.screenWidthDp > configuration.screenHeightDp
    Column(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .windowInsetsPadding(WindowInsets.systemBars)
    ) {
        if (selectable) {
            ExerciseDeleteBar(onAdd, onCancel)
        } else {
            ExerciseTopBar(title, onBack, onMore, onDelete)
        }

        if (records.isEmpty()) {
            ExerciseEmptyState()
        } else if (isLandscape) {
            // Landscape items are drawn compact, so cards in the two columns use less padding and
            // their feeling text stops at three lines.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 22.dp),
                contentPadding = PaddingValues(top = 16.dp, bottom = 28.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalArrangement = Arrangement.spacedBy(14.dp)
            ) {
                items(records) { record ->
                    ExerciseRecordItem(
                        record = record,
                        selectable = selectable,
                        compact = true,
                        onRecordClick = onRecordClick,
                        onCheckedChange = onCheckedChange,
                        onPhotoClick = onPhotoClick
                    )
                }
            }
        } else {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopCenter
            ) {
                // widthIn(max = 720.dp) before fillMaxWidth caps the list width on wide screens,
                // and the Box keeps it centred at the top. On narrower screens the list fills the
                // width.
                LazyColumn(
                    modifier = Modifier
                        .widthIn(max = 720.dp)
                        .fillMaxWidth(),
                    contentPadding = PaddingValues(start = 18.dp, top = 8.dp, end = 18.dp, bottom = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    items(records) { record ->
                        ExerciseRecordItem(
                            record = record,
                            selectable = selectable,
                            onRecordClick = onRecordClick,
                            onCheckedChange = onCheckedChange,
                            onPhotoClick = onPhotoClick
                        )
                    }
                }
            }
        }
    }
}

/**
 * Formats a duration in minutes as hours and minutes; returns the raw value if it is not a number.
 */
fun formatExerciseTime(context: Context, exerciseTime: String?): String {
    // Null, empty and the exact string "0" return empty text, which hides the duration line in
    // ExerciseRecordItem. Other zero spellings such as "00" parse to 0 below and also come out
    // empty, since both parts are skipped.
    if (exerciseTime.isNullOrEmpty() || exerciseTime == "0") return ""
    return try {
        // Non-numeric input makes toInt throw, and the catch returns the raw string unchanged, so
        // a value like "abc" is shown as is.
        val minutes = exerciseTime.toInt()
        // Integer division splits the minutes. For 90 this gives 1 hour and 30 minutes, shown as
        // "1 " plus the singular hour text, two spaces, then "30 " plus the minutes text. For 120
        // only the plural hours part appears, still followed by its two spaces.
        val hours = minutes / 60
        // The remainder keeps the sign of the input, so -30 gives 0 hours and -30 minutes, and
        // only the minutes part is shown.
        val mins = minutes % 60
        val sb = StringBuilder()
        if (hours != 0) sb.append(hours).append(" ").append(
            if (hours == 1) context.getString(R.string.common_hour)
            else context.getString(R.string.common_hours)
        ).append("  ")
        if (mins != 0) sb.append(mins).append(" ").append(context.getString(R.string.common_minutes))
        sb.toString()
    } catch (e: Exception) {
        exerciseTime
    }
}

/**
 * Title bar for normal mode, with a back button, a centred title and an overflow menu that holds a
 * single delete entry.
 */
@Composable
fun ExerciseTopBar(
    title: String,
    onBack: () -> Unit,
    onMore: () -> Unit,
    onDelete: () -> Unit
) {
    // This is the only state the bar owns. It is lost when the bar leaves composition, for example
    // while the screen shows the selection bar, so the menu starts closed again.
    var menuExpanded by remember { mutableStateOf(false) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(MaterialTheme.colorScheme.primary)
            .padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onBack) {
            Icon(Icons.Default.ArrowBack, contentDescription = null)
        }
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Box {
            // onMore runs before the menu opens, on every tap of the overflow button.
            IconButton(onClick = {
                onMore()
                menuExpanded = true
            }) {
                Icon(Icons.Default.MoreVert, contentDescription = null)
            }
            DropdownMenu(
                expanded = menuExpanded,
                onDismissRequest = { menuExpanded = false }
            ) {
                // The menu is closed before onDelete runs, so it is already shut whatever onDelete
                // does.
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.common_delete)) },
                    onClick = {
                        menuExpanded = false
                        onDelete()
                    }
                )
            }
        }
    }
}

/**
 * Plain-background bar used in selection mode. The close icon calls the first argument and the
 * check icon calls onCancel, with the fixed delete text between them.
 */
@Composable
fun ExerciseDeleteBar(onDelete: () -> Unit, onCancel: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(MaterialTheme.colorScheme.background)
            .padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onDelete) {
            Icon(Icons.Default.Close, contentDescription = null)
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
        IconButton(onClick = onCancel) {
            Icon(Icons.Default.Check, contentDescription = null)
        }
    }
}

/**
 * Centred picture and hint text that the screen shows in place of any list or grid when there are
 * no records.
 */
@Composable
fun ExerciseEmptyState() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(18.dp),
            horizontalAlignment = Alignment.CenterHorizontally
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
