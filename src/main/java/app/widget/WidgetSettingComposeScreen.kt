/*
 * Builds the widget settings screens in Compose. Each public screen wraps a PreviewBox and one or
 * two OpacitySlider rows in SettingFrame, which adds the close header and the save button. Each
 * screen keeps its own remembered copy of the opacity, and for quotes the selected background, so
 * the preview redraws while the slider moves. Every new value is also passed out through the
 * matching callback, and save and close go straight to onSave and onClose. Initial values are read
 * only on first composition, because neither the screen's state nor the slider's state is keyed on
 * its parameter.
 */
package app.widget

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import moodtracker.selfcare.habittracker.mentalhealth.R

/** The screens WidgetSettingComposeBridge shows: a widget preview, its opacity sliders, save and close. */

@Composable
private fun SettingFrame(onSave: () -> Unit, onClose: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onClose) {
                Icon(painterResource(R.drawable.icon_back_24dp), stringResource(android.R.string.cancel))
            }
            Text(stringResource(R.string.widget_preview), fontSize = 18.sp)
        }
        // weight(1f) gives the content the height between the header and the save button, which
        // keeps save at the bottom.
        Column(Modifier.weight(1f).fillMaxWidth().padding(16.dp), content = content)
        Button(onClick = onSave, modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Text(stringResource(R.string.common_save))
        }
    }
}

/** A labelled 0..1 slider that shows its own value and reports each change. */
@Composable
private fun OpacitySlider(label: Int, initial: Float, onChanged: (Float) -> Unit): Float {
    // Seeded from initial only once, so a later initial is ignored by this slider.
    var value by remember { mutableFloatStateOf(initial) }
    // The percent truncates, so 0.456 shows as 45%.
    Text("${stringResource(label)} ${(value * 100).toInt()}%", modifier = Modifier.padding(top = 16.dp))
    // onChanged fires on each drag step, not only on release.
    Slider(value = value, onValueChange = { value = it; onChanged(it) }, valueRange = 0f..1f)
    // The callers here ignore the returned value and track their own copy through onChanged.
    return value
}

@Composable
private fun PreviewBox(opacity: Float, showBorder: Boolean, color: Color = Color.White, content: @Composable () -> Unit) {
    // opacity replaces the colour's alpha, so 0.5 on white draws half-transparent white. Clipping
    // first rounds the fill.
    var modifier = Modifier.fillMaxWidth().height(140.dp).clip(RoundedCornerShape(16.dp))
        .background(color.copy(alpha = opacity))
    if (showBorder) {
        // The border is drawn over the fill, on the same rounded shape.
        modifier = modifier.border(BorderStroke(1.dp, MaterialTheme.colorScheme.primary), RoundedCornerShape(16.dp))
    }
    // The gray padded frame behind the preview makes a low opacity visible instead of letting it
    // blend into the screen background.
    Box(Modifier.fillMaxWidth().background(Color.Gray).padding(16.dp)) {
        Box(modifier, contentAlignment = Alignment.Center) { content() }
    }
}

/** Drink 2: progress panel, with or without its border. */
@Composable
fun panelWithFlag(
    opacity: Float, progress: Int, showBorder: Boolean,
    onOpacityChanged: (Float) -> Unit, onSave: () -> Unit, onClose: () -> Unit
) {
    SettingFrame(onSave, onClose) {
        // This local copy moves the preview, while the slider below also reports each value to the
        // caller.
        var current by remember { mutableFloatStateOf(opacity) }
        PreviewBox(current, showBorder) {
            // progress is a percent, so 40 becomes 0.4 of the bar.
            LinearProgressIndicator(progress = { progress / 100f }, modifier = Modifier.padding(24.dp).fillMaxWidth())
        }
        // Each move updates the preview's copy first, then tells the caller.
        OpacitySlider(R.string.widget_opacity, opacity) { current = it; onOpacityChanged(it) }
    }
}

/** Drink: progress panel with its text. */
@Composable
fun textPanel(
    opacity: Float, progress: Int, text: String,
    onOpacityChanged: (Float) -> Unit, onSave: () -> Unit, onClose: () -> Unit
) {
    SettingFrame(onSave, onClose) {
        var current by remember { mutableFloatStateOf(opacity) }
        PreviewBox(current, false) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // An empty text falls back to the percent, so progress 40 shows "40%".
                Text(if (text.isNotEmpty()) text else "$progress%", color = Color.Black)
                LinearProgressIndicator(progress = { progress / 100f }, modifier = Modifier.padding(24.dp).fillMaxWidth())
            }
        }
        OpacitySlider(R.string.widget_opacity, opacity) { current = it; onOpacityChanged(it) }
    }
}

