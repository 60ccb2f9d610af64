/*
 * Embeds the inflated habit diary layout in a full-screen Compose Box. After each applied
 * composition, it makes both system bars transparent and asks for dark bar icons. It pads the
 * content by the system bar insets, and hands the freshly inflated root view to the handler before
 * Compose attaches it.
 */
package app.habit.compose

import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import moodtracker.selfcare.habittracker.mentalhealth.R

/**
 * 承载习惯日记 View 的 Compose 宿主界面。
 *
 * 把已有日记布局嵌入 Compose 容器中。
 */
@Composable
fun HostScreen(
    activity: ComponentActivity,
    handler: ViewHandler
) {
    // WindowCompat needs the Compose host view to reach the window's insets controller.
    val view = LocalView.current
    // 每次重组成功后重新设置系统栏颜色和浅色图标。
    val applyWindowForRoute = remember(activity, view) {
        {
            val window = activity.window
            window.statusBarColor = Color.Transparent.toArgb()
            window.navigationBarColor = Color.Transparent.toArgb()
            // Setting the light-appearance flags to true asks for dark icons, which suit the pale
            // background drawn behind the bars.
            val insetsController = WindowCompat.getInsetsController(window, view)
            insetsController.isAppearanceLightStatusBars = true
            insetsController.isAppearanceLightNavigationBars = true
        }
    }
    SideEffect(applyWindowForRoute)
    // The background comes before the insets padding, so it fills behind the transparent bars
    // while the diary view stays clear of them.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF5FAF7))
            .windowInsetsPadding(WindowInsets.systemBars),
        contentAlignment = Alignment.Center
    ) {
        // factory runs only when the AndroidView is first created, so the handler binds each
        // inflated view once. The inner view shadows the LocalView value above, and the null
        // parent leaves sizing to fillMaxSize.
        AndroidView(
            factory = { context ->
                val view = LayoutInflater.from(context).inflate(R.layout.activity_habit_diary, null, false)
                // 交给回调完成日记视图的绑定。
                handler.onViewEvent(view)
                // 返回给 Compose 的根视图
                view
            },
            modifier = Modifier.fillMaxSize()
        )
    }
}
