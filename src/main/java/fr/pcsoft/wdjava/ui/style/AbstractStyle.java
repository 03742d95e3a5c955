/*
 * Provides the shared parent link and the hierarchical lookup used by every style. getValue first
 * asks the subclass hook getDefaultValue for this style's own value. When that is null and
 * hierarchy is requested, it asks the parent, which repeats the same steps up the chain until some
 * style answers. At the top of the chain, only font lookups fall back to
 * ResolvedFont.defaultFont(). Subclasses override getDefaultValue and setValue for the type codes
 * they store and pass any other code here, where it is only logged.
 */
package fr.pcsoft.wdjava.ui.style;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.ui.font.MutableFontStyle;
import fr.pcsoft.wdjava.ui.font.ResolvedFont;
import fr.pcsoft.wdjava.ui.font.FontElement;

public abstract class AbstractStyle implements Style {
    /**
     * Parent used for hierarchical lookups; null marks the top of the chain, and setParent may
     * change it at any time.
     */
    private Style parent = null;

    private FontElement resolveFont(boolean bHierarchy){
        FontElement el = findFont();
        if (bHierarchy){
            if (el == null){
                Style styleParent = getParent();
                if (styleParent != null && styleParent instanceof AbstractStyle) {
                    el = ((AbstractStyle) styleParent).resolveFont(bHierarchy);
                }else{
                    el = ResolvedFont.defaultFont();
                }
            }else {
                if (el.isMutable()) {
                    el = ((MutableFontStyle)el).resolve(this);
                }
            }
        }
        return el;
    }

    protected void setFont(FontElement element){

    }

    protected FontElement findFont(){
        return  null;
    }

    @Override
    public Style getParent() {
        return parent;
    }

    public void setParent(Style parent) {
        this.parent = parent;
    }

    /**
     * Fallback for type codes no subclass handles: it logs the code and returns null, so getValue
     * then goes on to the parent.
     */
    public Object getDefaultValue(int type) {
        DebugLog.log(decodedStrings[1] + type + decodedStrings[0]);
        return null;
    }

    /**
     * Example: a child with no font whose parent also has no font and no parent. The child gets
     * null and asks the parent with hierarchy on. The parent has no parent of its own, so it
     * returns the default font. A mutable font is resolved only in the branch where this style
     * found the value itself, so a font found in a parent is resolved by the parent's own call,
     * against the parent.
     */
    @Override
    public Object getValue(int type, boolean bHierarchy) {
        Object oValue;
        oValue = getDefaultValue(type);
        if ((oValue == null) && bHierarchy) {
            Style styleParent = getParent();
            if (styleParent != null) {
            	oValue = styleParent.getValue(type, bHierarchy);
            }else if (type == TYPE_FONT){
            	oValue = ResolvedFont.defaultFont();
            }
        } else {
            // A null value with hierarchy on took the first branch, so the cast here only runs on
            // a value this style holds. Without hierarchy, the font is returned unresolved.
            if (bHierarchy && type == TYPE_FONT && ((FontElement) oValue).isMutable()) {
                oValue = ((MutableFontStyle)oValue).resolve(this);
            }
        }
        return oValue;
    }

    /**
     * The base setter stores nothing and only logs the type code, so setting a code that no
     * subclass handles has no effect.
     */
    @Override
    public void setValue(int type, Object o) {
        DebugLog.log(decodedStrings[1] + type + decodedStrings[0]);
    }

    private static final String[] decodedStrings = {
            decode(toChars("")),
            decode(toChars(""))
    };

    /**
     * Changes each character in place by XOR with a key chosen by its position modulo five, then
     * returns the interned string. The array passed in is overwritten.
     */
    private static String decode(char[] cArray) {
        char letter;
        for (int index = 0, jLen = cArray.length; index < jLen; index++) {
            letter = cArray[index];
            switch (index % 5) {
                case 0:
                    cArray[index] = (char) (letter ^ 77);
                    break;
                case 1:
                    cArray[index] = (char) (letter ^ 85);
                    break;
                case 2:
                    cArray[index] = (char) (letter ^ '*');
                    break;
                case 3:
                    cArray[index] = (char) (letter ^ 48);
                    break;
                default:
                    cArray[index] = (char) (letter ^ SHIFT_EIGHT);
                    break;
            }
        }
        return new String(cArray).intern();
    }

    /**
     * Turns the text into a char array; when there is exactly one character, it is also XORed with
     * 0x08.
     */
    private static char[] toChars(String strToDecode) {
        char[] result = strToDecode.toCharArray();

        if (result.length == 1) {
            result[0] = (char) (result[0] ^ 0x08);
        }
        return result;
    }
}
