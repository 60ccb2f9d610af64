/*
 * Renders a screen for picking a quote background from a row or column of color swatches and a
 * grid of image cards. HabitSelectBgScreen keeps the chosen background name in state, seeded from
 * title, and passes it down to every tile. Each tile draws itself as selected when its bgName
 * matches that name. Clicks travel back up as the option plus its index within its own list. The
 * stored name changes only when the caller's callback returns true, and the layout switches
 * between portrait and landscape by comparing the available width with the available height.
 */
package app.habit.compose

import android.graphics.Color as AndroidColor
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import moodtracker.selfcare.habittracker.mentalhealth.R

/**
 * Sets both system bars to transparent and asks for dark bar icons, which suit the light
 * backgrounds drawn behind them. The view argument is used only to obtain the insets controller
 * for this activity's window.
 */
internal fun ComponentActivity.configureSystemBars(view: View) {
    window.statusBarColor = Color.Transparent.toArgb()
    window.navigationBarColor = Color.Transparent.toArgb()
    val controller = WindowCompat.getInsetsController(window, view)
    controller.isAppearanceLightStatusBars = true
    controller.isAppearanceLightNavigationBars = true
}

@Composable
internal fun HabitSelectBgScreen(
    activity: ComponentActivity,
    title: String,
    colors: List<HabitQuoteBgOption>,
    images: List<HabitQuoteBgOption>,
    onBack: () -> Unit,
    onOptionClick: (HabitQuoteBgOption, Int) -> Boolean,
) {
    val view = LocalView.current
    // SideEffect runs after every successful composition, so the bar setup is applied again each
    // time the screen recomposes, not just once.
    SideEffect {
        activity.configureSystemBars(view)
    }
    // remember has no key, so only the first title seeds the selection; a later title argument
    // does not reset it, and user clicks are the only way it changes.
    var selected by remember { mutableStateOf(title) }
    // The caller decides whether a click becomes a selection: if onOptionClick returns false, the
    // check mark and border stay on the previously selected option.
    fun handleOptionClick(option: HabitQuoteBgOption, index: Int) {
        if (onOptionClick(option, index)) {
            selected = option.bgName
        }
    }
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .windowInsetsPadding(WindowInsets.systemBars),
    ) {
        // Orientation comes from this box's constraints rather than from the device configuration.
        // For example, 800 by 400 dp gives landscape, while equal width and height gives portrait.
        val isLandscape = maxWidth > maxHeight
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            SelectBgTopBar(onBack = onBack)
            if (isLandscape) {
                SelectBgLandscapeContent(
                    title = selected,
                    colors = colors,
                    images = images,
                    onOptionClick = ::handleOptionClick,
                )
            } else {
                SelectBgPortraitContent(
                    title = selected,
                    colors = colors,
                    images = images,
                    onOptionClick = ::handleOptionClick,
                )
            }
        }
    }
}

@Composable
private fun SelectBgTopBar(
    onBack: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(
            modifier = Modifier.size(48.dp),
            onClick = onBack,
        ) {
            Icon(
                painter = painterResource(R.drawable.icon_back),
                contentDescription = null,
            )
        }
        // The 48 dp end padding matches the width of the back button, so the weighted title stays
        // centered across the whole 56 dp bar rather than within the space left after the button.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(end = 48.dp),
            text = stringResource(R.string.common_backgrounds),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Composable
private fun SelectBgPortraitContent(
    title: String,
    colors: List<HabitQuoteBgOption>,
    images: List<HabitQuoteBgOption>,
    onOptionClick: (HabitQuoteBgOption, Int) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(bottom = 24.dp),
    ) {
        // Color indices count positions in colors, and image indices count positions in images.
        // The same index can therefore reach the callback for two different options, and only the
        // option object tells them apart.
        BackgroundSectionTitle(stringResource(R.string.common_color), 30.dp)
        ColorOptionRow(
            title = title,
            colors = colors,
            onOptionClick = onOptionClick,
        )
        BackgroundSectionTitle(stringResource(R.string.common_more), 20.dp)
        // The grid is given a fixed 326 dp height because a LazyVerticalGrid cannot be measured
        // with the unbounded height of a verticalScroll parent. Images beyond that height scroll
        // inside the grid itself.
        ImageOptionGrid(
            modifier = Modifier
                .fillMaxWidth()
                .height(326.dp)
                .padding(horizontal = 9.dp),
            title = title,
            options = images,
            columns = 3,
            onOptionClick = onOptionClick,
        )
    }
}

@Composable
private fun SelectBgLandscapeContent(
    title: String,
    colors: List<HabitQuoteBgOption>,
    images: List<HabitQuoteBgOption>,
    onOptionClick: (HabitQuoteBgOption, Int) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 24.dp, end = 24.dp, bottom = 18.dp),
        horizontalArrangement = Arrangement.spacedBy(28.dp),
    ) {
        // The color column is held between 230 and 320 dp wide, and the image grid takes whatever
        // width remains through weight(1f).
        Column(
            modifier = Modifier
                .widthIn(min = 230.dp, max = 320.dp)
                .fillMaxHeight(),
        ) {
            BackgroundSectionTitle(stringResource(R.string.common_color), 12.dp)
            // Each color chip goes on its own line, and this inner column scrolls on its own when
            // the swatches are taller than the screen height.
            Column(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                colors.forEachIndexed { index, option ->
                    ColorOptionChip(
                        option = option,
                        isSelected = title == option.bgName,
                        onClick = {
                            onOptionClick.invoke(option, index)
                        },
                    )
                }
            }
        }
        Column(
            modifier = Modifier.weight(1f),
        ) {
            BackgroundSectionTitle(stringResource(R.string.common_more), 12.dp)
            ImageOptionGrid(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 12.dp),
                title = title,
                options = images,
                columns = 3,
                onOptionClick = onOptionClick,
                isLandscape = true,
            )
        }
    }
}

