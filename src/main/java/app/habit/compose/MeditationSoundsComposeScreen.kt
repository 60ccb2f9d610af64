/*
 * Renders the meditation sound picker in Jetpack Compose: a top bar with back and save actions
 * above a lazy grid of sound cards built from a list of MeditationSoundsEntry. The screen keeps no
 * state of its own. Each card reads the entry's isVip, playing and isSelect flags and reports taps
 * upward by entry.key, so a change shows only after the caller supplies a rebuilt list.
 * Orientation is worked out once per composition from the screen size and passed down to the card
 * and artwork, where it picks sizes and spacing.
 */
package app.habit.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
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
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanleno.database.habit.data.MeditationSoundsEntry
import moodtracker.selfcare.habittracker.mentalhealth.R

/**
 * Overlays three children in one 56dp Box instead of a Row, so the title is centered on the full
 * bar width no matter how wide the back icon or the save button are; maxLines with ellipsis only
 * cuts the title at the box edge.
 */
@Composable
private fun MeditationSoundsTopBar(
    onBack: () -> Unit,
    onSave: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
    ) {
        IconButton(
            onClick = onBack,
            modifier = Modifier.align(Alignment.CenterStart)
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = null
            )
        }
        Text(
            text = stringResource(R.string.meditation_sound_title),
            modifier = Modifier.align(Alignment.Center),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        TextButton(
            onClick = onSave,
            modifier = Modifier.align(Alignment.CenterEnd)
        ) {
            Text(text = stringResource(R.string.common_save))
        }
    }
}

/**
 * Stacks the artwork above a one-line name. A tap anywhere on the column calls onSelect, but the
 * Listen pill inside the artwork has its own clickable, and Compose hands a tap to the innermost
 * clickable, so tapping the pill calls only onToggleUse.
 */
@Composable
private fun MeditationSoundCard(
    entry: MeditationSoundsEntry,
    isLandscape: Boolean,
    onSelect: () -> Unit,
    onToggleUse: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onSelect)
            .padding(top = if (isLandscape) 8.dp else 14.dp, bottom = 6.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val artworkSize = if (isLandscape) 110.dp else 132.dp
        SoundArtwork(
            entry = entry,
            size = artworkSize,
            onToggleUse = onToggleUse
        )
        // The name is wider than the artwork (150dp against 132dp in portrait, 128dp against 110dp
        // in landscape), so it can extend 9dp past the image on each side before it ellipsizes.
        Text(
            text = stringResource(entry.nameRes),
            modifier = Modifier
                .padding(top = 8.dp)
                .width(if (isLandscape) 128.dp else 150.dp),
            color = Color.Black,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Layers, in draw order, a shaded disc, the cropped background image, an optional pro badge, the
 * Listen pill and a selection mark inside a square of the given size; each later child draws over
 * the earlier ones.
 */
@Composable
private fun SoundArtwork(
    entry: MeditationSoundsEntry,
    size: Dp,
    onToggleUse: () -> Unit
) {
    Box(
        modifier = Modifier.size(size)
    ) {
        // Shaded disc behind the artwork
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 12.dp)
                .size(size * 0.82f)
                .clip(CircleShape)
                .background(Color.Black.copy(alpha = 0.22f))
        )

        // Because this image is drawn after the disc and at the full box size, the disc shows only
        // where the image is transparent. The disc is 82% of the box, for example 108.24dp for a
        // 132dp box, and is shifted 12dp in from the start edge.
        Image(
            painter = painterResource(entry.bgName),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .size(size),
            contentScale = ContentScale.Crop
        )

        // The pro badge is drawn in the top-left corner only for isVip entries.
        if (entry.isVip) {
            Image(
                painter = painterResource(R.drawable.icon_pro),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(8.dp)
                    .size(18.dp)
            )
        }

        // The icon follows entry.playing alone, and the click does not change it here, so it flips
        // only when the caller passes an updated entry.
        ListenButton(
            isPlaying = entry.playing,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = 8.dp, bottom = 8.dp),
            onClick = onToggleUse
        )

        // Both branches use the same 18dp size and padding, so toggling isSelect swaps the checked
        // icon for an empty white ring without moving anything.
        if (entry.isSelect) {
            Image(
                painter = painterResource(R.drawable.actgroup_ic_checked),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 8.dp, bottom = 11.dp)
                    .size(18.dp)
            )
        } else {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 8.dp, bottom = 11.dp)
                    .size(18.dp)
                    .clip(CircleShape)
                    .border(2.dp, Color.White.copy(alpha = 0.8f), CircleShape)
            )
        }
    }
}

/**
 * Draws a translucent rounded pill with a play or stop icon and a Listen label. Clip comes before
 * background and clickable, so the tint and the ripple both follow the rounded shape; padding
 * comes last, so the inner spacing is also part of the touch area.
 */
@Composable
private fun ListenButton(
    isPlaying: Boolean,
    modifier: Modifier,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White.copy(alpha = 0.24f))
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(3.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(
                if (isPlaying) {
                    R.drawable.meditation_sound_stop
                } else {
                    R.drawable.meditation_sound_play
                }
            ),
            contentDescription = null,
            modifier = Modifier.size(12.dp)
        )
        Text(
            text = stringResource(R.string.common_listen),
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            maxLines = 1
        )
    }
}

/**
 * Lays out the bar and the grid. onSoundClick receives the key of a tapped card, and onSoundSelect
 * receives the key of the entry whose Listen pill was tapped.
 */
@Composable
fun MeditationSoundsScreen(
    list: List<MeditationSoundsEntry>,
    onBack: () -> Unit,
    onSave: () -> Unit,
    onSoundClick: (Int) -> Unit,
    onSoundSelect: (Int) -> Unit
) {
    // The test below is strict, so a square screen counts as portrait; for example, 800 by 360
    // gives four columns and 360 by 800 gives two.
    val configuration = LocalConfiguration.current
    // Wider than tall: use the denser landscape layout
    val isLandscape = configuration.screenWidthDp > configuration.screenHeightDp
    // System bar insets are applied to the whole column so the top bar and the grid stay clear of
    // the status and navigation bars.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .windowInsetsPadding(WindowInsets.systemBars)
    ) {
        MeditationSoundsTopBar(onBack, onSave)
        // Padding is applied before widthIn, so the content width inside the side padding is
        // capped at 1040dp, and the grid is then centered in the column; on a phone the cap never
        // takes effect and only the side padding applies.
        LazyVerticalGrid(
            columns = if (isLandscape) GridCells.Fixed(4) else GridCells.Fixed(2),
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = if (isLandscape) 24.dp else 18.dp)
                .widthIn(max = 1040.dp)
                .align(Alignment.CenterHorizontally),
            contentPadding = PaddingValues(top = if (isLandscape) 8.dp else 12.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(if (isLandscape) 16.dp else 12.dp),
            horizontalArrangement = Arrangement.spacedBy(if (isLandscape) 18.dp else 10.dp)
        ) {
            // Keys must be unique within the list, because the lazy grid rejects duplicate keys;
            // stable keys also let items keep their state when the list is reordered. Each
            // remembered lambda is rebuilt only when its callback or its entry changes, so
            // unchanged cards receive the same lambda instances across recompositions.
            items(list, key = { it.key }) { entry ->
                MeditationSoundCard(
                    entry = entry,
                    isLandscape = isLandscape,
                    onSelect = remember(onSoundClick, entry) { { onSoundClick(entry.key) } },
                    onToggleUse = remember(onSoundSelect, entry) { { onSoundSelect(entry.key) } }
                )
            }
        }
    }
}
