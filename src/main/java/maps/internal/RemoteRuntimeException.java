/*
 * Unchecked wrapper that carries a RemoteException as its cause, so it can propagate without a
 * throws clause.
 */
package maps.internal;

import android.os.RemoteException;

public final class RemoteRuntimeException extends RuntimeException {
    public RemoteRuntimeException(RemoteException cause) {
        super(cause);
    }
}
