/*
 * Adapts a java.util.Random supplied by the subclass to AbstractRandom. Each call is forwarded to
 * the Random that getRandom() returns, and getRandom() is invoked anew every time.
 */
package app.random;

import java.util.Random;

public abstract class JavaRandomSource extends AbstractRandom {
    public abstract Random getRandom();

    @Override
    public int nextBits(int bitCount) {
        // A full 32-bit nextInt() is narrowed to bitCount bits by RandomUtils.takeUpperBits.
        return RandomUtils.takeUpperBits(getRandom().nextInt(), bitCount);
    }

    @Override
    public double nextDouble() {
        return getRandom().nextDouble();
    }

    @Override
    public int nextInt() {
        return getRandom().nextInt();
    }

    @Override
    public int nextInt(int bound) {
        return getRandom().nextInt(bound);
    }

    @Override
    public long nextLong() {
        return getRandom().nextLong();
    }
}
