/*
 * Robolectric tests of the album screen and the share screen it opens. They write saved pictures
 * as PNG files into the public pictures folder, then check the album's list with its ad rows,
 * delete with confirmation, the tap that may show an interstitial first, and the share buttons.
 * setUp resets the shared ad statics, starts the process lifecycle and points external storage at
 * a fresh folder, and tearDown stops the lifecycle again. The helpers build the album, scroll to a
 * row, and read the chooser intent a share button starts. later() moves the clock on between taps
 * so the tap throttle lets them through.
 */
package com.selletix.couple.traditionalps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppUtils;
import app.couple.ads.AdCounter;
import app.couple.ads.AdManager;

import com.selletix.couple.traditionalps.Ads.AppOpenManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AlbumShareTest {

    private File folder;

    @Before
    public void setUp() throws Exception {
        AppRun.resetAdState();
        // With this value, the list test expects ad rows at positions 1 and 5 among seven files.
        AppUtils.nativeAdCounter = 3;
        // The album's statics outlive an activity within the sandbox, so they are cleared before
        // each test.
        MyAlbumActivity.albumDir = null;
        MyAlbumActivity.instance = null;
        MyAlbumActivity.selectedPath = null;
        AppRun.startProcessLifecycle();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CoupleTraditional");
        folder.mkdirs();
        // As on a device, the public folders lie in the external storage root (Robolectric has two roots).
        ShadowEnvironment.setExternalStorageDirectory(folder.getParentFile().getParentFile().toPath());
        // The file provider keeps the roots it read for the process; this test's storage is new.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** A second later (app code reads the wall clock, so the tap throttle is cleared too). */
    private static void later() {
        AppRun.idle(1000);
        AppUtils.lastClickTime = 0;
    }

    @After
    public void tearDown() {
        AppRun.stopProcessLifecycle();
    }

    private File png(String name) throws Exception {
        File file = new File(folder, name);
        // A small solid-colour bitmap gives real PNG bytes, which the share test later compares
        // byte for byte.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF336699);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private MyAlbumActivity album() {
        // setup runs create, start and resume; idling afterwards lets posted work fill the list.
        MyAlbumActivity album = Robolectric.buildActivity(MyAlbumActivity.class).setup().get();
        AppRun.idle(100);
        return album;
    }

    private static RecyclerView list(Activity album) {
        return album.findViewById(R.id.MyAlbumrecycler);
    }

    private static View row(Activity album, int position) {
        RecyclerView list = list(album);
        // Scrolling first makes the recycler bind a holder for the position;
        // findViewHolderForAdapterPosition gives null for rows that are not laid out.
        list.scrollToPosition(position);
        AppRun.idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent sharedTarget(Activity share, int button) {
        share.findViewById(button).performClick();
        // A button that starts nothing gives null, which the app-button test reads as the app
        // being absent.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        if (chooser == null) {
            return null;
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent itself is the chooser's EXTRA_INTENT and must be ACTION_SEND with an
        // image type.
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, target.getAction());
        assertEquals("image/*", target.getType());
        return target;
    }

    @Test
    public void savedPictureIsSharedFromTheAlbum() throws Exception {
        File photo = png("Photo_1234.png");
        MyAlbumActivity album = album();
        row(album, 0).performClick();
        Activity share = AppRun.next(album);
        assertTrue(share instanceof Share_Activity);
        ImageView image = share.findViewById(R.id.finalim);
        // Waits up to five seconds for the image view to get a drawable, idling the main looper
        // meanwhile.
        AppRun.idleUntil(() -> image.getDrawable() != null, 5000);

        Intent target = sharedTarget(share, R.id.m);
        Uri shared = target.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(sharedUri(photo), shared);
        // The receiving app reads the picture through the granted content Uri.
        assertTrue((target.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading through the content resolver goes through the file provider, so this checks that
        // the Uri leads back to the saved file's bytes.
        try (InputStream in = share.getContentResolver().openInputStream(shared)) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
        // With no package set, any app offered by the chooser may take the picture.
        assertNull(target.getPackage());
        assertTrue(AppOpenManager.skipNextShow);
    }

    @Test
    public void listShowsFilesWithAdRowsOrTheNotFoundText() throws Exception {
        for (int i = 1; i <= 7; i++) {
            png("Photo_" + i + ".png");
        }
        MyAlbumActivity album = album();
        List<String> expected = new ArrayList<>();
        // The expected order is listFiles order. The two null ad entries then go in at 1 and 5,
        // each insert shifting the later items, so nine entries in all.
        for (File file : folder.listFiles()) {
            expected.add(file.getAbsolutePath());
        }
        expected.add(1, null);
        expected.add(5, null);
        assertEquals(expected, MyAlbumActivity.items);
        assertEquals(View.VISIBLE, list(album).getVisibility());
        assertEquals(View.GONE, album.<TextView>findViewById(R.id.mTxtNotF).getVisibility());
        for (int position : new int[] {1, 5}) {
            // Each ad row's frame holds exactly one inflated ad view.
            FrameLayout ad = row(album, position).findViewById(R.id.mFlBgNative);
            assertEquals(1, ad.getChildCount());
            assertEquals("Stand-in ad", ((TextView) ad.findViewById(R.id.ad_headline)).getText().toString());
        }
        // A tap on an ad row opens no share screen.
        row(album, 1).performClick();
        assertNull(shadowOf(album).getNextStartedActivity());

        // Offline no ad rows; one file no ad row either.
        ConnectivityManager manager = (ConnectivityManager) album.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be put back for the rest of the test.
        NetworkInfo online = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        // Each album() call builds a new activity, which reads the folder again into the static
        // items list.
        album();
        assertFalse(MyAlbumActivity.items.contains(null));
        assertEquals(7, MyAlbumActivity.items.size());
        shadowOf(manager).setActiveNetworkInfo(online);
        for (File file : folder.listFiles()) {
            file.delete();
        }
        File only = png("Photo_only.png");
        album();
        assertEquals(Arrays.asList(only.getAbsolutePath()), MyAlbumActivity.items);

        // An empty folder: the list is hidden and "not found" shows.
        only.delete();
        MyAlbumActivity empty = album();
        assertEquals(View.GONE, list(empty).getVisibility());
        assertEquals(View.VISIBLE, empty.<TextView>findViewById(R.id.mTxtNotF).getVisibility());
        // Back on the empty album finishes it.
        empty.findViewById(R.id.back).performClick();
        assertTrue(empty.isFinishing());
    }

    private static void answerDelete(Activity album, int position, int button) {
        // Moving the clock on first keeps the tap throttle from swallowing the delete tap.
        later();
        row(album, position).findViewById(R.id.del_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        AppRun.idle(100);
        // The dialog is dismissed whichever button was pressed.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void deleteAsksAndYesRemovesTheFile() throws Exception {
        File first = png("Photo_1.png");
        File second = png("Photo_2.png");
        MyAlbumActivity album = album();
        // The album lists files in listFiles order, so positions are checked against this array
        // rather than against the names given.
        File[] order = folder.listFiles();
        answerDelete(album, 0, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(first.exists() && second.exists());
        // After No, both files stay and the adapter still holds two files plus one ad row.
        assertEquals(3, list(album).getAdapter().getItemCount());

        // Position 2 is the second file, after the ad row at 1; once it is gone the ad row goes
        // too, leaving one item.
        answerDelete(album, 2, DialogInterface.BUTTON_POSITIVE);
        assertFalse(order[1].exists());
        assertTrue(order[0].exists());
        assertEquals(Arrays.asList(order[0].getAbsolutePath()), MyAlbumActivity.items);
        assertEquals(1, list(album).getAdapter().getItemCount());

        answerDelete(album, 0, DialogInterface.BUTTON_POSITIVE);
        assertFalse(order[0].exists());
        // Deleting the last file empties the adapter, hides the list and shows the not-found text.
        assertEquals(0, list(album).getAdapter().getItemCount());
        assertEquals(View.GONE, list(album).getVisibility());
        assertEquals(View.VISIBLE, album.<TextView>findViewById(R.id.mTxtNotF).getVisibility());
    }

    private static String tapAndOpened(Activity album) {
        later();
        row(album, 0).performClick();
        Intent started = shadowOf(album).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void tapAtThresholdShowsTheInterstitialFirst() throws Exception {
        File photo = png("Photo_1.png");
        // The preference is written before the album is built, so the album starts with this
        // count.
        RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName(), 0)
                .edit().putInt("FullMiddleCounter", 1).commit();
        String shareScreen = Share_Activity.class.getName();
        MyAlbumActivity album = album();

        // Loads failing: the threshold tap goes through the fallback and opens the share screen at once.
        c.c.b.b.a.d0.a.a3.failLoads = true;
        // Both taps open the share screen at once, and the click count stays at zero.
        assertEquals(shareScreen, tapAndOpened(album));
        assertEquals(shareScreen, tapAndOpened(album));
        assertEquals(0, AdCounter.clickCount);
        AppRun.idle(100);
        // Idling confirms that no start was queued for later.
        assertNull(shadowOf(album).getNextStartedActivity());

        // An interstitial loaded: the threshold tap shows it and opens the share screen when it closes.
        c.c.b.b.a.d0.a.a3.failLoads = false;
        AdManager.loadAds(album);
        AppRun.idle(100);
        Object ad = AdManager.getInstance().interstitialAd;
        assertNotNull(ad);
        // Here the first tap opens the share screen at once, and the second starts nothing until
        // the looper runs. After idling, the share screen starts and the interstitial has been
        // replaced by a new one.
        assertEquals(shareScreen, tapAndOpened(album));
        assertNull(tapAndOpened(album));
        AppRun.idle(100);
        assertEquals(shareScreen, shadowOf(album).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AdManager.getInstance().interstitialAd != ad);
        // The tapped file's path is what the share screen is given.
        assertEquals(photo.getAbsolutePath(), MyAlbumActivity.selectedPath);
        assertEquals(0, AdCounter.clickCount);
    }

    @Test
    public void appButtonsShareOnlyToInstalledAppsHomeAndBack() throws Exception {
        File photo = png("Photo_1.png");
        MyAlbumActivity album = album();
        row(album, 0).performClick();
        Activity share = AppRun.next(album);
        int[] buttons = {R.id.w, R.id.f, R.id.i};
        // For each app button: while its package is absent the tap starts nothing; once the
        // package manager knows the package, the send intent names it and carries the same picture
        // Uri.
        String[] packages = {"com.whatsapp", "com.facebook.orca", "com.instagram.android"};
        for (int i = 0; i < buttons.length; i++) {
            assertNull(sharedTarget(share, buttons[i]));
            shadowOf(share.getPackageManager()).addPackage(packages[i]);
            Intent target = sharedTarget(share, buttons[i]);
            assertEquals(packages[i], target.getPackage());
            assertEquals(sharedUri(photo), target.getParcelableExtra(Intent.EXTRA_STREAM));
        }

        // Back closes only the share screen and leaves the album open.
        share.findViewById(R.id.back).performClick();
        assertTrue(share.isFinishing());
        assertFalse(album.isFinishing());

        later();
        row(album, 0).performClick();
        share = AppRun.next(album);
        // Home starts StartActivity and finishes both the share screen and the album.
        share.findViewById(R.id.home).performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        assertTrue(share.isFinishing());
        assertTrue(album.isFinishing());

        // The system has destroyed the album screen meanwhile: home still goes home.
        ActivityController<MyAlbumActivity> gone = Robolectric.buildActivity(MyAlbumActivity.class).setup();
        later();
        row(gone.get(), 0).performClick();
        share = AppRun.next(gone.get());
        // The album is destroyed before the tap, so home must work without the album activity
        // being alive.
        gone.pause().stop().destroy();
        share.findViewById(R.id.home).performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        assertTrue(share.isFinishing());
    }

    /** The picture's address as the app's file provider hands it to other apps. */
    private static Uri sharedUri(File photo) {
        return Uri.parse("content://com.selletix.couple.traditionalps.provider/album/" + photo.getName());
    }
}
