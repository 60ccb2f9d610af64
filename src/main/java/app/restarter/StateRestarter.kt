/*
 * Wraps a SavedStateRegistry for one SavedStateOwner. performAttach registers a Recreator observer
 * and binds the registry to the owner's lifecycle, while performRestore and performSave hand
 * bundles straight to the registry. Attaching must happen while the lifecycle is still
 * INITIALIZED, and restoring must happen before STARTED.
 */
package app.restarter

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry

class StateRestarter private constructor(
    private val owner: SavedStateOwner
) {

    companion object {

        @JvmStatic
        fun create(owner: SavedStateOwner): StateRestarter = StateRestarter(owner)
    }

    val savedStateController: SavedStateRegistry = SavedStateRegistry()
    private var attached: Boolean = false

    fun performAttach() {
        val lifecycle = owner.lifecycle
        check(lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }

        lifecycle.addObserver(Recreator(owner))
        savedStateController.performAttach(lifecycle)
        attached = true
    }

    fun performRestore(savedState: Bundle?) {
        // Restore attaches on demand when attach was never called, so the INITIALIZED check in
        // performAttach still applies on this path.
        if (!attached)
            performAttach()

        val lifecycle = owner.lifecycle
        check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) { "performRestore cannot be called when owner is ${lifecycle.currentState}" }

        savedStateController.performRestore(savedState)
    }

    fun performSave(outBundle: Bundle) {
        savedStateController.performSave(outBundle)
    }
}
