/*
 * Combines a width-based style with a frame, where the outline lives only inside the frame and not
 * in a field. Reading TYPE_OUTLINE builds a Pen from the frame's outline each time. Writing it
 * updates only the frame, so with no frame the outline reads as null and setting it does nothing.
 * Ownership follows the same constructor rule as FramedStyle: a CopyableFrame is copied and marked
 * owned, and any other frame is kept as passed in.
 */
package fr.pcsoft.wdjava.ui.style;

import fr.pcsoft.wdjava.ui.font.FontElement;
import fr.pcsoft.wdjava.ui.cadre.CopyableFrame;
import fr.pcsoft.wdjava.ui.cadre.Frame;
import fr.pcsoft.wdjava.ui.pen.Pen;

public class FramedWidthStyle extends WidthStyle {
    private Frame frame = null;

    private boolean ownsFrame = false;

    public FramedWidthStyle() {
        super();
        ownsFrame = false;
        this.frame = null;
    }

    public FramedWidthStyle(Frame frame, FontElement font, Pen pen, int width) {
        super(font, pen, width);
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
            case TYPE_OUTLINE:
            	// A new Pen is built from the frame's outline value on every call; with no frame
            	// the result is null, so getValue then asks the parent.
            	oValue = this.frame != null ? new Pen(this.frame.getOutline()) : null;
            	break;
            case TYPE_OWN_FRAME:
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
                this.frame = (Frame) o;
                break;
            case TYPE_OUTLINE:
                // With no frame the pen is dropped and not kept anywhere.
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
        // The inherited font, pen and width are cleared first, then the frame is released and
        // dropped.
        super.reset();
        if (this.frame != null){
            if (this.frame instanceof Frame) {
                this.frame.release();
            }

            this.frame = null;
        }
    }
}
