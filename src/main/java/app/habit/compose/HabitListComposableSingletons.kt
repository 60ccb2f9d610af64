/*
 * Provides two composable lambdas, a back icon and a create-own row, each held once as a field of
 * an object. @JvmField exposes them as static fields, so Java code can pass them directly as
 * composable content without building new lambdas.
 */
package app.habit.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import moodtracker.selfcare.habittracker.mentalhealth.R

object HabitListComposableSingletons {

    /**
     * The lambda is built once with the object, so every use shares the same instance.
     */
    @JvmField
    val backIconContent: @Composable () -> Unit = {
        drawBackIcon()
    }

    @JvmField
    val createOwnContent: @Composable () -> Unit = {
        drawCreateOwnButton()
    }

    @Composable
    private fun drawCreateOwnButton() {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null contentDescription marks the 48dp image as decorative, so accessibility
            // services skip it and read only the text beside it.
            Image(
                painter = painterResource(id = R.drawable.actgroup_ic_create),
                modifier = Modifier.size(48.dp),
                contentDescription = null,
            )
            // A single line with an ellipsis keeps long labels from wrapping the row, and the 12dp
            // start padding spaces the text from the image.
            Text(
                text = stringResource(id = R.string.habits_create_own),
                modifier = Modifier.padding(start = 12.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }

    @Composable
    private fun drawBackIcon() {
        // Uses the platform cancel string as the content description and takes its tint from
        // onPrimary, so the icon follows the current MaterialTheme.
        Icon(
            painterResource(id = R.drawable.icon_back_24dp),
            stringResource(id = android.R.string.cancel),
            tint = MaterialTheme.colorScheme.onPrimary,
        )
    }
}
