/*
 * Declares the operations a multi-element container exposes, as signatures only with no behaviour.
 * These cover indexed access, creating, adding and removing elements, counts of elements and rows,
 * row geometry, the visible window, selection and binding setup.
 */
package fr.pcsoft.wdjava.ui.repeater;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.champs.SelectionModel;

public interface ElementContainer {
    Object getElementAt(int index);

    Object createElement(int type);

    Object createElement(String label, String value, WDObjet image, int type);

    Object createElement(String label, String value, int type);

    void invalidateDrawCache();

    void addElement(String label, String value, int type, int index);

    void addElement(String label, String value, WDObjet image, int type, int index);

    /**
     * Adds a whole array in one call, together with a selected element and a maximum visible
     * count; how these are used is left to implementations.
     */
    void addElement(Object[] elements, Object selectedElement, int maxVisible, int index);

    void removeElementAt(int index);

    void onValueChanged();

    int getElementsCount();

    int getRowCount();

    int getRowCount(int rotationAngle);

    void setElementStoredValue(int index, WDObjet value);

    void gestionSaisieCascade();

    /**
     * Gets the selection model for this view
     */
    SelectionModel getSelectionModel();

    int getElementHeight();

    int getMaxElementsCountPerRow();

    int getMaxVisibleRowCount();

    boolean isVerticalOrientation();

    int getHFPositionAt(int index);

    boolean isChangeSourcePositionOnSelection();

    /**
     * This getter and setSelectionParProgrammation form a read/write pair over a single boolean
     * flag.
     */
    boolean isSelectionParProgrammation();

    void setSelectionParProgrammation(boolean value);

    void initLiaisons();

    void execCodeInit();

    boolean isExecCodeInit();

    void notifyDataSetChanged();

    /**
     * The first and last visible indexes describe the visible window; only the first one can be
     * set directly.
     */
    int getFirstVisibleElement();

    int getLastVisibleElement();

    void setFirstVisibleElement(int value);

    String getName();
}
