/*
 * Declares setting a scroll range and an animated scroll by percentage along one axis.
 */
package fr.pcsoft.wdjava.ui.scroll;

public interface ScrollConfigurable {
    void setScrollRange(int rangeX, int rangeY);

    void setScrollAnimated(int percentage, boolean vertical);
}
