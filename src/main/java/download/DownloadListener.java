package download;

/**
 * Follows the download of one resource item. onDownloadFinish is the last call for a download;
 * onDownloadResult is the same call under the name the coloring resource uses.
 */
public interface DownloadListener<T> {
    void onDownloadStart(T data);

    void onDownloadUpdate(T data);

    void onDownloadFinish(T data, boolean success, String error);

    default void onDownloadResult(T data, boolean success, String error) {
        onDownloadFinish(data, success, error);
    }
}
