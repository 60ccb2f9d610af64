/*
 * Fills an id_2 message one field at a time. Each setter calls b() first, casts the builder's b_4
 * to id_2, stores its value through an id_2 static method and ORs a single bit into one of four
 * bit words. Those words are read by o, p, q and r and written by D, E, F and G respectively.
 * Within this class no two setters share a bit in the same word, so each bit traces to exactly one
 * setter here. Setters returning this can be chained; the others end a chain.
 */
package ads.core;

import ads_mobile_sdk.ae_2;
import ads_mobile_sdk.fd_2;
import ads_mobile_sdk.hd_2;
import ads_mobile_sdk.id_2;
import ads_mobile_sdk.j_2;
import ads_mobile_sdk.ud_2;
import ads_mobile_sdk.xs0;

public final class TelemetryEventBuilder extends xs0 {
  public TelemetryEventBuilder() {
    super(id_2.A0());
  }

  /**
   * Stores value.a rather than the ud_2 itself, and sets bit 0x400 of the second word only after
   * the store. A null value therefore throws on the field read while the bit is still clear.
   * setTrace and setBody keep the same order.
   */
  public final void setSourceBytes(ud_2 value) {
    b();
    id_2 message = (id_2) b_4;
    id_2.t0(message, value.a);
    id_2.E(message, id_2.p(message) | 0x400);
  }

  /**
   * The getClass() call makes a null string throw NullPointerException before any bit is set; this
   * setter owns bit 2 of the first word.
   */
  public final void setCountry(String value) {
    b();
    id_2 message = (id_2) b_4;
    value.getClass();
    id_2.D(message, id_2.o(message) | 2);
    id_2.z(message, value);
  }

  /**
   * Returns this so calls chain, for example setRegion(r).setPackageName(p).setOsVersion(v).
   */
  public final TelemetryEventBuilder setRegion(String value) {
    b();
    id_2 message = (id_2) b_4;
    value.getClass();
    id_2.E(message, id_2.p(message) | 0x80);
    id_2.A(message, value);
    return this;
  }

  /**
   * Long setters need no null check; this one sets bit 4 of the first word, beside setCountry's
   * bit 2 and setModelName's bit 1.
   */
  public final void setStartTimeMillis(long value) {
    b();
    id_2 message = (id_2) b_4;
    id_2.D(message, id_2.o(message) | 4);
    id_2.B(message, value);
  }

  public final TelemetryEventBuilder setSessionId(String value) {
    b();
    id_2 message = (id_2) b_4;
    value.getClass();
    id_2.D(message, id_2.o(message) | 0x1000000);
    id_2.K(message, value);
    return this;
  }

  public final void setDurationMillis(long value) {
    b();
    id_2 message = (id_2) b_4;
    id_2.E(message, id_2.p(message) | 0x200000);
    id_2.C(message, value);
  }

  public final void setFrameCount(long value) {
    b();
    id_2 message = (id_2) b_4;
    // The third word, read by q and written by F, is used by only eight setters here; this one
    // takes bit 0x800000.
    id_2.F(message, id_2.q(message) | 0x800000);
    id_2.H(message, value);
  }

  public final void setVersionName(String value) {
    b();
    id_2 message = (id_2) b_4;
    value.getClass();
    id_2.F(message, id_2.q(message) | 0x400);
    id_2.N(message, value);
  }

  public final TelemetryEventBuilder setPackageName(String value) {
    b();
    id_2 message = (id_2) b_4;
    value.getClass();
    id_2.E(message, id_2.p(message) | 0x100);
    id_2.T(message, value);
    return this;
  }

  public final void setOffsetMillis(long value) {
    b();
    id_2 message = (id_2) b_4;
    id_2.D(message, id_2.o(message) | 0x20);
    id_2.I(message, value);
  }

  public final void setRetryCount(long value) {
    b();
    id_2 message = (id_2) b_4;
    id_2.D(message, id_2.o(message) | 0x10);
    id_2.J(message, value);
  }

  public final void setCarrierName(String value) {
    b();
    id_2 message = (id_2) b_4;
    value.getClass();
    id_2.D(message, id_2.o(message) | 0x400000);
    id_2.U(message, value);
  }

  public final void setNetworkType(long value) {
    b();
    id_2 message = (id_2) b_4;
    id_2.E(message, id_2.p(message) | 0x20);
    id_2.L(message, value);
  }

  /**
   * Bit 1, the lowest bit of the first word, belongs to this setter.
   */
  public final void setModelName(String value) {
    b();
    id_2 message = (id_2) b_4;
    value.getClass();
    id_2.D(message, id_2.o(message) | 1);
    id_2.Z(message, value);
  }

  public final TelemetryEventBuilder setOsVersion(String value) {
    b();
    id_2 message = (id_2) b_4;
    value.getClass();
    id_2.D(message, id_2.o(message) | 0x10000000);
    id_2.z0(message, value);
    return this;
  }

