/*
 * Draws two-layer sine waves that fill a circle or square up to a water line. buildShader paints
 * both waves once into a bitmap at the default ratios, whenever size or colours change, and
 * installs it as a tiling BitmapShader. onDraw never repaints the bitmap; it scales and shifts the
 * shader matrix from the four ratio fields, so animating shift or level costs only a matrix
 * update. With rotate set, width and height swap roles so the wave runs along the vertical axis,
 * and rtl picks the filled side.
 */
package com.lanleno.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.lanleno.R;

import app.intent.ScreenUtils;

public class WaveView extends View {
    /**
     * Fraction of the height used as amplitude; 0.05 matches the bitmap, so onDraw scales by
     * amplitudeRatio / 0.05, e.g. 0.1 doubles the wave height.
     */
    public float amplitudeRatio = 0.05f;
    /**
     * Fraction of the height below the water line: 0.5 is the bitmap's level and 0.7 fills seventy
     * percent.
     */
    public float waterLevelRatio = 0.5f;
    /**
     * Wave length as a multiple of the width: 1 gives one full period across the view, 2 shows
     * half a period.
     */
    public float waveLengthRatio = 1.0f;
    /**
     * Shift along the wave as a fraction of the width; with waveLengthRatio 1, a shift of 1 looks
     * the same as 0 because the shader repeats.
     */
    public float waveShiftRatio = 0.0f;
    public int backColor, frontColor;
    public static final int DEFAULT_FRONT_COLOR = Color.parseColor("#28FFFFFF");
    public static final int DEFAULT_BACK_COLOR = Color.parseColor("#3CFFFFFF");
    public static final ShapeType DEFAULT_SHAPE = ShapeType.CIRCLE;

    public boolean showWave;
    public boolean rtl;
    public boolean rotate;
    /**
     * Radians per pixel, 2π over the wave axis length, e.g. about 0.0314 for 200 px, so one period
     * spans the view.
     */
    public double angularFrequency;
    public BitmapShader shader;
    public Matrix shaderMatrix;
    public Paint wavePaint;
    public Paint borderPaint;
    public ShapeType shapeType;
    public float waterLevel;
    public float amplitude;
    public float waveLength;

    public void setAmplitudeRatio(float amplitudeRatio) {
        if (this.amplitudeRatio != amplitudeRatio) {
            this.amplitudeRatio = amplitudeRatio;
            invalidate();
        }
    }

    /**
     * Rotated, the axes swap: fill depth runs across the width and wave length along the height.
     */
    public int getRotateHeight() {
        if (rotate) {
            return getWidth();
        }
        return getHeight();
    }

    public int getRotateWidth() {
        if (rotate) {
            return getHeight();
        }
        return getWidth();
    }

    /**
     * Only stored, with no redraw; the bitmap follows at the next buildShader, from onSizeChanged
     * or setWaveColors.
     */
    public void setRotate(boolean rotate) {
        this.rotate = rotate;
    }

    public float getAmplitudeRatio() {
        return amplitudeRatio;
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        if (this.waterLevelRatio != waterLevelRatio) {
            this.waterLevelRatio = waterLevelRatio;
            invalidate();
        }
    }

    public float getWaterLevelRatio() {
        return waterLevelRatio;
    }

    public void setWaveLengthRatio(float waveLengthRatio) {
        this.waveLengthRatio = waveLengthRatio;
    }

    public float getWaveLengthRatio() {
        return waveLengthRatio;
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        if (this.waveShiftRatio != waveShiftRatio) {
            this.waveShiftRatio = waveShiftRatio;
            invalidate();
        }
    }

    public float getWaveShiftRatio() {
        return waveShiftRatio;
    }

    public WaveView(Context context) {
        super(context);
        // Without attributes showWave stays false, so nothing draws until setShowWave(true); the
        // attribute path defaults it to true.
        backColor = DEFAULT_BACK_COLOR;
        frontColor = DEFAULT_FRONT_COLOR;
        shapeType = DEFAULT_SHAPE;
        initPaints();
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(attrs);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(attrs);
    }

