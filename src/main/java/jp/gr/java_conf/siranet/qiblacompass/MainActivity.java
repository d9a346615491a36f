/*
 * Runs the qibla compass screen. Accelerometer and magnetic-field readings give azimuth, pitch and
 * roll, which turn the compass views. Each map camera change recomputes magnetic declination and
 * the qibla bearing for the camera target. onCreate seeds both from a fixed point, starts a
 * one-shot ad thread and requests the map. onMapReady then wires the camera listeners, checks
 * location permission and moves to the last known location. The sensor listener and the camera
 * callbacks share azimuth, declination and bearingLocked, so the map turns with the device unless
 * a click on the map compass view has locked it north-up.
 */
package jp.gr.java_conf.siranet.qiblacompass;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Date;

/**
 * Main screen. Sensor readings turn the compass needles, and the map position drives declination
 * and the qibla bearing. Map events arrive through onCameraIdle(), onMapReady(), onCameraMove(),
 * onMyLocationButtonClick() and onCameraMoveStarted().
 */
public class MainActivity extends BaseAdActivity implements OnMapReadyCallback, GoogleMap.OnCameraIdleListener,
        GoogleMap.OnMyLocationButtonClickListener, GoogleMap.OnCameraMoveStartedListener,
        GoogleMap.OnCameraMoveListener {

    /**
     * Radians from SensorManager.getOrientation, updated on a sensor event once both gravity and
     * geomagnetic are set. onCameraMove adds declination to azimuth to rotate the map.
     */
    protected double azimuth;
    protected double pitch;
    protected double roll;

    /**
     * Posts work to the UI thread. adInitTask uses it to run bannerTask after the ad SDK is
     * initialized on adThread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // 位置情報が得られないときの既定の位置
    private final LatLng defaultLocation = new LatLng(35.6895, 139.6917111);

    private static final String TAG = MainActivity.class.getSimpleName();
    // Fused Location Provider のクライアント
    private FusedLocationProviderClient locationClient;

    // The geographical location where the device is currently located. That is, the last-known
    // location retrieved by the Fused Location Provider.
    private Location lastLocation;

    // フラグによって、カメラ位置を決定する。
    int cameraMode;

    /**
     * Set by checkLocationPermission and onRequestPermissionsResult. While it is false,
     * updateCameraToLocation requests no location and updateLocationLayer hides the location
     * layer.
     */
    private boolean hasLocationPermission;

    /**
     * Position used by computeQiblaBearing, in radians. It is overwritten from the camera target
     * by onCameraIdle and onCameraMove.
     */
    private double longitudeRad;
    private double latitudeRad;
    /**
     * Magnetic declination in radians at the last computed position. It is added to azimuth to
     * turn a magnetic heading into a true one.
     */
    private double declination;
    /**
     * Fixed in onCreate to the Kaaba coordinates in radians and never changed afterwards.
     */
    private double kaabaLongitudeRad;
    private double kaabaLatitudeRad;
    /**
     * Written by computeQiblaBearing in radians, clockwise from true north, in the range 0 to 2π.
     */
    private double qiblaBearing;

    /**
     * True while the map is held north-up. Clicks on the map compass view toggle it, and while it
     * is true onCameraMove leaves the camera bearing alone.
     */
    private boolean bearingLocked;

    private SensorManager sensorManager = null;
    private SensorEventListener sensorListener = null;

    /**
     * Copies of the latest accelerometer and magnetometer values. Each stays null until the first
     * event of its type, and no orientation is computed until both exist.
     */
    private float[] gravity = null;
    private float[] geomagnetic = null;

    /**
     * Null until onMapReady. updateLocationLayer checks for that, and the camera callbacks are
     * only registered on the map after it is stored.
     */
    private GoogleMap googleMap;

    /**
     * Background thread that runs adInitTask once and then quits itself. adHandler posts onto its
     * looper.
     */
    private HandlerThread adThread;
    private Handler adHandler;

    /**
     * Null until the first onCameraMove() call. Modes 1 and 2 keep it at the camera point, and mode
     * 3 holds the map there.
     */
    private LatLng lockedPosition;

    int devClickCount;

    // AdMobを初期化し、その後のバナー配置をメインスレッドへ依頼する。
    final Runnable adInitTask = new Runnable() {
        @Override
        public void run() {
            // Runs on adThread, so initialization does not block the UI thread. The completion
            // callback is empty, so banner loading does not wait for it.
            MobileAds.initialize(MainActivity.this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus status) {
                }
            });
            // Banner placement is queued on the main looper only after MobileAds.initialize has
            // returned on the ad thread.
            mainHandler.post(MainActivity.this.bannerTask);
            // quitSafely lets already queued messages finish and then ends the thread, so this
            // task runs once per onCreate.
            adThread.quitSafely();
        }
    };

    // 開発者モードかどうかで広告ユニットIDを切り替えてバナーを配置する。
    final Runnable bannerTask = new Runnable() {
        @Override
        public void run() {
            AdSize adSize = ScreenUtils.getAdSize(MainActivity.this);
            // The developer flag, restored from prefs or toggled by the ad button, selects the
            // developer ad unit id instead of the regular one.
            if (compass.isDeveloper()) {
                loadBannerAd(MainActivity.this,
                        getResources().getString(R.string.developer_ad_unit_id), adSize);
            } else {
                loadBannerAd(MainActivity.this,
                        getResources().getString(R.string.ad_unit_id), adSize);
            }
        }
    };


    /**
     * Asks for a location only if permission is already known. Otherwise the camera stays where
     * onMapReady() put it. Every result branch resets the map compass view to 0.
     */
    private void updateCameraToLocation() {
        // Get the best and most recent location of the device, which may be null in rare
        // cases when a location is not available.
        try {
            if (hasLocationPermission) {
                @SuppressWarnings("MissingPermission") Task<Location> locationResult =
                        locationClient.getLastLocation();
                // Passing the activity ties the listener to its lifecycle, so the callback is
                // dropped once the activity stops.
                locationResult.addOnCompleteListener(this, new OnCompleteListener<Location>() {
                    @Override
                    public void onComplete(Task<Location> task) {
                        // Three outcomes. A location moves the camera there at zoom 15. A
                        // successful null result falls back to the default point at zoom 2. A
                        // failed task also falls back and additionally hides the my-location
                        // button.
                        if (task.isSuccessful()) {
                            // Set the map's camera position to the current location of the device.
                            lastLocation = task.getResult();
                            if (lastLocation != null) {
                                // 位置に移動し、北を上に向ける。
                                googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                                        .target(new LatLng(lastLocation.getLatitude(),
                                                lastLocation.getLongitude()))
                                        .zoom(15).bearing(0).tilt(0).build()));
                                NSCompassView nsCompassView = findViewById(R.id.GoogleMapCompassview);
                                nsCompassView.setBearing(0);
                            } else {
                                googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                                        .target(defaultLocation)
                                        .zoom(2).bearing(0).tilt(0).build()));
                                NSCompassView nsCompassView = findViewById(R.id.GoogleMapCompassview);
                                nsCompassView.setBearing(0);
                            }
                        } else {
                            Log.d(TAG, "Current location is null. Using defaults.");
                            Log.e(TAG, "Exception: %s", task.getException());
                            // Unlike the null-location branch, this update changes only the target
                            // and zoom and keeps the current bearing and tilt.
                            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultLocation, 2));
                            googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                            NSCompassView nsCompassView = findViewById(R.id.GoogleMapCompassview);
                            nsCompassView.setBearing(0);
                        }
                    }
                });
            }
        } catch (SecurityException e) {
            Log.e("Exception: %s", e.getMessage());
        }
    }

    /**
     * Solves the spherical triangle of north pole, user and Kaaba. The law of cosines gives the
     * central angle between the two points, and a second use of it gives the angle at the user,
     * which is the initial great-circle bearing. It reads the user and Kaaba latitude and
     * longitude fields and writes qiblaBearing.
     */
    private void computeQiblaBearing() {
        // ここでは、x軸が経度、y軸が緯度、北が0、東が90度の極座標系を考える。
        final double kaabaColatitude = Math.PI / 2 - kaabaLatitudeRad;
        final double userColatitude = Math.PI / 2 - latitudeRad;
        double longitudeDiff = kaabaLongitudeRad - longitudeRad;

        // On the same meridian the Kaaba is due south when the user is at or north of it,
        // otherwise due north. This branch also covers coincident points, where the sine of the
        // distance below would be zero.
        if (longitudeDiff == 0.0) {
            if (latitudeRad >= kaabaLatitudeRad) {
                qiblaBearing = Math.PI;
            } else {
                qiblaBearing = 0.0;
            }
        } else {
            // Normalizes the eastward difference to 0..2π so a single check below decides east or
            // west. For example, -10° becomes 350°.
            if (longitudeDiff < 0) {
                longitudeDiff += 2.0 * Math.PI;
            }
            // 二地点間の距離(中心角)
            final double distance = Math.acos(
                    Math.cos(kaabaColatitude) * Math.cos(userColatitude) +
                            Math.sin(kaabaColatitude) * Math.sin(userColatitude) * Math.cos(longitudeDiff));

            // 相手への角度
            final double azimuthCalc = Math.acos((Math.cos(kaabaColatitude) - Math.cos(userColatitude) * Math.cos(distance)) / (Math.sin(userColatitude) * Math.sin(distance)));

            // acos only yields 0..π, so a difference above π (Kaaba to the west) is mirrored. From
            // Tokyo, at about 35.69°N 139.69°E, the difference is about 260°, the acos angle is
            // about 67° and the bearing becomes about 293°.
            if (Math.PI < longitudeDiff) {
                qiblaBearing = 2 * Math.PI - azimuthCalc;
            } else {
                qiblaBearing = azimuthCalc;
            }
        }

    }

    /**
     * If GPS is off, it only shows a toast and opens location settings, leaving
     * hasLocationPermission unchanged. Otherwise it sets the flag when fine location is already
     * granted, or requests it with code 1, which onRequestPermissionsResult then handles.
     */
    private void checkLocationPermission() {
        // GPSが有効かどうかを検出
        LocationManager locationManager =
                (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null || !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Toast.makeText(this, "Please activate GPS and then restart it.", Toast.LENGTH_LONG).show();
            // GPS設定画面を起動する
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent);
        } else {
            // 位置情報のパーミッションを確認する。
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                hasLocationPermission = true;
            } else {
                // ロケーション系のパーミッションを得るリクエストをアプリ動作中に実施する。
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // The flag is cleared first, so any request code other than 1, or a cancelled request with
        // empty arrays, ends without permission.
        hasLocationPermission = false;
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    hasLocationPermission = true;
                }
            }
        }
        // Only the location layer is refreshed here. The camera is not moved after a grant.
        updateLocationLayer();
    }

    /**
     * Does nothing until onMapReady() has stored the map. Without permission it also drops
     * lastLocation.
     */
    private void updateLocationLayer() {
        // Enable or disable the location layer on the map
        if (googleMap == null) {
            return;
        }
        try {
            if (hasLocationPermission) {
                googleMap.setMyLocationEnabled(true);
                googleMap.getUiSettings().setMyLocationButtonEnabled(true);
            } else {
                googleMap.setMyLocationEnabled(false);
                googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                lastLocation = null;
            }
            // The built-in compass is turned off in both branches, and the GoogleMapCompassview
            // view shows the map bearing instead.
            googleMap.getUiSettings().setCompassEnabled(false);
            googleMap.getUiSettings().setZoomControlsEnabled(true);
        } catch (SecurityException e) {
            Log.e("Exception: %s", e.getMessage());
        }
    }

    /**
     * Recomputes declination and qibla bearing at cameraPosition.target without moving the camera.
     * GeomagneticField takes degrees, altitude in meters and time in milliseconds, hence the round
     * trip through radians.
     */
    @Override
    public void onCameraIdle() {
        CameraPosition cameraPosition = googleMap.getCameraPosition();

        latitudeRad = Math.toRadians(cameraPosition.target.latitude);
        longitudeRad = Math.toRadians(cameraPosition.target.longitude);
        double height = 0.0f;
        GeomagneticField geomagneticField = new GeomagneticField((float) Math.toDegrees(latitudeRad)
                , (float) Math.toDegrees(longitudeRad), (float) height, (new java.util.Date()).getTime());
        declination = Math.toRadians(geomagneticField.getDeclination());
        compass.setDeclination(declination);

        computeQiblaBearing();
        compass.setQiblaBearing(qiblaBearing);
        NSCompassView gmaCompassView = findViewById(R.id.GoogleMapCompassview);
        // The view is turned opposite to the map bearing so its needle follows map north. A 30°
        // map bearing draws it at -30°.
        gmaCompassView.setBearing(-cameraPosition.bearing);
    }

    //google mapの準備ができた時、コールされる。
    @Override
    public void onMapReady(GoogleMap gMap) {
        googleMap = gMap;

        // Starts from the default point at zoom 2, north-up, so the map shows something before any
        // location result arrives.
        gMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                .target(defaultLocation)
                .zoom(2).bearing(0).tilt(0).build()));
        // Listeners are attached only after googleMap is stored, because every callback
        // dereferences it.
        gMap.setOnCameraIdleListener(this);
        gMap.setOnCameraMoveStartedListener(this);
        gMap.setOnCameraMoveListener(this);
        gMap.setOnMyLocationButtonClickListener(this);

        // Prompt the user for permission.
        checkLocationPermission();
        // Turn on or off the location layer on the map.
        updateLocationLayer();
        // Get the current location of the device and set the position of the map.
        updateCameraToLocation();
        //NS方向をタッチしたとき、方角を固定できる。
        NSCompassView gmaCompassView = findViewById(R.id.GoogleMapCompassview);
        // The animation started here is reported to onCameraMoveStarted as a developer animation.
        // While it runs, onCameraMove therefore keeps the map center at lockedPosition.
        gmaCompassView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // タッチした時点のマップ位置を取得
                CameraPosition cameraPosition = googleMap.getCameraPosition();
                // Unlocking restores the rotation that onCameraMove() applies,
                // Math.toDegrees(azimuth + declination). Locking sets it to 0. Both keep the other
                // values of the current position.
                if (bearingLocked) {
                    bearingLocked = false;
                    cameraPosition = new CameraPosition.Builder()
                            .target(cameraPosition.target)
                            .zoom(cameraPosition.zoom)
                            .bearing((float) Math.toDegrees(azimuth + declination))
                            .tilt(cameraPosition.tilt)
                            .build();
                    googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                    NSCompassView nsCompassView = findViewById(R.id.GoogleMapCompassview);
                    nsCompassView.setBearing(-cameraPosition.bearing);
                } else {
                    bearingLocked = true;
                    cameraPosition = new CameraPosition.Builder()
                            .target(cameraPosition.target)
                            .zoom(cameraPosition.zoom)
                            .bearing(0) // 北向で固定する。
                            .tilt(cameraPosition.tilt)
                            .build();
                    googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                    NSCompassView nsCompassView = findViewById(R.id.GoogleMapCompassview);
                    nsCompassView.setBearing(-cameraPosition.bearing);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fixed starting point for declination and qibla bearing before the map exists.
        // onCameraIdle() and onCameraMove() overwrite both.
        double lat = -37.5959393899601;
        double lng = 144.515533447265;
        latitudeRad = Math.toRadians(lat);
        longitudeRad = Math.toRadians(lng);
        double height = 0.0f;
        GeomagneticField geomagneticField = new GeomagneticField((float) Math.toDegrees(latitudeRad)
                , (float) Math.toDegrees(longitudeRad), (float) height, (new java.util.Date()).getTime());
        declination = Math.toRadians(geomagneticField.getDeclination());
        compass.setDeclination(declination);
        // カアバ神殿の位置
        kaabaLatitudeRad = Math.toRadians(21.4225);
        kaabaLongitudeRad = Math.toRadians(39.826111);
        // Must run after both Kaaba fields are set, because computeQiblaBearing reads them along
        // with the user position set above.
        computeQiblaBearing();
        compass.setQiblaBearing(qiblaBearing);

        bearingLocked = false;

        // Every findViewById call below depends on this layout being inflated first.
        setContentView(R.layout.activity_main);

        // 保存されている開発者設定を反映させる。
        compass.setVersionCode(getVersionCode(this));
        // Restores the developer flag saved in onStop, which is false on first run.
        compass.setDeveloper(prefs.getBoolean("developer", false));

        // AdMobの初期化はバックグラウンドで1回だけ実施し、
        // バナーの配置はメインスレッドのHandlerで行う。
        adThread = new HandlerThread("AdMob");
        adThread.start();
        adHandler = new Handler(adThread.getLooper());
        adHandler.post(adInitTask);

        final TouchCounterLayout adArea = findViewById(R.id.ad_area);
        // 前回タッチ時の日付、タッチ回数の取得。
        adArea.setAdTouchLastDate(prefs.getString("adTouchLastDate", "20180101"));
        adArea.setTouchNum(prefs.getInt("adTouchNum", 0));
        adArea.setThreshold(6);

        LinearLayout mainLayout = findViewById(R.id.main_area);
        // Runs on every global layout pass, so the padding is recomputed whenever the layout
        // changes.
        mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // 汚いテクニック
                        // 方位磁針の位置に合わせて、NSコンパスのパディングを調整する。
                        final QiblaCompassView qiblaCompassView = findViewById(R.id.Qibla_compassview);
                        final NSCompassView nsCompassView = findViewById(R.id.NS_compassview);
                        final int baseLength = (qiblaCompassView.getWidth() > qiblaCompassView.getHeight()) ? qiblaCompassView.getHeight() : qiblaCompassView.getWidth();
                        final int length = baseLength / 2;
                        final int centerX = qiblaCompassView.getWidth() / 2;
                        final int centerY = qiblaCompassView.getHeight() / 2;
                        final double backNSCircleSize = 0.8;
                        // For a 1000 by 800 qibla view, length is 400 and the center is (500,
                        // 400). The top padding is 400 - 0.8*400 = 80 and the right padding is 500
                        // - 320 = 180. The bottom padding is the NS view height minus the top
                        // padding minus the width left after the right padding.
                        nsCompassView.setPadding(0, (int) (centerY - backNSCircleSize * length)
                                , (int) (centerX - backNSCircleSize * length)
                                , (int) (nsCompassView.getHeight() - (centerY - backNSCircleSize * length + (nsCompassView.getWidth() - (centerX - backNSCircleSize * length)))));
                    }
                });

        // 開発者設定ボタンをクリックした場合のリスナー
        // 今のところ、toast しか表示しない。
        devClickCount = 0;
        Button adButton = findViewById(R.id.ad_button);
        adButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 15回クリックしたら、developer モードを切り替える。
                ++devClickCount;
                // Only the fifteenth click toggles the flag. devClickCount keeps rising
                // afterwards, and only onCreate sets it back to 0.
                if (devClickCount == 15) {
                    // developer を反転する。
                    if (!compass.isDeveloper()) {
                        compass.setDeveloper(true);
                        // The new flag is saved in onStop. The ad unit id is chosen only when
                        // bannerTask runs after onCreate.
                        Toast.makeText(MainActivity.this, getResources().getString(R.string.developer_ON_msg), Toast.LENGTH_LONG).show();
                    } else {
                        compass.setDeveloper(false);
                        Toast.makeText(MainActivity.this, getResources().getString(R.string.developer_OFF_msg), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        // Construct a FusedLocationProviderClient.
        locationClient = LocationServices.getFusedLocationProviderClient(this);

        // The map loads asynchronously, and onMapReady follows later on the main thread.
        SupportMapFragment mapFrag = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // マップの準備ができたら onMapReady() がコールされる。
        mapFrag.getMapAsync(this);

        // センサーマネージャを取得
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // センサリスナーの定義
        sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // Each event updates only its own array. Orientation is computed from whichever
                // pair is newest once both arrays exist.
                int sensorType = event.sensor.getType();
                switch (sensorType) {
                    case Sensor.TYPE_MAGNETIC_FIELD:
                        // The values are copied because the framework may reuse the event's array.
                        geomagnetic = event.values.clone();
                        break;
                    case Sensor.TYPE_ACCELEROMETER:
                        gravity = event.values.clone();
                        break;
                }
                // センサの値が取れている時は実行
                if (gravity != null && geomagnetic != null) {
                    // 回転行列を求める
                    float[] rotationMatrix = new float[9];
                    SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic);
                    float[] retMatrix = new float[9];
                    // デバイスの重力軸と地磁気を元にした座標系の軸の方向が異なるため、rotationMatrixを置き換え
                    SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_Y, retMatrix);

                    // 方向を求める
                    float[] orientation = new float[3];
                    SensorManager.getOrientation(retMatrix, orientation);
                    // getOrientation yields radians, with azimuth measured from magnetic north.
                    // Declination is added later to reach true north.
                    azimuth = orientation[0];
                    pitch = orientation[1];
                    roll = orientation[2];

                    compass.setAzimuth(azimuth);
                    compass.setPitch(pitch);
                    compass.setRoll(roll);
                    // azimuth, Pitch, roll -> UIを更新する。
                    QiblaCompassView qiblaCompassView = findViewById(R.id.Qibla_compassview);
                    qiblaCompassView.invalidate();
                    NSCompassView nsCompassView = findViewById(R.id.NS_compassview);
                    // azimuthは北を0として東が正、西が負(ラジアン)。偏角を加えた角度の逆向きに回転させる。
                    nsCompassView.setBearing((float) Math.toDegrees(-(azimuth + declination)));
                    nsCompassView.invalidate();
                    NSCompassView gmaCompassView = findViewById(R.id.GoogleMapCompassview);
                    // Only redrawn here, because its bearing is set by the camera callbacks.
                    gmaCompassView.invalidate();
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
    }

    @Override
    protected void onPause() {
        super.onPause();
        // リスナーの登録解除
        sensorManager.unregisterListener(sensorListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // センサーリスナー、センサー、センサー検知のタイミングを登録する。

        sensorManager.registerListener(
                sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_UI);
        // Both sensors feed the same listener, which tells them apart by sensor type.
        // SENSOR_DELAY_UI sets the sampling rate.
        sensorManager.registerListener(sensorListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        sensorManager.unregisterListener(sensorListener);

        final TouchCounterLayout adArea = findViewById(R.id.ad_area);

        // 値の保持
        // developer の設定とバージョンの保持
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("developer", compass.isDeveloper());
        // versioncode and versionCode are distinct keys. The first stores the compass object's
        // version and the second the running app's version code.
        editor.putInt("versioncode", compass.getVersionCode());

        // adTouchLastDateおよびadTouchNumを保存する。
        editor.putString("adTouchLastDate", adArea.getLastDate());
        editor.putInt("adTouchNum", adArea.getTouchNum());

        // 最新バージョンの保持
        editor.putInt("versionCode", getVersionCode(this));

        // apply writes in the background, so onStop does not wait on storage.
        editor.apply();
    }

    @Override
    public void onCameraMove() {
        CameraPosition cameraPosition = googleMap.getCameraPosition();

        // カメラモード設定により、中心位置を変化させる。
        if (lockedPosition == null) lockedPosition = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
        LatLng centerLatLng;
        // The mode comes from onCameraMoveStarted. Gestures and map API animations move the center
        // and update lockedPosition. Animations started by this app keep the center at
        // lockedPosition.
        switch (cameraMode) {
            case REASON_GESTURE:
            case REASON_API_ANIMATION:
                centerLatLng = cameraPosition.target;
                lockedPosition = centerLatLng;
                break;
            case REASON_DEVELOPER_ANIMATION:
                centerLatLng = lockedPosition;
                break;
            // Any other mode, including 0 before the first move-started event, follows the camera
            // target without touching lockedPosition.
            default:
                centerLatLng = cameraPosition.target;
        }

        // 中心位置の偏角を求める。
        latitudeRad = Math.toRadians(cameraPosition.target.latitude);
        // Declination and qibla bearing are taken at the camera target, not at centerLatLng.
        longitudeRad = Math.toRadians(cameraPosition.target.longitude);

        double height = 0.0f;
        GeomagneticField geomagneticField = new GeomagneticField((float) Math.toDegrees(latitudeRad)
                , (float) Math.toDegrees(longitudeRad), (float) height, (new java.util.Date()).getTime());
        declination = Math.toRadians(geomagneticField.getDeclination());
        compass.setDeclination(declination);

        computeQiblaBearing();
        compass.setQiblaBearing(qiblaBearing);

        // 方位磁針が固定されている場合は、カメラの向きを変更しない。
        if (!bearingLocked) {
            // 方位角(中心位置からの北への物理角度)をカメラアングルに入力する。googleMapに制御を通す。
            CameraPosition newPos = new CameraPosition.Builder()
                    .target(centerLatLng)
                    .zoom(cameraPosition.zoom)
                    .bearing((float) Math.toDegrees(azimuth + declination))
                    .tilt(cameraPosition.tilt)
                    .build();
            // ここでカメラを動かす。
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(newPos));
            // Rotating inside the move callback keeps device heading and map up aligned. The
            // bearing is azimuth plus declination in degrees, so 0.5 + 0.1 rad gives about 34.4°
            // and the view is set to -34.4°.
            NSCompassView myCompassView = findViewById(R.id.GoogleMapCompassview);
            myCompassView.setBearing(-newPos.bearing);
        } else {
            NSCompassView myCompassView = findViewById(R.id.GoogleMapCompassview);
            // While locked, the view just mirrors the current camera bearing, which is 0 once the
            // lock animation ends.
            myCompassView.setBearing(-cameraPosition.bearing);
        }
    }

    @Override
    public boolean onMyLocationButtonClick() {
        // Returning false lets the map run its default action of centering on the user, which
        // reaches onCameraMoveStarted as an API animation.
        return false;
    }

    // onCameraMove() で使うカメラモードを保持する。
    @Override
    public void onCameraMoveStarted(int mode) {
        // Only stored. It takes effect at the next onCameraMove() call.
        cameraMode = mode;
    }
}
