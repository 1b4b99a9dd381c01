/*
 * Shows the picture through two matrices. baseMatrix fits the drawable, centred, inside the padded
 * view and is rebuilt whenever the drawable or the size changes. suppMatrix holds the user's zoom
 * and pan on top of it. Every gesture edits suppMatrix and then calls apply, which nudges it to
 * keep the picture in place and sets the combined matrix on the view. The scale is read from
 * suppMatrix alone, so a scale of 1 means the picture is fitted.
 */
package com.xy.ytt.view.touchview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView for looking at a picture: it fits the picture in the view, zooms with two fingers
 * (1x to 4x) or a double tap (1x / 2x), and pans the zoomed picture with one finger. While the
 * zoomed picture can still move sideways it keeps the touch from its ViewPager; at an edge it lets
 * the pager turn the page.
 */
public class PhotoView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF rect = new RectF();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // super is called because this class's own setScaleType ignores every request.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The new total scale is clamped to 1..MAX_SCALE and the factor is recomputed from
                // it. At scale 3.5, a pinch factor of 1.5 would give 5.25, so only 4/3.5 ≈ 1.14 is
                // applied.
                float target = Math.max(1f, Math.min(MAX_SCALE, getScale() * factor));
                factor = target / getScale();
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The 1.01 margin absorbs float error, so a picture back at its fitted size counts
                // as unzoomed. A double tap resets a zoomed picture to fit; otherwise it doubles
                // the scale about the tap point.
                if (getScale() > 1.01f) {
                    suppMatrix.reset();
                } else {
                    suppMatrix.postScale(2f, 2f, e.getX(), e.getY());
                }
                apply();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Pans are ignored while a pinch is running, so two-finger moves do not also
                // translate the picture.
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                // This records the left edge before panning. apply may clamp the move, so an
                // unchanged edge afterwards means the picture is pinned.
                float before = currentRect().left;
                suppMatrix.postTranslate(-dx, -dy);
                apply();
                ViewParent parent = getParent();
                // When the picture could not move sideways any further, the pager may take over.
                if (parent != null && Math.abs(dx) > Math.abs(dy) && currentRect().left == before) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                return true;
            }
        });
    }

    private float getScale() {
        // MSCALE_X is only the x scale. It equals the zoom because every scale applied here is
        // uniform and no rotation is ever added.
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Always MATRIX: the view places the picture itself.
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (suppMatrix == null) {
            return; // called by ImageView's constructor, before this class is set up
        }
        // A new picture drops any earlier zoom and pan before the fit is recomputed.
        suppMatrix.reset();
        updateBase();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBase();
    }

    private void updateBase() {
        Drawable d = getDrawable();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        baseMatrix.reset();
        // Without a drawable, a laid-out size or intrinsic dimensions, the base matrix stays
        // identity and apply still runs.
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    private RectF currentRect() {
        Drawable d = getDrawable();
        rect.set(0, 0, d == null ? 0 : d.getIntrinsicWidth(), d == null ? 0 : d.getIntrinsicHeight());
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        drawMatrix.mapRect(rect);
        // A copy is returned because rect is reused on every call, and onScroll keeps one result
        // while calling this again.
        return new RectF(rect);
    }

    /** Keeps the picture on screen (centred when smaller than the view) and shows it. */
    private void apply() {
        RectF r = currentRect();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        float dx = 0, dy = 0;
        // Each axis is handled the same way. A picture no wider than the view is centred, and a
        // wider one has any gap at the left or right edge closed. For example, a 400 view and a
        // 300-wide picture at left 10 give dx = 50 - 10 = 40.
        if (r.width() <= vw) {
            dx = (vw - r.width()) / 2 - r.left;
        } else if (r.left > 0) {
            dx = -r.left;
        } else if (r.right < vw) {
            dx = vw - r.right;
        }
        if (r.height() <= vh) {
            dy = (vh - r.height()) / 2 - r.top;
        } else if (r.top > 0) {
            dy = -r.top;
        } else if (r.bottom < vh) {
            dy = vh - r.bottom;
        }
        // The correction is posted into suppMatrix itself, so the next gesture starts from the
        // corrected position.
        suppMatrix.postTranslate(dx, dy);
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewParent parent = getParent();
        if (parent != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // At each new touch, a zoomed picture keeps the parent from intercepting, while a
            // fitted one lets the pager swipe.
            parent.requestDisallowInterceptTouchEvent(getScale() > 1.01f);
        }
        // A second finger always blocks the parent, so a pinch is not taken as a page swipe.
        if (parent != null && event.getPointerCount() > 1) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true keeps every following event of the gesture coming to this view.
        return true;
    }
}
