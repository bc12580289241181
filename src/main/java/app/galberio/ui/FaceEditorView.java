/*
 * Edits faces on a photo: the view draws a scaled, pannable image (StickerItem) with FaceItem
 * overlays and lets one finger drag the handles of the selected face. The constructor runs
 * detectFaces. That uses the platform FaceDetector to create one FaceItem per face found, or one
 * centred default face when none is found, and selects the first face added to the empty list.
 * onTouch picks touchMode on ACTION_DOWN from the handle that was hit, ACTION_MOVE applies the
 * matching change, and ACTION_UP resets the mode to 10; two-finger events go to a
 * ScaleGestureDetector that sets the image scale. captureBlurredImage snapshots the view through
 * the face mask and hands the result to BitmapTrimTask.
 */
package app.galberio.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.media.FaceDetector;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import app.image.crop.SizeAnimation;
import app.util.MathUtils;
import c.c.b.b.i.a.ro;

import com.selletix.couple.traditionalps.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"WrongConstant"})
public class FaceEditorView extends View implements View.OnTouchListener {
    // This is static, so it is shared by every instance. setImageViewAnimation does nothing while
    // it is null.
    public static Bitmap sourceBitmap;
    // Decoded once in the constructor and passed to every new FaceItem through setBoundary in
    // detectFaces.
    public Bitmap boundryBitmap;
    public int canvasWidth;
    public Context context;
    // eyeDistances, faceX and faceY are parallel per-face arrays. Each detectFaces run that gets a
    // bitmap from ro.Q reallocates them to length faceCount, or to length 1 when the default face
    // is placed.
    public float[] eyeDistances;
    public StickerItem editor;
    // Holds every FaceItem created by detectFaces. It is only appended to, so a second detectFaces
    // call adds faces to the existing ones and keeps the current selectedFace.
    public List<FaceItem> faces;
    public float[] faceX;
    public float[] faceY;
    // Drawn under the selected face's rotation and scale in captureBlurredImage, where its alpha
    // decides which snapshot pixels the SRC_IN paint keeps.
    public Bitmap maskBitmap;
    // The face whose handles onTouch tests and whose fields the move branches for modes 1 to 5 and
    // 9 change. It is null until detectFaces adds a face.
    public FaceItem selectedFace;
    // Chosen on ACTION_DOWN and read on ACTION_MOVE. 1 is uniform scale, 2 rotate, 3 rotate plus
    // scale, 4 and 5 one-axis stretch, 9 face drag and 10 image pan. Modes 6, 7 and 8 have no move
    // branch, so their moves only redraw.
    public int touchMode;
    public ScaleGestureDetector scaleDetector;
    // Running product of pinch ratios. onScale writes it into editor.scale, so editor.scale
    // becomes this product whatever it held before.
    public float scaleFactor;
    public SizeAnimation sizeAnimation;
    // Height over width of sourceBitmap, set in setImageViewAnimation. For example, a 400x600
    // source gives 1.5, so the second size passed to SizeAnimation is initialScale * 1.5.
    public float aspectRatio;
    // Set in the constructor to densityDpi / 160 * 65, which is 65 density-independent pixels in
    // device pixels; at 480 dpi it is 3 * 65 = 195.
    public float initialScale;
    public Bitmap drawBuffer;
    // Number of faces FaceDetector found in the last run. It stays 0 both when none are found and
    // when ro.Q returns null, although only the first case adds a default FaceItem.
    public int faceCount;


