/*
 * Requests media read permission from a BaseActivity, logs analytics events at each stage and runs
 * permitFinish when access counts as granted. On Android 14 and up it requests the
 * partial-selection media permissions. When adapterPosition is 2, it narrows the type to images,
 * video or both unless a rationale would be shown. Earlier versions request the read permissions
 * for the given type as is. Never-ask-again outcomes open a fallback dialog through
 * showRatingFallback. permissionFromRequestCode turns a request code into the permission type this
 * function takes.
 */
package com.lanleno.utils

import app.analytics.AnalyticsTracker
import android.Manifest
import android.os.Build
import androidx.appcompat.app.AlertDialog
import com.lorberio.libbase.activity.PermissionsActivity
import com.lorberio.libbase.activity.PermissionsActivity.AndroidPermissionType
import com.lorberio.libbase.adapter.AdapterViewHolder
import com.lanleno.activity.BaseActivity
import app.dialog.DialogHelper
import moodtracker.selfcare.habittracker.mentalhealth.R
import permission.PermissionCallback
import com.lanleno.utils.DialogUtils.showRatingFallback

/**
 * adapterPosition decides which events are logged. With 1, the first-prompt events are logged.
 * With 2, the foto2 events are logged, but only on Android 14 and up and only when a rationale was
 * due. Any other value still requests the permission but logs nothing.
 */
