/*
 * Implements Scrollable for vertical scrolling only on a ScrollView, so its horizontal methods do
 * nothing, return 0 or return false. Each scroll change is passed to an optional listener along
 * with a flag telling whether scrollVerticalTo caused it.
 */
package fr.pcsoft.wdjava.ui.scroll;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VerticalScroller extends ScrollView implements Scrollable {
    private ScrollChangeListener scrollListener = null;
    /**
     * True only while scrollVerticalTo is running.
     */
    private boolean programmaticScroll = false;

    public VerticalScroller(Context context) {
        super(context);
    }

    @Override
    public void clearScrollListener() {
        scrollListener = null;
    }

    @Override
    public void scrollHorizontalTo(int x) {
        // Do nothing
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
        // Saves the previous flag and restores it in finally, so nested calls or an exception
        // inside scrollTo leave the flag as it was.
        boolean previous = programmaticScroll;
        programmaticScroll=true;
        try {
            scrollTo(0,y);
        } finally {
            programmaticScroll=previous;
        }
    }

    @Override
    public int getHorizontalOffset() {
        return 0;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (getChildCount() == 0) return false;

        int y = getScrollY();
        // The bottom limit is the child height minus the view height: with a 1200 px child in a
        // 500 px view, scrolling down is possible while y < 700.
        return direction > 0 && y < getChildAt(0).getHeight() - getHeight() ||
                direction < 0 && y > 0;
    }

    @Override
    public int getVerticalOffset() {
        // Clamps a negative overscroll offset to 0.
        return Math.max(0, getScrollY());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepts touches only when already scrolled or able to scroll down, so when content
        // fits, gestures go straight to the children.
        return getScrollY() != 0 || canScrollVertically(1) ?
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
