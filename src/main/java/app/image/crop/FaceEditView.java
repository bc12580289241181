/*
 * Shows an image held by a StickerView2 model with face sprites on top, and lets the user edit the
 * selected face or move the image by touch. The constructor runs face detection on the model's
 * bitmap. It makes one FaceSprite per face found, or one default face when none is found, and
 * selects the first. On a single-finger down, onTouch hit-tests the handles of selectedFace and
 * stores the chosen mode in editMode and model.state. Later moves apply that mode, and lifting the
 * finger resets it to image drag. Multi-finger events go to a ScaleGestureDetector, which writes
 * an accumulated zoom into model.scale; onDraw then paints the scaled image and the model's
 * stickers, with the selected one drawn last.
 */
package app.image.crop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.media.FaceDetector;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import c.c.b.b.i.a.ro;

import com.selletix.couple.traditionalps.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A custom View that acts as its own touch listener, registered in the constructor, so all touch
 * handling goes through onTouch.
 */
@SuppressLint("WrongConstant")
public class FaceEditView extends View implements View.OnTouchListener {
    public Context context;
    /**
     * Starts as 10, the image-drag mode, and is set back to 10 on every ACTION_UP. A down that
     * hits no handle leaves it unchanged, so later moves drag the image.
     */
    public int editMode = 10;
    public List<FaceSprite> faceList;
    /**
     * faceCenterX, faceCenterY and faceHeight are parallel arrays indexed by face. detectFaces
     * resizes them to the detected count, or to one entry for the default face.
     */
    public float[] faceCenterX;
    public float[] faceCenterY;
    /**
     * Reset to 0 at the start of each detectFaces call, and left at 0 when ro.Q returns null.
     */
    public int faceCount = 0;
    /**
     * Despite the name, each entry holds the detector's eye distance for that face, or a third of
     * the image width for the default face.
     */
    public float[] faceHeight;
    public StickerView2 model;
    /**
     * boundaryBitmap is decoded before detectFaces runs, because every sprite created there
     * receives it through setBoundary.
     */
    public Bitmap boundaryBitmap, maskBitmap;

