package fr.pcsoft.wdjava.core;

import java.io.UnsupportedEncodingException;
import fr.pcsoft.wdjava.core.types.WDDuree;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Conversions entre textes, nombres et dates.
 */
public final class NumberParser {

	/**
	 * Entier contenu dans la chaine ; 0 si elle n'en contient pas.
	 */
	public static int parseInt(String s) {
		try {
			// Spaces around the number are allowed; "12a", "" and values beyond int range all give
			// 0. A null string throws.
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Reel contenu dans la chaine ; 0 si elle n'en contient pas.
	 */
	public static double toDouble(String s) {
		try {
			// Java number syntax applies, so "1e3" gives 1000 while "1,5" gives 0.
			return Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Valeur decimale contenue dans la chaine ; 0 si elle n'en contient pas.
	 */
	public static BigDecimal toBigDecimal(String s) {
		try {
			return new BigDecimal(s.trim());
		} catch (NumberFormatException e) {
			return BigDecimal.ZERO;
		}
	}

	/**
	 * Entier ecrit sur au moins <code>longueur</code> chiffres (zeros a gauche).
	 */
	public static String formatZeroPadded(int valeur, int longueur) {
		// A longer number is not cut and the sign counts in the width: (7, 3) gives "007", (1234,
		// 3) gives "1234", (-7, 3) gives "-07".
		return String.format("%0" + longueur + "d", valeur);
	}

	public static String formatInt(int valeur) {
		return String.valueOf(valeur);
	}

	public static byte[] toBytes(String s) {
		// Uses the platform default charset.
		return s.getBytes();
	}

	public static String bytesToString(byte[] octets, String charset) throws UnsupportedEncodingException {
		return new String(octets, charset);
	}

	/**
	 * Date au format AAAAMMJJ.
	 */
	public static String dateVersChaine(Date d) {
		// A new formatter on each call, because SimpleDateFormat is not thread-safe; the local
		// time zone applies.
		return new SimpleDateFormat("yyyyMMdd").format(d);
	}

	/**
	 * Date-heure au format AAAAMMJJHHMMSSmmm.
	 */
	public static String dateHeureVersChaine(Date d) {
		// Always 17 characters: months 01 to 12, hours 00 to 23, milliseconds on 3 digits.
		return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(d);
	}

	/**
	 * Date au format long de la langue du systeme.
	 */
	public static String dateVersChaineLongue(Date d) {
		return DateFormat.getDateInstance(DateFormat.LONG).format(d);
	}

	public static GregorianCalendar getCalendar() {
		return new GregorianCalendar();
	}

	/**
	 * Nom de ressource Android : minuscules, chiffres et '_'.
	 */
	public static String toResourceName(String nom) {
		// Case folding uses the default locale: "Tasteful_Select.png" gives "tasteful_select_png".
		return nom.toLowerCase().replaceAll("[^a-z0-9_]", "_");
	}

	/**
	 * Duree lue dans la chaine selon son masque : J jours, H heures, M minutes, S secondes, C centiemes, L millisecondes ;
	 * un '-' rend la duree negative.
	 */
	public static WDDuree toDuree(String s, String masque) {
		// Text and mask are read position by position up to the shorter one, and the digits under
		// the same letter build one number: "0130" with mask "HHMM" gives 1 h 30 min, 5400000 ms.
		long[] v = new long[6];
		int signe = 1;
		for (int i = 0; i < masque.length() && i < s.length(); i++) {
			// n indexes v in JHMSCL order; other mask characters, such as separators, skip their
			// position.
			int n = "JHMSCL".indexOf(masque.charAt(i));
			if (s.charAt(i) == '-') {
				signe = -1;
			} else if (n >= 0) {
				v[n] = v[n] * 10 + Character.digit(s.charAt(i), 10);
			}
		}
		// C is hundredths, so it counts 10 ms.
		return new WDDuree(signe * (v[0] * 86400000L + v[1] * 3600000L + v[2] * 60000L + v[3] * 1000L + v[4] * 10L + v[5]));
	}
}
