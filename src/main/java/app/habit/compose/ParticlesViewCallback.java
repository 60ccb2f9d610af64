/*
 * Callback interface that hands a ParticlesSurfaceView instance to its implementer.
 */
package app.habit.compose;

import com.lanleno.game.particleflow.ParticlesSurfaceView;

public interface ParticlesViewCallback {
    void onParticlesView(ParticlesSurfaceView particlesSurfaceView);
}
