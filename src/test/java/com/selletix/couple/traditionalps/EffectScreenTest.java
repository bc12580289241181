/*
 * Robolectric tests of the effect screen that the editor opens. setUp seeds
 * EditActivity.capturedBitmap with a two-tone snapshot, and open() then builds the screen and
 * idles until the filter strip has rows. Each test drives the screen by taps and touches. A save
 * is checked through four things: the PNG named from the shadow clock's current second in the
 * album folder, the media scanner's saved paths, the next started screen and the screen's
 * finishing. setUp clears the ad state and starts the process lifecycle, and tearDown stops it, so
 * each test begins from the same static state.
 */
package com.selletix.couple.traditionalps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppUtils;
import app.couple.ads.AdCounter;
import app.couple.ads.AdManager;

import java.io.File;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowSystem;

@RunWith(RobolectricTestRunner.class)
public class EffectScreenTest {

    /**
     * W is even so that W / 2 splits the snapshot into two equal halves: with W = 60, columns 0 to
     * 29 are COLOUR and 30 to 59 are GREY, which the pixel reads at x 10 and x 45 rely on.
     */
    static final int W = 60, H = 40;
    /**
     * Two distinct values, so one pixel read tells which half of a saved or filtered image it came
     * from.
     */
    static final int COLOUR = Color.rgb(200, 100, 50), GREY = Color.rgb(128, 128, 128);
    /** The strip's labels in FilterLoader's order. */
    static final int[] NAMES = {R.string.filter_normal, R.string.struck, R.string.clarendon, R.string.oldman,
            R.string.mars, R.string.rise, R.string.april, R.string.amazon, R.string.starlit, R.string.whisper,
            R.string.lime, R.string.haan, R.string.bluemess, R.string.adele, R.string.cruz, R.string.metropolis,
            R.string.audrey};

    Context app;
    Bitmap snapshot;
    File album;

    @Before
    public void setUp() throws Exception {
        // The ad state and EditActivity.instance are statics that carry over between tests in the
        // same process, so they are cleared first; the save test's expected counter of 1 depends
        // on this.
        AppRun.resetAdState();
        EditActivity.instance = null;
        app = RuntimeEnvironment.getApplication();
        // The editor's snapshot: a colour on the left half, mid-grey on the right; immutable like
        // a drawing-cache copy.
        int[] pixels = new int[W * H];
        for (int i = 0; i < pixels.length; i++) {
            // i % W is the column of pixel i in row-major order; for W = 60, i = 75 is column 15,
            // which is below 30 and so COLOUR.
            pixels[i] = i % W < W / 2 ? COLOUR : GREY;
        }
        // A bitmap created from a pixel array is immutable, so a filter has to work on a copy; the
        // strip test checks that the preview is never this instance.
        snapshot = Bitmap.createBitmap(pixels, W, H, Bitmap.Config.ARGB_8888);
        EditActivity.capturedBitmap = snapshot;
        album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CoupleTraditional");
        // The external storage must report mounted for the save to write into the album folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppRun.startProcessLifecycle();
    }

    @After
    public void tearDown() {
        AppRun.stopProcessLifecycle();
    }

    /** Opens the effect screen the way the editor does and waits for the filter strip's rows. */
    EffectActivity open() throws InterruptedException {
        // setup() runs create, start, resume and visible, but the strip's rows arrive later, so
        // the wait below follows.
        EffectActivity screen = Robolectric.buildActivity(EffectActivity.class, new Intent(app, EffectActivity.class)).setup().get();
        // Idles in 20 ms steps for at most 20 seconds, until the recycler view exists and has laid
        // out at least one row.
        AppRun.idleUntil(() -> {
            AppRun.idle(20);
            RecyclerView strip = screen.filtersFragment.recyclerView;
            return strip != null && strip.getChildCount() > 0;
        }, 20000);
        return screen;
    }

    File expectedFile() {
        Calendar now = Calendar.getInstance();
        // Reads the shadow clock rather than the wall clock, so the name matches the screen's file
        // as long as no time passes between the tap and this call; the %< back-references take
        // year, month, day, hour, minute and second, each zero-padded, from the one Calendar.
        now.setTimeInMillis(ShadowSystem.currentTimeMillis());
        return new File(album, String.format("Photo_%tY%<tm%<td_%<tH%<tM%<tS.png", now));
    }

    /** A tap a second or more after the last one (the app's tap throttle reads the wall clock). */
    static void tap(EffectActivity screen, int id) {
        // Zeroing lastClickTime makes the previous tap look long past, so a second tap in the same
        // test is not swallowed by the throttle.
        AppUtils.lastClickTime = 0;
        screen.findViewById(id).performClick();
    }

