/*
 * Holds a shape's name, hidden flag and type, plus three keyframe animations for position, opacity
 * and rotation, each built from the model. The constructor registers every animation with the host
 * and subscribes this object to its updates. A change to any of the three values therefore reaches
 * onValueChanged, which relays it to each listener added through addListener.
 */
package app.anim.content;

import java.util.ArrayList;
import java.util.List;

import keyframe.BaseKeyframeAnimation;
import keyframe.BaseKeyframeAnimation.AnimationListener;
import layer.AnimationHost;
import model.ShapeModel;

public class ShapeContent implements Content, AnimationListener {
    public final ShapeModel.ShapeType shapeType;
    public final String name;
    public final boolean hidden;
    public final BaseKeyframeAnimation opacityAnim;
    public final BaseKeyframeAnimation rotationAnim;
    public final BaseKeyframeAnimation positionAnim;
    /**
     * Raw list whose elements onValueChanged casts to AnimationListener, so only listeners should
     * go in; a listener added twice is notified twice.
     */
    public final List listeners = new ArrayList<>();

    public ShapeContent(AnimationHost host, ShapeModel model) {
        this.name = model.getName();
        this.hidden = model.isHidden();
        this.shapeType = model.getShapeType();
        this.positionAnim = model.getPosition().createAnimation();
        this.opacityAnim = model.getOpacity().createAnimation();
        this.rotationAnim = model.getRotation().createAnimation();
        // Each animation is handed to the host and then subscribed to, so updates from any of the
        // three come back into onValueChanged.
        host.addAnimation(this.positionAnim);
        host.addAnimation(this.opacityAnim);
        host.addAnimation(this.rotationAnim);
        this.positionAnim.addUpdateListener(this);
        this.opacityAnim.addUpdateListener(this);
        this.rotationAnim.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        // The size is re-read on every step, so a listener added during the loop is also notified
        // in the same pass.
        for (int i = 0; i < this.listeners.size(); ++i) {
            ((AnimationListener)this.listeners.get(i)).onValueChanged();
        }

    }

    /**
     * Left empty: neither list affects this object's state.
     */
    @Override
    public void onContentsChanged(List before, List after) {
    }

    public void addListener(AnimationListener listener) {
        this.listeners.add(listener);
    }

    public BaseKeyframeAnimation getOpacityAnim() {
        return this.opacityAnim;
    }

    public BaseKeyframeAnimation getRotationAnim() {
        return this.rotationAnim;
    }

    public BaseKeyframeAnimation getPositionAnim() {
        return this.positionAnim;
    }

    public ShapeModel.ShapeType getShapeType() {
        return this.shapeType;
    }

    public boolean isHidden() {
        return this.hidden;
    }
}
