/*
 * Builds the version name from four BUILD-section configuration values joined by dots, adding a
 * suffix when a BUILD flag is enabled. Keys and suffix come from a static table built once at
 * class load by decodeString.
 */
package fr.pcsoft.wdjava.core.version;

import fr.pcsoft.wdjava.core.application.ConfigReader;
import fr.pcsoft.wdjava.core.application.ConfigSection;

/**
 * Informations sur la version de l'application.
 */
public final class VersionInfo {
	private static final String[] encodedStrings = new String[] {
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars(""))
	};
	
	public static String getVersionName() {
		StringBuilder sb = new StringBuilder(8);
		// Keys are read in table order 0, 2, 5, 4, so the table index does not follow the output
		// position.
		sb.append(ConfigReader.getValue(ConfigSection.BUILD, encodedStrings[0])).append('.')
		.append(ConfigReader.getValue(ConfigSection.BUILD, encodedStrings[2])).append('.')
		.append(ConfigReader.getValue(ConfigSection.BUILD, encodedStrings[5])).append('.')
		.append(ConfigReader.getValue(ConfigSection.BUILD, encodedStrings[4]));
		
		if (ConfigReader.isEnabled(ConfigSection.BUILD, encodedStrings[3])) {
			sb.append(encodedStrings[1]);
		}
		return sb.toString();
	}
	/**
	 * XORs each char with a repeating five-char key, in place, and returns the interned result.
	 */
	private static String decodeString(char[] _src) {
		char[] key = new char[] {
				0x0058, 0x005c, 0x0048, 0x0031, 0x0071
		};
		int len = _src.length;
		for (int i = 0; len > i; i++) {
			_src[i]^= key[i % 5];
		}
		return new String(_src).intern();
	}
	private static char[] prepareChars(String _src) {
		char[] resultat = _src.toCharArray();
		if (resultat.length == 1) {
			resultat[0]^= 0x71;
		}
		return resultat;
	}	
}
