package com.lanleno.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import app.compose.account.AccountSyncState
import app.compose.account.accountSyncScreenContent
import com.lanleno.drivesync.SyncHelper

/** Google Drive backup and restore (accountSyncScreenContent); back closes the page. */
class AccountSyncActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val state = AccountSyncState(null, 0, true, null, 0, false)
        setContent {
            accountSyncScreenContent(
                state = state,
                onBack = { finish() },
                onDriveClick = {},
                onSyncClick = { SyncHelper.getInstance().sync(this, false, null) },
                onDriveMenuAction = {},
            )
        }
    }
}
