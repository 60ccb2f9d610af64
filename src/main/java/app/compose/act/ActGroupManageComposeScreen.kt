/*
 * Lays out the screen for managing activity groups as a full-height column: a fixed top bar, a
 * scrolling middle, and a save button pinned at the bottom. The screen keeps no state of its own
 * apart from the remembered scroll position. Every action is passed to the caller's lambdas. The
 * drag list is a classic View embedded through AndroidView, and the caller receives it once when
 * it is created.
 */
package app.compose.act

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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.lanleno.database.act.view.ActGroupListView
import moodtracker.selfcare.habittracker.mentalhealth.R

/**
 * The activity groups: a top bar with back, the drag-sortable ActGroupListView (filled by the
 * caller through onListReady), a "new" row and the save button.
 */
@Composable
internal fun manageScreen(
    entries: List<*>,
    onListReady: (ActGroupListView) -> Unit,
    onNewGroup: () -> Unit,
    onSave: () -> Unit,
    onBack: () -> Unit,
) {
    // The background comes before windowInsetsPadding, so the colour also fills the area behind
    // the system bars while the content stays clear of them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .windowInsetsPadding(WindowInsets.systemBars)
    ) {
        // The bar has a fixed height of 56dp, and its children are centred vertically.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(MaterialTheme.colorScheme.primary)
                .padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Back only calls onBack and does not save.
            IconButton(onClick = onBack) {
                Icon(
                    painter = painterResource(R.drawable.icon_back_24dp),
                    contentDescription = stringResource(android.R.string.cancel),
                    tint = MaterialTheme.colorScheme.onPrimary
                )
            }
            // weight(1f) lets the title fill the width left by the icon. The 48dp end padding
            // balances the 48dp IconButton on the left, so the centred text sits in the middle of
            // the bar.
            Text(
                text = stringResource(R.string.activity_group_detail),
                modifier = Modifier.weight(1f).padding(end = 48.dp),
                color = MaterialTheme.colorScheme.onPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                maxLines = 1
            )
        }
        // weight(1f) gives this column the height between the top bar and the button, which keeps
        // the button at the bottom however long the list is. The scroll is applied before the
        // padding, so the padding scrolls with the content.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 18.dp, vertical = 14.dp)
        ) {
            // entries only keys the view; the caller fills it in onListReady.
            AndroidView(
                modifier = Modifier.fillMaxWidth(),
                factory = { ctx -> ActGroupListView(ctx).also { onListReady(it) } },
            )
            // clickable comes before padding, so the touch area includes the 16dp above and below
            // the text.
            Text(
                text = stringResource(R.string.activity_add_new),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onNewGroup)
                    .padding(vertical = 16.dp),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
        // The button sits outside the scrolling column, so it stays visible while the list
        // scrolls.
        Button(
            onClick = onSave,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 18.dp, vertical = 24.dp)
                .height(48.dp),
            shape = RoundedCornerShape(24.dp)
        ) {
            // Tapping the button only calls onSave, which the caller handles.
            Text(text = stringResource(R.string.common_save))
        }
    }
}
