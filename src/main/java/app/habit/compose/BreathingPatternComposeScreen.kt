/*
 * Renders a full-screen picker for breathing patterns: a top bar with back and confirm actions
 * above a grid of coloured cards, one per entry. BreathingPatternScreen reads the orientation once
 * and passes the landscape flag down to the grid helper and to each card, which switch column
 * count, heights, paddings and font sizes on it. Selection is not held here: the caller supplies
 * selectedKey and receives the tapped entry's key through onItemClick, so the checked card changes
 * only when the caller recomposes with a new key.
 */
package app.habit.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanleno.database.habit.data.BreathingPatternEntry
import moodtracker.selfcare.habittracker.mentalhealth.R

@Composable
internal fun BreathingPatternScreen(
    list: List<BreathingPatternEntry>,
    selectedKey: Int,
    onBack: () -> Unit,
    onSave: () -> Unit,
    onItemClick: (Any) -> Unit,
) {
    val configuration = LocalConfiguration.current
    // Orientation comes from comparing dp width with height, so a square screen counts as
    // portrait.
    val isLandscape = configuration.screenWidthDp > configuration.screenHeightDp

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .windowInsetsPadding(WindowInsets.safeDrawing)
    ) {
        BreathingPatternTopBar(onBack = onBack, onSave = onSave)
        // Landscape always gets exactly four columns. Portrait fits as many columns of at least
        // 230dp as the width allows. For example, at the 960dp cap, minus the 8dp end content
        // padding, 952dp remains, and (952 + 12) / (230 + 12) gives three columns, because four
        // would need 956dp.
        LazyVerticalGrid(
            columns = if (isLandscape) GridCells.Fixed(4) else GridCells.Adaptive(230.dp),
            contentPadding = PaddingValues(
                start = 0.dp,
                top = if (isLandscape) 12.dp else 20.dp,
                end = 8.dp,
                bottom = if (isLandscape) 14.dp else 24.dp
            ),
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 18.dp)
                .widthIn(max = if (isLandscape) 1180.dp else 960.dp)
                .align(Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Items are emitted through the extension so the grid content stays apart from the
            // layout setup.
            breathingPatternGridItems(list, selectedKey, isLandscape, onItemClick)
        }
    }
}

@Composable
private fun BreathingPatternTopBar(onBack: () -> Unit, onSave: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
    ) {
        IconButton(
            onClick = onBack,
            modifier = Modifier.align(Alignment.CenterStart)
        ) {
            Icon(Icons.Default.ArrowBack, contentDescription = null)
        }
        // The title is centred on the whole bar rather than between the buttons, and is kept to a
        // single ellipsized line.
        Text(
            stringResource(R.string.deep_brething_pattern_title),
            modifier = Modifier.align(Alignment.Center),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 18.sp,
            fontWeight = FontWeight.ExtraBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        TextButton(
            onClick = onSave,
            modifier = Modifier.align(Alignment.CenterEnd)
        ) {
            // The confirm button shows the platform's OK string, not an app string.
            Text(stringResource(android.R.string.ok))
        }
    }
}

private fun LazyGridScope.breathingPatternGridItems(
    list: List<BreathingPatternEntry>,
    selectedKey: Int,
    isLandscape: Boolean,
    onItemClick: (Any) -> Unit
) {
    // Keys from entryKey tie each card's lazy item state to its entry across list changes. Lazy
    // grids require these keys to be unique, so two entries sharing a key are rejected at runtime.
    items(list, key = ::entryKey) { entry ->
        BreathingPatternCard(
            entry = entry,
            selected = entry.key == selectedKey,
            isLandscape = isLandscape,
            onClick = { onItemClick(entry.key) }
        )
    }
}

private fun entryKey(entry: BreathingPatternEntry): Any = entry.key

@Composable
private fun BreathingPatternCard(
    entry: BreathingPatternEntry,
    selected: Boolean,
    isLandscape: Boolean,
    onClick: () -> Unit
) {
    // Falls back to the theme surface colour when bgName is not a valid colour string.
    val cardColor = runCatching {
        // parseColor accepts strings such as "#FFCC80" (opaque) or "#80FFCC80" (with alpha) and
        // throws for anything it cannot parse. runCatching turns that throw into the fallback.
        Color(android.graphics.Color.parseColor(entry.bgName))
    }.getOrDefault(MaterialTheme.colorScheme.surface)
    // Landscape cards are exactly 230dp tall, while portrait cards start at 210dp and grow with
    // their text. Clipping comes before background and clickable so the colour and ripple follow
    // the rounded corners. Padding comes last, so the whole card, padding included, is tappable.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (isLandscape) Modifier.height(230.dp) else Modifier.heightIn(min = 210.dp))
            .clip(RoundedCornerShape(16.dp))
            .background(cardColor)
            .clickable(onClick = onClick)
            .padding(if (isLandscape) 16.dp else 18.dp)
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(end = 12.dp)
        ) {
            Text(
                stringResource(entry.titleRes),
                color = Color.Black,
                fontSize = if (isLandscape) 16.sp else 18.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Text(
                entry.getAllTime(),
                modifier = Modifier.padding(top = if (isLandscape) 8.dp else 10.dp),
                color = Color.Black,
                fontSize = if (isLandscape) 14.sp else 16.sp,
                fontWeight = FontWeight.ExtraLight
            )
            Text(
                stringResource(entry.contentRes),
                modifier = Modifier.padding(top = if (isLandscape) 8.dp else 10.dp),
                color = Color.Black.copy(alpha = 0.62f),
                fontSize = if (isLandscape) 11.sp else 12.sp,
                lineHeight = if (isLandscape) 15.sp else 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = if (isLandscape) 6 else 5
            )
        }
        // The check mark sits in the bottom-end corner inside the card padding, and its drawable
        // is chosen by the selected flag alone.
        Image(
            painter = painterResource(
                if (selected) R.drawable.ic_breathing_check else R.drawable.ic_breathing_uncheck
            ),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .size(18.dp)
        )
    }
}
