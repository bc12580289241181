/*
 * Runs the home screen. It asks for storage and audio permissions, shows two native ads, and wires
 * image buttons that lead to Category_Activity, MyAlbumActivity, a Chrome custom tab, a settings
 * popup or the exit screen. Most navigation goes through AdCounter.shouldShowAd. The static
 * AdCounter.counter, compared with AdConfigManager.getFullMiddleCounter, decides which taps get an
 * interstitial first. Before any ad, pendingAction records where the user wanted to go. When
 * AdManager.pendingNavigation is set, onRestart passes that value to navigateToPendingAction. Back
 * and the exit menu item reach ExitActivity, with an interstitial first when shouldShowAd allows.
 */
package com.selletix.couple.traditionalps;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.couple.ui.StartActivityCallback;
import app.couple.ads.AdCallback;
import app.couple.ads.AdCounter;
import app.couple.ads.NativeAdHelper;
import app.couple.ads.AdManager;
import app.ads.AdConfigManager;
import app.ads.AppUtils;

import com.selletix.couple.traditionalps.Ads.AppOpenManager;

import java.util.ArrayList;

public class StartActivity extends AppCompatActivity implements PopupMenu.OnMenuItemClickListener
{
    /**
     * The ImageView fields are all looked up in onCreate before their listeners are attached, so
     * they are non-null only after setContentView has run.
     */
    public ImageView weddingButton;
    public ImageView casualButton;
    public ImageView traditionalButton;
    public ImageView eventButton;
    public ImageView viewAllButton;
    public ImageView myAlbumButton;
    public ImageView myVideoButton;
    public ImageView startButton;
    /**
     * Read at click time by the myVideoButton listener, so a new value takes effect on the next
     * tap without rebuilding anything.
     */
    public String siteUrl = "https://arcade.example/";
    public ImageView settingButton;

    /**
     * -1 means no destination. navigateToPendingAction's switch has no case for it, so resuming
     * with -1 does nothing. The constants below are the only values the code assigns.
     */
    public int pendingAction = -1;
    private static final int ACTION_CATEGORY = 1;
    private static final int ACTION_MY_ALBUM = 2;
    private static final int ACTION_EXIT = 3;