fun BaseActivity.requestMediaPermission(
    androidPermissionType: AndroidPermissionType,
    adapterPosition: Int,
    permitFinish: Runnable?
) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        // Starts from the combined image-and-video partial-selection type; only the
        // adapterPosition 2 path below can narrow it.
        var type = AndroidPermissionType.READ_MEDIA_VISUAL_USER_SELECTED_ONLY_IMAGE_VIDEO
        val p = PermissionsActivity.getPermissionReadWrite(type)
        var hasShowPermitTwo = false
        // If any of these permissions would show a rationale, meaning the user denied it before
        // without choosing never ask again, hasShowPermitTwo is set and the type stays combined.
        // Otherwise the requested media kind picks the narrower type.
        if (adapterPosition == 2) {
            var refuse = false
            for (s in p) {
                if (shouldShowRequestPermissionRationale(s)) {
                    hasShowPermitTwo = true
                    refuse = true
                    break
                }
            }
            if (!refuse) {
                type = when (androidPermissionType) {
                    AndroidPermissionType.IMAGES -> AndroidPermissionType.READ_MEDIA_VISUAL_USER_SELECTED_ONLY_IMAGE
                    AndroidPermissionType.VIDEO -> AndroidPermissionType.READ_MEDIA_VISUAL_USER_SELECTED_ONLY_VIDEO
                    AndroidPermissionType.IMAGES_VIDEO -> AndroidPermissionType.READ_MEDIA_VISUAL_USER_SELECTED_ONLY_IMAGE_VIDEO
                    else -> androidPermissionType
                }
            }
        }

        // Fixes the flag's value at this point for all three callbacks below.
        val finalHasShowPermitTwo = hasShowPermitTwo
        executeWithPermission(
            PermissionsActivity.getPermissionReadWrite(type),
            object : PermissionCallback {
                // If partial selection is already granted, only adapterPosition 2 runs
                // permitFinish and no dialog is shown. Otherwise the matching never event is
                // logged and the fallback dialog asks for full media access; pressing button index
                // 0 logs the matching _never_go event.
                override fun onNeverAskAgain(): Boolean {
                    val permits = arrayOf(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                    if (!PermissionsActivity.isPermissionGranted(
                            this@requestMediaPermission,
                            permits
                        )
                    ) {
                        if (adapterPosition == 1) {
                            AnalyticsTracker.getInstance().logEvent("permit_foto_never")
                        } else if (finalHasShowPermitTwo) {
                            AnalyticsTracker.getInstance().logEvent("permit_foto2_never")
                        }
                        showRatingFallback(
                            this@requestMediaPermission,
                            R.string.permission_media_full_access_need,
                            object : DialogHelper.Callback() {
                                override fun onButtonClicked(dialog: AlertDialog, baseViewHolder: AdapterViewHolder, which: Int) {
                                    if (which == 0) {
                                        if (adapterPosition == 1) {
                                            AnalyticsTracker.getInstance()
                                                .logEvent("permit_foto_never_go")
                                        } else {
                                            if (finalHasShowPermitTwo) {
                                                AnalyticsTracker.getInstance()
                                                    .logEvent("permit_foto2_never_go")
                                            }
                                        }
                                    }
                                }
                            })

                    } else {
                        if (adapterPosition == 2) {
                            permitFinish?.run()
                        }
                    }
                    return true
                }

                override fun onSystemDialogShown() {
                    if (adapterPosition == 1) {
                        AnalyticsTracker.getInstance().logEvent("permit_foto_show_sys")
                    }
                    if (finalHasShowPermitTwo) {
                        AnalyticsTracker.getInstance().logEvent("permit_foto2_show_sys")
                    }
                }


                // The grant is judged only by the READ_MEDIA_VISUAL_USER_SELECTED entry in
                // resultMap; a missing or non-Boolean value counts as not granted. permitFinish
                // depends on that entry alone. The logged event depends on hasDeniedPermanently
                // first (allowall), then on the grant (allowpart or reject).
                override fun onPermissionResult(
                    resultMap: Map<String, Any>,
                    hasDeniedPermanently: Boolean,
                    requestFailedAsPermanent: Boolean
                ) {
                    val photoGranted =
                        resultMap["android.permission.READ_MEDIA_VISUAL_USER_SELECTED"] as? Boolean ?: false
                    if (photoGranted) {
                        if (permitFinish != null) {
                            permitFinish.run()
                        }
                    }
                    if (adapterPosition == 1) {
                        if (hasDeniedPermanently) {
                            AnalyticsTracker.getInstance().logEvent("permit_foto_allowall")
                        } else {
                            if (photoGranted) {
                                AnalyticsTracker.getInstance().logEvent("permit_foto_allowpart")
                            } else {
                                AnalyticsTracker.getInstance().logEvent("permit_foto_reject")
                            }
                        }
                    } else {
                        if (finalHasShowPermitTwo) {
                            if (hasDeniedPermanently) {
                                AnalyticsTracker.getInstance().logEvent("permit_foto2_allowall")
                            } else {
                                if (photoGranted) {
                                    AnalyticsTracker.getInstance()
                                        .logEvent("permit_foto2_allowpart")
                                } else {
                                    AnalyticsTracker.getInstance().logEvent("permit_foto2_reject")
                                }
                            }
                        }
                    }
                }
            })
    } else {

        // Below Android 14, permitFinish runs exactly when hasDeniedPermanently is true. With
        // adapterPosition 1, the allow event is also logged when requestFailedAsPermanent is true,
        // and the denied event is logged in the other branch.
        executeWithPermission(
            PermissionsActivity.getPermissionReadWrite(androidPermissionType),
            object : PermissionCallback {
                override fun onSystemDialogShown() {
                    if (adapterPosition == 1) {
                        AnalyticsTracker.getInstance().logEvent("permission_storage_attach_show")
                    }
                }

                override fun onPermissionResult(
                    resultMap: Map<String, Any>,
                    hasDeniedPermanently: Boolean,
                    requestFailedAsPermanent: Boolean
                ) {
                    if (hasDeniedPermanently) {
                        if (requestFailedAsPermanent) {
                            if (adapterPosition == 1) {
                                AnalyticsTracker.getInstance().logEvent("permission_storage_attach_allow")
                            }
                        }
                        permitFinish?.run()
                    } else {
                        if (adapterPosition == 1) {
                            AnalyticsTracker.getInstance().logEvent("permission_storage_attach_denied")
                        }
                    }
                }

                override fun onNeverAskAgain(): Boolean {
                    if (adapterPosition == 1) {
                        AnalyticsTracker.getInstance().logEvent("permission_storage_attach_never")
                    }
                    showRatingFallback(
                        this@requestMediaPermission, if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
                            R.string.permission_media_read_need
                        } else {
                            R.string.permission_storage_need
                        }, object : DialogHelper.Callback() {
                            override fun onButtonClicked(
                                dialog: AlertDialog,
                                baseViewHolder: AdapterViewHolder,
                                which: Int
                            ) {
                                if (which == 0) {
                                    if (adapterPosition == 1) {
                                        AnalyticsTracker.getInstance()
                                            .logEvent("permission_storage_attach_never_go")
                                    }
                                }
                            }
                        })
                    return true
                }
            })

    }
}



/**
 * 10001 maps to video and 10002 to images; any other code falls back to images and video together.
 */
fun permissionFromRequestCode(requestCode: Int): AndroidPermissionType {
    return when (requestCode) {
        10001 -> AndroidPermissionType.VIDEO
        10002 -> AndroidPermissionType.IMAGES
        else -> AndroidPermissionType.IMAGES_VIDEO
    }
}
