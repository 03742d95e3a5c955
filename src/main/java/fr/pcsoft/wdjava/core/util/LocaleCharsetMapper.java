/*
 * Translates between several ways of naming languages and character sets: charset names and
 * numeric charset codes, numeric locale indexes with a variant, Java Locale objects, numeric
 * language IDs and localized language names. The text these lookups use (charset names, language
 * and country codes, arguments for LocalizedMessages, text prepended to a log line) comes from a
 * static string table. That table is built at class load by passing each literal through
 * toCharArray and then decodeString, and methods pick entries by fixed position. The only mutable
 * state is the class-wide current charset name, seeded from the JVM default charset, replaced by
 * setCharsetName and read by getCharsetName and by codeToCharsetName for code 255. indexToLocaleId
 * and localeIdToIndex undo each other for every index the former knows, and indexToCharsetCode
 * gives codes that codeToCharsetName turns into names.
 */
package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.ConfigurableComponent;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;
import fr.pcsoft.wdjava.exception2.WdException;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.util.Locale;

/**
 * <code>LocaleCharsetMapper</code> contient des traitement simplifiant l'utilisation
 * des locale et charset.
 */
public class LocaleCharsetMapper implements ConfigurableComponent {
	/**
	 * Dictionnaire des valeurs cryptées.
	 */
	private static final String[] encodedStrings = {
		decodeString(toCharArray("")) /* 0 */,
		decodeString(toCharArray("")) /* 1 */,
		decodeString(toCharArray("")) /* 2 */,
		decodeString(toCharArray("")) /* 3 */,
		decodeString(toCharArray("")) /* 4 */,
		decodeString(toCharArray("")) /* 5 */,
		decodeString(toCharArray("")) /* 6 */,
		decodeString(toCharArray("")) /* 7 */,
		decodeString(toCharArray("")) /* 8 */,
		decodeString(toCharArray("")) /* 9 */,
		decodeString(toCharArray("")) /* 10 */,
		decodeString(toCharArray("")) /* 11 */,
		decodeString(toCharArray("")) /* 12 */,
		decodeString(toCharArray("")) /* 13 */,
		decodeString(toCharArray("")) /* 14 */,
		decodeString(toCharArray("")) /* 15 */,
		decodeString(toCharArray("")) /* 16 */,
		decodeString(toCharArray("")) /* 17 */,
		decodeString(toCharArray("")) /* 18 */,
		decodeString(toCharArray("")) /* 19 */,
		decodeString(toCharArray("")) /* 20 */,
		decodeString(toCharArray("")) /* 21 */,
		decodeString(toCharArray("")) /* 22 */,
		decodeString(toCharArray("")) /* 23 */,
		decodeString(toCharArray("")) /* 24 */,
		decodeString(toCharArray("")) /* 25 */,
		decodeString(toCharArray("")) /* 26 */,
		decodeString(toCharArray("")) /* 27 */,
		decodeString(toCharArray("")) /* 28 */,
		decodeString(toCharArray("")) /* 29 */,
		decodeString(toCharArray("")) /* 30 */,
		decodeString(toCharArray("")) /* 31 */,
		decodeString(toCharArray("")) /* 32 */,
		decodeString(toCharArray("")) /* 33 */,
		decodeString(toCharArray("")) /* 34 */,
		decodeString(toCharArray("")) /* 35 */,
		decodeString(toCharArray("")) /* 36 */,
		decodeString(toCharArray("")) /* 37 */,
		decodeString(toCharArray("")) /* 38 */,
		decodeString(toCharArray("")) /* 39 */,
		decodeString(toCharArray("")) /* 40 */,
		decodeString(toCharArray("")) /* 41 */,
		decodeString(toCharArray("")) /* 42 */,
		decodeString(toCharArray("")) /* 43 */,
		decodeString(toCharArray("")) /* 44 */,
		decodeString(toCharArray("")) /* 45 */,
		decodeString(toCharArray("")) /* 46 */,
		decodeString(toCharArray("")) /* 47 */,
		decodeString(toCharArray("")) /* 48 */,
		decodeString(toCharArray("")) /* 49 */,
		decodeString(toCharArray("")) /* 50 */,
		decodeString(toCharArray("")) /* 51 */,
		decodeString(toCharArray("")) /* 52 */,
		decodeString(toCharArray("")) /* 53 */,
		decodeString(toCharArray("")) /* 54 */,
		decodeString(toCharArray("")) /* 55 */,
		decodeString(toCharArray("")) /* 56 */,
		decodeString(toCharArray("")) /* 57 */,
		decodeString(toCharArray("")) /* 58 */,
		decodeString(toCharArray("")) /* 59 */,
		decodeString(toCharArray("")) /* 60 */,
		decodeString(toCharArray("")) /* 61 */,
		decodeString(toCharArray("")) /* 62 */,
		decodeString(toCharArray("")) /* 63 */,
		decodeString(toCharArray("")) /* 64 */,
		decodeString(toCharArray("")) /* 65 */,
		decodeString(toCharArray("")) /* 66 */,
		decodeString(toCharArray("")) /* 67 */,
		decodeString(toCharArray("")) /* 68 */,
		decodeString(toCharArray("")) /* 69 */,
		decodeString(toCharArray("")) /* 70 */,
		decodeString(toCharArray("")) /* 71 */,
		decodeString(toCharArray("")) /* 72 */,
		decodeString(toCharArray("")) /* 73 */,
		decodeString(toCharArray("")) /* 74 */,
		decodeString(toCharArray("")) /* 75 */,
		decodeString(toCharArray("")) /* 76 */,
		decodeString(toCharArray("")) /* 77 */,
		decodeString(toCharArray("")) /* 78 */,
		decodeString(toCharArray("")) /* 79 */,
		decodeString(toCharArray("")) /* 80 */,
		decodeString(toCharArray("")) /* 81 */,
		decodeString(toCharArray("")) /* 82 */,
		decodeString(toCharArray("")) /* 83 */,
		decodeString(toCharArray("")) /* 84 */,
		decodeString(toCharArray("")) /* 85 */,
		decodeString(toCharArray("")) /* 86 */,
		decodeString(toCharArray("")) /* 87 */,
		decodeString(toCharArray("")) /* 88 */,
		decodeString(toCharArray("")) /* 89 */,
		decodeString(toCharArray("")) /* 90 */,
		decodeString(toCharArray("")) /* 91 */,
		decodeString(toCharArray("")) /* 92 */,
		decodeString(toCharArray("")) /* 93 */,
		decodeString(toCharArray("")) /* 94 */,
		decodeString(toCharArray("")) /* 95 */,
		decodeString(toCharArray("")) /* 96 */,
		decodeString(toCharArray("")) /* 97 */,
		decodeString(toCharArray("")) /* 98 */,
		decodeString(toCharArray("")) /* 99 */,
		decodeString(toCharArray("")) /* 100 */,
		decodeString(toCharArray("")) /* 101 */,
		decodeString(toCharArray("")) /* 102 */,
		decodeString(toCharArray("")) /* 103 */,
		decodeString(toCharArray("")) /* 104 */,
		decodeString(toCharArray("")) /* 105 */,
		decodeString(toCharArray("")) /* 106 */,
		decodeString(toCharArray("")) /* 107 */,
		decodeString(toCharArray("")) /* 108 */,
		decodeString(toCharArray("")) /* 109 */,
		decodeString(toCharArray("")) /* 110 */,
		decodeString(toCharArray("")) /* 111 */,
		decodeString(toCharArray("")) /* 112 */,
		decodeString(toCharArray("")) /* 113 */,
		decodeString(toCharArray("")) /* 114 */,
		decodeString(toCharArray("")) /* 115 */,
		decodeString(toCharArray("")) /* 116 */,
		decodeString(toCharArray("")) /* 117 */,
		decodeString(toCharArray("")) /* 118 */,
		decodeString(toCharArray("")) /* 119 */,
		decodeString(toCharArray("")) /* 120 */,
		decodeString(toCharArray("")) /* 121 */,
		decodeString(toCharArray("")) /* 122 */,
		decodeString(toCharArray("")) /* 123 */,
		decodeString(toCharArray("")) /* 124 */,
		decodeString(toCharArray("")) /* 125 */,
		decodeString(toCharArray("")) /* 126 */,
		decodeString(toCharArray("")) /* 127 */,
		decodeString(toCharArray("")) /* 128 */,
		decodeString(toCharArray("")) /* 129 */,
		decodeString(toCharArray("")) /* 130 */,
		decodeString(toCharArray("")) /* 131 */,
		decodeString(toCharArray("")) /* 132 */,
		decodeString(toCharArray("")) /* 133 */,
		decodeString(toCharArray("")) /* 134 */,
		decodeString(toCharArray("")) /* 135 */,
		decodeString(toCharArray("")) /* 136 */,
		decodeString(toCharArray("")) /* 137 */,
		decodeString(toCharArray("")) /* 138 */,
		decodeString(toCharArray("")) /* 139 */,
		decodeString(toCharArray("")) /* 140 */,
		decodeString(toCharArray("")) /* 141 */,
		decodeString(toCharArray("")) /* 142 */,
		decodeString(toCharArray("")) /* 143 */,
		decodeString(toCharArray("")) /* 144 */
	};


