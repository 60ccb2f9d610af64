/*
 * Accepts input only when its header shows the ftyp type followed by the heic brand. After that it
 * forwards reading, output setup and seeking unchanged to an l0_2 delegate built with the
 * image/heif MIME type.
 */
package heif;

import g5.i0_2;
import g5.l0_2;
import g5.p_2;
import g5.q_2;
import g5.r_2;

import java.io.IOException;

import m4.e0_2;

public final class HeifExtractor implements p_2 {

    public final l0_2 imageDelegate;
    /**
     * A four-byte buffer reused by every matchesBrand call.
     */
    public final e0_2 scratch;

    public HeifExtractor() {
        scratch = new e0_2(4);
        imageDelegate = new l0_2(-1, -1, "image/heif");
    }

    /**
     * Peeks four bytes into scratch and compares scratch.J() with brand; c calls it first for the
     * type and then for the brand.
     */
    private boolean matchesBrand(q_2 is, int brand) throws IOException {
        scratch.Q(4);
        is.peekFully(scratch.e(), 0, 4);
        return scratch.J() == brand;
    }

    @Override
    public int a(q_2 input, i0_2 seekPosition) throws IOException {
        return imageDelegate.a(input, seekPosition);
    }

    @Override
    public void b(r_2 output) {
        imageDelegate.b(output);
    }

    @Override
    public boolean c(q_2 input) throws IOException {
        // Skip the box size, then expect the "ftyp" box type followed by the "heic" brand
        input.advancePeekPosition(4);
        // && stops after a type mismatch, so the brand is never peeked then.
        return matchesBrand(input, 1718909296)
                && matchesBrand(input, 1751476579);
    }

    @Override
    public void release() {

    }

    @Override
    public void seek(long position, long timeUs) {
        imageDelegate.seek(position, timeUs);
    }
}
