/*
 * Holds one movable, scalable bitmap for drawing on a canvas. The constructor makes two mutable
 * copies of the source, builds a Canvas over the working copy and a clearing Paint, and loads the
 * handle icons. Position is kept as a center point plus a scale factor, from which getLeft, getTop
 * and containsTouch derive the scaled bounds. containsTouch also remembers the last point that hit
 * the item, and mode is only stored here.
 */
package app.galberio.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.selletix.couple.traditionalps.R;

import java.util.List;

public class StickerItem {
    public Bitmap bitmap;
    public Canvas canvas;
    public Bitmap backupBitmap;
    public float centerX, centerY;
    public Bitmap rotateIcon, scaleIcon, clearIcon, universalIcon, widthIcon, heightIcon, deleteIcon, selectedDeleteIcon;
    public Bitmap selectedRotateIcon, selectedScaleIcon, selectedUniversalIcon, selectedWidthIcon, selectedHeightIcon;
    public Bitmap rotate90Icon, rotateScaleIcon, scaleXIcon, scaleYIcon, fitIcon, fitXIcon;
    public int mode;
    public List<FaceItem> items;
    public FaceItem overlay;
    public Paint clearPaint;
    public Paint borderPaint = new Paint();

    public float touchX, touchY; // last touch position that fell inside the item
    public float canvasHeight, canvasWidth;

    public float offsetX = 0, offsetY = 0;
    /**
     * Multiplies the bitmap's width and height in every bounds calculation; at 1 the item covers
     * exactly its bitmap's pixel size.
     */
    public float scale = 1;

    public StickerItem(Bitmap srcBitmap, float x, float y, Context context) {
        // Copied as mutable ARGB_8888 so the Canvas on the next line can draw into it.
        // backupBitmap is a second, separate copy that drawing on this canvas does not change.
        this.bitmap = srcBitmap.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(bitmap);
        this.backupBitmap  = srcBitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.centerX = x;
        this.centerY = y;

        clearPaint = new Paint();
        // The CLEAR mode makes anything drawn with this paint set the covered pixels to fully
        // transparent, whatever the paint color.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setColor(Color.TRANSPARENT);

        borderPaint.setColor(Color.BLACK);
        borderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        clearIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.clear);
        // Chained assignments make these fields refer to one and the same Bitmap object, so
        // changing or recycling one affects the others too.
        fitIcon = fitXIcon = scaleIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.scale);
        rotate90Icon = rotateIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.rotateonly);
        rotateScaleIcon = universalIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.universal);
        scaleXIcon = widthIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.widhm);
        scaleYIcon = heightIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.heightm);
        deleteIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.delete);

        BitmapFactory.decodeResource(context.getResources(), R.drawable.cclear);
        selectedScaleIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.cscale);
        selectedRotateIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.crotate);
        selectedUniversalIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.cuniversal);
        selectedWidthIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.cwidhm);
        selectedHeightIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.cheight);
        selectedDeleteIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.cdelete);

        BitmapFactory.decodeResource(context.getResources(), R.drawable.face_mask_1);
        BitmapFactory.decodeResource(context.getResources(), R.drawable.seamlessmask);
    }

    /**
     * Half the scaled width left of the center. With centerX 200, width 100 and scale 1.5, the
     * left edge is 200 − 75 = 125; getTop works the same way on the height.
     */
    public float getLeft() {
        return centerX - bitmap.getWidth() * 0.5f * scale;
    }

    public float getTop() {
        return centerY - bitmap.getHeight() * 0.5f * scale;
    }


    public boolean containsTouch(float touchX, float touchY) {
        double rightSide = centerX + bitmap.getWidth() * scale / 2;
        double leftSide = centerX - bitmap.getWidth() * scale / 2;
        double upSide = centerY - bitmap.getHeight() * scale / 2;
        double downSide = centerY + bitmap.getHeight() * scale / 2;

        // Each test is a negated strict comparison, so a point exactly on an edge counts as
        // inside. With the example above, touchX 125 or 275 is a hit, and only a hit updates the
        // stored touchX and touchY.
        if (!(leftSide > touchX) && !(touchX > rightSide) && !(upSide > touchY) && !(touchY > downSide)) {
            this.touchX = touchX;
            this.touchY = touchY;
            return true;
        }

        return false;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
