/*
 * Draws the screen for choosing a mood pack: a top bar with a back button, then a scrolling,
 * width-capped list of pack cards. MoodManageScreen reads the screen orientation and groups the
 * packs into rows of one (portrait) or two (landscape). Each MoodPackCard shows a title, optional
 * premium and new chips, a radio button and a five-column MoodPreviewGrid of MoodPreviewCell
 * items. Nothing here holds state: selection is read from each pack, and a tap only reports the
 * pack's index in the given list through onClick, so the caller must supply updated data for the
 * selection to change.
 */
package mood.manage

import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import moodtracker.selfcare.habittracker.mentalhealth.R
import theme.SelectedColor
import theme.UnselectedBorderColor
import java.util.Locale
import androidx.compose.foundation.layout.systemBars

/**
 * Mood pack list for the mood manage screen.
 * - Portrait mode: one pack per row
 * - Landscape mode: two packs per row
 */
@Composable
fun MoodManageScreen(
    data: List<MoodPack>,
    onClick: (Int) -> Unit,
    onBackClick: () -> Unit
) {
    // Orientation is worked out again whenever the configuration changes. A screen whose width
    // equals its height counts as portrait, because the test is strictly greater-than.
    val configuration = LocalConfiguration.current
    val isLandscape = configuration.screenWidthDp > configuration.screenHeightDp
    
    // Create rows based on orientation:
    // - Portrait: 1 pack per row
    // - Landscape: 2 packs per row
    // Important: Keep track of original indices for click callback
    val rows = if (isLandscape) {
        // Order is kept, so 5 packs become [p0,p1], [p2,p3], [p4], and only the last row can hold
        // a single pack.
        data.chunked(2)
    } else {
        // Each pack gets its own row, so a row's position equals the pack's index in data.
        data.map { listOf(it) }
    }
    
    // The top bar stays fixed while only the list below it scrolls, and the system-bar inset
    // padding keeps both clear of the status and navigation bars.
    Column(
        modifier = androidx.compose.ui.Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .windowInsetsPadding(WindowInsets.systemBars)
    ) {
        // Top bar with back button and title
        MoodManageTopBar(
            onBackClick = onBackClick
        )

        // TopCenter alignment centres the width-capped list on screens wider than the cap.
        Box(
            modifier = androidx.compose.ui.Modifier.fillMaxSize(),
            contentAlignment = androidx.compose.ui.Alignment.TopCenter
        ) {
            // Use LazyColumn for vertical scrolling
            // Content width is capped: 1120dp in landscape, 720dp in portrait
            val maxContentWidth = if (isLandscape) 1120.dp else 720.dp

            // widthIn comes before fillMaxWidth, so the list fills the available width only up to
            // the cap: a 900dp-wide portrait screen gets a 720dp list.
            LazyColumn(
                modifier = androidx.compose.ui.Modifier
                    .widthIn(max = maxContentWidth)
                    .fillMaxWidth(),
                contentPadding = PaddingValues(start = 18.dp, top = 12.dp, end = 18.dp, bottom = 24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // No item keys are given, so rows are identified by position in the list.
                itemsIndexed(rows) { rowIndex, row ->
                    Row(
                        modifier = androidx.compose.ui.Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(12.dp)
                    ) {
                        row.forEachIndexed { indexInRow, pack ->
                            // Calculate original index based on orientation:
                            // - Portrait: rowIndex is the original index
                            // - Landscape: original index = rowIndex * 2 + indexInRow
                            val originalIndex = if (isLandscape) {
                                // For example, the third row (rowIndex 2) in landscape holds p4 at
                                // indexInRow 0, giving 2 * 2 + 0 = 4, which matches data[4]
                                // because chunked(2) keeps order.
                                rowIndex * 2 + indexInRow
                            } else {
                                rowIndex
                            }
                            // weight(1f) splits the row's width equally between cards, so
                            // landscape cards are half width.
                            MoodPackCard(
                                pack = pack,
                                isLandscape = isLandscape,
                                onClick = { onClick(originalIndex) },
                                modifier = androidx.compose.ui.Modifier.weight(1f)
                            )
                        }
                        // If landscape mode and only one item, add an empty box to balance
                        if (isLandscape && row.size == 1) {
                            // Without this filler, a lone card in the last landscape row would
                            // stretch to the full width instead of matching the half-width cards
                            // above it.
                            Box(modifier = androidx.compose.ui.Modifier.weight(1f))
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun MoodManageTopBar(
    onBackClick: () -> Unit
) {
    // The bar uses the primary colour, and the icon and title are drawn in onPrimary.
    Row(
        modifier = androidx.compose.ui.Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(MaterialTheme.colorScheme.primary)
            .padding(horizontal = 4.dp),
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
    ) {
        // The auto-mirrored arrow flips to point the other way in right-to-left layouts.
        IconButton(onClick = onBackClick) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = null
            )
        }
        // weight(1f) gives the title all the width the button leaves. A long title is cut to one
        // line with an ellipsis rather than wrapping and pushing the bar taller.
        Text(
            text = stringResource(R.string.settings_moods_manage),
            // End padding matches the back button so the title stays centered
            modifier = androidx.compose.ui.Modifier
                .weight(1f)
                .padding(end = 48.dp),
            color = MaterialTheme.colorScheme.onPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Composable
private fun MoodPackCard(
    pack: MoodPack,
    isLandscape: Boolean,
    onClick: () -> Unit,
    modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier
) {
    // The selected pack gets a thicker border (1.5dp against 0.5dp) as well as the selected
    // colour.
    val strokeWidth = if (pack.isSelected) 1.5.dp else 0.5.dp

    // Clipping first rounds the background and confines the click ripple to the card shape. The
    // padding comes after clickable, so the whole card, padding included, takes taps. The card is a
    // fixed light colour, so what it holds takes the light scheme under either skin.
    MaterialTheme(colorScheme = lightColorScheme()) {
    // Bottom padding is 14dp in landscape and 18dp in portrait, so two-column cards come out
    // slightly shorter.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(18.dp))
            .background(Color(4294310647L))
            .border(
                BorderStroke(strokeWidth, if (pack.isSelected) SelectedColor else UnselectedBorderColor),
                RoundedCornerShape(18.dp)
            )
            .clickable(onClick = onClick)
            .padding(start = 18.dp, top = 18.dp, end = 18.dp, bottom = if (isLandscape) 14.dp else 18.dp)
    ) {
        // The title's weight pushes the chips and the radio button to the end of the row, whatever
        // the title's length.
        Row(
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
    ) {
        Text(
            text = pack.title,
            modifier = androidx.compose.ui.Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // Both chips can show at once, with the premium chip placed before the new chip.
        if (pack.premium) {
            MoodPremiumChip()
        }
        if (pack.isMood_new) {
            MoodNewChip()
        }
        // The radio button shares the card's onClick, so tapping either reports the same index.
        // Its selected state comes only from pack.isSelected.
        RadioButton(
            selected = pack.isSelected,
            onClick = onClick,
            colors = RadioButtonDefaults.colors(selectedColor = SelectedColor)
        )
    }

        // The grid sits below the header row, with 12dp of space between them.
        MoodPreviewGrid(
            preview = pack.preview,
            isLandscape = isLandscape,
            modifier = androidx.compose.ui.Modifier.padding(top = 12.dp)
        )
    }
    }
}

@Composable
private fun MoodPremiumChip() {
    // The first padding lies outside the clip and spaces the chip from the title. The second lies
    // inside the rounded background and sets the chip's own inner margin.
    Row(
        modifier = androidx.compose.ui.Modifier
            .padding(start = 6.dp)
            .clip(RoundedCornerShape(9.dp))
            .background(Color(1098873355352L))
            .padding(horizontal = 8.dp, vertical = 3.dp),
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.mood_ic_pro),
            contentDescription = null,
            modifier = androidx.compose.ui.Modifier.size(12.dp)
        )
        // The label is uppercased using the device's default locale, so casing follows locale
        // rules.
        Text(
                text = stringResource(R.string.common_premium).uppercase(Locale.getDefault()),
            modifier = androidx.compose.ui.Modifier.padding(start = 2.dp),
            color = Color.White,
            fontSize = 9.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1
        )
    }
}

@Composable
private fun MoodNewChip() {
    // Built like the premium chip, but as a single Text with no icon, so its modifiers carry the
    // spacing, rounded background and inner padding.
    Text(
            text = stringResource(R.string.common_new).uppercase(Locale.getDefault()),
        modifier = androidx.compose.ui.Modifier
            .padding(start = 6.dp)
            .clip(RoundedCornerShape(9.dp))
            .background(Color(1098873732440L))
            .padding(horizontal = 8.dp, vertical = 3.dp),
        color = Color.White,
        fontSize = 9.sp,
        fontWeight = FontWeight.Bold,
        maxLines = 1
    )
}

@Composable
private fun MoodPreviewGrid(
    preview: List<MoodPreview>,
    isLandscape: Boolean,
    modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier
) {
    // Previews are laid out five to a row. For example, 12 previews give rows of 5, 5 and 2, and
    // an empty list gives no rows, so the grid takes no height.
    val rows = preview.chunked(5)

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(if (isLandscape) 8.dp else 10.dp)
    ) {
        // Row spacing is 8dp in landscape and 10dp in portrait, which tightens the grid on the
        // shorter half-width cards.
        rows.forEach { row ->
            Row(
                modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                row.forEach { cell ->
                    MoodPreviewCell(
                        data = cell,
                        isLandscape = isLandscape,
                        modifier = androidx.compose.ui.Modifier.weight(1f)
                    )
                }
                // Pad short rows with empty cells so every row has five columns
                repeat(5 - row.size) {
                    // A 2-item row gets 3 empty boxes, so its cells keep the same
                    // fifth-of-the-width size as cells in full rows.
                    Box(modifier = androidx.compose.ui.Modifier.weight(1f))
                }
            }
        }
    }
}

@Composable
private fun MoodPreviewCell(
    data: MoodPreview,
    isLandscape: Boolean,
    modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
    ) {
        // aspectRatio(1f) after fillMaxWidth makes each cell a square whose side is the column
        // width. The circle clip and 12%-alpha tint apply to that square, and the padding after
        // the background insets the icon inside the tinted circle.
        Box(
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(CircleShape)
                .background(Color(data.color).copy(alpha = 0.12f))
                .padding(if (isLandscape) 5.dp else 8.dp),
            contentAlignment = androidx.compose.ui.Alignment.Center
        ) {
            // An icon id of 0 means no drawable, so only the tinted circle is drawn. Passing 0 to
            // painterResource would fail the resource lookup.
            if (data.icon != 0) {
                Image(
                    painter = painterResource(data.icon),
                    contentDescription = null,
                    modifier = androidx.compose.ui.Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit
                )
            }
        }

        // A textRes of 0 leaves the label empty instead of looking up a resource. The Text is
        // still laid out, so the cell keeps its label row.
        Text(
            text = if (data.textRes != 0) stringResource(data.textRes) else "",
            modifier = androidx.compose.ui.Modifier.padding(top = 4.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = if (isLandscape) 11.sp else 13.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
