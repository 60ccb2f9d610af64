/*
 * Base for ripple indication instances: it owns one InteractionStateLayer built from bounded and
 * the color state, forwards drawing and interaction handling to it, and leaves adding and removing
 * press ripples to subclasses.
 */
package ripple;

import androidx.compose.foundation.IndicationInstance;
import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlinx.coroutines.CoroutineScope;

public abstract class RippleNode implements IndicationInstance {
    /**
     * Created once in the constructor and final, so every draw and interaction call reaches the
     * same layer.
     */
    public final InteractionStateLayer state;

    public RippleNode(boolean bounded, State color) {
        state = new InteractionStateLayer(bounded, color);
    }

    public final void drawRipple(DrawScope drawScope, float alpha, long color) {
        state.draw(drawScope, alpha, color);
    }

    public final void handleInteraction(Interaction interaction, CoroutineScope scope) {
        state.handleInteraction(interaction, scope);
    }

    /**
     * Called with a Press to start its ripple; removeInteraction takes a Press to end one.
     */
    public abstract void addInteraction(PressInteraction.Press interaction, CoroutineScope coroutineScope);

    public abstract void removeInteraction(PressInteraction.Press interaction);
}
