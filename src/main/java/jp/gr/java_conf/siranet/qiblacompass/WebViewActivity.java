/*
 * Activity that shows a banner ad above a web view and loads the page given by the "url" intent
 * extra. It depends on BaseAdActivity.onCreate having set the shared compass data and preferences,
 * which are used to choose the ad unit and the ad request.
 */
package jp.gr.java_conf.siranet.qiblacompass;

import android.os.Bundle;
import android.webkit.WebView;

import com.google.android.gms.ads.AdSize;

public class WebViewActivity extends BaseAdActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before loadBannerAd, which looks up ad_area in it.
        setContentView(R.layout.web_view);

        String url;
        AdSize adSize = ScreenUtils.getAdSize(this);
        // The ad unit id is picked from the shared developer flag, read once at creation.
        if (compass.isDeveloper()) {
            loadBannerAd(this, getResources().getString(R.string.developer_ad_unit_id), adSize);
        } else {
            loadBannerAd(this, getResources().getString(R.string.ad_unit_id), adSize);
        }
        url = getIntent().getStringExtra("url");

        // Without a "url" extra the web view stays empty and only the ad loads.
        if (url != null) {
            WebView webView = findViewById(R.id.webview);
            webView.loadUrl(url);
        }
    }
}
