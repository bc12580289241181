/*
 * Shows the album picture chosen in MyAlbumActivity full-screen under an adaptive banner ad, and
 * shares it as an image. onCreate builds a content URI for MyAlbumActivity.selectedPath through
 * the app's FileProvider, stores it in the static shareUri and loads the picture with Glide. Three
 * buttons send an ACTION_SEND to one fixed app package, but only when isAppInstalled finds that
 * package. A fourth button offers the system chooser with no package set, and all four grant read
 * access to the URI. The banner is sized and requested on the first global layout, when the bar's
 * width can be read.
 */
package com.selletix.couple.traditionalps;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.ads.AdConfigManager;

import com.selletix.couple.traditionalps.Ads.AppOpenManager;

import java.io.File;

public class Share_Activity extends Activity {
    /**
     * Static, and reset on every onCreate from the current selectedPath.
     */
    public static Uri shareUri;
    public ImageView backButton;
    public ImageView homeButton;
    /**
     * onGlobalLayout fires on every layout pass; this flag limits the ad setup to the first one.
     */
    public boolean adLoaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView or Android throws; together with
        // the flags this gives a title-less full-screen window.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_share);

        adBar = findViewById(R.id.adBar);
        adView = new AdView(this);
        // The AdView is created in code and placed into the adBar frame from the layout.
        adBar.addView(adView);
        adBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!adLoaded) {
                    adLoaded = true;
                    // getCurrentWindowMetrics needs API 30 (R). Below that the flag is still set
                    // and no ad is requested.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        adView.setAdUnitId(AdConfigManager.getBannerAdId(Share_Activity.this));
                        WindowMetrics windowMetrics = getWindowManager().getCurrentWindowMetrics();
                        Rect bounds = windowMetrics.getBounds();

                        float adWidthPixels = adBar.getWidth();

                        // If the ad hasn't been laid out, default to the full screen width
                        if (adWidthPixels == 0) {
                            adWidthPixels = bounds.width();
                        }

                        float density = getResources().getDisplayMetrics().density;
                        // The adaptive banner call takes its width in dp: a 1080 px bar at density
                        // 2.75 gives 392.7, which is truncated to 392 dp.
                        int adWidth = (int) (adWidthPixels / density);
                        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(Share_Activity.this, adWidth);
                        adView.setAdSize(adSize);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        adView.loadAd(adRequest);
                    }
                }
            }
        });

        // A VmPolicy built with no detections replaces whatever VM policy was set, so no VM-level
        // StrictMode checks stay active for the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());


        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        homeButton = findViewById(R.id.home);
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start screen is pushed, then both the album screen (through its static
                // instance) and this screen are finished, so neither stays above it.
                Intent intent = new Intent(Share_Activity.this, StartActivity.class);
                startActivity(intent);
                if (MyAlbumActivity.instance != null) {
                    MyAlbumActivity.instance.finish();
                }
                finish();
            }
        });

        finalImage = findViewById(R.id.finalim);
        // selectedPath is set by MyAlbumActivity.openShare before this screen is started. Other
        // apps read the picture through the app's file provider, with the granted permission.
        shareUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(MyAlbumActivity.selectedPath));
        Glide.with(this)
                .load(MyAlbumActivity.selectedPath)
                .into(finalImage);

        whatsappButton = findViewById(R.id.w);
        facebookButton = findViewById(R.id.f);
        instagramButton = findViewById(R.id.i);
        shareButton = findViewById(R.id.m);
        whatsappButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String social = "com.whatsapp";
                // Nothing happens when the package isn't installed; there is no message or
                // fallback. setPackage limits the chooser to that one app.
                if (isAppInstalled(Share_Activity.this, social)) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(Intent.EXTRA_STREAM, shareUri);
                    intent.setPackage(social);
                    startActivity(Intent.createChooser(intent, "Share Image"));
                    // Set only after the chooser is started, so a tap on a missing app leaves the
                    // flag unchanged.
                    AppOpenManager.skipNextShow = true;
                }
            }
        });
        facebookButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String social = "com.facebook.orca";
                if (isAppInstalled(Share_Activity.this, social)) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(Intent.EXTRA_STREAM, shareUri);
                    intent.setPackage(social);
                    startActivity(Intent.createChooser(intent, "Share Image"));
                    AppOpenManager.skipNextShow = true;
                }
            }
        });
        instagramButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String social = "com.instagram.android";
                if (isAppInstalled(Share_Activity.this, social)) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(Intent.EXTRA_STREAM, shareUri);
                    intent.setPackage(social);
                    startActivity(Intent.createChooser(intent, "Share Image"));
                    AppOpenManager.skipNextShow = true;
                }
            }
        });
        // This button has no install check and no setPackage, so the chooser lists every app that
        // accepts an image.
        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM, shareUri);
                startActivity(Intent.createChooser(intent, "Share Image"));
                AppOpenManager.skipNextShow = true;
            }
        });
    }

    public ImageView finalImage;
    public ImageView whatsappButton;
    public ImageView facebookButton;
    public ImageView instagramButton;
    public ImageView shareButton;
    public AdView adView;
    public FrameLayout adBar;

    /**
     * found starts true, so a normal return means installed. getPackageInfo throws
     * NameNotFoundException for a package it can't find, and that is the only path that returns
     * false.
     */
    public static boolean isAppInstalled(Share_Activity activity, String packageName) {
        PackageManager packageManager = activity.getPackageManager();
        boolean found = true;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            found = false;
        }
        return found;
    }
}