    /**
     * Order matters here: the boundary bitmap and faceList must exist before detectFaces is
     * called, and model.bitmap must already be non-null because detection and drawBitmap both read
     * it.
     */
    public FaceEditView (Context context, StickerView2 model, int w, int h) {
        super(context);
        this.baseScale = 0f;
        // pinchScale starts at 1, so the first pinch factor is applied to an unscaled image.
        this.pinchScale = 1f;
        this.context = context;
        this.model = model;
        // The detector is only fed from onTouch, and only for events with more than one pointer.
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        setOnTouchListener(this);
        canvasWidth = w;
        boundaryBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.face_boundry);
        maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.face_mask);
        faceList = new ArrayList();
        detectFaces(model.bitmap);
        drawBitmap = Bitmap.createBitmap(model.bitmap.getWidth(), model.bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(drawBitmap);
        // Converts 65 dp to pixels, using 160 dpi as the baseline density. At 480 dpi this gives
        // 480 / 160 * 65 = 195 px. The result is the target size for setImageViewAnimation.
        baseScale = ((float) context.getResources().getDisplayMetrics().densityDpi / 160.0f) * 65.0f;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        StickerView2 currentModel = model;
        if (currentModel != null) {
            Log.i("can", "canvas ondraw can height" + canvas.getHeight() + " sc ht");
            // Copies the live canvas size into the model on each frame, because the image-drag
            // clamp in onTouch reads canvasWidth and canvasHeight.
            currentModel.canvasWidth = canvas.getWidth();
            currentModel.canvasHeight = canvas.getHeight();
            canvas.save();
            float scale = currentModel.scale;
            // Scales about the model centre. The bitmap is then drawn with its centre on that
            // point. For an 800x600 bitmap centred at (500,400), the left and top come out as
            // (100,100).
            canvas.scale(scale, scale, currentModel.centerX, currentModel.centerY);
            float imageLeft = currentModel.centerX - currentModel.bitmap.getWidth() * 0.5f;
            float imageTop = currentModel.centerY - currentModel.bitmap.getHeight() * 0.5f;
            // Clears model.canvas to transparent with CLEAR mode and copies backupBitmap in at the
            // origin, so each frame model.canvas holds only backupBitmap again.
            currentModel.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            currentModel.canvas.drawBitmap(currentModel.backupBitmap, 0.0f, 0.0f, null);
            canvas.drawBitmap(currentModel.bitmap, imageLeft, imageTop, null);
            // Undoes the image scale before the stickers are drawn, so the view canvas is unscaled
            // when drawOn runs.
            canvas.restore();
            // the selected face is drawn last so it stays on top
            if (currentModel.stickers != null) {
                for (int i = 0; i < currentModel.stickers.size(); i++) {
                    if (currentModel.stickers.get(i).selected) {
                        // model.selected keeps its old value when no face is selected.
                        currentModel.selected = currentModel.stickers.get(i);
                        Log.i("touchedNumber", "touchedNumber onimagedraw " + i + " " + currentModel.selected.id);
                        break;
                    }
                }
            }
            // The non-null check is repeated in the loop condition, so a null stickers list simply
            // draws nothing. The selected sticker is skipped by identity here and drawn after the
            // loop.
            for (int i = 0; currentModel.stickers != null && i < currentModel.stickers.size(); i++) {
                Log.i("tag", "canvas ondraw of facebitmap " + currentModel + " i" + i);
                if (currentModel.selected != currentModel.stickers.get(i)) {
                    currentModel.stickers.get(i).drawOn(canvas);
                    Log.i("touchedNumber", "on other draw " + currentModel.stickers.get(i).id);
                }
            }
            if (currentModel.selected != null) {
                Log.i("FaceEditor", "image touchd face" + currentModel.selected);
                currentModel.selected.drawOn(canvas);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Only single-pointer events take part in handle editing. Every other pointer count goes
        // to the scale detector, and onTouch returns false for it.
        if (event.getPointerCount() == 1) {
            int action = event.getAction();
            // Holds the result of clamping the image's y centre in mode 10. If the new centre
            // falls below zero, it stays 0.
            float clampedCenterY = 0.0f;
            // It hit-tests the handles of the selected face, and the
            // first match sets editMode for the moves that follow.
            if (action == MotionEvent.ACTION_DOWN) {
                // Without a selected face no hit test runs, and the down event returns false.
                FaceSprite sprite = selectedFace;
                if (sprite != null) {
                    // map the touch point into the sprite's unrotated frame
                    double cos = Math.cos(-sprite.angle * Math.PI / 180.0);
                    double sin = Math.sin(-sprite.angle * Math.PI / 180.0);
                    // The touch is made relative to the model view, and the sprite centre, stored
                    // in image pixels, is multiplied by model.scale to bring both into the same
                    // space.
                    float touchX = event.getX() - sprite.model.getLeft();
                    float touchY = event.getY() - sprite.model.getTop();
                    float scale = sprite.model.scale;
                    float spriteX = sprite.centerX * scale;
                    double offsetX = touchX - spriteX;
                    float spriteY = sprite.centerY * scale;
                    double offsetY = touchY - spriteY;
                    double localX = offsetX * cos + spriteX - offsetY * sin;
                    double localY = offsetY * cos + (offsetX * sin + spriteY);
                    // The half and full sizes are in sprite units, and they are multiplied by
                    // model.scale below. A 200-wide bitmap with scaleX 0.5 at model scale 2 gives
                    // halfWidth 50 and left = spriteX - 100.
                    float halfWidth = sprite.bitmap.getWidth() * 0.5f * sprite.scaleX;
                    float halfHeight = sprite.bitmap.getHeight() * 0.5f * sprite.scaleY;
                    float width = sprite.bitmap.getWidth() * sprite.scaleX;
                    float height = sprite.bitmap.getHeight() * sprite.scaleY;
                    float left = spriteX - halfWidth * scale;
                    float top = spriteY - halfHeight * scale;

                    // rotate 90 handle, top left corner
                    boolean rotate90Touched = false;
                    // Each handle hit box is the size of its icon, centred on a corner or an edge
                    // midpoint of the sprite box. Handles are tested in a fixed order and the
                    // first hit wins, so where boxes overlap the earlier handle takes the touch.
                    float rotate90Left = left - sprite.model.rotate90Icon.getWidth() * 0.5f;
                    float rotate90Top = top - sprite.model.rotate90Icon.getHeight() * 0.5f;
                    // This test uses inclusive bounds, while the other handles exclude their
                    // edges, so a touch exactly on an edge counts only for this handle.
                    if (!(localX < rotate90Left) && !(localX > sprite.model.rotate90Icon.getWidth() + rotate90Left)
                            && !(localY < rotate90Top) && !(localY > sprite.model.rotate90Icon.getHeight() + rotate90Top)) {
                        Log.i("tag", "isRotate90Touched");
                        rotate90Touched = true;
                    }
                    if (rotate90Touched) {
                        // The same mode number is written to editMode and to model.state: 6 rotate
                        // 90, 3 rotate and scale, 2 rotate, 1 scale, 4 stretch X, 5 stretch Y, 7
                        // fit, 8 fit Y, 9 drag face, 10 drag image.
                        editMode = 6;
                        model.state = 6;
                        invalidate();
                        return true;

                    }

                    // rotate and scale handle, top right corner
                    boolean rotateScaleTouched = false;
                    float rotateScaleLeft = (width * scale - sprite.model.rotateScaleIcon.getWidth() * 0.5f) + left;
                    float rotateScaleTop = top - sprite.model.rotateScaleIcon.getHeight() * 0.5f;
                    if (!(localX <= rotateScaleLeft) && !(localX >= sprite.model.rotateScaleIcon.getWidth() + rotateScaleLeft)
                            && !(localY <= rotateScaleTop) && !(localY >= sprite.model.rotateScaleIcon.getHeight() + rotateScaleTop)) {
                        Log.i("tag", "angle isRotateAndScaleTouched");
                        // Records sprite.getAngle at the raw down position in touchAngle before
                        // the mode is chosen.
                        sprite.touchAngle = sprite.getAngle(event.getX(), event.getY());
                        rotateScaleTouched = true;
                    }
                    if (rotateScaleTouched) {
                        editMode = 3;
                        model.state = 3;
                        invalidate();
                        return true;
                    }

                    // rotate only handle, bottom left corner
                    boolean rotateTouched = false;
                    float rotateLeft = left - sprite.model.rotateIcon.getWidth() * 0.5f;
                    float rotateTop = (top + height * scale) - sprite.model.rotateIcon.getHeight() * 0.5f;
                    if (!(localX <= rotateLeft) && !(localX >= sprite.model.rotateIcon.getWidth() + rotateLeft)
                            && !(localY <= rotateTop) && !(localY >= sprite.model.rotateIcon.getHeight() + rotateTop)) {
                        Log.i("tag", " isRotateOnlyTouched");
                        sprite.touchAngle = sprite.getAngle(event.getX(), event.getY());
                        rotateTouched = true;
                    }
                    if (rotateTouched) {
                        editMode = 2;
                        model.state = 2;
                        invalidate();
                        return true;
                    }

                    // scale only handle, bottom right corner
                    boolean scaleTouched = false;
                    float scaleLeft = (left + width * scale) - sprite.model.scaleIcon.getWidth() * 0.5f;
                    float scaleTop = (top + height * scale) - sprite.model.scaleIcon.getHeight() * 0.5f;
                    if (!(localX <= scaleLeft) && !(localX >= sprite.model.scaleIcon.getWidth() + scaleLeft)
                            && !(localY <= scaleTop) && !(localY >= sprite.model.scaleIcon.getHeight() + scaleTop)) {
                        Log.i("tag", "isScaleOnlyTouched");
                        scaleTouched = true;
                    }
                    if (scaleTouched) {
                        editMode = 1;
                        model.state = 1;
                        invalidate();
                        return true;
                    }

                    // horizontal scale handle, middle of the right edge
                    Log.i("xtouch", "angle at xtouch is " + sprite.angle);
                    boolean scaleXTouched = false;
                    float scaleXLeft = (left + width * scale) - sprite.model.scaleXIcon.getWidth() * 0.5f;
                    float scaleXTop = (top + halfHeight * scale) - sprite.model.scaleXIcon.getHeight() * 0.5f;
                    if (!(localX <= scaleXLeft) && !(localX >= sprite.model.scaleXIcon.getWidth() + scaleXLeft)
                            && !(localY <= scaleXTop) && !(localY >= sprite.model.scaleXIcon.getHeight() + scaleXTop)) {
                        Log.i("tag", "isScaleXTouched ");
                        // At exactly 0 or 180 degrees, the angle is swapped for a getAngle value
                        // taken half a height above the touch. It is restored after the line is
                        // computed.
                        float savedAngle = sprite.angle;
                        if (savedAngle == 0.0f || savedAngle == 180.0f) {
                            Log.i("xtouch", "angle is 0.0");
                            sprite.angle = sprite.getAngle(event.getX(), event.getY() - halfHeight);
                        }
                        // line through the sprite center along the scaling direction
                        float handleY = sprite.model.getTop() + sprite.centerY * sprite.model.scale - halfHeight;
                        float pivotX = sprite.model.getLeft() + sprite.centerX * sprite.model.scale;
                        float pivotY = sprite.model.getTop() + sprite.centerY * sprite.model.scale;
                        double handleOffset = sprite.model.getTop() + (handleY - spriteY);
                        // Without the swap, sin would be zero or nearly zero at these angles,
                        // rotatedX would equal pivotX, and the slope denominator below would
                        // vanish.
                        double rotatedY = Math.cos(sprite.angle * Math.PI / 180.0) * handleOffset + pivotY;
                        double rotatedX = pivotX - Math.sin(sprite.angle * Math.PI / 180.0) * handleOffset;
                        // Stores a line Ax + By + C = 0 with B = -1, which is y = Ax + C. Because
                        // C = pivotY - pivotX * A, the line always passes through the pivot, the
                        // sprite centre in view coordinates.
                        sprite.lineA = (rotatedY - pivotY) / (rotatedX - pivotX);
                        sprite.lineB = -1.0;
                        sprite.lineC = pivotY - pivotX * sprite.lineA;
                        sprite.angle = savedAngle;
                        scaleXTouched = true;
                    }
                    if (scaleXTouched) {
                        editMode = 4;
                        model.state = 4;
                        // Stretching a single axis switches fit mode off.
                        selectedFace.fitMode = false;
                        invalidate();
                        return true;
                    }

                    // vertical scale handle, middle of the bottom edge
                    boolean scaleYTouched = false;
                    float scaleYLeft = (left + halfWidth * scale) - sprite.model.scaleYIcon.getWidth() * 0.5f;
                    float scaleYTop = height * scale + (int) top - sprite.model.scaleYIcon.getHeight() * 0.5f;
                    if (!(localX <= scaleYLeft) && !(localX >= sprite.model.scaleYIcon.getWidth() + scaleYLeft)
                            && !(localY <= scaleYTop) && !(localY >= sprite.model.scaleYIcon.getHeight() + scaleYTop)) {
                        Log.i("tag", "isScaleYTouched");
                        float savedAngle = sprite.angle;
                        // This mirrors the X handle, but the cosine term in the slope denominator
                        // vanishes at 90 and 270 degrees, so those are the angles that get
                        // swapped.
                        if (savedAngle == 90.0f || savedAngle == 270.0f) {
                            Log.i("xtouch", "angle is 0.0");
                            sprite.angle = sprite.getAngle(event.getX(), event.getY() - halfHeight);
                        }
                        double cosAngle = Math.cos(sprite.angle * Math.PI / 180.0);
                        float pivotX = sprite.model.getLeft() + sprite.centerX * sprite.model.scale;
                        float handleX = pivotX - sprite.bitmap.getWidth() * 0.5f * sprite.scaleY;
                        float pivotY = sprite.model.getTop() + sprite.centerY * sprite.model.scale;
                        double rotatedY = Math.sin(sprite.angle * Math.PI / 180.0) * (handleX - pivotX) + pivotY;
                        double rotatedX = (handleX - pivotX) * cosAngle + pivotX;
                        sprite.lineA = (rotatedY - pivotY) / (rotatedX - pivotX);
                        sprite.lineB = -1.0;
                        sprite.lineC = pivotY - pivotX * sprite.lineA;
                        sprite.angle = savedAngle;
                        scaleYTouched = true;
                    }
                    if (scaleYTouched) {
                        editMode = 5;
                        model.state = 5;
                        selectedFace.fitMode = false;
                        invalidate();
                        return true;
                    }

                    // fit handle, middle of the left edge
                    boolean fitTouched = false;
                    float fitLeft = left - sprite.model.fitIcon.getWidth() * 0.5f;
                    float fitTop = (height * scale * 0.5f - sprite.model.fitIcon.getHeight() * 0.5f) + top;
                    if (!(localX <= fitLeft) && !(localX >= sprite.model.fitXIcon.getWidth() + fitLeft)
                            && !(localY <= fitTop) && !(localY >= sprite.model.fitXIcon.getHeight() + fitTop)) {
                        Log.i("tag", " isFitXTouched");
                        // Fitting takes effect right on the down event: scaleX copies scaleY, so
                        // scaleX 1.4 and scaleY 0.8 both become 0.8.
                        sprite.scaleX = sprite.scaleY;
                        fitTouched = true;
                    }
                    if (fitTouched) {
                        selectedFace.fitMode = true;
                        editMode = 7;
                        model.setState(7);
                        invalidate();
                        // Unlike the drag handles, the two fit handles return false on the
                        // down event.
                        return false;
                    }
                    // The remaining checks are delegated: the fit-Y and body tests use the
                    // sprite's own methods, and the image test uses model.hitTest.
                    if (selectedFace.isFitYTouched(event)) {
                        selectedFace.setFitMode(true);
                        editMode = 8;
                        model.setState(8);
                        invalidate();
                        return false;
                    }
                    if (selectedFace.isBodyTouched(event)) {
                        editMode = 9;
                        model.setState(9);
                        invalidate();
                        return true;
                    }
                    if (model.hitTest(event.getX(), event.getY())) {
                        editMode = 10;
                        model.setState(10);
                        return true;
                    }
                    // Nothing was hit, so the model state is set to the unchanged editMode and the
                    // event returns false.
                    model.setState(editMode);
                }
                return false;
            }
            // Only UP resets the mode. Any other action that is neither down nor move falls
            // through and returns false without changes.
            if (action != MotionEvent.ACTION_UP) {
                // It applies the mode chosen on the last down event.
                if (action == MotionEvent.ACTION_MOVE) {
                    Log.i("faceeditor", "onmonve");
                    if (editMode == 1) {
                        // Uniform scaling by the ratio of the current distance to the last
                        // distance. Going from 100 to 150 gives a factor of 1.5, which takes
                        // scaleX from 0.8 to 1.2 and scaleY by the same factor.
                        float factor = (float) (selectedFace.getDistance(event.getX(), event.getY()) / selectedFace.getLastDistance());
                        selectedFace.scaleX *= factor;
                        selectedFace.scaleY *= factor;
                    } else if (editMode == 2) {
                        Log.i("tag", "isrotateonly moving");
                        selectedFace.rotate(event);
                    } else if (editMode == 3) {
                        selectedFace.rotate(event);
                        float factor = (float) (selectedFace.getDistance(event.getX(), event.getY()) / selectedFace.getLastDistance());
                        selectedFace.scaleX *= factor;
                        selectedFace.scaleY *= factor;
                    } else if (editMode == 4) {
                        FaceSprite sprite = selectedFace;
                        float scaleX = sprite.scaleX;
                        // A stretch is applied only if the new scaleX would stay above 0.13.
                        // Otherwise scaleX is left as it is: with 0.2 and a factor of 0.6, the
                        // result 0.12 is rejected.
                        if (sprite.getScaleFactorX(event) * scaleX <= 0.13f) {
                            Log.i("editview", "scalex  moving sf " + selectedFace.scaleX + " angle " + selectedFace.angle);
                        } else {
                            FaceSprite scaledSprite = selectedFace;
                            float currentScaleX = scaledSprite.scaleX;
                            scaledSprite.scaleX = scaledSprite.getScaleFactorX(event) * currentScaleX;
                            Log.i("faceeditor", "setScaleFactorX if scalex  moving");
                        }
                    } else if (editMode == 5) {
                        FaceSprite sprite = selectedFace;
                        float scaleY = sprite.scaleY;
                        // Same floor of 0.13 as the X stretch, applied to scaleY.
                        if (sprite.getScaleFactorY(event) * scaleY > 0.13f) {
                            FaceSprite scaledSprite = selectedFace;
                            float currentScaleY = scaledSprite.scaleY;
                            scaledSprite.scaleY = scaledSprite.getScaleFactorY(event) * currentScaleY;
                        }
                    } else if (editMode == 9) {
                        // drag the selected face
                        FaceSprite sprite = selectedFace;
                        float x = event.getX();
                        float y = event.getY();
                        // The delta is previous minus current, so subtracting it moves the face
                        // with the finger. It relies on lastX and lastY holding the previous
                        // finger position.
                        float deltaY = sprite.deltaY = sprite.lastY - y;
                        float deltaX = sprite.deltaX = sprite.lastX - x;
                        float modelScale = sprite.model.scale;
                        // Dividing by the model scale converts view pixels into image pixels. A 30
                        // px move to the right at scale 2 adds 15 to centerX.
                        sprite.centerX -= deltaX / modelScale;
                        sprite.centerY -= deltaY / modelScale;
                        sprite.lastX = x;
                        sprite.lastY = y;
                    } else if (editMode == 10) {
                        // drag the whole image, keeping its center inside the canvas
                        float x = event.getX();
                        // translateX records this step's delta, and touchX is advanced after the
                        // clamp, so each move applies only the change since the last event.
                        float deltaX = model.translateX = model.touchX - x;
                        float centerX = model.centerX - deltaX;
                        model.centerX = centerX;
                        // Clamps the centre into the canvas: with canvasWidth 1080, a centre at
                        // 1100 becomes 1080 and a centre at -5 becomes 0.
                        if (!(centerX > 0.0f) || !(centerX < model.canvasWidth)) {
                            if (model.centerX >= 0.0f) {
                                centerX = model.canvasWidth;
                            } else {
                                centerX = 0.0f;
                            }
                        }
                        model.centerX = centerX;
                        Log.i("FaceEditor", "Image centerx " + model.centerX);
                        model.touchX = x;
                        float y = event.getY();
                        float deltaY = model.translateY = model.touchY - y;
                        float centerY = model.centerY - deltaY;
                        model.centerY = centerY;
                        if (centerY > 0.0f && centerY < model.canvasHeight) {
                            clampedCenterY = centerY;
                        } else if (model.centerY >= 0.0f) {
                            clampedCenterY = model.canvasHeight;
                        }
                        model.centerY = clampedCenterY;
                        model.touchY = y;
                    }
                    // Every move event redraws and is consumed, even in modes that change nothing
                    // here, such as 7 and 8.
                    invalidate();
                    return true;
                }
            } else {
                editMode = 10;
                model.state = 10;
                invalidate();
            }
        } else {
            scaleDetector.onTouchEvent(event);
        }
        return false;
    }

    /**
     * Runs only when the static touchedBitmap is set. selectedFace must also be non-null, because
     * its centre and bitmap size position the view.
     */
    public void setImageViewAnimation(final ImageView imageView) {
        if (touchedBitmap != null) {
            imageView.setVisibility(View.VISIBLE);
            // Places the ImageView so that a box the size of the selected face bitmap is centred
            // on the face's position in view coordinates.
            imageView.setX((model.getLeft() + selectedFace.centerX * model.scale) - selectedFace.bitmap.getWidth() * 0.5f);
            imageView.setY((model.getTop() + selectedFace.centerY * model.scale) - selectedFace.bitmap.getHeight() * 0.5f);
            Log.d("Tag", " x " + (model.getLeft() + selectedFace.centerX) + " y " + (model.getTop() + selectedFace.centerY));
            // Multiplying by 1.0f forces float division: a 400x300 bitmap gives 0.75, not 0.
            aspectRatio = ((touchedBitmap.getHeight() * 1.0f) / ((float) touchedBitmap.getWidth()));
            Log.d("Tag", "scale" + baseScale + " ratio " + aspectRatio + " width " + (touchedBitmap.getWidth()) + " height " + (touchedBitmap.getHeight()));
            // With baseScale 130 and aspectRatio 0.75, the end size passed is 130 by 97.5, keeping
            // the bitmap's proportions.
            zoomAnimation = new SizeAnimation(imageView, (touchedBitmap.getWidth()), (touchedBitmap.getHeight()), baseScale, baseScale * aspectRatio);
            // Passing true makes the children share the set's interpolator, here the decelerating
            // one set next.
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(zoomAnimation);
            set.setInterpolator(new DecelerateInterpolator(1.f));
            set.setDuration(1000);
            // With fillAfter false the view does not hold the final size. The listener hides it
            // once the 1000 ms run ends.
            set.setFillAfter(false);
            set.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation animation) {
                    imageView.setVisibility(View.GONE);
                    Log.d("Tag", "AnimationEnd");
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {
                }
            });
            imageView.startAnimation(set);
        }
    }

    /**
     * Appends sprites to faceList without clearing it, so repeated calls add faces. The selection
     * changes only while the list is empty.
     */
    public void detectFaces(Bitmap imageBitmap) {
        faceCount = 0;
        Log.i("tag", " editBitmap null " + imageBitmap);
        // If ro.Q returns null, no detection runs, the arrays keep their earlier values, and no
        // redraw is requested.
        Bitmap faceBitmap = ro.Q(imageBitmap);
        if (faceBitmap != null) {
            Log.i("size", "bit w " + imageBitmap.getWidth() + "bit h " + imageBitmap.getHeight() + " bmpfd w " + faceBitmap.getWidth() + " bmpfd h " + faceBitmap.getHeight());
            // Up to 10 faces are found. findFaces fills the array from index 0 and returns how
            // many entries are valid.
            FaceDetector.Face[] faces = new FaceDetector.Face[10];
            FaceDetector faceDetector = new FaceDetector(faceBitmap.getWidth(), faceBitmap.getHeight(), 10);
            faceCount = faceDetector.findFaces(faceBitmap, faces);
            faceCenterX = new float[faceCount];
            faceCenterY = new float[faceCount];
            faceHeight = new float[faceCount];
            System.gc();
            Log.d("GalbeRio", "No. of facedetected " + faceCount);
            if (faceCount != 0) {
                for (int i = 0; i < faceCount; i++) {
                    FaceDetector.Face face = faces[i];
                    PointF facePoint = new PointF();
                    // The face position is the midpoint reported by the detector, and its size
                    // comes from the eye distance.
                    face.getMidPoint(facePoint);
                    faceHeight[i] = face.eyesDistance() / 1.0f;
                    faceCenterX[i] = facePoint.x / 1.0f;
                    faceCenterY[i] = facePoint.y / 1.0f;
                    FaceSprite faceSprite = new FaceSprite(context, faceCenterX[i], faceCenterY[i], faceHeight[i], model, 1);
                    faceSprite.setBoundary(boundaryBitmap);
                    // Only the first sprite in an empty list is marked selected and becomes
                    // selectedFace.
                    if (faceList.size() == 0) {
                        faceSprite.selected = true;
                        selectedFace = faceSprite;
                        Log.d("faceeditor", "image face setselected true");

                    }
                    faceList.add(faceSprite);
                }
            }
            // no face found: place one default face in the middle of the image
            if (faceCount == 0) {
                faceCenterX = new float[1];
                faceCenterY = new float[1];
                faceHeight = new float[1];

                // The default face sits at the image centre with a size of one third of the width.
                // A 900x1200 image gives size 297 at (450,600).
                faceHeight[0] = model.bitmap.getWidth() * 0.33f;
                faceCenterX[0] = model.bitmap.getWidth() * 0.5f;
                faceCenterY[0] = model.bitmap.getHeight() * 0.5f;
                FaceSprite faceSprite = new FaceSprite(context, faceCenterX[0], faceCenterY[0], faceHeight[0], model, 1);
                faceSprite.setBoundary(boundaryBitmap);
                if (faceList.size() == 0) {
                    faceSprite.selected = true;
                    selectedFace = faceSprite;

                }
                faceList.add(faceSprite);

                Log.i("tag", " eyedistance " + faceHeight[0] + " coordx1 " + faceCenterX[0] + " coordy " + faceCenterY[0] + " w " + canvasWidth);

            }
            // One redraw after all sprites are added. It is reached only when ro.Q returned a
            // bitmap.
            invalidate();
        }
    }


    /**
     * Set by setImageViewAnimation as touchedBitmap's height divided by its width.
     */
    public float aspectRatio;
    public float baseScale;
    /**
     * Accumulates across every pinch gesture and is never reset in this class.
     */
    public float pinchScale;
    public SizeAnimation zoomAnimation;
    public ScaleGestureDetector scaleDetector;
    /**
     * Set only by detectFaces here. Most handle and move paths in onTouch dereference it.
     */
    public FaceSprite selectedFace;
    /**
     * This is static, so it is shared by every instance. setImageViewAnimation checks it for null
     * before use.
     */
    public static Bitmap touchedBitmap;
    public Bitmap drawBitmap;
    public int canvasWidth;

    /**
     * Multiplies the running pinchScale by each event's factor, so two steps of 1.1 give 1.21. The
     * result overwrites model.scale directly, with no bound applied here.
     */
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            FaceEditView.this.pinchScale = FaceEditView.this.pinchScale * detector.getScaleFactor();
            Log.i("tag", "sf for image " + FaceEditView.this.model.bitmap + " " + pinchScale);
            FaceEditView.this.model.scale = pinchScale;
            FaceEditView.this.invalidate();
            return true;
        }
    }
}
