package h5;

import android.graphics.Bitmap;
import android.webkit.WebView;

/** Load progress of an H5 page shown in a WebView (the pet page). */
public interface H5PageListener {

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);
}
