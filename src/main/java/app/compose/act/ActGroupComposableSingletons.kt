/*
 * Holds ready-made composable lambdas for the group screens' edit icon, save label and back icon.
 * Because they live in an object, each lambda is created once and the same instance can be passed
 * to slot parameters each time. Each lambda just calls a private composable that draws from app
 * resources and the current MaterialTheme colors.
 */
package app.compose.act

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import moodtracker.selfcare.habittracker.mentalhealth.R

internal object ActGroupComposableSingletons {
    val editIconComposable: @Composable () -> Unit = {
        editIcon()
    }
    /**
     * The RowScope receiver lets this lambda fit row-based slots such as button content;
     * saveButton itself uses nothing from the scope.
     */
    val saveButtonComposable: @Composable RowScope.() -> Unit = {
        saveButton()
    }
    val backIconComposable: @Composable () -> Unit = {
        backIcon()
    }
    @Composable
    private fun editIcon() {
        Icon(
            painter = painterResource(id = R.drawable.actgroup_ic_edit),
            contentDescription = stringResource(id = R.string.common_edit),
            modifier = Modifier.size(18.dp),
            tint = MaterialTheme.colors.secondary
        )
    }

    @Composable
    private fun saveButton() {
        Text(
            text = stringResource(id = R.string.common_save).uppercase(),
            color = MaterialTheme.colors.onPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

    @Composable
    private fun backIcon() {
        Icon(
            painter = painterResource(id = R.drawable.icon_back_24dp),
            contentDescription = stringResource(id = android.R.string.cancel),
            tint = MaterialTheme.colors.primary
        )
    }
}
