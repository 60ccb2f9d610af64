/*
 * Parses one protobuf wire-format field into an unknown-field set instead of a typed field.
 * parseField splits input.b_4 into field number and wire type, reads the payload and stores it in
 * the ug3 under the rebuilt tag. A start-group tag recurses, gathering the nested fields into a
 * fresh ug3 until a nested call returns false on an end-group tag.
 */
package ads.core;

import ads_mobile_sdk.dg1;
import ads_mobile_sdk.ug3;

import java.io.IOException;

public abstract class AbstractFieldParser {

  public abstract void clearUnknownFields(Object message);

  public abstract void setUnknownFields(Object message, Object unknownFields);

  public abstract ug3 getUnknownFields(Object unknownFields);

  public final boolean parseField(
      int maxDepth, ads_mobile_sdk.tu input, Object unknownFields)
      throws IOException {

    // The tag holds the field number above the low three wire-type bits.
    int tag = input.b_4;
    // Example: tag 42 gives field number 5 and wire type 2, so the payload is stored under 5 << 3
    // | 2, which is 42 again.
    int fieldNumber = tag >>> 3;
    int wireType = tag & 7;
    switch (wireType) {
      case 0:
        input.b(wireType);
        long varint = input.a.k();
        ((ug3) unknownFields).a(fieldNumber << 3, Long.valueOf(varint));
        return true;
      case 1:
        input.b(wireType);
        long fx64 = input.a.h();
        ((ug3) unknownFields).a((fieldNumber << 3 | 1), Long.valueOf(fx64));
        return true;
      case 2:
        input.b(wireType);
        ads_mobile_sdk.oq len = input.a.d();
        ((ug3) unknownFields).a((fieldNumber << 3 | 2), len);
        return true;
      case 3: {
        ug3 subFields = ug3.b();
        int endGroup = (fieldNumber << 3 | 4);
        int subMaxDepth = maxDepth + 1;
        // Starting from depth 0, 99 nested groups are accepted and the 100th throws dg1.
        if (subMaxDepth >= 100) {
          throw new dg1(
              "Protocol message had too many levels of nesting.  May be"
                  + " malicious.  Use setRecursionLimit() to increase the"
                  + " recursion depth limit.");
        }
        // Reading stops when input.a() returns Integer.MAX_VALUE or when a nested call returns
        // false on an end-group tag. After that, input.b_4 must hold this group's end tag.
        do {
          if (input.a() == Integer.MAX_VALUE) {
            break;
          }
        } while (parseField(subMaxDepth, input, subFields));
        if (endGroup != input.b_4) {
          throw new dg1(
              "Protocol message end-group tag did not match expected tag.");
        }
        if (subFields.e) {
          subFields.e = false;
        }
        ((ug3) unknownFields).a((fieldNumber << 3 | 3), subFields);
        return true;
      }
      case 4: {
        // At depth 0 no group is open, so an end-group tag there throws instead of returning
        // false.
        if (maxDepth == 0) {
          throw new dg1(
              "Protocol message end-group tag did not match expected tag.");
        }
        return false;
      }
      case 5: {
        input.b(wireType);
        int fx32 = input.a.g();
        ((ug3) unknownFields).a((fieldNumber << 3 | 5), Integer.valueOf(fx32));
        return true;
      }
      // Only wire types 6 and 7 reach here, since tag & 7 always lies between 0 and 7.
      default:
        int ignored = dg1.b;
        throw new InvalidWireTypeException();
    }
  }
}
