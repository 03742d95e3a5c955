package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditableText;

/**
 * Filtre d'affichage de remplacement de caractère
 */
class SubstitutionFilter implements TextFormatter {

	private static final String mapStrings[] =
			new String[]{
					decrypt(toXorChars("")),
					decrypt(toXorChars(""))
			};

	/**
	 * Masque de saisie associé au filter
	 */
	final InputMask inputMask;

	SubstitutionFilter(InputMask inputMask) {
		super();
		this.inputMask = inputMask;
	}

	private static char[] toXorChars(String str) {
		char[] chrTable = str.toCharArray();
		if (chrTable.length == 1) {
			chrTable[0] ^= 90;
		}
		return chrTable;
	}

	/**
	 * Perform the decryption of a string
	 *
	 * @param str The string to decrypt
	 * @return The decrypted string.
	 */
	private static String decrypt(char[] str) {
		int strLen = str.length;
		for (int i = 0; strLen > i; i++) {
			char chChar = str[i];
			int key;
			switch (i % 5) {
			case 0:
				key = 100;
				break;
			case 1:
				key = 60;
				break;
			case 2:
				key = 96;
				break;
			case 3:
				key = 63;
				break;
			default:
				key = 90;
				break;
			}
			str[i] = (char) (chChar ^ key);
		}
		return (new String(str)).intern();
	}

	@Override
	public String format(String allText, int newCharCount, EditableText editor) {
		return StringUtils.translate(allText, mapStrings[0], mapStrings[1]);
	}
}
