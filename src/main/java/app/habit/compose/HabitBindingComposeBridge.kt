/*
 * Each of the three functions replaces the activity's content with an ExportScaffold.Content
 * hosting a remembered view factory, passed to showHost. The factory inflates one binding, hands
 * it to the callback, then returns the binding's root view. The functions differ only in the
 * binding type and the callback method they call.
 */
package app.habit.compose

import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import app.binding.ActivityHabitDetailBinding
import app.binding.ExerciseDiaryBaseBinding
import app.binding.HabitArticleBinding
import ui.ExportScaffold

/**
 * Shows the habit screens by inflating their view bindings inside Compose and
 * handing each binding to its callback.
 */
object HabitBindingComposeBridge {

    fun showArticle(activity: ComponentActivity, onBindingReady: PayloadCallback) {
        activity.setContent {
            ExportScaffold.Content {
                // The factory is remembered against the callback, so recompositions reuse one
                // factory instance and only a different callback object produces a new one.
                val bindingFactory: (LayoutInflater) -> View = remember(onBindingReady) {
                    { inflater: LayoutInflater ->
                        val binding = HabitArticleBinding.inflate(inflater)
                        // The callback receives the binding before its root view is returned to
                        // the factory's caller. Each call of the factory inflates a fresh binding
                        // and calls the callback again.
                        onBindingReady.onPayload(binding)
                        binding.root
                    }
                }
                activity.showHost(bindingFactory)
            }
        }
    }

    fun showExerciseDiary(activity: ComponentActivity, onBindingReady: ItemSelectCallback) {
        activity.setContent {
            ExportScaffold.Content {
                val bindingFactory: (LayoutInflater) -> View = remember(onBindingReady) {
                    { inflater: LayoutInflater ->
                        val binding = ExerciseDiaryBaseBinding.inflate(inflater)
                        onBindingReady.onItemSelected(binding)
                        binding.root
                    }
                }
                activity.showHost(bindingFactory)
            }
        }
    }

    fun showHabitDetail(activity: ComponentActivity, onBindingReady: ItemCallback) {
        activity.setContent {
            ExportScaffold.Content {
                val bindingFactory: (LayoutInflater) -> View = remember(onBindingReady) {
                    { inflater: LayoutInflater ->
                        val binding = ActivityHabitDetailBinding.inflate(inflater)
                        onBindingReady.onItem(binding)
                        binding.root
                    }
                }
                activity.showHost(bindingFactory)
            }
        }
    }

}
