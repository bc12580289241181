package com.selletix.couple.traditionalps.Ads;

import android.app.Application;

import c.c.b.b.a.c0.b_2;
import c.c.b.b.a.c0.c_2;
import c.c.b.b.a.d0.a.a3;

/**
 * MyApplication initializes the AdMob SDK and instantiates the AppOpenManager
 * to manage App Open ads.
 */
public class MyApplication extends Application {


    @Override
    public void onCreate() {
        super.onCreate();

        // The listener ignores the status, so nothing waits for initialization to finish.
        c_2 onInitializationCompleteListener =
                new c_2() {
                    @Override
                    public void a(b_2 initializationStatus) {
                    }
                };

        // The SDK is initialized before the manager is created, so its first load follows the
        // initialization call.
        a3.c().d(this, null, onInitializationCompleteListener);

        // Create an object of AppOpenManager to activate app open ads.
        new AppOpenManager(this);
    }
}
