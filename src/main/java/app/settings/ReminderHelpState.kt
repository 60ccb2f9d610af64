package app.settings

/**
 * What the reminder help screen shows: which permission rows appear and whether each permission
 * is already granted, plus the intro text above the rows.
 */
data class ReminderHelpState(
    val isNotificationEnabled: Boolean,
    val showBatteryItem: Boolean,
    val isBatteryEnabled: Boolean,
    val showAutoItem: Boolean,
    val showFloatItem: Boolean,
    val isFloatEnabled: Boolean,
    val introText: String
)
