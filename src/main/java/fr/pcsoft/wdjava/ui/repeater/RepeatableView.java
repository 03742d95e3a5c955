/*
 * Combines scroll configuration and the Cursor contract with selection of single elements or index
 * ranges. It also adds visibility and editability queries per index, read-only and multi-selection
 * flags, and a display refresh.
 */
package fr.pcsoft.wdjava.ui.repeater;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.binding.Cursor;
import fr.pcsoft.wdjava.ui.scroll.ScrollConfigurable;

public interface RepeatableView extends ScrollConfigurable, Cursor {
    void setSelectionRange(int startIndex, int endIndex, boolean selected);

    void setElementSelected(int index, boolean selected, boolean multiple);

    void setSelectionEnabled(boolean enabled);

    boolean isRangeSelected(int start, int end);

    boolean acceptsValue(WDObjet wdobjet);

    boolean isElementVisible(int elementIndex);

    boolean isElementEditable(int index);

    boolean isMultiSelection();

    boolean isReadOnly();

    void refreshDisplay();
}
