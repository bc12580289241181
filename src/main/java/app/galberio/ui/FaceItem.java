/*
 * Draws one face frame with its handles and answers the editor view's touch questions about it,
 * all in screen pixels. Every query converts from the editor's bitmap units through
 * editor.getLeft()/getTop() and editor.scale when asked, so moving or zooming the editor needs no
 * update here. setBoundary must run before drawing or any size test, since they read bitmap; the
 * view sets startAngle and the line coefficients before a rotate or stretch.
 */
package app.galberio.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * One face frame over the StickerItem image. Its position is in the editor's bitmap units; on
 * screen it sits at editor.getLeft()/getTop() + position * editor.scale, drawn scaled by
 * scaleFactorX/scaleFactorY (times editor.scale) and turned by angle degrees about that point.
 * FaceEditorView hit-tests the handles around it; this class draws them and does the face and
 * fit-Y tests and the rotate/scale maths. FaceSprite (app.image.crop) is the same frame over
 * StickerView2.
 */
public class FaceItem {
    public StickerItem editor;
    public int index;
    public Bitmap bitmap;
    /**
     * Centre of the frame, not its corner: drawOn places the bitmap half its size back from here.
     */
    public float positionX;
    public float positionY;
    /** Frame height in the editor's bitmap units, applied when the boundary bitmap is set. */
    public float height;
    public float scaleFactorX = 1;
    public float scaleFactorY = 1;
    public float angle;
    /** Touch angle at the last rotate step, in degrees as computeAngle gives it. */
    public float startAngle;
    /** Line lineA * x + lineB * y + lineC = 0 through the centre, set by the view for a stretch. */
    public double lineA, lineB, lineC;
    public boolean isSelected;
    public boolean fitMode;
    /** Set while the view is drawn for the crop: then the frame is left out of the picture. */
    public boolean isCapturing;
    /**
     * Written by isFaceTouched on a hit, as the start of a drag.
     */
    public float lastTouchX, lastTouchY;
    public float deltaX, deltaY;

    public FaceItem(Context context, float positionX, float positionY, float height, StickerItem editor, int index) {
        this.positionX = positionX;
        this.positionY = positionY;
        this.height = height;
        this.editor = editor;
        this.index = index;
    }

    /** Sets the frame bitmap and scales it to the face height, keeping its aspect ratio. */
    public void setBoundary(Bitmap boundary) {
        bitmap = boundary;
        // Both scales come from the height, e.g. height 200 over a 400 px boundary gives 0.5, so a
        // 300 px wide boundary ends up 150 units wide.
        scaleFactorX = scaleFactorY = height / boundary.getHeight();
    }

    /** Fit mode on or off (the view's two fit handles turn it on, the stretches off). */
    public void setFitMode(boolean fitMode) {
        this.fitMode = fitMode;
    }

    private float screenX() {
        // E.g. editor left 10, positionX 100 and scale 1.5 put the centre at 160 px.
        return editor.getLeft() + positionX * editor.scale;
    }

    private float screenY() {
        return editor.getTop() + positionY * editor.scale;
    }

    private float frameWidth() {
        return bitmap.getWidth() * scaleFactorX * editor.scale;
    }

    private float frameHeight() {
        return bitmap.getHeight() * scaleFactorY * editor.scale;
    }

    /** The frame: boundary, then (when selected) the handles where FaceEditorView hit-tests them. */
    public void drawOn(Canvas canvas) {
        if (isCapturing) {
            return;
        }
        float x = screenX();
        float y = screenY();
        canvas.save();
        canvas.rotate(angle, x, y);
        // The inner save limits the scale to the boundary bitmap, so the handles that follow are
        // rotated with the frame but keep their own icon size.
        canvas.save();
        canvas.scale(scaleFactorX * editor.scale, scaleFactorY * editor.scale, x, y);
        // Scaling about (x, y) keeps that point fixed, so offsetting by half the unscaled bitmap
        // leaves its centre on (x, y).
        canvas.drawBitmap(bitmap, x - bitmap.getWidth() * 0.5f, y - bitmap.getHeight() * 0.5f, null);
        canvas.restore();
        if (isSelected) {
            float left = x - frameWidth() * 0.5f;
            float top = y - frameHeight() * 0.5f;
            float right = left + frameWidth();
            float bottom = top + frameHeight();
            drawHandle(canvas, editor.rotate90Icon, left, top);
            drawHandle(canvas, editor.rotateScaleIcon, right, top);
            drawHandle(canvas, editor.rotateIcon, left, bottom);
            drawHandle(canvas, editor.scaleIcon, right, bottom);
            drawHandle(canvas, editor.scaleXIcon, right, y);
            drawHandle(canvas, editor.scaleYIcon, x, bottom);
            drawHandle(canvas, editor.fitIcon, left, y);
            drawHandle(canvas, editor.fitIcon, x, top);
        }
        canvas.restore();
    }

