/*
 * Robolectric tests that launch MainActivity on a 360 by 640 dp xxhdpi screen and check its views,
 * sensors, map camera, clicks, saved data and location handling against the stub classes. launch()
 * also captures the stub GoogleMap, which arrives by a post to the main looper, so map is set only
 * after idling. The DataSave preferences and CompassData are shared with the activity, so tests
 * seed them before a launch and read back what stop wrote.
 */
package jp.gr.java_conf.siranet.qiblacompass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MainActivityTest {
    private static final LatLng LONDON = new LatLng(51.5, -0.12);
    private static final LatLng TOKYO = new LatLng(35.6895, 139.6917111);

    private final Context app = RuntimeEnvironment.getApplication();
    private final LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    /**
     * The activity's own preference file, so values written here reach the next launch.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("DataSave", Context.MODE_PRIVATE);
    /**
     * Updated by the activity; tests read the qibla bearing and the declination from it in
     * radians.
     */
    private final CompassData compass = CompassData.getInstance();
    private ActivityController<MainActivity> controller;
    /**
     * Null until launch has idled the main looper.
     */
    private GoogleMap map;

    @Before
    public void gpsOn() {
        // Every test starts with GPS on; the location test turns it off first.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * A second getMapAsync yields the fragment's single GoogleMap, so map is the one the activity
     * uses; idling runs every queued map callback.
     */
    private MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map = m);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Polls up to 200 times, 10 ms apart with the looper idled, for a BaseAdView as ad_area's
     * first child; after that the cast gives null for an empty area or throws ClassCastException
     * for another view.
     */
    private static BaseAdView banner(Activity activity) throws InterruptedException {
        ViewGroup adArea = activity.findViewById(R.id.ad_area);
        for (int i = 0; i < 200 && !(adArea.getChildAt(0) instanceof BaseAdView); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return (BaseAdView) adArea.getChildAt(0);
    }

    /**
     * REASON_GESTURE stands for the user moving the map; the stub drops a move to the position it
     * already has, so a repeated gesture fires no listener.
     */
    private void gesture(LatLng target) {
        map.moveCamera(new CameraPosition(target, 10, 0, 0), GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE);
    }

    /**
     * Reference declination in radians from GeomagneticField at altitude 0 and the current time.
     */
    private static double declinationAt(LatLng p) {
        return Math.toRadians(new GeomagneticField((float) p.latitude, (float) p.longitude, 0, new Date().getTime()).getDeclination());
    }

    /**
     * Returns whether the layout intercepts a fresh ACTION_DOWN; the preferences test ties this to
     * the day's stored touch count.
     */
    private static boolean touchDown(TouchCounterLayout adArea) {
        long now = SystemClock.uptimeMillis();
        return adArea.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    @Test
    public void startShowsTheScreenAndHandsOverTheMap() {
        MainActivity activity = launch();
        QiblaCompassView qibla = activity.findViewById(R.id.Qibla_compassview);
        NSCompassView ns = activity.findViewById(R.id.NS_compassview);
        assertTrue(activity.findViewById(R.id.GoogleMapCompassview) instanceof NSCompassView);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.map) instanceof SupportMapFragment);
        // Expected padding is half the view height less 0.8 of half its shorter side; a 1080 by
        // 1500 px view gives (int)(750 - 432) = 318.
        int length = Math.min(qibla.getWidth(), qibla.getHeight()) / 2;
        assertEquals((int) (qibla.getHeight() / 2 - 0.8 * length), ns.getPaddingTop());
        // The adaptive banner: 360 dp wide, 50 dp high, at xxhdpi.
        ViewGroup adArea = activity.findViewById(R.id.ad_area);
        // 360 and 50 dp at 3 px per dp; the 50 comes from the stub AdSize.
        assertEquals(1080, adArea.getMeasuredWidth());
        assertEquals(150, adArea.getMeasuredHeight());
        // No permission yet: the camera stays at the default location.
        assertEquals(TOKYO.latitude, map.getCameraPosition().target.latitude, 0);
        assertEquals(TOKYO.longitude, map.getCameraPosition().target.longitude, 0);
        assertEquals(2, map.getCameraPosition().zoom, 0);
        assertFalse(activity.onMyLocationButtonClick());
    }

    @Test
    public void sensorsTurnTheNeedleAndThePointer() {
        SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensorManager).addSensor(accelerometer);
        shadowOf(sensorManager).addSensor(magnetic);
        MainActivity activity = launch();
        // Flat device; SensorManager's rotation matrix gives H = (1, -1, 0)/√2 and M = (1, 1,
        // 0)/√2, so azimuth = atan2(Hy, My) = -π/4.
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, 9.8f}).build());
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(magnetic, new float[]{20, 20, -40}).build());
        assertEquals(-Math.PI / 4, activity.azimuth, 1e-4);

        // Declination at this fixed point, not at the Tokyo camera, since no location is known.
        double declination = declinationAt(new LatLng(-37.5959393899601, 144.515533447265));
        NSCompassView ns = activity.findViewById(R.id.NS_compassview);
        assertEquals(Math.toDegrees(-(activity.azimuth + declination)), ns.getBearing(), 1e-3);
        QiblaCompassView qibla = activity.findViewById(R.id.Qibla_compassview);
        float[] turned = new float[1];
        // Overriding rotate(float) records the last angle the qibla view rotates by.
        qibla.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            @Override
            public void rotate(float degrees) {
                turned[0] = degrees;
            }
        });
        // A fixed bearing of 279.1708 degrees less the true heading, azimuth plus declination.
        assertEquals(Math.toDegrees(Math.toRadians(279.1708) - (activity.azimuth + declination)), turned[0], 1e-3);

        controller.pause();
        assertTrue(shadowOf(sensorManager).getListeners().isEmpty());
    }

    @Test
    public void cameraMovesRecomputeQiblaAndDeclination() {
        MainActivity activity = launch();
        NSCompassView mapNeedle = activity.findViewById(R.id.GoogleMapCompassview);
        // Latitude, longitude and expected qibla bearing in degrees; the last two rows lie due
        // north and due south of the target, so 180 and 0 exactly.
        double[][] cases = {{51.5, -0.12, 118.989}, {35.6895, 139.6917111, 293.021},
                {50, 39.826111, 180}, {-10, 39.826111, 0}};
        for (double[] c : cases) {
            LatLng place = new LatLng(c[0], c[1]);
            gesture(place);
            assertEquals(c[2], Math.toDegrees(compass.getQiblaBearing()), 1e-3);
            assertEquals(declinationAt(place), compass.getDeclination(), 1e-4);
            // The map is expected to turn by the declination, putting magnetic north up, with the
            // needle showing the negated bearing.
            assertEquals((float) Math.toDegrees(declinationAt(place)), map.getCameraPosition().bearing, 1e-3);
            assertEquals(-map.getCameraPosition().bearing, mapNeedle.getBearing(), 0);
        }
    }

    @Test
    public void modeThreeHoldsTheRecordedPointAndModeOneFollows() {
        launch();
        gesture(LONDON);
        // A move by the app, REASON_DEVELOPER_ANIMATION in the stub, is expected to be undone back
        // to the gestured point; a gesture still moves freely.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(TOKYO, 5));
        assertEquals(LONDON.latitude, map.getCameraPosition().target.latitude, 0);
        assertEquals(LONDON.longitude, map.getCameraPosition().target.longitude, 0);
        gesture(TOKYO);
        assertEquals(TOKYO.latitude, map.getCameraPosition().target.latitude, 0);
        assertEquals(TOKYO.longitude, map.getCameraPosition().target.longitude, 0);
    }

    @Test
    public void mapNeedleClickTogglesTheBearingLock() {
        MainActivity activity = launch();
        NSCompassView mapNeedle = activity.findViewById(R.id.GoogleMapCompassview);
        gesture(LONDON);
        // The first click locks bearing 0 through later gestures; the second turns the map back to
        // the declination at Tokyo.
        mapNeedle.performClick();
        assertEquals(0, map.getCameraPosition().bearing, 0);
        assertEquals(0, mapNeedle.getBearing(), 0);
        gesture(TOKYO);
        assertEquals(0, map.getCameraPosition().bearing, 0);
        mapNeedle.performClick();
        assertEquals((float) Math.toDegrees(declinationAt(TOKYO)), map.getCameraPosition().bearing, 1e-3);
        assertEquals(-map.getCameraPosition().bearing, mapNeedle.getBearing(), 0);
    }

    @Test
    public void fifteenthAdButtonClickTogglesDeveloperMode() {
        MainActivity activity = launch();
        for (int i = 0; i < 14; i++) activity.findViewById(R.id.ad_button).performClick();
        assertFalse(compass.isDeveloper());
        // Robolectric clears toasts between tests, so null means none shown here.
        assertNull(ShadowToast.getLatestToast());
        activity.findViewById(R.id.ad_button).performClick();
        assertTrue(compass.isDeveloper());
        assertEquals(activity.getString(R.string.developer_ON_msg), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.ad_button).performClick();
        assertTrue(compass.isDeveloper());
    }

    @Test
    public void stopSavesWhatTheNextLaunchReadsBack() throws InterruptedException {
        // Today's date with 6 touches, in the activity's yyyyMMdd form.
        String today = (String) DateFormat.format("yyyyMMdd", new Date());
        prefs.edit().putString("adTouchLastDate", today).putInt("adTouchNum", 6).commit();
        MainActivity activity = launch();
        assertEquals(activity.getString(R.string.ad_unit_id), banner(activity).getAdUnitId());
        // The seventh touch today is expected to be intercepted and counted.
        assertTrue(touchDown(activity.findViewById(R.id.ad_area)));
        for (int i = 0; i < 15; i++) activity.findViewById(R.id.ad_button).performClick();
        controller.pause().stop();
        assertTrue(prefs.getBoolean("developer", false));
        assertEquals(1, prefs.getInt("versioncode", 0));
        assertEquals(7, prefs.getInt("adTouchNum", 0));

        // Clearing the flag and backdating the date make the relaunch show developer mode restored
        // from the preferences and a new day's count.
        compass.setDeveloper(false);
        prefs.edit().putString("adTouchLastDate", "20180101").commit();
        activity = launch();
        assertTrue(compass.isDeveloper());
        assertEquals(activity.getString(R.string.developer_ad_unit_id), banner(activity).getAdUnitId());
        // A new day starts the count again.
        assertFalse(touchDown(activity.findViewById(R.id.ad_area)));
        controller.pause().stop();
        // Stop stores today and the one new touch.
        assertEquals(today, prefs.getString("adTouchLastDate", null));
        assertEquals(1, prefs.getInt("adTouchNum", 0));
    }

    @Test
    public void locationDecidesTheCamera() {
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MainActivity activity = launch();
        // With GPS off, the settings screen is expected to open.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        activity = launch();
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(map.isMyLocationEnabled());
        // Granting request 1 is expected to switch the my-location layer on.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(map.isMyLocationEnabled());

        // With permission but no last fix, the camera is expected to stay at Tokyo, zoom 2.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        launch();
        assertEquals(TOKYO.latitude, map.getCameraPosition().target.latitude, 0);
        assertEquals(2, map.getCameraPosition().zoom, 0);

        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(LONDON.latitude);
        location.setLongitude(LONDON.longitude);
        // The stub fused client reads this GPS fix through LocationManager.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        launch();
        // A known fix is expected to bring the camera there at zoom 15 and set London's qibla
        // bearing.
        assertEquals(LONDON.latitude, map.getCameraPosition().target.latitude, 0);
        assertEquals(LONDON.longitude, map.getCameraPosition().target.longitude, 0);
        assertEquals(15, map.getCameraPosition().zoom, 0);
        assertEquals(118.989, Math.toDegrees(compass.getQiblaBearing()), 1e-3);
    }
}
