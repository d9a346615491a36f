package s1;

import android.content.Context;

/**
 * Stand-in for AdMob's ad size: a() gives an adaptive banner of the given width, 50 dp high.
 */
public final class g_2 {
    private final int widthDp;
    private final int heightDp;

    private g_2(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public static g_2 a(Context context, int widthDp) {
        return new g_2(widthDp, 50);
    }

    public int d() {
        return widthDp;
    }

    public int b() {
        return heightDp;
    }
}
