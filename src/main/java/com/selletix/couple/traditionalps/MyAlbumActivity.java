/*
 * Lists the pictures saved in the app's album folder in a single-column RecyclerView, with null
 * entries mixed in as ad slots, and opens the share screen for a tapped picture. onCreate resolves
 * the folder into the static albumDir and calls loadAlbum, which rebuilds the static items,
 * filePaths and fileNames lists and installs the adapter and click listener. Each tap passes a
 * throttle and an ad counter before reaching openShare, which hands the path to Share_Activity
 * through the static selectedPath. After an ad, onRestart reopens the share screen for the same
 * position. The static context and instance are set in onCreate so that static methods and
 * Share_Activity can reach the live screen.
 */
package com.selletix.couple.traditionalps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.couple.ui.AlbumActivityCallback;
import app.couple.ads.AdCallback;
import app.couple.ads.AdCounter;
import app.couple.ads.AdManager;
import app.ads.AdConfigManager;
import app.ads.AppUtils;
import app.picker.GalleryAdapter;
import app.recycler.click.ItemClickSupport;

import java.io.File;
import java.util.ArrayList;

public class MyAlbumActivity extends Activity {
    /**
     * Holds raw absolute paths in listFiles order, without placeholders. fileNames is built at the
     * same indices, so once nulls are inserted into items, neither list lines up with items any
     * more.
     */
    public static ArrayList<String> filePaths;
    public static String[] fileNames;
    public static RecyclerView recyclerView;
    public static Context context;
    public static File albumDir;
    public static TextView emptyText;
    /**
     * Holds the adapter data: filePaths with null ad slots inserted, so indices here are adapter
     * positions.
     */
    public static ArrayList<String> items;
    public static GalleryAdapter adapter;
    public File albumFolder;
    /**
     * Set in onCreate and cleared in onDestroy, so Share_Activity's home button can finish this
     * screen only while it exists.
     */
    public static MyAlbumActivity instance;
    public static String selectedPath;

    public static void openShare(int position) {
        // Guards against an unloaded or empty list, an index past the end and an ad row (null). The
        // chosen path reaches Share_Activity through the static selectedPath.
        if (items != null && !items.isEmpty() && position < items.size() && items.get(position) != null) {
            selectedPath = items.get(position);
            Intent intent = new Intent(context, Share_Activity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Used only when the click-triggered ad fails to show, as a second attempt through AdManager
     * with this activity handed to AlbumActivityCallback.
     */
    public static void showInterstitial(MyAlbumActivity activity) {
        AdManager.showInterstitial(activity, new AlbumActivityCallback(activity));
    }


    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = MyAlbumActivity.this;
        setContentView(R.layout.activity_myalbum);

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        context = this;
        recyclerView = findViewById(R.id.MyAlbumrecycler);
        emptyText = findViewById(R.id.mTxtNotF);
        // Without mounted external storage, albumDir is not assigned here. Being static, it keeps
        // any earlier value, and while it is null loadAlbum only clears the lists and installs no
        // adapter.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // From API 30 (R) the folder sits under the public Pictures directory; below that it
            // sits directly under the external storage root. Both are named CoupleTraditional.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                File publicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                albumFolder = new File(publicDirectory + File.separator + "CoupleTraditional");
            } else {
                albumFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "CoupleTraditional");
            }
            albumDir = albumFolder;
            //noinspection ResultOfMethodCallIgnored
            albumDir.mkdirs();
        }

        loadAlbum();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The flag is cleared before use so that a later restart doesn't reopen the share screen.
        // The position is the last one tapped, which is stored even when that tap was throttled.
        if (AdManager.returnFromAd) {
            AdManager.returnFromAd = false;
            openShare(selectedPosition);
        }
    }

    /**
     * Adapter position of the last tap, recorded before the throttle check.
     */
    public int selectedPosition;

    public void loadAlbum() {
        // Each call starts from fresh lists, so reloading replaces every earlier entry.
        // File.listFiles gives no guaranteed order.
        fileNames = null;
        items = new ArrayList<>();
        filePaths = new ArrayList<>();

        if (albumDir != null && albumDir.isDirectory()) {
            File[] files = albumDir.listFiles();
            if (files != null && files.length > 0) {
                emptyText.setVisibility(View.GONE);
                fileNames = new String[files.length];
                for (int x = 0; x < files.length; x++) {
                    filePaths.add(files[x].getAbsolutePath());
                    fileNames[x] = files[x].getName();
                }
            } else {
                // For an empty folder the list is hidden and the not-found text shown (again, after
                // the last file is deleted), but an empty adapter is still attached and fileNames
                // stays null.
                recyclerView.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            }
            if (filePaths != null) {
                ArrayList<String> updatedList = filePaths;
                // Placeholders are added only when ads are due and there are at least two files. A
                // null goes before the second file, then before every file whose index minus one
                // is a multiple of AppUtils.nativeAdCounter (0: none of those). With interval 3 and
                // seven files the list becomes p0, null, p1, p2, p3, null, p4, p5, p6.
                if (AdCounter.shouldShowAd(this) && filePaths.size() >= 2) {
                    // Insert null placeholders after the first item and then at a fixed interval
                    ArrayList<String> withPlaceholders = new ArrayList<>();
                    for (int i = 0; i < filePaths.size(); i++) {
                        if (i > 0) {
                            if (i == 1) {
                                withPlaceholders.add(null);
                            } else if (AppUtils.nativeAdCounter != 0 && (i - 1) % AppUtils.nativeAdCounter == 0) {
                                withPlaceholders.add(null);
                            }
                        }
                        withPlaceholders.add(filePaths.get(i));
                    }
                    updatedList = withPlaceholders;
                }
                items.addAll(updatedList);
                adapter = new GalleryAdapter(context, instance, items, fileNames);
                // A span count of one gives a single-column list.
                GridLayoutManager mLayoutManager = new GridLayoutManager(context, 1);
                recyclerView.setLayoutManager(mLayoutManager);
                // Assigning the field replaces any listener set by an earlier loadAlbum call.
                ItemClickSupport.obtain(recyclerView).itemClickListener = new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView recyclerView, final int position, View v) {
                        selectedPosition = position;
                        // Throttled taps return here with selectedPosition already updated.
                        if (AppUtils.isTooFrequent()) {
                            return;
                        }
                        if (AdCounter.shouldShowAd(MyAlbumActivity.this)) {
                            // AdCounter.clickCount is static. With a full-middle counter of 2, the
                            // first tap moves the count 0 to 1 and opens, the second moves it 1 to
                            // 2 and opens, and on the third the count equals 2, so the ad shows
                            // and the count resets: one ad every third tap.
                            if (AdCounter.clickCount == AdConfigManager.getFullMiddleCounter(MyAlbumActivity.this)) {
                                AdManager.getInstance().showAd(MyAlbumActivity.this, new AdCallback() {
                                    @Override
                                    public void onAdClosed() {
                                        openShare(position);
                                    }

                                    @Override
                                    public void onAdFailed() {
                                        // If the ad doesn't show, an interstitial is tried
                                        // instead; this callback itself does not open the share
                                        // screen.
                                        showInterstitial(MyAlbumActivity.this);
                                    }
                                });
                                // The reset runs as soon as showAd is called, whether the ad later
                                // closes or fails.
                                AdCounter.clickCount = 0;
                            } else {
                                AdCounter.clickCount++;
                                openShare(position);
                            }
                        } else {
                            openShare(position);
                        }
                    }
                };

                recyclerView.setAdapter(adapter);
            }
        }
    }
}
