package jp.gr.java_conf.siranet.qiblacompass;

/**
 * A single shared instance, created on the first getInstance through the holder class. Angles are
 * in radians: the views convert them with Math.toDegrees and compare roll to π/2.
 */
public class CompassData {
    private double azimuth;
    private double qibla;
    /**
     * This is false until setReady is called. Unset numeric fields read as 0.
     */
    private boolean ready;
    private double north;
    private double pitch;
    private double roll;
    private int accuracy;
    private int versionCode;

    private static class InstanceHolder {
        private static final CompassData INSTANCE = new CompassData();
    }

    private CompassData() {

    }

    public static CompassData getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public double getAzimuth() {
        return azimuth;
    }

    public double getQibla()
    {
        return qibla;
    }

    public boolean isReady() {
        return ready;
    }

    public double getNorth() {
        return north;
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

    public void setQibla(double qibla) {
        this.qibla = qibla;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setNorth(double north) {
        this.north = north;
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
