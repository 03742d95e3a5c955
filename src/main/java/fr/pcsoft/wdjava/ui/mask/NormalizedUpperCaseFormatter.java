/*
 * Passes null through; otherwise runs StringUtils.normalize and then upper-cases the result with
 * String.toUpperCase in the default locale, using only the value argument.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditableText;

class NormalizedUpperCaseFormatter implements TextFormatter {


    final InputMask mask;

    NormalizedUpperCaseFormatter( InputMask mask ) {

        this.mask = mask;
    }
    @Override
    public String format(String value, int index, EditableText whdEditableText) {
        return value != null
                ? StringUtils.normalize(value).toUpperCase()
                : value;
    }

}
