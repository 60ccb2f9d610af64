/*
 * Renders a three-page onboarding carousel in Compose. It picks a portrait or landscape layout by
 * comparing the screen's dp width with its height, advances pages on a timer, and reports page
 * changes through a callback. IntroScreen owns the page list and one PagerState and hands both to
 * the chosen layout, so the pager, the dot indicator and the timer all read the same current page.
 * Each page shows an image next to or above a text block, and the page flagged with hasIcon adds a
 * five-star review block. The start button embeds an Android ImageView whose animated drawable is
 * started and stopped with the host lifecycle.
 */
package app.listener2

import android.widget.ImageView
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.intent.ViewUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import moodtracker.selfcare.habittracker.mentalhealth.R

/**
 * Draws one page. modifier goes to the outer Row or Column, and imageModifier goes only to the
 * image, so each layout can size the picture on its own terms. In landscape the image and text
 * share the row width by weights of 0.48 and 0.52. In portrait they stack and are centered.
 */
@Composable
private fun IntroPageContent(
    page: IntroPage,
    modifier: Modifier = Modifier,
    imageModifier: Modifier = Modifier,
    landscape: Boolean = false
) {
    if (landscape) {
        Row(
            modifier = modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // fill = false lets the image measure narrower than its 0.48 share, so the
            // height-based size from imageModifier sets its width instead of the weight.
            Image(
                painter = painterResource(page.imageRes),
                contentDescription = null,
                modifier = imageModifier.weight(0.48f, fill = false),
                contentScale = ContentScale.FillWidth
            )
            IntroTextBlock(
                page = page,
                modifier = Modifier.weight(0.52f),
                textAlign = TextAlign.Start
            )
        }
    } else {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(page.imageRes),
                contentDescription = null,
                modifier = imageModifier,
                contentScale = ContentScale.FillWidth
            )
            IntroTextBlock(
                page = page,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 4.dp, vertical = 18.dp),
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Draws count dots, each 8dp with 18dp gaps. The dot at index selected is full primary and the
 * others are primary at 30% alpha. If selected falls outside 0 until count, no dot is highlighted.
 */
@Composable
private fun IntroPageIndicator(count: Int, selected: Int, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(18.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        repeat(count) { index ->
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .clip(CircleShape)
                    .background(
                        color = if (index == selected) {
                            MaterialTheme.colorScheme.primary
                        } else {
                            MaterialTheme.colorScheme.primary.copy(alpha = 0.30f)
                        }
                    )
            )
        }
    }
}

/**
 * Draws an attribution line prefixed with two dashes above a row of stars. TextAlign.Start aligns
 * it to the left edge; any other alignment centers it.
 */
