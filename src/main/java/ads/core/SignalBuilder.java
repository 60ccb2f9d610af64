/*
 * Builder seeded with md_2.O() that adds no setters of its own.
 */
package ads.core;

import ads_mobile_sdk.xs0;

public final class SignalBuilder extends xs0 {
  public SignalBuilder() {
    super(ads_mobile_sdk.md_2.O());
  }
}
