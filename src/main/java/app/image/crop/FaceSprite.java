/*
 * Draws one face frame and its handles over StickerView2 and answers FaceEditView's touch
 * questions in screen pixels. Positions and sizes are read through model.getLeft()/getTop() and
 * model.scale each time, so a pan or zoom of the model shows up without any update here. bitmap is
 * set by setBoundary, which has to come first; touchAngle and the line coefficients are set by the
 * view before a rotate or stretch.
 */
package app.image.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * One face frame over the StickerView2 image. Its centre is in the model's bitmap units; on screen
 * it sits at model.getLeft()/getTop() + centre * model.scale, drawn scaled by scaleX/scaleY (times
 * model.scale) and turned by angle degrees about that point. FaceEditView hit-tests the handles
 * around it; this class draws them and does the body and fit-Y tests and the rotate/scale maths.
 * FaceItem is the same frame over StickerItem.
 */
public class FaceSprite {
    public StickerView2 model;
    public int id;
    public Bitmap bitmap;
    /**
     * The frame's centre; drawOn puts the bitmap half its size back from it.
     */
    public float centerX;
    public float centerY;
    /** Frame height in the model's bitmap units, applied when the boundary bitmap is set. */
    public float height;
    public float scaleX = 1;
    public float scaleY = 1;
    public float angle;
    /** Touch angle at the last rotate step, in degrees as getAngle gives it. */
    public float touchAngle;
    /** Line lineA * x + lineB * y + lineC = 0 through the centre, set by the view for a stretch. */
    public double lineA, lineB, lineC;
    public boolean selected;
    public boolean fitMode;
    /** Set while the view is drawn for the crop: then the frame is left out of the picture. */
    public boolean isCapturing;
    /**
     * Recorded by isBodyTouched on a hit, where a drag starts.
     */
    public float lastX, lastY;
    public float deltaX, deltaY;

