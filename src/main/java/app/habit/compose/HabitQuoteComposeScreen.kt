/*
 * Renders a full-screen quote pager over a background, with a title bar above it and an action row
 * below. The pager and the controller are kept in step both ways: swipes go out through
 * onPageSelected, and index changes coming back from the controller scroll the pager. Bar, icon
 * and label colours come from one contrast choice based on dark mode and the background's
 * lightness. Each page reuses QuoteShareText, and the backdrop comes from SharePreviewBackground.
 * Favourite, share, rule and notification actions only call back; apart from the notification
 * switch, what they show changes only through the controller.
 */
package app.habit.compose

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import moodtracker.selfcare.habittracker.mentalhealth.R

/**
 * Quote carousel: one page per quote over the chosen background, with favourite, background,
 * share and notification actions. Everything shown is read from [controller]; every action is
 * reported through the callbacks.
 */
@Composable
fun HabitQuoteScreenEntry(
    activity: ComponentActivity,
    controller: QuoteCarouselState,
    onBack: () -> Unit,
    onAddToFavorite: () -> Unit,
    onShareRequested: () -> Unit,
    onRuleClick: () -> Unit,
    onViewFavorites: () -> Unit,
    onNotificationToggled: (Boolean) -> Unit,
    onPageSelected: (Int) -> Unit,
) {
    val quotes = controller.getQuotes()
    val background = controller.getBackground()
    // The bars read in white on a dark background, as the quote does.
    val contentColor = if (controller.getDark() || !background.isLight) Color.White else Color.Black
    // initialPage is read only when the state is first remembered, so later index changes reach
    // the pager through the second effect. The page count follows quotes.size, so an empty list
    // shows no pages.
    val pagerState = rememberPagerState(initialPage = controller.getIndex()) { quotes.size }

    // A swipe reports the new page; the caller moves the controller's index.
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the current page when collection starts and then only on change.
        // onPageSelected therefore also fires once with the initial page, not just after swipes.
        // Keying on pagerState keeps a single collector for the life of that state.
        snapshotFlow { pagerState.currentPage }.collect { page -> onPageSelected(page) }
    }
    // An index moved by the caller scrolls the pager to it.
    LaunchedEffect(controller.getIndex()) {
        // Re-runs each time the index value changes. The check skips the scroll when the pager is
        // already on that page, as it is after a swipe the caller echoed back through
        // onPageSelected, which avoids a redundant jump.
        if (pagerState.currentPage != controller.getIndex()) {
            // Jumps straight to the page without animation.
            pagerState.scrollToPage(controller.getIndex())
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // Drawn first in the Box so the column's bars and pages sit on top of it.
        SharePreviewBackground(background)
        Column(
            modifier = Modifier
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.systemBars)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(onClick = onBack) {
                    Icon(
                        painter = painterResource(R.drawable.icon_back_24dp),
                        contentDescription = stringResource(android.R.string.cancel),
                        tint = contentColor
                    )
                }
                // Weighted to take the width left between the back button and the favourites
                // button; a long title is cut to one line with an ellipsis.
                Text(
                    text = controller.getTitle(),
                    modifier = Modifier.weight(1f),
                    color = contentColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                TextButton(onClick = onViewFavorites) {
                    Text(
                        text = stringResource(R.string.quotes_favorite_title),
                        color = contentColor,
                        fontSize = 14.sp
                    )
                }
            }

            // weight(1f) gives the pager all the height left between the top bar and the action
            // row.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) { page ->
                val quote = quotes[page]
                // A null quote or author becomes an empty string. The quote's colour follows
                // background.isLight alone, without the getDark check used for the bars.
                QuoteShareText(
                    quote.quote.orEmpty(),
                    quote.author.orEmpty(),
                    background.isLight,
                    Modifier
                        .fillMaxSize()
                        .padding(horizontal = 28.dp, vertical = 24.dp)
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The heart is filled when getCollected is true. The tap only calls out, so the
                // icon changes once the controller's flag does.
                IconButton(onClick = onAddToFavorite) {
                    Icon(
                        imageVector = if (controller.getCollected()) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                        contentDescription = stringResource(R.string.quotes_favorite_title),
                        tint = contentColor
                    )
                }
                // No content description is given for this icon.
                IconButton(onClick = onRuleClick) {
                    Icon(Icons.Filled.Edit, contentDescription = null, tint = contentColor)
                }
                // When getShowShare is false, the share button is left out of the row rather than
                // disabled.
                if (controller.getShowShare()) {
                    IconButton(onClick = onShareRequested) {
                        Icon(
                            Icons.Filled.Share,
                            contentDescription = stringResource(R.string.common_share),
                            tint = contentColor
                        )
                    }
                }
                // An empty weighted Box takes the spare width and pushes the label and switch to
                // the end of the row.
                Box(modifier = Modifier.weight(1f))
                // The state holds no notification flag, so the switch keeps its own, starting off.
                var notificationOn by remember { mutableStateOf(false) }
                Text(
                    text = stringResource(R.string.allow_notification),
                    color = contentColor,
                    fontSize = 13.sp,
                    modifier = Modifier.padding(end = 8.dp)
                )
                // Local state is updated before the callback so the switch moves at once. The
                // value lives only in this composition and starts off again if the composition is
                // recreated.
                Switch(
                    checked = notificationOn,
                    onCheckedChange = { checked ->
                        notificationOn = checked
                        onNotificationToggled(checked)
                    }
                )
            }
        }
    }
}
