/*
 * Renders the export screen: a top bar with a back button, a heading, a period card with start and
 * end date chips, and two action rows. ExportScreen compares the screen's width and height. When
 * width is larger, it widens the content cap, puts the two action rows side by side, and passes
 * that same flag to ExportPeriodSection as isSelected. All data comes in through ExportState, and
 * every tap is handed back through a lambda. The only state these composables keep is the scroll
 * position.
 */
package app.moodtracker.export

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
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
import theme.LineColor

/**
 * A fixed 36dp tappable chip that shows one date string on a faint 4% black tint. Text that does
 * not fit is cut to one line with an ellipsis.
 */
@Composable
fun DateChip(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clip comes before clickable so the press ripple stays inside the same 4dp rounded corners
    // the Surface draws. The chip's width comes only from the caller's modifier, which
    // ExportPeriodSection sets to a weight.
    Surface(
        modifier = modifier
            .height(36.dp)
            .clip(RoundedCornerShape(4.dp))
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(4.dp),
        color = Color.Black.copy(alpha = 0.04f),
    ) {
        // Surface passes its minimum size down to this Box, so Center places the text in the
        // middle of the whole 36dp chip.
        Box(
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = text,
                color = MaterialTheme.colorScheme.secondary,
                fontSize = 13.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

/**
 * A card with title and detail text on the left and a round arrow button on the right. Only the
 * button reacts to taps, through onClick; the rest of the card is not clickable. showIcon adds a
 * 16dp image right after the title.
 */
@Composable
fun ExportActionRow(
    title: String,
    detail: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showIcon: Boolean = false,
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        color = MaterialTheme.colorScheme.surfaceTint,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 18.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column all width left after the button and the 12dp gap.
            // Long titles and details therefore wrap to two lines and then ellipsize instead of
            // pushing the button off the card.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(7.dp),
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = title,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 16.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                    // ExportScreen sets showIcon only on the second action, so only that title
                    // gets the image.
                    if (showIcon) {
                        Image(
                            painter = painterResource(R.drawable.setting_ic_vip),
                            contentDescription = null,
                            modifier = Modifier.padding(start = 8.dp).size(16.dp),
                        )
                    }
                }
                Text(
                    text = detail,
                    color = MaterialTheme.colorScheme.secondary,
                    fontSize = 12.sp,
                    lineHeight = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
            // The 36dp height with an 18dp corner radius makes the button's ends fully round.
            Button(
                onClick = onClick,
                modifier = Modifier.height(36.dp),
                shape = RoundedCornerShape(18.dp),
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.surfaceContainerHigh),
            ) {
                Icon(
                    painter = painterResource(R.drawable.icon_arrow_end_round),
                    contentDescription = null,
                )
            }
        }
    }
}

/**
 * A card whose 56dp header shows the period title, state.periodLabel and an arrow, and calls
 * onToggleClick when tapped. Below it, a divider and a start/end pair of DateChips wired to
 * onStartClick and onEndClick appear only while state.hasPeriod is true.
 */
@Composable
fun ExportPeriodSection(
    state: ExportState,
    isSelected: Boolean,
    onToggleClick: () -> Unit,
    onStartClick: () -> Unit,
    onEndClick: () -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        color = MaterialTheme.colorScheme.surfaceTint,
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // clip and clickable come before padding, so the ripple covers the full header width,
            // including the 16dp side insets, with top corners rounded to match the card.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                    .clickable(onClick = onToggleClick)
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The label and arrow have no weight, so they are measured first. This title then
                // gets whatever width remains, which pushes the label and arrow to the end and
                // makes the title the first to ellipsize.
                Text(
                    text = stringResource(R.string.export_period_title),
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Text(
                    text = state.periodLabel,
                    color = MaterialTheme.colorScheme.secondary,
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Icon(
                    painter = painterResource(R.drawable.icon_arrow_end_round),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 6.dp).size(24.dp),
                    tint = MaterialTheme.colorScheme.secondary,
                )
            }
            // When hasPeriod is false, the card consists of the header alone.
            if (state.hasPeriod) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(LineColor.copy(alpha = 0.55f)),
                )

                // isSelected changes only the gap around the separator: 12dp in this branch, 10dp
                // in the other. In both branches the two chips split the remaining width equally
                // through weight(1f).
                if (isSelected) {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        DateChip(text = state.startDate, modifier = Modifier.weight(1f), onClick = onStartClick)
                        Text(
                            text = stringResource(R.string.export_time_split),
                            color = MaterialTheme.colorScheme.secondary,
                            fontSize = 13.sp,
                        )
                        DateChip(text = state.endDate, modifier = Modifier.weight(1f), onClick = onEndClick)
                    }
                } else {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        DateChip(text = state.startDate, modifier = Modifier.weight(1f), onClick = onStartClick)
                        Text(
                            text = stringResource(R.string.export_time_split),
                            color = MaterialTheme.colorScheme.secondary,
                            fontSize = 13.sp,
                        )
                        DateChip(text = state.endDate, modifier = Modifier.weight(1f), onClick = onEndClick)
                    }
                }
            }
        }
    }
}

