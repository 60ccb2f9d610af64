/*
 * Holds two composable lambdas, created once as object properties, for screens to pass as icon and
 * button content. The close icon is tinted for the surface and uses the platform's cancel string
 * as its accessibility label. The done label is drawn in the primary-text color on one ellipsized
 * line.
 */
package app.habit.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import java.util.Locale
import moodtracker.selfcare.habittracker.mentalhealth.R

/**
 * Shared composable lambdas used by the habit screens.
 */
object HabitComposableSingletons {
    val closeIconLambda: @Composable () -> Unit = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.icon_close_24dp),
            contentDescription = stringResource(id = android.R.string.cancel),
            tint = MaterialTheme.colorScheme.onSurface
        )
    }

    /**
     * The RowScope receiver lets this fill a Row-based content slot such as a button's, and
     * Locale.ROOT keeps the uppercasing the same on every device locale.
     */
    val doneButtonLambda: @Composable RowScope.() -> Unit = @Composable {
        Text(
            text = stringResource(id = R.string.common_done).uppercase(Locale.ROOT),
            color = MaterialTheme.colorScheme.onPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
