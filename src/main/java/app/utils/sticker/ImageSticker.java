/*
 * Draws one drawable through its own matrix and maps between the sticker's pixels and the view,
 * for drawing, corner lookup and hit tests.
 */
package app.utils.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/**
 * One drawable sticker of a StickerView: the drawable at its own size, placed on the view by
 * matrix (drag, scale and rotation all go into it).
 */
public class ImageSticker {

    public Drawable drawable;
    public Matrix matrix = new Matrix();

    public ImageSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        // Bounds are reset to the intrinsic size on each draw, so the matrix alone decides where
        // and how large the sticker appears.
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        canvas.restore();
    }

    /** The four corners (top left, top right, bottom right, bottom left) in view coordinates. */
    public float[] getCorners() {
        float[] corners = new float[]{0, 0, getWidth(), 0, getWidth(), getHeight(), 0, getHeight()};
        matrix.mapPoints(corners);
        return corners;
    }

    /** Whether the view point (x, y) falls on the sticker. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix that cannot be inverted, such as one with a zero scale, counts as a miss.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = new float[]{x, y};
        // E.g. a matrix scaling by 2 maps the view point (150, 80) to (75, 40), inside a 100 by 50
        // sticker.
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
