/*
 * Records finger strokes as paths and repaints them over a background bitmap. A touch-down starts
 * currentStroke with a paint built from the brush settings at that moment, moves extend it, and a
 * lift or cancel moves it into strokes. Undo and redo shift the last stroke between strokes and
 * redoStrokes. Each stroke keeps its own paint, so later changes of brush, size or colour leave
 * drawn strokes as they were. The listener gets onDrawStart at touch-down and onDrawChanged after
 * each commit, undo and redo.
 */
package com.lanleno.editor.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import canvas.CanvasChangeListener;

/**
 * The drawing surface: finger strokes with the chosen brush (solid, dotted, pen, pencil, eraser),
 * size and colour, over an optional background bitmap; strokes can be undone and redone.
 */
public class BrushView extends View {

    /**
     * These are the values of brushType that createPaint switches on; the solid brush needs no
     * case of its own.
     */
    public static final int BRUSH_SOLID = 0;
    public static final int BRUSH_DOTTED = 1;
    public static final int BRUSH_PEN = 2;
    public static final int BRUSH_PENCIL = 3;
    public static final int BRUSH_ERASER = 4;

    /** One finished or running stroke and the paint it was drawn with. */
    public static class Stroke {
        public final Path path = new Path();
        public final Paint paint;

        public Stroke(Paint paint) {
            this.paint = paint;
        }
    }

    /**
     * Strokes are drawn in list order, later ones over earlier ones; an eraser stroke clears
     * whatever lies beneath it on the same canvas, including the background bitmap.
     */
    public final List<Stroke> strokes = new ArrayList<>();
    /**
     * Holds undone strokes with the most recent at the end. It is cleared when a new stroke
     * begins, so a redo can never bring back a stroke from before newer drawing.
     */
    public final List<Stroke> redoStrokes = new ArrayList<>();
    /**
     * Null whenever no finger is down.
     */
    public Stroke currentStroke;
    public int brushType = BRUSH_SOLID;
    public int brushSize = 20;
    public int brushColor = Color.BLACK;
    public boolean drawingMode;
    public Bitmap background;
    public CanvasChangeListener listener;
    /**
     * The previous touch point, which serves as the control point for the next curve segment.
     */
    public float lastX;
    public float lastY;

    public BrushView(Context context) {
        this(context, null);
    }

    public BrushView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrushView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The eraser clears pixels, which needs a layer of its own.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setBrushViewChangeListener(CanvasChangeListener listener) {
        this.listener = listener;
    }

    public void setBrushDrawingMode(boolean drawingMode) {
        this.drawingMode = drawingMode;
    }

    public void setBackGround(Bitmap bitmap) {
        background = bitmap;
        invalidate();
    }

    public boolean canUndo() {
        return !strokes.isEmpty();
    }

    public boolean canRedo() {
        return !redoStrokes.isEmpty();
    }

    public void undo() {
        if (!strokes.isEmpty()) {
            // For example, with strokes A, B, C, two undos leave A and a redo list of C, B; one
            // redo then gives A, B.
            redoStrokes.add(strokes.remove(strokes.size() - 1));
            invalidate();
            notifyChanged();
        }
    }

    public void redo() {
        if (!redoStrokes.isEmpty()) {
            strokes.add(redoStrokes.remove(redoStrokes.size() - 1));
            invalidate();
            notifyChanged();
        }
    }

    public void useSolidBrush() {
        brushType = BRUSH_SOLID;
    }

    public void useDottedBrush() {
        brushType = BRUSH_DOTTED;
    }

    public void usePenBrush() {
        brushType = BRUSH_PEN;
    }

    public void usePencilBrush() {
        brushType = BRUSH_PENCIL;
    }

    public void useEraser() {
        brushType = BRUSH_ERASER;
    }

    public boolean isSolidBrush() {
        return brushType == BRUSH_SOLID;
    }

    public boolean isDottedBrush() {
        return brushType == BRUSH_DOTTED;
    }

    public boolean isPenBrush() {
        return brushType == BRUSH_PEN;
    }

    public boolean isPencilBrush() {
        return brushType == BRUSH_PENCIL;
    }

    public boolean isEraserBrush() {
        return brushType == BRUSH_ERASER;
    }

    public void setBrushSize(int size) {
        brushSize = size;
    }

    public int getBrushSize() {
        return brushSize;
    }

    public void setBrushColor(Integer color) {
        // A null colour keeps the previous one.
        if (color != null) {
            brushColor = color;
        }
    }

    public int getBrushColor() {
        return brushColor;
    }

    /** The paint the current brush draws with; also used by the size preview. */
    public Paint createPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(brushSize);
        paint.setColor(brushColor);
        switch (brushType) {
            case BRUSH_DOTTED:
                // Dashes are as long as the brush is wide, with gaps twice that; for example, size
                // 20 draws 20 px and then skips 40.
                paint.setPathEffect(new DashPathEffect(new float[]{brushSize, brushSize * 2f}, 0));
                break;
            case BRUSH_PEN:
                paint.setStrokeCap(Paint.Cap.SQUARE);
                break;
            case BRUSH_PENCIL:
                // Alpha 160 of 255, about 63% opacity, replaces the colour's own alpha.
                paint.setAlpha(160);
                break;
            case BRUSH_ERASER:
                paint.setColor(Color.TRANSPARENT);
                // CLEAR turns the pixels under the stroke transparent instead of painting them.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                break;
            default:
                break;
        }
        return paint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (background != null && !background.isRecycled()) {
            // The bitmap is stretched to the view's full bounds and does not keep its aspect
            // ratio.
            canvas.drawBitmap(background, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        if (currentStroke != null) {
            canvas.drawPath(currentStroke.path, currentStroke.paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawingMode) {
            // Returning false outside drawing mode leaves the touch to the view's parent.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentStroke = new Stroke(createPaint());
                currentStroke.path.moveTo(x, y);
                lastX = x;
                lastY = y;
                redoStrokes.clear();
                if (listener != null) {
                    listener.onDrawStart();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentStroke != null) {
                    // Each move adds a quadratic segment with the last point as control and the
                    // midpoint as end, which smooths the line; for example, from (10,10) to
                    // (20,30) the segment ends at (15,20).
                    currentStroke.path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentStroke != null) {
                    // The lift point closes the gap left by the last midpoint; a cancelled touch
                    // is kept as a stroke just like a finished one.
                    currentStroke.path.lineTo(x, y);
                    strokes.add(currentStroke);
                    currentStroke = null;
                    notifyChanged();
                }
                break;
            default:
                break;
        }
        // Repaints on every handled event so the running stroke shows as it grows.
        invalidate();
        return true;
    }

    public void notifyChanged() {
        if (listener != null) {
            listener.onDrawChanged();
        }
    }
}
