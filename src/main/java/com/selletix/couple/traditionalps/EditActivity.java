/*
 * Runs the photo-composition screen: the user picks two photos, each goes through its own crop
 * screen and comes back as a sticker on its own StickerView, while popups add text, quotes and
 * jewellery and a theme strip sets the background. Control passes through onClick for the toolbar
 * buttons and onActivityResult for picker and crop results. Static fields such as pickedBitmap,
 * pickedBitmap2 and capturedBitmap carry bitmaps between this activity and the crop and effect
 * screens. The "image" preference records which photo button started a pick, so the result knows
 * which crop screen and sticker view to use. Pressing the arrow locks all three sticker views,
 * snapshots mainLayout into capturedBitmap, may show an ad, and then opens EffectActivity through
 * openEffectScreen, which unlocks them again.
 */
package com.selletix.couple.traditionalps;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import app.couple.ui.EditActivityCallback;
import app.couple.ui.WallpaperPickListener;
import app.couple.ui.StickerPickListener;
import app.couple.ads.AdCallback;
import app.couple.ads.AdCounter;
import app.couple.ads.AdManager;
import app.image.crop.FaceEditView;
import app.galberio.ui.FaceEditorView;
import app.filters.WeddingFragment;
import app.picker.BackgroundAdapter;
import app.picker.ColorPickerAdapter;
import app.picker.EarringAdapter;
import app.picker.QuoteAdapter;
import app.ads.AdConfigManager;
import app.ads.AdContainerView;
import app.ads.AppUtils;
import app.utils.sticker.ImageSticker;

import com.selletix.couple.traditionalps.Ads.AppOpenManager;
import com.selletix.couple.traditionalps.facedetect.SelectedImageCrop;
import com.selletix.couple.traditionalps.facedetect.sub.SelectedImageCrop2;
import com.selletix.couple.traditionalps.ulitility.HorizontalListView;
import com.selletix.couple.traditionalps.ulitility.stickerView.StickerView;

import java.util.ArrayList;

@SuppressLint({"ClickableViewAccessibility"})
public class EditActivity extends Activity implements View.OnClickListener {
    // Request codes for the two crop screens: onActivityResult routes CROP_REQUEST_1 to
    // stickerView and CROP_REQUEST_2 to stickerView2.
    public static int CROP_REQUEST_1 = 1001;
    public static int CROP_REQUEST_2 = 1002;
    // Holds the snapshot of mainLayout taken when the arrow button is pressed; being static, it
    // belongs to the class rather than to this instance.
    public static Bitmap capturedBitmap = null;
    // Set in onCreate to the most recently created instance.
    public static EditActivity instance = null;
    // Downsampled gallery picks: pickedBitmap for the first button's crop flow and pickedBitmap2
    // for the second's. Each is also the fallback sticker image when the crop screen's static
    // result bitmap is still null.
    public static Bitmap pickedBitmap = null;
    public static Bitmap pickedBitmap2 = null;
    public static Drawable pendingDrawable = null;
    // Layers looked up in onCreate and held statically; the delete button searches the children of
    // stickerLayer.
    public static RelativeLayout secondaryLayer = null;
    public static RelativeLayout stickerLayer = null;
    public static RelativeLayout overlayLayout = null;

    // Swatch colours built in onCreate and passed to ColorPickerAdapter by showTextPopup.
    public ArrayList<Integer> colorList;
    public FrameLayout backgroundFrame;
    // The view most recently rendered into textBitmap by the text popup's Done button.
    public View activeView;
    public Bitmap textBitmap;

    public StickerView stickerView;
    public StickerView stickerView2;
    public StickerView mainStickerView;
    public LinearLayout mainLayout;
    // True when the next crop result for stickerView should be added rather than replace the
    // current sticker; onActivityResult resets it to true whenever that view holds no stickers.
    // firstSticker2 plays the same role for stickerView2.
    public boolean firstSticker = true;
    public boolean firstSticker2 = true;
    // Gallery request code shared by both photo buttons; the "image" preference tells their
    // results apart.
    public int pickRequestCode = 1;
    // Shared by the text popup and the theme list: it holds the last drawable built from text or
    // chosen as a background.
    public Drawable selectedDrawable;
    public ImageView suitImageView;
    public ImageView firstButton;
    public ImageView secondButton;

