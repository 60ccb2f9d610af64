package com.lanleno.activity

import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import androidx.activity.compose.setContent
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.compose.account.AccountSyncState
import app.compose.account.accountSyncScreenContent
import app.dialog.DialogHelper
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.lanleno.drivesync.GoogleSignInHelper
import com.lanleno.drivesync.RestoreResponse
import com.lanleno.drivesync.SignInCallback
import com.lanleno.drivesync.SyncHelper
import com.lanleno.drivesync.SyncListener
import com.lanleno.utils.SharedPrefUtils
import com.lorberio.libbase.adapter.AdapterViewHolder
import event.MessageEvent
import moodtracker.selfcare.habittracker.mentalhealth.R
import org.greenrobot.eventbus.EventBus

/**
 * Google Drive backup and restore (accountSyncScreenContent): the Drive card signs in (its menu signs out), the sync
 * row backs up and merges now. Both rows show the real sign-in and sync state; back closes the page.
 */
class AccountSyncActivity : BaseActivity() {

    var state by mutableStateOf(AccountSyncState(null, R.string.click_to_login, false, null, R.string.task_sync_data, false))

    /** Shows the sync's progress, then the last backup time, or that the pass failed; a pass also refreshes the account row. */
    val syncListener = object : SyncListener {
        override fun onStart() = refreshState()

        override fun onProgress(progress: Int) {
            state = state.copy(syncText = getString(R.string.sync_progress, progress), syncEnabled = false)
        }

        override fun onFinish(response: RestoreResponse) {
            refreshState()
            if (!response.isSuccess) {
                state = state.copy(syncText = getString(R.string.synced_failed))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        refreshState()
        setContent {
            accountSyncScreenContent(
                state = state,
                onBack = { finish() },
                onDriveClick = {
                    if (!GoogleSignInHelper.isSignedInWithDrive(this)) {
                        GoogleSignInHelper.startSignIn(this, 20011)
                    }
                },
                onSyncClick = { SyncHelper.getInstance().sync(this, false, syncListener) },
                onDriveMenuAction = { askSignOut() },
            )
        }
    }

    /** The Drive card's menu: asks, and signs out on confirm. */
    fun askSignOut() {
        GoogleSignInHelper.showSignOutDialog(this, object : DialogHelper.Callback() {
            override fun onButtonClicked(dialog: AlertDialog?, helper: AdapterViewHolder?, which: Int) {
                dialog?.dismiss()
                if (which == 0) {
                    refreshState()
                    EventBus.getDefault().post(MessageEvent(1010))
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        refreshState()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        GoogleSignInHelper.handleSignInResult(requestCode, data, object : SignInCallback {
            override fun onSuccess(googleSignInAccount: GoogleSignInAccount) {
                // An account without the Drive app-data scope is asked for it once more (20014).
                if (!GoogleSignInHelper.hasDriveScope(googleSignInAccount) && requestCode == 20011) {
                    GoogleSignInHelper.requestDrivePermissions(this@AccountSyncActivity, googleSignInAccount, 20014)
                }
                refreshState()
                EventBus.getDefault().post(MessageEvent(1009))
            }

            override fun onFailure(e: Exception) = refreshState()
        })
    }

    /** The Drive row shows the signed-in account (its menu signs out); sync needs an account with the Drive scope. */
    fun refreshState() {
        val account = GoogleSignInHelper.getLastSignedInAccount(this)
        val sync = SyncHelper.getInstance()
        val lastBackup = SharedPrefUtils.getLastBackupTime()
        val syncText = when {
            sync.syncing -> getString(R.string.sync_progress, sync.progress.toInt())
            lastBackup > 0 -> getString(R.string.sync_last_backup,
                DateUtils.formatDateTime(this, lastBackup, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME))
            else -> null
        }
        state = AccountSyncState(account?.email, R.string.click_to_login, account != null,
            syncText, R.string.task_sync_data, GoogleSignInHelper.hasDriveScope(account) && !sync.syncing)
    }
}