	/**
	 * Charset courant.
	 */
	private static String charsetName = Charset.defaultCharset().name(); // par défaut, le charset de la jvm.

	/**
	 * Convertit le nom d'un charset en code WD.
	 * 
	 * @param charset
	 *            nom du charset à convertir.
	 * @return code WD correspondant au nom de chaine de caractère en paramètre.
	 */
	public static final int charsetNameToCode (String charset) {
		// Each test compares without regard to case, in a fixed order, and the first match decides
		// the code, so two equal table entries would make the later one unreachable here. A name
		// matching none of the entries gives 127, which codeToCharsetName has no case for, so a
		// round trip of an unknown name ends at the JVM default charset name. A null argument
		// throws NullPointerException, because equalsIgnoreCase is called on it. The index-to-code
		// pairs are the same as in codeToCharsetName, for example entry 130 gives 178 here and 178
		// gives entry 130 there.
		return (charset.equalsIgnoreCase(encodedStrings[141])) ? 0
				: (charset.equalsIgnoreCase(encodedStrings[130])) ? 178
						: (charset.equalsIgnoreCase(encodedStrings[131])) ? 186
								: (charset.equalsIgnoreCase(encodedStrings[143])) ? 134 
										: (charset.equalsIgnoreCase(encodedStrings[137])) ? 136 
												: (charset.equalsIgnoreCase(encodedStrings[135])) ? 129  
														: (charset.equalsIgnoreCase(encodedStrings[139])) ? 238 
																: (charset.equalsIgnoreCase(encodedStrings[142])) ? 161 
																		: (charset.equalsIgnoreCase(encodedStrings[136])) ? 177
																				: (charset.equalsIgnoreCase(encodedStrings[132])) ? 128 
																				: (charset.equalsIgnoreCase(encodedStrings[129])) ? 65001 
																						: (charset.equalsIgnoreCase(encodedStrings[138])) ? 204 
																								: (charset.equalsIgnoreCase(encodedStrings[133])) ? 222 
																										: (charset.equalsIgnoreCase(encodedStrings[134])) ? 162 
																												: (charset.equalsIgnoreCase(encodedStrings[140])) ? 163 : 127;
	}

