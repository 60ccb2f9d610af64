/*
 * Callbacks a task reports to: step start, errors, and runnable dispatch.
 */
package app.task2;

public interface EventHandler {
    void onStart(IBaseTask task, TaskStep taskStep);

    void onError(IBaseTask task, AppException exception);

    void dispatch(IBaseTask task, TaskStep taskStep, Runnable runnable);
}
