/*
 * Robolectric tests of the two face-crop screens, SelectedImageCrop with FaceEditView and
 * SelectedImageCrop2 with FaceEditorView; they run with native graphics so that canvas drawing and
 * pixel reads are real. Each screen reads its picked bitmap from a static on EditActivity and
 * places one selected face frame at the image centre. A crop tap runs a task whose result is
 * stored in a static on the view class and shown in cropBitmap, after which the screen finishes
 * with 1001 or 1002. The helpers wait for the stored crop, check its oval, and replay touches on
 * the stretch handle and on the frame body.
 */
package com.selletix.couple.traditionalps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.galberio.ui.BitmapTrimTask;
import app.galberio.ui.FaceEditorView;
import app.galberio.ui.FaceItem;
import app.image.crop.CropBitmapTask;
import app.image.crop.FaceEditView;
import app.image.crop.FaceSprite;

import com.selletix.couple.traditionalps.facedetect.SelectedImageCrop;
import com.selletix.couple.traditionalps.facedetect.sub.SelectedImageCrop2;

import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Native graphics: the crop is a canvas drawing through the face mask. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceCropTest {

    @Before
    public void reset() {
        // These four statics outlive each test; null is also the state assertStoredAndFinished
        // polls past, so a value left from an earlier test would end its wait at once.
        EditActivity.pickedBitmap = EditActivity.pickedBitmap2 = null;
        FaceEditView.touchedBitmap = null;
        FaceEditorView.sourceBitmap = null;
    }

    /** A picked photo of one colour. */
    private static Bitmap picked(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // A single solid colour, so any pixel inside the crop must be exactly RED.
        b.eraseColor(Color.RED);
        return b;
    }

    private static View editor(Activity screen) {
        // The editor is the single child of R.id.editor_view; getChildAt(0) gives null when the
        // screen closed before adding it.
        return ((ViewGroup) screen.findViewById(R.id.editor_view)).getChildAt(0);
    }

    /** Waits for the crop the screen stores, checks its preview and spinner, then the screen's result. */
    private static void assertStoredAndFinished(Activity screen, Supplier<Bitmap> stored,
            int resultCode) throws InterruptedException {
        // Polls for up to 30 seconds for the task to store its result.
        AppRun.idleUntil(() -> stored.get() != null, 30000);
        Bitmap crop = stored.get();
        // assertSame: the preview must show the very bitmap that was stored.
        assertSame(crop, ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.cropBitmap)).getDrawable()).getBitmap());
        assertEquals(View.GONE, screen.findViewById(R.id.loading).getVisibility());
        // The finish may come after the store, so it is waited for separately, for up to 5
        // seconds.
        AppRun.idleUntil(screen::isFinishing, 5000);
        assertEquals(resultCode, shadowOf(screen).getResultCode());
    }

    /**
     * The crop is the photo under the mask's oval, sized like the frame (the 160x200 mask scaled
     * to a face height of 0.33 x 120): red in the middle, transparent in the corners.
     */
    private static void assertFaceOval(Bitmap crop) {
        // Height 0.33 x 120 = 39.6 scales the 200-pixel mask by 0.198, and the width 160 x 0.198
        // is 31.68; the 1.5 tolerance allows for rounding to whole pixels.
        assertEquals(31.7f, crop.getWidth(), 1.5f);
        assertEquals(39.6f, crop.getHeight(), 1.5f);
        assertEquals(Color.RED, crop.getPixel(crop.getWidth() / 2, crop.getHeight() / 2));
        // The corners lie outside the oval, so the mask leaves them fully transparent.
        assertEquals(0, Color.alpha(crop.getPixel(0, 0)));
        assertEquals(0, Color.alpha(crop.getPixel(crop.getWidth() - 1, crop.getHeight() - 1)));
    }

    @Test
    public void cropOneStoresTheFaceAndReturns1001() throws Exception {
        // A 120x160 photo, so the face starts at its centre (60, 80).
        EditActivity.pickedBitmap = picked(120, 160);
        SelectedImageCrop screen = Robolectric.buildActivity(SelectedImageCrop.class).setup().get();
        FaceEditView view = (FaceEditView) editor(screen);
        assertEquals(1, view.faceList.size());
        FaceSprite face = view.selectedFace;
        assertTrue(face.selected);
        assertEquals(60f, face.centerX, 0f);
        assertEquals(80f, face.centerY, 0f);
        // The frame's drawn height, its bitmap height times scaleY, must be 0.33 of the photo's
        // width of 120, which is 39.6.
        assertEquals(120 * 0.33f, face.bitmap.getHeight() * face.scaleY, 0.01f);

        screen.findViewById(R.id.crop).performClick();
        // Idling lets the click's work run before the wait below begins.
        AppRun.idle(1000);
        assertStoredAndFinished(screen, () -> FaceEditView.touchedBitmap, 1001);
        assertFaceOval(FaceEditView.touchedBitmap);
    }

    @Test
    public void cropTwoStoresTheFaceAndReturns1002() throws Exception {
        EditActivity.pickedBitmap2 = picked(120, 160);
        SelectedImageCrop2 screen = Robolectric.buildActivity(SelectedImageCrop2.class).setup().get();
        FaceEditorView view = (FaceEditorView) editor(screen);
        assertEquals(1, view.faces.size());
        assertTrue(view.selectedFace.isSelected);
        assertEquals(60f, view.selectedFace.positionX, 0f);
        assertEquals(80f, view.selectedFace.positionY, 0f);
        assertEquals(120 * 0.33f, view.selectedFace.bitmap.getHeight() * view.selectedFace.scaleFactorY, 0.01f);

        screen.findViewById(R.id.crop).performClick();
        AppRun.idle(1000);
        assertStoredAndFinished(screen, () -> FaceEditorView.sourceBitmap, 1002);
        assertFaceOval(FaceEditorView.sourceBitmap);
    }

    @Test
    public void withoutAPickedBitmapBothScreensCloseAtOnce() {
        // With the statics cleared by reset(), neither screen has a bitmap: both finish during
        // setup and never add an editor view.
        SelectedImageCrop one = Robolectric.buildActivity(SelectedImageCrop.class).setup().get();
        SelectedImageCrop2 two = Robolectric.buildActivity(SelectedImageCrop2.class).setup().get();
        assertTrue(one.isFinishing());
        assertTrue(two.isFinishing());
        assertNull(editor(one));
        assertNull(editor(two));
    }

    /** 40x30, transparent but for an opaque 35x22 box at (0, 0): borders right and below. */
    private static Bitmap bordered() {
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // Rows 0 to 21 and columns 0 to 34 are opaque, so trimming must give exactly 35x22.
        for (int y = 0; y < 22; y++) {
            for (int x = 0; x < 35; x++) {
                b.setPixel(x, y, Color.BLUE);
            }
        }
        return b;
    }

    @Test
    public void trimKeepsTheVisibleBoxAndGivesNothingForAnEmptyImage() throws Exception {
        EditActivity.pickedBitmap = picked(120, 160);
        SelectedImageCrop one = Robolectric.buildActivity(SelectedImageCrop.class).setup().get();
        FaceEditView view1 = (FaceEditView) editor(one);
        // The task is run by hand on an image the test chooses, instead of on the screen's own
        // crop.
        CropBitmapTask empty1 = new CropBitmapTask(view1, one.loadingView, one.cropImageView);
        // A fully transparent 40x30 image has no visible box: the task finishes, hides the spinner
        // and stores nothing.
        empty1.execute(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        AppRun.idleUntil(() -> empty1.getStatus() == AsyncTask.Status.FINISHED, 10000);
        assertEquals(View.GONE, one.loadingView.getVisibility());
        assertNull(FaceEditView.touchedBitmap);
        // The bordered image is trimmed to its opaque box and stored like a normal crop, which
        // then finishes the screen.
        new CropBitmapTask(view1, one.loadingView, one.cropImageView).execute(bordered());
        assertStoredAndFinished(one, () -> FaceEditView.touchedBitmap, 1001);
        assertEquals(35, FaceEditView.touchedBitmap.getWidth());
        assertEquals(22, FaceEditView.touchedBitmap.getHeight());

        EditActivity.pickedBitmap2 = picked(120, 160);
        SelectedImageCrop2 two = Robolectric.buildActivity(SelectedImageCrop2.class).setup().get();
        FaceEditorView view2 = (FaceEditorView) editor(two);
        BitmapTrimTask empty2 = new BitmapTrimTask(view2, two.loadingView, two.cropImageView);
        // BitmapTrimTask takes an explicit array; it gets the same two cases as CropBitmapTask
        // above.
        empty2.execute(new Bitmap[]{Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)});
        AppRun.idleUntil(() -> empty2.getStatus() == AsyncTask.Status.FINISHED, 10000);
        assertEquals(View.GONE, two.loadingView.getVisibility());
        assertNull(FaceEditorView.sourceBitmap);
        new BitmapTrimTask(view2, two.loadingView, two.cropImageView).execute(new Bitmap[]{bordered()});
        assertStoredAndFinished(two, () -> FaceEditorView.sourceBitmap, 1002);
        assertEquals(35, FaceEditorView.sourceBitmap.getWidth());
        assertEquals(22, FaceEditorView.sourceBitmap.getHeight());
    }

    private static boolean touch(View view, int action, float x, float y) {
        // The event is recycled once it has been dispatched, since MotionEvent objects come from a
        // shared pool.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        boolean consumed = view.dispatchTouchEvent(event);
        event.recycle();
        return consumed;
    }

    /**
     * Down on the stretch-X handle where the frame draws it (middle of its right edge, half its
     * width from the centre cx, cy), then moves out and in: scaleX follows the handle's distance
     * from the centre, a move that would take it under the 0.13 floor is dropped.
     */
    private static void assertStretchX(View view, float cx, float cy, float half, Supplier<Float> scaleX,
            Supplier<Float> scaleY) {
        float startX = scaleX.get();
        float startY = scaleY.get();
        // Down exactly on the handle, which sits half the frame's on-screen width to the right of
        // the centre.
        touch(view, MotionEvent.ACTION_DOWN, cx + half, cy);
        touch(view, MotionEvent.ACTION_MOVE, cx + half + 20, cy);
        float grown = scaleX.get();
        // scaleX grows with the handle's distance from the centre: with half 50 and a 20-pixel
        // move, the new scaleX is startX x 70 / 50, that is 1.4 startX.
        assertEquals(startX * (half + 20) / half, grown, 1e-3f);
        half += 20;
        // A handle at half x 0.12 / grown from the centre would give scaleX = grown x (0.12 /
        // grown) = 0.12, which is under the 0.13 floor, so the move is dropped.
        touch(view, MotionEvent.ACTION_MOVE, cx + half * 0.12f / grown, cy);
        assertEquals(grown, scaleX.get(), 0f);
        // Half the distance from the centre halves scaleX, to grown x 0.5, which is still above
        // the floor.
        touch(view, MotionEvent.ACTION_MOVE, cx + half * 0.5f, cy);
        assertEquals(grown * 0.5f, scaleX.get(), 1e-3f);
        touch(view, MotionEvent.ACTION_UP, cx + half * 0.5f, cy);
        // A horizontal stretch never changes scaleY.
        assertEquals(startY, scaleY.get(), 0f);
    }

    @Test
    public void stretchHandlesKeepTheirFloorAndDragsMoveFaceOrImage() throws Exception {
        EditActivity.pickedBitmap2 = picked(200, 200);
        FaceEditorView view2 = (FaceEditorView) editor(Robolectric.buildActivity(SelectedImageCrop2.class).setup().get());
        FaceItem item = view2.selectedFace;
        // Screen coordinates: the editor's left and top plus the face position in image units
        // times editor.scale.
        assertStretchX(view2, view2.editor.getLeft() + item.positionX * view2.editor.scale,
                view2.editor.getTop() + item.positionY * view2.editor.scale,
                item.bitmap.getWidth() * item.scaleFactorX * view2.editor.scale / 2,
                () -> item.scaleFactorX, () -> item.scaleFactorY);

        EditActivity.pickedBitmap = picked(200, 200);
        FaceEditView view = (FaceEditView) editor(Robolectric.buildActivity(SelectedImageCrop.class).setup().get());
        // the frame a device draws before the first touch (it gives the view its canvas size)
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        FaceSprite face = view.selectedFace;
        // The same mapping for the other view, through model.scale.
        float cx = view.model.getLeft() + face.centerX * view.model.scale;
        float cy = view.model.getTop() + face.centerY * view.model.scale;
        assertStretchX(view, cx, cy, face.bitmap.getWidth() * face.scaleX * view.model.scale / 2,
                () -> face.scaleX, () -> face.scaleY);

        // the frame's body drags the face centre (image units), the image around it the whole image
        touch(view, MotionEvent.ACTION_DOWN, cx, cy);
        touch(view, MotionEvent.ACTION_MOVE, cx + 12, cy - 8);
        touch(view, MotionEvent.ACTION_UP, cx + 12, cy - 8);
        // A drag of +12, -8 pixels moves the face centre by that amount divided by model.scale,
        // from (100, 100), the centre of the 200x200 photo.
        assertEquals(100f + 12 / view.model.scale, face.centerX, 1e-3f);
        assertEquals(100f - 8 / view.model.scale, face.centerY, 1e-3f);
        float imageX = view.model.centerX;
        float imageY = view.model.centerY;
        // Five pixels in from the image's left edge, at the centre's height, lies outside the
        // frame, so this drag moves the image.
        float outside = view.model.getLeft() + 5;
        touch(view, MotionEvent.ACTION_DOWN, outside, cy);
        touch(view, MotionEvent.ACTION_MOVE, outside + 15, cy + 10);
        // The image centre follows the drag one to one in screen pixels, while the face centre
        // keeps its image-unit value.
        assertEquals(imageX + 15, view.model.centerX, 1e-3f);
        assertEquals(imageY + 10, view.model.centerY, 1e-3f);
        assertEquals(100f + 12 / view.model.scale, face.centerX, 1e-3f);
    }
}
