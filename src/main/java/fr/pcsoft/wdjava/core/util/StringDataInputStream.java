package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.NumberParser;
import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * <p>Description:
 * Extension de la classe DataInputStream avec des méthodes
 * utiles pour lire les bytes des chaines.</p>
 *
 */
public final class StringDataInputStream extends DataInputStream {
	private static final String[] strings = new String[]{decodeChars(toPaddedChars("")), decodeChars(toPaddedChars(""))};

	/**
	 * Constructeur.
	 * @param stream the underlying input stream
	 */
	public StringDataInputStream(InputStream stream) {
		super(stream);
	}

	private static String decodeChars(char[] chars) {
		int length = chars.length;

		for(int index = 0; length > index; ++index) {
			char current = chars[index];
			byte key;
			switch(index % 5) {
			case 0:
				key = 122;
				break;
			case 1:
				key = 20;
				break;
			case 2:
				key = 122;
				break;
			case 3:
				key = 41;
				break;
			default:
				key = 72;
			}

			chars[index] = (char)(key ^ current);
		}

		return (new String(chars)).intern();
	}

	private static char[] toPaddedChars(String text) {
		char[] chars = text.toCharArray();
		if(chars.length == 1) {
			chars[0] ^= 72;
		}

		return chars;
	}

	/**
	 * Lit une chaine de caractères à partir du flux
	 * @return la chaine lue à partir du flux.
	 * @throws IOException si une erreur survient pendant la lecture.
	 *
	 */
	public final String readLengthPrefixedString() throws IOException {
		boolean isZero = false;

		// the length counts a trailing byte that is read and skipped
		int length;
		try {
			length = this.readInt();
		} catch (IOException e) {
			throw e;
		}

		String result;
		if(length <= 0) {
			if(length == 0) {
				isZero = true;
			}

			DebugLog.assertTrue(isZero, strings[1]);
			result = null;
		} else {
			try {
				if(length == 1) {
					this.read();
					result = "";
				} else {
					byte[] bytes = new byte[length - 1];
					this.readFully(bytes, 0, bytes.length);
					this.read();
					result = NumberParser.bytesToString(bytes, strings[0]);
				}
			} catch (IOException e) {
				throw e;
			}
		}

		return result;
	}
}
