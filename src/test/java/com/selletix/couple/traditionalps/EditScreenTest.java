/*
 * Robolectric tests of EditActivity: the text-sticker popup, the arrow that snapshots the layout
 * and opens EffectActivity, and picking photos through the Gallery provider into the two crop
 * screens. They also cover the theme strip and grid popups, touch handling on stickers, and
 * whether the arrow waits for an interstitial. reset() clears the static bitmaps shared by
 * EditActivity, FaceEditView and FaceEditorView, writes a two-colour suit PNG as
 * WeddingFragment.imagePath, and registers Gallery. Generated images fill their top half with TOP
 * and their bottom half with BOTTOM, so any derived bitmap can be checked for content from both
 * halves. Helpers press buttons past the one-second throttle, read the latest popup, and replay
 * picker and crop results through the shadow activity.
 */
package com.selletix.couple.traditionalps;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppUtils;
import app.couple.ads.AdManager;
import app.filters.WeddingFragment;
import app.galberio.ui.FaceEditorView;
import app.image.crop.FaceEditView;
import app.picker.BackgroundAdapter;
import app.picker.EarringAdapter;
import app.picker.ThemeResources;
import app.utils.sticker.ImageSticker;

import c.c.b.b.a.d0.a.a3;

import com.selletix.couple.traditionalps.facedetect.SelectedImageCrop;
import com.selletix.couple.traditionalps.facedetect.sub.SelectedImageCrop2;
import com.selletix.couple.traditionalps.ulitility.HorizontalListView;
import com.selletix.couple.traditionalps.ulitility.stickerView.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class EditScreenTest {
    /**
     * SECOND is pointer index 1 shifted into the action's index bits; ORed with
     * ACTION_POINTER_DOWN or ACTION_POINTER_UP, it names the second finger.
     */
    private static final int TOP = 0xFF336699, BOTTOM = 0xFF996633, SECOND = 1 << ACTION_POINTER_INDEX_SHIFT;

    /** The gallery: any query gives one row whose `_data` is `path`; with no path, a row with no `_data` (a document picker's). */
    public static class Gallery extends ContentProvider {
        /**
         * Set by the test before a pick result is delivered; static because the provider instance
         * is created by the framework.
         */
        static String path;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            // Without a path the only column is _display_name, so the editor finds no _data column
            // and gets no file path.
            MatrixCursor cursor = new MatrixCursor(new String[]{path == null ? "_display_name" : "_data"});
            cursor.addRow(new Object[]{path});
            return cursor;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void reset() throws Exception {
        AppRun.resetAdState();
        // These statics carry bitmaps across screens and would otherwise leak from one test into
        // the next.
        EditActivity.capturedBitmap = EditActivity.pickedBitmap = EditActivity.pickedBitmap2 = null;
        FaceEditView.touchedBitmap = FaceEditorView.sourceBitmap = null;
        WeddingFragment.imagePath = png("suit.png", 120, 200);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        Robolectric.setupContentProvider(Gallery.class, "edit.test.gallery");
    }

    private static String png(String name, int width, int height) throws Exception {
        int[] pixels = new int[width * height];
        // Example for 120 x 200: the first 120 * 100 = 12000 pixels are TOP and the rest BOTTOM;
        // with an odd height the bottom half gets the extra row.
        Arrays.fill(pixels, 0, width * (height / 2), TOP);
        Arrays.fill(pixels, width * (height / 2), pixels.length, BOTTOM);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Opened as WeddingFragment opens it, once the suit shows. */
    private static EditActivity open() throws Exception {
        EditActivity edit = Robolectric.buildActivity(EditActivity.class,
                new Intent().putExtra("path", WeddingFragment.imagePath)).setup().get();
        // The suit loads asynchronously; the editor counts as open once its image view has a
        // drawable, waiting at most 10 s.
        AppRun.idleUntil(() -> edit.suitImageView.getDrawable() != null, 10000);
        return edit;
    }

    /** Presses a button a second after the last press (isTooFrequent reads the wall clock). */
    private static void press(Activity screen, int id) {
        AppRun.idle(1000);
        // Idling advances only the looper clock, so lastClickTime is moved back a second to make
        // the throttle accept the press.
        AppUtils.lastClickTime -= 1000;
        screen.findViewById(id).performClick();
    }

    private static void tap(Activity screen, int id) {
        press(screen, id);
        AppRun.idle(0);
    }

    private static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Null when no popup was shown or the latest one has been dismissed.
        return window.isShowing() ? window.getContentView() : null;
    }

    private static boolean has(Bitmap bitmap, int color) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Needs an exact pixel match; scaled bitmaps blend only near the boundary between halves,
        // so each half still has pixels of its pure colour.
        return Arrays.stream(pixels).anyMatch(pixel -> pixel == color);
    }

    private static Bitmap bitmap(Object drawable) {
        return ((BitmapDrawable) drawable).getBitmap();
    }

    private static Bitmap sticker(StickerView view) {
        return bitmap(view.current.drawable);
    }

    private static String next(Activity screen) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Short names start with a dot, e.g. ".EffectActivity"; null when nothing further was
        // started.
        return next == null ? null : next.getComponent().getShortClassName();
    }

    @Test
    public void suitTextStickerAndArrowOpenTheEffectScreenWithTheSnapshot() throws Exception {
        EditActivity edit = open();
        assertTrue(edit.adBar.getChildAt(0) instanceof com.google.android.gms.ads.AdView);

        tap(edit, R.id.ivtext);
        EditText text = popup().findViewById(R.id.add_text_edit_text);
        text.setText("Hi");
        AppRun.idle(100);
        RecyclerView swatches = popup().findViewById(R.id.add_text_color_picker_recycler_view);
        // Swatch position 1 is expected to apply R.color.blue_color_picker to the text.
        swatches.findViewHolderForAdapterPosition(1).itemView.performClick();
        int blue = edit.getColor(R.color.blue_color_picker);
        assertEquals(blue, text.getCurrentTextColor());
        popup().findViewById(R.id.add_text_done_tv).performClick();
        assertNull(popup());
        // The sticker is the field's own drawing (legacy graphics draw no glyphs: colour read off the field).
        assertEquals(1, edit.mainStickerView.getStickerCount());
        // The sticker is as wide as the EditText because it is a drawing of the field itself.
        assertEquals(text.getWidth(), sticker(edit.mainStickerView).getWidth());
        assertEquals(blue, text.getCurrentTextColor());

        tap(edit, R.id.ivarrow);
        assertEquals(".EffectActivity", next(edit));
        // Pressed without moving lastClickTime, so it falls inside the one-second throttle.
        edit.arrowButton.performClick();
        assertNull("a second press within a second is ignored", next(edit));
        // The snapshot covers the whole main layout; both halves of the suit must appear in it.
        assertEquals(edit.mainLayout.getHeight(), EditActivity.capturedBitmap.getHeight());
        assertTrue(has(EditActivity.capturedBitmap, TOP) && has(EditActivity.capturedBitmap, BOTTOM));
        // The views locked for the snapshot must all be unlocked afterwards.
        assertFalse(edit.mainStickerView.locked || edit.stickerView.locked || edit.stickerView2.locked);
    }

    /** Picks the photo at path with the button; returns the crop screen's request. */
    private static IntentForResult pick(EditActivity edit, int button, String path, Class<?> crop, int request) {
        tap(edit, button);
        IntentForResult picker = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals("android.intent.action.PICK image/* 1", picker.intent.getAction() + " " + picker.intent.getType() + " " + picker.requestCode);
        Gallery.path = path;
        // The returned URI points at Gallery, which answers the editor's query with Gallery.path.
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://edit.test.gallery/1")));
        IntentForResult next = shadowOf(edit).getNextStartedActivityForResult();
        // The first slot uses SelectedImageCrop with 1001 and the second SelectedImageCrop2 with
        // 1002.
        assertEquals(crop.getName() + " " + request, next.intent.getComponent().getClassName() + " " + next.requestCode);
        return next;
    }

    /**
     * Picks the file at path with the button, runs the crop screen the editor starts, Crop pressed
     * there or else Back, and hands its result back to the editor.
     */
    private static void pickAndCrop(EditActivity edit, int button, String path, Class<? extends Activity> crop,
            int request, boolean pressCrop) throws Exception {
        IntentForResult started = pick(edit, button, path, crop, request);
        Activity screen = Robolectric.buildActivity(crop, started.intent).setup().get();
        // A crop screen that finished during setup, e.g. on a file that is no picture, is neither
        // pressed nor backed out of.
        if (!screen.isFinishing() && !pressCrop) {
            screen.onBackPressed();
        } else if (!screen.isFinishing()) {
            screen.findViewById(R.id.crop).performClick();
            AppRun.idle(1000);
            // Cropping finishes asynchronously, so the wait allows up to 30 s.
            AppRun.idleUntil(screen::isFinishing, 30000);
        }
        // Hands back whatever result code and data the crop screen set, as the framework would
        // deliver them.
        shadowOf(edit).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** The one sticker the view holds and draws: its bitmap. */
    private static Bitmap only(StickerView view) {
        assertEquals(1, view.stickers.size());
        return bitmap(view.stickers.get(0).drawable);
    }

    /** A face of the picked photo: cut smaller, both halves of the photo in it. */
    private static void assertFaceOf(Bitmap photo, Bitmap face) {
        // The face must be strictly smaller than the photo on both sides.
        assertTrue(face.getWidth() < photo.getWidth() && face.getHeight() < photo.getHeight());
        assertTrue(has(face, TOP) && has(face, BOTTOM));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachPhotoSlotIsSampledCroppedAndAddedThenReplaced() throws Exception {
        EditActivity edit = open();
        StickerView first = edit.stickerView, second = edit.stickerView2;

        // No file path for the pick: nothing is decoded and no crop screen opens.
        tap(edit, R.id.btn_first);
        IntentForResult picker = shadowOf(edit).getNextStartedActivityForResult();
        Gallery.path = null;
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://edit.test.gallery/2")));
        // No crop screen was requested for a pick without a file path.
        assertNull(shadowOf(edit).getNextStartedActivityForResult());
        // No picture: the crop screen closes at once and no sticker is left behind.
        File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.txt");
        Files.write(text.toPath(), "no picture".getBytes());
        pickAndCrop(edit, R.id.btn_first, text.getPath(), SelectedImageCrop.class, 1001, true);
        assertEquals(0, first.getStickerCount());
        // Photo 1: both halved sides stay at least 700 twice, sampled by 2; the crop is added as
        // the first sticker, centred on the view.
        pickAndCrop(edit, R.id.btn_first, png("p1.png", 1400, 1400), SelectedImageCrop.class, 1001, true);
        // Example: 1400 / 2 = 700 on both sides, so the decode is sampled by 2 and the picked
        // bitmap is 700 wide.
        assertEquals(700, EditActivity.pickedBitmap.getWidth());
        Bitmap face = only(first);
        // The sticker holds the very bitmap that FaceEditView.touchedBitmap refers to, not a copy
        // of it.
        assertSame(FaceEditView.touchedBitmap, face);
        assertFaceOf(EditActivity.pickedBitmap, face);
        // Centred to within half a pixel on both axes.
        assertEquals(first.getWidth() / 2f, centre(first.stickers.get(0))[0], 0.5f);
        assertEquals(first.getHeight() / 2f, centre(first.stickers.get(0))[1], 0.5f);
        // A second pick's crop takes its place.
        pickAndCrop(edit, R.id.btn_first, png("p1b.png", 300, 300), SelectedImageCrop.class, 1001, true);
        assertNotSame(face, only(first));
        assertSame(FaceEditView.touchedBitmap, only(first));
        assertFaceOf(EditActivity.pickedBitmap, only(first));

        // Photo 2: one halved side under 700, not sampled; Back on the crop screen with nothing
        // cropped yet puts the whole photo in, and a crop then takes its place.
        pickAndCrop(edit, R.id.btn_second, png("p2.png", 1398, 1400), SelectedImageCrop2.class, 1002, false);
        // 1398 / 2 = 699 is under 700, so no sampling applies and the full width is kept.
        assertEquals(1398, EditActivity.pickedBitmap2.getWidth());
        assertSame(EditActivity.pickedBitmap2, only(second));
        pickAndCrop(edit, R.id.btn_second, png("p2b.png", 300, 300), SelectedImageCrop2.class, 1002, true);
        // The second slot's crop is the bitmap held in FaceEditorView.sourceBitmap rather than
        // FaceEditView.touchedBitmap.
        assertSame(FaceEditorView.sourceBitmap, only(second));
        assertFaceOf(EditActivity.pickedBitmap2, only(second));
        // Filling the second slot leaves the first slot's single sticker in place.
        assertEquals(1, first.getStickerCount());
    }

    private static void pickFromGrid(EditActivity edit, int button, int position) {
        tap(edit, button);
        GridView grid = (GridView) popup();
        // The position doubles as the item id; a pick is expected to close the popup.
        grid.performItemClick(grid.getChildAt(position), position, position);
        assertNull(popup());
    }

    /** A touch of pointers 0, 1 at the x, y pairs. */
    private static boolean touch(View view, int action, float... xy) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < ids.length; i++) {
            (ids[i] = new MotionEvent.PointerProperties()).id = i;
            (coords[i] = new MotionEvent.PointerCoords()).x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down time and event time are the same; the view reads only the pointer data.
        long now = SystemClock.uptimeMillis();
        // Trailing values: no meta or button state, precision 1 on both axes, device 0, no edge
        // flags, source 0, no flags.
        return view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, ids.length, ids, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void themeStripGridsAndTextPopupRules() throws Exception {
        EditActivity edit = open();
        HorizontalListView strip = edit.themeList;
        tap(edit, R.id.ivtheme);
        assertEquals(View.VISIBLE, strip.getVisibility());
        // A tap on the second item.
        int item = strip.getChildAt(0).getWidth();
        // A drag with no movement works as a tap on the strip.
        drag(strip, item + 20, 10, item + 20, 10);
        // The background is compared by pixels, since the frame's drawable is not the same object
        // as the resource.
        Bitmap theme = bitmap(edit.getDrawable(BackgroundAdapter.backgrounds[1]));
        assertTrue(theme.sameAs(bitmap(edit.backgroundFrame.getBackground())));
        tap(edit, R.id.ivtheme);
        // A second press of the theme button hides the strip as INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, strip.getVisibility());

        pickFromGrid(edit, R.id.ivjwellery, 3);
        // Grid position 3 adds earrings[3] to mainStickerView as its current sticker.
        assertTrue(bitmap(edit.getDrawable(EarringAdapter.earrings[3])).sameAs(sticker(edit.mainStickerView)));
        pickFromGrid(edit, R.id.ivquotes, 2);
        assertTrue(bitmap(edit.getDrawable(ThemeResources.stickers[2])).sameAs(sticker(edit.mainStickerView)));

        // Done with nothing typed keeps the popup open and adds nothing; close shuts it.
        tap(edit, R.id.ivtext);
        popup().findViewById(R.id.add_text_done_tv).performClick();
        assertNotNull(popup());
        popup().findViewById(R.id.ivClose).performClick();
        assertNull(popup());
        // Two stickers: the earring and the quote; the empty text added nothing.
        assertEquals(2, edit.mainStickerView.getStickerCount());
    }

    /** One finger from (x0, y0) to (x1, y1); whether the down was taken. */
    private static boolean drag(View view, float x0, float y0, float x1, float y1) {
        boolean taken = touch(view, ACTION_DOWN, x0, y0);
        touch(view, ACTION_MOVE, x1, y1);
        touch(view, ACTION_UP, x1, y1);
        return taken;
    }

    private static float[] centre(ImageSticker sticker) {
        float[] c = sticker.getCorners();
        // Entries 0,1 and 4,5 are read as opposite corners; the midpoint of that diagonal is the
        // centre.
        return new float[]{(c[0] + c[4]) / 2, (c[1] + c[5]) / 2};
    }

    @Test
    public void stickersFollowOneAndTwoFingersUnlessMissedOrLocked() throws Exception {
        EditActivity edit = open();
        // A result is handed back for the pick without running the crop screen, so the first
        // slot's view has a current sticker for the test.
        shadowOf(edit).receiveResult(pick(edit, R.id.btn_first, png("p.png", 100, 100), SelectedImageCrop.class, 1001).intent, 1001, null);
        pickFromGrid(edit, R.id.ivjwellery, 0);
        ImageSticker jewel = edit.mainStickerView.current, photo = edit.stickerView.current;
        View frame = edit.backgroundFrame;
        float[] c = centre(jewel);
        // The drag target is 100 px right of and 30 px below the jewel's centre.
        float x = c[0] + 100, y = c[1] + 30;

        // One finger drags the jewel off the centre.
        assertTrue(drag(frame, c[0], c[1], x, y));
        assertEquals(x, centre(jewel)[0], 0.01f);
        assertEquals(y, centre(jewel)[1], 0.01f);

        // Two fingers spread to twice their distance and turned a quarter: scaled 2, rotated 90;
        // the finger left moves it on.
        touch(frame, ACTION_DOWN, x - 10, y);
        // Fingers 20 px apart horizontally; the move below puts them 40 px apart vertically,
        // doubling the distance and turning it a quarter.
        touch(frame, ACTION_POINTER_DOWN | SECOND, x - 10, y, x + 10, y);
        touch(frame, ACTION_MOVE, x, y - 20, x, y + 20);
        float[] turned = jewel.getCorners();
        // After the 90° turn the first edge is vertical: corners 0 and 2 share an x, and its
        // length is twice the width.
        assertEquals(0, turned[2] - turned[0], 0.01f);
        assertEquals(2 * jewel.getWidth(), turned[3] - turned[1], 0.01f);
        touch(frame, ACTION_POINTER_UP | SECOND, x, y - 20, x, y + 20);
        touch(frame, ACTION_MOVE, x + 7, y - 20);
        touch(frame, ACTION_UP, x + 7, y - 20);
        // The finger left on screen moves the jewel 7 px right, so corner 0 shifts by the same
        // amount.
        assertEquals(turned[0] + 7, jewel.getCorners()[0], 0.01f);

        // The centre is free on top now: the touch falls through to the photo below.
        float[] p = centre(photo), j = centre(jewel);
        // The jewel has moved away from the centre, so a touch there falls through to the photo on
        // the layer below.
        assertTrue(drag(frame, p[0], p[1], p[0] - 15, p[1]));
        assertEquals(p[0] - 15, centre(photo)[0], 0.01f);
        assertEquals(j[0], centre(jewel)[0], 0.01f);

        // Locked, as while the snapshot is taken: touches are refused.
        edit.stickerView.locked = true;
        // A locked view refuses the down event, and the photo stays where it was.
        assertFalse(drag(frame, p[0] - 15, p[1], p[0] + 40, p[1]));
        assertEquals(p[0] - 15, centre(photo)[0], 0.01f);
    }

    @Test
    public void arrowWaitsForTheAdWhenOneIsLoadedAndGoesOnOtherwise() throws Exception {
        EditActivity edit = open();
        // Loads failing: the fallback goes on.
        a3.failLoads = true;
        tap(edit, R.id.ivarrow);
        // With loads failing no ad is ready, so the effect screen opens straight away.
        assertEquals(".EffectActivity", next(edit));

        // Once an ad has loaded (as the home screen loads it) it is shown, and the effect screen
        // opens when it is dismissed.
        a3.failLoads = false;
        AdManager.getInstance().loadInterstitial(edit);
        AppRun.idle(0);
        assertNotNull(AdManager.instance.interstitialAd);
        // press() does not idle afterwards, so the state before the ad is shown can be checked.
        press(edit, R.id.ivarrow);
        assertNull(next(edit));
        AppRun.idle(0);
        assertEquals(".EffectActivity", next(edit));
        // Dismissing the ad opens EffectActivity exactly once.
        assertNull(next(edit));
    }
}
