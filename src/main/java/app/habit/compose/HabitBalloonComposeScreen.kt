/*
 * Builds the balloon screen in Compose around a balloon animation that lives in an inflated XML
 * layout. displayHabitBalloonScreen styles the status bar, chooses a side-by-side or stacked
 * layout from the box's constraints, and draws a top bar over both layouts. In either layout,
 * balloonInfoPanel shows the tips and controller.counter, and balloonAnimationHost shows
 * controller.text on the press label. Both controller values are read during composition. The
 * inflated views are handed to BalloonViewsCallback, so the animation is driven from view code
 * outside Compose, while back and done are reported through the two lambdas.
 */
package app.habit.compose

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import com.airbnb.lottie.LottieAnimationView
import com.lanleno.database.habit.anim.BalloonAnimView
import moodtracker.selfcare.habittracker.mentalhealth.R

/**
 * The layout is inflated with a null parent, so the root's XML layout parameters are not applied
 * and the modifier passed to AndroidView alone sets the size of the balloon area.
 */
@Composable
internal fun balloonAnimationHost(
    pressText: String,
    callback: BalloonViewsCallback,
    modifier: Modifier = Modifier
) {
    // The factory runs only once per view instance, so the callback receives each inflated set of
    // views once. The two layout branches below are separate call sites, so a switch between them
    // builds a new view and binds it again. update runs after the factory and on every
    // recomposition, so a changed pressText still reaches the TextView.
    AndroidView(
        factory = { context ->
            LayoutInflater.from(context)
                .inflate(R.layout.view_habit_balloon_anim, null, false)
                .apply {
                    // findViewById returns null when the layout lacks an id. The animation view,
                    // boom view and edit view are passed on as they are, possibly null, while the
                    // press label is dereferenced with !! and throws if it is missing.
                    val balloonAnimView = findViewById<BalloonAnimView>(R.id.balloon_anim_view)
                    val balloonBoom = findViewById<LottieAnimationView>(R.id.balloon_boom)
                    val balloonPress = findViewById<TextView>(R.id.balloon_press)
                    val balloonEdit = findViewById<View>(R.id.balloon_edit)
                    // The text is set before the callback runs, so the callback receives a label
                    // that already shows pressText instead of waiting for the first update pass.
                    balloonPress!!.text = pressText
                    // The first argument is the inflated root itself, followed by the four child
                    // views in a fixed order that the callback's parameters must match.
                    callback.onBalloonBound(
                        this,
                        balloonAnimView,
                        balloonBoom,
                        balloonPress,
                        balloonEdit
                    )
                }
        },
        modifier = modifier,
        update = { view ->
            val balloonPress = view.findViewById<TextView>(R.id.balloon_press)
            balloonPress!!.text = pressText
        }
    )
}

/**
 * Landscape uses smaller font sizes and line heights throughout, because the panel there is
 * limited to a 220 to 320dp column beside the balloon.
 */
@Composable
private fun balloonInfoPanel(
    balloonCount: Int,
    modifier: Modifier = Modifier,
    isLandscape: Boolean
) {
    // Center arrangement only matters in landscape, where the caller gives the panel
    // fillMaxHeight. In portrait the panel wraps its content, so Top keeps the texts directly
    // under the top bar.
    Column(
        modifier = modifier,
        verticalArrangement = if (isLandscape) Arrangement.Center else Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.habit_balloon_tip),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = if (isLandscape) 14.sp else 15.sp,
            lineHeight = if (isLandscape) 18.sp else 20.sp,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(R.string.habit_balloon_input_tip),
            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f),
            fontSize = if (isLandscape) 13.sp else 14.sp,
            lineHeight = if (isLandscape) 17.sp else 19.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = 5.dp)
        )
        // The plural resource is chosen only for counts above 1, so 0 and 1 both use the singular
        // string. For example, 0 gives habit_balloon_count formatted with 0, and 2 gives
        // habit_balloons_count formatted with 2.
        Text(
            text = stringResource(
                if (balloonCount > 1) R.string.habit_balloons_count else R.string.habit_balloon_count,
                balloonCount
            ),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = if (isLandscape) 24.sp else 30.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = if (isLandscape) 12.dp else 18.dp)
        )
    }
}

/**
 * The bar has a fixed height of 56dp, and the portrait layout's top padding matches that height.
 * Both children set their own alignment, so the box's TopCenter default applies to neither of
 * them.
 */
@Composable
private fun balloonTopBar(
    onBack: () -> Unit,
    onDone: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        // The chevron icon has no content description, so screen readers announce this button
        // without a label.
        IconButton(
            onClick = onBack,
            modifier = Modifier.align(Alignment.CenterStart)
        ) {
            Icon(
                painter = painterResource(R.drawable.habit_chevron_down_icon),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onBackground,
                modifier = Modifier.size(26.dp)
            )
        }

        // Modifier order matters here. The first padding acts as an outer margin, the clip shapes
        // both the background and the press ripple, and the last padding sits inside the clickable
        // area, so the whole pill responds to taps.
        Text(
            text = stringResource(R.string.common_done),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 18.dp)
                .clip(RoundedCornerShape(15.dp))
                .background(Color(0xFF6CC882))
                .clickable(onClick = onDone)
                .padding(horizontal = 12.dp, vertical = 6.dp)
        )
    }
}

/**
 * The caller supplies the controller that holds the count and press text, the two navigation
 * lambdas, and the callback that receives the inflated balloon views.
 */
@Composable
fun displayHabitBalloonScreen(
    activity: ComponentActivity,
    controller: HabitBalloonController,
    onBack: () -> Unit,
    onDone: () -> Unit,
    callback: BalloonViewsCallback
) {
    // The current view is needed to obtain the window's insets controller inside the SideEffect.
    val view = LocalView.current
    // SideEffect runs after every successful recomposition, so the transparent status bar and dark
    // status icons are re-applied whenever this screen recomposes.
    SideEffect {
        activity.window.statusBarColor = Color.Transparent.toArgb()
        WindowCompat.getInsetsController(activity.window, view)
            .isAppearanceLightStatusBars = true
    }

    // The status bar insets are padded here, so the top bar and both layouts start below the
    // status bar.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .windowInsetsPadding(WindowInsets.statusBars)
    ) {
        // Wider than tall: info panel beside the balloon; otherwise stacked
        val isLandscape = maxWidth > maxHeight
        if (isLandscape) {
            // The info panel's 72dp top padding clears the 56dp top bar with 16dp to spare,
            // because this Row is not padded down like the portrait Column.
            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                balloonInfoPanel(
                    balloonCount = controller.counter,
                    modifier = Modifier
                        .fillMaxHeight()
                        .widthIn(min = 220.dp, max = 320.dp)
                        .padding(start = 18.dp, top = 72.dp, end = 12.dp, bottom = 18.dp),
                    isLandscape = true
                )
                // With weight(1f), the balloon takes all the width the panel leaves, which is at
                // least the row width minus 320dp.
                balloonAnimationHost(
                    pressText = controller.text,
                    callback = callback,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                )
            }
        } else {
            // The 56dp top padding equals the top bar's height, so the stacked content starts just
            // below the bar that is drawn over it.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 56.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                balloonInfoPanel(
                    balloonCount = controller.counter,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 18.dp),
                    isLandscape = false
                )
                // With weight(1f), the balloon takes whatever height remains after the info
                // panel's natural height.
                balloonAnimationHost(
                    pressText = controller.text,
                    callback = callback,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                )
            }
        }

        // The top bar is declared last, so it draws above both layouts and receives touches before
        // them.
        balloonTopBar(
            onBack = onBack,
            onDone = onDone,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}
