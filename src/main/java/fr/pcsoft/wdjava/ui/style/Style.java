/*
 * Declares the contract every style follows: values are read and written by an integer type code,
 * a read can search up a parent chain, and reset clears what a style holds. The constants are
 * those type codes plus sizes and masks.
 */
package fr.pcsoft.wdjava.ui.style;

public interface Style {
    public static final int SIZE_16             = 1 << 4;
    public static final int SIZE_128            = 1 << 7;
    public static final int SIZE_256            = 1 << 8;
    public static final int SIZE_512            = 1 << 9;
    public static final int SIZE_WORD           = 1 << 5;
    public static final int MODE_SHOW           = 1 << 0;
    /**
     * The low six bits set, which is 63.
     */
    public static final int MASK_ALL            = (1 << 6) - 1;

    public final static int NONE = 0;
    public final static int TYPE_FRAME = 1;
    public final static int TYPE_PEN = 2;
    public final static int TYPE_OUTLINE = 3;
    public final static int TYPE_FONT = 4;
    public final static int TYPE_OWN_FRAME = 5;
    public final static int SHIFT_EIGHT = 0x08;
    public final static int COUNT_TWO = 2;
    public final static int COUNT_FOUR = 4;
    public final static int TYPE_WIDTH = 6;
    public final static int TYPE_INDEX = 10;

    public Style getParent();

    /**
     * With hierarchy true, a style that has no value of its own asks its parent.
     */
    public Object getValue(int type, boolean hierarchy);

    public void setValue(int type, Object o);	
	
	public void reset();

}