    /**
     * Shows the exit_app_dialog layout in a plain Dialog. The category buttons call it when
     * AdCounter.shouldShowAd returns false.
     */
    public void showExitDialog() {
        final Dialog dialog = new Dialog(this);
        Window window = dialog.getWindow();
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        // A transparent window background lets only the inflated layout's own shapes show, with no
        // default dialog frame behind them.
        window.setBackgroundDrawable(colorDrawable);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.exit_app_dialog);
        dialog.show();
    }

    /**
     * NEW_TASK together with CLEAR_TASK starts ExitActivity as the root of a fresh task, removing
     * every activity of the old task, this one included.
     */
    public final void openExitScreen() {
        Intent intent = new Intent(this, ExitActivity.class);
        intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
        );
        startActivity(intent);
        // finish() also ends this instance directly, so it cannot stay on the back stack.
        finish();
    }

    /**
     * The shared flag is cleared before navigating, so a later onRestart does not run the same
     * navigation a second time. pendingAction itself is not reset, so calling this again repeats
     * the last destination.
     */
    public final void navigateToPendingAction() {
        AdManager.pendingNavigation = false;

        switch (pendingAction) {
            case ACTION_CATEGORY:
                startActivity(
                        new Intent(this, Category_Activity.class)
                );
                break;

            case ACTION_MY_ALBUM:
                startActivity(
                        new Intent(this, MyAlbumActivity.class)
                );
                break;

            case ACTION_EXIT:
                openExitScreen();
                break;
        }

    }

    /**
     * Runs when this activity returns to the front, for example after a full-screen ad closes.
     * Only then is a postponed navigation finished.
     */
    @Override
    public void onRestart() {
        super.onRestart();

        // Continue the navigation that was postponed while an ad was on screen
        if (AdManager.pendingNavigation) {
            AdManager.pendingNavigation = false;
            navigateToPendingAction();
        }
    }

    /**
     * super.onBackPressed() is never called, so Back never simply finishes this screen. Every path
     * ends in openExitScreen, either directly or through the AdManager callback.
     */
    @Override
    public void onBackPressed() {
        // Recorded first so that a resume through navigateToPendingAction also ends at the exit
        // screen.
        pendingAction = ACTION_EXIT;
        if (AdCounter.shouldShowAd(this)) {

            AdManager adManager = AdManager.getInstance();
            // The callback is set on the shared AdManager instance before any show or load.
            // Whichever way the ad ends, it arrives at exitAfterAd.
            adManager.callback = new AdCallback() {
                @Override
                public void onAdClosed() {
                    // The exit screen opens once the ad is closed, or has failed.
                    exitAfterAd(StartActivity.this);
                }

                @Override
                public void onAdFailed() {
                    exitAfterAd(StartActivity.this);
                }
            };

            adManager.showWhenReady = true;
            if (AdCounter.shouldShowAd(this)) {
                c.c.b.b.a.e0.a_2 interstitialAd = adManager.interstitialAd;
                // A held interstitial is used directly. Otherwise AdManager is set up and a load
                // begins, with showWhenReady already set to true above.
                if (interstitialAd != null) {
                    interstitialAd.c(this);
                } else {
                    // No interstitial loaded yet: set up and start loading one
                    AdManager.initialize(this);
                    adManager.loadInterstitial(this);
                }
            } else {
                // If the second check says no ad, the failure callback is called by hand so the
                // user still reaches the exit screen.
                AdCallback callback = adManager.callback;
                if (callback != null) {
                    callback.onAdFailed();
                }
            }

        } else {
            // With no ad due, Back leads straight to the exit screen.
            openExitScreen();
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // The layout must be set before any findViewById below, or each lookup returns null.
        setContentView(R.layout.activity_start);

        // Any result other than PERMISSION_GRANTED is treated as missing and the permission is added to the request.
        int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int recordPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Only denied permissions are collected, so a partly granted app asks for the rest alone.
        // For example, with read granted and write and record denied, the array holds write then
        // record.
        ArrayList missingPermissions = new ArrayList();
        if (readPermission != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (recordPermission != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.RECORD_AUDIO);
        }
        // When all three are granted, no request is made and onRequestPermissionsResult is not
        // reached from here.
        if (!missingPermissions.isEmpty()) {
            String[] permissions = (String[])missingPermissions.toArray(new String[missingPermissions.size()]);
            // Request code 1 is the value checked in onRequestPermissionsResult. The request runs
            // asynchronously, so the button setup below goes on without waiting for the user's
            // answer.
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
        weddingButton = (ImageView) findViewById(R.id.wedd);
        casualButton = (ImageView) findViewById(R.id.casuall);
        traditionalButton = (ImageView) findViewById(R.id.tradi);
        eventButton = (ImageView) findViewById(R.id.eventt);
        viewAllButton = (ImageView) findViewById(R.id.viewall);
        myAlbumButton = (ImageView) findViewById(R.id.ivMyAlbum);
        settingButton = (ImageView) findViewById(R.id.setting);
        // Each call gets its own container, so the two native ads are placed independently.
        NativeAdHelper.showAd(this, (FrameLayout) findViewById(R.id.mFlBgNative));
        NativeAdHelper.showAd(this, (FrameLayout) findViewById(R.id.mFlBgNative1));


        // This activity is the popup's listener, so menu taps arrive in onMenuItemClick.
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When AppUtils.isTooFrequent reports true, the tap is dropped. Each listener in
                // this method starts with the same guard.
                if (AppUtils.isTooFrequent()) {
                    return;
                }
                PopupMenu popup = new PopupMenu(StartActivity.this, view);
                popup.setOnMenuItemClickListener(StartActivity.this);
                popup.getMenuInflater().inflate(R.menu.menu, popup.getMenu());
                popup.show();
            }
        });

        weddingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isTooFrequent()) {
                    return;
                }
                // Set before any ad is shown, so a navigation resumed after the ad still knows to
                // open the category screen.
                pendingAction = ACTION_CATEGORY;

                if (AdCounter.shouldShowAd(StartActivity.this)) {

                    // Interstitials come every N+1 taps, with N from getFullMiddleCounter. With N
                    // = 2, taps at counter 0 and 1 only increment it and open the category screen.
                    // The tap at counter 2 shows the ad and resets to 0. The static counter is
                    // shared by all six category-style buttons.
                    if (AdCounter.counter ==
                            AdConfigManager.getFullMiddleCounter(StartActivity.this)) {

                        AdManager.getInstance().showInterstitial(
                                StartActivity.this,
                                new AdCallback() {
                                    @Override
                                    public void onAdClosed() {
                                        openCategory(StartActivity.this);
                                    }

                                    @Override
                                    public void onAdFailed() {
                                        // On failure the category screen is not opened here. A
                                        // second ad is tried through showFallbackAd, which hands
                                        // this activity to a StartActivityCallback.
                                        showFallbackAd(StartActivity.this);
                                    }
                                }
                        );
                        // Reset right after showInterstitial returns, not inside the callback, so
                        // the cycle restarts whether the ad closes or fails.
                        AdCounter.counter = 0;

                    } else {
                        AdCounter.counter++;
                        openCategory(StartActivity.this);
                    }

                } else {
                    // When shouldShowAd is false, this tap shows the dialog and does not open the
                    // category screen.
                    showExitDialog();
                }
            }
        });

        // Same counter-driven flow as the wedding button, with the same shared counter and
        // destination.
        casualButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isTooFrequent()) {
                    return;
                }
                pendingAction = ACTION_CATEGORY;

                if (AdCounter.shouldShowAd(StartActivity.this)) {

                    if (AdCounter.counter ==
                            AdConfigManager.getFullMiddleCounter(StartActivity.this)) {

                        AdManager.getInstance().showInterstitial(
                                StartActivity.this,
                                new AdCallback() {
                                    @Override
                                    public void onAdClosed() {
                                        openCategory(StartActivity.this);
                                    }

                                    @Override
                                    public void onAdFailed() {
                                        showFallbackAd(StartActivity.this);
                                    }
                                }
                        );
                        AdCounter.counter = 0;

                    } else {
                        AdCounter.counter++;
                        openCategory(StartActivity.this);
                    }

                } else {
                    showExitDialog();
                }
            }
        });

        // Same flow as the wedding button. Each tap advances the shared counter or takes its turn
        // for the interstitial.
        traditionalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isTooFrequent()) {
                    return;
                }
                pendingAction = ACTION_CATEGORY;

                if (AdCounter.shouldShowAd(StartActivity.this)) {

                    if (AdCounter.counter ==
                            AdConfigManager.getFullMiddleCounter(StartActivity.this)) {

                        AdManager.getInstance().showInterstitial(
                                StartActivity.this,
                                new AdCallback() {
                                    @Override
                                    public void onAdClosed() {
                                        openCategory(StartActivity.this);
                                    }

                                    @Override
                                    public void onAdFailed() {
                                        showFallbackAd(StartActivity.this);
                                    }
                                }
                        );
                        AdCounter.counter = 0;

                    } else {
                        AdCounter.counter++;
                        openCategory(StartActivity.this);
                    }

                } else {
                    showExitDialog();
                }
            }

        });


        // Same flow and destination as the other category buttons.
        eventButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isTooFrequent()) {
                    return;
                }
                pendingAction = ACTION_CATEGORY;

                if (AdCounter.shouldShowAd(StartActivity.this)) {

                    if (AdCounter.counter ==
                            AdConfigManager.getFullMiddleCounter(StartActivity.this)) {

                        AdManager.getInstance().showInterstitial(
                                StartActivity.this,
                                new AdCallback() {
                                    @Override
                                    public void onAdClosed() {
                                        openCategory(StartActivity.this);
                                    }

                                    @Override
                                    public void onAdFailed() {
                                        showFallbackAd(StartActivity.this);
                                    }
                                }
                        );
                        AdCounter.counter = 0;

                    } else {
                        AdCounter.counter++;
                        openCategory(StartActivity.this);
                    }

                } else {
                    showExitDialog();
                }
            }

        });

        // Same flow as the wedding button, also opening Category_Activity.
        viewAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isTooFrequent()) {
                    return;
                }
                pendingAction = ACTION_CATEGORY;

                if (AdCounter.shouldShowAd(StartActivity.this)) {

                    if (AdCounter.counter ==
                            AdConfigManager.getFullMiddleCounter(StartActivity.this)) {

                        AdManager.getInstance().showInterstitial(
                                StartActivity.this,
                                new AdCallback() {
                                    @Override
                                    public void onAdClosed() {
                                        openCategory(StartActivity.this);
                                    }

                                    @Override
                                    public void onAdFailed() {
                                        showFallbackAd(StartActivity.this);
                                    }
                                }
                        );
                        AdCounter.counter = 0;

                    } else {
                        AdCounter.counter++;
                        openCategory(StartActivity.this);
                    }

                } else {
                    showExitDialog();
                }
            }

        });

        myVideoButton = (ImageView) findViewById(R.id.btnMyVideo);
        startButton = (ImageView) findViewById(R.id.btnStart);
        // The start button follows the category flow too, with the same counter and fallback ad on
        // failure.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isTooFrequent()) {
                    return;
                }
                pendingAction = ACTION_CATEGORY;

                if (AdCounter.shouldShowAd(StartActivity.this)) {

                    if (AdCounter.counter ==
                            AdConfigManager.getFullMiddleCounter(StartActivity.this)) {

                        AdManager.getInstance().showInterstitial(
                                StartActivity.this,
                                new AdCallback() {
                                    @Override
                                    public void onAdClosed() {
                                        openCategory(StartActivity.this);
                                    }

                                    @Override
                                    public void onAdFailed() {
                                        showFallbackAd(StartActivity.this);
                                    }
                                }
                        );
                        AdCounter.counter = 0;

                    } else {
                        AdCounter.counter++;
                        openCategory(StartActivity.this);
                    }

                } else {
                    showExitDialog();
                }
            }

        });

        // The album button skips the counter. Whenever shouldShowAd allows, every tap asks for an
        // interstitial, and the album opens whether that ad closes or fails.
        myAlbumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isTooFrequent()) {
                    return;
                }
                pendingAction = ACTION_MY_ALBUM;

                if (AdCounter.shouldShowAd(StartActivity.this)) {

                    AdManager.getInstance().showInterstitial(
                            StartActivity.this,
                            new AdCallback() {
                                @Override
                                public void onAdClosed() {
                                    openMyAlbum(StartActivity.this);
                                }

                                @Override
                                public void onAdFailed() {
                                    openMyAlbum(StartActivity.this);
                                }
                            }
                    );

                } else {
                    // The album needs no network: it opens at once.
                    openMyAlbum(StartActivity.this);
                }
            }

        });

        // Opens the site in a Chrome custom tab with a green toolbar
        myVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isTooFrequent()) {
                    return;
                }
                // The toolbar color is given as a packed ARGB int.
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(-16744448);
                StartActivity activity = StartActivity.this;
                CustomTabsIntent customTabsIntent = builder.build();
                Uri uri = Uri.parse(StartActivity.this.siteUrl);
                // Pinning the package means only Chrome can handle the intent. If Chrome is not
                // installed, startActivity throws ActivityNotFoundException.
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.intent.setData(uri);
                // Passes the builder's animation bundle as start options, so the tab opens with
                // the transition the builder set up.
                ContextCompat.startActivity(activity, customTabsIntent.intent, customTabsIntent.startAnimationBundle);
                // Set only after the launch call returns. If the launch throws, the AppOpenManager
                // flag stays as it was.
                AppOpenManager.skipNextShow = true;
            }


        });
    }

    /**
     * The settings popup offers what the home screen already does: the album, and leaving.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The album item opens the album without any ad. The exit item reuses onBackPressed, so it
        // gets the same interstitial-then-exit flow as Back.
        if (item.getItemId() == R.id.menu_my_album) {
            openMyAlbum(this);
        } else if (item.getItemId() == R.id.menu_exit) {
            onBackPressed();
        }
        // Returns true for every item, including ids matched by neither branch, so the click is
        // always reported as handled.
        return true;
    }

    /**
     * The static helpers let the anonymous callbacks call into a given StartActivity instance by
     * name.
     */
    public static void openCategory(StartActivity activity) {
        activity.startActivity(new Intent(activity, Category_Activity.class));
    }

    public static void openMyAlbum(StartActivity activity) {
        activity.startActivity(new Intent(activity, MyAlbumActivity.class));
    }

    public static void exitAfterAd(StartActivity activity) {
        activity.openExitScreen();
    }

    /**
     * Delegates to navigateToPendingAction, so the instance's current pendingAction decides the
     * destination.
     */
    public static void resumePendingAction(StartActivity activity) {
        activity.navigateToPendingAction();
    }

    /**
     * A new StartActivityCallback is built for each call, wrapping the activity that asked for the
     * fallback ad.
     */
    public static void showFallbackAd(StartActivity activity) {
        AdManager.showAd(activity, new StartActivityCallback(activity));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {

        // The super call comes first, so the framework's default handling runs before this code's
        // own check.
        super.onRequestPermissionsResult(requestCode,
                permissions, grantResults);
        // Code 1 is the only code used by this activity's permission request in onCreate.
        if (requestCode == 1) {
            // The length check guards against an empty result array, which Android returns when
            // the permission request is interrupted.
            if (grantResults.length > 0) {
                int result = grantResults[0];

            }
        }

    }
}
