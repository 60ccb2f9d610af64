/*
 * Shows a modal language picker whose Compose content is hosted in a ComponentDialog.
 * showChoiceDialog, which the activity extension forwards to, builds the dialog, puts
 * LanguageChoiceDialogContent into a ComposeView and sizes the window when it is shown. The
 * content keeps a pending index in local state. Tapping a row only changes that state, and only
 * the confirm button passes it to the caller's onSelect, after which the dialog closes.
 * Orientation is judged twice: the configuration picks one or two columns, and display metrics
 * pick the window width.
 */
package app.settings

import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.Window
import androidx.activity.ComponentActivity
import androidx.activity.ComponentDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.ExportScaffold

@Composable
/**
 * 单行语言选项：单选按钮 + 文本，选中时带浅色背景；compact 用于横屏双列。
 */
fun LanguageChoiceRow(
    text: String,
    selected: Boolean,
    compact: Boolean = false,
    onClick: () -> Unit
) {
    // An unselected row gets a transparent background, so its rounded shape is invisible but the
    // row still fills the width and stays clickable.
    val bg = if (selected) MaterialTheme.colorScheme.primary.copy(alpha = 0.08f) else Color.Transparent
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(bg, RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = if (compact) 8.dp else 10.dp, vertical = if (compact) 6.dp else 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The RadioButton and the whole row share the same onClick, so tapping the circle or the
        // text reports the same choice.
        RadioButton(
            selected = selected,
            onClick = onClick,
            colors = RadioButtonDefaults.colors(selectedColor = MaterialTheme.colorScheme.primary, unselectedColor = MaterialTheme.colorScheme.outline)
        )
        // One line with an ellipsis keeps every row the same height, so long names are cut off
        // instead of wrapping, which matters in the narrow compact columns.
        Text(
            text,
            modifier = Modifier.padding(start = if (compact) 4.dp else 8.dp),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = if (compact) 13.sp else 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Composable
/**
 * 横屏双列列表：左列取前一半（向上取整），右列取剩余项，右列下标需加上偏移。
 */
fun LanguageTwoColumnList(
    list: List<String>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit
) {
    // Rounds up, so the left column gets the extra item: 5 items give splitIndex 3, so indices 0–2
    // go left and 3–4 go right; 4 items split 2 and 2; an empty list gives 0 and two empty
    // columns.
    val splitIndex = (list.size + 1) / 2
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // take keeps the list's own order from 0, so the local index already equals the index
            // in the full list.
            list.take(splitIndex).forEachIndexed { index, value ->
                LanguageChoiceRow(
                    text = value,
                    selected = index == selectedIndex,
                    compact = true,
                    onClick = { onSelect(index) }
                )
            }
        }
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            list.drop(splitIndex).forEachIndexed { index, value ->
                val realIndex = index + splitIndex
                LanguageChoiceRow(
                    text = value,
                    selected = realIndex == selectedIndex,
                    compact = true,
                    onClick = { onSelect(realIndex) }
                )
            }
        }
    }
}

@Composable
/**
 * 对话框主体：标题、可滚动的语言列表（横屏双列，竖屏单列）以及取消/确认按钮。
 * 选择先暂存在本地状态中，点击确认时才回调 onSelect。
 */
