/*
 * Renders a reminder help screen that lists permission rows, each opening a settings action
 * through a callback supplied by the caller. ReminderHelpScreen turns the read-only
 * ReminderHelpState into up to four PermissionHelpItem values and drops the hidden ones. It then
 * draws a top bar, an intro block and the rows. In portrait the rows form one column; in landscape
 * PermissionRowsLandscape splits them into two equal-width columns. Each row shows either a done
 * marker or a button, chosen from the item's isEnabled and isOptional flags.
 */
package app.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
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
import moodtracker.selfcare.habittracker.mentalhealth.R

@Composable
fun ReminderHelpTopBar(onBack: () -> Unit) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(MaterialTheme.colorScheme.primary)
            .padding(horizontal = 4.dp)
    ) {
        IconButton(onClick = onBack) {
            Icon(
                imageVector = Icons.Default.ArrowBack,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onPrimary
            )
        }
        // The end padding offsets the width of the back button on the left, so the centered title
        // lines up with the middle of the whole bar rather than the middle of the space left after
        // the button.
        Text(
            text = stringResource(R.string.notification_help),
            color = MaterialTheme.colorScheme.onPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier
                .weight(1f)
                .padding(end = 48.dp)
        )
    }
}

/**
 * Shows a fixed title from resources above the caller-supplied explanatory text, spaced 6dp apart.
 */
@Composable
private fun ReminderHelpIntro(text: String) {
    Column(
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.notification_help_title),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold
        )
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 14.sp,
            lineHeight = 20.sp
        )
    }
}

/**
 * The whole card invokes item.onClick, even when the row shows the enabled marker instead of a
 * button, so tapping an enabled row still fires its callback. The clip comes before clickable so
 * the ripple stays inside the rounded corners.
 */
@Composable
private fun PermissionHelpRow(item: PermissionHelpItem) {
    Surface(
        shape = RoundedCornerShape(8.dp),
        color = Color.White,
        tonalElevation = 0.dp,
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .clickable { item.onClick() }
    ) {
        PermissionHelpRowContent(item)
    }
}

/**
 * Builds the row items during composition from the current state, so they are rebuilt whenever
 * state or the callbacks change. The caller owns all permission checks and navigation through the
 * five callbacks.
 */
@Composable
fun ReminderHelpScreen(
    state: ReminderHelpState,
    onBack: () -> Unit,
    onNotificationClick: () -> Unit,
    onBatteryClick: () -> Unit,
    onAutoClick: () -> Unit,
    onFloatClick: () -> Unit
) {
    val configuration = LocalConfiguration.current
    // Orientation is inferred from the dp sizes, so a square screen counts as portrait; for
    // example, 800x600 is landscape and 600x600 is not.
    val isLandscape = configuration.screenWidthDp > configuration.screenHeightDp

    // The notification row is the only item that is always present.
    val progressTextReminderHelp = PermissionHelpItem(
        title = stringResource(R.string.allow_notification),
        isEnabled = state.isNotificationEnabled,
        buttonText = stringResource(id = R.string.notification_set_now),
        onClick = onNotificationClick
    )

    val progressTextReminderHelp2 = if (state.showBatteryItem) {
        PermissionHelpItem(
            title = stringResource(R.string.notification_help_battery_title),
            isEnabled = state.isBatteryEnabled,
            buttonText = stringResource(R.string.notification_help_button_open),
            onClick = onBatteryClick
        )
    } else {
        null
    }

    // The auto item hard-codes isEnabled to false and marks itself optional, so it always shows
    // its button and never the done marker.
    val progressTextReminderHelp3 = if (state.showAutoItem) {
        PermissionHelpItem(
            title = stringResource(R.string.notification_auto_title),
            isEnabled = false,
            buttonText = stringResource(R.string.notification_set_now),
            onClick = onAutoClick,
            isOptional = true
        )
    } else {
        null
    }

    val progressClick =
        if (state.showFloatItem) {
            PermissionHelpItem(
                title = stringResource(R.string.float_permission_title),
                isEnabled = state.isFloatEnabled,
                buttonText = stringResource(R.string.notification_set_now),
                onClick = onFloatClick
            )
        } else {
            null
        }

    // listOfNotNull drops the items whose show flag is off and keeps the fixed order:
    // notification, battery, auto, float. The list therefore holds between one and four items.
    val reminderHelpMenuFloat = listOfNotNull(progressTextReminderHelp, progressTextReminderHelp2, progressTextReminderHelp3, progressClick)

    // safeDrawing insets keep the top bar and rows clear of system bars and display cutouts.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .windowInsetsPadding(WindowInsets.safeDrawing)
    ) {
        ReminderHelpTopBar(onBack = onBack)
        // Centers the width-capped column horizontally when the screen is wider than the cap.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
            // widthIn comes before fillMaxWidth, so the column fills the width only up to 720dp in
            // portrait or 900dp in landscape. verticalScroll comes before padding, so the padding
            // scrolls with the content instead of staying fixed.
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .widthIn(max = if (isLandscape) 900.dp else 720.dp)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(
                        horizontal = 20.dp,
                        vertical = if (isLandscape) 16.dp else 24.dp
                    )
            ) {
                ReminderHelpIntro(text = state.introText)

                // Landscape splits the rows into two columns to use the wider space; portrait
                // stacks them with 10dp gaps.
                if (isLandscape) {
                    PermissionRowsLandscape(items = reminderHelpMenuFloat)
                } else {
                    Column(verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.Start) {
                        reminderHelpMenuFloat.forEach { item -> PermissionHelpRow(item) }
                    }
                }
            }
        }
    }
}

/**
 * With 3 items, mid = (3 + 1) / 2 = 2, so the left column gets items 0 and 1 and the right column
 * gets item 2. With a single item the right column is empty but still reserves half the width,
 * because both columns use weight 1.
 */
@Composable
private fun PermissionRowsLandscape(items: List<PermissionHelpItem>) {
    // The left column takes the extra item when the count is odd
    val mid = (items.size + 1) / 2
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        modifier = Modifier.fillMaxWidth()
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.weight(1f)
        ) {
            (items.take(mid)).forEach { item -> PermissionHelpRow(item) }
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.weight(1f)
        ) {
            (items.drop(mid)).forEach { item -> PermissionHelpRow(item) }
        }
    }
}

/**
 * The title takes all width not used by the trailing marker or button and wraps to at most two
 * lines before ellipsizing.
 */
@Composable
private fun PermissionHelpRowContent(item: PermissionHelpItem) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 14.dp)
    ) {
        Text(
            text = item.title,
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 16.sp,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f)
        )
        // The done marker appears only for enabled, non-optional items. An optional item keeps
        // showing its button whatever its isEnabled value.
        if (item.isEnabled && !item.isOptional) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.icon_done_24dp_round),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
                Text(
                    text = stringResource(R.string.notification_help_enabled),
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 13.sp
                )
            }
        } else {
            // The button fires the same callback as the surrounding card, so a tap reaches
            // item.onClick whether it lands on the button or elsewhere on the row.
            TextButton(onClick = { item.onClick() }) {
                Text(
                    text = item.buttonText,
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}
