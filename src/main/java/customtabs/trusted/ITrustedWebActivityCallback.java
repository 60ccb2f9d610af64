package customtabs.trusted;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Used internally to allow the Trusted Web Activity to communicate with the browser.
 */
public interface ITrustedWebActivityCallback extends IInterface {

    /**
     * This resolves to android.support.customtabs.trusted.ITrustedWebActivityCallback. Both sides
     * of the binder must use the same descriptor for queryLocalInterface to match.
     */
    String DESCRIPTOR = "android$support$customtabs$trusted$ITrustedWebActivityCallback".replace('$', '.');

    public static abstract class Stub extends Binder implements ITrustedWebActivityCallback {

        /**
         * Cast into a {@link ITrustedWebActivityCallback}, or wrap the binder in a proxy if it's not of that type.
         */
        public static ITrustedWebActivityCallback asInterface(IBinder binder) {
            // A null binder yields null, not a proxy.
            if (binder == null) {
                return null;
            }
            // In the same process the binder returns the local implementation, so calls skip the
            // proxy.
            IInterface iInterface = binder.queryLocalInterface(ITrustedWebActivityCallback.DESCRIPTOR);
            if (iInterface != null && iInterface instanceof ITrustedWebActivityCallback) {
                return ((ITrustedWebActivityCallback) iInterface);
            }
            // Otherwise calls go through the remote binder.
            return new ITrustedWebActivityCallback.Stub.Proxy(binder);
        }

        /**
         * Proxy implementation wrapping a remote binder.
         */
        public static class Proxy implements ITrustedWebActivityCallback {
            public IBinder remote;

            /**
             * remote is not null-checked here; asInterface never passes null.
             */
            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
