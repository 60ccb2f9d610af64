/*
 * Contract for changing a particle according to a time in milliseconds.
 */
package app.particle;

import com.plattysoft.leonids.Particle;

public interface ParticleModifier {

    public void modify(Particle particle, long miliseconds);

}
