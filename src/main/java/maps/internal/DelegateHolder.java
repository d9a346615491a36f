/*
 * Stores one static delegate. Later setDelegate calls are ignored, and a null first call throws.
 */
package maps.internal;

import d3.f_2;

import com.google.android.gms.common.internal.Preconditions;

public final class DelegateHolder {

    private static f_2 delegate;

    public static void setDelegate(f_2 d) {
        if (delegate != null) return;

        delegate = Preconditions.checkNotNull(d, "delegate must not be null");
    }
}
