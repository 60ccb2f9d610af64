package app.habit.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.defaults.a0_2
import app.ui.defaults.x_2
import app.ui.defaults.z0_2
import moodtracker.selfcare.habittracker.mentalhealth.R

/**
 * Composable lambdas are kept as single shared instances, so callers reuse the same object instead
 * of creating one on every composition.
 */
object HabitListComposableSingletons {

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
            // The icon is decorative, so contentDescription is null and accessibility services
            // read only the text next to it.
            Image(
                painter = painterResource(id = R.drawable.actgroup_ic_create),
                modifier = Modifier.size(48.dp),
                contentDescription = null,
            )
            // maxLines = 1 keeps the row to one line, so longer translations are cut off according
            // to the overflow setting.
            z0_2.b(
                text = stringResource(id = R.string.habits_create_own),
                modifier = Modifier.padding(start = 12.dp),
                color = a0_2.a.a(a0_2.b).w(),
                fontSize = 14.sp,
                fontWeight = FontWeight.Companion.c(),
                overflow = TextOverflow.Companion.b(),
                maxLines = 1,
            )
        }
    }

    @Composable
    private fun drawBackIcon() {
        // The platform cancel string serves as the content description, so screen readers announce
        // the back icon as cancel.
        x_2.a(
            painterResource(id = R.drawable.icon_back_24dp),
            stringResource(id = android.R.string.cancel),
            tint = a0_2.a.a(a0_2.b).r(),
        )
    }
}