	/**
	 * Convertit un code WD d'un charset en une chaine.
	 *
	 * @param charset
	 *            code de charset à convertir.
	 * @return chaine de caractère correspondant au charset.
	 */
	public static final String codeToCharsetName (int charset) {
		// The local variable hides the static field of the same name, which is why the 255 case
		// below names the field through the class.
		String charsetName;

		switch (charset) {
			// Code 255 is the only one that depends on state: it returns whatever setCharsetName
			// last stored, or the JVM default charset name if it was never called.
			case 255 :  // ansi => on prend le dernier charset défini par setCharsetName.
				charsetName = LocaleCharsetMapper.charsetName;
				break;

			//@formatter:off
			case 128 : charsetName = encodedStrings[ 132]; break;
			// The fifteen fixed codes each map to one table entry, mirroring charsetNameToCode;
			// for example indexToCharsetCode(25) returns 204, and 204 here yields entry 138.
			case 134 : charsetName = encodedStrings[ 143]; break;
			case 177 : charsetName = encodedStrings[ 136]; break;
			case 178 : charsetName = encodedStrings[ 130]; break;
			case 186 : charsetName = encodedStrings[ 131]; break;
			case 136 : charsetName = encodedStrings[ 137]; break;
			case 161 : charsetName = encodedStrings[ 142]; break;
			case 238 : charsetName = encodedStrings[ 139]; break;
			case 204 : charsetName = encodedStrings[ 138]; break;
			case 222 : charsetName = encodedStrings[ 133]; break;
			case 129 : charsetName = encodedStrings[ 135]; break;
			case 162 : charsetName = encodedStrings[ 134]; break;
			case 163 : charsetName = encodedStrings[ 140]; break;
			case 0 : charsetName = encodedStrings[ 141]; break;
			case 65001 : charsetName = encodedStrings[ 129]; break;
			//@formatter:on

			default :
				// Any other code, including 127 from an unrecognized name, gives the JVM default
				// charset name, not the current name set through setCharsetName; only 255 reads
				// the current one.
				charsetName = Charset.defaultCharset().name();
		}

		return charsetName;
	}

	/**
	 * Définit le charset WD utilisé pour coder/décoder les chaines de caractères.
	 *
	 * @param charsetName
	 *            nom du nouveau charset.
	 * @throws WdException
	 *             si le charset est invalide.
	 */
	public static final void setCharsetName (String charsetName) throws WdException {
		try {
			// Charset.isSupported throws IllegalCharsetNameException for a syntactically illegal
			// name and IllegalArgumentException for null; only the first is caught below, so a
			// null name escapes as IllegalArgumentException rather than WdException. The stored
			// name is kept exactly as given, not normalized to the charset's canonical name.
			if (Charset.isSupported(charsetName)) {
				LocaleCharsetMapper.charsetName = charsetName;
				
			} else {
				// A legal but unsupported name leaves the current charset unchanged and reports
				// the failure with the same message as an illegal name.
				throw new WdException(LocalizedMessages.formatExtendedMessage(encodedStrings[ 144]));
			}
		} catch (WdException e) {
			// Rethrowing as is keeps the WdException from the else branch as the single error the
			// caller sees, with no wrapping.
			throw e;
		} catch (IllegalCharsetNameException e) {
			// An illegal name is turned into the same WdException as an unsupported one, so
			// callers see one exception type for both cases.
			throw new WdException(LocalizedMessages.formatExtendedMessage(encodedStrings[ 144]));
		}
	}

	/**
	 * Retourne la chaine de caractère correspondant au nom du charset utilisé.
	 * 
	 * @return nom du charset courant.
	 */
	public static final String getCharsetName () {
		// Returns the class-wide value, which is shared by every caller in the JVM, not held per
		// instance.
		return LocaleCharsetMapper.charsetName;
	}

