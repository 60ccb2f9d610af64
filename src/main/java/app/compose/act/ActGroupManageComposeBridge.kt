/*
 * Lets Java code show the group management screen in Compose. show copies the entries and installs
 * an ExportScaffold whose content calls manageScreen, passing it the copied list and Kotlin
 * lambdas. Each lambda forwards to one of the caller's Java callbacks, so list, new-group, save
 * and back events reach the activity unchanged.
 */
package app.compose.act

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import com.lanleno.database.act.view.ActGroupListView
import ui.ExportScaffold

object ActGroupManageComposeBridge {
    @JvmStatic
    fun show(
        activity: ComponentActivity,
        entries: MutableList<*>,
        onListReady: ActGroupListViewCallback,
        onNewGroup: Runnable,
        onSave: Runnable,
        onBack: Runnable
    ) {
        // This shallow copy is taken when show is called, so adding or removing items in the
        // caller's list afterwards does not change the list the screen receives; the elements
        // themselves are shared.
        val list = ArrayList<Any?>(entries)
        // setContent replaces whatever the activity showed before, so calling show again rebuilds
        // the screen from a fresh copy.
        activity.setContent {
            showThemed(list, onListReady, onNewGroup, onSave, onBack)
        }
    }

    @Composable
    private fun showThemed(
        list: ArrayList<*>,
        onListReady: ActGroupListViewCallback,
        onNewGroup: Runnable,
        onSave: Runnable,
        onBack: Runnable
    ) {
        ExportScaffold {
            showContent(list, onListReady, onNewGroup, onSave, onBack)
        }
    }

    @Composable
    private fun showContent(
        list: ArrayList<*>,
        onListReady: ActGroupListViewCallback,
        onNewGroup: Runnable,
        onSave: Runnable,
        onBack: Runnable
    ) {
        // The Java callback interfaces are adapted here into Kotlin lambdas for manageScreen.
        manageScreen(
            entries = list,
            onListReady = { view -> notifySelected(onListReady, view) },
            onNewGroup = { runNewGroup(onNewGroup) },
            onSave = { runSave(onSave) },
            onBack = { runBack(onBack) }
        )
    }

    /**
     * Passes the list view through unchanged to the caller's callback.
     */
    private fun notifySelected(onListReady: ActGroupListViewCallback, view: ActGroupListView) {
        onListReady.onActGroupListClick(view)
    }

    private fun runNewGroup(onNewGroup: Runnable) {
        onNewGroup.run()
    }

    private fun runSave(onSave: Runnable) {
        onSave.run()
    }

    private fun runBack(onBack: Runnable) {
        onBack.run()
    }
}
