/*
 * Single-axis scroller contract: listener handling, scrolling, offsets and direction checks per
 * axis. The shown implementations stub out the unused axis.
 */
package fr.pcsoft.wdjava.ui.scroll;

public interface Scrollable {
    void clearScrollListener();

    void scrollHorizontalTo(int offset);

    void setScrollListener(ScrollChangeListener listener);

    ScrollChangeListener getScrollListener();

    void scrollVerticalTo(int offset);

    int getHorizontalOffset();

    boolean canScrollHorizontally(int direction);

    boolean canScrollVertically(int direction);

    int getVerticalOffset();
}