	/**
	 * Retourne le message correspondant à un index de locale et à sa variante.
	 * @param localIndex index de la locale
	 * @param variant variante de la locale
	 * @return le message correspondant, ou une chaine vide si l'index est inconnu.
	 */
	public static final String getLanguageName(int localIndex, int variant) {
		String name;
		// Each known index passes one table entry to LocalizedMessages.formatMessage; indexes 4,
		// 9, 12, 22 and 26 also look at the variant. Indexes handled by indexToLocale but not
		// listed here (28, 34, 35, 43, 47, 55 and 67) fall to the default and give an empty
		// string.
		switch (localIndex) {
			case 1 : name = LocalizedMessages.formatMessage(encodedStrings[107]); break;
			case 2 : name = LocalizedMessages.formatMessage(encodedStrings[117]); break;
			case 3 : name = LocalizedMessages.formatMessage(encodedStrings[86]); break;
			case 4 :
				// Only variant 1 selects the first entry; every other variant, including 0,
				// selects the second.
				name = (variant == 1) ? LocalizedMessages.formatMessage(encodedStrings[93]) : LocalizedMessages.formatMessage(encodedStrings[84]);
				break;
			case 5 : name = LocalizedMessages.formatMessage(encodedStrings[119]); break;
			case 6 : name = LocalizedMessages.formatMessage(encodedStrings[115]); break;
			case 7 : name = LocalizedMessages.formatMessage(encodedStrings[82]); break;
			case 8 : name = LocalizedMessages.formatMessage(encodedStrings[85]); break;
			case 9 :
				// Variants 1, 3 and 6 each have their own entry, and every other variant uses the
				// default entry; the same variant split appears in indexToLocale and
				// indexToLocaleId.
				switch (variant) {
					case 1 : name = LocalizedMessages.formatMessage(encodedStrings[95]); break;
					case 3 : name = LocalizedMessages.formatMessage(encodedStrings[99]); break;
					case 6 : name = LocalizedMessages.formatMessage(encodedStrings[88]); break;
					default : name = LocalizedMessages.formatMessage(encodedStrings[101]); break;
				}
				break;
			case 10 : name = LocalizedMessages.formatMessage(encodedStrings[121]); break;
			case 11 : name = LocalizedMessages.formatMessage(encodedStrings[102]); break;
			case 12 :
				// Here the special variant is 3, not 1: variant 3 selects the first entry and all
				// others the second.
				name = (variant == 3) ? LocalizedMessages.formatMessage(encodedStrings[87]) : LocalizedMessages.formatMessage(encodedStrings[114]);
				break;
			case 13 : name = LocalizedMessages.formatMessage(encodedStrings[118]); break;
			case 14 : name = LocalizedMessages.formatMessage(encodedStrings[124]); break;
			case 15 : name = LocalizedMessages.formatMessage(encodedStrings[116]); break;
			case 16 : name = LocalizedMessages.formatMessage(encodedStrings[94]); break;
			case 17 : name = LocalizedMessages.formatMessage(encodedStrings[91]); break;
			case 18 : name = LocalizedMessages.formatMessage(encodedStrings[92]); break;
			case 19 : name = LocalizedMessages.formatMessage(encodedStrings[105]); break;
			case 20 : name = LocalizedMessages.formatMessage(encodedStrings[97]); break;
			case 21 : name = LocalizedMessages.formatMessage(encodedStrings[106]); break;
			case 22 :
				name = (variant == 1) ? LocalizedMessages.formatMessage(encodedStrings[123]) : LocalizedMessages.formatMessage(encodedStrings[103]);
				break;
			case 24 : name = LocalizedMessages.formatMessage(encodedStrings[128]); break;
			case 25 : name = LocalizedMessages.formatMessage(encodedStrings[111]); break;
			case 26 :
				switch (variant) {
					case 2 :
					// Variants 2 and 3 share one entry by falling through; any other variant takes
					// the default entry.
					case 3 : name = LocalizedMessages.formatMessage(encodedStrings[120]); break;
					default : name = LocalizedMessages.formatMessage(encodedStrings[98]); break;
				}
				break;
			case 27 : name = LocalizedMessages.formatMessage(encodedStrings[122]); break;
			case 29 : name = LocalizedMessages.formatMessage(encodedStrings[83]); break;
			case 30 : name = LocalizedMessages.formatMessage(encodedStrings[108]); break;
			case 31 : name = LocalizedMessages.formatMessage(encodedStrings[125]); break;
			case 33 : name = LocalizedMessages.formatMessage(encodedStrings[89]); break;
			case 36 : name = LocalizedMessages.formatMessage(encodedStrings[113]); break;
			case 37 : name = LocalizedMessages.formatMessage(encodedStrings[127]); break;
			case 38 : name = LocalizedMessages.formatMessage(encodedStrings[96]); break;
			case 39 : name = LocalizedMessages.formatMessage(encodedStrings[104]); break;
			case 42 : name = LocalizedMessages.formatMessage(encodedStrings[112]); break;
			case 54 : name = LocalizedMessages.formatMessage(encodedStrings[100]); break;
			case 57 : name = LocalizedMessages.formatMessage(encodedStrings[109]); break;
			case 69 : name = LocalizedMessages.formatMessage(encodedStrings[110]); break;
			case 70 : name = LocalizedMessages.formatMessage(encodedStrings[126]); break;
			case 89 : name = LocalizedMessages.formatMessage(encodedStrings[90]); break;
			default :
				// The empty string, not null, marks an unknown index, so callers can concatenate
				// or display the result without a null check.
				name = "";
				break;
		}
		return name;
	}

