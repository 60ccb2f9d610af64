package app.compose.account

/**
 * What the account-sync screen shows: the Google Drive row and the sync row. Each row's text is
 * the given string when it is not empty, otherwise the string resource (0 for none).
 */
data class AccountSyncState(
    val driveText: String?,
    val driveResId: Int,
    val driveEnabled: Boolean,
    val syncText: String?,
    val syncResId: Int,
    val syncEnabled: Boolean
)
