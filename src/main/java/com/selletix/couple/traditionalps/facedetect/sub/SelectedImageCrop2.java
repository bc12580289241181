/*
 * Shows the second picked photo in a face editor and requests one adaptive banner beside it.
 * onCreate reads EditActivity.pickedBitmap2, closes at once if it is null, then builds a
 * StickerItem on a mutable copy and a FaceEditorView over it, handing the view's faces and touch
 * mode to the item. The crop button schedules the capture on the editor view one second later. The
 * banner request waits for the first layout, when the ad container has a width.
 */
package com.selletix.couple.traditionalps.facedetect.sub;

import android.graphics.Bitmap;
import android.graphics.Rect;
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

import app.galberio.ui.FaceEditorView;
import app.galberio.ui.StickerItem;
import app.ads.AdConfigManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.selletix.couple.traditionalps.EditActivity;
import com.selletix.couple.traditionalps.R;

/**
 * The second photo's crop screen: shows EditActivity.pickedBitmap2 in a FaceEditorView; on crop,
 * FaceEditorView.captureBlurredImage renders it through the selected face's mask and BitmapTrimTask
 * trims it, sets FaceEditorView.sourceBitmap and finishes with result 1002.
 */
public class SelectedImageCrop2 extends AppCompatActivity {
    /**
     * Static, so these bitmaps outlive the activity instance.
     */
    public static Bitmap selectedBitmap;
    public static Bitmap resultBitmap;
    public FaceEditorView faceEditorView;
    public int screenHeight;
    public int screenWidth;
    public RelativeLayout editorView;
    public ImageView loadingView;
    public ImageView cropImageView;
    public AdView adView;
    public boolean adRequested = false;
    public FrameLayout adContainer;
    public Bitmap originalBitmap;
    public StickerItem stickerItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectedimgget);

        // The banner view is made in code and added to adBar; its unit and size are set only on
        // the first layout.
        adContainer = findViewById(R.id.adBar);
        adView = new AdView(this);
        adContainer.addView(adView);
        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Global layout fires repeatedly; adRequested limits the banner to one
                        // request.
                        if (!adRequested) {

                            // The flag is set before the version check, so on older systems the
                            // listener also stops trying after its first call.
                            adRequested = true;
                            // getCurrentWindowMetrics exists only from API 30, so below that the
                            // banner is never requested.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                adView.setAdUnitId(AdConfigManager.getBannerAdId(SelectedImageCrop2.this));
                                // Use the container width, falling back to the window width before layout.
                                Rect windowBounds = getWindowManager().getCurrentWindowMetrics().getBounds();
                                float widthPx = adContainer.getWidth();
                                if (widthPx == 0) {
                                    widthPx = windowBounds.width();
                                }
                                // Pixels are converted to dp, e.g. 1080 px at density 2.75 gives
                                // 392 dp.
                                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(SelectedImageCrop2.this, (int) (widthPx / getResources().getDisplayMetrics().density));
                                adView.setAdSize(adSize);
                                // A plain request: unlike AdManager's loads, it does not go
                                // through AdConfigManager.buildAdRequest.
                                AdRequest adRequest = new AdRequest.Builder().build();
                                adView.loadAd(adRequest);
                            }
                        }
                    }
                });

        editorView = findViewById(R.id.editor_view);
        loadingView = findViewById(R.id.loading);
        cropImageView = findViewById(R.id.cropBitmap);

        // Both fields refer to EditActivity's bitmap itself; nothing is copied at this step.
        selectedBitmap = EditActivity.pickedBitmap2;
        // originalBitmap serves the null check below; the editor gets a copy of selectedBitmap.
        originalBitmap = selectedBitmap;

        // Without a picked bitmap there is nothing to edit, so the screen closes before any editor
        // is built.
        if (originalBitmap == null) {
            finish();
            return;
        }

        DisplayMetrics dm = new DisplayMetrics();
        // Size of the default display in pixels; the editor is sized from this rather than from
        // editor_view's measured size.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
        // Widened by 110 px past the display, as on the first photo's crop screen.
        screenWidth += 110;

        // A mutable ARGB_8888 copy is edited, so the shared picked bitmap itself is not drawn on.
        stickerItem = new StickerItem(selectedBitmap.copy(Bitmap.Config.ARGB_8888, true), (float) screenWidth * 0.45f, (float) screenHeight * 0.45f, this);
        // The view takes the widened size whole while the item got 0.45 of it, e.g. a 1080 by 2220
        // display widened to 1190 gives the item 535.5 by 999.
        faceEditorView = new FaceEditorView(this, stickerItem, screenWidth, screenHeight);
        // faces and touchMode come from the view, so it has to be built before the item can
        // receive them.
        stickerItem.items = faceEditorView.faces;
        stickerItem.mode = faceEditorView.touchMode;
        // The editor appears only once added to editor_view, after this wiring.
        editorView.addView(faceEditorView);

        ImageButton crop = findViewById(R.id.crop);
        // Each tap posts its own capture, so taps within one second queue several.
        crop.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {

                                        try {
                                            // Runs on the main thread after 1000 ms; the try
                                            // covers only the posting, not exceptions thrown
                                            // inside run.
                                            new Handler().postDelayed(new Runnable() {
                                                public void run() {
                                                    // captureBlurredImage hands its first view to
                                                    // BitmapTrimTask as the spinner and its second as
                                                    // the preview. It returns null: the cropped
                                                    // output comes from BitmapTrimTask.
                                                    resultBitmap = faceEditorView.captureBlurredImage(loadingView, cropImageView);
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