	/**
	 * Permet l'obtention de locale WinDev en fonction de son index
	 * @param localIndex index de la locale (Cf Constantes)
	 * @param variant variante de la locale
	 * @return la Locale correspondant.
	 */
	public static Locale indexToLocale(int localIndex, final int variant) {
		Locale locale = null;
		// Most indexes build a Locale from a language entry and a country entry of the table; a
		// few use the Locale constants of the JDK, whose values are fixed by the platform.
		switch (localIndex) {
			case 1 :
				locale = new Locale(encodedStrings[13],encodedStrings[52]);
				break;
			case 2 :
				locale = new Locale(encodedStrings[67],encodedStrings[3]);
				break;
			case 3 :
				locale = new Locale(encodedStrings[24],encodedStrings[42]);
				break;
			case 4 :
				// Variant 1 gives Locale.TRADITIONAL_CHINESE (zh_TW) and any other variant
				// Locale.SIMPLIFIED_CHINESE (zh_CN), matching the variant split in getLanguageName
				// and indexToLocaleId.
				locale = (variant == 1) ? Locale.TRADITIONAL_CHINESE : Locale.SIMPLIFIED_CHINESE;
				break;
			case 5 :
				locale = new Locale(encodedStrings[48],encodedStrings[51]);
				break;
			case 6 :
				locale = new Locale(encodedStrings[62],encodedStrings[60]);
				break;
			case 7 :
				locale = Locale.GERMAN;
				break;
			case 8 :
				locale = new Locale(encodedStrings[39],encodedStrings[47]);
				break;
			case 9 :
				switch (variant) {
					case 1 :
						// Variant 1 gives Locale.US; variants 3 and 6 build the same locale from
						// entries 7 and 75, and every other variant falls back to Locale.UK.
						locale = Locale.US;
						break;
					case 3 :
						locale = new Locale(encodedStrings[7],encodedStrings[75]);
						break;
					case 6 :
						locale = new Locale(encodedStrings[7],encodedStrings[75]);
						break;
					default :
						locale = Locale.UK;
						break;
				}
				break;
			case 10 :
				locale = new Locale(encodedStrings[44],encodedStrings[42]);
				break;
			case 11 :
				locale = new Locale(encodedStrings[19],encodedStrings[55]);
				break;
			case 12 :
				// Locale.FRENCH has no country while Locale.CANADA_FRENCH has CA, so only variant
				// 3 yields a locale with a country for this index.
				locale = (variant == 3) ? Locale.CANADA_FRENCH : Locale.FRENCH;
				break;
			case 13 :
				locale = new Locale(encodedStrings[30],encodedStrings[53]);
				break;
			case 14 :
				locale = new Locale(encodedStrings[33],encodedStrings[78]);
				break;
			case 15 :
				locale = new Locale(encodedStrings[25],encodedStrings[14]);
				break;
			case 16 :
				locale = Locale.ITALIAN;
				break;
			case 17 :
				locale = Locale.JAPANESE;
				break;
			case 18 :
				locale = Locale.KOREAN;
				break;
			case 19 :
				locale = new Locale(encodedStrings[69],encodedStrings[43]);
				break;
			case 20 :
				locale = new Locale(encodedStrings[26],encodedStrings[79]);
				break;
			case 21 :
				locale = new Locale(encodedStrings[40],encodedStrings[81]);
				break;
			case 22 :
				// Both variants share language entry 54 and differ only in the country entry, 2
				// for variant 1 and 77 otherwise.
				locale = (variant == 1) ? new Locale(encodedStrings[54],encodedStrings[2]) : new Locale(encodedStrings[54],encodedStrings[77]);
				break;
			case 24 :
				locale = new Locale(encodedStrings[35],encodedStrings[37]);
				break;
			case 25 :
				locale = new Locale(encodedStrings[63],encodedStrings[72]);
				break;
			case 26 :
				// Variants 2 and 3 switch to a different language entry (61) as well as a
				// different country, unlike index 22 where only the country changes; localeToIndex
				// maps both of these languages back to 26.
				switch (variant) {
					case 2 :
					case 3 :
						locale = new Locale(encodedStrings[61],encodedStrings[6]);
						break;
					default :
						locale = new Locale(encodedStrings[76],encodedStrings[71]);
						break;
				}
				break;
			case 27 :
				locale = new Locale(encodedStrings[57],encodedStrings[18]);
				break;
			case 28 :
				locale = new Locale(encodedStrings[8],encodedStrings[21]);
				break;
			case 29 :
				locale = new Locale(encodedStrings[74],encodedStrings[28]);
				break;
			case 30 :
				locale = new Locale(encodedStrings[68],encodedStrings[10]);
				break;
			case 31 :
				locale = new Locale(encodedStrings[1],encodedStrings[73]);
				break;
			case 33 :
				locale = new Locale(encodedStrings[38],encodedStrings[23]);
				break;
			case 34 :
				locale = new Locale(encodedStrings[11],encodedStrings[9]);
				break;
			case 35 :
				locale = new Locale(encodedStrings[59],encodedStrings[41]);
				break;
			case 36 :
				locale = new Locale(encodedStrings[36],encodedStrings[29]);
				break;
			case 37 :
				locale = new Locale(encodedStrings[66],encodedStrings[12]);
				break;
			case 38 :
				locale = new Locale(encodedStrings[16],encodedStrings[64]);
				break;
			case 39 :
				locale = new Locale(encodedStrings[22],encodedStrings[32]);
				break;
			case 42 :
				locale = new Locale(encodedStrings[0],encodedStrings[5]);
				break;
			case 43 :
				locale = new Locale(encodedStrings[15],encodedStrings[49]);
				break;
			case 47 :
				locale = new Locale(encodedStrings[20],encodedStrings[56]);
				break;
			case 54 :
				locale = new Locale(encodedStrings[58],encodedStrings[80]);
				break;
			case 55 :
				locale = new Locale(encodedStrings[31],encodedStrings[27]);
				break;
			case 57 :
				locale = new Locale(encodedStrings[50],encodedStrings[65]);
				break;
			case 67 :
				locale = new Locale(encodedStrings[34],encodedStrings[70]);
				break;
			case 69 :
				locale = new Locale(encodedStrings[46],encodedStrings[17]);
				break;
			case 70 :
				locale = new Locale(encodedStrings[4],encodedStrings[9]);
				break;
			case 89 :
				locale = new Locale(encodedStrings[44],encodedStrings[42]);
				break;
			default :
				// An unknown index is logged with the index appended and still yields Locale.UK,
				// so this method never returns null, and callers cannot tell a fallback from a
				// real variant-default English result.
				DebugLog.log(encodedStrings[45]+localIndex);
				locale = Locale.UK;
				break;
		}
		return locale;
	}

	/**
	 * Permet l'obtention de la codification du charset correspondant en fonction de la locale
	 * 
	 * @param localIndex
	 *            index de la locale (Cf Constantes)
	 * @return le code du charset correspondant.
	 */
	public static int indexToCharsetCode(final int localIndex) {
		// Groups of locale indexes share a charset code; for example indexes 2, 25 and 34 all give
		// 204. Every index not listed, such as 7 or 12, returns 0, which codeToCharsetName maps to
		// entry 141, so unknown indexes still resolve to a charset name.
		switch (localIndex) {
			case 1 : return 178;
			case 2 :
			case 25 :
			case 34 : return 204;
			case 4 : return 134;
			// Thirteen indexes share code 238; adding a locale to this group only requires another
			// case label.
			case 5 :
			case 14 :
			case 21 :
			case 24 :
			case 26 :
			case 27 :
			case 28 :
			case 35 :
			case 36 :
			case 43 :
			case 47 :
			case 55 :
			case 67 : return 238;
			case 8 : return 161;
			case 13 : return 177;
			case 17 : return 128;
			case 18 : return 129;
			case 30 : return 222;
			case 31 : return 162;
			case 37 :
			case 38 :
			case 39 : return 186;
			case 42 : return 163;
			// These four indexes return 65001, the one code here above 255, which
			// charsetNameToCode and codeToCharsetName both handle.
			case 57 :
			case 69 :
			case 70 :
			case 89 : return 65001;
			default : return 0;
		}
	}
	
