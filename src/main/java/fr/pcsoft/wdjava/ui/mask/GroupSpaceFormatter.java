/*
 * Inserts a space before every third character of the value, so "1234567" becomes "123 456 7"; an
 * empty value gives "", and index and field play no part.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditableText;

class GroupSpaceFormatter implements TextFormatter {
    final InputMask mask;

    GroupSpaceFormatter( InputMask mask ) {

        this.mask = mask;
    }
    @Override
    public String format(String value, int index, EditableText whdEditableText) {
        int len = value.length();
        StringBuffer sb = new StringBuffer(len + 2);

        int i = 0;
        for(int j = 0; j < len; ++j) {
            char c = value.charAt(j);
            // i counts the characters already copied, so no space precedes the first one.
            if (i > 0 && i % 3 == 0) {
                sb.append(' ');
            }

            sb.append(c);
            ++i;
        }

        return sb.toString();
    }


}
