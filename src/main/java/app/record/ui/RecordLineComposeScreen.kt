/*
 * Renders the record list in Compose as a top bar whose buttons follow edit mode and list size, a
 * tip for an empty list, and a scrolling list of rows. The check marks are the only selection held
 * here. Every toggle also goes to onRecordCheckedChange, so the caller owns what onConfirmDelete
 * removes. The check map is remembered per records and isEditMode, so a change to either starts
 * with nothing checked.
 */
package app.record.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanleno.database.record.data.RecordEntry
import com.lanleno.utils.ExportUtils
import moodtracker.selfcare.habittracker.mentalhealth.R

/**
 * The mood records as a list, each row its date, mood, activities and text. Outside edit mode a
 * row opens the record and the bar offers delete; in edit mode each row has a check box and the bar
 * offers cancel and delete of the checked rows.
 */
@Composable
fun renderRecordLineBridge(
    records: List<RecordEntry>,
    isEditMode: Boolean,
    onBack: () -> Unit,
    onEnterDelete: () -> Unit,
    onCancelDelete: () -> Unit,
    onConfirmDelete: () -> Unit,
    onRecordClick: (RecordEntry) -> Unit,
    onRecordCheckedChange: (RecordEntry, Boolean) -> Unit,
) {
    val context = LocalContext.current
    // Remembered with no key, so the format is built once for this screen's lifetime and shared by
    // every row's text.
    val dateFormat = remember { ExportUtils.createDateFormat() }
    // A new empty map is made whenever records or isEditMode changes, so leaving edit mode and
    // coming back shows every box unchecked. The caller gets no callback for this reset.
    val checked = remember(records, isEditMode) { mutableStateMapOf<RecordEntry, Boolean>() }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .windowInsetsPadding(WindowInsets.systemBars)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(MaterialTheme.colorScheme.primary)
                .padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // In edit mode the back arrow calls onCancelDelete instead of onBack.
            IconButton(onClick = if (isEditMode) onCancelDelete else onBack) {
                Icon(
                    painter = painterResource(R.drawable.icon_back_24dp),
                    contentDescription = stringResource(android.R.string.cancel),
                    tint = MaterialTheme.colorScheme.onPrimary
                )
            }
            // Weight 1f lets the title take the free width, which pushes the text buttons to the
            // end of the bar. The count is the full list size, not the number of checked rows.
            Text(
                text = stringResource(R.string.records_count) + ": " + records.size,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1
            )
            // Edit mode always shows both cancel and delete, and delete calls onConfirmDelete even
            // when nothing is checked.
            if (isEditMode) {
                TextButton(onClick = onCancelDelete) {
                    Text(stringResource(R.string.common_cancel), color = MaterialTheme.colorScheme.onPrimary)
                }
                TextButton(onClick = onConfirmDelete) {
                    Text(stringResource(R.string.common_delete), color = MaterialTheme.colorScheme.onPrimary)
                }
            } else if (records.isNotEmpty()) {
                // Outside edit mode the delete button appears only when the list has at least one
                // record.
                TextButton(onClick = onEnterDelete) {
                    Text(stringResource(R.string.common_delete), color = MaterialTheme.colorScheme.onPrimary)
                }
            }
        }
        // The tip sits above the list, which is still laid out but has no rows.
        if (records.isEmpty()) {
            Text(
                text = stringResource(R.string.no_record_tip),
                modifier = Modifier.padding(24.dp),
                color = MaterialTheme.colorScheme.onBackground
            )
        }
        // Weight 1f gives the list the height left under the bar and tip, so it scrolls instead of
        // growing.
        LazyColumn(modifier = Modifier.weight(1f)) {
            // No item key is given, so rows are tracked by position, while the check state itself
            // is keyed by the record.
            itemsIndexed(records) { _, record ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            if (isEditMode) {
                                // An absent entry counts as unchecked, so the first tap on a row
                                // gives true and the next gives false.
                                val now = !(checked[record] ?: false)
                                checked[record] = now
                                onRecordCheckedChange(record, now)
                            } else {
                                onRecordClick(record)
                            }
                        }
                        .padding(horizontal = 18.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (isEditMode) {
                        // The box and the row click write the same map entry and send the same
                        // callback, so either path keeps the two in step.
                        Checkbox(
                            checked = checked[record] ?: false,
                            onCheckedChange = { now ->
                                checked[record] = now
                                onRecordCheckedChange(record, now)
                            }
                        )
                    }
                    // Shows the record's export text in the shared date format, with surrounding
                    // whitespace trimmed.
                    Text(
                        text = record.getExportText(context, dateFormat).trim(),
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 14.sp
                    )
                }
                HorizontalDivider()
            }
        }
    }
}
