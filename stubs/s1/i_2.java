package s1;

import android.content.Context;

/**
 * Stand-in for AdMob's AdView, the banner view that BaseAdActivity places.
 */
public final class i_2 extends k_2 {
    public i_2(Context context) {
        super(context);
    }
}
