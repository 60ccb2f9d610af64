/*
 * Returns a new JoinCustomAudienceRequest.Builder on each call through one static method.
 */
package audience;

import android.adservices.customaudience.JoinCustomAudienceRequest;

public abstract class JoinRequestFactory {

  public static JoinCustomAudienceRequest.Builder newBuilder() {
    return new JoinCustomAudienceRequest.Builder();
  }
}