    static Bitmap shown(ImageView view) {
        // Assumes the view holds a BitmapDrawable; any other drawable throws ClassCastException
        // here.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static void assertSaved(EffectActivity screen, File file) throws Exception {
        // The path is the failure message, so a missing file names itself.
        assertTrue(file.getPath(), file.isFile());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getPath()));
        // A completed save opens MyAlbumActivity as the next started screen and finishes the
        // effect screen.
        assertTrue(AppRun.next(screen) instanceof MyAlbumActivity);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void saveWritesThePreviewAndOpensTheAlbum() throws Exception {
        // An editor exists before the effect screen so the test can check, at the end, that saving
        // also finishes it.
        EditActivity editor = Robolectric.buildActivity(EditActivity.class).setup().get();
        EffectActivity screen = open();
        // Before any filter, the preview shows the snapshot's pixels unchanged.
        assertTrue(shown(screen.imagePreview).sameAs(snapshot));

        tap(screen, R.id.imgSave_contain);
        File file = expectedFile();
        Bitmap png = BitmapFactory.decodeFile(file.getPath());
        // The PNG takes saveLayout's size; the reads at (10, 20) and (45, 20) then land in the
        // COLOUR and GREY halves.
        assertEquals(screen.saveLayout.getWidth(), png.getWidth());
        assertEquals(screen.saveLayout.getHeight(), png.getHeight());
        assertEquals(COLOUR, png.getPixel(10, 20));
        assertEquals(GREY, png.getPixel(45, 20));
        // One save counts one toward the interstitial; the threshold test below starts the counter
        // at 3 instead.
        assertEquals(1, AdCounter.counter);
        assertSaved(screen, file);
        assertTrue(MyAlbumActivity.filePaths.contains(file.getAbsolutePath()));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void stripShowsPresetsAndATapAppliesOneToAFreshCopy() throws Exception {
        EffectActivity screen = open();
        RecyclerView strip = screen.filtersFragment.recyclerView;
        // One row per NAMES entry, in the same order.
        assertEquals(NAMES.length, strip.getAdapter().getItemCount());
        int thumb = (int) app.getResources().getDimension(c.e.a.a_2.thumbnail_size);
        int selected = app.getColor(R.color.filter_label_selected);
        int normal = app.getColor(R.color.filter_label_normal);
        // Taps every row in turn, then Normal once more: each result must start from the snapshot.
        for (int step = 0; step <= NAMES.length; step++) {
            int row = step % NAMES.length;
            String name = app.getString(NAMES[row]);
            // Scrolling first gives the row a laid-out view holder;
            // findViewHolderForAdapterPosition returns null for a row that is off screen.
            strip.scrollToPosition(row);
            AppRun.idle(100);
            strip.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.thumbnail).performClick();
            AppRun.idle(100);
            // Only the visible children are checked: each label must match its adapter position's
            // name, and only the tapped row carries the selected colour.
            for (int i = 0; i < strip.getChildCount(); i++) {
                TextView label = strip.getChildAt(i).findViewById(R.id.filter_name);
                int position = strip.getChildAdapterPosition(strip.getChildAt(i));
                assertEquals(app.getString(NAMES[position]), label.getText().toString());
                assertEquals(name + " at " + position, position == row ? selected : normal, label.getCurrentTextColor());
            }
            Bitmap preview = shown(screen.imagePreview);
            // The preview is a new bitmap every time, so no filter is ever applied onto the
            // snapshot itself.
            assertNotSame(snapshot, preview);
            // The row's thumbnail went through the same preset, at the thumbnail size.
            Bitmap thumbnail = screen.filtersFragment.filterItems.get(row).b;
            assertEquals(thumb, thumbnail.getWidth());
            assertEquals(thumb, thumbnail.getHeight());
            // The grey and the colour next to the centre (a vignette hardly touches them).
            assertEquals(name, preview.getPixel(W / 2, H / 2), thumbnail.getPixel(thumb / 2, thumb / 2));
            assertEquals(name, preview.getPixel(W / 2 - 1, H / 2), thumbnail.getPixel(thumb / 2 - 2, thumb / 2));
            // Only Normal, at row 0, leaves the preview equal to the snapshot; every other preset
            // must change some pixel.
            assertEquals(name, row == 0, preview.sameAs(snapshot));
        }
        // After all 18 taps the base bitmap still equals the snapshot, so each preset started from
        // unchanged pixels.
        assertTrue(snapshot.sameAs(screen.baseBitmap));
    }

    @Test
    public void opacitySeekBarSetsPreviewAlphaAndReopensThere() throws Exception {
        EffectActivity screen = open();
        // Full opacity before the first drag.
        assertEquals(255, screen.imagePreview.getImageAlpha());
        // Each pair is a progress to drag to and the image alpha it must give; the values match
        // 255 * progress / 100 rounded to the nearest integer, so 127.5 gives 128 and 2.55 gives
        // 3.
        int[][] dragToAlpha = {{50, 128}, {1, 3}, {0, 0}};
        // The dialog reopens at the progress the previous drag left, starting from 100.
        int position = 100;
        for (int[] drag : dragToAlpha) {
            tap(screen, R.id.ivopa);
            AppRun.idle(100);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue("dialog for " + drag[0], dialog.isShowing());
            SeekBar seek = dialog.findViewById(R.id.opacity_seek);
            assertEquals(100, seek.getMax());
            assertEquals(position, seek.getProgress());
            // The finger takes the thumb, drags it to the new position and lifts there.
            float track = seek.getWidth() - seek.getPaddingLeft() - seek.getPaddingRight();
            // The touch x for a progress p is the left padding plus p percent of the track; with a
            // 200-pixel track and no padding, 50 lies at x 100.
            float from = seek.getPaddingLeft() + track * position / 100f, to = seek.getPaddingLeft() + track * drag[0] / 100f;
            seek.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 5, 0));
            seek.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, to, 5, 0));
            // Progress and alpha are already applied during the move, before the finger lifts, and
            // the dialog stays open until then.
            assertEquals(drag[0], seek.getProgress());
            assertEquals(drag[1], screen.imagePreview.getImageAlpha());
            assertTrue(dialog.isShowing());
            seek.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, to, 5, 0));
            AppRun.idle(100);
            // Lifting the finger closes the dialog.
            assertFalse(dialog.isShowing());
            position = drag[0];
        }
    }

    @Test
    public void atTheThresholdSaveWaitsForTheInterstitialOrItsFallback() throws Exception {
        // Ads are loaded before the screen opens so that an interstitial can be ready when the
        // threshold is reached.
        AdManager.loadAds(app);
        AppRun.idle(100);
        // The threshold comes from the stored config.
        app.getSharedPreferences(app.getPackageName(), 0).edit().putInt("FullMiddleCounter", 3).commit();
        EffectActivity screen = open();
        // The counter is set to the threshold, so this save is the one that reaches it.
        AdCounter.counter = 3;
        tap(screen, R.id.imgSave_contain);
        File file = expectedFile();
        // Right after the tap nothing is written and nothing is started, yet the counter is
        // already back to 0: the save waits for the ad.
        assertFalse(file.exists());
        assertNull(shadowOf(screen).peekNextStartedActivity());
        assertEquals(0, AdCounter.counter);
        // Once idling lets the ad path finish, the save goes through as usual.
        AppRun.idle(100);
        assertSaved(screen, file);

        file.delete();
        // Second round with failLoads set and AdManager.instance cleared, so the next screen gets
        // a fresh manager; the save must still complete and reset the counter.
        c.c.b.b.a.d0.a.a3.failLoads = true;
        AdManager.instance = null;
        screen = open();
        AdCounter.counter = 3;
        tap(screen, R.id.imgSave_contain);
        file = expectedFile();
        AppRun.idle(100);
        assertSaved(screen, file);
        assertEquals(0, AdCounter.counter);
    }

    /** A write that fails leaves the screen up; a save an hour after another keeps the earlier file. */
    @Test
    public void aFailedWriteStaysAndALaterSaveKeepsTheEarlierOne() throws Exception {
        // A file where the album folder should be: nothing can be written.
        album.getParentFile().mkdirs();
        // createNewFile makes a plain file where the album folder should be, so the folder can't
        // be created and the write fails.
        assertTrue(album.createNewFile());
        EffectActivity screen = open();
        tap(screen, R.id.imgSave_contain);
        // A failed write doesn't finish the screen, start the album or hand any path to the
        // scanner.
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).peekNextStartedActivity());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());

        // With the blocking file gone, the same screen saves on its next tap.
        album.delete();
        tap(screen, R.id.imgSave_contain);
        File first = expectedFile();
        assertSaved(screen, first);
        // An hour on the shadow clock gives a different name, so the second save doesn't overwrite
        // the first.
        AppRun.idle(3600_000);
        screen = open();
        tap(screen, R.id.imgSave_contain);
        File second = expectedFile();
        assertSaved(screen, second);
        assertNotEquals(first, second);
        assertTrue(first.isFile());
    }

    @Test
    public void closeAndBackOnlyFinish() throws Exception {
        EffectActivity screen = open();
        // The close button finishes this screen.
        tap(screen, R.id.imgClose_contain);
        EffectActivity backed = open();
        // A back press on a second screen finishes it too.
        backed.onBackPressed();
        AppRun.idle(100);
        for (EffectActivity finished : new EffectActivity[] {screen, backed}) {
            assertTrue(finished.isFinishing());
            assertNull(shadowOf(finished).peekNextStartedActivity());
        }
        // Neither exit writes a picture: the album is either absent or empty.
        assertFalse(album.exists() && album.list().length > 0);
    }
}