  public final void setBatteryLevel(long value) {
    b();
    id_2 message = (id_2) b_4;
    id_2.E(message, id_2.p(message) | 0x1000);
    id_2.M(message, value);
  }

  public final void setScreenWidth(long value) {
    b();
    id_2 message = (id_2) b_4;
    id_2.E(message, id_2.p(message) | 0x2000);
    id_2.O(message, value);
  }

  /**
   * One of only two setters on the fourth word, read by r and written by G; setExtras holds the
   * other bit, 0x40.
   */
  public final void setBufferSize(long value) {
    b();
    id_2 message = (id_2) b_4;
    id_2.G(message, id_2.r(message) | 0x20);
    id_2.P(message, value);
  }

  public final void setDensity(long value) {
    b();
    id_2 message = (id_2) b_4;
    id_2.E(message, id_2.p(message) | 0x100000);
    id_2.Q(message, value);
  }

  public final void setCpuCount(long value) {
    b();
    id_2 message = (id_2) b_4;
    id_2.F(message, id_2.q(message) | 0x4000);
    id_2.R(message, value);
  }

  public final void setMemoryMb(long value) {
    b();
    id_2 message = (id_2) b_4;
    id_2.F(message, id_2.q(message) | 0x2000);
    id_2.S(message, value);
  }

  public final void setDiskFreeMb(long value) {
    b();
    id_2 message = (id_2) b_4;
    id_2.D(message, id_2.o(message) | 0x100000);
    id_2.V(message, value);
  }

  public final void setUptimeMillis(long value) {
    b();
    id_2 message = (id_2) b_4;
    id_2.D(message, id_2.o(message) | 0x400);
    id_2.X(message, value);
  }

  public final void setSampleRate(long value) {
    b();
    id_2 message = (id_2) b_4;
    id_2.D(message, id_2.o(message) | 0x800);
    id_2.Y(message, value);
  }

  /**
   * Shares its name with the AdRequestBuilder setter but writes id_2 through b0, with bit 0x400000
   * of the second word.
   */
  public final void setLatencyMillis(long value) {
    b();
    id_2 message = (id_2) b_4;
    id_2.E(message, id_2.p(message) | 0x400000);
    id_2.b0(message, value);
  }

  public final TelemetryEventBuilder setSizeBytes(long value) {
    b();
    id_2 message = (id_2) b_4;
    id_2.D(message, id_2.o(message) | 0x80000);
    id_2.c0(message, value);
    return this;
  }

  public final void setSeverity(long value) {
    b();
    id_2 message = (id_2) b_4;
    id_2.E(message, id_2.p(message) | 0x1000000);
    id_2.e0(message, value);
  }

  public final void setPriority(long value) {
    b();
    id_2 message = (id_2) b_4;
    id_2.E(message, id_2.p(message) | 0x800000);
    id_2.f0(message, value);
  }

  public final void setCode(long value) {
    b();
    id_2 message = (id_2) b_4;
    id_2.E(message, id_2.p(message) | 0x10);
    id_2.g0(message, value);
  }

  public final void setTimestampNanos(long value) {
    b();
    id_2 message = (id_2) b_4;
    id_2.D(message, id_2.o(message) | 0x40000000);
    id_2.k0(message, value);
  }

  /**
   * 0x80000000 is an int literal equal to Integer.MIN_VALUE, the highest of the 23 first-word bits
   * this class sets.
   */
  public final void setSequence(long value) {
    b();
    id_2 message = (id_2) b_4;
    id_2.D(message, id_2.o(message) | 0x80000000);
    id_2.h0(message, value);
  }

  public final void setRowCount(long value) {
    b();
    id_2 message = (id_2) b_4;
    id_2.D(message, id_2.o(message) | 0x8000);
    id_2.l0(message, value);
  }

  public final void setFlags(long value) {
    b();
    id_2 message = (id_2) b_4;
    id_2.E(message, id_2.p(message) | 8);
    id_2.i0(message, value);
  }

  /**
   * Bits 2, 4 and 8 of the second word go to setStatusCode, setAttemptCount and setFlags; no
   * setter here sets bit 1 of that word.
   */
  public final void setStatusCode(long value) {
    b();
    id_2 message = (id_2) b_4;
    id_2.E(message, id_2.p(message) | 2);
    id_2.m0(message, value);
  }

  public final void setAttemptCount(long value) {
    b();
    id_2 message = (id_2) b_4;
    id_2.E(message, id_2.p(message) | 4);
    id_2.j0(message, value);
  }

  public final void setWidth(long value) {
    b();
    id_2 message = (id_2) b_4;
    id_2.D(message, id_2.o(message) | 0x2000);
    id_2.n0(message, value);
  }

