// Stand-in for a play-services helper class (obfuscated c.c.b.b.i.a.ro) with the two static methods
// the app calls: d = the Tasks API's call(executor, callable), used with the Remote Config stand-in
// (whose server is the template file stubs/remote-config.json); Q = the bitmap that
// android.media.FaceDetector accepts.
package c.c.b.b.i.a;

import android.graphics.Bitmap;

import c.c.b.b.m.i;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class ro {

    /** Runs callable on executor; the task gets its result or its exception. */
    public static <T> i<T> d(Executor executor, Callable<T> callable) {
        i<T> task = new i<>();
        executor.execute(() -> {
            try {
                task.setResult(callable.call());
            } catch (Exception e) {
                task.setException(e);
            }
        });
        return task;
    }

    /** An RGB_565 copy with an even width (an odd width loses its last column); null gives null. */
    public static Bitmap Q(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth() & ~1;
        int height = bitmap.getHeight();
        Bitmap copy = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            copy.setPixels(row, 0, width, 0, y, width, 1);
        }
        return copy;
    }
}