@Composable
private fun IntroReviewBlock(textAlign: TextAlign) {
    Column(
        modifier = Modifier.padding(top = 12.dp),
        horizontalAlignment = if (textAlign == TextAlign.Start) Alignment.Start else Alignment.CenterHorizontally
    ) {
        Text(
            text = "--${stringResource(R.string.intro_comment_author)}",
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 12.sp,
            textAlign = textAlign,
            lineHeight = 16.sp
        )
        Row(
            modifier = Modifier.padding(top = 6.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            // The star count is fixed at five and does not depend on the page.
            repeat(5) {
                Image(
                    painter = painterResource(R.drawable.intro_ic_star),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }
        }
    }
}

/**
 * The title is capped at three lines with an ellipsis, while the message below it has no line
 * limit. The column alignment follows textAlign, as in the review block.
 */
@Composable
private fun IntroTextBlock(
    page: IntroPage,
    modifier: Modifier = Modifier,
    textAlign: TextAlign
) {
    Column(
        modifier = modifier,
        horizontalAlignment = if (textAlign == TextAlign.Start) Alignment.Start else Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(page.titleRes),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = textAlign,
            lineHeight = 26.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3
        )
        Text(
            text = stringResource(page.messageRes),
            modifier = Modifier.padding(top = 14.dp),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 14.sp,
            textAlign = textAlign,
            lineHeight = 21.sp
        )
        // Only pages built with hasIcon = true get the review block; in IntroScreen's list that is
        // the third page.
        if (page.hasIcon) {
            IntroReviewBlock(textAlign)
        }
    }
}

/**
 * Stacks a 40dp top gap, the pager, the indicator and the start button. weight(1f) gives the pager
 * all the height left after the other items are measured. The pager's page index reads list
 * directly, so its page count must match list.size, which IntroScreen ensures.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun IntroPortraitContent(
    list: List<IntroPage>,
    pagerState: PagerState,
    onStart: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(40.dp))
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            contentPadding = PaddingValues(vertical = 24.dp)
        ) { page ->
            IntroPageContent(
                page = list[page],
                modifier = Modifier.fillMaxSize(),
                imageModifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.1f),
                landscape = false
            )
        }
        // Reads pagerState.currentPage, the same value the timer advances and the page-change
        // reporter watches.
        IntroPageIndicator(list.size, pagerState.currentPage, Modifier.padding(bottom = 22.dp))
        IntroStartButton(
            onStart,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 48.dp)
        )
    }
}

/**
 * Hosts an ImageView with an animated drawable and keeps its animation running only while the
 * lifecycle is resumed. The view reference lives in Compose state so the effect can reach the view
 * that the AndroidView factory creates.
 */
@Composable
private fun ContinueIcon() {
    val lifecycleOwner = LocalLifecycleOwner.current
    // This starts out null. When the factory assigns it, the DisposableEffect key changes, so the
    // effect is disposed and run again with the real view.
    var iconView by remember { mutableStateOf<ImageView?>(null) }
    DisposableEffect(lifecycleOwner, iconView) {
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            when (event) {
                // On resume the animation restarts. On pause or stop it halts, so it does not keep
                // running while the screen is not in the foreground.
                Lifecycle.Event.ON_RESUME -> iconView?.let { ViewUtils.setAnimatedDrawableRunning(it, true) }
                Lifecycle.Event.ON_PAUSE,
                Lifecycle.Event.ON_STOP -> iconView?.let { ViewUtils.setAnimatedDrawableRunning(it, false) }
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        // Starts the animation as soon as a view exists, without waiting for a lifecycle event.
        iconView?.let { ViewUtils.setAnimatedDrawableRunning(it, true) }
        onDispose {
            // Stops the current view's animation before detaching the observer. This runs when the
            // screen leaves composition or when either key changes.
            iconView?.let { ViewUtils.setAnimatedDrawableRunning(it, false) }
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }
    // The factory runs once per view and publishes the view through iconView. update runs again on
    // recomposition and makes sure the view is visible, animating and recorded in iconView.
    AndroidView(
        factory = { context ->
            ImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                setImageResource(R.drawable.vip_continue_icon_anim)
                ViewUtils.setVisibleOrInvisible(this, true)
                ViewUtils.setAnimatedDrawableRunning(this, true)
                iconView = this
            }
        },
        update = { view ->
            ViewUtils.setVisibleOrInvisible(view, true)
            ViewUtils.setAnimatedDrawableRunning(view, true)
            iconView = view
        },
        modifier = Modifier.size(24.dp)
    )
}

/**
 * A 48dp-high button with a 24dp corner radius. The radius is half the height, so the ends are
 * fully round. The label is followed by the animated continue icon.
 */
@Composable
private fun IntroStartButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    Button(
        onClick = onClick,
        modifier = modifier.height(48.dp),
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)
    ) {
        Text(text = stringResource(R.string.onboarding_start))
        ContinueIcon()
    }
}

