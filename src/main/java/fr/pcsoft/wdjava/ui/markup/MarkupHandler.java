/*
 * Receives parsed markup in order: text runs, and style changes that apply to the text appended
 * after them.
 */
package fr.pcsoft.wdjava.ui.markup;

public interface MarkupHandler {
    void appendText(String text);

    void applyColor(TextAttribute textAttribute, int color);

    void applyFlag(TextAttribute textAttribute, boolean value);

    void applyFont(TextAttribute textAttribute, String name);

    void applySize(TextAttribute textAttribute, double size);
}
