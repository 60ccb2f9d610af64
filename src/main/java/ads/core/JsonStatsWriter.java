/*
 * Adds one property to a Gson JsonObject, keyed by the extension's number in decimal, so 7 becomes
 * "7".
 */
package ads.core;

import ads_mobile_sdk.j43;
import ads_mobile_sdk.vu0;

import com.google.gson.JsonObject;

public final class JsonStatsWriter {
  public static final void writeCounter(
      JsonStatsWriter writer, JsonObject obj, vu0 extension, j43 stats) {
    obj.addProperty(String.valueOf(extension.getNumber()), Long.valueOf(of.a_2.r(stats.a)));
  }
}
