package s1;

import android.content.Context;

/**
 * Stand-in for AdMob's entry point: there is no ad service here, so initialisation completes at
 * once.
 */
public final class o_2 {
    public static void a(Context context, x1.c_2 listener) {
        listener.a(new x1.b_2());
    }
}
