/*
 * Base activity for screens that show a banner ad, and the holder of the shared preferences and
 * the shared CompassData instance. onCreate must run before loadBannerAd, because loadBannerAd
 * reads prefs, and the subclass must set a layout containing ad_area first, because the banner is
 * added to that view. loadBannerAd picks the kind of ad request from the current locale (through
 * getCurrentLocale and isEeaLocale) and from the stored "GdprConsent" value.
 */
package jp.gr.java_conf.siranet.qiblacompass;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class BaseAdActivity extends AppCompatActivity {
    // "COUNTRY_language" keys for which the stored consent status is applied; currently empty
    private static final Set<String> eeaLocales;

    static {
        Set<String> locales = new java.util.HashSet<>();
        eeaLocales = Collections.unmodifiableSet(locales);
    }

    /**
     * Opened in onCreate from the private "DataSave" file; null until then.
     */
    protected SharedPreferences prefs;
    /**
     * Set in onCreate to the process-wide singleton, so subclasses read the same values as the
     * compass views.
     */
    protected CompassData compass;

    public void loadBannerAd(Context context, String adUnitId, AdSize adSize) {
        // Requires a content view that contains R.id.ad_area; otherwise this is null and addView
        // throws.
        FrameLayout ad_area = findViewById(R.id.ad_area);
        BaseAdView adView= new AdView(context);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(adSize);
        // Index 0 places the banner first among ad_area's children, behind any children added
        // later.
        ad_area.addView(adView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (isEeaLocale()) {
            // A missing key reads as 0, which takes the personalized branch.
            int consent_status = prefs.getInt("GdprConsent", 0);
            if (consent_status == 2) {
                Log.d("check1", "NON_PERSONALIZED AdRequest");
                Bundle bundle = new Bundle();
                // The "npa" extra set to "1" on the AdMob adapter bundle is what asks for a
                // non-personalized ad.
                bundle.putString("npa", "1");
                AdRequest.Builder builder = new AdRequest.Builder();
                builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
                adView.loadAd(builder.build());
            } else {
                Log.d("check1", "PERSONALIZED AdRequest " + consent_status);
                adView.loadAd(new AdRequest.Builder().build());
            }
        } else {
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    public Locale getCurrentLocale(){
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 on, the first entry of the configured locale list is used; older
            // versions have only the single locale field.
            locale = getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = getResources().getConfiguration().locale;
        }
        return locale;
    }

    public int getVersionCode(Context context){
        PackageManager packageManager = context.getPackageManager();
        int versionCode = 0;
        try {
            // Flags 0 asks for no extra package detail; only versionCode is read.
            versionCode = packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // On failure the stack trace is logged and the method returns 0.
            e.printStackTrace();
        }
        return versionCode;
    }

    public boolean isEeaLocale() {
        Locale curLocale = getCurrentLocale();
        // The key is country, then underscore, then language, for example "JP_ja" for
        // Locale.JAPAN.
        return eeaLocales.contains(curLocale.getCountry() + "_"
                + curLocale.getLanguage());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        compass = CompassData.getInstance();
        prefs = getSharedPreferences("DataSave", Context.MODE_PRIVATE);
    }
}
