/*
 * Lets the user place a face outline over the image picked in EditActivity, then cuts the rendered
 * editor view to that outline's mask. onCreate reads the shared picked bitmap and wraps a mutable
 * copy in a StickerView2, which a FaceEditView draws. Pressing crop waits one second, renders the
 * editor off-screen, keeps only the pixels inside the rotated and scaled mask, and hands that
 * bitmap to CropBitmapTask along with the loading and preview views. A banner ad is set up once,
 * after the first layout of its container.
 */
package com.selletix.couple.traditionalps.facedetect;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.image.crop.CropBitmapTask;
import app.image.crop.FaceEditView;
import app.image.crop.StickerView2;
import app.ads.AdConfigManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.selletix.couple.traditionalps.EditActivity;
import com.selletix.couple.traditionalps.R;

public class SelectedImageCrop extends AppCompatActivity {
    /**
     * Static, so it outlives this activity; onCreate overwrites it from EditActivity.pickedBitmap.
     */
    public static Bitmap selectedBitmap;
    /**
     * Static; this class only ever clears it, at the end of each crop run.
     */
    public static Bitmap resultBitmap;
    public FaceEditView faceEditView;
    public int screenHeight;
    public int screenWidth;
    public RelativeLayout editorView;
    public ImageView loadingView;
    public ImageView cropImageView;
    public AdView adView;
    /**
     * Guards the global layout listener, which stays registered and fires on every layout pass, so
     * the banner is set up only once.
     */
    public boolean adRequested = false;
    public FrameLayout adContainer;
    public Bitmap originalBitmap;
    public StickerView2 stickerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectedimgget);

        adContainer = findViewById(R.id.adBar);
        adView = new AdView(this);
        adContainer.addView(adView);
        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (!adRequested) {

                            // The flag is set before the version check, so on releases before API
                            // 30 the banner is never requested on any later pass either.
                            adRequested = true;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                adView.setAdUnitId(AdConfigManager.getBannerAdId(SelectedImageCrop.this));
                                // Use the container width, falling back to the window width before layout.
                                Rect windowBounds = getWindowManager().getCurrentWindowMetrics().getBounds();
                                float widthPx = adContainer.getWidth();
                                if (widthPx == 0) {
                                    widthPx = windowBounds.width();
                                }
                                // Adaptive banner sizing takes a width in dp: a 1080 px container
                                // at density 2.75 gives 392.7, truncated to 392.
                                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(SelectedImageCrop.this, (int) (widthPx / getResources().getDisplayMetrics().density));
                                adView.setAdSize(adSize);
                                AdRequest adRequest = new AdRequest.Builder().build();
                                adView.loadAd(adRequest);
                            }
                        }
                    }
                });

        editorView = findViewById(R.id.editor_view);
        loadingView = findViewById(R.id.loading);
        cropImageView = findViewById(R.id.cropBitmap);

        selectedBitmap = EditActivity.pickedBitmap;
        originalBitmap = selectedBitmap;

        // With no picked bitmap the activity closes before any editor view is built, so the code
        // below can rely on a non-null source.
        if (originalBitmap == null) {
            finish();
            return;
        }

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
        screenWidth += 110;

        // The sticker gets its own mutable ARGB_8888 copy, so edits leave the shared source
        // untouched. Its start point is 45% of each dimension: a 1080x2220 screen, widened to 1190
        // above, gives 535.5 and 999.
        stickerView = new StickerView2(selectedBitmap.copy(Bitmap.Config.ARGB_8888, true), (float) screenWidth * 0.45f, (float) screenHeight * 0.45f, this);
        faceEditView = new FaceEditView(this, stickerView, screenWidth, screenHeight);
        // The sticker view must exist before the editor is built, so it receives the editor's face
        // list and edit mode only afterwards.
        stickerView.stickers = faceEditView.faceList;
        stickerView.state = faceEditView.editMode;
        editorView.addView(faceEditView);

        ImageButton crop = findViewById(R.id.crop);
        crop.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {

                                        try {
                                            // The Handler is created on the main thread inside the
                                            // click, so the delayed work also runs there. The
                                            // try/catch covers only the scheduling, not the
                                            // runnable's body.
                                            new Handler().postDelayed(new Runnable() {
                                                public void run() {

                                                    final FaceEditView editor = faceEditView;
                                                    final ImageView view = loadingView;
                                                    final ImageView previewView = cropImageView;

                                                    // isCapturing stays true for the off-screen
                                                    // editor.draw below and is lowered again once the
                                                    // mask pass is done.
                                                    editor.selectedFace.isCapturing = true;
                                                    editor.invalidate();

                                                    Bitmap resultBit = Bitmap.createBitmap(editor.getWidth(), editor.getHeight(), Bitmap.Config.ARGB_8888);
                                                    Canvas resultCanvas = new Canvas(resultBit);

                                                    // The background, or plain white when there is none,
                                                    // is drawn first so the capture has no empty regions
                                                    // behind the editor's content.
                                                    Drawable bgDrawable = editor.getBackground();
                                                    if (bgDrawable != null)
                                                        bgDrawable.draw(resultCanvas);
                                                    else
                                                        resultCanvas.drawColor(Color.WHITE);

                                                    editor.draw(resultCanvas);

                                                    Paint tempPaint = new Paint();
                                                    tempPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                                                    BlurMaskFilter blurFilter = new BlurMaskFilter(15, BlurMaskFilter.Blur.NORMAL);
                                                    tempPaint.setMaskFilter(blurFilter);

                                                    Bitmap tempBitmap = Bitmap.createBitmap(editor.getWidth(), editor.getHeight(), Bitmap.Config.ARGB_8888);

                                                    Canvas tempCanvas = new Canvas(tempBitmap);

                                                    tempCanvas.save();
                                                    float r = editor.selectedFace.angle;
                                                    // Rotation and scale both pivot on the face centre
                                                    // in view coordinates. With model left 40, top 100,
                                                    // scale 0.5 and centre (600, 800), the pivot is
                                                    // (340, 500).
                                                    float tx = editor.model.getLeft() + (editor.selectedFace.centerX * editor.model.scale);
                                                    float ty = editor.model.getTop() + (editor.selectedFace.centerY * editor.model.scale);
                                                    tempCanvas.rotate(r, tx, ty);

                                                    float sx = editor.selectedFace.scaleX * editor.model.scale;
                                                    float sy = editor.selectedFace.scaleY * editor.model.scale;
                                                    float cx = editor.model.getLeft() + (editor.selectedFace.centerX * editor.model.scale);
                                                    float cy = editor.model.getTop() + (editor.selectedFace.centerY * editor.model.scale);
                                                    tempCanvas.scale(sx, sy, cx, cy);

                                                    // The mask's top-left is the pivot minus half of
                                                    // selectedFace.bitmap's size, so the mask is centred
                                                    // on the face only when maskBitmap has that same
                                                    // size. A 400x300 face bitmap puts it at (140, 350).
                                                    float tlx = editor.model.getLeft() + (editor.selectedFace.centerX * editor.model.scale) - 0.5f * editor.selectedFace.bitmap.getWidth();
                                                    float tly = editor.model.getTop() + (editor.selectedFace.centerY * editor.model.scale) - 0.5f * editor.selectedFace.bitmap.getHeight();

                                                    tempCanvas.drawBitmap(editor.maskBitmap, tlx, tly, null);
                                                    // Restoring first keeps the full capture, drawn
                                                    // next, unrotated and unscaled.
                                                    tempCanvas.restore();
                                                    // SRC_IN keeps the capture's pixels only where the
                                                    // mask already laid down alpha, so tempBitmap
                                                    // becomes the editor image cut to the mask shape and
                                                    // is transparent elsewhere.
                                                    tempCanvas.drawBitmap(resultBit, 0, 0, tempPaint);

                                                    editor.selectedFace.isCapturing = false;
                                                    // The masked bitmap is the task's single argument,
                                                    // while the editor and both image views go to its
                                                    // constructor.
                                                    new CropBitmapTask(editor, view, previewView).execute(tempBitmap);

                                                    resultBitmap = null;
                                                }
                                            }, 1000);

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

        );
    }
}
