/*
 * Fills a wd_2 message. Each setter calls b(), casts the builder's b_4 to wd_2, ORs its own bit
 * into the word read by wd_2.o and written by wd_2.s, then stores the value. The seven setters use
 * the bits 1, 2, 4, 8, 0x10, 0x20 and 0x40, one each.
 */
package ads.core;

import ads_mobile_sdk.wd_2;
import ads_mobile_sdk.xs0;

public final class AdRequestBuilder extends xs0 {
  public AdRequestBuilder() {
    super(wd_2.O());
  }

  public final AdRequestBuilder setTimestampMillis(long value) {
    b();
    wd_2 message = (wd_2) b_4;
    wd_2.s(message, wd_2.o(message) | 4);
    wd_2.u(message, value);
    return this;
  }

  public final AdRequestBuilder setAdUnitId(String value) {
    b();
    wd_2 message = (wd_2) b_4;
    // A null string throws NullPointerException here, before either the bit or the field changes;
    // the other string setters do the same.
    value.getClass();
    wd_2.s(message, wd_2.o(message) | 2);
    wd_2.q(message, value);
    return this;
  }

  public final AdRequestBuilder setSizeBytes(long value) {
    b();
    wd_2 message = (wd_2) b_4;
    wd_2.s(message, wd_2.o(message) | 0x20);
    wd_2.v(message, value);
    return this;
  }

  public final AdRequestBuilder setFormatName(String value) {
    b();
    wd_2 message = (wd_2) b_4;
    value.getClass();
    wd_2.s(message, wd_2.o(message) | 8);
    wd_2.r(message, value);
    return this;
  }

  /**
   * Unlike the other five setters, this one and setSessionToken return nothing, so they end a
   * chain.
   */
  public final void setLatencyMillis(long value) {
    b();
    wd_2 message = (wd_2) b_4;
    wd_2.s(message, wd_2.o(message) | 0x10);
    wd_2.w(message, value);
  }

  public final void setSessionToken(String value) {
    b();
    wd_2 message = (wd_2) b_4;
    value.getClass();
    wd_2.s(message, wd_2.o(message) | 0x40);
    wd_2.t(message, value);
  }

  public final AdRequestBuilder setDefaultSource() {
    b();
    wd_2 message = (wd_2) b_4;
    wd_2.s(message, wd_2.o(message) | 1);
    wd_2.p(message, "0.928791362");
    return this;
  }
}
