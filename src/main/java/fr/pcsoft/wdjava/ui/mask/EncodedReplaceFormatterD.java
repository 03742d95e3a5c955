/*
 * Builds two character tables once at class load and passes them to StringUtils.translate for
 * every value; the tables are static, so all instances share them.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditableText;

class EncodedReplaceFormatterD implements TextFormatter {
    private static final String[] lookup = {
            decode(toChars("")),
            decode(toChars(""))
    };

    final InputMask mask;

    EncodedReplaceFormatterD( InputMask mask ) {
        this.mask = mask;
    }

    /**
     * XORs each char in place with a key cycling by index modulo 5, e.g. index 7 gets 81, then
     * returns the interned string.
     */
    private static String decode(char[] chars) {
        int length = chars.length;

        for (int i = 0; length > i; ++i) {
            char c = chars[i];
            int key;
            switch (i % 5) {
                case 0:
                    key = 87;
                    break;
                case 1:
                    key = 97;
                    break;
                case 2:
                    key = 81;
                    break;
                case 3:
                    key = 116;
                    break;
                default:
                    key = 103;
            }

            chars[i] = (char) (key ^ c);
        }

        return (new String(chars)).intern();
    }

    /**
     * A single char is XORed with 103 first, so with key 87 at index 0 in decode its net change is
     * XOR 48.
     */
    private static char[] toChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 103);
        }

        return chars;
    }
    /**
     * Uses lookup[0] as the second argument and lookup[1] as the third.
     */
    @Override
    public String format(String value, int index, EditableText whdEditableText) {
        return StringUtils.translate(value, lookup[0], lookup[1]);
    }

}
