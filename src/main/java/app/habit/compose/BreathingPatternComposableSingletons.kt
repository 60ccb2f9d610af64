/*
 * Holds two composable lambdas, a tinted back icon and a bold primary-colored save label, in
 * object fields, so every read returns the same lambda instances instead of new ones.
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

/**
 * 呼吸详情页图标和保存按钮的 lambda 单例。
 */
object BreathingPatternComposableSingletons {
    @JvmField
    val backIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.icon_back_24dp),
            contentDescription = stringResource(android.R.string.cancel),
            tint = MaterialTheme.colorScheme.onBackground
        )
    }

    /**
     * The RowScope receiver means this can only be called inside a Row-like content slot, such as
     * a button's.
     */
    @JvmField
    val saveButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.common_save),
            color = MaterialTheme.colorScheme.primary,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )
    }

    /**
     * These accessors return the same stored lambdas as the fields, for callers that use method
     * calls.
     */
    fun getBackIconLambda(): @Composable () -> Unit = backIconLambda

    fun getSaveButtonLambda(): @Composable RowScope.() -> Unit = saveButtonLambda
}
