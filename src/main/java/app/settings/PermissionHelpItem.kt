package app.settings

/**
 * One permission row of the reminder help screen. An optional row always keeps its action button.
 */
data class PermissionHelpItem(
    val title: String,
    val isEnabled: Boolean,
    val buttonText: String,
    val onClick: () -> Unit,
    val isOptional: Boolean = false
)
