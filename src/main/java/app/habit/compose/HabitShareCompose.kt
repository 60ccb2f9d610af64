/*
 * Builds a Compose screen for sharing a quote: a back bar, a square preview card that shows the
 * quote over a colour or image background with an optional watermark badge, and a share button.
 * HabitShareScreen makes the system bars transparent with dark icons, then picks a landscape or
 * portrait layout from the space it has. Both layouts pass the same QuoteState and callbacks down
 * to SharePreviewCard, which reports its bounds in root coordinates through onSizeChanged. The
 * screen keeps no state of its own: back, share and watermark taps go straight to the caller's
 * lambdas.
 */
package app.habit.compose

import android.graphics.Color as AndroidColor
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import moodtracker.selfcare.habittracker.mentalhealth.R
import java.util.Locale

/**
 * Passes every argument unchanged to HabitShareScreen and adds no behaviour.
 */
@Composable
public fun showHabitShareScreen(
    activity: ComponentActivity,
    quoteState: QuoteState,
    onBack: () -> Unit,
    onShareNow: () -> Unit,
    onWatermarkClick: () -> Unit,
    onSizeChanged: (Rect) -> Unit
) {
    HabitShareScreen(activity, quoteState, onBack, onShareNow, onWatermarkClick, onSizeChanged)
}

@Composable
public fun HabitShareScreen(activity: ComponentActivity, quoteState: QuoteState, onBack: () -> Unit, onShareNow: () -> Unit, onWatermarkClick: () -> Unit, onSizeChanged: (Rect) -> Unit) {
    // The hosting view is captured during composition so the SideEffect below can hand it to
    // WindowCompat for the insets controller.
    val view = LocalView.current
    // SideEffect runs after every successful recomposition, so the system bar setup is reapplied
    // each time this screen recomposes, not just once.
    SideEffect {
        configureSystemBars(activity, view)
    }
    // The background comes before the inset padding in the chain, so the colour fills behind the
    // transparent bars while the content stays inside them.
    BoxWithConstraints(
        Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).windowInsetsPadding(WindowInsets.systemBars)
    ) {
        // Orientation comes from the constraints left after inset padding, not from the device
        // configuration. For example, an 800x360 dp area is landscape, and a square area counts as
        // portrait because the comparison is strict.
        val isLandscape = maxWidth > maxHeight
        Column(Modifier.fillMaxSize()) {
            ShareTopBar(onBack)
            if (isLandscape) {
                ShareLandscapeContent(quoteState, onShareNow, onWatermarkClick, onSizeChanged)
            } else {
                SharePortraitContent(quoteState, onShareNow, onWatermarkClick, onSizeChanged)
            }
        }
    }
}

/**
 * Setting the light appearance flags to true asks for dark bar icons, which stay readable over the
 * transparent bars and the screen background.
 */
private fun configureSystemBars(activity: ComponentActivity, view: View) {
    val window = activity.window
    window.statusBarColor = Color.Transparent.toArgb()
    window.navigationBarColor = Color.Transparent.toArgb()

    val controller = WindowCompat.getInsetsController(window, view)
    controller.isAppearanceLightStatusBars = true
    controller.isAppearanceLightNavigationBars = true
}

@Composable
fun ShareTopBar(onBack: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 12.dp),
        verticalAlignment = Alignment.Companion.CenterVertically
    ) {
        IconButton(onBack, Modifier.size(48.dp)) {
            Icon(Icons.Filled.ArrowBack, null)
        }
    }
}

/**
 * The badge is always drawn when called. showWatermark both turns on its click handling and adds
 * the small corner image at TopStart. When it is false, the badge ignores taps.
 */
