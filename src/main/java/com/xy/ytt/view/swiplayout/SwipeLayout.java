/*
 * Places child 0 across the full width and child 1 just past the right edge. Child 1 is revealed
 * by scrolling the whole view, with scrollX kept between 0 and the menu's width. Interception
 * claims a horizontal drag once it passes the touch slop. onTouchEvent then follows the finger
 * and, on release, animates to fully open or closed with the Scroller. computeScroll steps that
 * animation on each frame. Both touch methods share the down point, the last x and the dragging
 * flag.
 */
package com.xy.ytt.view.swiplayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A list row whose first child (the content) fills the width and whose second child (the delete
 * button) waits to the right of it. Swiping left reveals the button; releasing past half of it
 * leaves the row open, otherwise it closes. closeDeleteMenu closes it again.
 */
public class SwipeLayout extends ViewGroup {

    private final Scroller scroller;
    private final int touchSlop;
    private float downX, downY, lastX;
    private boolean dragging;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View content() {
        return getChildAt(0);
    }

    private View menu() {
        // With one child there is no menu, so menuWidth returns 0 and every drag is pinned at
        // zero.
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int menuWidth() {
        View menu = menu();
        return menu == null ? 0 : menu.getMeasuredWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        View content = content();
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            height = content.getMeasuredHeight();
            // An unspecified width gives no usable size, so the content's own width is used.
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                width = content.getMeasuredWidth();
            }
        }
        View menu = menu();
        if (menu != null) {
            // The menu takes its natural width and exactly the content's height, so the button
            // matches the row.
            menu.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t;
        View content = content();
        if (content != null) {
            content.layout(0, 0, w, h);
        }
        View menu = menu();
        if (menu != null) {
            // The menu sits off the right edge and becomes visible only as scrollX grows toward
            // its width.
            menu.layout(w, 0, w + menu.getMeasuredWidth(), h);
        }
    }

    private void openDeleteMenu() {
        smoothTo(menuWidth());
    }

    public void closeDeleteMenu() {
        smoothTo(0);
    }

    private void smoothTo(int x) {
        // Animates over 200 ms from the current offset. invalidate starts the redraw that calls
        // computeScroll.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            // Each step redraws again until the scroller reports that it has finished.
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX, dy = ev.getY() - downY;
                // Only a move past the touch slop that is more horizontal than vertical is
                // claimed. Vertical moves stay with the children and the parent list.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    lastX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                // This is reached when no child consumed the down event. Returning true keeps the
                // rest of the gesture here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // Moving the finger left raises scrollX by the same amount. The result is
                    // clamped to 0..menuWidth, so with a 120-pixel menu a drag to 150 stays at
                    // 120.
                    int x = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps at half the menu: with a 120-pixel menu, a release at 61 opens it and a
                // release at 60 closes it.
                if (getScrollX() > menuWidth() / 2) {
                    openDeleteMenu();
                } else {
                    closeDeleteMenu();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
