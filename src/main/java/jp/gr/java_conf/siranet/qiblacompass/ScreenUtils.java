/*
 * Screen-size helpers: one converts density-independent pixels to pixels, and one builds an
 * adaptive banner size from the display's width in dp.
 */
package jp.gr.java_conf.siranet.qiblacompass;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.google.android.gms.ads.AdSize;

public class ScreenUtils {
    public static float dpToPx(float dp, Context context){
        // For example, 16 dp at density 3.0 gives 48 pixels.
        return dp * context.getResources().getDisplayMetrics().density;
    }
    public static AdSize getAdSize(Context context) {
        Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From API 30 on, the real metrics are used, which include areas taken by system
            // decorations.
            display.getRealMetrics(metrics);
        } else {
            display.getMetrics(metrics);
        }
        int widthPx = metrics.widthPixels;

        // For example, 1080 pixels at density 2.625 gives about 411.4 dp, truncated to 411 by the
        // cast below.
        float widthDP = widthPx / metrics.density;

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (int) widthDP);
    }
}
