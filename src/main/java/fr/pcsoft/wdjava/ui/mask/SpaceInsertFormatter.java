/*
 * Upper-cases the value and, if it is one digit or space typed while the space-free displayed text
 * has length 3, 7, 11 and so on up to 39, appends a space and writes the old length plus 2 into
 * InputMask.matchPositions.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditableText;

class SpaceInsertFormatter implements TextFormatter {


    final InputMask mask;

    SpaceInsertFormatter( InputMask mask1 ) {
        mask = mask1;
    }
    @Override
    public String format(String value, int index, EditableText whdEditableText) {
        value = value.toUpperCase();
        if( value.length()==1) {
            char c = value.charAt(0);
            if (Character.isDigit(c)  || c==' ') {
                String oldText = whdEditableText.getTexteAffiche();
                String compactText = StringUtils.replace( oldText, " ", "" );
                // E.g. "1234 567" compacts to length 7, so typing '8' gives "8 " and both
                // positions become 10.
                if( compactText.length() % 4 == 3 && compactText.length()<42  ) {
                    value+= " ";
                    InputMask.matchPositions[0] = oldText.length()+2;
                    InputMask.matchPositions[1] = oldText.length()+2;
                }
            }
        }
        return value;
    }

}
