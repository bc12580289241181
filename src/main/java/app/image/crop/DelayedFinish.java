package app.image.crop;

import android.app.Activity;
import android.content.Intent;

/**
 * Finishes the host activity with result code 1001 after about 1.5 seconds.
 */
public class DelayedFinish implements Runnable
{
    /**
     * The object reference
     */
    public final CropBitmapTask task;
    
    /**
     * Constructor
     * @param cropBitmapTask The async cropping task
     */
    public DelayedFinish(final CropBitmapTask cropBitmapTask)
    {
        task = cropBitmapTask;
    }

    /**
     * Wait a bit, then set the result and finish the activity
     */
    @Override
    public void run()
    {
        
        try
        {
            // Interruption only logs, then the activity is still finished early.
            Thread.sleep(1500);
        }
        catch (final InterruptedException e)
        {
            e.printStackTrace();
        }
        
        final Intent faceEditIntent = new Intent();
        // The host's context must be an Activity, or this cast throws.
        final Activity activity = (Activity) task.host.getContext();
        activity.setResult(1001, faceEditIntent);
        activity.finish();
    }
}
