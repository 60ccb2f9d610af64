/*
 * Builds a full-screen celebration page in Compose: a black box that stacks a cropped background
 * image, a SparkView particle view hosted through AndroidView, a top bar with back and done
 * actions, and a tap area that fades in. Children of the Box are drawn in declaration order, so
 * each later layer sits above the earlier ones. The top bar and the tap area both pad by the top
 * and horizontal system-bar insets, and the tap area adds 56 dp so it starts just below the bar.
 * showFireworkScreen forwards its arguments unchanged to HabitFireworkScreen.
 */
package app.habit.compose

import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import com.lanleno.view.SparkView
import moodtracker.selfcare.habittracker.mentalhealth.R

/**
 * 顶部栏：返回按钮与完成按钮。
 */
@Composable
public fun FireworkTopBar(
    onBack: () -> Unit,
    onDone: () -> Unit
) {
    // The 56 dp height must match the 56 dp top padding of the tap area in HabitFireworkScreen;
    // changing one without the other makes the tap area overlap the bar or leave a gap.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Top + WindowInsetsSides.Horizontal))
            .height(56.dp)
    ) {
        IconButton(
            onClick = onBack,
            modifier = Modifier.align(Alignment.CenterStart)
        ) {
            HabitFireworkComposableSingletons.navigationIconLambda()
        }

        // Modifier order matters here: the outer 18 dp end padding is a margin, clip and
        // background form the green pill, clickable after them keeps the ripple inside the rounded
        // shape, and the inner padding sits inside the clickable area so the whole pill responds.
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
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * 习惯成就页 Compose 容器。
 */
@Composable
public fun HabitFireworkScreen(
    activity: ComponentActivity,
    visible: Boolean,
    onBack: () -> Unit,
    onDone: () -> Unit,
    onTap: () -> Unit
) {
    val colors = Color.Companion
    val view = LocalView.current

    // SideEffect runs after every successful composition, so these window settings are reapplied
    // on each recomposition; they change the activity window, not just this composable.
    SideEffect {
        val window = activity.window
        window.statusBarColor = colors.Transparent.toArgb()
        // Turning off light status-bar appearance gives light icons, which suit the black and
        // image background drawn underneath the transparent bar.
        val insetsController = WindowCompat.getInsetsController(window, view)
        insetsController.apply {
            isAppearanceLightStatusBars = false
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.Black)
    ) {
        // 1. 背景图
        Image(
            painter = painterResource(id = R.drawable.habit_bg_firework),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // 2. 粒子效果
        AndroidView(
            factory = { ctx -> SparkView(activity) },
            modifier = Modifier.fillMaxSize()
        )

        // 3. 顶部栏
        FireworkTopBar(onBack, onDone)

        // 4. 点击区域
        AnimatedVisibility(
            visible = visible,
            modifier = Modifier
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Top + WindowInsetsSides.Horizontal))
                .padding(top = 56.dp)
                .clickable(onClick = onTap),
            enter = fadeIn(animationSpec = tween(1500)),
            content = HabitFireworkComposableSingletons.animatedVisibilityLambda
        )
    }
}

/**
 * 习惯成就页 Compose 适配函数。
 */
@Composable
public fun showFireworkScreen(
    activity: ComponentActivity,
    visible: Boolean,
    onBack: () -> Unit,
    onDone: () -> Unit,
    onTap: () -> Unit
) {
    HabitFireworkScreen(activity, visible, onBack, onDone, onTap)
}