    public FaceSprite(Context context, float centerX, float centerY, float height, StickerView2 model, int id) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.height = height;
        this.model = model;
        this.id = id;
    }

    /** Sets the frame bitmap and scales it to the face height, keeping its aspect ratio. */
    public void setBoundary(Bitmap boundary) {
        bitmap = boundary;
        // E.g. height 120 on a 240 px boundary gives 0.5 for both, so a 160 px wide boundary
        // becomes 80 units wide.
        scaleX = scaleY = height / boundary.getHeight();
    }

    /** Fit mode on or off (the view's two fit handles turn it on, the stretches off). */
    public void setFitMode(boolean fitMode) {
        this.fitMode = fitMode;
    }

    private float screenX() {
        // E.g. model left 0, centerX 200 and scale 2 give 400 px.
        return model.getLeft() + centerX * model.scale;
    }

    private float screenY() {
        return model.getTop() + centerY * model.scale;
    }

    private float frameWidth() {
        return bitmap.getWidth() * scaleX * model.scale;
    }

    private float frameHeight() {
        return bitmap.getHeight() * scaleY * model.scale;
    }

    /** The frame: boundary, then (when selected) the handles where FaceEditView hit-tests them. */
    public void drawOn(Canvas canvas) {
        if (isCapturing) {
            return;
        }
        float x = screenX();
        float y = screenY();
        canvas.save();
        canvas.rotate(angle, x, y);
        // Only the boundary is drawn under the scale; after the inner restore the handles are
        // still rotated but not stretched.
        canvas.save();
        canvas.scale(scaleX * model.scale, scaleY * model.scale, x, y);
        // The scale pivots on (x, y), so shifting by half the raw bitmap still centres it there.
        canvas.drawBitmap(bitmap, x - bitmap.getWidth() * 0.5f, y - bitmap.getHeight() * 0.5f, null);
        canvas.restore();
        if (selected) {
            // These corners use the screen-sized frame since the canvas now carries the rotation
            // only.
            float left = x - frameWidth() * 0.5f;
            float top = y - frameHeight() * 0.5f;
            float right = left + frameWidth();
            float bottom = top + frameHeight();
            drawHandle(canvas, model.rotate90Icon, left, top);
            drawHandle(canvas, model.rotateScaleIcon, right, top);
            drawHandle(canvas, model.rotateIcon, left, bottom);
            drawHandle(canvas, model.scaleIcon, right, bottom);
            drawHandle(canvas, model.scaleXIcon, right, y);
            drawHandle(canvas, model.scaleYIcon, x, bottom);
            drawHandle(canvas, model.fitIcon, left, y);
            drawHandle(canvas, model.fitIcon, x, top);
        }
        canvas.restore();
    }

    private static void drawHandle(Canvas canvas, Bitmap icon, float x, float y) {
        canvas.drawBitmap(icon, x - icon.getWidth() * 0.5f, y - icon.getHeight() * 0.5f, null);
    }

    /** The touch in the frame's own axes: its offset from the centre turned back by the angle. */
    private double[] toFrame(float x, float y) {
        // E.g. at angle 90 a touch 20 px right of the centre maps to (0, -20), on the frame's top
        // side.
        double cos = Math.cos(Math.toRadians(-angle));
        double sin = Math.sin(Math.toRadians(-angle));
        double dx = x - screenX();
        double dy = y - screenY();
        return new double[]{dx * cos - dy * sin, dx * sin + dy * cos};
    }

    /** Inside the frame (edges included); a hit is where a drag of the face starts. */
    public boolean isBodyTouched(MotionEvent event) {
        double[] p = toFrame(event.getX(), event.getY());
        // Testing in frame axes gives a tight hit area even when the frame is turned.
        if (Math.abs(p[0]) <= frameWidth() * 0.5f && Math.abs(p[1]) <= frameHeight() * 0.5f) {
            lastX = event.getX();
            lastY = event.getY();
            return true;
        }
        return false;
    }

    /**
     * The handle in the middle of the top edge, the Y twin of the view's fit handle: a hit copies
     * the X scale onto Y, which brings back the boundary's own aspect ratio.
     */
    public boolean isFitYTouched(MotionEvent event) {
        double[] p = toFrame(event.getX(), event.getY());
        Bitmap icon = model.fitIcon;
        // The fit-Y handle sits at (0, -height/2) in frame axes; its hit area is the icon size,
        // edges excluded.
        if (Math.abs(p[0]) < icon.getWidth() * 0.5f && Math.abs(p[1] + frameHeight() * 0.5f) < icon.getHeight() * 0.5f) {
            scaleY = scaleX;
            return true;
        }
        return false;
    }

    /** Direction of (x, y) from the centre on screen, in degrees (clockwise, as Canvas.rotate turns). */
    public float getAngle(float x, float y) {
        // Result is between -180 and 180; screen y grows downward, so growing angles turn
        // clockwise.
        return (float) Math.toDegrees(Math.atan2(y - screenY(), x - screenX()));
    }

    /** Turns the frame by the change of the touch's direction since the last step. */
    public void rotate(MotionEvent event) {
        // touchAngle must be the touch's angle when the rotate began, or the first step jumps.
        float touch = getAngle(event.getX(), event.getY());
        // Passing the ±180 seam gives a near full turn, e.g. 175 to -175 adds -350, drawn as +10.
        angle += touch - touchAngle;
        touchAngle = touch;
    }

    /** Distance of (x, y) from the centre on screen. */
    public double getDistance(float x, float y) {
        return Math.hypot(x - screenX(), y - screenY());
    }

    /**
     * Distance of the frame's corners (where the scale handles sit) from the centre, which is
     * where the last scale step left the touch; getDistance over it is the step's factor.
     */
    public double getLastDistance() {
        // E.g. a 600 by 800 px frame gives 500; a touch 250 px out then means a factor of 0.5.
        return Math.hypot(frameWidth(), frameHeight()) * 0.5;
    }

    /** Distance of (x, y) from the line lineA * x + lineB * y + lineC = 0. */
    private double lineDistance(double x, double y) {
        // lineA and lineB must not both be zero; their length is the divisor.
        return Math.abs(lineA * x + lineB * y + lineC) / Math.hypot(lineA, lineB);
    }

    /**
     * Stretch factor for X: the touch's distance from the line over the distance of the X handle
     * (middle of the right edge), where the last step left the touch. The result depends only on
     * the event and the frame, so the view may ask twice in one move.
     */
    public float getScaleFactorX(MotionEvent event) {
        double half = frameWidth() * 0.5;
        double rad = Math.toRadians(angle);
        // The right-edge midpoint lies half the width along the angle; e.g. at angle 0 with width
        // 100 and a vertical line through the centre it is 50 px off, so a touch 100 px off gives
        // 2.
        return (float) (lineDistance(event.getX(), event.getY())
                / lineDistance(screenX() + half * Math.cos(rad), screenY() + half * Math.sin(rad)));
    }

    /** The same for Y, against the Y handle in the middle of the bottom edge. */
    public float getScaleFactorY(MotionEvent event) {
        double half = frameHeight() * 0.5;
        double rad = Math.toRadians(angle);
        // Half the height along angle + 90 finds the bottom midpoint; at angle 0 it is straight
        // below the centre.
        return (float) (lineDistance(event.getX(), event.getY())
                / lineDistance(screenX() - half * Math.sin(rad), screenY() + half * Math.cos(rad)));
    }
}
