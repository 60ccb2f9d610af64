/*
 * Shows two habit lists in Compose: a catalogue whose create entry and rows report taps through
 * callbacks, and a picker where each habit can be checked before a done button is pressed. Both
 * draw each habit through habitRow, which shows a title and an optional description. In the
 * picker, a toggle writes the new value to the bean through setItemChecked and also to a snapshot
 * state map keyed by bean. The bean carries the choice back to the caller, and the map makes the
 * row redraw. The map is filled from isItemChecked once for each habits instance, so changes made
 * to the beans elsewhere are not picked up until a different list is passed.
 */
package app.habit.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanleno.database.habit.data.HabitBean
import moodtracker.selfcare.habittracker.mentalhealth.R

/**
 * The habit catalogue (HabitListComposeBridge): a back icon, "create your own" and one row per
 * catalogue habit; a row hands its habit to onHabitClick.
 */
@Composable
fun listScreen(
    list: List<HabitBean>,
    onBack: () -> Unit,
    onCreate: () -> Unit,
    onHabitClick: (HabitBean) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        Surface(color = MaterialTheme.colorScheme.primary, modifier = Modifier.fillMaxWidth()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBack) { HabitListComposableSingletons.backIconContent() }
                Text(
                    text = stringResource(id = R.string.habits_add_title),
                    color = MaterialTheme.colorScheme.onPrimary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // The create entry is the first lazy item, so it scrolls with the catalogue instead of
            // staying pinned under the bar.
            item {
                // clickable comes before padding, so the vertical padding is part of the tappable
                // area.
                Row(modifier = Modifier.fillMaxWidth().clickable(onClick = onCreate).padding(vertical = 8.dp)) {
                    HabitListComposableSingletons.createOwnContent()
                }
            }
            // The clickable modifier is applied before habitRow adds its own padding, so the whole
            // padded row responds to a tap.
            items(list) { bean ->
                habitRow(bean, modifier = Modifier.clickable { onHabitClick(bean) })
            }
        }
    }
}

/**
 * The starter-habit picker (HabitsComposeBridge): every habit has a check box (HabitBean.tempChecked);
 * done calls onListLoaded with the same list, close calls onAdd.
 */
@Composable
fun showHabitScreen(
    habits: ArrayList<HabitBean>,
    onListLoaded: () -> Unit,
    onAdd: () -> Unit,
) {
    // Mirrors tempChecked, so a toggle redraws its row.
    val checked = remember(habits) { mutableStateMapOf<HabitBean, Boolean>().apply { habits.forEach { put(it, it.isItemChecked) } } }
    Column(modifier = Modifier.fillMaxSize()) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onAdd) { HabitComposableSingletons.closeIconLambda() }
            Text(
                text = stringResource(id = R.string.habits_add_title),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        // weight(1f) gives the list only the height left after the header and the button, which
        // keeps the done button on screen.
        LazyColumn(modifier = Modifier.weight(1f)) {
            // toggle reads the value from the map, where a missing entry counts as unchecked, and
            // writes the flipped value to both the bean and the map. For example, false becomes
            // true in both. The row and the checkbox both call it, so either one flips the same
            // state.
            items(habits) { bean ->
                val toggle = {
                    val value = !(checked[bean] ?: false)
                    bean.setItemChecked(value)
                    checked[bean] = value
                }
                Row(
                    modifier = Modifier.fillMaxWidth().clickable { toggle() },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The checkbox ignores the value it is given and calls toggle, so its state
                    // always comes from the map.
                    Checkbox(checked = checked[bean] ?: false, onCheckedChange = { toggle() })
                    habitRow(bean, Modifier.weight(1f))
                }
            }
        }
        // onListLoaded takes no arguments, so the selection reaches the caller only through the
        // beans that setItemChecked has already updated.
        Button(
            onClick = onListLoaded,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            content = HabitComposableSingletons.doneButtonLambda,
        )
    }
}

/** One habit: its title and description. */
@Composable
private fun habitRow(bean: HabitBean, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Center,
    ) {
        // A null title is shown as empty text instead of being skipped, so every row keeps its
        // title line.
        Text(
            text = bean.getTitleString(context) ?: "",
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        val desc = bean.getDescString(context)
        // The description is composed only when it is neither null nor empty; otherwise the row
        // holds the title alone.
        if (!desc.isNullOrEmpty()) {
            Text(
                text = desc,
                fontSize = 13.sp,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