/** Habits: the habit cards on the widget background, each with its own opacity. */
@Composable
fun habitPreviewAt(
    bgOpacity: Float, cardOpacity: Float, items: List<Any>,
    onBgOpacityChanged: (Float) -> Unit, onCardOpacityChanged: (Float) -> Unit,
    onSave: () -> Unit, onClose: () -> Unit
) {
    SettingFrame(onSave, onClose) {
        // Background and card opacity are separate states, each moved by its own slider.
        var bg by remember { mutableFloatStateOf(bgOpacity) }
        var card by remember { mutableFloatStateOf(cardOpacity) }
        PreviewBox(bg, false) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.padding(8.dp)) {
                // Only the first four habits are drawn. A shorter list draws fewer cards, and an
                // empty list leaves the row empty.
                items.take(4).forEach { habit ->
                    Box(
                        Modifier.size(64.dp).clip(RoundedCornerShape(8.dp))
                            .background(MaterialTheme.colorScheme.primary.copy(alpha = card)),
                        contentAlignment = Alignment.Center
                    ) {
                        // The card's alpha applies only to its fill, and the name stays opaque
                        // black.
                        Text(habitName(habit, LocalContext.current), fontSize = 10.sp, maxLines = 2, color = Color.Black)
                    }
                }
            }
        }
        OpacitySlider(R.string.widget_bg_opacity, bgOpacity) { bg = it; onBgOpacityChanged(it) }
        OpacitySlider(R.string.widget_card_opacity, cardOpacity) { card = it; onCardOpacityChanged(it) }
    }
}

/**
 * A HabitBean shows its title string, and anything else falls back to its toString.
 */
private fun habitName(habit: Any, context: android.content.Context): String =
    (habit as? com.lanleno.database.habit.data.HabitBean)?.getTitleString(context) ?: habit.toString()

/** Quote: the quote (and its author) on the chosen background; tapping a background selects it. */
@Composable
fun previewHabitCard(
    opacity: Float, text: String, author: String, showAuthor: Boolean,
    selectedBackgroundName: String, backgrounds: List<Any>,
    onOpacityChanged: (Float) -> Unit, onBackgroundSelected: (QuoteInfo) -> Unit,
    onSave: () -> Unit, onClose: () -> Unit
) {
    SettingFrame(onSave, onClose) {
        var current by remember { mutableFloatStateOf(opacity) }
        // The selection starts at selectedBackgroundName and then follows taps on the tiles below.
        var selected by remember { mutableStateOf(selectedBackgroundName) }
        // A chosen colour shows behind the quote, as on the widget (QuoteWidgetProvider).
        PreviewBox(current, false, if (selected.startsWith("#")) Color(android.graphics.Color.parseColor(selected)) else Color.White) {
            Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.padding(16.dp)) {
                Text(text, color = Color.Black)
                // The author line needs both showAuthor and a non-empty author, and it is prefixed
                // with a dash.
                if (showAuthor && author.isNotEmpty()) {
                    Text("- $author", fontSize = 12.sp, color = Color.DarkGray)
                }
            }
        }
        OpacitySlider(R.string.widget_opacity, opacity) { current = it; onOpacityChanged(it) }
        // Entries that are not QuoteInfo are dropped. If none remain, the label and the row are
        // left out.
        val infos = backgrounds.filterIsInstance<QuoteInfo>()
        if (infos.isNotEmpty()) {
            Text(stringResource(R.string.common_backgrounds), modifier = Modifier.padding(top = 16.dp))
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // A tile gets the primary border when its bgName equals the selection. A tap,
                // allowed only when info.enable is true, updates the local selection before
                // calling onBackgroundSelected.
                items(infos) { info ->
                    Box(
                        Modifier.size(56.dp).clip(RoundedCornerShape(8.dp)).background(Color.LightGray)
                            .border(
                                BorderStroke(2.dp, if (info.bgName == selected) MaterialTheme.colorScheme.primary else Color.Transparent),
                                RoundedCornerShape(8.dp)
                            )
                            .clickable(enabled = info.enable) { selected = info.bgName; onBackgroundSelected(info) },
                        contentAlignment = Alignment.Center
                    ) {
                        // The tile shows the background's name as text, not a picture.
                        Text(info.bgName, fontSize = 10.sp, maxLines = 1)
                    }
                }
            }
        }
    }
}