fun LanguageChoiceDialogContent(
    title: String,
    cancelText: String,
    confirmText: String,
    list: List<String>,
    selectedIndex: Int,
    onDismiss: () -> Unit,
    onSelect: (Int) -> Unit
) {
    val configuration = LocalConfiguration.current
    // Compares the current configuration's width and height in dp, so a rotation recomposes with
    // the other layout; a square screen counts as portrait.
    val isLandscape = configuration.screenWidthDp > configuration.screenHeightDp
    // Keyed on selectedIndex, so the pending choice resets only when the caller passes a different
    // initial index and otherwise survives recomposition. The index is clamped: -1 becomes 0, and
    // 10 with 4 items becomes 3. The list must not be empty, because coerceIn(0, -1) throws;
    // showChoiceDialog returns before composing an empty list.
    var selectedValue by remember(selectedIndex) {
        mutableIntStateOf(selectedIndex.coerceIn(0, list.lastIndex))
    }

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .windowInsetsPadding(WindowInsets.safeDrawing),
        shape = RoundedCornerShape(20.dp),
        color = MaterialTheme.colorScheme.surface
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 18.dp)
            ,
        ) {
            Text(
                title,
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 14.dp)
                    .heightIn(max = if (isLandscape) 180.dp else 520.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                if (isLandscape) {
                    // The two-column list already turns its indices into full-list indices, so
                    // selectedValue always refers to the whole list.
                    LanguageTwoColumnList(
                        list = list,
                        selectedIndex = selectedValue,
                        onSelect = { selectedValue = it }
                    )
                } else {
                    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                        list.forEachIndexed { index, item ->
                            LanguageChoiceRow(
                                text = item,
                                selected = index == selectedValue,
                                onClick = { selectedValue = index }
                            )
                        }
                    }
                }
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Cancel only dismisses; onSelect is never called, so the pending choice is thrown
                // away.
                TextButton(onClick = onDismiss) {
                    Text(
                        cancelText,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 14.sp
                    )
                }
                Spacer(Modifier.width(8.dp))
                // Sends the pending index, not the initial one; in showChoiceDialog this callback
                // also closes the dialog.
                Button(
                    onClick = { onSelect(selectedValue) },
                    shape = RoundedCornerShape(20.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)
                ) {
                    Text(
                        confirmText,
                        color = MaterialTheme.colorScheme.onPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }
}

/**
 * 处理方法：
 * - 用 ComposeDialog 承载语言选择输入框内容。
 * - 宽度按横屏/竖屏做左右留白，标题靠左，底部按钮靠右。
 * - Activity 已结束/销毁或列表为空时不显示，返回 null。
 */
fun showChoiceDialog(
    activity: ComponentActivity,
    title: String,
    cancelText: String,
    confirmText: String,
    list: List<String>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit
): ComponentDialog? {
    // Returns null without creating anything, so callers must handle null. Rejecting an empty list
    // here also prevents the clamp in the content from throwing.
    if (activity.isFinishing || activity.isDestroyed || list.isEmpty()) return null
    val dialog = ComponentDialog(activity)
    // Android requires window features to be requested before content is set, so this call must
    // stay ahead of setContentView.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    val composeView = ComposeView(activity).apply {
        setContent {
            ExportScaffold {
                LanguageChoiceDialogContent(
                    title = title,
                    cancelText = cancelText,
                    confirmText = confirmText,
                    list = list,
                    selectedIndex = selectedIndex,
                    onDismiss = { dialog.dismiss() },
                    onSelect = {
                        onSelect(it)
                        dialog.dismiss()
                    }
                )
            }
        }
    }
    dialog.setContentView(composeView)
    // Background and size are applied when the dialog is shown, using the display metrics at that
    // moment.
    dialog.setOnShowListener {
        dialog.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.Transparent.toArgb()))
            val metrics = activity.resources.displayMetrics
            val screenWidth = metrics.widthPixels
            val screenHeight = metrics.heightPixels
            val isLandscape = screenWidth > screenHeight
            // The width is the smaller of a screen fraction and a dp cap, converted to pixels.
            // Portrait, 1080px at density 3: 972 against 1260, so 972. Landscape, 2400px at
            // density 3: 1488 against 1920, so 1488. A 1600px portrait tablet at density 2: 1440
            // against 840, so 840. toInt drops the fraction.
            val dialogWidth: Int = run {
                val widthFactor = if (isLandscape) 0.62f else 0.90f
                val maxWidthDp = if (isLandscape) 640 else 420
                val widthByScreen = screenWidth * widthFactor
                val widthByDp = maxWidthDp * metrics.density
                minOf(widthByScreen, widthByDp).toInt()
            }
            // A wrap-content height lets the dialog grow with its content, up to the list's own
            // height cap plus the title and buttons.
            window.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
    dialog.show()
    // Returning the dialog lets the caller dismiss it later or check whether it is showing.
    return dialog
}

/**
 * 以 ComponentActivity 扩展函数的形式打开语言选择对话框。
 */
fun ComponentActivity.openLanguageChoiceDialog(
    title: String,
    cancelText: String,
    confirmText: String,
    list: List<String>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit
): ComponentDialog? = showChoiceDialog(
    activity = this,
    title = title,
    cancelText = cancelText,
    confirmText = confirmText,
    list = list,
    selectedIndex = selectedIndex,
    onSelect = onSelect
)
