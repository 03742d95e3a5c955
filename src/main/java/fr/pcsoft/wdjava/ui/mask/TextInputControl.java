/*
 * Public contract for an input control that formats a typed string against a field's selection,
 * sets or clears its text, reports validity and gives the next selection bounds.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditableText;

public interface TextInputControl {
    public int getNextSelectionStart();

    /**
     * The second overload adds decimal and keepText flags.
     */
    public String format( EditableText field, String charTyped, int selStart, int selLength, TextInputControl prevSegment);
    String format( EditableText field, String charTyped, int selStart, int selLength, boolean decimal, boolean keepText, TextInputControl prevSegment ) ;
    public void setText( String text );
    public void clear();
    public boolean isValid();
    public int getNextSelectionEnd();

}
