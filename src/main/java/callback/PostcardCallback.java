/*
 * Hands a routing Postcard to a handler for processing.
 */
package callback;

import com.alibaba.android.arouter.facade.Postcard;

public interface PostcardCallback {
    void handle(Postcard postcard);
}
