/*
 * Returns a new LeaveCustomAudienceRequest.Builder on each call through one static method.
 */
package audience;

import android.adservices.customaudience.LeaveCustomAudienceRequest;

public abstract class LeaveRequestFactory {

  public static LeaveCustomAudienceRequest.Builder newBuilder() {
    return new LeaveCustomAudienceRequest.Builder();
  }
}
