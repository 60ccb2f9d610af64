/*
 * A Closeable whose close method is redeclared without a checked IOException.
 */
package resource;

import java.io.Closeable;

public interface CloseableResource extends Closeable {
    @Override
    void close();
}
