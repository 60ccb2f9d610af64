/*
 * Builds a new gd3 on every call from fresh tm2, ke1, rp2 and m8_2 instances.
 */
package ads.core;

import ads_mobile_sdk.gd3;
import ads_mobile_sdk.ke1;
import ads_mobile_sdk.rp2;
import ads_mobile_sdk.tm2;

public abstract class PipelineFactory {
  public static gd3 createDefaultPipeline() {
    return new gd3(
        new tm2(), new ke1(), new rp2(), new ads_mobile_sdk.m8_2());
  }
}
