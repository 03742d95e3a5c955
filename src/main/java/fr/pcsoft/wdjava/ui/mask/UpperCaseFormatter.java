/*
 * Upper-cases the value with String.toUpperCase in the default locale; a null value passes
 * through, and the index and field play no part.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditableText;

class UpperCaseFormatter implements TextFormatter {


    final InputMask mask;

    UpperCaseFormatter( InputMask mask ) {

        this.mask = mask;
    }
    @Override
    public String format(String value, int index, EditableText whdEditableText) {
        return value != null
                ? value.toUpperCase()
                : value;
    }


}