    public void setBorder(int width, int color) {
        if (borderPaint == null) {
            borderPaint = new Paint();
            borderPaint.setAntiAlias(true);
            borderPaint.setStyle(Paint.Style.STROKE);
        }
        borderPaint.setColor(color);
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setWaveColors(int frontColor, int backColor) {
        this.frontColor = frontColor;
        this.backColor = backColor;
        // Before the first layout there is no size for a bitmap; the colours are kept and used
        // when onSizeChanged builds it.
        if (getWidth() > 0 && getHeight() > 0) {
            shader = null;
            buildShader();
            invalidate();
        }
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public void setShowWave(boolean showWave) {
        this.showWave = showWave;
    }

    public final void parseAttributes(AttributeSet attrs) {
        // initialize paints
        initPaints();
        final TypedArray a = getContext().
                getTheme().obtainStyledAttributes(attrs,
                R.styleable.WaveView, 0, 0);
        // Values are read by position in the WaveView styleable array, so these indices must match
        // that declaration's attribute order.
        amplitudeRatio = a.getFloat(0, 0.05f);
        waterLevelRatio = a.getFloat(7, 0.5f);
        waveLengthRatio = a.getFloat(4, 1.0f);
        waveShiftRatio = a.getFloat(6, 0.0f);
        backColor = a.getColor(2, DEFAULT_BACK_COLOR);
        frontColor = a.getColor(1, DEFAULT_FRONT_COLOR);
        shapeType = a.getInt(5, 0) == 0 ? ShapeType.CIRCLE : ShapeType.SQUARE;
        showWave = a.getBoolean(3, true);
        a.recycle();
        rtl = ScreenUtils.isRtl(this);
    }

    public final void initPaints() {
        shaderMatrix = new Matrix();
        wavePaint = new Paint();
        wavePaint.setAntiAlias(true);
    }

    public final void buildShader() {
        angularFrequency = 2 * Math.PI / (getRotateWidth());
        // the wave is drawn at the default ratios; onDraw scales it to the current ones
        amplitude = getRotateHeight() * 0.05f;
        waterLevel = getRotateHeight() * 0.5f;
        waveLength = getRotateWidth();
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);
        // One extra sample so the wave reaches the far edge, e.g. 201 samples for 200 px.
        int width = getRotateWidth() + 1;
        int height = getRotateHeight() + 1;
        float[] waves = new float[width];
        paint.setColor(frontColor);
        for (int i = 0; i < width; i++) {
            double angle = i * angularFrequency;
            // For a 200 px height: amplitude 10 and level 100, so y swings between 90 and 110, and
            // each column is filled from y to the bottom.
            float y = (float) (waterLevel + (amplitude * Math.sin(angle)));
            // Rotated, each sample becomes a horizontal line at row i: with rtl it fills from y to
            // the right edge, otherwise from the left edge to height - y.
            if (rotate) {
                if (rtl) {
                    canvas.drawLine(y, i, height, i, paint);
                } else {
                    canvas.drawLine(height - y, i, 0, i, paint);
                }
            } else {
                canvas.drawLine(i, y, i, height, paint);
            }
            waves[i] = y;
        }

        paint.setColor(backColor);
        // The back wave reuses the front samples a quarter period ahead, wrapping with the modulo;
        // for 200 px column i takes the height of column i + 50, drawn over the front layer.
        int wave2Shift = (int) (waveLength / 4);
        for (int i = 0; i < width; i++) {
            float y = waves[(i + wave2Shift) % width];
            if (rotate) {
                if (rtl) {
                    canvas.drawLine(y, i, height, i, paint);
                } else {
                    canvas.drawLine(height - y, i, 0, i, paint);
                }
            } else {
                canvas.drawLine(i, y, i, height, paint);
            }
        }

        // REPEAT along the wave axis lets shift and length scaling tile the pattern; CLAMP across
        // it stretches the edge pixels when the level moves.
        if (rotate) {
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.REPEAT);
        } else {
            shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
        }
        wavePaint.setShader(shader);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Hidden or not yet built: the shader is detached and nothing is drawn; the next visible
        // draw reattaches it.
        if (!showWave || shader == null) {
            wavePaint.setShader(null);
            return;
        }

        if (wavePaint.getShader() == null) {
            wavePaint.setShader(shader);
        }

        // modify paint shader according to
        // amplitudeRatio, waveLengthRatio, waterLevelRatio and waveShiftRatio
        if (rotate) {
            if (rtl) {
                shaderMatrix.setScale(
                        amplitudeRatio / 0.05f,
                        waveLengthRatio / 1.0f,
                        waterLevel,
                        0);
            } else {
                shaderMatrix.setScale(
                        amplitudeRatio / 0.05f,
                        waveLengthRatio / 1.0f,
                        waterLevel,
                        0);
            }
        } else {
            // Scaling pivots on the default water line so amplitude grows around it rather than
            // around the top edge.
            shaderMatrix.setScale(
                    waveLengthRatio / 1.0f,
                    amplitudeRatio / 0.05f,
                    0,
                    waterLevel);
        }
        if (rotate) {
            if (rtl) {
                // Rotated, the level moves along x; with rtl the fill is on the right, so a higher
                // ratio shifts left, the opposite sign of the other branch.
                shaderMatrix.postTranslate(
                        -(waterLevelRatio - 0.5f) * getRotateHeight(),
                        (waveShiftRatio) * getRotateWidth());
            } else {
                shaderMatrix.postTranslate(
                        (waterLevelRatio - 0.5f) * getRotateHeight(),
                        (waveShiftRatio) * getRotateWidth());
            }
        } else {
            shaderMatrix.postTranslate(
                    (waveShiftRatio) * getRotateWidth(),
                    (0.5f - waterLevelRatio) * getRotateHeight());
        }
        shader.setLocalMatrix(shaderMatrix);
        float border = borderPaint == null ? 0 : borderPaint.getStrokeWidth();
        switch (shapeType) {
            case CIRCLE:
                if (border > 0) { //在用户定义了border的前提下绘制border
                    // Radius leaves half the stroke inside the view edge with 1 px spare; both
                    // circles take their radius from the width alone.
                    canvas.drawCircle(
                            getWidth() / 2f,
                            getHeight() / 2f,
                            (getWidth() - border) / 2f - 1,
                            borderPaint);
                }
                // The wave circle is inset by the whole border width so it sits inside the stroke.
                float radius = (getWidth() / 2f) - border;
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, wavePaint);
                break;
            case SQUARE:
                if (border > 0) { //在用户定义了border的前提下绘制border
                    // Inset by half the stroke so the whole border lies inside the view.
                    canvas.drawRect(
                            border / 2f,
                            border / 2f,
                            getWidth() - border / 2f - 0.5f,
                            getHeight() - border / 2f - 0.5f,
                            borderPaint);
                }
                canvas.drawRect(border, border, getWidth() - border, getHeight() - border, wavePaint);
                break;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A bitmap cannot be created with a zero dimension, so building waits for a real size.
        if (getWidth() > 0 && getHeight() > 0) {
            buildShader();
        }
    }

    public enum ShapeType {
        CIRCLE,
        SQUARE;

        ShapeType() {
        }

        public static ShapeType[] all() {
            return new ShapeType[]{
                    CIRCLE, SQUARE
            };
        }
    }
}
