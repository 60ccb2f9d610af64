/*
 * Draws a layer filled with one animated colour, adding a colour animation and an optional
 * colour-filter animation to the paint-based drawing of its base class. The constructor creates
 * the colour animation, registers it with the host and listens to it. setValueCallback can later
 * route the colour through a callback, or swap in a callback-driven animation for the colour
 * filter. At draw time the current colour, and the filter if one exists, are written to the
 * inherited paint before the base class draws.
 */
package app.anim.content;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import com.airbnb.lottie.d0_2;
import com.airbnb.lottie.h0_2;

import keyframe.BaseKeyframeAnimation;
import keyframe.ColorKeyframeAnimation;
import keyframe.ValueCallbackKeyframeAnimation;
import layer.AnimationHost;
import model.LayerModel;
import value.LottieValueCallback;

public class SolidColorLayer extends BasePaintContent {
    public final AnimationHost host;
    public final BaseKeyframeAnimation colorAnim;
    public final String name;
    public final boolean hidden;
    /**
     * Null until setValueCallback receives a non-null callback for h0_2.K, and set back to null
     * when that property gets a null callback.
     */
    public BaseKeyframeAnimation colorFilterAnim;

    @Override
    public void setValueCallback(Object property, LottieValueCallback callback) {
        // The base class sees every property first; only h0_2.b and h0_2.K get extra handling
        // here.
        super.setValueCallback(property, callback);
        if (property == h0_2.b) {
            this.colorAnim.setValueCallback(callback);
        } else if (property == h0_2.K) {
            // The previous filter animation leaves the host before it is replaced, so repeated
            // calls keep at most one registered through this path.
            if (this.colorFilterAnim != null) {
                this.host.removeAnimation(this.colorFilterAnim);
            }

            if (callback == null) {
                this.colorFilterAnim = null;
            } else {
                this.colorFilterAnim = new ValueCallbackKeyframeAnimation(callback);
                this.colorFilterAnim.addUpdateListener(this);
                this.host.addAnimation(this.colorFilterAnim);
            }
        }

    }

    public SolidColorLayer(d0_2 drawable, AnimationHost host, LayerModel model) {
        super(drawable, host, model.getTransform().createAnimation(), model.getOpacity().createAnimation(), model.getMasks(), model.getEffects(), model.getTimeRemap(), model.getMatteLayer(), model.getMatteType());
        this.host = host;
        this.name = model.getName();
        this.hidden = model.isHidden();
        this.colorAnim = model.getColor().createAnimation();
        this.colorAnim.addUpdateListener(this);
        host.addAnimation(this.colorAnim);
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void draw(Canvas canvas, Matrix matrix, int alpha) {
        // A hidden layer returns before touching the paint or calling the base draw, so nothing of
        // it is drawn.
        if (this.hidden) {
            return;
        }
        // The cast requires that the model's colour produces a ColorKeyframeAnimation.
        this.paint.setColor(((ColorKeyframeAnimation) this.colorAnim).getColor());
        if (this.colorFilterAnim != null) {
            this.paint.setColorFilter((ColorFilter) this.colorFilterAnim.getValue());
        }
        super.draw(canvas, matrix, alpha);
    }
}
