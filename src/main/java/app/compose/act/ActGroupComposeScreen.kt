/*
 * Builds the activity-group detail screen. It has a top bar with a back button and title, a card
 * showing the group name, an embedded ActListView holding the group's entries, two "add" action
 * rows and a save button. ActGroupScreen picks a portrait or landscape arrangement from the
 * screen's dp size, and both arrangements reuse the same private building blocks. Display data
 * comes only from GroupState (groupName, canEdit, canDelete) and the items list, and every user
 * action is sent back through the caller's callbacks. The list view itself is handed to the caller
 * through onListReady.
 */
package app.compose.act

import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.lanleno.database.act.view.ActListView
import com.lanleno.database.act.data.ActBean
import com.lorberio.libbase.ui.view.items.ItemSortLayout
import sortitem.GroupSortItem
import moodtracker.selfcare.habittracker.mentalhealth.R
import theme.DividerColor
import androidx.compose.foundation.layout.systemBars

/**
 * Entry point of the screen. It forwards every callback unchanged to whichever layout is chosen,
 * so callers wire each action once no matter the orientation.
 */
@Composable
internal fun ActGroupScreen(
    state: GroupState,
    items: List<Any>,
    onBack: () -> Unit,
    onEditName: () -> Unit,
    onPickFromList: () -> Unit,
    onCreateNew: () -> Unit,
    onSave: () -> Unit,
    onListReady: (ActListView) -> Unit,
    onMoreClick: (GroupSortItem, View) -> Unit,
) {
    // Reading LocalConfiguration.current makes this composable recompose on configuration changes.
    // A square screen (for example 600 by 600 dp) fails the strict greater-than test and gets the
    // portrait layout.
    val config = LocalConfiguration.current
    // Side-by-side layout when the screen is wider than it is tall
    val isLandscape = config.screenWidthDp > config.screenHeightDp

    // The system-bars inset padding keeps the top bar below the status bar and the save button
    // above the navigation bar.
    androidx.compose.foundation.layout.Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .windowInsetsPadding(WindowInsets.systemBars),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The top bar sits outside the orientation branch, so it keeps the same place and height
        // in both layouts.
        ActGroupTopBar(onBack)
        if (isLandscape) {
            ActGroupLandscape(state, items, onEditName, onPickFromList, onCreateNew, onSave, onListReady, onMoreClick)
        } else {
            ActGroupPortrait(state, items, onEditName, onPickFromList, onCreateNew, onSave, onListReady, onMoreClick)
        }
    }
}

@Composable
private fun ActGroupTopBar(onBack: () -> Unit) {
    // The 48dp end padding on the title balances the back button on the start side, so the
    // weighted title is centred across the whole bar rather than in the space after the button.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(MaterialTheme.colorScheme.primary)
            .padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onBack, content = ActGroupComposableSingletons.backIconComposable)
        Text(
            text = stringResource(R.string.activity_group_detail),
            modifier = Modifier.weight(1f).padding(end = 48.dp),
            color = MaterialTheme.colorScheme.onPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Only the inner column scrolls and it takes the leftover height through weight(1f), so the save
 * button stays pinned at the bottom however long the list grows.
 */
@Composable
private fun ActGroupPortrait(
    state: GroupState,
    items: List<Any>,
    onEditName: () -> Unit,
    onPickFromList: () -> Unit,
    onCreateNew: () -> Unit,
    onSave: () -> Unit,
    onListReady: (ActListView) -> Unit,
    onMoreClick: (GroupSortItem, View) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 18.dp, vertical = 14.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            ActGroupNameCard(state, onEditName)
            ActListAndroidView(items, onListReady, onMoreClick)
            ActGroupActionRow(stringResource(R.string.activity_add_from_list), onPickFromList)
            ActGroupActionRow(stringResource(R.string.activity_add_new), onCreateNew)
            // This trailing gap leaves room below the last action row at the end of the scrolled
            // content.
            Spacer(modifier = Modifier.height(44.dp))
        }
        // The enabled state follows state.canDelete, and the button only calls onSave; what saving
        // does is left to the caller.
        ActGroupSaveButton(
            enabled = state.canDelete,
            onClick = onSave,
            modifier = Modifier.padding(horizontal = 18.dp, vertical = 24.dp)
        )
    }
}

/**
 * Splits the width 40/60. The left column holds the name card, action rows and a pinned save
 * button, and the right column holds the list. Each side scrolls on its own rememberScrollState,
 * so scrolling the list does not move the controls.
 */
