/*
 * Lays out the widget gallery as a header with a close button above one scrolling list, with one
 * card for each entry of widgets. Only an entry's index in that list goes back to the caller: the
 * preview tile sends it to onPreviewClick and the add button sends it to onAddClick. The caller
 * must therefore look it up in the same list it passed in. An entry's enabled flag turns both taps
 * off together.
 */
package app.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale
import moodtracker.selfcare.habittracker.mentalhealth.R

/** The widget gallery: each widget's preview (tap to open its settings) and an add button. */
@Composable
fun WidgetListComposeScreen(
    widgets: List<WidgetItem>,
    onAddClick: (Int) -> Unit,
    onPreviewClick: (Int) -> Unit,
    onClose: () -> Unit
) {
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onClose) {
                Icon(
                    painterResource(R.drawable.icon_back_24dp),
                    stringResource(android.R.string.cancel),
                    tint = MaterialTheme.colorScheme.onBackground
                )
            }
            Text(stringResource(R.string.settings_widgets), fontSize = 18.sp, color = MaterialTheme.colorScheme.onBackground)
        }
        LazyColumn(Modifier.fillMaxWidth()) {
            // position is the index in widgets. With no item key, rows are matched by position.
            itemsIndexed(widgets) { position, item ->
                Column(Modifier.fillMaxWidth().padding(16.dp, 8.dp)) {
                    Text(item.title, fontSize = 16.sp, color = MaterialTheme.colorScheme.onBackground)
                    // The summary line is left out when it is null or empty, so the card keeps no
                    // blank gap.
                    if (!item.summary.isNullOrEmpty()) {
                        Text(item.summary, fontSize = 12.sp, color = MaterialTheme.colorScheme.onBackground)
                    }
                    // Clipping before the background rounds the coloured tile. A disabled entry
                    // still shows its tile but ignores taps.
                    Box(
                        Modifier.padding(top = 8.dp).fillMaxWidth().height(96.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(colorResource(item.colorRes))
                            .clickable(enabled = item.enabled) { onPreviewClick(position) },
                        contentAlignment = Alignment.Center
                    ) {
                        // An empty repeatText falls back to the title, so the tile still shows a
                        // label.
                        Text(if (item.repeatText.isNotEmpty()) item.repeatText else item.title, color = colorResource(R.color.black))
                    }
                    Row(Modifier.fillMaxWidth().padding(top = 8.dp), horizontalArrangement = Arrangement.End) {
                        // Uses the same enabled flag as the tile, so an entry is either fully
                        // usable or fully inert.
                        Button(onClick = { onAddClick(position) }, enabled = item.enabled) {
                            // The label is upper-cased in the device's default locale.
                            Text(stringResource(R.string.common_add).uppercase(Locale.getDefault()), fontSize = 12.sp)
                        }
                    }
                }
            }
        }
    }
}
