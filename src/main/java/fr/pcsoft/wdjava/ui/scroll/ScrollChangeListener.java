/*
 * Called on each scroll change; programmatic is true only during scrollHorizontalTo or
 * scrollVerticalTo.
 */
package fr.pcsoft.wdjava.ui.scroll;

public interface ScrollChangeListener {
    void onScrollChanged(boolean programmatic);
}
