/*
 * Renders a settings screen from a list of ToastConfig entries and picks each row's look from its
 * priority field. SettingsScreen resolves the title, draws the top bar, then chooses a portrait or
 * landscape body from the current screen size. Both bodies pass every entry to SettingsItemRow
 * along with its position in the original list. Priority 1 gives a header, 3 a centered row, and
 * any other value an action row. Row taps reach onActionOne with the entry and its index, and
 * switch toggles reach onActionTwo with the new checked state.
 */
package app.settings

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AccentColor
import theme.DividerColor
import com.lanleno.model.ToastConfig
import moodtracker.selfcare.habittracker.mentalhealth.R

/**
 * Draws one row for every priority except 1 and 3. It has a leading icon, a title with an optional
 * badge and end icon, an optional description, and a trailing control chosen by priority.
 */
@Composable
fun SettingsActionRow(
    item: ToastConfig,
    onActionOne: () -> Unit,
    onActionTwo: (Boolean) -> Boolean,
) {
    // When visible is false, the row is still drawn but dimmed to 45 percent opacity. Its tap is
    // disabled, and so is its switch, if it has one.
    val provideForwarderSettingsProviderKey = item.visible
    val description = itemDescription(item)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Transparent)
            // priority=2（开关）的条目不响应整行点击
            .clickable(enabled = provideForwarderSettingsProviderKey && item.priority != 2, onClick = onActionOne)
            .padding(start = 16.dp, end = 12.dp, top = 14.dp, bottom = 14.dp)
            .alpha(if (provideForwarderSettingsProviderKey) 1f else 0.45f),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A resource id of 0 means no icon. The 24dp spacer keeps titles lined up with rows that
        // do have an icon.
        if (item.iconResId != 0) {
            Icon(
                painter = painterResource(item.iconResId),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Color(0xFF67C985),
            )
        } else {
            Spacer(Modifier.size(24.dp))
        }
        Column(
            modifier = Modifier.weight(1f).padding(start = 16.dp, end = 12.dp),
            verticalArrangement = Arrangement.Center,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Weight with fill set to false lets a long title shrink and ellipsize, while the
                // badge and end icon stay right after it instead of being pushed to the far edge.
                Text(
                    text = itemTitle(item),
                    modifier = Modifier.weight(1f, fill = false),
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                if (item.isVip) {
                    Image(
                        painter = painterResource(R.drawable.setting_ic_vip),
                        contentDescription = null,
                        modifier = Modifier.padding(start = 6.dp).size(16.dp),
                    )
                }
                if (item.endIconResId != 0) {
                    Image(
                        painter = painterResource(item.endIconResId),
                        contentDescription = null,
                        modifier = Modifier.padding(start = 16.dp).size(24.dp),
                    )
                }
            }
            // An entry with a zero messageResId and a null or empty subtitle has an empty
            // description, so the second line is dropped.
            if (description.isNotEmpty()) {
                Text(
                    text = description,
                    modifier = Modifier.padding(top = 4.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 14.sp,
                    lineHeight = 18.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
        }
        when (item.priority) {
            2 -> {
                // The switch shows item.cancelable, so it only changes position when the caller
                // supplies an entry with an updated value. onCheckedChange just reports the
                // requested state.
                Switch(
                    checked = item.cancelable,
                    onCheckedChange = { onActionTwo(it) },
                    enabled = provideForwarderSettingsProviderKey,
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = AccentColor,
                        checkedTrackColor = AccentColor.copy(alpha = 0.5f),
                    ),
                )
            }

            4 -> {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A null negativeText shows as an empty string, which leaves only the arrow
                    // visible.
                    Text(
                        text = item.negativeText ?: "",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    Icon(
                        painter = painterResource(R.drawable.icon_arrow_end_round),
                        contentDescription = null,
                        modifier = Modifier.padding(start = 6.dp).size(24.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.45f),
                    )
                }
            }

            else -> { Spacer(Modifier.width(4.dp)) }
        }
    }
}

