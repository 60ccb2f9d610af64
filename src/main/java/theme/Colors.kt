/*
 * Shared Compose colours; selection reuses the accent and lines reuse the divider colour.
 */
package theme

import androidx.compose.ui.graphics.Color

val AccentColor = Color(0xFF6CC882)
val SelectedColor = AccentColor
val UnselectedBorderColor = Color(0xFFBDBDBD)
val DividerColor = Color(0x1F000000)
val LineColor = DividerColor
