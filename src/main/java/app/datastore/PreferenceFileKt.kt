/*
 * Maps a store name to its DataStore file; for example, "settings" becomes
 * settings.preferences_pb.
 */
package app.datastore

import android.content.Context
import androidx.datastore.dataStoreFile
import java.io.File

public fun Context.preferencesFile(name: String): File =
    dataStoreFile("$name.preferences_pb")
