/*
 * Implements Scrollable for horizontal scrolling only on a HorizontalScrollView, so its vertical
 * methods do nothing, return 0 or return false. Each scroll change is passed to an optional
 * listener along with a flag telling whether scrollHorizontalTo caused it.
 */
package fr.pcsoft.wdjava.ui.scroll;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class HorizontalScroller extends HorizontalScrollView implements Scrollable {
    private ScrollChangeListener scrollListener = null;
    /**
     * True only while scrollHorizontalTo is running.
     */
    private boolean programmaticScroll = false;

    public HorizontalScroller(Context context) {
        super(context);
    }

    @Override
    public void clearScrollListener() {
        scrollListener = null;
    }

    @Override
    public void scrollHorizontalTo(int x) {
        // Saves the previous flag and restores it in finally, so nested calls or an exception
        // inside scrollTo leave the flag as it was.
        boolean previous = programmaticScroll;
        programmaticScroll=true;
        try {
            scrollTo(x,0);
        } finally {
            programmaticScroll=previous;
        }
    }

    @Override
    public void setScrollListener(ScrollChangeListener scrollChangeListener) {
        scrollListener = scrollChangeListener;
    }

    @Override
    public ScrollChangeListener getScrollListener() {
        return scrollListener;
    }

    @Override
    public void scrollVerticalTo(int y) {
        // Do nothing
    }

    @Override
    public int getHorizontalOffset() {
        // Clamps a negative overscroll offset to 0.
        return Math.max(0, getScrollX());
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (getChildCount() == 0) return false;

        int x = getScrollX();
        // The right limit is the child width minus the view width: with a 1000 px child in a 400
        // px view, scrolling right is possible while x < 600.
        return direction > 0 && x < getChildAt(0).getWidth() - getWidth() ||
                direction < 0 && x > 0;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return false;
    }

    @Override
    public int getVerticalOffset() {
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepts touches only when already scrolled or able to scroll right, so when content
        // fits, gestures go straight to the children.
        return getScrollX() != 0 || canScrollHorizontally(1) ?
                super.onInterceptTouchEvent(ev) : false;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // scrollTo triggers this callback synchronously, so the flag still reflects a
            // programmatic scroll here.
            scrollListener.onScrollChanged(programmaticScroll);
        }
    }
}
