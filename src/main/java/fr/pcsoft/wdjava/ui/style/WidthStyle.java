/*
 * Stores a font, a pen and an integer width and returns them by type code. Unlike BasicStyle, it
 * has no outline and never passes unknown codes to the base class, so any other code reads as null
 * and is ignored on write, without logging.
 */
package fr.pcsoft.wdjava.ui.style;

import fr.pcsoft.wdjava.ui.font.FontElement;
import fr.pcsoft.wdjava.ui.pen.Pen;

public class WidthStyle extends AbstractStyle  {
    private FontElement font = null;
    private Pen pen = null;
    /**
     * Starts at zero; the constructor creates a new Integer only when the requested width is not
     * zero.
     */
    private Integer width = new Integer(0);

    public WidthStyle() {
    }

    public WidthStyle(FontElement font, Pen pen, int width) {
        this.font = font;
        this.pen = pen;
        if (width != this.width.intValue()){
        	this.width = new Integer(width);
        }
    }
    
    /**
     * Every other code, TYPE_OUTLINE and TYPE_FRAME included, yields null here, so getValue falls
     * through to the parent.
     */
    public Object getDefaultValue(int type) {
    	Object oValue = null;
        switch (type) {
            case TYPE_WIDTH:
            	oValue = width;
                break;
            case TYPE_PEN:
            	oValue = pen;
                break;
            case TYPE_FONT:
            	oValue = font;
            	break;
        }
        return oValue;        
    }
    
    public void setValue(int type, Object o) {
        switch (type) {
            case TYPE_WIDTH:
            	// The value must be an Integer or null; any other type throws ClassCastException.
            	width = (Integer) o;
                break;
            case TYPE_PEN:
            	pen = (Pen) o;
                break;
            case TYPE_FONT:
            	font = (FontElement) o;
            	break;
        }
    }

    @Override
    public void reset() {
        font = null;
        pen = null;
        width = null;
    }
}
