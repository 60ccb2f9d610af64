/*
 * Signals that a write into a flat byte array ran past its end, keeping the
 * IndexOutOfBoundsException as the cause.
 */
package ads.core;

import java.io.IOException;

public final class OutOfSpaceException extends IOException {

  public OutOfSpaceException(final IndexOutOfBoundsException cause) {
    super(
        "CodedOutputStream was writing to a flat byte array and ran out of space.",
        cause
    );
  }

  /**
   * For example, pos 10, limit 16 and length 8 give "Pos: 10, limit: 16, len: 8", appended after
   * the fixed prefix.
   */
  public OutOfSpaceException(
      final long pos, final long limit, final int length, final IndexOutOfBoundsException cause) {
    this("Pos: " + pos + ", limit: " + limit + ", len: " + length, cause);
  }

  public OutOfSpaceException(final String message, final IndexOutOfBoundsException cause) {
    super(
        "CodedOutputStream was writing to a flat byte array and ran out of space.: "
            + message,
        cause
    );
  }
}
