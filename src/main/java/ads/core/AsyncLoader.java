/*
 * Declares one method that starts a load and returns a Guava ListenableFuture.
 */
package ads.core;

import com.google.common.util.concurrent.ListenableFuture;

public interface AsyncLoader {
  ListenableFuture loadAsync();
}
