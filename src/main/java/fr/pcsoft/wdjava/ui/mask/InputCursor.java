package fr.pcsoft.wdjava.ui.mask;

class InputCursor {

    final DateTimeMaskEditor editor;

    private int position;
    private int limit;
    private int length;

    public InputCursor(DateTimeMaskEditor editor1, String text, int index, int limit, int length ) {
        editor = editor1;
        position = 0;
        this.limit = 15;
        this.length = 0;
        this.limit = limit;
        this.length = length;
    }

    public int getLimit() {
        return this.limit;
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
