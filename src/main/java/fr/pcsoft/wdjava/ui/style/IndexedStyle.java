/*
 * Adds an optional integer index under TYPE_INDEX to the basic font, pen and outline style; reset
 * clears it together with the inherited fields.
 */
package fr.pcsoft.wdjava.ui.style;

public class IndexedStyle extends BasicStyle {
    /**
     * Null until it is set; a null index lets a hierarchical lookup move on to the parent.
     */
    private Integer index = null;

    public Object getDefaultValue(int type) {
        Object oValue;
        switch (type) {
            case TYPE_INDEX:
                oValue = this.index;
                break;
            default:
                oValue = super.getDefaultValue(type);
        }
        return oValue;
    }

    public void setValue(int type, Object o) {
        switch (type) {
            case TYPE_INDEX:
                this.index = (Integer)o;
                break;
            default:
                super.setValue(type, o);
                break;
        }
    }

    @Override
    public void reset() {
        super.reset();
        this.index = null;
    }
}
