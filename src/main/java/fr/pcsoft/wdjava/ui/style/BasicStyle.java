/*
 * Stores a font, a pen and an outline pen directly and returns them by type code. Any other code
 * goes to the base class, which logs it and then returns null or ignores the value.
 */
package fr.pcsoft.wdjava.ui.style;

import fr.pcsoft.wdjava.ui.font.FontElement;
import fr.pcsoft.wdjava.ui.pen.Pen;

public class BasicStyle extends AbstractStyle {
    private FontElement font = null;
    private Pen pen = null;
    /**
     * Protected so that FramedStyle can update the outline together with its frame.
     */
    protected Pen outline = null;

    public BasicStyle() {
        this.font = null;
        this.pen = null;
        this.outline = null;
    }

    public BasicStyle(FontElement font, Pen pen, Pen outline) {
        this.font = font;
        this.pen = pen;
        this.outline = outline;
    }

    /**
     * Returns the stored field even when it is null; a null makes getValue carry on to the parent
     * when hierarchy is on.
     */
    public Object getDefaultValue(int type) {
        Object oValue;
        switch (type) {
            case TYPE_FONT:
                oValue = font;
                break;
            case TYPE_PEN:
                oValue = pen;
                break;
            case TYPE_OUTLINE:
                oValue = outline;
                break;
            default:
                oValue = super.getDefaultValue(type);
        }
        return oValue;
    }

    public void setValue(int type, Object o) {
        switch (type) {
            case TYPE_FONT:
                font = (FontElement) o;
                break;
            case TYPE_PEN:
                pen = (Pen) o;
                break;
            case TYPE_OUTLINE:
                outline = (Pen) o;
                break;
            default:
                super.setValue(type, o);
                break;
        }
    }

    /**
     * With all three fields cleared, later hierarchical lookups for these types fall through to
     * the parent.
     */
    @Override
    public void reset() {
        this.font = null;
        this.pen = null;
        this.outline = null;
    }

}
