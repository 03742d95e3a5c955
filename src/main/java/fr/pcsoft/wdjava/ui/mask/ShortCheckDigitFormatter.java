/*
 * When one ASCII digit is typed onto a displayed text of exactly 7 characters, appends
 * StringUtils.checkDigit of the 8-character code and writes 8 and 9 into the static
 * InputMask.matchPositions; otherwise returns the value unchanged.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditableText;

class ShortCheckDigitFormatter implements TextFormatter {


    final InputMask mask;

    ShortCheckDigitFormatter( InputMask mask ) {

        this.mask = mask;
    }
    @Override
    public String format(String value, int index, EditableText whdEditableText) {
        if( value.length()==1)  {
            final char c = value.charAt(0) ;
            if (Character.isDigit(c))  { // Code à 7 digits
                String oldText = whdEditableText.getTexteAffiche();
                // The bounds '/' and ':' keep only '0'-'9' out of all chars isDigit accepts.
                if( oldText.length()==7 && c>'/' && c<':')  {
                    value+= StringUtils.checkDigit(oldText + value);
                    InputMask.matchPositions[0] = 8;
                    InputMask.matchPositions[1] = 9;
                }

            }
        }
        return value;
    }


}
