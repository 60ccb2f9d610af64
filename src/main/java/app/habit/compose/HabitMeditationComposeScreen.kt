/*
 * Builds a vertical meditation layout: a top bar with back and done actions, an embedded animation
 * view, a minutes-and-seconds countdown, and a row holding the sound label and the music switch.
 * The composable only reads controller fields and forwards taps to the lambdas, so anything shown
 * changes only when the caller changes the state it reads. The animation view is created inside
 * Compose and handed out through onAnimReady, which is how the caller gets hold of it to drive it.
 */
package app.habit.compose

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.lanleno.database.habit.anim.MeditationAnimView
import moodtracker.selfcare.habittracker.mentalhealth.R
import java.util.Locale

/**
 * Meditation screen: the animation view, the remaining time, the music switch and the chosen
 * sound. Values are read from [MeditationState]; every action goes to the caller.
 */
object HabitMeditationComposeScreen {

    /**
     * Reads durationMillis, soundName and musicOn from controller; each action callback is invoked
     * straight from a click and takes no arguments.
     */
    @Composable
    fun meditationScreenEntry(
        activity: ComponentActivity,
        controller: MeditationState,
        onBack: () -> Unit,
        onDone: () -> Unit,
        onToggleMusic: () -> Unit,
        onChangeMusic: () -> Unit,
        onAnimReady: (MeditationAnimView) -> Unit,
    ) {
        // Insets padding comes after background, so the fill reaches under the system bars while
        // the children stay clear of them.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .windowInsetsPadding(WindowInsets.systemBars),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
            ) {
                // Aligned to the start edge; the content description reuses the platform's generic
                // cancel string.
                IconButton(onClick = onBack, modifier = Modifier.align(Alignment.CenterStart)) {
                    Icon(
                        painter = painterResource(R.drawable.icon_back_24dp_round),
                        contentDescription = stringResource(android.R.string.cancel),
                        tint = MaterialTheme.colorScheme.onBackground
                    )
                }
                // clip comes before background and clickable so the green fill and the ripple
                // follow the 15dp corners. The end padding sits outside the pill, and the inner
                // padding lies inside the clickable area, so the whole pill responds to taps.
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

            // The factory runs once per view, so onAnimReady receives each animation view once.
            AndroidView(
                factory = { context -> MeditationAnimView(context).also(onAnimReady) },
                modifier = Modifier
                    .fillMaxWidth(0.8f)
                    .aspectRatio(1f)
            )

            // Whole seconds are split into zero-padded minutes and seconds, and the sub-second
            // remainder is dropped: 95500 ms gives 95 s and "01:35". Minutes never roll into
            // hours, so 3725 s shows "62:05". Locale.US keeps the digits ASCII whatever the device
            // language.
            Text(
                text = (controller.durationMillis / 1000).let { secs -> String.format(Locale.US, "%02d:%02d", secs / 60, secs % 60) },
                modifier = Modifier.padding(top = 24.dp),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold
            )

            Row(
                modifier = Modifier.padding(top = 24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Tapping the sound name asks the caller to pick another sound; the label shows
                // whatever soundName currently holds.
                Text(
                    text = controller.soundName,
                    modifier = Modifier
                        .clip(RoundedCornerShape(16.dp))
                        .background(Color.Black.copy(alpha = 0.10f))
                        .clickable(onClick = onChangeMusic)
                        .padding(horizontal = 14.dp, vertical = 6.dp),
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 13.sp
                )
                // The new checked value is ignored. The switch only moves once the caller flips
                // musicOn, so a toggle the caller does not act on leaves it where it was.
                Switch(
                    checked = controller.musicOn,
                    onCheckedChange = { onToggleMusic() },
                    modifier = Modifier.padding(start = 12.dp)
                )
            }
        }
    }
}
