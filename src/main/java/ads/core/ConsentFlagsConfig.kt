/*
 * Supplies two JSON-string flag values to do_. Each value is built as a default and passed to
 * do_.a together with its flag name and do_.o. b() lists the consent keys to read, each tagged
 * with an mz value type. z0() lists key and match-value pairs under a full-consent check flag.
 * Both arrays are rebuilt on every call.
 */
package ads.core

import ads_mobile_sdk.do_
import ads_mobile_sdk.mz
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** Consent flags whose default values are built as JSON strings. */
class ConsentFlagsConfig(flagValueProvider: FlagValueProvider) : do_(flagValueProvider) {
  override fun b(): String {
    val jsonArray: JsonArray =
        JsonArray().apply {
          // Each entry uses one name for both bk and sk, so these 18 calls yield 18 objects in
          // this order.
          add(createFlagEntry("IABTCF_AddtlConsent", mz.STRING))
          add(createFlagEntry("IABConsent_CMPPresent", mz.BOOLEAN))
          add(createFlagEntry("IABTCF_CmpSdkID", mz.NUMBER))
          add(createFlagEntry("IABConsent_ConsentString", mz.STRING))
          add(createFlagEntry("IABTCF_gdprApplies", mz.NUMBER))
          add(createFlagEntry("IABGPP_HDR_GppString", mz.STRING))
          add(createFlagEntry("IABGPP_GppSID", mz.STRING))
          add(createFlagEntry("gad_has_consent_for_cookies", mz.NUMBER))
          add(createFlagEntry("IABConsent_ParsedPurposeConsents", mz.STRING))
          add(createFlagEntry("personalized_ad_status", mz.STRING))
          add(createFlagEntry("IABTCF_PolicyVersion", mz.NUMBER))
          add(createFlagEntry("IABUSPrivacy_String", mz.STRING))
          add(createFlagEntry("IABTCF_PurposeConsents", mz.STRING))
          add(createFlagEntry("gad_rdp", mz.NUMBER))
          add(createFlagEntry("IABConsent_SubjectToGDPR", mz.STRING))
          add(createFlagEntry("IABTCF_TCString", mz.STRING))
          add(createFlagEntry("IABConsent_ParsedVendorConsents", mz.STRING))
          add(createFlagEntry("UMP_eids", mz.STRING))
        }

    // The serialized array is only the default; the string returned is whatever a yields for
    // gads:sp:json_string.
    return a("gads:sp:json_string", jsonArray.toString(), do_.o) as String
  }

  override fun z0(): String {
    val jsonArray: JsonArray =
        JsonArray().apply {
          add(
              JsonObject().apply {
                addProperty("consent_key", "gad_has_consent_for_cookies")
                // The match value is stored as the string "0" while consent_value_type is the
                // number 1; the second entry pairs "1" with the same type.
                addProperty("consent_value_match", "0")
                addProperty("consent_value_type", 1)
              }
          )
          add(
              JsonObject().apply {
                addProperty("consent_key", "IABTCF_gdprApplies")
                addProperty("consent_value_match", "1")
                addProperty("consent_value_type", 1)
              }
          )
        }

    return a(
            "gads:full_consent_check_map",
            jsonArray.toString(),
            do_.o,
        )
        as String
  }

  companion object {
    @JvmStatic
    fun createFlagEntry(id: String, type: mz): JsonObject =
        JsonObject().apply {
          addProperty("bk", id)
          addProperty("sk", id)
          // type is filled from mz.a, so the number or text written depends on the mz constant
          // passed in.
          addProperty("type", type.a)
        }
  }
}
