/*
 * Immutable row data for the widget list; summary may be null.
 */
package app.widget

class WidgetItem(
    val enabled: Boolean,
    val title: String,
    val repeatCount: Int,
    val repeatText: String,
    val colorRes: Int,
    val summary: String?)
