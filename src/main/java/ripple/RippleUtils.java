/*
 * Ripple geometry helpers that derive radii in pixels from a container size.
 */
package ripple;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;

public abstract class RippleUtils {
    /**
     * Padding of 10 dp, converted to pixels with the density, that is added to bounded radii.
     */
    public static final float radius = Dp.constructorImpl(10);

    // Half the diagonal of the size, extended by the padding when bounded.
    public static final float calculateRadius(Density density, boolean bounded, long size) {
        // For example, 60×80 px gives a diagonal of 100 and a half of 50, so at density 2 a
        // bounded ripple gets 50 + 20 = 70.
        float halfDiagonal = Offset.getDistanceImpl(OffsetKt.Offset(Size.getWidthImpl(size), Size.getHeightImpl(size))) / 2.0f;
        return !bounded ? halfDiagonal : halfDiagonal + density.toPx(radius);
    }

    /**
     * 30% of the larger side; for example, 200×100 gives 60.
     */
    public static final float calculateMaxRadius(long size) {
        return Math.max(Size.getWidthImpl(size), Size.getHeightImpl(size)) * 0.3f;
    }
}