  public final void setHeight(long value) {
    b();
    id_2 message = (id_2) b_4;
    id_2.D(message, id_2.o(message) | 0x4000);
    id_2.o0(message, value);
  }

  public final void setDepth(long value) {
    b();
    id_2 message = (id_2) b_4;
    id_2.F(message, id_2.q(message) | 0x800);
    id_2.p0(message, value);
  }

  public final void setBitrate(long value) {
    b();
    id_2 message = (id_2) b_4;
    id_2.D(message, id_2.o(message) | 0x4000000);
    id_2.r0(message, value);
  }

  public final void setFrameRate(long value) {
    b();
    id_2 message = (id_2) b_4;
    id_2.D(message, id_2.o(message) | 0x10000);
    id_2.s0(message, value);
  }

  public final void setChannels(long value) {
    b();
    id_2 message = (id_2) b_4;
    id_2.D(message, id_2.o(message) | 0x200000);
    id_2.u0(message, value);
  }

  public final void setSampleSize(long value) {
    b();
    id_2 message = (id_2) b_4;
    id_2.D(message, id_2.o(message) | 0x8000000);
    id_2.v0(message, value);
  }

  public final void setQuality(long value) {
    b();
    id_2 message = (id_2) b_4;
    id_2.D(message, id_2.o(message) | 0x2000000);
    id_2.w0(message, value);
  }

  /**
   * One of six chainable setters, with setRegion, setSessionId, setPackageName, setOsVersion and
   * setSizeBytes.
   */
  public final TelemetryEventBuilder setLimit(long value) {
    b();
    id_2 message = (id_2) b_4;
    id_2.D(message, id_2.o(message) | 0x20000000);
    id_2.x0(message, value);
    return this;
  }

  public final void setErrorCount(long value) {
    b();
    id_2 message = (id_2) b_4;
    id_2.E(message, id_2.p(message) | 0x4000000);
    id_2.t(message, value);
  }

  /**
   * The only message-typed setter here that checks for null through getClass(). It stores the
   * value, then sets bit 0x40 of the fourth word.
   */
  public final void setExtras(ae_2 value) {
    b();
    id_2 message = (id_2) b_4;
    value.getClass();
    id_2.d0(message, value);
    id_2.G(message, id_2.r(message) | 0x40);
  }

  /**
   * Appends one fd_2 to the list read by id_2.s and sets no bit, unlike every other setter here.
   */
  public final void addEntry(fd_2 value) {
    b();
    id_2 message = (id_2) b_4;
    ProtoList entries = id_2.s(message);
    // A frozen list is replaced by a mutable copy before adding.
    if (!((j_2) entries).a) {
      id_2.a0(message, ProtoLists.mutableCopy(entries, 2));
    }
    // Read again because id_2.a0 may have installed a new list; adding to entries would miss it.
    id_2.s(message).add(value);
  }

  /**
   * Stores value first, then sets bit 0x80000 of the second word.
   */
  public final void setConfig(hd_2 value) {
    b();
    id_2 message = (id_2) b_4;
    id_2.y0(message, value);
    id_2.E(message, id_2.p(message) | 0x80000);
  }

  public final void setTrace(ud_2 value) {
    b();
    id_2 message = (id_2) b_4;
    id_2.w(message, value.a);
    id_2.E(message, id_2.p(message) | 0x800);
  }

  /**
   * Takes a builder rather than a message: value.a() supplies the fd_2 that is stored, and then
   * bit 0x40000 of the second word is set.
   */
  public final void setPayload(EntryBuilder value) {
    b();
    id_2 message = (id_2) b_4;
    fd_2 entry = (fd_2) value.a();
    id_2.q0(message, entry);
    id_2.E(message, id_2.p(message) | 0x40000);
  }

  public final void setTag(String value) {
    b();
    id_2 message = (id_2) b_4;
    value.getClass();
    id_2.E(message, id_2.p(message) | 0x10000000);
    id_2.u(message, value);
  }

  public final void setVersion(long value) {
    b();
    id_2 message = (id_2) b_4;
    id_2.E(message, id_2.p(message) | 0x8000000);
    id_2.v(message, value);
  }

  public final void setBody(ud_2 value) {
    b();
    id_2 message = (id_2) b_4;
    id_2.W(message, value.a);
    id_2.F(message, id_2.q(message) | 0x20);
  }

  /**
   * A null title fails at getClass() before bit 0x40000 of the third word is set.
   */
  public final void setTitle(String value) {
    b();
    id_2 message = (id_2) b_4;
    value.getClass();
    id_2.F(message, id_2.q(message) | 0x40000);
    id_2.y(message, value);
  }

  public final void setOffset(long value) {
    b();
    id_2 message = (id_2) b_4;
    id_2.F(message, id_2.q(message) | 0x1000);
    id_2.x(message, value);
  }
}
