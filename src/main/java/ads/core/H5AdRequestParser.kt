/*
 * Turns the URI-encoded JSON stored under "ad_request" in a parameter map into an H5AdRequest. The
 * result holds an AdRequest built for the ad unit and, when parsing gets that far, a
 * RequestConfiguration. Missing, empty or unparseable input yields a request with only the ad unit
 * id. Recognized JSON keys set extras, keywords, test devices, consent tags and the content
 * rating; unknown keys are ignored.
 */
package ads.core

import ads_mobile_sdk.H5AdRequest
import ads_mobile_sdk.AdLog
import ads_mobile_sdk.JsonHelper
import ads_mobile_sdk.SdkGlobals
import android.content.Context
import android.net.Uri
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.RequestConfiguration
import com.google.gson.Gson
import com.google.gson.JsonObject

object H5AdRequestParser {
    @JvmStatic
    fun parse(
        params: Map<*, *>,
        adUnitId: String,
        context: Context,
        currentRequestConfiguration: RequestConfiguration
    ): H5AdRequest {
        val gmaRequestBuilder = AdRequest.Builder(adUnitId)

        // A null or absent value returns early, without a RequestConfiguration.
        val adRequestString = params["ad_request"] as String? ?: return H5AdRequest(gmaRequestBuilder.build())
        if (adRequestString.isEmpty()) return H5AdRequest(gmaRequestBuilder.build())

        val jsonObject: JsonObject?
        try {
            // The string is URI-decoded before Gson parses it, so "%7B%7D" decodes to "{}" and
            // parses as an empty object.
            jsonObject = Gson().fromJson(Uri.decode(adRequestString), JsonObject::class.java)
        } catch (e: Exception) {
            AdLog.e("Exception parsing h5 ad request string: $adRequestString", e)
            return H5AdRequest(gmaRequestBuilder.build())
        }

        val requestConfigurationBuilder = RequestConfiguration.Builder()

        // An exception inside this loop stops the remaining keys from being read. Settings already
        // applied are kept, because both builders are still built afterwards.
        try {
            for ((key, value) in jsonObject!!.entrySet()) {
                when (key) {
                    "extras" -> {
                        // Extras are converted to a Bundle, and the bundle is set only when the
                        // conversion returns non-null.
                        val extras = JsonHelper.toBundle(value.asJsonObject)
                        if (extras != null) {
                            gmaRequestBuilder.setGoogleExtrasBundle(extras)
                        }
                    }
                    "keywords" -> {
                        val keywords = value.asJsonArray
                        for (keyword in keywords) {
                            gmaRequestBuilder.addKeyword(keyword.asString)
                        }
                    }
                    "isTestDevice" -> {
                        // The test-device list starts from the current configuration's ids, so
                        // this device is added or removed without dropping the others. Adding
                        // never creates a duplicate. If no device id is available, the key is
                        // ignored.
                        val deviceId = SdkGlobals.deviceIdHelper.getTestDeviceId(context)
                        if (deviceId != null) {
                            val testDevices = ArrayList(currentRequestConfiguration.testDeviceIds)
                            if (value.asBoolean) {
                                if (!testDevices.contains(deviceId)) testDevices.add(deviceId)
                            } else {
                                testDevices.remove(deviceId)
                            }
                            requestConfigurationBuilder.setTestDeviceIds(testDevices)
                        }
                    }
                    "tagForUnderAgeOfConsent" -> {
                        requestConfigurationBuilder.setTagForUnderAgeOfConsent(
                            if (value.asBoolean) RequestConfiguration.TagForUnderAgeOfConsent.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE
                            else RequestConfiguration.TagForUnderAgeOfConsent.TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE
                        )
                    }
                    "tagForChildDirectedTreatment" -> {
                        requestConfigurationBuilder.setTagForChildDirectedTreatment(
                            if (value.asBoolean) RequestConfiguration.TagForChildDirectedTreatment.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE
                            else RequestConfiguration.TagForChildDirectedTreatment.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE
                        )
                    }
                    "maxAdContentRating" -> {
                        // A rating string that matches no enum value is skipped without an error.
                        RequestConfiguration.MaxAdContentRating.entries
                            .firstOrNull { it.value == value.asString }
                            ?.let(requestConfigurationBuilder::setMaxAdContentRating)
                    }
                }
            }
        } catch (e: Exception) {
            AdLog.e("Exception parsing h5 load params", e)
        }

        return H5AdRequest(gmaRequestBuilder.build(), requestConfigurationBuilder.build())
    }
}
