package ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import theme.AccentColor

/** The app's Compose theme: every screen's content is wrapped in it. */
object ExportScaffold {
    /**
     * Called as ExportScaffold { ... }: the dark scheme is used whenever the current skin is not
     * light.
     */
    @Composable
    operator fun invoke(content: @Composable () -> Unit) = Content(darkTheme = !com.lorberio.resimpl.ResourceManager.getResSkin().isLight(), content = content)

    @Composable
    fun Content(darkTheme: Boolean = false, dynamicColor: Boolean = false, content: @Composable () -> Unit) {
        // Only the primary colour is set to the accent; the rest of each scheme keeps the Material
        // 3 defaults.
        val colors = if (darkTheme) darkColorScheme(primary = AccentColor) else lightColorScheme(primary = AccentColor)
        MaterialTheme(colorScheme = colors, content = content)
    }
}
