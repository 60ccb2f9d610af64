package app.painter

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection

/**
 * Base class for content drawn into a [DrawScope]. Alpha and [ColorFilter] values that an
 * implementation does not apply itself are applied through a layer drawn with a shared [Paint].
 *
 * @see BitmapPainter
 */
abstract class Painter {

    /**
     * These fields hold the last values passed in, so the setters can return early on a repeat and
     * the apply hooks run only on a change.
     */
    private var alpha: Float = 1.0f
    private var colorFilter: ColorFilter? = null
    private var useLayer: Boolean = false
    private var layoutDirection: LayoutDirection = LayoutDirection.Ltr
    /**
     * getPaint creates this lazily, and then only when a value has to go through a layer.
     */
    private var paint: Paint? = null

    private inner class DrawInvoker : (DrawScope) -> Unit {
        override fun invoke(drawScope: DrawScope): Unit = drawScope.onDraw()
    }

    private val drawInvoker = DrawInvoker()

    /**
     * Specifies the intrinsic size of this painter. This size is independent of the target size
     * it's rendered into, and typically specifies the actual pixel density of a bitmap.
     */
    abstract val intrinsicSize: Size

    /**
     * Specify the alpha value between 0 and 1.0 for the painted content.
     */
    fun setAlpha(alpha: Float) {
        if (this.alpha == alpha) return
        // The shared paint and layer are used only when the subclass declines to apply alpha
        // itself.
        if (!applyAlpha(alpha)) {
            // Alpha 1.0 needs no layer. An existing paint is reset without allocating a new one.
            if (alpha == 1.0f) {
                paint?.alpha = alpha
                useLayer = false
            } else {
                getPaint().alpha = alpha
                useLayer = true
            }
        }
        this.alpha = alpha
    }

    /**
     * Specify an optional [ColorFilter] used to render this [Painter]
     */
    fun setColorFilter(colorFilter: ColorFilter?) {
        if (this.colorFilter != colorFilter) {
            if (!applyColorFilter(colorFilter)) {
                // A null filter turns the layer off. A non-null filter is set on the shared paint
                // so the layer applies it.
                if (colorFilter == null) {
                    paint?.colorFilter = null
                    useLayer = false
                } else {
                    getPaint().colorFilter = colorFilter
                    useLayer = true
                }
            }
            this.colorFilter = colorFilter
        }
    }

    /**
     * Sets the layout direction in which the painting is rendered.
     */
    fun setLayoutDirection(layoutDirection: LayoutDirection) {
        // applyLayoutDirection's return value is ignored, and the direction is stored either way.
        if (this.layoutDirection != layoutDirection) {
            applyLayoutDirection(layoutDirection)
            this.layoutDirection = layoutDirection
        }
    }

    /**
     * Subclasses may override this method to specify that the painting should change
     * it's rendering based on the layout direction.
     */
    open fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        return false
    }

    /**
     * Optionally override alpha drawn with this painter when calling [draw]
     * Called when [draw] is invoked if [alpha] is changed. Return true once alpha has been applied
     * by the receiver or false if the value will be manually applied.
     *
     * Returning false indicates to [Painter] implementations that modulation will be provided
     * by the caller when performing a render operation.
     * Returning true indicates to [Painter] implementations that modulation will be
     * handled by the implementation itself.
     */
    abstract fun applyAlpha(alpha: Float): Boolean

    /**
     * Optionally override the color filter drawn with this painter when calling [draw]. Return
     * `true` once the filter has been applied by the receiver or `false` if the value will
     * be manually applied.
     *
     * Returning false indicates to [Painter] implementations that the [ColorFilter] will
     * be provided by the caller when performing a render operation.
     * Returning true indicates to [Painter] implementations that the [ColorFilter] will
     * be handled by the implementation itself.
     *
     * A null [ColorFilter] will be provided to indicate removal of any previously set [ColorFilter].
     *
     * @see Painter.draw
     */
    abstract fun applyColorFilter(colorFilter: ColorFilter?): Boolean

    /**
     * Draws this painter into [drawScope] within [size], applying [alpha], [colorFilter] and the
     * layout direction of [drawScope].
     */
    fun draw(drawScope: DrawScope, size: Size, alpha: Float, colorFilter: ColorFilter?) {
        setAlpha(alpha)
        setColorFilter(colorFilter)
        setLayoutDirection(drawScope.layoutDirection)

        // Calculates how much the given size is smaller than the target size.
        val diffWidth = drawScope.size.width - size.width
        // For example, a 200 x 100 scope and a size of 150 x 80 give insets of 50 on the right and
        // 20 at the bottom. Drawing then covers the top-left 150 x 80. A size larger than the
        // scope gives negative insets.
        val diffHeight = drawScope.size.height - size.height

        // Inset changes the coordinate space so from now the drawing origin (0, 0)
        // means to draw inside the final target for 'size' amount of pixels from the target
        // scaling size.
        drawScope.drawContext.transform.inset(0f, 0f, diffWidth, diffHeight)
        // Nothing is drawn for zero alpha or an empty size, but the inset below is still reversed.
        if (alpha > 0f && size.width > 0f && size.height > 0f) {
            if (useLayer) {
                // The layer covers only the inset area. The paint's alpha and filter are applied
                // when the layer is composited on restore.
                val layerBounds = Rect(offset = Offset.Zero, size = size)
                val paint = getPaint()
                // restore runs even if onDraw throws, so every saveLayer is matched.
                try {
                    drawScope.drawContext.canvas.saveLayer(layerBounds, paint)
                    drawScope.onDraw()
                } finally {
                    drawScope.drawContext.canvas.restore()
                }
            } else {
                drawScope.onDraw()
            }
        }

        // Reverts back the coordinate system changes so the layout on the draw context is
        // same as on entry.
        drawScope.drawContext.transform.inset(-0f, -0f, -diffWidth, -diffHeight)
    }

    /**
     * Paints this painter into the given [drawScope].
     */
    abstract fun DrawScope.onDraw()

    /**
     * Returns the [Paint] used to render this painter into the provided [DrawScope]
     * when either [applyAlpha] returns false or [applyColorFilter] returns false
     */
    fun getPaint(): Paint = paint ?: Paint().also { this.paint = it }
}
