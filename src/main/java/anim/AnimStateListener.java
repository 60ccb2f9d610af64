package anim;

/**
 * Told when an animation moves to another state.
 */
public interface AnimStateListener {
    void onStateChanged(int state);
}
