package fr.pcsoft.wdjava.core.util;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.Normalizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fonctions utilitaires sur les chaines de caracteres.
 */
public final class StringUtils {

	/**
	 * Vrai si la chaine est nulle ou vide.
	 */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/**
	 * Remplace toutes les occurrences de <code>cherche</code> par <code>remplace</code>.
	 */
	public static String replace(String s, String cherche, String remplace) {
		// Literal replacement, not a regular expression. An empty cherche inserts remplace around
		// every character: "ab" gives "-a-b-" with "-".
		return s.replace(cherche, remplace);
	}

	/**
	 * Remplacement avec options : 16 = sans tenir compte de la casse.
	 */
	public static String remplacerAvecOptions(String s, String cherche, String remplace, int options) {
		// Only bit 16 is tested; other option bits are ignored.
		if ((options & 16) == 0) {
			return replace(s, cherche, remplace);
		}
		// quote keeps cherche literal and quoteReplacement keeps '$' and '\' in remplace literal.
		// UNICODE_CASE makes case folding cover non-ASCII letters.
		return Pattern.compile(Pattern.quote(cherche), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(s).replaceAll(Matcher.quoteReplacement(remplace));
	}

	/**
	 * Remplace chaque caractere de <code>source</code> present dans <code>de</code> par le caractere de meme rang dans
	 * <code>vers</code> ; il est supprime si <code>vers</code> est plus courte.
	 */
	public static String translate(String source, String de, String vers) {
		StringBuilder sb = new StringBuilder(source.length());
		for (int i = 0; i < source.length(); i++) {
			char c = source.charAt(i);
			// Only the first occurrence in de counts: translate("abc", "ab", "x") gives "xc".
			int n = de.indexOf(c);
			if (n < 0) {
				sb.append(c);
			} else if (n < vers.length()) {
				sb.append(vers.charAt(n));
			}
		}
		return sb.toString();
	}

	/**
	 * Premiere lettre en majuscule.
	 */
	public static String capitalize(String s) {
		// Only the first UTF-16 unit is uppercased, using the default locale.
		return isEmpty(s) ? s : s.substring(0, 1).toUpperCase() + s.substring(1);
	}

	/**
	 * Retire les accents (signes diacritiques) de la chaine.
	 */
	public static String normalize(String s) {
		// NFD splits a letter from its combining marks, which \p{M} then removes: "é" gives "e".
		// Letters with no decomposition are kept.
		return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
	}

	/**
	 * Cle de recherche d'un nom (insensible a la casse).
	 */
	public static String normalizeKey(String s) {
		return s.toLowerCase();
	}

	/**
	 * Remplace les parametres %1, %2, ... du modele par les valeurs donnees.
	 */
	public static String format(String modele, String[] parametres) {
		// Du dernier au premier : %1 ne doit pas remplacer le debut de %10
		for (int i = parametres.length; i > 0; i--) {
			// A replacement value containing "%1" is itself replaced by a later, lower index.
			modele = replace(modele, "%" + i, parametres[i - 1]);
		}
		return modele;
	}

	/**
	 * Cle de controle (formule de Luhn) a ajouter a la suite des chiffres donnes.
	 */
	public static int checkDigit(String chiffres) {
		int somme = 0;
		// Rank 0 is the rightmost given digit, which is doubled because the check digit goes to
		// its right. "7992739871" gives 3.
		for (int i = chiffres.length() - 1, rang = 0; i >= 0; i--, rang++) {
			int c = Character.digit(chiffres.charAt(i), 10);
			if (rang % 2 == 0) {
				c *= 2;
				if (c > 9) {
					// Same as adding the two digits of the product: 7*2 = 14 gives 5.
					c -= 9;
				}
			}
			somme += c;
		}
		// The outer % 10 turns a sum that is already a multiple of 10 into 0 instead of 10.
		return (10 - somme % 10) % 10;
	}

	/**
	 * Decoupe une liste dont les elements sont separes par des tabulations.
	 */
	public static String[] decouper(String liste) {
		// split drops trailing empty elements: "a\t\t" gives ["a"], and "" gives [""].
		return liste.split("\t");
	}

	/**
	 * Decoupe une liste dont les elements sont separes par des virgules.
	 */
	public static String[] splitList(String liste) {
		// Same trailing rule as decouper; spaces around elements are kept.
		return liste.split(",");
	}

	/**
	 * Ramene les fins de ligne (CR LF, CR) a LF.
	 */
	public static String normalizeLineBreaks(String s) {
		// CR LF is replaced first; otherwise it would become two LFs.
		return s.replace("\r\n", "\n").replace('\r', '\n');
	}

	/**
	 * Decoupe le texte en lignes.
	 */
	public static String[] splitLines(String s) {
		// The -1 limit keeps trailing empty lines: "a\n" gives ["a", ""].
		return normalizeLineBreaks(s).split("\n", -1);
	}

	/**
	 * Complete la chaine a droite par <code>remplissage</code> jusqu'a la longueur donnee.
	 */
	public static String pad(String s, int longueur, String remplissage) {
		StringBuilder sb = new StringBuilder(s);
		// One copy of remplissage per missing character: pad("ab", 4, "xy") gives "abxyxy". A
		// string already at or beyond longueur is returned unchanged.
		for (int i = s.length(); i < longueur; i++) {
			sb.append(remplissage);
		}
		return sb.toString();
	}

	/**
	 * Protege les caracteres speciaux d'une expression reguliere ; si <code>jokers</code>, '*' et '?' deviennent
	 * "n'importe quels caracteres" et "un caractere".
	 */
	public static String escapeRegex(String s, boolean jokers) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// Jokers are tested before escaping. Without jokers, '*' and '?' are escaped like the
			// other metacharacters.
			if (jokers && c == '*') {
				sb.append(".*");
			} else if (jokers && c == '?') {
				sb.append('.');
			} else {
				if ("\\^$.|?*+()[]{}".indexOf(c) >= 0) {
					sb.append('\\');
				}
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Ecrit un reel sans exposant ni zeros inutiles. Les options d'affichage du masque ne changent pas cette ecriture.
	 */
	public static String formatNumber(double valeur, int options) {
		// 1.50 gives "1.5" and 1e21 is written out in full. NaN or an infinite value throws
		// NumberFormatException.
		return BigDecimal.valueOf(valeur).stripTrailingZeros().toPlainString();
	}

	/**
	 * Encodage Base64.
	 */
	public static byte[] encode(byte[] donnees) throws IOException {
		return Base64Encoder.encode(donnees);
	}

	/**
	 * Decodage Base64.
	 */
	public static byte[] decode(byte[] donnees) throws IOException {
		return Base64Decoder.decode(donnees);
	}
}