	/**
	 * Réaffecte un index de locale.
	 * @param index index de la locale (Cf Constantes)
	 * @return l'index converti, 5 par défaut.
	 */
	public static int remapLocaleIndex(int index) {
		int newId;
		// The mapping is piecewise: 2 to 9 are permuted (2 to 3, 3 to 1, 6 to 9, 9 to 8), 10 to 18
		// stay the same, 19 to 30 move into the range 201 to 212, 31 to 61 drop by 12 (31 to 19,
		// 61 to 49) and 65 goes to 50.
		switch (index) {
			case 2 : newId = 3; break;
			case 3 : newId = 1; break;
			case 4 : newId = 2; break;
			case 5 : newId = 4; break;
			case 6 : newId = 9; break;
			case 7 : newId = 6; break;
			case 8 : newId = 7; break;
			case 9 : newId = 8; break;
			case 10 : newId = 10; break;
			case 11 : newId = 11; break;
			case 12 : newId = 12; break;
			case 13 : newId = 13; break;
			case 14 : newId = 14; break;
			case 15 : newId = 15; break;
			case 16 : newId = 16; break;
			case 17 : newId = 17; break;
			case 18 : newId = 18; break;
			// Inputs 19 to 30 are sent to 201 to 212, values that none of the other lookups in
			// this class has a case for, so passing them on to indexToLocale gives the Locale.UK
			// fallback.
			case 19 : newId = 201; break;
			case 20 : newId = 202; break;
			case 21 : newId = 203; break;
			case 22 : newId = 204; break;
			case 23 : newId = 205; break;
			case 24 : newId = 206; break;
			case 25 : newId = 207; break;
			case 26 : newId = 208; break;
			case 27 : newId = 209; break;
			case 28 : newId = 210; break;
			case 29 : newId = 211; break;
			case 30 : newId = 212; break;
			// From here the result is the input minus 12, for example 45 becomes 33.
			case 31 : newId = 19; break;
			case 32 : newId = 20; break;
			case 33 : newId = 21; break;
			case 34 : newId = 22; break;
			case 35 : newId = 23; break;
			case 36 : newId = 24; break;
			case 37 : newId = 25; break;
			case 38 : newId = 26; break;
			case 39 : newId = 27; break;
			case 40 : newId = 28; break;
			case 41 : newId = 29; break;
			case 42 : newId = 30; break;
			case 43 : newId = 31; break;
			case 44 : newId = 32; break;
			case 45 : newId = 33; break;
			case 46 : newId = 34; break;
			case 47 : newId = 35; break;
			case 48 : newId = 36; break;
			case 49 : newId = 37; break;
			case 50 : newId = 38; break;
			case 51 : newId = 39; break;
			case 52 : newId = 40; break;
			case 53 : newId = 41; break;
			case 54 : newId = 42; break;
			case 55 : newId = 43; break;
			case 56 : newId = 44; break;
			case 57 : newId = 45; break;
			case 58 : newId = 46; break;
			case 59 : newId = 47; break;
			case 60 : newId = 48; break;
			case 61 : newId = 49; break;
			case 65 : newId = 50; break;
			default :
				// Every unlisted input, including 1, 62 to 64, zero and negative values, becomes
				// 5.
				newId = 5;
				break;
		}
		return newId;
	}

	/**
	 * Convertit un identifiant de langue en index de locale.
	 * @param localeId l'identifiant de la langue.
	 * @return l'index de la locale correspondante, 0 si l'identifiant est inconnu.
	 */
	public static final int localeIdToIndex(final int localeId) {
		// The start value 9 is the answer for IDs 2, 3, 4 and 30, which break out of the switch
		// without assigning; any other ID not listed reaches the default and gets 0.
		int localeIndex = 9;
		switch (localeId) {
			//@formatter:off
			case 1 : localeIndex = 7; break;
			// These four IDs are the ones indexToLocaleId gives for index 9 with variants 1, 3, 6
			// and the default, so they all map back to 9.
			case 2 : case 3 : case 4 : case 30 : break;
			case 5 : localeIndex = 12; break;
			case 6 : localeIndex = 6; break;
			case 7 : localeIndex = 10; break;
			case 8 : localeIndex = 11; break;
			// IDs 5 and 9 both give 12, the two values indexToLocaleId produces for index 12
			// depending on variant 3; the variant itself is not recovered by this method.
			case 9 : localeIndex = 12; break;
			case 10 : localeIndex = 15; break;
			case 11 : localeIndex = 16; break;
			case 12 : localeIndex = 19; break;
			case 13 : localeIndex = 20; break;
			case 14 : localeIndex = 22; break;
			case 15 : localeIndex = 22; break;
			case 16 : localeIndex = 25; break;
			case 17 : localeIndex = 29; break;
			case 18 : localeIndex = 5; break;
			case 19 : localeIndex = 1; break;
			case 20 : localeIndex = 26; break;
			case 21 : localeIndex = 2; break;
			case 22 : localeIndex = 4; break;
			case 23 : localeIndex = 4; break;
			case 24 : localeIndex = 18; break;
			case 25 : localeIndex = 26; break;
			case 26 : localeIndex = 37; break;
			case 27 : localeIndex = 8; break;
			case 28 : localeIndex = 13; break;
			case 29 : localeIndex = 14; break;
			case 31 : localeIndex = 17; break;
			case 32 : localeIndex = 38; break;
			case 33 : localeIndex = 39; break;
			case 34 : localeIndex = 21; break;
			case 35 : localeIndex = 24; break;
			case 36 : localeIndex = 26; break;
			case 37 : localeIndex = 27; break;
			case 38 : localeIndex = 36; break;
			case 39 : localeIndex = 30; break;
			case 40 : localeIndex = 31; break;
			case 41 : localeIndex = 42; break;
			case 42 : localeIndex = 54; break;
			case 43 : localeIndex = 69; break;
			case 44 : localeIndex = 35; break;
			case 45 : localeIndex = 3; break;
			case 46 : localeIndex = 33; break;
			case 47 : localeIndex = 47; break;
			case 48 : localeIndex = 70; break;
			case 49 : localeIndex = 89; break;
			case 50 : localeIndex = 57; break;
			//@formatter:on
			default:
				// An ID of 0, which indexToLocaleId returns for an unknown index, also lands here
				// and gives 0.
				localeIndex = 0;
			break;
		}
		// For each index indexToLocaleId handles, passing its result through this method gives
		// back that same index, whatever the variant; IDs 20 and 25 both give 26.
		return localeIndex;
	}
	
