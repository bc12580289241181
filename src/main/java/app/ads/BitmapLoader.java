/*
 * Resolves a content Uri to a file path through the content resolver, then decodes the file twice:
 * first for its bounds only, then at the computed sample size.
 */
package app.ads;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Decodes the image behind a content Uri, shrunk by a power-of-two factor so that each side stays
 * at or above the requested size; null when the Uri gives no file path.
 */
public class BitmapLoader {
    public static Bitmap decodeSampledBitmap(Context context, Uri uri, int reqWidth, int reqHeight) {
        String picturePathStr;
        String []projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        int columnIndex = cursor.getColumnIndex(projection[0]);
        // An empty cursor, or one without the DATA column, yields a null path, and the method then
        // returns null. The cursor is closed before that check.
        picturePathStr = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
        cursor.close();
        if (picturePathStr == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixel memory
        // is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picturePathStr, options);
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // Example: a 4000x3000 image with 1000x750 requested. The halves are 2000x1500; at
            // size 1 both stay at or above the request, giving 2. At size 2 the results are 1000
            // and 750, still passing, giving 4. At size 4 the results fall below the request, so 4
            // is used and the decoded image is 1000x750.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(picturePathStr, options);
    }
}
