/*
 * Turns every '&' in the value into '1' through StringUtils.replace; a null value passes through
 * unchanged, and the index and field arguments play no part.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditableText;

class AmpersandFormatter implements TextFormatter {
    final InputMask mask;

    AmpersandFormatter( InputMask mask ) {

        this.mask = mask;
    }

    @Override
    public String format(String value, int index, EditableText whdEditableText) {
        return value != null
                ? StringUtils.replace(value, "&", "1")
                : value;
    }


}
