/*
 * Adds a frame and an ownership flag to the font, pen and outline it inherits. The constructor
 * copies a CopyableFrame and marks the copy as owned; any other frame is kept as passed in, and
 * ownership stays false. Setting the outline also pushes the pen's value into the frame. reset
 * clears the inherited fields, then releases the frame and drops it.
 */
package fr.pcsoft.wdjava.ui.style;

import fr.pcsoft.wdjava.ui.font.FontElement;
import fr.pcsoft.wdjava.ui.cadre.CopyableFrame;
import fr.pcsoft.wdjava.ui.cadre.Frame;
import fr.pcsoft.wdjava.ui.pen.Pen;

public class FramedStyle extends BasicStyle {
    private  Frame frame = null;

    /**
     * True when this style holds its own copy of the frame, or when the flag was set through
     * TYPE_OWN_FRAME.
     */
    private boolean ownsFrame = false;

    public FramedStyle() {
        super();
        ownsFrame = false;
        this.frame = null;
    }

    public FramedStyle(Frame frame, FontElement font, Pen pen, Pen outline) {
        super(font, pen, outline);
        if (frame instanceof CopyableFrame){
            ownsFrame = true;
            this.frame = ((CopyableFrame)frame).copy();
        }else {
            this.frame = frame;
        }
    }

    public Object getDefaultValue(int type) {
        Object oValue;
        switch (type) {
            case TYPE_FRAME:
                oValue = this.frame;
                break;
            case TYPE_OWN_FRAME:
                // Boxed so that the flag fits the Object-typed lookup.
                oValue = Boolean.valueOf(this.ownsFrame);
                break;
            default:
                oValue = super.getDefaultValue(type);
        }
        return oValue;
    }

    public void setValue(int type, Object o) {
        switch (type) {
            case TYPE_FRAME:
                // Replaces the frame without releasing the previous one and without changing
                // ownsFrame.
                this.frame = (Frame) o;
                break;
            case TYPE_OUTLINE:
                // Keeps the stored outline and the frame's outline in step. The pen is
                // dereferenced only when a frame exists, so a null pen with no frame is stored
                // without error.
                this.outline = (Pen) o;
                if (frame != null)
                    frame.setOutline(((Pen)o).getValue());
                break;
            case TYPE_OWN_FRAME:
                this.ownsFrame = ((Boolean)o).booleanValue();
                break;
            default:
                super.setValue(type, o);
                break;
        }
    }

    @Override
    public void reset() {
        // After this reset, a lookup of any type this class stores returns null, and ownsFrame
        // keeps its value.
        super.reset();
        if (this.frame != null){
            if (this.frame instanceof Frame) {
                this.frame.release();
            }

            this.frame = null;
        }
    }
}
