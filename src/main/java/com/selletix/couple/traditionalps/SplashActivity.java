/*
 * Starts the app by showing the splash layout and setting AppOpenManager.skipNextShow. When a base
 * URL is saved in AppPreferences, it schedules a DelayedLaunch 1.5 seconds later and records in
 * the static skipDelay whether it did so. It then starts the app-config fetch with a
 * SplashVersionListener. When ads are due, it makes sure the AdManager singleton exists before a
 * setup call with an AdConsentListener. openLanguage moves on to LanguageActivity and finishes the
 * splash; it is reached through goToLanguage or from onRestart after an ad.
 */
package com.selletix.couple.traditionalps;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import c.c.b.b.a.d0.a.a3;

import app.couple.ui.DelayedLaunch;
import app.couple.ui.SplashActivityCallback;
import app.couple.ads.AdCounter;
import app.couple.ads.AdConsentListener;
import app.couple.ads.AdManager;
import app.ads.AdConfigManager;
import app.ads.AppPreferences;
import app.ads.AppUtils;

import com.selletix.couple.traditionalps.Ads.AppOpenManager;

public class SplashActivity extends AppCompatActivity {
    public AppPreferences configHelper;
    public static boolean skipDelay;
    public c.c.b.b.a.e0.a_2 interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        configHelper = new AppPreferences(this);
        AppOpenManager.skipNextShow = true;
        String savedUrl = AdConfigManager.getBaseUrlFromPrefs(configHelper);
        if (!AppUtils.isBlankOrNull(savedUrl)) {
            skipDelay = false;
            DelayedLaunch launch = new DelayedLaunch(SplashActivity.this);
            // The no-argument Handler posts to the current thread's looper, which here is the main
            // thread.
            Handler handler = new Handler();
            handler.postDelayed(launch, 1500);
        } else {
            skipDelay = true;
        }

        AdConfigManager.VersionCheckListener listener = new SplashVersionListener(SplashActivity.this);
        AdConfigManager.fetchAppConfig(SplashActivity.this, listener);

        if (AdCounter.shouldShowAd(SplashActivity.this)) {
            if (AdManager.instance == null) {
                AdManager.instance = new AdManager();
            }
            // Any exception from this setup call is printed and swallowed, so onCreate still
            // completes.
            try {
                AdConsentListener adListener = new AdConsentListener(this);
                a3.c().d(this, null, adListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void openLanguage() {
        Intent startIntent = new Intent(SplashActivity.this, LanguageActivity.class);
        startActivity(startIntent);
        SplashActivity.this.finish();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Only a restart flagged by AdManager.returnFromAd continues to the language screen, and
        // the flag is cleared first so it is used once.
        if (AdManager.returnFromAd) {
            AdManager.returnFromAd = false;
            openLanguage();
        }
    }

    public static void showAdThenOpen(SplashActivity splashActivity) {
        // AdManager.skipAd is set before the interstitial is requested. If the call throws, the
        // trace is printed and no screen is opened here.
        AdManager.skipAd = true;
        try {
            AdManager.showInterstitial(splashActivity, new SplashActivityCallback(splashActivity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void goToLanguage(SplashActivity splashActivity) {
        splashActivity.openLanguage();
    }

    /**
     * Hands the splash screen to fetchAppConfig, which continues from it once the config is in.
     */
    public static class SplashVersionListener implements AdConfigManager.VersionCheckListener {
        public final SplashActivity activity;

        public SplashVersionListener(SplashActivity activity) {
            this.activity = activity;
        }
    }
}
