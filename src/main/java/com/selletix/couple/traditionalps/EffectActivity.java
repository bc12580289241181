/*
 * Shows the bitmap left in EditActivity.capturedBitmap, lets the user fade the preview through an
 * opacity dialog, and hosts a filter list in a one-page ViewPager. Saving captures the save
 * layout's drawing cache as a PNG in external storage, scans it into MediaStore, opens
 * MyAlbumActivity and closes this screen and the edit screen. Each save click passes through
 * AdCounter: on the configured count a full-screen ad is shown first, and saving resumes from its
 * callbacks or, via AdManager.pendingSave, from onRestart. A banner is requested once, on the
 * first layout pass of the ad bar. saveImage also publishes its bitmap, file and context through
 * static fields.
 */
package com.selletix.couple.traditionalps;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Time;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdConfigManager;
import app.ads.AppUtils;
import app.ads.BitmapLoader;
import app.couple.ads.AdCallback;
import app.couple.ads.AdCounter;
import app.couple.ads.AdManager;
import app.filters.FilterListFragment;
import app.filters.FilterLoader;
import app.couple.ui.MediaScanListener;
import app.couple.ui.EffectActivityCallback;

import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Several static fields below hold a Context and a View, which this annotation keeps lint from
 * flagging.
 */
@SuppressLint("StaticFieldLeak")
public class EffectActivity extends AppCompatActivity implements FilterListFragment.FilterListener {

	public Dialog opacityDialog;

    /**
     * Preview alpha in the range 0 to 255, starting fully opaque; the dialog shows it as a
     * percentage.
     */
    public int opacity = 255;

	// UI Components
	public ViewPager viewPager;
	public ImageView imagePreview;
	public LinearLayout saveLayout;


	/**
	 * Set on each save to the drawing cache of saveLayout.
	 */
	public static Bitmap savedBitmap;
	/**
	 * baseBitmap is the image shown in the preview; backupBitmap and workingBitmap are mutable
	 * ARGB_8888 copies made from it.
	 */
	public Bitmap baseBitmap, workingBitmap, backupBitmap;


	public FilterListFragment filtersFragment;
	public static File savedFile;
	public static Context appContext;
	public static ImageView saveButton;
	//For Ad Start
	public AdView adView;
	public FrameLayout adBar;
	/**
	 * Stops the global layout listener from requesting a banner more than once.
	 */
	public boolean adRequested = false;



	//Native library to handle image processing
	static {
		// Runs once when the class is initialized, before any instance exists.
		System.loadLibrary("NativeImageProcessor");
	}

	@Override
	public void onBackPressed() {
		c.e.a.f.b_2.a();
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_effect);

		//For ad view Start
		adBar = findViewById(R.id.adBar);

		adView = new AdView(this);
		adBar.addView(adView);

		// Global layout callbacks fire on every layout pass, so the flag set below limits the
		// banner setup to the first pass.
		adBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (EffectActivity.this.adRequested) {
					return;
				}
				EffectActivity.this.adRequested = true;

