package app.image.crop;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.selletix.couple.traditionalps.R;

/**
 * Trims fully transparent borders from the first bitmap in the background, then shows the result
 * and ends the activity.
 */
public class CropBitmapTask extends AsyncTask<Bitmap, Void, Bitmap>
{
    
    
  
    /**
     * View we'll use for the preview
     */
    public final ImageView imageView;
    /**
     * The object reference
     */
    public final FaceEditView host;
    /**
     * Progress indicator view
     */
    public final ImageView progressView;

    
    /**
     * Constructor
     * @param theHost Use this to get a valid context
     * @param cropProg Progress indicator, hidden when done
     * @param cropPreview View that shows the cropped image
     */
    public CropBitmapTask(final FaceEditView theHost, final ImageView cropProg, final ImageView cropPreview)
    {
        super();
        host = theHost;
        progressView = cropProg;
        
        imageView = cropPreview;
    }

 
    /*
     * (non-Javadoc)
     * 
     * @see android.os.AsyncTask#doInBackground(Params[])
     */
    @Override
    public Bitmap doInBackground(final Bitmap... bitmaps)
    {
    	// Stays null unless both trimmed width and height come out positive.
    	Bitmap bm = null;
    	 Log.i("tag ", "saveBitmap start ");
         int resultWidth = bitmaps[0].getWidth();
         int resultHeight = bitmaps[0].getHeight();
        
         Log.i("size","before transBitmap size is width " + bitmaps[0].getWidth() + " height " + bitmaps[0].getHeight());
         int left = 0;
         int bottom = 0;
     
         int right = 0;
         int top = 0;

         // first non-transparent row from the top
         topScan: for (int i = 0; i < resultHeight; i++) {
             for (int j = 0; j < resultWidth; j++) {
                 // A pixel value of 0 means every ARGB channel is zero, so it is fully
                 // transparent.
                 if (bitmaps[0].getPixel(j, i) != 0) {
                     top = i;
                     break topScan;
                 }
             }
         }
         
         // one past the last non-transparent row (0: none found)
         for (int i = resultHeight-1; i >=0; i--) {
             for (int j = 0; j < resultWidth; j++) {
                 if (bitmaps[0].getPixel(j, i) != 0) {
                     bottom = i + 1;
                     break;
                 }
             }
             if(bottom!=0)
             	break;
         }
         
         // first non-transparent column from the left
         leftScan: for (int j = 0; j < resultWidth; j++) {
             for (int i = 0; i < resultHeight; i++) {
                 if (bitmaps[0].getPixel(j, i) != 0) {
                     left = j;
                     break leftScan;
                 }
             }
         }
         
         // one past the last non-transparent column (0: none found)
         for (int j = resultWidth-1; j >=0; j--) {
             for (int i = 0; i < resultHeight; i++) {
                 if (bitmaps[0].getPixel(j, i) != 0) {
                     right = j + 1;
                     break;
                 }
             }
                 if (right != 0)
                     break;
         }
      // Example: with columns 10 to 49 and rows 5 to 64 visible, width is 40 and height is 60,
      // starting at (10, 5).
      int cropWidth = right - left;
      if(cropWidth>0 && bottom-top>0){
      bm = Bitmap.createBitmap(bitmaps[0], left, top, cropWidth, bottom-top, null, false);
      }
    // Null when no cropping area is found, including for an image that is all transparent.
    return bm;

    }
    /*
     * (non-Javadoc)
     * 
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    @Override
    public void onPostExecute(final Bitmap result)
    {
        super.onPostExecute(result);
        if (null != progressView)
        {
        
        	progressView.setVisibility(View.GONE);
        
        	progressView.clearAnimation();
        }
        // A null result only hides the progress view; the preview and activity are left as they
        // are.
        if (null != result)
        {
            imageView.setImageBitmap(result);
            // Stored in a static field so other code can read it after this task ends.
            FaceEditView.touchedBitmap = result;
            host.setImageViewAnimation(imageView);
           
            // The wait runs on its own thread, so the preview animation can play while this thread
            // keeps going.
            final Thread delayedFinish = new Thread(new DelayedFinish(this));
            delayedFinish.start();
        }
    }
    /*
     * (non-Javadoc)
     * 
     * @see android.os.AsyncTask#onPreExecute()
     */
    @Override
    public void onPreExecute()
    {
        super.onPreExecute();
        if (null != progressView)
        {
           
        	progressView.setVisibility(View.VISIBLE);
        	// Runs on the main thread before the scan, so the spinner is already showing while the
        	// scan runs.
        	Animation rotate = AnimationUtils.loadAnimation(host.context, R.anim.rotateanim);
      progressView.startAnimation(rotate);
      }
    }
}
