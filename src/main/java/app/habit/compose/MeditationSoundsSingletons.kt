/*
 * Holds two shared composable lambdas. One draws a back icon tinted with the theme's onBackground
 * color and described by the platform cancel string. The other draws a bold 15sp save label in the
 * theme's primary color.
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
import androidx.compose.ui.unit.sp
import moodtracker.selfcare.habittracker.mentalhealth.R

object MeditationSoundsSingletons {
    /**
     * Because this is a val on an object, it is created once, and every caller gets the same
     * lambda instance rather than a new one on each composition.
     */
    val backIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.icon_back_24dp),
            contentDescription = stringResource(android.R.string.cancel),
            tint = MaterialTheme.colorScheme.onBackground
        )
    }

    /**
     * Declared with a RowScope receiver, so it can only be invoked on a RowScope.
     */
    val saveButtonContent: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.common_save),
            color = MaterialTheme.colorScheme.primary,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