	/**
	 * Convertit une locale en son index de locale.
	 * @param locale la locale à convertir
	 * @return l'index correspondant, -1 si la locale n'est pas reconnue.
	 */
	public static int localeToIndex(Locale locale) {
		// Locale.equals compares language, country and variant, so a French locale with a country
		// other than Canada fails this test. A null locale throws NullPointerException here.
		if (locale.equals(Locale.FRENCH) || locale.equals(Locale.CANADA_FRENCH)) {
			return 12;
		}
		// Besides the two exact English constants, any locale whose country equals entry 75 counts
		// as index 9, whatever its language, because this test runs before all the language tests
		// below.
		if (locale.equals(Locale.US) || locale.equals(Locale.UK) || locale.getCountry().equals(encodedStrings[75])) {
			return 9;
		}
		// From here most tests compare only the language code, so any country or variant of that
		// language gives the same index; the tests run in order and the first match wins.
		if (locale.getLanguage().equals(encodedStrings[44])) {
			return 10;
		}
		if (locale.equals(Locale.GERMAN)) {
			return 7;
		}
		if (locale.equals(Locale.ITALIAN)) {
			return 16;
		}
		if (locale.equals(Locale.JAPANESE)) {
			return 17;
		}
		// Returns 22 for both countries indexToLocale builds for this language, so the variant of
		// index 22 is not recovered.
		if (locale.getLanguage().equals(encodedStrings[54])) {
			return 22;
		}
		// Only the two exact Chinese constants match; a Chinese locale with another country or a
		// variant falls through and may end at -1.
		if (locale.equals(Locale.TRADITIONAL_CHINESE) || locale.equals(Locale.SIMPLIFIED_CHINESE)) {
			return 4;
		}
		if (locale.getLanguage().equals(encodedStrings[13])) {
			return 1;
		}
		if (locale.getLanguage().equals(encodedStrings[67])) {
			return 2;
		}
		if (locale.equals(Locale.KOREAN)) {
			return 18;
		}
		// Both languages that indexToLocale uses for index 26 give 26 here, so the variant chosen
		// there is lost.
		if (locale.getLanguage().equals(encodedStrings[61]) || locale.getLanguage().equals(encodedStrings[76])) {
			return 26;
		}
		if (locale.getLanguage().equals(encodedStrings[62])) {
			return 6;
		}
		if (locale.getLanguage().equals(encodedStrings[66])) {
			return 37;
		}
		if (locale.getLanguage().equals(encodedStrings[19])) {
			return 11;
		}
		if (locale.getLanguage().equals(encodedStrings[39])) {
			return 8;
		}
		if (locale.getLanguage().equals(encodedStrings[30])) {
			return 13;
		}
		if (locale.getLanguage().equals(encodedStrings[33])) {
			return 14;
		}
		if (locale.getLanguage().equals(encodedStrings[25])) {
			return 15;
		}
		if (locale.getLanguage().equals(encodedStrings[16])) {
			return 38;
		}
		if (locale.getLanguage().equals(encodedStrings[22])) {
			return 39;
		}
		if (locale.getLanguage().equals(encodedStrings[69])) {
			return 19;
		}
		if (locale.getLanguage().equals(encodedStrings[26])) {
			return 20;
		}
		if (locale.getLanguage().equals(encodedStrings[40])) {
			return 21;
		}
		if (locale.getLanguage().equals(encodedStrings[35])) {
			return 24;
		}
		if (locale.getLanguage().equals(encodedStrings[63])) {
			return 25;
		}
		if (locale.getLanguage().equals(encodedStrings[57])) {
			return 27;
		}
		if (locale.getLanguage().equals(encodedStrings[36])) {
			return 36;
		}
		if (locale.getLanguage().equals(encodedStrings[74])) {
			return 29;
		}
		if (locale.getLanguage().equals(encodedStrings[48])) {
			return 5;
		}
		if (locale.getLanguage().equals(encodedStrings[68])) {
			return 30;
		}
		if (locale.getLanguage().equals(encodedStrings[1])) {
			return 31;
		}
		if (locale.getLanguage().equals(encodedStrings[0])) {
			return 42;
		}
		if (locale.getLanguage().equals(encodedStrings[59])) {
			return 35;
		}
		if (locale.getLanguage().equals(encodedStrings[20])) {
			return 47;
		}
		if (locale.getLanguage().equals(encodedStrings[58])) {
			return 54;
		}
		if (locale.getLanguage().equals(encodedStrings[46])) {
			return 69;
		}
		if (locale.getLanguage().equals(encodedStrings[24])) {
			return 3;
		}
		if (locale.getLanguage().equals(encodedStrings[38])) {
			return 33;
		}
		if (locale.getLanguage().equals(encodedStrings[4])) {
			return 70;
		}
		if (locale.getLanguage().equals(encodedStrings[44])) {
			return 89;
		}
		if (locale.getLanguage().equals(encodedStrings[50])) {
		    return 57;
		}		
		if (locale.getLanguage().equals(encodedStrings[8])) {
		    return 28;
		}		
		if (locale.getLanguage().equals(encodedStrings[11])) {
		    return 34;
		}		
		if (locale.getLanguage().equals(encodedStrings[15])) {
		    return 43;
		}
		if (locale.getLanguage().equals(encodedStrings[31])) {
			return 55;
		}
		if (locale.getLanguage().equals(encodedStrings[34])) {
			return 67;
		}
		// -1 marks an unrecognized locale, unlike 0 used for unknown values by localeIdToIndex and
		// indexToLocaleId.
		return -1;// pas reconnu
	}