@Composable
fun ShareWatermark(showWatermark: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Box(modifier) {
        Row(
            Modifier.width(120.dp).height(30.dp).clip(
                RoundedCornerShape(6.dp)
            ).background(Color.White.copy(alpha = 0.46f)).clickable(showWatermark, onClick = onClick).padding(horizontal = 10.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Companion.CenterVertically
        ) {
            Image(painterResource(R.drawable.logo_small), null, Modifier.size(20.dp))
            Text(
                stringResource(R.string.app_name),
                Modifier.padding(start = 5.dp),
                Color.Black,
                12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        if (showWatermark) {
            Image(
                painterResource(R.drawable.share_delete), null,
                Modifier.align(Alignment.Companion.TopStart).padding(top = 1.dp).size(16.dp)
            )
        }
    }
}

@Composable
fun QuoteShareText(quote: String, author: String, isLight: Boolean, modifier: Modifier = Modifier) {
    // The text and shadow colours are inverted pairs. On a light background the text is black with
    // a white glow; on a dark one it is white with a black glow. A zero offset with blur 2 makes
    // the shadow a halo around the glyphs.
    val primaryTextColor = if (isLight) {
        Color.Black
    } else {
        Color.White
    }
    val secondaryTextColor = if (isLight) {
        Color.White
    } else {
        Color.Black
    }
    Column(
        modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Companion.CenterHorizontally
    ) {
        Text(
            quote,
            color = primaryTextColor,
            fontSize = 20.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            lineHeight = 27.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 6,
            style = TextStyle(shadow = Shadow(secondaryTextColor, Offset.Zero, 2.0f))
        )
        // A blank author (empty or whitespace only) is skipped entirely, so no 18 dp gap is left
        // under the quote.
        if (author.isNotBlank()) {
            Text(
                text = author,
                modifier = Modifier.padding(top = 18.dp),
                color = primaryTextColor.copy(alpha = 0.54f),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                lineHeight = 21.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyle(shadow = Shadow(secondaryTextColor.copy(alpha = 0.54f), Offset.Zero, 2.0f))
            )
        }
    }
}

@Composable
fun SharePreviewCard(
    quoteState: QuoteState,
    onWatermarkClick: () -> Unit,
    onSizeChanged: (Rect) -> Unit,
    modifier: Modifier = Modifier
) {
    // The order is shadow, then the light grey fill, then 10 dp padding. The background image and
    // text therefore sit inset, and the grey shows as a frame around them.
    Box(
        modifier.shadow(2.dp, RoundedCornerShape(2.dp)).background(Color(0xFFFAFAFA)).padding(10.dp)
            // Reports the card's bounds within the root layout.
            .onGloballyPositioned { onSizeChanged(it.boundsInRoot()) }
    ) {
        // Box stacks children in order, so the background is drawn first and the text and
        // watermark appear over it.
        SharePreviewBackground(quoteState.background)
        QuoteShareText(
            quoteState.quote,
            quoteState.author,
            quoteState.background.isLight,
            Modifier.fillMaxSize().padding(horizontal = 20.dp, vertical = 34.dp)
        )
        // isVisible decides whether the badge exists at all, while isEnabled decides whether it
        // reacts to taps and shows its corner image.
        if (quoteState.isVisible) {
            ShareWatermark(
                quoteState.isEnabled,
                onWatermarkClick,
                Modifier.align(Alignment.Companion.BottomEnd).padding(end = 10.dp, bottom = 10.dp)
            )
        }
    }
}

@Composable
fun SharePreviewBackground(background: HabitQuoteBackgroundUiState) {
    // A colour background is parsed with a fallback. An image background is drawn only for a
    // non-zero resource id. With id 0 nothing is drawn, and the grey card fill shows through.
    if (background.isColor) {
        Box(
            Modifier.fillMaxSize().background(
                parseColorOrDefault(background.colorString, Color(0xFFAFE4DA))
            )
        )
    } else {
        if (background.drawableResId != 0) {
            Image(
                painterResource(background.drawableResId),
                null,
                Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
    }
}

// Falls back to the given colour when the string is missing, blank or unparsable.
private fun parseColorOrDefault(colorString: String?, defaultColor: Color): Color {
    // Color.parseColor throws IllegalArgumentException for text it cannot read. For example,
    // "#12G" is caught and returns defaultColor, while a null or blank string skips parsing.
    if (colorString != null && !colorString.isBlank()) {
        return try {
            Color(AndroidColor.parseColor(colorString))
        } catch (e: IllegalArgumentException) {
            defaultColor
        }
    }
    return defaultColor
}

@Composable
fun ShareNowButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Uppercasing with Locale.US gives the same result on every device, so locale rules such as
    // the Turkish dotted i cannot change the label.
    Text(
        text = stringResource(R.string.common_share_now).uppercase(
            Locale.US
        ),
        modifier = modifier.height(48.dp).clip(RoundedCornerShape(24.dp)).background(Color(0xFF6CC882)).clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 13.dp),
        color = Color.White,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

@Composable
fun SharePortraitContent(quoteState: QuoteState, onShareNow: () -> Unit, onWatermarkClick: () -> Unit, onSizeChanged: (Rect) -> Unit) {
    Column(
        Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.Companion.CenterHorizontally
    ) {
        // In portrait, a fixed 54 dp gap sits above the card. The weighted spacer then pushes the
        // button to the bottom; on a short screen that spacer shrinks to zero.
        Spacer(Modifier.height(54.dp))
        SharePreviewCard(
            quoteState,
            onWatermarkClick,
            onSizeChanged,
            Modifier.fillMaxWidth().padding(horizontal = 20.dp).aspectRatio(1.0f)
        )
        Spacer(Modifier.weight(1.0f))
        ShareNowButton(onShareNow, Modifier.padding(horizontal = 48.dp, vertical = 36.dp).fillMaxWidth())
    }
}

@Composable
fun ShareLandscapeContent(quoteState: QuoteState, onShareNow: () -> Unit, onWatermarkClick: () -> Unit, onSizeChanged: (Rect) -> Unit) {
    Row(
        Modifier.fillMaxSize().padding(start = 24.dp, end = 32.dp, bottom = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(28.dp),
        verticalAlignment = Alignment.Companion.CenterVertically
    ) {
        // In landscape the card takes 92% of the weighted box's height as a square, centred in the
        // space left after the button column and the 28 dp gap.
        Box(Modifier.weight(1.0f).fillMaxHeight(), contentAlignment = Alignment.Companion.Center) {
            SharePreviewCard(quoteState, onWatermarkClick, onSizeChanged, Modifier.fillMaxHeight(0.92f).aspectRatio(1.0f))
        }
        Column(
            Modifier.widthIn(260.dp, 340.dp).fillMaxHeight(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Companion.CenterHorizontally
        ) {
            ShareNowButton(onShareNow, Modifier.fillMaxWidth())
        }
    }
}
