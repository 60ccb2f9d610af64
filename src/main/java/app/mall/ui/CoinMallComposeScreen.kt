/*
 * Draws a coin-pack store screen: a mint background with a top illustration, a bar with a back
 * arrow, the title and the current coin balance, then the packs laid out by orientation. In
 * landscape the packs become translucent cards, three per row. In portrait they stand on two
 * shelves inside a vertical scroll. Every price button passes its pack's id to onSelect. The
 * screen keeps no state of its own, so a new balance or new pack titles appear only when the
 * caller recomposes it with new values.
 */
package app.mall.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import moodtracker.selfcare.habittracker.mentalhealth.R

@Composable
fun CoinMallScreen(
    amount: Int,
    packs: List<CoinPack>,
    onBack: () -> Unit,
    onSelect: (Int) -> Unit,
) {
    // Orientation comes from comparing the current configuration's width and height in dp. An
    // 800×400 screen is landscape, and a square screen counts as portrait because the test is
    // strictly greater.
    val configuration = androidx.compose.ui.platform.LocalConfiguration.current
    val isLandscape = configuration.screenWidthDp > configuration.screenHeightDp
    val contentTopImageRes = R.drawable.mall_pic_top
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFD8F0DF))
            .windowInsetsPadding(WindowInsets.systemBars),
    ) {
        // The image is the Box's first child, so the Column below draws over it. Its height is
        // capped at 188dp in landscape and 420dp in portrait. FillBounds stretches it to the box
        // in landscape, while FillHeight keeps its aspect ratio in portrait and may crop the
        // sides.
        Image(
            painter = painterResource(contentTopImageRes),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = if (isLandscape) 188.dp else 420.dp)
                .align(Alignment.TopCenter),
            contentScale = if (isLandscape) ContentScale.FillBounds else ContentScale.FillHeight,
        )
        Column(
            modifier = Modifier
                .fillMaxSize(),
        ) {
            // The bar is the Column's first child, so the pack content starts below its fixed 56dp
            // height.
            CoinMallTopBar(amount, onBack)
            if (isLandscape) {
                CoinMallLandscapeContent(packs, onSelect)
            } else {
                CoinMallPortraitContent(packs, onSelect)
            }
        }
    }
}


@Composable
private fun CoinMallTopBar(
    amount: Int,
    onBack: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onBack) {
            Icon(Icons.Default.KeyboardArrowLeft, contentDescription = null, tint = Color.Black)
        }
        // weight(1f) gives the title whatever width the back button and the balance chip leave, so
        // a long title is cut to one ellipsized line instead of pushing the chip off screen.
        Text(
            text = stringResource(R.string.pet_mall_title),
            modifier = Modifier.weight(1f),
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.ExtraBold,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // The end padding comes before clip and background, so it acts as a margin outside the
        // white pill. The second padding comes after the background, so it is space inside the
        // pill.
        Row(
            modifier = Modifier
                .padding(end = 14.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White)
                .padding(start = 4.dp, top = 2.dp, end = 10.dp, bottom = 2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(R.drawable.main_ic_coin),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
            Text(
                text = amount.toString(),
                color = MaterialTheme.colorScheme.primary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
            )
        }
    }
}

@Composable
private fun CoinMallLandscapeContent(
    packs: List<CoinPack>,
    onSelect: (Int) -> Unit,
) {
    // chunked(3) splits the packs into rows, so seven packs give rows of 3, 3 and 1. Weight is
    // shared only among the cards actually in a row, so a lone last card stretches to the full row
    // width. An empty list draws no rows.
    val rows = packs.chunked(3)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 36.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        rows.forEachIndexed { index, rowPacks ->
            Row(
                modifier = Modifier
                    .widthIn(max = 980.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                rowPacks.forEach { pack ->
                    CoinPackLandscapeCard(
                        pack,
                        Modifier.weight(1f).height(142.dp),
                        onSelect,
                    )
                }
            }
            // The 12dp gap is added only between rows: with three rows, indexes 0 and 1 get a
            // spacer and index 2 does not.
            if (index < rows.size - 1) {
                Spacer(Modifier.height(12.dp))
            }
        }
    }
}

@Composable
private fun CoinMallPortraitContent(
    packs: List<CoinPack>,
    onSelect: (Int) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.Center,
    ) {
        // take(3) and drop(3) split the packs between the two shelves. Eight packs give 3 on the
        // first shelf and 5 crowded onto the second. With three or fewer packs, the second shelf
        // gets an empty list and shows only its shelf image.
        CoinShelfRow(
            packs = packs.take(3),
            onSelect = onSelect,
        )
        Spacer(Modifier.height(34.dp))
        CoinShelfRow(
            packs = packs.drop(3),
            onSelect = onSelect,
        )
    }
}

/**
 * Both calls in this file leave selected at false, so the shelves use the else branches below:
 * full width with no fixed height.
 */
