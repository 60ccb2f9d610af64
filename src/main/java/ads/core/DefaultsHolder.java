/*
 * Builds one shared ek1 at class load, passing tn3.d twice.
 */
package ads.core;

import ads_mobile_sdk.ek1;
import ads_mobile_sdk.tn3;

public abstract class DefaultsHolder {
  public static final ek1 EMPTY_OPTIONS;

  static {
    ValueType type = tn3.d;
    EMPTY_OPTIONS = new ek1(type, type, "");
  }
}