    // image.bitmap must be non-null, because detectFaces and the buffer allocation read its size.
    // Detection runs here before any touch can arrive, so selectedFace is set before the first
    // ACTION_DOWN whenever a face is added. height is not stored.
    public FaceEditorView(Context context, StickerItem image, final int width, int height) {
        super(context);
        // Starting in pan mode means a move with no recognised down pans the image.
        touchMode = 10;
        initialScale = 0.0f;
        faceCount = 0;
        scaleFactor = 1.0f;
        this.context = context;
        editor = image;
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        setOnTouchListener(this);
        canvasWidth = width;
        // boundryBitmap must exist before detectFaces, which hands it to each new FaceItem.
        boundryBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.face_boundry);
        maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.face_mask);
        // Created before detectFaces, which appends to it and checks its size to choose the
        // selected face.
        faces = new ArrayList<>();
        detectFaces(image.bitmap);
        drawBuffer = Bitmap.createBitmap(image.bitmap.getWidth(), image.bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(drawBuffer);
        initialScale = ((float) context.getResources().getDisplayMetrics().densityDpi) / 160.0f * 65.0f;
    }

    // Draws nothing while editor is null. Otherwise it draws the image scaled about its own
    // centre, then every item except the overlay, then the overlay, so the overlay ends up on top.
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        StickerItem edit = editor;
        if (edit != null) {
            Log.i("can", MathUtils.newBuilder("canvas ondraw can height").append(canvas.getHeight()).append(" sc ht").toString());
            // canvasWidth and canvasHeight receive the canvas size. The pan clamp in
            // onTouch uses them as the limits for centerX and centerY, so they reflect the canvas
            // only after a draw.
            edit.canvasWidth = canvas.getWidth();
            edit.canvasHeight = canvas.getHeight();
            canvas.save();
            float scale = edit.scale;
            // The scale pivots on (centerX, centerY) and the bitmap's middle is placed on that
            // point, so zooming keeps the image centred there. For example, a 200x100 bitmap
            // centred at (300, 400) is placed at (200, 350) before scaling.
            canvas.scale(scale, scale, edit.centerX, edit.centerY);
            float left = edit.centerX - edit.bitmap.getWidth() * 0.5f;
            float top = edit.centerY - edit.bitmap.getHeight() * 0.5f;
            // Wipes edit.canvas to transparent and redraws backupBitmap into it at the origin, so
            // anything drawn on edit.canvas earlier is replaced by the backup each frame.
            edit.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            edit.canvas.drawBitmap(edit.backupBitmap, 0.0f, 0.0f, null);
            canvas.drawBitmap(edit.bitmap, left, top, null);
            // Restored before the items so that the image's scale is not applied to item drawing
            // by this canvas.
            canvas.restore();
            // The first selected item becomes edit.overlay; when none is selected, overlay keeps
            // whatever value it had.
            if (edit.items != null) {
                int i = 0;
                while (i < edit.items.size()) {
                    if (edit.items.get(i).isSelected) {
                        edit.overlay = edit.items.get(i);
                        Log.i("touchedNumber", "touchedNumber onimagedraw " + i + " " + edit.overlay.index);
                        break;
                    }
                    i++;
                }
            }
            for (int count = 0; edit.items != null && count < edit.items.size(); count++) {
                Log.i("tag", "canvas ondraw of facebitmap " + edit + " i" + count);
                // The overlay is skipped here because it is drawn after the loop.
                if (edit.overlay != edit.items.get(count)) {
                    edit.items.get(count).drawOn(canvas);
                    Log.i("touchedNumber", "on other draw " + edit.items.get(count).index);
                }
            }
            if (edit.overlay != null) {
                Log.i("FaceEditor", MathUtils.newBuilder("image touchd face").append(edit.overlay).toString());
                edit.overlay.drawOn(canvas);
            }
        }
    }

    // Single-pointer events drive face and image edits; events with more than one pointer go only
    // to scaleDetector and return false. ACTION_UP resets the mode and then falls through to the
    // final return false.
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getPointerCount() == 1) {
            int action = event.getAction();
            // On down the
            // handles are tested in this fixed order and the first hit wins, so where icons
            // overlap the earlier handle takes the touch. The face body and then the image are
            // tried only after all handles.
            if (action == MotionEvent.ACTION_DOWN) {
                if (selectedFace != null) {
                    if (isRotate90Touched(selectedFace, event)) {
                        // Every hit stores the same code in touchMode, which ACTION_MOVE reads
                        // below, and mirrors it into editor.mode.
                        touchMode = 6;
                        editor.mode = 6;
                        invalidate();
                        return true;
                    }
                    if (isRotateAndScaleTouched(selectedFace, event)) {
                        touchMode = 3;
                        editor.mode = 3;
                        invalidate();
                        return true;
                    }
                    if (isRotateOnlyTouched(selectedFace, event)) {
                        touchMode = 2;
                        editor.mode = 2;
                        invalidate();
                        return true;
                    }
                    if (isScaleOnlyTouched(selectedFace, event)) {
                        touchMode = 1;
                        editor.mode = 1;
                        invalidate();
                        return true;
                    }
                    if (isScaleXTouched(selectedFace, event)) {
                        touchMode = 4;
                        editor.mode = 4;
                        // A one-axis stretch clears fitMode, while the fit handles below set it.
                        selectedFace.fitMode = false;
                        invalidate();
                        return true;
                    }
                    if (isScaleYTouched(selectedFace, event)) {
                        touchMode = 5;
                        editor.mode = 5;
                        selectedFace.fitMode = false;
                        invalidate();
                        return true;
                    }
                    if (isFitXTouched(selectedFace, event)) {
                        // isFitXTouched has already copied scaleFactorY into scaleFactorX as a
                        // side effect of the hit. This branch and the next return false even
                        // though they changed state.
                        selectedFace.fitMode = true;
                        touchMode = 7;
                        editor.setMode(7);
                        invalidate();
                        return false;
                    }
                    // The fit-Y hit test is a FaceItem method, unlike the other handle tests,
                    // which are in this class.
                    if (selectedFace.isFitYTouched(event)) {
                        selectedFace.setFitMode(true);
                        touchMode = 8;
                        editor.setMode(8);
                        invalidate();
                        return false;
                    }
                    if (selectedFace.isFaceTouched(event)) {
                        touchMode = 9;
                        editor.setMode(9);
                        invalidate();
                        return true;
                    }
                    // A touch outside every handle and the face, but on the image, switches to pan
                    // mode.
                    if (editor.containsTouch(event.getX(), event.getY())) {
                        touchMode = 10;
                        editor.setMode(10);
                        return true;
                    }
                    // When nothing is hit, the current touchMode is sent to the editor again
                    // unchanged.
                    editor.setMode(touchMode);
                }
                // This is also reached when no face is selected, for example when detectFaces
                // added none, so the down is not consumed.
                return false;
            } else if (action == MotionEvent.ACTION_UP) {
                // Lifting the finger always returns both this view and the editor to pan mode.
                touchMode = 10;
                editor.mode = 10;
                invalidate();
            } else if (action == MotionEvent.ACTION_MOVE) {
                Log.i("faceeditor", "onmonve");
                int mode = touchMode;
                if (mode == 1) {
                    // The ratio distance()/baseDistance() multiplies both factors on every move,
                    // so ratios compound: a ratio of 1.1 on two moves turns a factor of 1.0 into
                    // 1.21.
                    float offset = (float) (selectedFace.distance(event.getX(), event.getY()) / selectedFace.baseDistance());
                    selectedFace.scaleFactorX *= offset;
                    selectedFace.scaleFactorY *= offset;
                } else if (mode == 2) {
                    Log.i("tag", "isrotateonly moving");
                    selectedFace.updateRotate(event);
                } else if (mode == 3) {
                    // The rotation is applied first, then the same compounding uniform scale as
                    // mode 1.
                    selectedFace.updateRotate(event);
                    float scaleFactor = (float) (selectedFace.distance(event.getX(), event.getY()) / selectedFace.baseDistance());
                    selectedFace.scaleFactorX *= scaleFactor;
                    selectedFace.scaleFactorY *= scaleFactor;
                } else if (mode == 4) {
                    float scaleX = selectedFace.scaleFactorX;
                    // The new factor is accepted only when computeScaleX(event) * scaleFactorX
                    // exceeds 0.13, which also rejects zero and negative results. For example, a
                    // factor of 0.5 with ratio 0.2 would give 0.1, so it is refused and the factor
                    // stays 0.5.
                    if (selectedFace.computeScaleX(event) * scaleX <= 0.13f) {
                        Log.i("editview", MathUtils.newBuilder("scalex  moving sf ").append(selectedFace.scaleFactorX).append(" angle ").append(selectedFace.angle).toString());
                    } else {
                        float currentScaleX = selectedFace.scaleFactorX;
                        selectedFace.scaleFactorX = selectedFace.computeScaleX(event) * currentScaleX;
                        Log.i("faceeditor", "setScaleFactorX if scalex  moving");
                    }
                } else if (mode == 5) {
                    float scaleY = selectedFace.scaleFactorY;
                    // Same floor of 0.13 for the Y factor. Here a rejected value is dropped
                    // silently instead of being logged.
                    if (selectedFace.computeScaleY(event) * scaleY > 0.13f) {
                        float currentScaleY = selectedFace.scaleFactorY;
                        selectedFace.scaleFactorY = selectedFace.computeScaleY(event) * currentScaleY;
                    }
                } else if (mode == 9) {
                    float x = event.getX();
                    float y = event.getY();
                    // The movement since lastTouchX and lastTouchY is divided by the image scale
                    // to turn screen pixels into image coordinates. For example, a 30 px drag at
                    // scale 2 moves positionX by 15. The last point is then updated so the next
                    // move measures from here.
                    float dy = selectedFace.deltaY = selectedFace.lastTouchY - y;
                    float dx = selectedFace.deltaX = selectedFace.lastTouchX - x;
                    float scale = selectedFace.editor.scale;
                    selectedFace.positionX -= dx / scale;
                    selectedFace.positionY -= dy / scale;
                    selectedFace.lastTouchX = x;
                    selectedFace.lastTouchY = y;
                } else if (mode == 10) {
                    StickerItem edit = editor;
                    float x = event.getX();
                    // Pans by shifting centerX by the finger's horizontal movement since touchX.
                    // touchX is then set to the current x so movements do not accumulate twice.
                    float offsetX = edit.offsetX = edit.touchX - x;
                    float newX = edit.centerX - offsetX;
                    edit.centerX = newX;
                    // Keep the image center inside the canvas bounds.
                    if (!(newX > 0.0f) || !(newX < edit.canvasWidth)) {
                        // The side is chosen from the already-moved centre. With canvasWidth 1080,
                        // a new x of 1100 snaps to 1080 and a new x of -5 snaps to 0.
                        if (edit.centerX >= 0.0f) {
                            newX = edit.canvasWidth;
                        } else {
                            newX = 0.0f;
                        }
                    }
                    edit.centerX = newX;
                    Log.i("FaceEditor", MathUtils.newBuilder("Image centerx ").append(edit.centerX).toString());
                    edit.touchX = x;
                    float y = event.getY();
                    float offsetY = edit.offsetY = edit.touchY - y;
                    float newY = edit.centerY - offsetY;
                    edit.centerY = newY;
                    // Same clamp for y: clampedY starts at 0 and becomes canvasHeight when the
                    // moved centre is at or past the bottom. For example, with height 1920 a new y
                    // of 2000 gives 1920.
                    float clampedY = 0.0f;
                    if (newY > 0.0f && newY < edit.canvasHeight) {
                        clampedY = newY;
                    } else if (edit.centerY >= 0.0f) {
                        clampedY = edit.canvasHeight;
                    }
                    edit.centerY = clampedY;
                    edit.touchY = y;
                }
                invalidate();
                return true;
            }
        } else {
            // Only multi-pointer events reach the pinch detector; its ScaleListener updates
            // editor.scale.
            scaleDetector.onTouchEvent(event);
        }
        return false;
    }

    // Maps the touch point into the unrotated frame of the face, relative to the editor image.
    private double[] rotateTouchPoint(FaceItem face, MotionEvent event) {
        double cos = MathUtils.cosine(-face.angle, Math.PI, 180.0);
        double sin = MathUtils.sine(-face.angle, Math.PI, 180.0);
        // The touch is made relative to the editor's left and top, and the face centre is
        // positionX * scale. Both are therefore in the same scaled frame, which is the frame the
        // hit tests below use for their icon boxes.
        float touchX = event.getX() - face.editor.getLeft();
        float touchY = event.getY() - face.editor.getTop();
        float scale = face.editor.scale;
        float centerX = face.positionX * scale;
        double relX = touchX - centerX;
        float centerY = face.positionY * scale;
        double relY = touchY - centerY;
        // Applies the 2D rotation about the face centre (cx, cy): x' = cx + dx*cos - dy*sin and y'
        // = cy + dx*sin + dy*cos, with cos and sin taken for -face.angle. When cos is 1 and sin is
        // 0, the relative point comes back unchanged.
        return new double[]{relX * cos + centerX - relY * sin, relY * cos + (relX * sin + centerY)};
    }

    // The box is the rotate90 icon centred on the face's scaled top-left corner. With a face
    // centre x of 500, bitmap width 200, scaleFactorX 1, scale 1 and icon width 60, left is 500 -
    // 100 - 30 = 370 and the box spans 370..430. Its edges count as hits, while the tests below
    // exclude their edges.
    private boolean isRotate90Touched(FaceItem face, MotionEvent event) {
        double[] point = rotateTouchPoint(face, event);
        StickerItem edit = face.editor;
        float left = face.positionX * edit.scale - face.bitmap.getWidth() * 0.5f * face.scaleFactorX * edit.scale - edit.rotate90Icon.getWidth() * 0.5f;
        float top = face.positionY * edit.scale - face.bitmap.getHeight() * 0.5f * face.scaleFactorY * edit.scale - edit.rotate90Icon.getHeight() * 0.5f;
        if (!(point[0] < left) && !(point[0] > edit.rotate90Icon.getWidth() + left)
                && !(point[1] < top) && !(point[1] > edit.rotate90Icon.getHeight() + top)) {
            Log.i("tag", "isRotate90Touched");
            return true;
        }
        return false;
    }

    // The top is the face's scaled top edge minus half the icon height. left comes from
    // MathUtils.sumMinusProduct of the icon width, 0.5, the scaled face width and the left edge. A
    // hit also stores face.startAngle from computeAngle at the raw screen point.
    private boolean isRotateAndScaleTouched(FaceItem face, MotionEvent event) {
        double[] point = rotateTouchPoint(face, event);
        StickerItem edit = face.editor;
        float edgeX = face.positionX * edit.scale - face.bitmap.getWidth() * 0.5f * face.scaleFactorX * edit.scale;
        float left = MathUtils.sumMinusProduct(edit.rotateScaleIcon.getWidth(), 0.5f, face.bitmap.getWidth() * face.scaleFactorX * edit.scale, edgeX);
        float top = face.positionY * edit.scale - face.bitmap.getHeight() * 0.5f * face.scaleFactorY * edit.scale - edit.rotateScaleIcon.getHeight() * 0.5f;
        if (!(point[0] <= left) && !(point[0] >= edit.rotateScaleIcon.getWidth() + left)
                && !(point[1] <= top) && !(point[1] >= edit.rotateScaleIcon.getHeight() + top)) {
            Log.i("tag", "angle isRotateAndScaleTouched");
            face.startAngle = face.computeAngle(event.getX(), event.getY());
            return true;
        }
        return false;
    }

    // The left edge matches the rotate90 box, and top is built with MathUtils.sumMinusProduct from
    // the face's half and full scaled heights. Like the rotate-and-scale test, a hit records
    // face.startAngle at the raw screen point.
    private boolean isRotateOnlyTouched(FaceItem face, MotionEvent event) {
        double[] point = rotateTouchPoint(face, event);
        StickerItem edit = face.editor;
        float left = face.positionX * edit.scale - face.bitmap.getWidth() * 0.5f * face.scaleFactorX * edit.scale - edit.rotateIcon.getWidth() * 0.5f;
        float top = MathUtils.sumMinusProduct(face.bitmap.getHeight() * 0.5f * face.scaleFactorY, edit.scale, face.positionY * edit.scale, face.bitmap.getHeight() * face.scaleFactorY * edit.scale) - edit.rotateIcon.getHeight() * 0.5f;
        if (!(point[0] <= left) && !(point[0] >= edit.rotateIcon.getWidth() + left)
                && !(point[1] <= top) && !(point[1] >= edit.rotateIcon.getHeight() + top)) {
            Log.i("tag", " isRotateOnlyTouched");
            face.startAngle = face.computeAngle(event.getX(), event.getY());
            return true;
        }
        return false;
    }

    // Both box coordinates come from MathUtils.sumMinusProduct using the face's half and full
    // scaled sizes. Unlike the rotate tests, this test has no side effect.
    private boolean isScaleOnlyTouched(FaceItem face, MotionEvent event) {
        double[] point = rotateTouchPoint(face, event);
        StickerItem edit = face.editor;
        float left = MathUtils.sumMinusProduct(face.bitmap.getWidth() * 0.5f * face.scaleFactorX, edit.scale, face.positionX * edit.scale, face.bitmap.getWidth() * face.scaleFactorX * edit.scale) - edit.scaleIcon.getWidth() * 0.5f;
        float top = MathUtils.sumMinusProduct(face.bitmap.getHeight() * 0.5f * face.scaleFactorY, edit.scale, face.positionY * edit.scale, face.bitmap.getHeight() * face.scaleFactorY * edit.scale) - edit.scaleIcon.getHeight() * 0.5f;
        if (!(point[0] <= left) && !(point[0] >= edit.scaleIcon.getWidth() + left)
                && !(point[1] <= top) && !(point[1] >= edit.scaleIcon.getHeight() + top)) {
            Log.i("tag", "isScaleOnlyTouched");
            return true;
        }
        return false;
    }

    private boolean isScaleXTouched(FaceItem face, MotionEvent event) {
        Log.i("xtouch", MathUtils.newBuilder("angle at xtouch is ").append(face.angle).toString());
        double[] point = rotateTouchPoint(face, event);
        StickerItem edit = face.editor;
        float left = MathUtils.sumMinusProduct(face.bitmap.getWidth() * 0.5f * face.scaleFactorX, edit.scale, face.positionX * edit.scale, face.bitmap.getWidth() * face.scaleFactorX * edit.scale) - edit.scaleXIcon.getWidth() * 0.5f;
        float top = MathUtils.sumMinusProduct(face.bitmap.getHeight() * 0.5f * face.scaleFactorY, edit.scale, face.positionY * edit.scale, face.bitmap.getHeight() * 0.5f * face.scaleFactorY * edit.scale) - edit.scaleXIcon.getHeight() * 0.5f;
        if (!(point[0] <= left) && !(point[0] >= edit.scaleXIcon.getWidth() + left)
                && !(point[1] <= top) && !(point[1] >= edit.scaleXIcon.getHeight() + top)) {
            Log.i("tag", "isScaleXTouched ");
            // At angle 0, sin is 0, so endX below would equal centerX and lineA would divide by
            // zero; at 180 it is nearly equal. In those cases face.angle is briefly replaced by
            // computeAngle at a point raised by half the scaled face height.
            float savedAngle = face.angle;
            if (savedAngle == 0.0f || savedAngle == 180.0f) {
                Log.i("xtouch", "angle is 0.0");
                face.angle = face.computeAngle(event.getX(), event.getY() - face.bitmap.getHeight() * 0.5f * face.scaleFactorY);
            }
            // Line through the face center and the rotated top edge, stored as lineA * x + lineB * y + lineC = 0.
            float edgeY = edit.getTop() + face.positionY * edit.scale - face.bitmap.getHeight() * 0.5f * face.scaleFactorY;
            float centerX = edit.getLeft() + face.positionX * edit.scale;
            float centerY = edit.getTop() + face.positionY * edit.scale;
            double endY = Math.cos(face.angle * Math.PI / 180.0) * (edit.getTop() + (edgeY - face.positionY * edit.scale)) + centerY;
            double endX = (edit.getLeft() + face.positionX * edit.scale) - Math.sin(face.angle * Math.PI / 180.0) * (edit.getTop() + (edgeY - face.positionY * edit.scale));
            // For example, a centre of (100, 200) and an end of (110, 220) give lineA = 20 / 10 =
            // 2 and lineC = 200 - 100 * 2 = 0.
            face.lineA = (endY - centerY) / (endX - centerX);
            face.lineB = -1.0;
            face.lineC = centerY - centerX * face.lineA;
            // Restores the angle changed above, so a hit leaves the face's rotation as it was.
            face.angle = savedAngle;
            return true;
        }
        return false;
    }

    // Places the box at the face's scaled bottom edge. That edge is the height added to the
    // top-edge term, which is cast to int first, so 123.7 becomes 123 and -4.5 becomes -4. The box
    // is then shifted up by half the icon. A hit also stores a line for the Y stretch.
    private boolean isScaleYTouched(FaceItem face, MotionEvent event) {
        double[] point = rotateTouchPoint(face, event);
        StickerItem edit = face.editor;
        float left = MathUtils.sumMinusProduct(face.bitmap.getWidth() * 0.5f * face.scaleFactorX, edit.scale, face.positionX * edit.scale, face.bitmap.getWidth() * 0.5f * face.scaleFactorX * edit.scale) - edit.scaleYIcon.getWidth() * 0.5f;
        float top = face.bitmap.getHeight() * face.scaleFactorY * edit.scale + (int) (face.positionY * edit.scale - face.bitmap.getHeight() * 0.5f * face.scaleFactorY * edit.scale) - edit.scaleYIcon.getHeight() * 0.5f;
        if (!(point[0] <= left) && !(point[0] >= edit.scaleYIcon.getWidth() + left)
                && !(point[1] <= top) && !(point[1] >= edit.scaleYIcon.getHeight() + top)) {
            Log.i("tag", "isScaleYTouched");
            float savedAngle = face.angle;
            // At 90 or 270, cos is near 0, so endX would be near centerX and the slope would blow
            // up. The angle is therefore briefly replaced, just as isScaleXTouched does at 0 and
            // 180.
            if (savedAngle == 90.0f || savedAngle == 270.0f) {
                Log.i("xtouch", "angle is 0.0");
                face.angle = face.computeAngle(event.getX(), event.getY() - face.bitmap.getHeight() * 0.5f * face.scaleFactorY);
            }
            // Line through the face center and the rotated left edge, stored as lineA * x + lineB * y + lineC = 0.
            double cos = MathUtils.cosine(face.angle, Math.PI, 180.0);
            float edgeX = edit.getLeft() + face.positionX * edit.scale - face.bitmap.getWidth() * 0.5f * face.scaleFactorY;
            float centerX = edit.getLeft() + face.positionX * edit.scale;
            float centerY = edit.getTop() + face.positionY * edit.scale;
            double endY = Math.sin(face.angle * Math.PI / 180.0) * (edgeX - (edit.getLeft() + face.positionX * edit.scale)) + centerY;
            double endX = (edgeX - (edit.getLeft() + face.positionX * edit.scale)) * cos + centerX;
            face.lineA = (endY - centerY) / (endX - centerX);
            face.lineB = -1.0;
            face.lineC = centerY - centerX * face.lineA;
            // Puts back the saved angle so the face's rotation is not changed by the test.
            face.angle = savedAngle;
            return true;
        }
        return false;
    }

    // Box whose left matches the corner handles (using fitIcon's width) and whose top is built
    // with MathUtils.sumMinusProduct from half the scaled face height. A hit sets scaleFactorX to
    // scaleFactorY; equal factors keep the face bitmap's own width-to-height ratio.
    private boolean isFitXTouched(FaceItem face, MotionEvent event) {
        double[] point = rotateTouchPoint(face, event);
        StickerItem edit = face.editor;
        float left = face.positionX * edit.scale - face.bitmap.getWidth() * 0.5f * face.scaleFactorX * edit.scale - edit.fitIcon.getWidth() * 0.5f;
        float edgeY = face.positionY * edit.scale - face.bitmap.getHeight() * 0.5f * face.scaleFactorY * edit.scale;
        float top = MathUtils.sumMinusProduct(edit.fitIcon.getHeight(), 0.5f, face.bitmap.getHeight() * face.scaleFactorY * edit.scale * 0.5f, edgeY);
        if (!(point[0] <= left) && !(point[0] >= edit.fitXIcon.getWidth() + left)
                && !(point[1] <= top) && !(point[1] >= edit.fitXIcon.getHeight() + top)) {
            Log.i("tag", " isFitXTouched");
            face.scaleFactorX = face.scaleFactorY;
            return true;
        }
        return false;
    }


    // Requires selectedFace and editor to be set. It places imageView at the selected face's
    // screen centre minus half the face bitmap's unscaled size. It then runs a 1000 ms
    // decelerating SizeAnimation built from sourceBitmap's size, initialScale and initialScale *
    // aspectRatio, without keeping the final state.
    public void setImageViewAnimation(final ImageView imageView) {
        if (!(sourceBitmap == null)) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setX((editor.getLeft() + selectedFace.positionX * editor.scale) - (((float) selectedFace.bitmap.getWidth()) * 0.5f));
            imageView.setY((editor.getTop() + selectedFace.positionY * editor.scale) - (((float) selectedFace.bitmap.getHeight()) * 0.5f));
            Log.d("Tag", " x " + (this.editor.getLeft() + selectedFace.positionX) + " y " + (this.editor.getTop() + this.selectedFace.positionY));
            this.aspectRatio = (1.0f * ((float) sourceBitmap.getHeight())) / ((float) sourceBitmap.getWidth());
            Log.d("Tag", MathUtils.newBuilder("scale").append(this.initialScale).append(" ratio ").append(this.aspectRatio).append(" width ").append(sourceBitmap.getWidth()).append(" height ").append(sourceBitmap.getHeight()).toString());
            sizeAnimation = new SizeAnimation(imageView, sourceBitmap.getWidth(), sourceBitmap.getHeight(), this.initialScale, this.initialScale * this.aspectRatio);
            AnimationSet scaleAnimation = new AnimationSet(true);
            scaleAnimation.addAnimation(this.sizeAnimation);
            scaleAnimation.setInterpolator(new DecelerateInterpolator(1.0f));
            scaleAnimation.setDuration(1000);
            scaleAnimation.setFillAfter(false);
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Hidden again, undoing the VISIBLE set at the start.
                    imageView.setVisibility(View.GONE);
                    Log.d("Tag", "AnimationEnd");
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            imageView.startAnimation(scaleAnimation);
        }
    }

    public void detectFaces(Bitmap imgBitmap) {
        this.faceCount = 0;
        Log.i("tag", " editBitmap null " + imgBitmap);
        // Only a non-null result from ro.Q is analysed. Otherwise faceCount stays 0, the arrays
        // are not replaced and no face is added.
        Bitmap bmpFD = ro.Q(imgBitmap);
        if (bmpFD != null) {
            Log.i("size", MathUtils.newBuilder("bit w ").append(imgBitmap.getWidth()).append("bit h ").append(imgBitmap.getHeight()).append(" bmpfd w ").append(bmpFD.getWidth()).append(" bmpfd h ").append(bmpFD.getHeight()).toString());
            int maxFaceCount = 10;
            FaceDetector.Face[] facesArr = new FaceDetector.Face[maxFaceCount];
            // The array length and the detector's maxFaces are both 10; findFaces fills at most
            // that many entries and returns how many it filled.
            FaceDetector fdetector = new FaceDetector(bmpFD.getWidth(), bmpFD.getHeight(), maxFaceCount);
            this.faceCount = fdetector.findFaces(bmpFD, facesArr);
            this.faceX = new float[this.faceCount];
            this.faceY = new float[this.faceCount];
            this.eyeDistances = new float[this.faceCount];
            System.gc();
            Log.d("GalbeRio", "No. of facedetected " + this.faceCount);
            if (this.faceCount != 0) {
                for (int j = 0; j < this.faceCount; j++) {
                    FaceDetector.Face face = facesArr[j];
                    PointF midPoint = new PointF();
                    // The midpoint between the eyes and the eye distance from FaceDetector seed
                    // each FaceItem. The divisions by 1.0f leave the values unchanged.
                    face.getMidPoint(midPoint);
                    this.eyeDistances[j] = face.eyesDistance() / 1.0f;
                    this.faceX[j] = midPoint.x / 1.0f;
                    this.faceY[j] = midPoint.y / 1.0f;
                    FaceItem faceItem = new FaceItem(this.context, this.faceX[j], this.faceY[j], this.eyeDistances[j], this.editor, 1);
                    faceItem.setBoundary(this.boundryBitmap);
                    // Only a face added while the list is empty is selected, so later faces start
                    // unselected.
                    if (this.faces.size() == 0) {
                        faceItem.isSelected = true;
                        this.selectedFace = faceItem;
                        Log.d("faceeditor", "image face setselected true");
                    }
                    this.faces.add(faceItem);
                }
            }
            // No face found: place a default face in the middle of the image.
            if (this.faceCount == 0) {
                this.faceX = new float[1];
                this.faceY = new float[1];
                this.eyeDistances = new float[1];
                // The default face gets an eye distance of a third of the image width and sits at
                // the image centre. For example, a 900x1200 image gives 297 at (450, 600).
                this.eyeDistances[0] = ((float) this.editor.bitmap.getWidth()) * 0.33f;
                this.faceX[0] = ((float) this.editor.bitmap.getWidth()) * 0.5f;
                this.faceY[0] = ((float) this.editor.bitmap.getHeight()) * 0.5f;
                FaceItem faceItem2 = new FaceItem(this.context, this.faceX[0], this.faceY[0], this.eyeDistances[0], this.editor, 1);
                faceItem2.setBoundary(this.boundryBitmap);
                if (this.faces.size() == 0) {
                    faceItem2.isSelected = true;
                    this.selectedFace = faceItem2;
                }
                this.faces.add(faceItem2);
                Log.i("tag", " eyedistance " + this.eyeDistances[0] + " coordx1 " + this.faceX[0] + " coordy " + this.faceY[0] + " w " + this.canvasWidth);
            }
            // Redraws so that the new face overlays appear.
            invalidate();
        }
    }

    // This always returns null; the result goes to BitmapTrimTask. isCapturing is true only
    // while the snapshot is drawn and is reset before the task starts.
    public Bitmap captureBlurredImage(ImageView progressView, ImageView resultView) {
        this.selectedFace.isCapturing = true;
        invalidate();
        // The snapshot covers the whole view: the background drawable, or white when there is
        // none, then draw(), which runs onDraw while isCapturing is true.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable = getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        draw(canvas);
        Paint mPaint = new Paint();
        // SRC_IN keeps the snapshot's pixels only where the mask already drawn into blurredImage
        // has alpha. The same paint carries a 15 px NORMAL BlurMaskFilter.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        mPaint.setMaskFilter(new BlurMaskFilter(15.0f, BlurMaskFilter.Blur.NORMAL));
        Bitmap blurredImage = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(blurredImage);
        c.save();
        // The mask is rotated by the face angle and scaled by the face factors times the image
        // scale, both about the face's screen centre, to follow the face as drawn. It is centred
        // using the face bitmap's size, so it lines up only when the mask has that size.
        c.rotate(this.selectedFace.angle, this.editor.getLeft() + (this.selectedFace.positionX * this.editor.scale), this.editor.getTop() + (this.selectedFace.positionY * this.editor.scale));
        c.scale(this.selectedFace.scaleFactorX * this.editor.scale, this.selectedFace.scaleFactorY * this.editor.scale, this.editor.getLeft() + (this.selectedFace.positionX * this.editor.scale), this.editor.getTop() + (this.selectedFace.positionY * this.editor.scale));
        c.drawBitmap(this.maskBitmap, (this.editor.getLeft() + (this.selectedFace.positionX * this.editor.scale)) - (((float) this.selectedFace.bitmap.getWidth()) * 0.5f), (this.editor.getTop() + (this.selectedFace.positionY * this.editor.scale)) - (((float) this.selectedFace.bitmap.getHeight()) * 0.5f), null);
        c.restore();
        c.drawBitmap(bitmap, 0.0f, 0.0f, mPaint);
        this.selectedFace.isCapturing = false;
        new BitmapTrimTask(this, progressView, resultView).execute(new Bitmap[]{blurredImage});
        return null;
    }

    // Each pinch event multiplies its ratio into scaleFactor and copies the result to
    // editor.scale, with no lower or upper bound. For example, two events with ratio 1.2 starting
    // from 1.0 give 1.44.
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            FaceEditorView.this.scaleFactor = FaceEditorView.this.scaleFactor * detector.getScaleFactor();
            StickerItem edit = editor;
            float newScale = FaceEditorView.this.scaleFactor;
            Log.i("tag", MathUtils.newBuilder("sf for image ").append(edit.bitmap).append(" ").append(newScale).toString());
            edit.scale = newScale;
            invalidate();
            return true;
        }
    }
}
