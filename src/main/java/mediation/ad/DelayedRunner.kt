/*
 * Waits delayMs in a new coroutine on Dispatchers.Default, then runs the Runnable there; the
 * caller returns at once and nothing cancels it.
 */
package mediation.ad

import java.lang.Runnable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object DelayedRunner {
    @JvmStatic
    fun runAfterDelay(delayMs: Long, onAction: Runnable) {
        CoroutineScope(Dispatchers.Default).launch {
            delay(delayMs)
            onAction.run()
        }
    }
}