@Composable
private fun BackgroundSectionTitle(
    text: String,
    topPadding: androidx.compose.ui.unit.Dp,
) {
    Text(
        modifier = Modifier.padding(start = 18.dp, top = topPadding),
        text = text,
        color = MaterialTheme.colorScheme.onBackground,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

@Composable
private fun ColorOptionRow(
    title: String,
    colors: List<HabitQuoteBgOption>,
    onOptionClick: (HabitQuoteBgOption, Int) -> Unit,
) {
    // Spacing comes from the 60 dp cells rather than from the arrangement. Each 42 dp chip sits
    // centered in its cell, which leaves an 18 dp gap between neighbouring chips, and the row
    // scrolls sideways once the chips overflow.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 9.dp, top = 12.dp, end = 9.dp)
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(0.dp),
    ) {
        colors.forEachIndexed { index, option ->
            Box(
                modifier = Modifier.width(60.dp),
                contentAlignment = Alignment.TopCenter,
            ) {
                ColorOptionChip(
                    option = option,
                    isSelected = title == option.bgName,
                    onClick = {
                        onOptionClick.invoke(option, index)
                    },
                )
            }
        }
    }
}

@Composable
private fun ColorOptionChip(
    option: HabitQuoteBgOption,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .size(42.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(parseColorOrDefault(option.colorString, Color(0xFFAFE4DA)))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // Only the selected chip gets a check mark; unselected chips show nothing over the color.
        if (isSelected) {
            Image(
                modifier = Modifier.size(18.dp),
                painter = painterResource(R.drawable.icon_checked),
                contentDescription = null,
            )
        }
    }
}

@Composable
private fun ImageOptionGrid(
    title: String,
    options: List<HabitQuoteBgOption>,
    columns: Int,
    onOptionClick: (HabitQuoteBgOption, Int) -> Unit,
    modifier: Modifier = Modifier,
    isLandscape: Boolean = false,
) {
    // Portrait uses no horizontal spacing, so each 102 dp card is centered in its equal-width
    // column. Landscape adds 8 dp gaps around its narrower 90 dp cards.
    LazyVerticalGrid(
        modifier = modifier,
        columns = GridCells.Fixed(columns),
        verticalArrangement = Arrangement.spacedBy(if (isLandscape) 8.dp else 9.dp),
        horizontalArrangement = Arrangement.spacedBy(if (isLandscape) 8.dp else 0.dp),
    ) {
        // Items are looked up by position, which keeps the index passed upward equal to the
        // option's position in images.
        items(options.size) { index ->
            val option = options[index]
            Box(
                contentAlignment = Alignment.TopCenter,
            ) {
                ImageOptionCard(
                    option = option,
                    isSelected = title == option.bgName,
                    isLandscape = isLandscape,
                    onClick = {
                        onOptionClick.invoke(option, index)
                    },
                )
            }
        }
    }
}

@Composable
private fun ImageOptionCard(
    option: HabitQuoteBgOption,
    isSelected: Boolean,
    isLandscape: Boolean,
    onClick: () -> Unit,
) {
    // The fixed aspect ratio sets the height from the width: 102 dp gives a height of 144 dp, and
    // 90 dp gives about 127 dp. The clip, border and clickable all share the same 12 dp rounded
    // shape.
    Box(
        modifier = Modifier
            .width(if (isLandscape) 90.dp else 102.dp)
            .aspectRatio(0.7083333f)
            .clip(RoundedCornerShape(12.dp))
            .background(Color(0xFFEAF5FB))
            .border(
                width = if (isSelected) 2.dp else 0.dp,
                color = if (isSelected) Color(0xFF6CC882) else Color.Transparent,
                shape = RoundedCornerShape(12.dp),
            )
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // A drawableResId of 0 means there is no image to draw, so the card shows only its light
        // blue fill and the label.
        if (option.drawableResId != 0) {
            Image(
                modifier = Modifier.fillMaxSize(),
                painter = painterResource(option.drawableResId),
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )
        }
        Text(
            text = stringResource(R.string.common_font),
            color = if (option.isLight) Color(0xDE000000) else Color.White,
            fontSize = if (isLandscape) 16.sp else 18.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // The badge only marks a locked option. Whether a locked option can be selected is decided
        // by the caller's callback.
        if (option.locked) {
            Image(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(6.dp)
                    .size(18.dp),
                painter = painterResource(R.drawable.icon_pro),
                contentDescription = null,
            )
        }
        // The bottom-end corner always holds an indicator: a check image when the card is
        // selected, otherwise the empty outlined circle below.
        if (isSelected) {
            Image(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(6.dp)
                    .size(18.dp),
                painter = painterResource(R.drawable.actgroup_ic_checked),
                contentDescription = null,
            )
        } else {
            // Empty selection circle shown for unselected cards
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(6.dp)
                    .size(18.dp)
                    .clip(CircleShape)
                    .background(Color.White)
                    .border(1.dp, Color(0x33000000), CircleShape),
            )
        }
    }
}

/**
 * Returns the default whenever the string cannot be turned into a color. Null and blank values are
 * rejected before parsing; other values go to the platform parser, so "#FF0000" gives opaque red
 * and a string it rejects also gives the default.
 */
private fun parseColorOrDefault(value: String?, default: Color): Color {
    if (value.isNullOrBlank()) {
        return default
    }
    return try {
        Color(AndroidColor.parseColor(value))
    } catch (_: IllegalArgumentException) {
        default
    }
}