    public SharedPreferences prefs;
    public HorizontalListView themeList;
    public BackgroundAdapter themeAdapter;
    // Whether themeList is shown; the theme button toggles it, and capture forces it to false.
    public Boolean themeVisible = false;
    // Colour of the current text. -1 means none was chosen, and callers then substitute white; as
    // an ARGB int, -1 is 0xFFFFFFFF, which is opaque white anyway.
    public int textColor = -1;

    public ImageView quotesButton;
    public ImageView jwelleryButton;
    public ImageView deleteButton;
    public ImageView arrowButton;
    public FrameLayout adBar;
    public ImageView textButton;
    public ImageView themeButton;
    public AdView adView;
    // Guards the global-layout callback so the banner is sized and loaded on the first pass only.
    public boolean adSizeSet = false;


    // Fallback used when the arrow button's ad fails: it hands the activity to AdManager.showAd
    // together with an EditActivityCallback.
    public static void showAdFallback(EditActivity activity) {
        AdManager.showAd(activity, new EditActivityCallback(activity));
    }

    // Opens a full-screen popup for typing text; on Done, the EditText itself is rendered to a
    // bitmap and added to mainStickerView as an ImageSticker. arguText prefills the field unless
    // it is blank or the literal string "null", and a color of -1 means white. Any exception while
    // building the popup is caught and dropped, so callers see no error.
    public final void showTextPopup(String arguText, int color) {
        try {
            this.textColor = color;
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.add_text_popup_window, null);
            final ImageView closeButton = (ImageView) layout.findViewById(R.id.ivClose);
            final EditText textInput = (EditText) layout.findViewById(R.id.add_text_edit_text);
            final TextView doneButton = (TextView) layout.findViewById(R.id.add_text_done_tv);
            showSoftKeyboard(textInput);
            RecyclerView colorPickerRecyclerView = (RecyclerView) layout.findViewById(R.id.add_text_color_picker_recycler_view);
            colorPickerRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            colorPickerRecyclerView.setHasFixedSize(true);
            ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(this, this.colorList);
            // The same EditText is passed as both inputView and textView, so swatch taps act on
            // the field being typed in.
            colorPickerAdapter.listener = new EditColorListener(this, textInput, textInput);
            colorPickerRecyclerView.setAdapter(colorPickerAdapter);
            // A blank argument or the string "null" leaves the field empty; the toolbar's text
            // button passes "", so it opens an empty field.
            if (!arguText.equals("null") && !arguText.trim().equals("")) {
                textInput.setText(arguText);
                textInput.setTextColor(color == -1 ? getResources().getColor(R.color.white) : color);
            }
            final PopupWindow pw = new PopupWindow(this);
            pw.setContentView(layout);
            // The popup covers the whole screen from the top.
            pw.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            pw.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            pw.setFocusable(true);
            pw.setBackgroundDrawable(null);
            pw.showAtLocation(layout, Gravity.TOP, 0, 0);
            doneButton.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View v3) {
                    // With empty input, Done does nothing and the popup stays open.
                    if (textInput.getText().length() > 0) {
                        InputMethodManager imm = (InputMethodManager) EditActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Hides the keyboard that showSoftKeyboard opened when the popup was
                        // built.
                        imm.hideSoftInputFromWindow(v3.getWindowToken(), 0);
                        int appliedColor = color;
                        if (appliedColor == -1) {
                            appliedColor = EditActivity.this.getResources().getColor(R.color.white);
                        }
                        textInput.setTextColor(appliedColor);
                        // This second call overrides the first, so the sticker uses the activity's
                        // textColor as it stands at Done time.
                        textInput.setTextColor(EditActivity.this.textColor);
                        // Hiding the cursor keeps it out of the bitmap rendered from the field.
                        textInput.setCursorVisible(false);
                        EditActivity.this.activeView = textInput;
                        // Destroying the old cache before enabling it again makes getDrawingCache
                        // render the current text rather than an earlier capture.
                        EditActivity.this.activeView.destroyDrawingCache();
                        EditActivity.this.activeView.setDrawingCacheEnabled(true);
                        EditActivity.this.textBitmap = Bitmap.createBitmap(EditActivity.this.activeView.getDrawingCache());
                        EditActivity.this.selectedDrawable = new BitmapDrawable(EditActivity.this.getResources(), EditActivity.this.textBitmap);
                        EditActivity.this.mainStickerView.addSticker(new ImageSticker(EditActivity.this.selectedDrawable));
                        pw.dismiss();
                    }
                }
            });
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View v3) {
                    if (pw != null && pw.isShowing()) {
                        pw.dismiss();
                    }
                }
            });
        } catch (Exception e2) {
        }
    }

    // Unlocks the three sticker views that the arrow button locked before capture and redraws
    // them, then starts EffectActivity. It runs directly from the arrow button, after an ad
    // closes, and from onRestart when AdManager.shouldOpenEffect is set.
    public void openEffectScreen() {
        this.mainStickerView.locked = false;
        this.mainStickerView.invalidate();
        this.stickerView.locked = false;
        this.stickerView.invalidate();
        this.stickerView2.locked = false;
        this.stickerView2.invalidate();
        startActivity(new Intent(this, EffectActivity.class));
    }

    @Override // android.app.Activity
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker result (request 1) is handled in this branch. Any other
        // result code falls through to the crop handling below, which checks only the request
        // code.
        if (resultCode == RESULT_OK) {
            // Under RESULT_OK, any other request code, the crop codes included, ends at the return
            // below without further handling.
            if (requestCode == this.pickRequestCode && data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    // DATA is the MediaStore file-path column. When it is missing or blank,
                    // or there is no row, nothing is decoded.
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = managedQuery(uri, filePathColumn, null, null, null);
                    // A null cursor is treated like a missing column, with index -1.
                    int columnIndex = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    String filePath = columnIndex >= 0 && cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
                    if (filePath == null || filePath.trim().isEmpty()) {
                        return;
                    }
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first decode reads only the image dimensions into options, without
                    // allocating pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(filePath, options);
                    int sampleSize = 1;
                    // Doubles the sample size while both halved dimensions stay at 700 px or more,
                    // so neither side falls below about 700 unless the source was already smaller.
                    // For example, a 3000x2000 source gives 2 (decoded at 1500x1000), because one
                    // more halving would bring the height to 500.
                    while (options.outWidth / sampleSize / 2 >= 700 && options.outHeight / sampleSize / 2 >= 700) {
                        sampleSize *= 2;
                    }
                    options.inSampleSize = sampleSize;
                    options.inJustDecodeBounds = false;
                    if (this.prefs == null) {
                        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
                    }
                    // The "image" value written by the photo buttons chooses the flow. A value of
                    // 2 (first button) decodes into pickedBitmap and opens SelectedImageCrop; 1
                    // (second button) decodes into pickedBitmap2 and opens SelectedImageCrop2. Any
                    // other value, including the default 0, decodes nothing.
                    if (this.prefs.getInt("image", 0) == 2) {
                        pickedBitmap = BitmapFactory.decodeFile(filePath, options);
                        Intent intentCrop1 = new Intent(getApplicationContext(), SelectedImageCrop.class);
                        startActivityForResult(intentCrop1, CROP_REQUEST_1);
                    } else if (this.prefs.getInt("image", 0) == 1) {
                        pickedBitmap2 = BitmapFactory.decodeFile(filePath, options);
                        Intent intentCrop2 = new Intent(getApplicationContext(), SelectedImageCrop2.class);
                        startActivityForResult(intentCrop2, CROP_REQUEST_2);
                    }
                }
                return;
            }
            return;
        }
        // For CROP_REQUEST_1 the sticker image comes from the static FaceEditView.touchedBitmap,
        // falling back to pickedBitmap when that is null.
        if (requestCode == CROP_REQUEST_1) {
            if (this.stickerView != null) {
                if (FaceEditView.touchedBitmap == null) {
                    FaceEditView.touchedBitmap = pickedBitmap;
                }
                // An empty sticker view resets firstSticker, so the next image is added rather
                // than passed to replaceSticker.
                if (this.stickerView.getStickerCount() == 0) {
                    this.firstSticker = true;
                }
                // The first result calls addSticker; later results call replaceSticker instead of
                // adding another sticker.
                if (this.firstSticker) {
                    this.stickerView.addSticker(new ImageSticker(new BitmapDrawable(getResources(), FaceEditView.touchedBitmap)));
                    this.firstSticker = false;
                    return;
                } else {
                    this.stickerView.replaceSticker(new ImageSticker(new BitmapDrawable(getResources(), FaceEditView.touchedBitmap)));
                    return;
                }
            }
            return;
        }
        // Applies the same add-or-replace logic for the second photo on stickerView2, using
        // FaceEditorView.sourceBitmap with pickedBitmap2 as the fallback.
        if (requestCode == CROP_REQUEST_2 && this.stickerView2 != null) {
            if (FaceEditorView.sourceBitmap == null) {
                FaceEditorView.sourceBitmap = pickedBitmap2;
            }
            if (this.stickerView2.getStickerCount() == 0) {
                this.firstSticker2 = true;
            }
            if (this.firstSticker2) {
                this.stickerView2.addSticker(new ImageSticker(new BitmapDrawable(getResources(), FaceEditorView.sourceBitmap)));
                this.firstSticker2 = false;
            } else {
                this.stickerView2.replaceSticker(new ImageSticker(new BitmapDrawable(getResources(), FaceEditorView.sourceBitmap)));
            }
        }
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v2) {
        switch (v2.getId()) {
            case R.id.ivarrow:
                // Returns early whenever AppUtils.isTooFrequent reports true.
                if (AppUtils.isTooFrequent()) {
                    return;
                }
                // All three sticker views are locked and redrawn before mainLayout is captured, so
                // the snapshot shows them locked; openEffectScreen unlocks them afterwards.
                this.mainStickerView.locked = true;
                this.mainStickerView.invalidate();
                this.stickerView.locked = true;
                this.stickerView.invalidate();
                this.stickerView2.locked = true;
                this.stickerView2.invalidate();
                // The theme strip is hidden at capture time.
                this.themeList.setVisibility(View.GONE);
                this.themeVisible = false;
                // Destroying the drawing cache and then enabling it forces getDrawingCache to
                // render the layout as it is now.
                this.mainLayout.destroyDrawingCache();
                this.mainLayout.setDrawingCacheEnabled(true);
                capturedBitmap = Bitmap.createBitmap(this.mainLayout.getDrawingCache());
                // When AdCounter allows an ad, the effect screen opens only from the ad callback:
                // after the ad closes, or through showAdFallback if it fails. Otherwise it opens
                // at once.
                if (AdCounter.shouldShowAd(this)) {
                    AdManager.getInstance().showAd(this, new AdCallback() {
                        @Override
                        public void onAdClosed() {
                            EditActivity.this.openEffectScreen();
                        }

                        @Override
                        public void onAdFailed() {
                            EditActivity.showAdFallback(EditActivity.this);
                        }
                    });
                    return;
                }
                openEffectScreen();
                return;
            case R.id.ivdelete:
                // Scans children from index getChildCount() down to 2, removes the first
                // AdContainerView it meets (the highest-index one) and stops; indexes 0 and 1 are
                // not checked. The first index is out of range, so getChildAt gives null there,
                // which fails instanceof.
                for (int i2 = stickerLayer.getChildCount(); i2 > 1; i2--) {
                    if (stickerLayer.getChildAt(i2) instanceof AdContainerView) {
                        stickerLayer.removeViewAt(i2);
                        return;
                    }
                }
                return;
            case R.id.ivjwellery:
                // Jewellery popup: a full-screen grid filled by EarringAdapter, whose taps go to a
                // WallpaperPickListener that receives the activity and the popup.
                final PopupWindow pw = new PopupWindow(this);
                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View inflate = layoutInflater.inflate(R.layout.quest_act, null);
                GridView gridView = (GridView) inflate.findViewById(R.id.gridView1);
                gridView.setAdapter(new EarringAdapter(getApplicationContext()));
                pw.setContentView(inflate);
                pw.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                pw.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                pw.setFocusable(true);
                pw.setBackgroundDrawable(null);
                pw.showAtLocation(inflate, Gravity.TOP, 0, 0);
                gridView.setOnItemClickListener(new WallpaperPickListener(this, pw));
                return;
            case R.id.ivquotes:
                // Uses the same quest_act grid layout, filled from QuoteAdapter, with taps going
                // to a StickerPickListener that receives the activity and the popup.
                final PopupWindow pw2 = new PopupWindow(this);
                LayoutInflater layoutInflater2 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View inflate2 = layoutInflater2.inflate(R.layout.quest_act, null);
                GridView gridView2 = (GridView) inflate2.findViewById(R.id.gridView1);
                gridView2.setAdapter(new QuoteAdapter(getApplicationContext()));
                pw2.setContentView(inflate2);
                pw2.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                pw2.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                pw2.setFocusable(true);
                pw2.setBackgroundDrawable(null);
                pw2.showAtLocation(inflate2, Gravity.TOP, 0, 0);
                gridView2.setOnItemClickListener(new StickerPickListener(this, pw2));
                return;
            case R.id.ivtext:
                // Arguments "" and -1 open the popup empty with the default white colour.
                try {
                    showTextPopup("", -1);
                    return;
                } catch (Exception e2) {
                    return;
                }
            case R.id.ivtheme:
                // themeVisible mirrors the state set here.
                if (themeVisible.booleanValue()) {
                    // Hiding uses INVISIBLE, so the strip keeps its space, whereas capture uses
                    // GONE.
                    this.themeList.setVisibility(View.INVISIBLE);
                    this.themeVisible = false;
                    return;
                } else {
                    this.themeList.setVisibility(View.VISIBLE);
                    this.themeVisible = true;
                    return;
                }
            default:
                return;
        }
    }

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);

        adBar = findViewById(R.id.adBar);

        adView = new AdView(this);
        adBar.addView(adView);

        // Use ViewTreeObserver to wait for correct width
        adBar.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (!adSizeSet) {
                            adSizeSet = true;

                            // Below Android 11 (API 30) the ad view gets no unit id, size or
                            // request, so no banner loads there.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                // Set the correct ad unit ID.
                                adView.setAdUnitId(AdConfigManager.getBannerAdId(EditActivity.this));

                                // --- Dynamic sizing for Android 11+ ---
                                WindowMetrics windowMetrics =
                                        getWindowManager().getCurrentWindowMetrics();
                                Rect bounds = windowMetrics.getBounds();

                                // Width of adBar in pixels, or the full window width if adBar has
                                // not been laid out yet.
                                float adWidthPixels = adBar.getWidth();
                                if (adWidthPixels == 0){
                                    adWidthPixels = bounds.width();
                                }

                                float density = getResources().getDisplayMetrics().density;
                                // The adaptive banner size takes dp: for example, 1080 px at
                                // density 2.75 is 392.7, truncated to 392 dp.
                                int adWidth = (int) (adWidthPixels / density);

                                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(EditActivity.this, adWidth);

                                adView.setAdSize(adSize);
                                adView.loadAd(new AdRequest.Builder().build());
                            }
                        }
                    }
                }
        );

        instance = this;
        // Requests WRITE_EXTERNAL_STORAGE with request code 100 when it is not yet granted; setup
        // continues without waiting for the answer.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        }

        this.quotesButton = (ImageView) findViewById(R.id.ivquotes);
        this.quotesButton.setOnClickListener(this);
        this.jwelleryButton = (ImageView) findViewById(R.id.ivjwellery);
        this.jwelleryButton.setOnClickListener(this);
        this.textButton = (ImageView) findViewById(R.id.ivtext);
        this.textButton.setOnClickListener(this);
        this.deleteButton = (ImageView) findViewById(R.id.ivdelete);
        // The delete button starts hidden, and nothing in this class makes it visible.
        this.deleteButton.setVisibility(View.GONE);
        this.deleteButton.setOnClickListener(this);
        this.arrowButton = (ImageView) findViewById(R.id.ivarrow);
        this.arrowButton.setOnClickListener(this);
        this.mainStickerView = (StickerView) findViewById(R.id.mainStickerView);
        this.stickerView = (StickerView) findViewById(R.id.sticker_view);
        this.stickerView2 = (StickerView) findViewById(R.id.sticker_view1);
        // The static layers are reassigned on every onCreate, so they refer to the newest
        // instance's views.
        stickerLayer = (RelativeLayout) findViewById(R.id.rlayout);
        this.suitImageView = (ImageView) findViewById(R.id.IV_setimage);
        this.mainLayout = (LinearLayout) findViewById(R.id.rlayout_main);
        this.backgroundFrame = (FrameLayout) findViewById(R.id.flayout);
        secondaryLayer = (RelativeLayout) findViewById(R.id.rlayout1);
        overlayLayout = (RelativeLayout) findViewById(R.id.rlayout2);
        this.themeButton = (ImageView) findViewById(R.id.ivtheme);
        this.themeButton.setOnClickListener(this);
        this.themeList = (HorizontalListView) findViewById(R.id.horlist_theme);
        // Glide loads the image at WeddingFragment.imagePath into suitImageView.
        Glide.with(this).load(WeddingFragment.imagePath).into(this.suitImageView);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        this.firstButton = (ImageView) findViewById(R.id.btn_first);
        this.secondButton = (ImageView) findViewById(R.id.btn_second);
        // Each photo button stores its slot in the "image" preference (2 for the first, 1 for the
        // second) before launching the gallery with the shared request code, and onActivityResult
        // reads that value back. AppOpenManager.skipNextShow is set as the picker starts.
        this.firstButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v2) {
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                photoPickerIntent.setType("image/*");
                SharedPreferences.Editor editor = EditActivity.this.prefs.edit();
                editor.putInt("image", 2);
                editor.apply();
                EditActivity.this.startActivityForResult(photoPickerIntent, EditActivity.this.pickRequestCode);
                AppOpenManager.skipNextShow = true;
            }
        });
        this.secondButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v2) {
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                photoPickerIntent.setType("image/*");
                SharedPreferences.Editor editor = EditActivity.this.prefs.edit();
                editor.putInt("image", 1);
                editor.apply();
                EditActivity.this.startActivityForResult(photoPickerIntent, EditActivity.this.pickRequestCode);
                AppOpenManager.skipNextShow = true;
            }
        });
        // The order here is the order of the list ColorPickerAdapter receives.
        this.colorList = new ArrayList<>();
        this.colorList.add(Integer.valueOf(getResources().getColor(R.color.black)));
        this.colorList.add(Integer.valueOf(getResources().getColor(R.color.blue_color_picker)));
        this.colorList.add(Integer.valueOf(getResources().getColor(R.color.brown_color_picker)));
        this.colorList.add(Integer.valueOf(getResources().getColor(R.color.green_color_picker)));
        this.colorList.add(Integer.valueOf(getResources().getColor(R.color.orange_color_picker)));
        this.colorList.add(Integer.valueOf(getResources().getColor(R.color.red_color_picker)));
        this.colorList.add(Integer.valueOf(getResources().getColor(R.color.red_orange_color_picker)));
        this.colorList.add(Integer.valueOf(getResources().getColor(R.color.sky_blue_color_picker)));
        this.colorList.add(Integer.valueOf(getResources().getColor(R.color.violet_color_picker)));
        this.colorList.add(Integer.valueOf(getResources().getColor(R.color.white)));
        this.colorList.add(Integer.valueOf(getResources().getColor(R.color.yellow_color_picker)));
        this.colorList.add(Integer.valueOf(getResources().getColor(R.color.yellow_green_color_picker)));
        this.themeAdapter = new BackgroundAdapter(this);
        this.themeList.setAdapter(this.themeAdapter);
        // A theme tap looks up the drawable resource at the same position in
        // BackgroundAdapter.backgrounds and sets it as backgroundFrame's background, overwriting
        // selectedDrawable as well.
        this.themeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override // android.widget.AdapterView.OnItemClickListener
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                EditActivity.this.selectedDrawable = EditActivity.this.getResources().getDrawable(BackgroundAdapter.backgrounds[position].intValue());
                EditActivity.this.backgroundFrame.setBackground(EditActivity.this.selectedDrawable);
            }
        });
    }

    @Override // android.app.Activity
    public void onRestart() {
        super.onRestart();
        if (AdManager.shouldOpenEffect) {
            AdManager.shouldOpenEffect = false;
            openEffectScreen();
        }
    }

    /**
     * The swatch listener of the text popup: ColorPickerAdapter recolours textView through it.
     */
    public static class EditColorListener implements ColorPickerAdapter.OnColorSelectedListener {
        public final EditActivity activity;
        public final View inputView;
        public final TextView textView;

        /**
         * showTextPopup passes the same EditText as both inputView and textView.
         */
        public EditColorListener(EditActivity activity, View inputView, TextView textView) {
            this.activity = activity;
            this.inputView = inputView;
            this.textView = textView;
        }
    }

    // Focuses the view and requests the soft keyboard; showTextPopup calls it with its EditText.
    public void showSoftKeyboard(View view) {
        // The keyboard is requested only when the view actually took focus.
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
