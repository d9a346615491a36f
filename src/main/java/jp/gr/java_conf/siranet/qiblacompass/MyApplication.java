/*
 * Application subclass whose onCreate only calls the superclass.
 */
package jp.gr.java_conf.siranet.qiblacompass;

import android.app.Application;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
