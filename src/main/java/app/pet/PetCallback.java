/*
 * Receives progress updates carrying a time step and total time, plus a finish notice.
 */
package app.pet;

public interface PetCallback {
    void onProgress(float dt, float totalTime);
    
    void onFinish();
}