				//Load Ad here
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
					// Only API 30 and above set up and load the banner; on older versions the flag
					// is still set, so nothing is ever requested.
					adView.setAdUnitId(AdConfigManager.getBannerAdId(EffectActivity.this));
					Rect windowBounds = EffectActivity.this.getWindowManager().getCurrentWindowMetrics().getBounds();
					float density = EffectActivity.this.getResources().getDisplayMetrics().density;
					float adWidthPixels = EffectActivity.this.adBar.getWidth();
					// The bar may not be measured yet; the full window width is then used.
					if (adWidthPixels == 0) {
						adWidthPixels = windowBounds.width();
					}
					// The adaptive size takes dp: 1080 px at density 2.75 gives 392 dp.
					int adWidth = (int) (adWidthPixels / density);
					AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(EffectActivity.this, adWidth);
					adView.setAdSize(adSize);
					AdRequest.Builder builder = new AdRequest.Builder();
					AdRequest adRequest = builder.build();
					adView.loadAd(adRequest);
				}


			}
		});
		//For ad view End



		imagePreview = findViewById(R.id.image_preview);

		viewPager = findViewById(R.id.viewpager);
		saveButton = findViewById(R.id.imgSave_contain);
		saveLayout = findViewById(R.id.linear_save);
		ImageView cancel = findViewById(R.id.imgClose_contain);
		ImageView opacityBtn = findViewById(R.id.ivopa);

		opacityBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Rapid repeated taps are dropped, so only one dialog opens per burst.
				if (AppUtils.isTooFrequent()) return;

				// A fresh dialog is built on each tap, seeded from the current opacity.
				opacityDialog = new Dialog(EffectActivity.this);
				opacityDialog.setTitle("Opacity Level");
				opacityDialog.setContentView(R.layout.opacity_chooser);
				WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
				lp.copyFrom(opacityDialog.getWindow().getAttributes());
				lp.width = WindowManager.LayoutParams.MATCH_PARENT;
				lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
				lp.gravity = Gravity.CENTER;
				opacityDialog.getWindow().setAttributes(lp);

				SeekBar seekBar = opacityDialog.findViewById(R.id.opacity_seek);
				seekBar.setMax(100);
				// Converts alpha to a percentage: 255 gives 100, 128 gives round(50.2) = 50.
				int normalOpacity = Math.round(((float) opacity / 255) * 100);
				seekBar.setProgress(normalOpacity);

				seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
						// Map progress (0-100) to alpha (0-255) and apply it to the preview
						opacity = Math.round(((float) seekBar.getProgress() / 100) * 255);
						// Only the preview's alpha changes; the bitmaps are untouched.
						imagePreview.setAlpha(opacity);
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						// Releasing the thumb closes the dialog, so each dialog takes a single
						// drag.
						opacityDialog.dismiss();
					}
				});
				opacityDialog.show();
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
        if (AppUtils.isTooFrequent()) return;
				finish();
			}
		});

        // The source image comes from EditActivity's static bitmap. Without it (the process was
        // restarted) there is nothing to work on, and the screen closes.
        baseBitmap = EditActivity.capturedBitmap;
        if (baseBitmap == null) {
            finish();
            return;
        }

        // A failed copy is logged and leaves that field null.
        try {
            backupBitmap = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            workingBitmap = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

		// The preview shows baseBitmap itself, not one of the copies.
		imagePreview.setImageBitmap(baseBitmap);

		setupViewPager(viewPager);

		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
        if (AppUtils.isTooFrequent()) return;
				// When the counter equals the configured middle value, an ad is shown and the
				// counter resets to 0; otherwise it is incremented and the image saves at once.
				// With a value of 2, clicks go 0→1 save, 1→2 save, then ad and reset.
				if (AdCounter.shouldShowAd(EffectActivity.this)) {
					if (AdCounter.counter == AdConfigManager.getFullMiddleCounter(EffectActivity.this)) {
						// Show ad and save image in callback
						AdManager.getInstance().showAd(EffectActivity.this, new AdCallback() {
							@Override
							public void onAdClosed() {
								EffectActivity.saveAfterAd(EffectActivity.this);
							}

							@Override
							public void onAdFailed() {
								EffectActivity.saveAfterAdFailure(EffectActivity.this);
							}
						});
						// The reset happens right after showAd returns, before either callback
						// runs.
						AdCounter.counter = 0;
					} else {
						// Counter not reached, save image immediately
						AdCounter.counter++;
						EffectActivity.saveAfterAd(EffectActivity.this);
					}
				} else {
					// Not eligible for ads, save image immediately
					EffectActivity.saveAfterAd(EffectActivity.this);
				}
			}
		});
    }

	/**
	 * Writes what saveLayout currently draws, so the preview alpha is part of the saved image.
	 */
	public final void saveImage() {
		// Capture view to Bitmap
		LinearLayout viewToSave = saveLayout;
		// Dropping the old cache first makes the capture reflect the layout's current state.
		viewToSave.destroyDrawingCache();
		viewToSave.setDrawingCacheEnabled(true);
		Bitmap.createBitmap(viewToSave.getDrawingCache());

		savedBitmap = viewToSave.getDrawingCache();

		Context context = getApplicationContext();

		Bitmap finalBitmap = savedBitmap;

		appContext = context;

		File dir;
		// Versions above Q use the public Pictures directory; Q and below use the storage root;
		// both then get the CoupleTraditional subfolder.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
			dir = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_PICTURES);
		} else {
			dir = Environment.getExternalStorageDirectory();
		}
		dir = new File(dir.getAbsolutePath() + "/CoupleTraditional/");

		// If the folder can't be made, opening the stream below throws and the catch returns.
		dir.mkdirs();

		/* Create Time Object to get Current time */
		Time now = new Time(Time.getCurrentTimezone());
		now.setToNow();

		// The name holds the date and the time to the second, zero padded: 5 Mar 2024 at 14:05:07
		// gives "Photo_20240305_140507.png".
		String fileName = "Photo_" + now.format("%Y%m%d_%H%M%S") + ".png";

		File out = new File(dir, fileName);
		// Set before writing, so it names this path even when the write fails.
		savedFile = out;

		// Save Bitmap to file
		try (OutputStream fOut = new FileOutputStream(out)) {
			// A false result is turned into an exception so it reaches the same catch as stream
			// errors.
			if (!finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)) {
				throw new IOException("Could not write " + out);
			}
			fOut.flush();
		} catch (Exception e) {
			// Nothing was saved: this screen stays, and the save can be tried again.
			e.printStackTrace();
			return;
		}

		// Notify MediaStore about the new file
		String[] paths = new String[]{savedFile.toString()};
		// Makes the new file visible to gallery apps; MediaScanListener receives the completion.
		MediaScannerConnection.scanFile(appContext, paths, null,
				new MediaScanListener(this));

			// Open gallery activity
			startActivity(new Intent(getApplicationContext(),
					MyAlbumActivity.class));

			// Close previous activity
			Activity previousActivity = EditActivity.instance;
			// The edit screen may already be gone, in which case only this screen closes.
			if (previousActivity != null) {
				previousActivity.finish();
			}

			// Close current activity
			finish();

	}

	/**
	 * Called when the ad fails; the retry and the later save are left to AdManager and
	 * EffectActivityCallback.
	 */
	public static void saveAfterAdFailure(EffectActivity activity) {
		// Handle failure
		AdManager.showAd(activity, new EffectActivityCallback(activity));
	}

    /**
     * Reached after the ad closes, or directly when no ad is due.
     */
    public static void saveAfterAd(EffectActivity activity) {
        // Handle success
        activity.saveImage();
    }

	@Override
	public void onRestart() {
		super.onRestart();
		// The flag is cleared before saving, so a second restart does not save the same image
		// twice.
		if (AdManager.pendingSave) {
			AdManager.pendingSave = false;
			saveImage();
		}
	}


	// Setup ViewPager
	private void setupViewPager(ViewPager viewPager) {
		// The pager holds a single filters page, with its title kept alongside.
		TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());

		// Add filters fragment
		filtersFragment = new FilterListFragment();
		// Filter picks come back to this activity as FilterListener.
		filtersFragment.listener = this;

		String title = getString(R.string.tab_filters);
		adapter.fragments.add(filtersFragment);
		adapter.titles.add(title);

		viewPager.setAdapter(adapter);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Handle new image request result
		if (resultCode == RESULT_OK && requestCode == 101) {

			// Get selected image URI
			Uri imageUri = data.getData();

			// Decode sampled bitmap and recycle current bitmaps
			Bitmap newBitmap = BitmapLoader.decodeSampledBitmap(this,
					imageUri, 800, 800);
			// On a failed decode the current bitmaps stay in use.
			if (newBitmap == null) {
				return;
			}
			// The old bitmaps are recycled only once a new one exists, then replaced by fresh
			// mutable copies.
			baseBitmap.recycle();
			workingBitmap.recycle();
			backupBitmap.recycle();

			// Assign new bitmaps
			baseBitmap = newBitmap.copy(Bitmap.Config.ARGB_8888, true);
			backupBitmap = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
			workingBitmap = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);

			// Set new bitmap to preview and update filter thumbnails
			imagePreview.setImageBitmap(baseBitmap);
			// The decoded bitmap is recycled once its copy exists; the preview holds baseBitmap.
			newBitmap.recycle();
			FilterLoader loader = new FilterLoader(filtersFragment, baseBitmap);

			// Thumbnails for the new image are built on a background thread.
			new Thread(loader).start();
		}
	}

	/**
	 * fragments and titles are parallel lists, filled in setupViewPager; page count follows
	 * fragments.
	 */
	public class TabPagerAdapter extends FragmentPagerAdapter {
		// List fragments and titles
		public final List<Fragment> fragments = new ArrayList<>();
		public final List<String> titles = new ArrayList<>();
		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		// Number of pages
		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}
	}
}
