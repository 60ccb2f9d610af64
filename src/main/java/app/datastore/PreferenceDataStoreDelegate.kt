/*
 * Supplies a Preferences DataStore as a read-only property delegate on a Context, creating it on
 * first access and returning that same instance afterwards. The store's file comes from
 * preferencesFile(name) and its migrations from produceMigrations, both resolved against the
 * application context rather than the Context the property is read from.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

public class PreferenceDataStoreDelegate(
    private val name: String,
    // Kept and passed on when the store is created.
    private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope
) : ReadOnlyProperty<Context, DataStore<Preferences>> {

    /**
     * Volatile so that a store published by one thread is seen by the unlocked fast-path read in
     * getValue on other threads.
     */
    @Volatile
    private var cachedDataStore: DataStore<Preferences>? = null

    private val lock = Any()

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> =
        cachedDataStore ?: synchronized(lock) {
            // Checked again under the lock because two threads can both miss the cache; without
            // this check the second thread would create another store over the same file.
            if (cachedDataStore == null) {
                val applicationContext = thisRef.applicationContext
                cachedDataStore = PreferenceDataStoreFactory.create(
                    corruptionHandler = corruptionHandler,
                    migrations = produceMigrations.invoke(applicationContext),
                    scope = scope
                ) {
                    applicationContext.preferencesFile(name)
                }
            }
            cachedDataStore!!
        }
}
