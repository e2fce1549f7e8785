// Stand-in for SwipeRevealLayout (not served): a FrameLayout whose second child (the main view) lies on
// top of its first child (the secondary view); dragging the main view sideways, or open(), uncovers the
// secondary view, close() covers it again. The secondary view is uncovered on the side where its
// layout_gravity puts it (end: swipe left; start: swipe right).
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {

    private boolean opened;
    private boolean lockDrag;
    private boolean dragging;
    private float downX;
    private float downY;
    private float startTranslation;
    private final int touchSlop;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View mainView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private View secondaryView() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    /** The main view's translation when open: minus the secondary's width when it sits at the right. */
    private float openTranslation() {
        View secondary = secondaryView();
        if (secondary == null) {
            return 0;
        }
        // The side is inferred from where the secondary view was laid out rather than from the
        // library's dragEdge attribute. Only sideways drags exist here, while the library also
        // supports top and bottom edges.
        boolean atRight = secondary.getLeft() + secondary.getRight() > getWidth();
        return atRight ? -secondary.getWidth() : secondary.getWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View main = mainView();
        if (main != null && !dragging) {
            main.setTranslationX(opened ? openTranslation() : 0);
            secondaryView().setVisibility(opened ? VISIBLE : INVISIBLE);
        }
    }

    public void open(boolean animate) {
        moveTo(true, animate);
    }

    public void close(boolean animate) {
        moveTo(false, animate);
    }

    private void moveTo(boolean open, boolean animate) {
        opened = open;
        View main = mainView();
        if (main == null) {
            return;
        }
        View secondary = secondaryView();
        float target = open ? openTranslation() : 0;
        main.animate().cancel();
        if (open) {
            secondary.setVisibility(VISIBLE);
        }
        if (animate) {
            main.animate().translationX(target).setDuration(200).withEndAction(() -> {
                if (!opened) {
                    secondary.setVisibility(INVISIBLE);
                }
            }).start();
        } else {
            main.setTranslationX(target);
            if (!open) {
                secondary.setVisibility(INVISIBLE);
            }
        }
    }

    public void setLockDrag(boolean lock) {
        this.lockDrag = lock;
    }

    public boolean isSwipeEnabled() {
        return !lockDrag;
    }

    public void setSwipeEnabled(boolean enabled) {
        this.lockDrag = !enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (lockDrag || mainView() == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                startTranslation = mainView().getTranslationX();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - downX);
                if (dx > touchSlop && dx > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    secondaryView().setVisibility(VISIBLE);
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lockDrag || mainView() == null) {
            return super.onTouchEvent(event);
        }
        float limit = openTranslation();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                startTranslation = mainView().getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                secondaryView().setVisibility(VISIBLE);
                float translation = startTranslation + event.getX() - downX;
                mainView().setTranslationX(Math.max(Math.min(translation, Math.max(limit, 0)), Math.min(limit, 0)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The layout settles on distance alone: it opens only past half the secondary
                // view's width. In the library, a fast fling can also decide the outcome.
                boolean open = dragging && limit != 0 && mainView().getTranslationX() / limit > 0.5f;
                dragging = false;
                moveTo(open, true);
                return true;
            default:
                return true;
        }
    }
}
