package permission;

import java.util.Map;

import listener.MapResultListener;

/**
 * A permission request's answer in the words of the media-permission helpers: the map of
 * permission to granted, whether all were granted, and whether the answer came without the
 * system dialog. It is a MapResultListener, so BaseActivity.executeWithPermission takes it as is.
 */
public interface PermissionCallback extends MapResultListener {

    /** The user chose "don't ask again"; true when the callback showed its own explanation. */
    default boolean onNeverAskAgain() {
        return false;
    }

    default void onSystemDialogShown() {
    }

    void onPermissionResult(Map<String, Object> resultMap, boolean hasDeniedPermanently, boolean requestFailedAsPermanent);

    @Override
    default boolean isActive() {
        return true;
    }

    @Override
    default void onResult(Map map, boolean consumed, boolean success) {
        onPermissionResult(map, success, consumed);
    }

    @Override
    default void onFinished() {
    }
}