@Composable
private fun CoinShelfRow(
    packs: List<CoinPack>,
    selected: Boolean = false,
    onSelect: (Int) -> Unit,
) {
    Box(
        modifier = if (selected) {
            Modifier.widthIn(max = 820.dp).fillMaxWidth().height(210.dp)
        } else {
            Modifier.fillMaxWidth()
        },
    ) {
        // The shelf image is pinned to the bottom of the Box, and the item row sits over it with
        // 20dp of bottom padding, so the pack images appear to stand on the shelf.
        Image(
            painter = painterResource(R.drawable.pet_ic_shelf),
            contentDescription = null,
            modifier = if (selected) {
                Modifier.fillMaxWidth().height(76.dp).align(Alignment.BottomCenter)
            } else {
                Modifier.fillMaxWidth().align(Alignment.BottomCenter)
            },
            contentScale = if (selected) ContentScale.FillBounds else ContentScale.FillHeight,
        )
        Row(
            modifier = if (selected) {
                Modifier.fillMaxWidth().align(Alignment.BottomCenter).padding(bottom = 28.dp)
            } else {
                Modifier.fillMaxWidth().padding(bottom = 20.dp)
            },
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Bottom,
        ) {
            // weight(1f) splits the row width equally among the items, after the 10dp gaps. A
            // shelf with five items therefore gives each one less width than a shelf with three.
            packs.forEach { pack ->
                CoinPackShelfItem(
                    pack = pack,
                    modifier = Modifier.weight(1f),
                    selected = selected,
                    onSelect = onSelect,
                )
            }
        }
    }
}

@Composable
private fun CoinPackShelfItem(
    pack: CoinPack,
    modifier: Modifier,
    selected: Boolean = false,
    onSelect: (Int) -> Unit,
) {
    // The column stacks the coin amount, the pack image and the price button, centred. Selected
    // mode shrinks the image from 72dp to 58dp and tightens the top paddings.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier,
    ) {
        AmountChip(pack.amount)
        Image(
            painter = painterResource(pack.imageRes),
            contentDescription = null,
            modifier = Modifier
                .padding(top = if (selected) 4.dp else 6.dp)
                .size(if (selected) 58.dp else 72.dp),
        )
        PriceButton(
            text = pack.title,
            modifier = Modifier.padding(top = if (selected) 6.dp else 12.dp),
            selected = selected,
            onClick = { onSelect.invoke(pack.id) },
        )
    }
}

@Composable
private fun CoinPackLandscapeCard(
    pack: CoinPack,
    modifier: Modifier,
    onSelect: (Int) -> Unit,
) {
    // The card is white at 66% opacity, so the top illustration behind it shows through faintly.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        color = Color.White.copy(alpha = 0.66f),
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(pack.imageRes),
                contentDescription = null,
                modifier = Modifier.size(76.dp),
            )
            // weight(1f) lets the amount and button column take the card's width left over after
            // the fixed 76dp image and the 12dp gap.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                AmountChip(pack.amount)
                PriceButton(
                    text = pack.title,
                    modifier = Modifier.padding(top = 12.dp),
                    selected = true,
                    onClick = { onSelect.invoke(pack.id) },
                )
            }
        }
    }
}

@Composable
private fun AmountChip(amount: Int) {
    // Clipping before the background rounds the chip's fill. The padding after the background puts
    // the space inside the coloured area.
    Text(
        text = amount.toString(),
        modifier = Modifier
            .clip(RoundedCornerShape(7.dp))
            .background(Color(0xFFF6CA7E))
            .padding(horizontal = 7.dp, vertical = 2.dp),
        color = Color(0xFFB79067),
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold,
        maxLines = 1,
    )
}

@Composable
private fun PriceButton(
    text: String,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    onClick: () -> Unit,
) {
    // The caller's modifier comes first, so its top padding stays outside the button. Clip comes
    // before background and clickable, so the gradient and the click ripple follow the rounded
    // shape. The trailing padding comes after clickable, so the padded area is part of the touch
    // target.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(15.dp))
            .background(
                brush = Brush.horizontalGradient(
                    listOf(Color(0xFFFFC24A), Color(0xFFFFB43C)),
                ),
            )
            .clickable(onClick = onClick)
            .padding(
                horizontal = if (selected) 16.dp else 18.dp,
                vertical = if (selected) 4.dp else 5.dp,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // No price text yet: show a spinner instead
        if (text.isEmpty()) {
            // The spinner sits in the same clickable Box, so a tap while it shows still calls
            // onClick with the pack's id.
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp)
        } else {
            // The selected style shrinks the text from 14sp to 13sp. A long price is cut to one
            // ellipsized line and does not widen the button.
            Text(
                text = text,
                color = Color.White,
                fontSize = if (selected) 13.sp else 14.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
