package g3;

import android.app.Activity;

/**
 * Stand-in for the fused location provider's entry point: a() gives its client.
 */
public final class e_2 {
    public static b_2 a(Activity activity) {
        return new b_2(activity);
    }
}
