/*
 * Parses a serialized PreferenceMap from a stream and turns protobuf parse failures into the
 * CorruptionException type that DataStore recognises.
 */
package app.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.PreferencesProto.PreferenceMap
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.InputStream

public abstract class PreferencesSerializer {
    public companion object {
        @Throws(CorruptionException::class)
        public fun readFrom(input: InputStream): PreferenceMap {
            try {
                return PreferenceMap.parseFrom(input)
            } catch (exception: InvalidProtocolBufferException) {
                throw CorruptionException(
                    "Unable to parse preferences proto.",
                    exception
                )
            }
        }
    }
}
