/*
 * Holds a token's owning editor, plus a kind and length fixed at construction and a position that
 * starts at 0 and changes only through setPosition.
 */
package fr.pcsoft.wdjava.ui.mask;

class MaskToken {

    final DateTimeMaskEditor editor;

    private int position;
    private int kind;
    private int length;

    public MaskToken(DateTimeMaskEditor editor, String text, int index, int kind, int length ) {
        this.editor = editor;
        position = 0;
        this.kind = kind;
        this.length = length;
    }

    public int getKind() {
        return this.kind;
    }

    public void setPosition( int pos ) {
        position = pos;
    }

    public int getLength() {
        return this.length;
    }

    public int getPosition() {
        return this.position;
    }

}
