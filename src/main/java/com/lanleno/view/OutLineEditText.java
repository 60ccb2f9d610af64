/*
 * Draws text with an outline by keeping a second, non-interactive EditText whose paint strokes
 * glyphs in the border color, and drawing it under this view's own filled text. Each frame copies
 * the current text into the inner view and draws it before the superclass draws the fill on top.
 * Size, typeface, spacing, gravity and layout-params setters are mirrored to the inner view so
 * both sets of glyphs line up, and measure and layout pass the same specs and bounds to it. An
 * optional ShaderEntry supplies a shader for the fill paint, sized to the measured width.
 */
package com.lanleno.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.lanleno.R;
import com.lanleno.model.ShaderEntry;

public class OutLineEditText extends AppCompatEditText {

    public boolean borderEnable = true;

    public ColorStateList borderColor = ColorStateList.valueOf(0);

    public float borderWidth = 4;

    public int shaderWidth = 850;

    public int innerPadding = 10;

    public int editPaddingLeft;

    /**
     * Stroke-styled copy of this view, used only for drawing the outline. It is assigned after
     * super returns, so any override the TextView constructor calls finds it null and skips
     * mirroring.
     */
    public EditText outlineText;

    public ShaderEntry textShader;

    public OutLineEditText(Context context) {
        super(context);
        // Created before initAttrs because initAttrs reads its padding and configures its paint.
        outlineText = new EditText(context);
        initAttrs(context, null);
    }

    public OutLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Gets the same attributes, so its text size, typeface and padding start out matching this
        // view.
        outlineText = new EditText(context, attrs);
        initAttrs(context, attrs);
    }

    public OutLineEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        outlineText = new EditText(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public void initAttrs(Context context, AttributeSet attributeSet) {
        float density = context.getResources().getDisplayMetrics().density;
        // Defaults scale with density and are cast to int. At density 2.75, borderWidth becomes 5
        // and innerPadding 11, before any XML value applies.
        borderWidth = (int) (density * 2);
        this.innerPadding = (int) (density * 4);
        this.editPaddingLeft = outlineText.getPaddingLeft();
        if (attributeSet != null) {
            // Index 0 of the styleable is read as the border color and index 1 as its width in
            // pixels. A missing color keeps the default of color 0, which is transparent.
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.OutLineEditText);
            ColorStateList color = typedArray.getColorStateList(0);
            if (color != null) {
                this.borderColor = color;
            }
            this.borderWidth = typedArray.getDimensionPixelOffset(1, (int) borderWidth);
            typedArray.recycle();
        }
        Paint paint = this.outlineText.getPaint();
        paint.setStrokeWidth(this.borderWidth);
        // STROKE makes the inner view paint only glyph edges, at borderWidth, so it forms a ring
        // around the fill.
        paint.setStyle(Paint.Style.STROKE);
        outlineText.setTextColor(this.borderColor);
        // Keeps the inner view from taking focus or clicks; it exists only to be drawn.
        outlineText.setFocusable(false);
        outlineText.setFocusableInTouchMode(false);
        outlineText.setClickable(false);
    }

    /**
     * Puts the entry's shader on this view's fill paint using shaderWidth, and does nothing until
     * setTextShader provides an entry. It runs on measure, on layout request and on every draw, so
     * a new entry shows up on the next frame.
     */
    public final void updateShader() {
        Paint paint = getPaint();
        if (paint != null && textShader != null) {
            paint.setShader(this.textShader.getShader(getContext(), this.shaderWidth));
        }
    }

    @Override
    public boolean bringPointIntoView(int offset) {
         // Scrolls the inner view to the same offset so the outline stays under the fill while the
         // caret moves.
         boolean result = super.bringPointIntoView(offset);
         if (outlineText != null) {
             outlineText.bringPointIntoView(offset);
         }
         return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        updateShader();
        Editable text = getText();
        TextView textView = this.outlineText;
        if (textView != null && text != null && this.borderEnable) {
            // The text is copied every frame so edits appear in the outline at once. Drawing the
            // outline before super.onDraw puts the filled glyphs on top of the stroke.
            this.outlineText.setText(text.toString());
            this.outlineText.draw(canvas);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View view = outlineText;
        if (view != null) {
            // Gives the inner view the same bounds this view received, so its text wraps at the
            // same width.
            view.layout(left, top, right, bottom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (outlineText != null) {
            Editable text = outlineText.getText();
            // Syncs the inner text before measuring so both views measure the same content;
            // postInvalidate schedules a redraw for the new outline.
            if (text == null || !text.equals(getText())) {
                outlineText.setText(getText());
                postInvalidate();
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View view = outlineText;
        if (view != null) {
            view.measure(widthMeasureSpec, heightMeasureSpec);
        }
        // Rebuilds the shader for the new measured width, so a gradient spans the whole view.
        this.shaderWidth = getMeasuredWidth();
        updateShader();
    }

    @Override
    public void requestLayout() {
        // Forwarded so the inner view re-measures whenever this one does.
        super.requestLayout();
        View view = outlineText;
        if (view != null) {
            view.requestLayout();
        }
        updateShader();
    }

    public void setBorderColor(int c) {
        // Only the inner view's color changes; this view's fill color is untouched.
        this.borderColor = ColorStateList.valueOf(c);
        TextView textView = outlineText;
        if (textView != null) {
            textView.setTextColor(borderColor);
            postInvalidate();
        }
    }

    public void setBorderEnable(boolean borderEnable) {
        this.borderEnable = borderEnable;
        postInvalidate();
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        TextView textView = outlineText;
        if (textView != null) {
            // The stroke width lives on the inner paint, so the new width shows on the next draw.
            textView.getPaint().setStrokeWidth(this.borderWidth);
            postInvalidate();
        }
    }

    @Override
    public void setGravity(int gravity) {
        super.setGravity(gravity);
        TextView textView = this.outlineText;
        if (textView != null) {
            // Passes getGravity() rather than gravity, so the inner view gets the value as this view
            // stored it.
            textView.setGravity(getGravity());
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super.setLayoutParams(layoutParams);
        View view = outlineText;
        if (view != null) {
            view.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setLetterSpacing(float letterSpacing) {
        super.setLetterSpacing(letterSpacing);
        TextView textView = outlineText;
        if (textView != null) {
            textView.setLetterSpacing(letterSpacing);
            postInvalidate();
        }
    }

    @Override
    public void setLineSpacing(float add, float multiplier) {
        super.setLineSpacing(add, multiplier);
        TextView textView = outlineText;
        if (textView != null) {
            textView.setLineSpacing(add, multiplier);
            postInvalidate();
        }
    }

    public void setTextShader(ShaderEntry shaderEntry) {
        // Only stores the entry. The paint picks it up at the next updateShader call, which comes
        // from measure, layout request or draw.
        this.textShader = shaderEntry;
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        TextView textView = outlineText;
        if (textView != null) {
            textView.setTextSize(size);
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
        TextView textView = outlineText;
        if (textView != null) {
            // The inner view is updated before super here, the reverse of the other mirrored
            // setters.
            textView.setTypeface(typeface);
        }
        super.setTypeface(typeface);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        TextView textView = outlineText;
        if (textView != null) {
            textView.setTextSize(unit, size);
        }
    }
}