/**
 * Draws a group header. When modal is true, a hairline divider is drawn above the title to
 * separate it from the previous group.
 */
@Composable
fun SettingsCategoryRow(item: ToastConfig) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
    ) {
        if (item.modal) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(DividerColor),
            )
        }
        Text(
            text = itemTitle(item),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 8.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.55f),
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * Draws a centered text row. When visible is false, its tap is disabled and its text fades from 85
 * to 38 percent opacity.
 */
@Composable
fun SettingsCenterRow(item: ToastConfig, onAction: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = item.visible, onClick = onAction)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = itemTitle(item),
            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = if (item.visible) 0.85f else 0.38f),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

// priority：1 = 分组头，2 = 开关，3 = 居中条目，4 = 带值文本和箭头的条目
@Composable
private fun SettingsItemRow(
    item: ToastConfig,
    index: Int,
    onActionOne: (ToastConfig, Int) -> Unit,
    onActionTwo: (ToastConfig, Boolean) -> Boolean,
) {
    // Priority 3 rows get only the tap callback. Every other priority besides 1 goes to
    // SettingsActionRow, which decides by itself whether to show a switch, an arrow or nothing.
    when (item.priority) {
        1 -> SettingsCategoryRow(item)
        3 -> SettingsCenterRow(item, { onActionOne(item, index) })
        else -> SettingsActionRow(item, { onActionOne(item, index) }, { checked -> onActionTwo(item, checked) })
    }
}

@Composable
fun SettingsScreen(
    @StringRes title: Int,
    toolbarTitle: String,
    items: List<ToastConfig>,
    onBack: () -> Unit,
    onActionOne: (ToastConfig, Int) -> Unit,
    onActionTwo: (ToastConfig, Boolean) -> Boolean,
) {
    // A width strictly greater than the height counts as landscape, so a square screen uses the
    // portrait layout.
    val configuration = LocalConfiguration.current
    val isLandscape = configuration.screenWidthDp > configuration.screenHeightDp
    // Padding for the system bar insets keeps the top bar and the list out from under the status
    // and navigation bars.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .windowInsetsPadding(WindowInsets.systemBars),
    ) {
        // A nonzero title resource wins over toolbarTitle. toolbarTitle is used only when title is
        // 0.
        val resolvedTitle = if (title != 0) stringResource(title) else toolbarTitle
        SettingsTopBar(resolvedTitle, onBack)
        if (isLandscape) {
            SettingsLandscapeContent(items, onActionOne, onActionTwo)
        } else {
            SettingsPortraitContent(items, onActionOne, onActionTwo)
        }
    }
}

@Composable
private fun SettingsPortraitContent(
    items: List<ToastConfig>,
    onActionOne: (ToastConfig, Int) -> Unit,
    onActionTwo: (ToastConfig, Boolean) -> Boolean,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter,
    ) {
        // The list is capped at 720dp and the surrounding Box centers it, so rows do not stretch
        // across wide screens.
        LazyColumn(
            modifier = Modifier
                .widthIn(max = 720.dp)
                .fillMaxWidth(),
            contentPadding = PaddingValues(bottom = 24.dp),
        ) {
            // The index given to the callbacks is the entry's position in items.
            itemsIndexed(items) { index, item ->
                SettingsItemRow(item, index, onActionOne, onActionTwo)
            }
        }
    }
}