/**
 * Builds the full screen from state and forwards each tap to its callback. onContentClick belongs
 * to the first action row and onExportClick to the second.
 */
@Composable
fun ExportScreen(
    state: ExportState,
    onBack: () -> Unit,
    onToggleClick: () -> Unit,
    onStartClick: () -> Unit,
    onEndClick: () -> Unit,
    onContentClick: () -> Unit,
    onExportClick: () -> Unit,
) {
    val configuration = LocalConfiguration.current
    // A square screen counts as not wide. For example, 800x400dp gives isWide true and 400x800dp
    // gives false.
    val isWide = configuration.screenWidthDp.dp > configuration.screenHeightDp.dp
    // background is applied before the status-bar inset padding, so the colour paints behind the
    // status bar while the top bar starts below it.
    Column(modifier = Modifier
        .fillMaxSize()
        .background(color = MaterialTheme.colorScheme.background)
        .windowInsetsPadding(WindowInsets.statusBars)
    ) {
        ExportTopBar(onBack = onBack)
        // TopCenter centres the capped content column horizontally whenever the screen is wider
        // than the cap.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopCenter,
        ) {
            // widthIn comes before fillMaxWidth, so the column fills the width only up to the cap.
            // A 1200dp-wide landscape screen gets 980dp of centred content, while a 400dp portrait
            // screen gets 400dp. verticalScroll comes before padding, so the padding scrolls along
            // with the content.
            Column(
                modifier = Modifier
                    .widthIn(max = if (isWide) 980.dp else 720.dp)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 20.dp, vertical = if (isWide) 16.dp else 20.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                Text(
                    text = stringResource(R.string.common_export),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                )

                // isWide is passed as isSelected, so the date chips get the wider 12dp spacing in
                // landscape.
                ExportPeriodSection(
                    state = state,
                    isSelected = isWide,
                    onToggleClick = onToggleClick,
                    onStartClick = onStartClick,
                    onEndClick = onEndClick,
                )
                // Landscape screens place both export actions side by side
                if (isWide) {
                    // Each row gets half the width after the gap. With a 980dp cap, minus 40dp
                    // side padding and the 12dp gap, 928dp remains, so each action row is 464dp
                    // wide.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        // Each title is built by joining the export_to string, a single space and
                        // the format name.
                        ExportActionRow(
                            title = stringResource(R.string.export_to) + " " + stringResource(R.string.export_content_text),
                            detail = stringResource(R.string.export_text_detail),
                            onClick = onContentClick,
                            modifier = Modifier.weight(1f),
                            showIcon = false
                        )
                        ExportActionRow(
                            title = stringResource(R.string.export_to) + " " + stringResource(R.string.export_portable_document_format),
                            detail = stringResource(R.string.export_portable_document_format_detail),
                            onClick = onExportClick,
                            modifier = Modifier.weight(1f),
                            showIcon = true
                        )
                    }
                } else {
                    // In portrait the two rows stack at full width, and the parent column's 16dp
                    // spacing separates them.
                    ExportActionRow(
                        title = stringResource(R.string.export_to) + " " + stringResource(R.string.export_content_text),
                        detail = stringResource(R.string.export_text_detail),
                        onClick = onContentClick,
                        showIcon = false
                    )
                    ExportActionRow(
                        title = stringResource(R.string.export_to) + " " + stringResource(R.string.export_portable_document_format),
                        detail = stringResource(R.string.export_portable_document_format_detail),
                        onClick = onExportClick,
                        showIcon = true
                    )
                }
            }
        }
    }
}

/**
 * A 56dp bar with a back arrow that calls onBack, followed by the screen title centred in the
 * remaining width.
 */
@Composable
fun ExportTopBar(
    onBack: () -> Unit,
) {
    // background comes before padding, so the colour spans the full bar, including the 4dp side
    // insets.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(MaterialTheme.colorScheme.surfaceContainerHigh)
            .padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onBack) {
            Icon(
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = null,
            )
        }
        // End padding matches the back button width so the title stays centered
        Text(
            text = stringResource(R.string.common_export),
            modifier = Modifier.weight(1f).padding(end = 48.dp),
            color = MaterialTheme.colorScheme.outline,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
