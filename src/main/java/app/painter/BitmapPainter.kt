package app.painter

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import kotlin.math.roundToInt

/**
 * Default [Painter] implementation used to paint [ImageBitmap]s into the provided canvas
 *
 * @param image The [ImageBitmap] drawn by this painter.
 * @param srcOffset Optional offset within [image] to draw from. Defaults to
 * [IntOffset.Zero].
 * @param srcSize Optional size within [image] to draw from. [srcSize] is validated to ensure
 * it does not go out of bounds of the image supplied when attempting to draw. Defaults to
 * the full size of [image].
 */
class BitmapPainter(
    private val image: ImageBitmap,
    private val srcOffset: IntOffset = IntOffset.Zero,
    private val srcSize: IntSize = IntSize(image.width, image.height)
) : Painter() {

    /**
     * FilterQuality.Low is used until setFilterQuality is called, and the current value is passed
     * to every drawImage call.
     */
    private var filterQuality: FilterQuality = FilterQuality.Low
    private var alpha: Float = 1.0f
    private var colorFilter: ColorFilter? = null

    /**
     * Optionally override alpha drawn with this painter when calling [Painter.draw]
     */
    override fun applyAlpha(alpha: Float): Boolean {
        // Returning true tells Painter this class applies alpha itself through drawImage, so
        // Painter never needs a layer for it.
        this.alpha = alpha
        return true
    }

    /**
     * Optionally override the color filter when calling [Painter.draw]
     */
    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        // Returning true keeps Painter from drawing through a layer; a null filter clears the one
        // stored earlier.
        this.colorFilter = colorFilter
        return true
    }

    /**
     * This runs during construction, after image and the constructor arguments are set. A negative
     * offset or size, or a size larger than the image, throws IllegalArgumentException when the
     * painter is built rather than when it draws.
     */
    private val validatedSize: IntSize = validateSize(srcOffset, srcSize)

    /**
     * Intrinsic size of the [Painter] used for layout purposes.
     */
    override val intrinsicSize: Size
        get() = validatedSize.toSize()

    /**
     * [DrawScope.drawImage] implementation for the provided [ImageBitmap] to the provided
     * [DrawScope]
     */
    override fun DrawScope.onDraw() {
        // The target size is rounded on each axis. For example, a 100.4 x 50.6 draw area gives a
        // 100 x 51 destination.
        drawImage(
            image = image,
            srcOffset = srcOffset,
            srcSize = srcSize,
            dstSize = IntSize(
                width = size.width.roundToInt(),
                height = size.height.roundToInt()
            ),
            alpha = alpha,
            colorFilter = colorFilter,
            filterQuality = filterQuality
        )
    }

    /**
     * Configure the FilterQuality for the drawn image
     */
    fun setFilterQuality(filterQuality: FilterQuality) {
        this.filterQuality = filterQuality
    }

    /**
     * Alpha and color filter are not compared, so painters that differ only in those are equal.
     * hashCode hashes the same four fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BitmapPainter) return false

        if (image != other.image) return false
        if (srcOffset != other.srcOffset) return false
        if (srcSize != other.srcSize) return false
        if (filterQuality != other.filterQuality) return false

        return true
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + srcOffset.hashCode()
        result = 31 * result + srcSize.hashCode()
        result = 31 * result + filterQuality.hashCode()
        return result
    }

    override fun toString(): String {
        return "BitmapPainter(image=$image, srcOffset=$srcOffset, srcSize=$srcSize, " +
            "filterQuality=$filterQuality)"
    }

    /**
     * Ensure the variables to sample from a source image are within the bounds of the
     * image
     */
    fun validateSize(srcOffset: IntOffset, srcSize: IntSize): IntSize {
        require(
            srcOffset.x >= 0 &&
                srcOffset.y >= 0 &&
                srcSize.width >= 0 &&
                srcSize.height >= 0 &&
                srcSize.width <= image.width &&
                srcSize.height <= image.height
        )
        return srcSize
    }
}
