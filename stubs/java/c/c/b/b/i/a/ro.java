// Stand-in for a play-services helper class (obfuscated c.c.b.b.i.a.ro) with the static method
// the app calls: Q = the bitmap that android.media.FaceDetector accepts.
package c.c.b.b.i.a;

import android.graphics.Bitmap;

public class ro {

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
