/*
 * Defines signal producers whose collect() runs produceSignal() inside a SignalRegistry handler.
 * The handler first installs the collector's coroutine scope in the current configuration. Error
 * results are logged and returned. Thrown failures are reported to the handler and rethrown as
 * signal exception types, except scope cancellations, which pass through unchanged.
 */
package ads.core

import ads_mobile_sdk.AdLoadSignalException
import ads_mobile_sdk.AdLog
import ads_mobile_sdk.FatalSignalException
import ads_mobile_sdk.SignalCancelledException
import ads_mobile_sdk.SignalConfiguration
import ads_mobile_sdk.SignalCoroutineScope
import ads_mobile_sdk.SignalErrorResult
import ads_mobile_sdk.SignalException
import ads_mobile_sdk.SignalKey
import ads_mobile_sdk.SignalRegistry
import android.content.pm.PackageManager
import kotlinx.coroutines.TimeoutCancellationException
import java.util.concurrent.CancellationException

interface SignalCollector {
    val coroutineScope: SignalCoroutineScope

    suspend fun collect(): SignalResult {
        return collectSignals(this)
    }

    @Throws(SignalException::class, PackageManager.NameNotFoundException::class)
    suspend fun produceSignal(): SignalResult

    companion object {
        suspend fun collectSignals(signalCollector: SignalCollector): SignalResult {
            // The use block closes the handler when the block ends, whether it returns or throws.
            return SignalRegistry.begin(
                SignalKey.CUI_NAME_SIGNAL,
                emptyList(),
                true
            ).use { handler ->
                try {
                    // This is set before produceSignal is called, so the configuration carries
                    // this collector's scope while the signal is produced.
                    SignalRegistry.current().config().signalConfig =
                        SignalConfiguration(
                            signalCollector.coroutineScope
                        )

                    val signal: SignalResult = signalCollector.produceSignal()
                    if (signal is SignalErrorResult) {
                        AdLog.logErrorResult(signal, false)
                    }
                    signal
                } catch (t: Throwable) {
                    handler.notifyFailure(t)
                    // A ScopeCancellation is rethrown before reportError, so it is marked as a
                    // failure but not reported as an error.
                    if (t is ScopeCancellation) {
                        throw t
                    }
                    handler.reportError(t)

                    // Every other failure leaves as one of the signal exception types.
                    when (t) {
                        is TimeoutCancellationException -> throw AdLoadSignalException(t)
                        is CancellationException ->
                            throw SignalCancelledException(t)

                        is FatalSignalException ->
                            throw t

                        else -> throw SignalException(t)
                    }
                }
            }
        }
    }
}
