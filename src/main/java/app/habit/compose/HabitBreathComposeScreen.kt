/*
 * Renders a breathing-exercise screen that shows an intro view while `HabitEditorState.running` is
 * false and an animation view with status text once it is true. `HabitBreathScreen` measures its
 * own space, derives one `isWide` flag and passes it to every section, so all of them switch
 * between landscape and portrait sizing together. The animation is a classic Android view,
 * `BreathAnimView`, hosted through `AndroidView` and handed to the caller's callback when it is
 * created. The shown code only reads the state object; taps and view setup go back out through the
 * lambdas the caller supplies.
 */
package app.habit.compose

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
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
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import com.lanleno.database.habit.anim.BreathAnimView
import java.util.Locale
import moodtracker.selfcare.habittracker.mentalhealth.R

/**
 * Entry composable for the screen. Content is drawn first and the top bar last inside the same
 * box, so the bar sits above whichever content branch is active. `onNext` serves the intro view,
 * while `onDone` and `onPatternClick` are only reachable while `running` is true.
 */
@Composable
fun HabitBreathScreen(
    activity: ComponentActivity,
    habitEditorState: HabitEditorState,
    onBack: () -> Unit,
    onDone: () -> Unit,
    onNext: () -> Unit,
    onPatternClick: () -> Unit,
    updateAnimView: (BreathAnimView) -> Unit,
) {
    val view = LocalView.current
    // `SideEffect` runs after every successful composition, so the transparent status bar and dark
    // status-bar icons are reapplied each time this screen recomposes. The `view` read above is
    // needed by `WindowCompat` to build the insets controller.
    SideEffect {
        val window = activity.window
        window.statusBarColor = Color.Transparent.toArgb()
        WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = true
    }

    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .windowInsetsPadding(WindowInsets.systemBars)
    ) {
        // Compares the constraints left after the system-bar padding. For example, 800×400 dp
        // gives true and 400×800 dp gives false. A square area also counts as not wide because the
        // test is strictly greater.
        val isWide = maxWidth > maxHeight
        // The chip is added after the active content so it draws on top of the animation area at
        // the top-end corner.
        if (habitEditorState.running) {
            BreathActiveContent(
                isWide = isWide,
                habitEditorState = habitEditorState,
                update = updateAnimView,
                modifier = Modifier.fillMaxSize()
            )
            // The top padding of 71 dp puts the chip below the 56 dp top bar, which is aligned to
            // the same top edge.
            PatternChip(
                text = habitEditorState.patternTitle,
                onClick = onPatternClick,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 43.dp + 28.dp, end = 18.dp)
            )
        } else {
            // The intro view receives only the pattern index and the next action; it never reads
            // the rest of the state.
            BreathIntroContent(
                isWide = isWide,
                pattern = habitEditorState.patternIndex,
                onNext = onNext,
                modifier = Modifier.fillMaxSize()
            )
        }

        //Top bar
        BreathTopBar(
            title = habitEditorState.title,
            isDone = habitEditorState.running,
            onBack = onBack,
            onDone = onDone,
            modifier = Modifier.align(Alignment.TopStart)
        )
    }
}

