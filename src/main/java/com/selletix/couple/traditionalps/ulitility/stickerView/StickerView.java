/*
 * Holds a list of ImageStickers, each placed by its own matrix and drawn in list order, so later
 * stickers cover earlier ones. Touches change only the matrix of current. ACTION_DOWN picks the
 * topmost sticker under the finger, and startGesture records the pointers and a copy of that
 * matrix. Each ACTION_MOVE then rebuilds the matrix from the copy instead of adding up small
 * steps. Any change in the fingers restarts the gesture from the fingers still down, so going
 * between one and two fingers does not make the sticker jump.
 */
package com.selletix.couple.traditionalps.ulitility.stickerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.utils.sticker.ImageSticker;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer of drawable stickers. One finger drags the touched sticker, two fingers scale and rotate
 * it. A touch that starts on no sticker is not taken, so it reaches the views below. While locked
 * no frame is drawn and no touch is taken.
 */
public class StickerView extends View {

    /**
     * Read in onDraw and onTouchEvent; assigning it does not redraw by itself.
     */
    public boolean locked;
    /**
     * Drawn first to last and hit-tested last to first, so the sticker drawn on top wins a touch.
     */
    public List<ImageSticker> stickers = new ArrayList<>();
    /** The last added or last touched sticker: the one framed and the one replaceSticker swaps. */
    public ImageSticker current;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Copy of current.matrix taken when the gesture began or its fingers last changed; every move
     * starts again from it.
     */
    private final Matrix startMatrix = new Matrix();
    // Pointer ids of the gesture: one for a drag, both for scale/rotate; INVALID_POINTER_ID when unused.
    private int firstId = MotionEvent.INVALID_POINTER_ID;
    private int secondId = MotionEvent.INVALID_POINTER_ID;
    /**
     * Gesture anchor: the finger's point for a drag, or the midpoint of the two fingers; distance
     * and angle are set only for two fingers.
     */
    private float startX, startY, startDistance, startAngle;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        // The frame stroke is 2 dp, turned into pixels with the display density.
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * Adds the sticker centred on the view, scaled down when it is larger than the view. A sticker
     * with no size (a drawable of no bitmap) is not taken, here or in replaceSticker.
     */
    public void addSticker(ImageSticker sticker) {
        if (sticker.getWidth() <= 0 || sticker.getHeight() <= 0) {
            return;
        }
        // Before the view is laid out its size is 0, so the sticker keeps the matrix it came with.
        if (getWidth() > 0 && getHeight() > 0) {
            // Only shrinking, never enlarging: a 1000x800 view and a 2000x1000 sticker give min(1,
            // 0.5, 0.8) = 0.5.
            float scale = Math.min(1f, Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight()));
            sticker.matrix.setScale(scale, scale);
            // Centring the scaled size: in that example the sticker becomes 1000x500 and is moved
            // by (0, 150).
            sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2f, (getHeight() - sticker.getHeight() * scale) / 2f);
        }
        stickers.add(sticker);
        current = sticker;
        invalidate();
    }

    /**
     * Puts the sticker in the current one's place: same centre and rotation, fitted to the box the
     * current one covers.
     */
    public void replaceSticker(ImageSticker sticker) {
        if (current == null || sticker.getWidth() <= 0 || sticker.getHeight() <= 0) {
            return;
        }
        // Fits the new sticker inside the old one's unscaled box while keeping its aspect: an old
        // 200x100 and a new 50x50 give min(4, 2) = 2.
        float scale = Math.min((float) current.getWidth() / sticker.getWidth(), (float) current.getHeight() / sticker.getHeight());
        sticker.matrix.set(current.matrix);
        // The pre-calls apply right to left. The new sticker's centre is moved to the origin and
        // scaled, then moved to the old sticker's centre, and current's matrix then places it with
        // the old rotation and scale.
        sticker.matrix.preTranslate(current.getWidth() / 2f, current.getHeight() / 2f);
        sticker.matrix.preScale(scale, scale);
        sticker.matrix.preTranslate(-sticker.getWidth() / 2f, -sticker.getHeight() / 2f);
        // The new sticker takes the old one's slot, so the stacking order stays the same.
        stickers.set(stickers.indexOf(current), sticker);
        current = sticker;
        invalidate();
    }

    public int getStickerCount() {
        return stickers.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ImageSticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (!locked && current != null) {
            // The path joins the four x,y pairs in array order, so the frame follows the sticker's
            // rotation.
            float[] c = current.getCorners();
            Path frame = new Path();
            frame.moveTo(c[0], c[1]);
            frame.lineTo(c[2], c[3]);
            frame.lineTo(c[4], c[5]);
            frame.lineTo(c[6], c[7]);
            frame.close();
            canvas.drawPath(frame, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // the topmost sticker under the finger, or none: then the touch is left to the
                // views below
                ImageSticker touched = null;
                for (int i = stickers.size() - 1; i >= 0; i--) {
                    if (stickers.get(i).contains(event.getX(), event.getY())) {
                        touched = stickers.get(i);
                        break;
                    }
                }
                if (touched == null) {
                    return false;
                }
                // The touched sticker becomes current and is framed even if no move follows.
                current = touched;
                startGesture(event, -1);
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger restarts from the current matrix with both pointers; a third
                // finger changes nothing, since only two ids are taken.
                startGesture(event, -1);
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // go on with the fingers that stay
                startGesture(event, event.getActionIndex());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveGesture(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With both ids invalid, moves do nothing until the next down.
                firstId = MotionEvent.INVALID_POINTER_ID;
                secondId = MotionEvent.INVALID_POINTER_ID;
                return true;
            default:
                return true;
        }
    }

    /** Starts a drag (one finger) or a scale/rotate (two) from the pointers other than skipIndex. */
    private void startGesture(MotionEvent event, int skipIndex) {
        firstId = MotionEvent.INVALID_POINTER_ID;
        secondId = MotionEvent.INVALID_POINTER_ID;
        // The loop stops once a second id is found, so with three fingers only the first two,
        // other than skipIndex, are followed.
        for (int i = 0; i < event.getPointerCount() && secondId == MotionEvent.INVALID_POINTER_ID; i++) {
            if (i == skipIndex) {
                continue;
            }
            if (firstId == MotionEvent.INVALID_POINTER_ID) {
                firstId = event.getPointerId(i);
            } else {
                secondId = event.getPointerId(i);
            }
        }
        // With no current there is nothing to move; with firstId invalid no finger remains.
        if (current == null || firstId == MotionEvent.INVALID_POINTER_ID) {
            return;
        }
        // Taking the copy here makes the following moves relative to the matrix the sticker has
        // now.
        startMatrix.set(current.matrix);
        int first = event.findPointerIndex(firstId);
        startX = event.getX(first);
        startY = event.getY(first);
        if (secondId != MotionEvent.INVALID_POINTER_ID) {
            int second = event.findPointerIndex(secondId);
            startX = (startX + event.getX(second)) / 2f;
            startY = (startY + event.getY(second)) / 2f;
            startDistance = distance(event, first, second);
            startAngle = angle(event, first, second);
        }
    }

    private void moveGesture(MotionEvent event) {
        if (current == null || firstId == MotionEvent.INVALID_POINTER_ID) {
            return;
        }
        int first = event.findPointerIndex(firstId);
        // findPointerIndex gives -1 when the tracked finger is not in this event, and the move is
        // then ignored.
        if (first == -1) {
            return;
        }
        if (secondId == MotionEvent.INVALID_POINTER_ID) {
            // Drag: the copy plus the finger's offset from its start, e.g. a start of (100,100)
            // and a finger now at (130,90) move the sticker by (30,-10).
            current.matrix.set(startMatrix);
            current.matrix.postTranslate(event.getX(first) - startX, event.getY(first) - startY);
        } else {
            int second = event.findPointerIndex(secondId);
            if (second == -1) {
                return;
            }
            float distance = distance(event, first, second);
            // fingers on one spot give no scale to go by
            if (startDistance < 1f || distance < 1f) {
                return;
            }
            float midX = (event.getX(first) + event.getX(second)) / 2f;
            float midY = (event.getY(first) + event.getY(second)) / 2f;
            // The ratio of finger distances: 200 px at the start and 300 px now give 1.5.
            float scale = distance / startDistance;
            current.matrix.set(startMatrix);
            // Scale and rotation are about the start midpoint, and the midpoint's shift then moves
            // the sticker, so the point under the fingers' centre follows them.
            current.matrix.postScale(scale, scale, startX, startY);
            current.matrix.postRotate(angle(event, first, second) - startAngle, startX, startY);
            current.matrix.postTranslate(midX - startX, midY - startY);
        }
        invalidate();
    }

    private static float distance(MotionEvent event, int first, int second) {
        return (float) Math.hypot(event.getX(second) - event.getX(first), event.getY(second) - event.getY(first));
    }

    private static float angle(MotionEvent event, int first, int second) {
        // Angle of the second finger seen from the first, in degrees from -180 to 180; moveGesture
        // rotates by the change from startAngle.
        return (float) Math.toDegrees(Math.atan2(event.getY(second) - event.getY(first), event.getX(second) - event.getX(first)));
    }
}