@Composable
private fun ActGroupLandscape(
    state: GroupState,
    items: List<Any>,
    onEditName: () -> Unit,
    onPickFromList: () -> Unit,
    onCreateNew: () -> Unit,
    onSave: () -> Unit,
    onListReady: (ActListView) -> Unit,
    onMoreClick: (GroupSortItem, View) -> Unit,
) {
    androidx.compose.foundation.layout.Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(18.dp)
    ) {
        Column(
            modifier = Modifier
                .weight(0.4f)
                .fillMaxSize()
        ) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                ActGroupNameCard(state, onEditName)
                ActGroupActionRow(stringResource(R.string.activity_add_from_list), onPickFromList)
                ActGroupActionRow(stringResource(R.string.activity_add_new), onCreateNew)
            }
            // It sits after the weighted scroll column, so it keeps its place at the bottom of the
            // left pane.
            ActGroupSaveButton(
                enabled = state.canDelete,
                onClick = onSave,
                modifier = Modifier.padding(top = 10.dp)
            )
        }
        // The whole ActListView sits inside this vertical scroll, so the column, not the view,
        // provides the scrolling of the landscape list.
        Column(
            modifier = Modifier
                .weight(0.6f)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            ActListAndroidView(items, onListReady, onMoreClick)
            androidx.compose.foundation.layout.Spacer(Modifier.height(24.dp))
        }
    }
}

/**
 * The name may wrap to two lines before it is ellipsized. The edit button is added only when
 * state.canEdit is true, so a read-only group shows the name with nothing to tap.
 */
@Composable
private fun ActGroupNameCard(
    state: GroupState,
    onEditName: () -> Unit,
) {
    androidx.compose.foundation.layout.Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.activity_group_name_label),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 14.sp
        )
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(6.dp),
            color = Color(0xFFF5FAF7)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 18.dp, top = 10.dp, end = 8.dp, bottom = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = state.groupName,
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                if (state.canEdit) {
                    IconButton(
                        onClick = onEditName,
                        modifier = Modifier.size(36.dp),
                        content = ActGroupComposableSingletons.editIconComposable
                    )
                }
            }
        }
    }
}

/**
 * The factory runs once per view instance. The update block runs after the factory and again
 * whenever a recomposition passes new items or callbacks. On first display setItems and
 * onListReady therefore run twice for the same view, and callers must accept repeated onListReady
 * calls with one instance.
 */
@Composable
private fun ActListAndroidView(
    items: List<Any>,
    onListReady: (ActListView) -> Unit,
    onMoreClick: (GroupSortItem, View) -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        color = MaterialTheme.colorScheme.surface
    ) {
        AndroidView(
            modifier = Modifier.fillMaxWidth(),
            factory = { ctx ->
                ActListView(ctx).apply {
                    // Drag mode is set only in the factory because it belongs to the view instance
                    // and does not depend on items.
                    setDragMode(ItemSortLayout.DRAG_MODE_TOUCH)
                    setItems(this, items, onMoreClick)
                    onListReady(this)
                }
            },
            update = { view ->
                setItems(view, items, onMoreClick)
                onListReady(view)
            }
        )
    }
}

/** Shows the group's acts in the list; each row's act_more reports the row and the tapped view. */
@Suppress("UNCHECKED_CAST")
private fun setItems(view: ActListView, items: List<Any>, onMoreClick: (GroupSortItem, View) -> Unit) {
    // The cast is unchecked because of type erasure: items must really hold ActBean entries. An
    // element of another type is not caught here and fails only when the list reads it as ActBean.
    view.updateEntryList(items as List<ActBean>)
    // This loop runs after updateEntryList, so listeners attach to the rows the list holds once
    // the new entries are applied. It runs on every update, and setOnClickListener replaces any
    // earlier listener on the same view.
    for (item in view.getItemInfoListInner()) {
        item.viewHolder.findView<View>(R.id.act_more).setOnClickListener { onMoreClick(item, it) }
    }
}

@Composable
private fun ActGroupActionRow(text: String, onClick: () -> Unit) {
    // The whole 56dp row is the click target, not just the icon or the label.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has a null content description because the label next to it carries the meaning
        // for accessibility.
        Image(
            painter = painterResource(R.drawable.actgroup_ic_add),
            contentDescription = null,
            modifier = Modifier.size(36.dp)
        )
        Text(
            text = text,
            modifier = Modifier.padding(start = 18.dp),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
    // The divider is emitted after the Row, not inside it, so it is outside the clickable area. It
    // still lands in the caller's column, so that column's 12dp spacing also separates the row
    // from its divider.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(DividerColor.copy(alpha = 0.45f))
    )
}

@Composable
private fun ActGroupSaveButton(
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The disabled container keeps the primary hue at 54% alpha, so a disabled save button looks
    // faded instead of switching to the default grey. The label content comes from
    // ActGroupComposableSingletons.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .widthIn(max = 520.dp)
            .height(48.dp),
        enabled = enabled,
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            disabledContainerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.54f)
        ),
        content = ActGroupComposableSingletons.saveButtonComposable
    )
}
