package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditableText;

public interface TextInputControl {
    public int getSize();

    public String format( EditableText whdEditableText, String charTyped, int selStart, int selEnd, TextInputControl prevSegment);
    String format( EditableText whdEditableText, String charTyped, int keyCode, int cursorPosition, boolean laPositionAFixer, boolean movePreviousSide, TextInputControl prevSegment ) ;
    public void setText( String text );
    public void clear();
    public boolean isValid();
    public int getIndex();

}
