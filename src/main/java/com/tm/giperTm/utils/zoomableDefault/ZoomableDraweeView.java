/*
 * Keeps one Matrix, zoomMatrix, which onDraw applies to the canvas before Fresco draws, so zoom
 * and pan never change the drawee hierarchy itself. Touches go to a ScaleGestureDetector for
 * pinches and to a GestureDetector for double taps and drags. Each of these paths changes the
 * matrix and then calls keepInside, which shifts it back so no gap opens at an edge. Setting a new
 * controller resets the matrix, so each image starts unzoomed.
 */
package com.tm.giperTm.utils.zoomableDefault;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.GenericDraweeView;

/**
 * A Fresco view for a full-screen image that zooms by pinching (1x to 4x) and by double tap
 * (2.5x at the tap, or back to 1x), and pans while zoomed; the image never leaves the view's
 * edges. While zoomed the parent (a pager) does not take the touches.
 */
public class ZoomableDraweeView extends GenericDraweeView {
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;
    private final Matrix zoomMatrix = new Matrix();
    private final RectF rect = new RectF();
    /**
     * Scratch array for reading the matrix, reused so no array is allocated on each touch.
     */
    private final float[] values = new float[9];
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public ZoomableDraweeView(Context context) {
        super(context);
        init(context);
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // When zoomed, the factor 1/scale brings it back to exactly 1x; at 1x it asks for
                // 2.5x, which zoom still caps at MAX_SCALE.
                zoom(getScale() > 1f ? 1f / getScale() : DOUBLE_TAP_SCALE, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances are the old position minus the new one, so they are negated to
                // move the image with the finger.
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                keepInside();
                return true;
            }
        });
    }

    private float getScale() {
        zoomMatrix.getValues(values);
        // Only equal x and y factors are ever posted, so MSCALE_X alone gives the scale.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Multiplies the scale by factor around (focusX, focusY), kept between 1x and MAX_SCALE.
     */
    private void zoom(float factor, float focusX, float focusY) {
        float scale = getScale();
        // Clamping the factor against the current scale keeps the result within 1x to 4x; e.g. at
        // 3x a pinch factor of 2 becomes 4/3, giving exactly 4x.
        factor = Math.max(1f / scale, Math.min(factor, MAX_SCALE / scale));
        zoomMatrix.postScale(factor, factor, focusX, focusY);
        keepInside();
    }

    private void keepInside() {
        // Maps the view's own rectangle through the matrix. A left edge past 0 is pulled back to
        // 0; otherwise a right edge short of the width is pushed out to it, and the same is done
        // vertically. Because the scale is at least 1, the mapped rectangle is never smaller than
        // the view.
        rect.set(0, 0, getWidth(), getHeight());
        zoomMatrix.mapRect(rect);
        float dx = rect.left > 0 ? -rect.left : Math.max(0, getWidth() - rect.right);
        float dy = rect.top > 0 ? -rect.top : Math.max(0, getHeight() - rect.bottom);
        zoomMatrix.postTranslate(dx, dy);
        invalidate();
    }

    @Override
    public void setController(DraweeController controller) {
        // Reset before the new image is attached, so it does not inherit the previous zoom.
        zoomMatrix.reset();
        super.setController(controller);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // The parent may intercept touches only at 1x, so a pager can still swipe pages until
            // the user zooms in.
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1f);
        }
        // Returning true keeps the rest of the gesture coming to this view, which both detectors
        // need.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring keeps the matrix off anything drawn on this canvas after this view.
        int saveCount = canvas.save();
        canvas.concat(zoomMatrix);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