    private static void drawHandle(Canvas canvas, Bitmap icon, float x, float y) {
        canvas.drawBitmap(icon, x - icon.getWidth() * 0.5f, y - icon.getHeight() * 0.5f, null);
    }

    /** The touch in the frame's own axes: its offset from the centre turned back by the angle. */
    private double[] toFrame(float x, float y) {
        // E.g. at angle 90 a touch 10 px right of the centre gives (0, -10): it lies on the
        // frame's top side.
        double cos = Math.cos(Math.toRadians(-angle));
        double sin = Math.sin(Math.toRadians(-angle));
        double dx = x - screenX();
        double dy = y - screenY();
        return new double[]{dx * cos - dy * sin, dx * sin + dy * cos};
    }

    /** Inside the frame (edges included); a hit is where a drag of the face starts. */
    public boolean isFaceTouched(MotionEvent event) {
        double[] p = toFrame(event.getX(), event.getY());
        // Both half-size tests use the frame's own axes, so a turned frame is hit-tested without
        // its bounding box.
        if (Math.abs(p[0]) <= frameWidth() * 0.5f && Math.abs(p[1]) <= frameHeight() * 0.5f) {
            lastTouchX = event.getX();
            lastTouchY = event.getY();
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
        Bitmap icon = editor.fitIcon;
        // The hit area is the fit icon's own size around the top-edge midpoint (0, -height/2 in
        // frame axes), with edges excluded.
        if (Math.abs(p[0]) < icon.getWidth() * 0.5f && Math.abs(p[1] + frameHeight() * 0.5f) < icon.getHeight() * 0.5f) {
            scaleFactorY = scaleFactorX;
            return true;
        }
        return false;
    }

    /** Direction of (x, y) from the centre on screen, in degrees (clockwise, as Canvas.rotate turns). */
    public float computeAngle(float x, float y) {
        // atan2 gives -180 to 180; with screen y pointing down, larger values turn clockwise.
        return (float) Math.toDegrees(Math.atan2(y - screenY(), x - screenX()));
    }

    /** Turns the frame by the change of the touch's direction since the last step. */
    public void updateRotate(MotionEvent event) {
        // startAngle must already hold the angle of the touch where the rotate began, or the first
        // step jumps by the difference.
        float touch = computeAngle(event.getX(), event.getY());
        // Crossing the ±180 seam adds a near full turn, e.g. startAngle 170 and touch -170 add
        // -340, which Canvas draws the same as +20.
        angle += touch - startAngle;
        startAngle = touch;
    }

    /** Distance of (x, y) from the centre on screen. */
    public double distance(float x, float y) {
        return Math.hypot(x - screenX(), y - screenY());
    }

    /**
     * Distance of the frame's corners (where the scale handles sit) from the centre, which is
     * where the last scale step left the touch; distance over it is the step's factor.
     */
    public double baseDistance() {
        // E.g. a 300 by 400 px frame gives 250; a touch 500 px out then means a factor of 2.
        return Math.hypot(frameWidth(), frameHeight()) * 0.5;
    }

    /** Distance of (x, y) from the line lineA * x + lineB * y + lineC = 0. */
    private double lineDistance(double x, double y) {
        // lineA and lineB must not both be zero, since their length is the divisor.
        return Math.abs(lineA * x + lineB * y + lineC) / Math.hypot(lineA, lineB);
    }

    /**
     * Stretch factor for X: the touch's distance from the line over the distance of the X handle
     * (middle of the right edge), where the last step left the touch. The result depends only on
     * the event and the frame, so the view may ask twice in one move.
     */
    public float computeScaleX(MotionEvent event) {
        double half = frameWidth() * 0.5;
        double rad = Math.toRadians(angle);
        // The handle sits half the width along the angle; e.g. at angle 0, width 200 and a
        // vertical line through the centre, the handle is 100 px off and a touch 150 px off gives
        // 1.5.
        return (float) (lineDistance(event.getX(), event.getY())
                / lineDistance(screenX() + half * Math.cos(rad), screenY() + half * Math.sin(rad)));
    }

    /** The same for Y, against the Y handle in the middle of the bottom edge. */
    public float computeScaleY(MotionEvent event) {
        double half = frameHeight() * 0.5;
        double rad = Math.toRadians(angle);
        // The bottom midpoint lies half the height along angle + 90, so at angle 90 it is left of
        // the centre.
        return (float) (lineDistance(event.getX(), event.getY())
                / lineDistance(screenX() - half * Math.sin(rad), screenY() + half * Math.cos(rad)));
    }
}
