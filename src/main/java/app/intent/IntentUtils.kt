/*
 * Launches screens outside the app: web links, the Play Store, system settings pages and email.
 * When the context is not an Activity, these launches add new-task flags, which Android requires
 * when starting an activity from such a context. Failures fall back step by step: the Play Store
 * falls back to a plain link, overlay and notification settings fall back to app details, and
 * Gmail falls back to a chooser and finally a toast.
 */
package app.intent

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import toast.ToastUtils

object IntentUtils {
    
    @JvmStatic
    fun isActivityAlive(activity: Activity?): Boolean {
        // Returns false for null, and also once the activity is finishing or already destroyed.
        return activity != null && !activity.isDestroyed && !activity.isFinishing
    }
    
    @JvmStatic
    fun openUrl(context: Context, url: String?): Boolean {
        return try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (context !is Activity) {
                // An Activity context keeps the new screen in its own task, so the flags are only
                // needed for other contexts.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            }
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            // Any exception, for instance when no app handles the link, becomes false instead of
            // propagating.
            false
        }
    }

    @JvmStatic
    fun openInPlayStore(context: Context, url: String?): Boolean {
        return try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // Limits resolution to the Play Store package; if that app is absent, startActivity
            // throws and the catch retries the same URL with no package set.
            intent.setPackage("com.android.vending")
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            }
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            // The result is whatever the plain-link attempt returns.
            openUrl(context, url)
        }
    }
    
    @JvmStatic
    fun sendEmail(context: Context, email: String, subject: String, text: String, errorMessage: Int) {
        sendEmailWithAttachment(context, email, subject, text, errorMessage, null)
    }

    @JvmStatic
    fun sendEmailWithAttachment(context: Context, email: String, subject: String, text: String, errorMessage: Int, attachSend: Uri? = null) {
        // errorMessage becomes the text that is later shown as a toast when no mail app can take
        // the intent.
        val notAvailable = StringUtils.getString2(context, errorMessage)
        sendViaGmail(context, email, subject, text, notAvailable, attachSend)
    }

    @JvmStatic
    fun startActivitySafely(context: Context, intent: Intent) {
        if (context !is Activity) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        }
        context.startActivity(intent)
    }

    @JvmStatic
    fun openAppSettings(activity: Activity): Boolean {
        return try {
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", activity.packageName, null)
            // resolveActivity returns null when no screen matches, so the method reports false
            // instead of letting startActivity throw.
            if (activity.packageManager.resolveActivity(intent, 0) != null) {
                startActivitySafely(activity, intent)
                true
            } else false
        } catch (e: Exception) {
            false
        }
    }

    @JvmStatic
    fun openOverlaySettings(activity: Activity) {
        try {
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
            intent.data = Uri.parse("package:${activity.packageName}")
            startActivitySafely(activity, intent)
        } catch (e: Exception) {
            // If the package-specific overlay screen fails to open, the general overlay list is
            // tried next, then the app details page.
            try {
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                startActivitySafely(activity, intent)
            } catch (ex: Exception) {
                openAppSettings(activity)
            }
        }
    }

    @JvmStatic
    fun openNotificationSettings(activity: Activity) {
        try {
            val intent = Intent()
            when {
                // From API 26 the public package extra is used; below it, the same action is sent
                // with literal app_package and app_uid extras.
                Build.VERSION.SDK_INT >= 26 -> {
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, activity.applicationInfo.uid)
                }
                else -> {
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra("app_package", activity.packageName)
                    intent.putExtra("app_uid", activity.applicationInfo.uid)
                }
            }
            startActivitySafely(activity, intent)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure to open notification settings falls back to the app details screen.
            openAppSettings(activity)
        }
    }

    /**
     * Builds the send intent shared by both mail paths; the recipient goes in as a one-element
     * array, the form EXTRA_EMAIL takes.
     */
    fun buildEmailIntent(context: Context, action: String, email: String, subject: String, text: String, attachSend: Uri?): Intent {
        return Intent(action).apply {
            type = "plain/text"
            putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, text)
            putExtra(Intent.EXTRA_STREAM, attachSend)
        }
    }

    fun sendViaGmail(context: Context, email: String, subject: String, text: String, errorString: String, attachSend: Uri?) {
        try {
            buildEmailIntent(context, Intent.ACTION_SEND, email, subject, text, attachSend).apply {
                // Pins the intent to the Gmail package; if Gmail is missing, startActivity throws
                // and the chooser path runs instead.
                setPackage("com.google.android.gm")
                startActivitySafely(context, this)
            }
        } catch (e: Exception) {
            sendViaChooser(context, email, subject, text, errorString, attachSend)
        }
    }
    
    fun sendViaChooser(context: Context, email: String, subject: String, text: String, errorString: String, attachSend: Uri?) {
        try {
            val mailIntent = buildEmailIntent(context, Intent.ACTION_SEND, email, subject, text, attachSend)
            // MATCH_ALL asks for every matching activity, so the emptiness check sees any
            // installed handler.
            val resolvedActivities = context.packageManager.queryIntentActivities(mailIntent, PackageManager.MATCH_ALL)

            // A chooser is shown only when at least one app can take the intent; otherwise the
            // error toast appears.
            if (resolvedActivities.isNotEmpty()) {
                val chooserIntent = Intent.createChooser(mailIntent, "email")
                startActivitySafely(context, chooserIntent)
            }
            else ToastUtils.showToast(context, errorString)
        } catch (e: Exception) {
            // Errors while querying or launching also end in the error toast, so callers never see
            // an exception from this path.
            ToastUtils.showToast(context, errorString)
        }
    }
}