/**
 * Public entry point for the onboarding carousel. onStart is called when the start button is
 * pressed. onPageChange receives the zero-based index of each page the pager moves to after the
 * first one.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun IntroScreen(onStart: () -> Unit, onPageChange: (Int) -> Unit) {
    // Remembered so the same three pages survive recomposition, and list.size stays 3 for the
    // pager count and the timer's wrap-around.
    val list = remember {
        listOf(
            IntroPage(
                R.drawable.intro_pic1,
                R.string.onboarding_mood_tracker_short_title,
                R.string.onboarding_mood_tracker_message
            ),
            IntroPage(
                R.drawable.intro_pic2,
                R.string.onboarding_insights_advice_title,
                R.string.onboarding_insights_message
            ),
            IntroPage(
                R.drawable.intro_pic3,
                R.string.onboarding_self_care_relax_title,
                R.string.onboarding_self_care_message,
                true
            )
        )
    }
    val configuration = LocalConfiguration.current
    // The comparison is strict, so a square screen uses the portrait layout. For example, 800 by
    // 360 dp is landscape, while 360 by 800 is portrait.
    val isLandscape = configuration.screenWidthDp > configuration.screenHeightDp
    // The page count lambda returns list.size, which is 3 here.
    val pagerState = rememberPagerState { list.size }

    // Report page changes, skipping the initial page.
    LaunchedEffect(pagerState, list.size) {
        // snapshotFlow emits the current page first, so this flag swallows that value. After that,
        // 0 to 1 reports 1. Because the flag is local to each run of the effect, a restarted
        // effect skips its first value again.
        var initialized = false
        snapshotFlow { pagerState.currentPage }.collect { page ->
            if (!initialized) {
                initialized = true
                return@collect
            }
            onPageChange.invoke(page)
        }
    }
    // Auto-advance to the next page unless the user is scrolling.
    LaunchedEffect(pagerState, list.size) {
        while (true) {
            // Each pass waits 2500 ms after the previous pass finishes, so the spacing includes
            // animation time. If a user drag is in progress when the wait ends, that pass does
            // nothing and the next wait starts.
            delay(2500)
            if (!pagerState.isScrollInProgress) {
                try {
                    // The modulo wraps the last page back to the first: from page 2, (2 + 1) % 3 =
                    // 0, so the pager animates back to the start.
                    pagerState.animateScrollToPage((pagerState.currentPage + 1) % list.size)
                } catch (e: CancellationException) {
                    // A user drag interrupts the animation. Keep looping unless the effect itself ended.
                    ensureActive()
                }
            }
        }
    }

    // Paints a fixed background color, then pads the content by the system-bar insets so it stays
    // clear of the status and navigation bars.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFE7F8F7))
            .windowInsetsPadding(WindowInsets.systemBars)
    ) {
        if (isLandscape) {
            IntroLandscapeContent(list, pagerState, onStart)
        } else {
            IntroPortraitContent(list, pagerState, onStart)
        }
    }
}

/**
 * Places the indicator and start button in a left column with weight 0.32 and the pager on the
 * right with weight 0.68. The button's width is clamped between 260 and 360dp. Each page image is
 * 86% of the pager height, and its width is 1.05 times that height.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun IntroLandscapeContent(list: List<IntroPage>, pagerState: PagerState, onStart: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 34.dp, vertical = 22.dp),
        horizontalArrangement = Arrangement.spacedBy(30.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier
                .weight(0.32f)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            IntroPageIndicator(list.size, pagerState.currentPage, Modifier.padding(bottom = 24.dp))
            IntroStartButton(onStart, modifier = Modifier.widthIn(min = 260.dp, max = 360.dp))
        }
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .weight(0.68f)
                .fillMaxHeight(),
            contentPadding = PaddingValues(horizontal = 8.dp)
        ) { page ->
            IntroPageContent(
                page = list[page],
                modifier = Modifier.fillMaxSize(),
                imageModifier = Modifier
                    .fillMaxHeight(0.86f)
                    .aspectRatio(1.05f),
                landscape = true
            )
        }
    }
}
