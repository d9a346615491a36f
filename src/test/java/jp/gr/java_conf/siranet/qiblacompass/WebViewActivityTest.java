/*
 * Launches WebViewActivity with and without a url extra and checks what its WebView loads and
 * which banner unit id the developer flag picks. bannerUnitId reads ad_area's first child right
 * after setup, unlike MainActivityTest's banner(), which polls for it.
 */
package jp.gr.java_conf.siranet.qiblacompass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.ads.BaseAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private WebViewActivity launch(Intent intent) {
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static String bannerUnitId(WebViewActivity activity) {
        // An empty area gives NullPointerException here, and another first view gives
        // ClassCastException.
        return ((BaseAdView) ((ViewGroup) activity.findViewById(R.id.ad_area)).getChildAt(0)).getAdUnitId();
    }

    @Test
    public void loadsTheUrlExtraWithTheBannerTheFlagPicks() {
        // The flag belongs to a singleton, so it is set before each launch.
        CompassData.getInstance().setDeveloper(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "https://example.com/");
        WebViewActivity activity = launch(intent);
        // The extra's value is loaded as given.
        assertEquals("https://example.com/", shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(activity.getString(R.string.ad_unit_id), bannerUnitId(activity));

        CompassData.getInstance().setDeveloper(true);
        activity = launch(new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class));
        // Without the extra, nothing is loaded.
        assertNull(shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(activity.getString(R.string.developer_ad_unit_id), bannerUnitId(activity));
    }
}
