/*
 * Keeps two composable lambdas as fields of one object, so every caller that refers to them gets
 * the same instances. navigationIconLambda draws a white back icon whose accessibility label is
 * the platform cancel string. animatedVisibilityLambda takes AnimatedVisibilityScope as its
 * receiver, so it can be passed straight in as AnimatedVisibility content. It shows a centred tip
 * title and description in translucent white.
 */
package app.habit.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import moodtracker.selfcare.habittracker.mentalhealth.R

internal object HabitFireworkComposableSingletons {
    val navigationIconLambda: @Composable () -> Unit =
        @Composable {
            // The tint is always white, whatever the theme, and the label comes from
            // android.R.string.cancel rather than an app string.
            Icon(
                painter = painterResource(R.drawable.icon_back_24dp_round),
                contentDescription = stringResource(android.R.string.cancel),
                tint = Color.White,
            )
        }

    /**
     * The body never uses the scope receiver; the receiver type is only there to match
     * AnimatedVisibility's content parameter.
     */
    val animatedVisibilityLambda: @Composable AnimatedVisibilityScope.() -> Unit =
        @Composable {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 40.dp, vertical = 44.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The title is drawn at 0.8 alpha and the description at 0.6, so the description
                // reads dimmer than the title.
                Text(
                    text = stringResource(R.string.habit_fire_work_tip_title),
                    color = Color.White.copy(alpha = 0.8f),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
                // The 8dp top padding separates it from the title, and the 18sp line height gives
                // the 14sp text looser spacing when it wraps.
                Text(
                    text = stringResource(R.string.habit_fire_work_tip_description),
                    modifier = Modifier.padding(top = 8.dp),
                    color = Color.White.copy(alpha = 0.6f),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 18.sp,
                )
            }
        }
}
