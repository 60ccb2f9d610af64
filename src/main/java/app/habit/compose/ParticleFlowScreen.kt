/*
 * Hosts a ParticlesSurfaceView full screen and lays Compose controls over it. ParticleFlowScreen
 * restyles the status bar after each composition, embeds the view through AndroidView, then stacks
 * three layers on top: a top bar with back and done actions, a color button near the top end, and,
 * when both debug flags are true, a scrollable row of three labelled color buttons along the
 * bottom. Every action goes out through a callback, and the screen keeps no state of its own. The
 * caller gets the new view through onParticlesViewCreated and configures it there.
 */
package app.habit.compose

import android.content.Context
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import com.lanleno.game.particleflow.ParticlesSurfaceView
import moodtracker.selfcare.habittracker.mentalhealth.R

/**
 * Builds the view from the activity with a null second argument. also() runs onInit on the new
 * instance before it is returned to AndroidView, so the caller can configure it or keep a
 * reference before it is attached.
 */
fun createParticlesView(activity: ComponentActivity, onInit: (ParticlesSurfaceView) -> Unit, context: Context): ParticlesSurfaceView {
    return ParticlesSurfaceView(activity, null).also(onInit)
}

/**
 * Only the status bar is changed here. It becomes fully transparent, and
 * isAppearanceLightStatusBars = false asks for light icons so they stay visible against the black
 * background below.
 */
fun setSystemBarsStyle(activity: ComponentActivity, view: View) {
    val window = activity.window
    window.statusBarColor = Color.Transparent.toArgb()
    WindowCompat.getInsetsController(window, view).apply {
        isAppearanceLightStatusBars = false
    }
}

@Composable
fun ParticleFlowScreen(
    activity: ComponentActivity,
    debugEnabled: Boolean,
    showDebugControls: Boolean,
    firstColorLabel: String,
    secondColorLabel: String,
    thirdColorLabel: String,
    onParticlesViewCreated: (ParticlesSurfaceView) -> Unit,
    onBack: () -> Unit,
    onDone: () -> Unit,
    onColorClick: () -> Unit,
    onColorLongClick: () -> Unit,
    onFirstColorClick: () -> Unit,
    onSecondColorClick: () -> Unit,
    onThirdColorClick: () -> Unit
) {
    val view = LocalView.current

    // SideEffect runs after every successful composition of this screen, so the bar style is
    // applied again on each recomposition rather than just once.
    SideEffect {
        setSystemBarsStyle(activity, view)
    }

    // Box draws its children in order, so the particle view is drawn first and every later control
    // sits on top of it.
    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        // The factory runs once each time this AndroidView enters composition.
        // onParticlesViewCreated therefore fires once per created view, not on every
        // recomposition.
        AndroidView(factory = { ctx -> createParticlesView(activity, onParticlesViewCreated, ctx) }, modifier = Modifier.fillMaxSize())
        ParticleFlowTopBar(onBack, onDone)
        // The button is offset from the top by the system-bar inset plus 80dp. This places it
        // below the 56dp top bar, and its 18dp end inset lines it up with the done label.
        ParticleColorButton(
            debugEnabled,
            onColorClick,
            onColorLongClick,
            Modifier
                .align(Alignment.TopEnd)
                .windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Top + WindowInsetsSides.Horizontal))
                .padding(top = 80.dp, end = 18.dp)
                .size(40.dp)
        )
        // Both flags must be true. With debugEnabled false, showDebugControls has no effect.
        if (debugEnabled && showDebugControls) {
            ParticleDebugControls(
                firstColorLabel,
                secondColorLabel,
                thirdColorLabel,
                onFirstColorClick,
                onSecondColorClick,
                onThirdColorClick,
                Modifier.align(Alignment.BottomStart)
            )
        }
    }
}

@Composable
fun ParticleFlowTopBar(onBack: () -> Unit, onDone: () -> Unit) {
    // windowInsetsPadding is applied before height, so the 56dp is the content area under the
    // status bar. The bar's total height is the inset plus 56dp.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Top + WindowInsetsSides.Horizontal))
            .height(56.dp)
    ) {
        IconButton(onClick = onBack, modifier = Modifier.align(Alignment.CenterStart)) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = Color.White)
        }
        // Modifier order matters here. The end padding sits outside the pill, then clip,
        // background and clickable share the same rounded shape. The last padding is inside the
        // click area, so the whole green pill responds to taps.
        Text(
            text = stringResource(R.string.common_done),
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 18.dp)
                .clip(RoundedCornerShape(15.dp))
                .background(Color(0xFF6CC882))
                .clickable(onClick = onDone)
                .padding(horizontal = 12.dp, vertical = 6.dp),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

// A long press is only handled while debugging is enabled.
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ParticleColorButton(
    debugEnabled: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Image(
        painter = painterResource(R.drawable.habit_ic_particlecolor),
        contentDescription = null,
        modifier = modifier.then(
            if (debugEnabled) {
                // combinedClickable takes both gestures. In the other branch, plain clickable
                // takes taps only, so onLongClick is never called there.
                Modifier.combinedClickable(onLongClick = onLongClick, onClick = onClick)
            } else {
                Modifier.clickable(onClick = onClick)
            }
        )
    )
}

@Composable
fun ParticleDebugControls(
    firstColorLabel: String,
    secondColorLabel: String,
    thirdColorLabel: String,
    onFirstColorClick: () -> Unit,
    onSecondColorClick: () -> Unit,
    onThirdColorClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // horizontalScroll lets the three buttons move sideways when they are wider than the screen.
    // Bottom insets plus 32dp keep the row above the navigation bar.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Bottom + WindowInsetsSides.Horizontal))
            .horizontalScroll(rememberScrollState())
            .padding(start = 12.dp, end = 12.dp, bottom = 32.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The buttons are fixed in first, second, third order from start to end, with 12dp gaps
        // from spacedBy.
        DebugColorButton(firstColorLabel, onFirstColorClick)
        DebugColorButton(secondColorLabel, onSecondColorClick)
        DebugColorButton(thirdColorLabel, onThirdColorClick)
    }
}

@Composable
fun DebugColorButton(text: String, onClick: () -> Unit) {
    // The container is white at 90% alpha, so the particles show faintly through each button.
    Button(
        onClick = onClick,
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.White.copy(alpha = 0.9f),
            contentColor = Color.Black
        )
    ) {
        Text(text)
    }
}
