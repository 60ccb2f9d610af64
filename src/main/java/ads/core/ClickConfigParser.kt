/*
 * Builds a ClickConfig from a JSON object, using empty strings, false and an empty header list for
 * absent fields. If parsing throws, it falls back to a default ClickConfig.
 */
package ads.core

import ads_mobile_sdk.ClickConfig
import ads_mobile_sdk.JsonHelper
import com.google.gson.JsonObject

object ClickConfigParser {
    @JvmStatic
    fun parse(json: JsonObject): ClickConfig {
        return try {
            val clickString = JsonHelper.getString(json, "click_string", "")
            val reportUrl = JsonHelper.getString(json, "report_url", "")
            val nonMaliciousReportingEnabled = JsonHelper.getBoolean(json, "non_malicious_reporting_enabled", false)
            val protectionEnabled = JsonHelper.getBoolean(json, "protection_enabled", false)
            val allowedHeaders = JsonHelper.getJsonArray(json, "allowed_headers")
            val allowedHeadersList = ArrayList<String>()
            // If the allowed_headers array is missing, the list stays empty; otherwise each
            // element is read with asString.
            allowedHeaders?.forEachIndexed { _, it ->
                val headerStr = it.asString
                if (headerStr != null) {
                    allowedHeadersList.add(headerStr)
                }
            }
            ClickConfig(
                clickString,
                reportUrl,
                nonMaliciousReportingEnabled,
                protectionEnabled,
                allowedHeadersList
            )
        } catch (t: Exception) {
            ErrorLog.e(t, "t", t).errorMessages.add(t.message ?: t.javaClass.name)
            // The catch block yields null, so the elvis operator below substitutes ClickConfig().
            null
        } ?: ClickConfig()
    }
}
