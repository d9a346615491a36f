/*
 * Launches MainActivity the way the launcher would, prints where the camera ended up and the qibla
 * bearing, and saves the whole window as a PNG drawn by Robolectric's native graphics. The
 * optional location is set up before the activity is built, so it is already in place during
 * setup. The print goes through a second getMapAsync, which the stub answers with the same
 * GoogleMap the activity got.
 */
package jp.gr.java_conf.siranet.qiblacompass;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as the launcher does and writes the screen to target/screen.png:
 * mvn -B test -Dtest=StartApp [-Dlat=21.4 -Dlng=39.8]. With lat and lng the device grants the
 * location permission, has GPS on and knows that last location.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        String lat = System.getProperty("lat");
        String lng = System.getProperty("lng");
        // Both properties are needed; with only one, no permission, GPS state or fix is set.
        if (lat != null && lng != null) {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            Location location = new Location(LocationManager.GPS_PROVIDER);
            // A value that is not a number throws NumberFormatException and fails the run.
            location.setLatitude(Double.parseDouble(lat));
            location.setLongitude(Double.parseDouble(lng));
            shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        SupportMapFragment mapFragment = (SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(map -> System.out.printf("camera at %s, %s; qibla bearing %.1f degrees%n",
                map.getCameraPosition().target.latitude, map.getCameraPosition().target.longitude,
                Math.toDegrees(CompassData.getInstance().getQiblaBearing())));
        // Runs the stub's posted map callback; without it nothing is printed.
        shadowOf(Looper.getMainLooper()).idle();

        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // target/ must already exist, as it does under Maven, or FileOutputStream throws
        // FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // The quality 100 is ignored for lossless PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