@Composable
private fun SettingsLandscapeContent(
    items: List<ToastConfig>,
    onActionOne: (ToastConfig, Int) -> Unit,
    onActionTwo: (ToastConfig, Boolean) -> Boolean,
) {
    // 没有分组头且条目不多时仍使用单列
    if (items.none { it.priority == 1 } && items.size <= 6) {
        // For example, five items without headers stay in one column here. Seven items without
        // headers, or any list with a header, go to the two-column path below. An empty list also
        // takes this single-column path.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopCenter,
        ) {
            LazyColumn(
                modifier = Modifier
                    .widthIn(max = 720.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                contentPadding = PaddingValues(bottom = 24.dp),
            ) {
                itemsIndexed(items) { index, item ->
                    SettingsItemRow(item, index, onActionOne, onActionTwo)
                }
            }
        }
        return
    }
    // splitItemsIntoColumns always returns exactly two lists, left then right, and either one may
    // be empty.
    val columns = splitItemsIntoColumns(items)
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter,
    ) {
        Row(
            modifier = Modifier
                .widthIn(max = 1100.dp)
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            for (column in columns) {
                // Each column is its own LazyColumn, so the two halves scroll independently and
                // can have different lengths.
                LazyColumn(
                    modifier = Modifier.weight(1f),
                    contentPadding = PaddingValues(bottom = 24.dp),
                ) {
                    // entry.index is the position in the original items, so the callbacks receive
                    // the same index as in the single-column layouts.
                    itemsIndexed(column) { _, entry ->
                        SettingsItemRow(entry.item, entry.index, onActionOne, onActionTwo)
                    }
                }
            }
        }
    }
}

@Composable
private fun SettingsTopBar(title: String, onBack: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(MaterialTheme.colorScheme.surface)
            .padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The back button only calls onBack. Leaving the screen is left to the caller.
        IconButton(onClick = onBack) {
            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
        }
        Text(
            text = title,
            // 右侧留出与返回按钮等宽的空间，使标题居中
            modifier = Modifier
                .weight(1f)
                .padding(end = 48.dp),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * Returns the string resource when messageResId is nonzero, otherwise subtitle if it has text,
 * otherwise an empty string, which SettingsActionRow treats as no description.
 */
@Composable
private fun itemDescription(item: ToastConfig): String {
    return when {
        item.messageResId != 0 -> stringResource(item.messageResId)
        !item.subtitle.isNullOrEmpty() -> item.subtitle
        else -> ""
    }
}

/**
 * Uses the same precedence as itemDescription, with titleResId and title. An entry with neither
 * gets a blank title rather than an error.
 */
@Composable
private fun itemTitle(item: ToastConfig): String {
    return when {
        item.titleResId != 0 -> stringResource(item.titleResId)
        !item.title.isNullOrEmpty() -> item.title
        else -> ""
    }
}

/**
 * 双列分组逻辑：
 * 存在 priority=1(分组头) 时，以分组为单位交替放入左右两列（保持分组连续性）。
 * 若没有任何分组头，则按总数均分成左右两列。
 */
private fun splitItemsIntoColumns(items: List<ToastConfig>): List<List<IndexedSettingsItem>> {
    val left = mutableListOf<IndexedSettingsItem>()
    val right = mutableListOf<IndexedSettingsItem>()
    val hasHeader = items.any { it.priority == 1 }
    if (hasHeader) {
        // current points at left or right and only switches when a new group starts. groupIndex
        // counts groups from 0, so even groups go left and odd groups go right.
        var current = left
        var groupIndex = -1
        items.forEachIndexed { index, item ->
            if (index == 0 || item.priority == 1) {
                // Index 0 always opens a group, so any entries before the first header form group
                // 0 in the left column. For example, priorities 2, 1, 2, 1, 4 give groups [0], [1,
                // 2] and [3, 4], placed left, right and left, which makes left hold 0, 3, 4 and
                // right hold 1, 2.
                groupIndex += 1
                current = if (groupIndex % 2 == 0) left else right
            }
            // Entries are appended in list order, so each column keeps the original relative order
            // of its entries.
            current.add(IndexedSettingsItem(index, item))
        }
        return listOf(left, right)
    }
    // 均分逻辑（无分组头时）。
    val pivot = (items.size + 1) / 2
    items.forEachIndexed { index, item ->
        if (index < pivot) left += IndexedSettingsItem(index, item)
        else right += IndexedSettingsItem(index, item)
    }
    return listOf(left, right)
}
