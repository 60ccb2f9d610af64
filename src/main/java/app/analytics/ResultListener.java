/*
 * Callback that receives a single int result.
 */
package app.analytics;

public interface ResultListener {
    void onResult(int result);
}
