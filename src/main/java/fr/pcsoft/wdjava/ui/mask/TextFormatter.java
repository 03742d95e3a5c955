/*
 * Contract for the formatters: given a value, an index and the edited field, returns the formatted
 * string.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditableText;

interface TextFormatter {

    String format(String value, int index, EditableText whdEditableText);


}
