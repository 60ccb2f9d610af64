/*
 * Read-only holder for a setting's title, description, count and enabled flag.
 */
package app.widget

class SettingItem(
    val title: String,
    val description: String,
    val count: Int,
    val enabled: Boolean
)
