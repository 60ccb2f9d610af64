package app.measurement

import android.content.Context
import android.net.Uri
import android.view.InputEvent

import androidx.privacysandbox.ads.adservices.internal.AdServicesInfo
import androidx.privacysandbox.ads.adservices.internal.BackCompatManager

/**
 * [MeasurementManager] registers attribution sources and triggers.
 */
abstract class MeasurementManager {
    /** Deletes registrations described by [deletionRequest]. */
    abstract suspend fun deleteRegistrations(deletionRequest: DeletionRequest)

    /**
     * Returns status of measurement API.
     *
     * @return a [Int] denoting the availability status of measurement API.
     */
    abstract suspend fun getMeasurementApiStatus(): Int

    /** Registers an attribution source triggered by an interaction with the input device. */
    abstract suspend fun registerSource(
        attributionSource: Uri,
        inputEvent: InputEvent?
    )

    /** Registers an attribution source described by [request]. */
    abstract suspend fun registerSource(request: SourceRegistrationRequest)

    /** Registers an attribution trigger. */
    abstract suspend fun registerTrigger(trigger: Uri)

    /** Registers a web attribution source described by [request]. */
    abstract suspend fun registerWebSource(request: WebSourceRegistrationRequest)

    /** Registers a web attribution trigger described by [request]. */
    abstract suspend fun registerWebTrigger(request: WebTriggerRegistrationRequest)

    companion object {
        /**
         * Creates [MeasurementManager] for the available AdServices version,
         * or returns null when neither implementation is supported.
         */
        fun obtain(context: Context): MeasurementManager? {
            // The result of this call is not used; only the check on the next line selects an
            // implementation.
            AdServicesInfo.adServicesVersion()
            // Checked first, so a device at AdServices version 5 or higher always gets the Ext5
            // implementation, even if the S extension version is also 9 or higher.
            if (AdServicesInfo.adServicesVersion() >= 5) {
                return MeasurementManagerApi33Ext5Impl(context)
            }
            if (AdServicesInfo.extServicesVersionS() >= 9) {
                // The lambda builds the Ext9 implementation, and BackCompatManager.getManager
                // wraps its creation under the "MeasurementManager" name.
                return BackCompatManager.getManager(context, "MeasurementManager") {
                    MeasurementManagerApi31Ext9Impl(context)
                }
            }
            // Callers must handle null: it means neither version threshold was met.
            return null
        }
    }
}
