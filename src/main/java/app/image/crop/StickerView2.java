/*
 * Holds one sticker image for editing: a mutable ARGB_8888 copy with a Canvas drawing into it, a
 * second copy to restore from, its centre, scale and offsets, and the icons for its control
 * handles. Several handle fields share one decoded bitmap, so changing one changes the others.
 * hitTest checks a point against the scaled box around the centre and records the point on a hit;
 * getLeft and getTop give the same box's top-left corner.
 */
package app.image.crop;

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

public class StickerView2 {
  public Bitmap bitmap;
  public Bitmap backupBitmap;
  public float centerX;
  public float centerY;
  public Canvas canvas;
  public Paint borderPaint;
  public float translateX = 0;
  public float translateY = 0;
  public Bitmap clearIcon;
  public Bitmap heightIcon;
  public Bitmap scaleIcon;
  public Bitmap universalIcon;
  public Bitmap rotateIcon;
  public Bitmap widthIcon;
  public Bitmap deleteIcon;

  public Bitmap scaleIconSelected;
  public Bitmap rotateIconSelected;
  public Bitmap universalIconSelected;
  public Bitmap widthIconSelected;
  public Bitmap heightIconSelected;
  public Bitmap deleteIconSelected;
  public Paint clearPaint;
  public float touchX = 0;
  public float touchY = 0;
  public float scale = 1;
  public FaceSprite selected;
  public int state;
  public float baseX, baseY;
  public List<FaceSprite> stickers;
  public int canvasWidth, canvasHeight;
  public Bitmap rotate90Icon, rotateScaleIcon, scaleXIcon, scaleYIcon, fitIcon, fitXIcon;

  public StickerView2(Bitmap src, float centerX, float centerY, Context context) {
    borderPaint = new Paint();
    // Copying with the mutable flag lets the Canvas below draw into the sticker without touching
    // src.
    bitmap = src.copy(Bitmap.Config.ARGB_8888, true);
    canvas = new Canvas(this.bitmap);
    // A separate copy, so drawing on bitmap leaves backupBitmap unchanged.
    backupBitmap = src.copy(Bitmap.Config.ARGB_8888, true);
    this.centerX = centerX;
    this.centerY = centerY;
    clearPaint = new Paint();
    // CLEAR mode makes anything drawn with this paint erase pixels to full transparency instead of
    // painting.
    clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    clearPaint.setColor(Color.TRANSPARENT);
    borderPaint.setColor(Color.BLACK);
    borderPaint.setStyle(Paint.Style.FILL_AND_STROKE);

    clearIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.clear);
    // fitIcon, fitXIcon and scaleIcon are the same Bitmap object.
    fitIcon = fitXIcon = scaleIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.scale);
    rotate90Icon = rotateIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.rotateonly);
    rotateScaleIcon = universalIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.universal);
    scaleXIcon = widthIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.widhm);
    scaleYIcon = heightIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.heightm);
    deleteIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.delete);


    BitmapFactory.decodeResource(context.getResources(), R.drawable.cclear);
    scaleIconSelected = BitmapFactory.decodeResource(context.getResources(), R.drawable.cscale);
    rotateIconSelected = BitmapFactory.decodeResource(context.getResources(), R.drawable.crotate);
    universalIconSelected = BitmapFactory.decodeResource(context.getResources(), R.drawable.cuniversal);
    widthIconSelected = BitmapFactory.decodeResource(context.getResources(), R.drawable.cwidhm);
    heightIconSelected = BitmapFactory.decodeResource(context.getResources(), R.drawable.cheight);
    deleteIconSelected = BitmapFactory.decodeResource(context.getResources(), R.drawable.cdelete);

    BitmapFactory.decodeResource(context.getResources(), R.drawable.face_mask_1);
    BitmapFactory.decodeResource(context.getResources(), R.drawable.seamlessmask);

  }

  /**
   * The box is the bitmap size times scale, centred on (centerX, centerY), with edges counted as
   * inside. Example: a 200x100 bitmap at scale 1.5 centred on (300,200) covers x 150 to 450 and y
   * 125 to 275.
   */
  public boolean hitTest(float x, float y) {
    boolean insideX = true;
    boolean insideY = true;
    if ((centerX - bitmap.getWidth() * scale / 2) > x || x > (centerX + bitmap.getWidth() * scale / 2)) {
      insideX = false;
    }
    if ((this.centerY - bitmap.getHeight() * scale / 2) > y || y > (this.centerY + bitmap.getHeight() * scale / 2)) {
      insideY = false;
    }
    if (insideX && insideY) {
      // The touch point is only updated on a hit, so a miss keeps the last hit point.
      touchX = x;
      touchY = y;
      return true;
    } else {
      return false;
    }
  }

  public float getLeft() {
    // Uses the same half-width times scale as hitTest, so it matches the hit box's left edge;
    // centerX 300, width 200 and scale 1.5 give 150.
    return centerX - (0.5f * bitmap.getWidth() * scale);
  }

  public float getTop() {
    // Example: centerY 200, height 100 and scale 1.5 give 125.
    return centerY - (0.5f * bitmap.getHeight() * scale);
  }

  public void setState(int state) {
    this.state = state;
  }
}
