/*
 * Appends a check digit when one ASCII digit completes a 7- or 12-character displayed text, and
 * writes fixed values into the static array InputMask.matchPositions; any other input comes back
 * unchanged.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditableText;

class CheckDigitFormatter implements TextFormatter {


    final InputMask mask;

    CheckDigitFormatter( InputMask mask ) {

        this.mask = mask;
    }
    @Override
    public String format(String value, int index, EditableText whdEditableText) {
        if( value.length()==1)  {
            final char c = value.charAt(0) ;
            if (Character.isDigit(c))  { // Code à 7 ou 12 digits
                String texte = whdEditableText.getTexteAffiche();
                // The bounds '/' and ':' limit c to '0'-'9', which isDigit alone does not; e.g.
                // text "1234567" with '8' typed yields "8" followed by
                // StringUtils.checkDigit("12345678").
                if( texte.length()==7 && c>'/' && c<':')  {
                    value+= StringUtils.checkDigit(texte + value);
                    InputMask.matchPositions[0] = 8;
                    InputMask.matchPositions[1] = 9;
                }
                else if( texte.length()==12 && c>'/' && c<':')  {
                    value+= StringUtils.checkDigit(texte + value);
                    InputMask.matchPositions[0] = 13;
                    InputMask.matchPositions[1] = 14;
                }
            }
        }
        return value;
    }

}