	/**
	 * Convertit un index de locale et sa variante en identifiant de langue.
	 * 
	 * @param localIndex index de la locale (Cf Constantes)
	 * @param variant variante de la locale
	 * @return ID windev, 0 si l'index est inconnu.
	 */
	public static int indexToLocaleId(int localIndex, final int variant) {
		// A plain lookup from locale index to ID; indexes 4, 9, 12, 22 and 26 also depend on the
		// variant, with the same variant rules as getLanguageName and indexToLocale.
		int id;switch (localIndex) {
			case 1 : id = 19; break;
			case 2 : id = 21; break;
			case 3 : id = 45; break;
			// Variant 1 gives 22 and every other variant 23; localeIdToIndex maps both back to 4.
			case 4 : id = (variant == 1) ? 22 : 23; break;
			case 5 : id = 18; break;
			case 6 : id = 6; break;
			case 7 : id = 1; break;
			case 8 : id = 27; break;
			case 9 :
				// For example index 9 with variant 6 gives 30, and with variant 0 gives 3;
				// localeIdToIndex turns both back into 9.
				switch (variant) {
					case 1 : id = 2; break;
					case 3 : id = 4; break;
					case 6 : id = 30; break;
					default : id = 3; break;
				}
				break;
			case 10 : id = 7; break;
			case 11 : id = 8; break;
			// Variant 3 gives 9 and any other variant 5; both go back to 12 through
			// localeIdToIndex.
			case 12 : id = (variant == 3) ? 9 : 5; break;
			case 13 : id = 28; break;
			case 14 : id = 29; break;
			case 15 : id = 10; break;
			case 16 : id = 11; break;
			case 17 : id = 31; break;
			case 18 : id = 24; break;
			case 19 : id = 12; break;
			case 20 : id = 13; break;
			case 21 : id = 34; break;
			case 22 : id = (variant == 1) ? 15 : 14; break;
			case 24 : id = 35; break;
			case 25 : id = 16; break;
			case 26 :
				// Variants 2 and 3 give 36 and all others 25, both of which localeIdToIndex maps
				// to 26.
				switch (variant) {
					case 2 :
					case 3 : id = 36; break;
					default : id = 25; break;
				}
				break;
			case 27 : id = 37; break;
			case 29 : id = 17; break;
			case 30 : id = 39; break;
			case 31 : id = 40; break;
			case 33 : id = 46; break;
			case 35 : id = 44; break;
			case 36 : id = 38; break;
			case 37 : id = 26; break;
			case 38 : id = 32; break;
			case 39 : id = 33; break;
			case 42 : id = 41; break;
			case 47 : id = 47; break;
			case 54 : id = 42; break;
			case 57 : id = 50; break;
			case 69 : id = 43; break;
			case 70 : id = 48; break;
			case 89 : id = 49; break;
			default           :
				// Indexes with no ID here, such as 23, 28, 34, 43, 55 and 67, give 0.
				id = 0;
			break;
		}
		return id;
	}

	
	/**
	 * Decode une chaine de caractère
	 * 
	 * @param characters
	 *            chaine de caractères codés
	 * @return chaine de caractères en clair
	 */
	private static String decodeString (char[] characters) {
		// Decodes in place: the array passed in is overwritten, so the caller must not reuse it
		// expecting the original contents.
		int count = characters.length;
		// Each character is XORed with a key that repeats every five positions, chosen by i % 5 as
		// 80, 44, 35, 85, 109; a character at index 7, for instance, uses the key for remainder 2,
		// which is 35.
		for (int i = 0; count > i; i++)
			characters[i] ^= (char) ((i % 5 == 0) ? 80 : (i % 5 == 1) ? 44 : (i % 5 == 2) ? 35 : (i % 5 == 3) ? 85 : 109);

		// Interning makes equal table entries share one String object, which is what the
		// class-load time table then holds.
		return new String(characters).intern();
	}

	
	/**
	 * Transforme une chaine de caractères en un tableau de caractères.
	 * 
	 * @param string
	 *            la chaine à transformer
	 * @return le tableau de caractère.
	 */
	private static char[] toCharArray (String string) {
		// String.toCharArray returns a fresh array, so the in-place XOR here and in decodeString
		// never touches the literal.
		char characters[] = string.toCharArray();
		// A one-character input gets an extra XOR with 109 before decodeString applies its
		// position-0 key of 80, so single characters go through two XOR passes while longer inputs
		// go through one.
		if (characters.length == 1) {
			characters[0] ^= (char) (109);
		}
		// The result is meant to be passed straight to decodeString, which consumes and overwrites
		// this array.
		return characters;
	}
}
