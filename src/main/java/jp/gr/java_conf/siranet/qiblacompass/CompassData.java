/*
 * Process-wide singleton that holds the latest compass readings (azimuth, pitch, roll, accuracy),
 * the magnetic declination, the qibla bearing, the app version code and a developer flag. Whatever
 * stores values here shares them with every reader; the compass views read it on each draw and
 * activities read the developer flag. Angles are used by QiblaCompassView as radians. Accessors
 * only read or store fields, with no checks or conversion.
 */
package jp.gr.java_conf.siranet.qiblacompass;

public class CompassData {
    private double azimuth;
    private double declination;
    /**
     * This is false until setDeveloper is called. Unset numeric fields read as 0.
     */
    private boolean developer;
    private double qiblaBearing;
    private double pitch;
    private double roll;
    private int accuracy;
    private int versionCode;

    /**
     * The holder idiom creates the instance only when getInstance first loads InstanceHolder, and
     * the JVM's class initialization makes that creation happen once.
     */
    private static class InstanceHolder {
        private static final CompassData INSTANCE = new CompassData();
    }

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private CompassData() {

    }

    public static CompassData getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public double getAzimuth() {
        return azimuth;
    }

    public double getDeclination()
    {
        return declination;
    }

    public boolean isDeveloper() {
        return developer;
    }

    public double getQiblaBearing() {
        return qiblaBearing;
    }

    public double getPitch() {
        return pitch;
    }

    public double getRoll() {
        return roll;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setAzimuth(double azimuth) {
        this.azimuth = azimuth;
    }

    public void setDeclination(double declination) {
        this.declination = declination;
    }

    public void setDeveloper(boolean developer) {
        this.developer = developer;
    }

    public void setQiblaBearing(double qiblaBearing) {
        this.qiblaBearing = qiblaBearing;
    }

    public void setPitch(double pitch) {
        this.pitch = pitch;
    }

    public void setRoll(double roll) {
        this.roll = roll;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
