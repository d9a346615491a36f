package s1;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for AdMob's banner view: it keeps its unit id; no ad is fetched or shown.
 */
public class k_2 extends FrameLayout {
    private String adUnitId;

    public k_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(g_2 adSize) {
    }

    public void b(f_2 request) {
    }
}
