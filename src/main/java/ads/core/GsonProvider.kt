package ads.core

import com.google.android.libraries.ads.mobile.sdk.internal.util.AndroidBundleTypeAdapterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/** A provider for a [Gson] instance that can handle Android bundles. */
class GsonProvider : ResponseListener {
  /**
   * Builds a new Gson on every call; the adapter factory adds Android Bundle support.
   */
  override fun get(): Gson {
    val gson: Gson =
        GsonBuilder().registerTypeAdapterFactory(AndroidBundleTypeAdapterFactory()).create()
    return ProvisionChecks.requireProvided(gson) as Gson
  }
}