// ── Top bar ─────────────────────────────────────────────────────────────────────
@Composable
fun BreathTopBar(
    title: String,
    isDone: Boolean,
    onBack: () -> Unit,
    onDone: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The fixed height of 56 dp is what the 43 dp + 53 dp top offsets used elsewhere on this
    // screen sit beneath.
    Box(modifier.fillMaxWidth().height(40.dp + 16.dp)) {
        IconButton(
            onClick = onBack,
            modifier = Modifier.align(Alignment.CenterStart)
        ) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // The caller passes `running` here, so the Done pill appears only during an active
        // session.
        if (isDone) {
            // This is the same green used for the intro's Next button.
            val passiveBackground = Color(0xFF6CC882)
            Text(
                text = stringResource(R.string.common_done),
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 18.dp)
                    .clip(RoundedCornerShape(15.dp))
                    .background(passiveBackground)
                    .clickable(onClick = onDone)
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

// ── Intro (not breathing) ──────────────────────────────────────────────────────

@Composable
fun BreathIntroContent(
    isWide: Boolean,
    pattern: Int,
    onNext: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(modifier) {
        // On a wide screen Crop fills the whole area and trims the image edges; otherwise Fit
        // keeps the whole image visible, which can leave bands.
        Image(
            painter = painterResource(R.drawable.habit_breath_bg),
            contentScale = if (isWide) ContentScale.Crop else ContentScale.Fit,
            contentDescription = null,
            alpha = 0.92f,
            modifier = Modifier.fillMaxSize()
        )

        // Negative indices are clamped, so −1 shows "0". Tapping this circle calls the same
        // `onNext` as the bottom button.
        Text(
            text = pattern.coerceAtLeast(0).toString(),
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 43.dp + 18.dp, end = 25.dp)
                .size(30.dp)
                .clip(CircleShape)
                .background(Color.White)
                .clickable(onClick = onNext),
            color = Color(0xFF80D093),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )

        // The column fills the box and centres its text. The larger vertical padding keeps the
        // text clear of the top bar and the bottom button.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = if (isWide) 120.dp else 24.dp, vertical = 40.dp + 24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.habit_breath_first),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = if (isWide) 22.sp else 26.sp,
                textAlign = TextAlign.Center,
                lineHeight = if (isWide) 30.sp else 34.sp
            )
        }

        // Uppercasing with `Locale.US` keeps the casing the same whatever the device locale is.
        // For example, a Turkish locale would otherwise turn "i" into a dotted capital İ.
        Text(
            text = stringResource(R.string.common_next).uppercase(java.util.Locale.US),
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(start = 18.dp, end = 18.dp, bottom = if (isWide) 24.dp else 64.dp)
                .widthIn(min = 264.dp)
                .height(48.dp)
                .clip(RoundedCornerShape(24.dp))
                .background(Color(0xFF6CC882))
                .clickable(onClick = onNext)
                .padding(horizontal = 12.dp, vertical = 13.dp),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

// ── Active: animation + status ─────────────────────────────────────────────────

@Composable
fun BreathActiveContent(
    isWide: Boolean,
    habitEditorState: HabitEditorState,
    update: (BreathAnimView) -> Unit,
    modifier: Modifier = Modifier
) {
    // In the wide layout the status sits on the left and the animation takes all remaining width.
    // In the tall layout the animation is on top and the status below, sharing the height after
    // padding.
    if (isWide) {
        Row(
            modifier = modifier.padding(18.dp, 43.dp + 53.dp, 18.dp, 18.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The status width is held between 260 and 400 dp, so the weighted animation panel
            // gets whatever is left.
            BreathStatusPanel(
                phase = habitEditorState.cycleCount,
                elapsedSec = habitEditorState.animTime,
                modifier = Modifier
                    .widthIn(260.dp, 400.dp)
                    .padding(end = 18.dp),
                isWide = true
            )
            BreathAnimPanel(
                state = habitEditorState,
                update = update,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
            )
        }
    } else {
        Column(
            modifier = modifier.padding(top = 43.dp + 53.dp, bottom = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The weights split the free height 62/38. For example, 600 dp of space gives about
            // 372 dp for the animation and 228 dp for the status.
            BreathAnimPanel(
                state = habitEditorState,
                update = update,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.62f)
            )
            // `cycleCount` is passed as the phase that picks the inhale, hold or exhale label.
            BreathStatusPanel(
                phase = habitEditorState.cycleCount,
                elapsedSec = habitEditorState.animTime,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.38f)
                    .padding(horizontal = 24.dp),
                isWide = false
            )
        }
    }
}

@Composable
fun BreathAnimPanel(
    state: HabitEditorState,
    update: (BreathAnimView) -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // The inner box is a square 84% as wide as the panel, so the hosted view and the overlaid
        // number share its centre.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.84f)
                .aspectRatio(1f),
            contentAlignment = Alignment.Center
        ) {
            // The factory runs only when the view is created, and `apply(update)` hands it to the
            // caller at that point. No update lambda is given, so later recompositions do not pass
            // state into the view from here.
            AndroidView(
                factory = { context -> BreathAnimView(context).apply(update) },
                modifier = Modifier.fillMaxSize()
            )
            // When the state is confirmed, the duration is drawn over the animation in the colour
            // that the state supplies.
            if (state.confirmed) {
                Text(
                    text = state.duration.toString(),
                    color = Color(state.color),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

@Composable
fun BreathStatusPanel(
    phase: Int,
    elapsedSec: Long,
    modifier: Modifier = Modifier,
    isWide: Boolean
) {
    // Phase 1 maps to hold and 2 to exhale. Every other value, including 0 and out-of-range
    // numbers, falls back to inhale.
    val labelRes = when (phase) {
        1 -> R.string.habit_breath_hold
        2 -> R.string.habit_breath_exhale
        else -> R.string.habit_breath_inhale
    }
    // In the wide row the text is centred vertically next to the animation. In the tall column it
    // starts at the top of its 38% share.
    Column(
        modifier,
        verticalArrangement = if (isWide) Arrangement.Center else Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(labelRes),
            fontSize = 20.sp,
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            lineHeight = 28.sp
        )
        Text(
            text = formatElapsed(elapsedSec),
            modifier = Modifier.padding(top = if (isWide) 24.dp else 30.dp),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun PatternChip(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The chip is a 32 dp pill whose light black tint works as its background. The whole row is
    // tappable, including the arrow.
    Row(
        modifier = modifier
            .height(32.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(Color.Black.copy(alpha = 0.10f))
            .clickable(onClick = onClick)
            .padding(start = 14.dp, end = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label is capped at 110 dp and ellipsized on one line, so long pattern titles cannot
        // widen the chip.
        Text(
            text = text,
            modifier = Modifier.widthIn(max = 110.dp),
            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Image(
            painter = painterResource(R.drawable.icon_arrow_end_round),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 4.dp)
                .size(12.dp)
        )
    }
}

/**
 * Negative input is clamped to 0 first, so −5 gives "00:00". For 3725 s: h = 1, m = (3725 % 3600)
 * / 60 = 2, s = 5, giving "1:02:05". For 125 s, h is 0, giving "02:05". `Locale.US` keeps the
 * digits ASCII whatever the device locale is.
 */
fun formatElapsed(elapsedSec: Long): String {
        val secs = elapsedSec.coerceAtLeast(0)
        val h = secs / 3600
        val m = (secs % 3600) / 60
        val s = secs % 60
        return if (h > 0) {
            String.format(Locale.US, "%d:%02d:%02d", h, m, s)
        } else {
            String.format(Locale.US, "%02d:%02d", m, s)
        }
    }
