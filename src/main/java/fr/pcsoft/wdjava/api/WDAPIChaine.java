package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;

import java.util.regex.Pattern;

/**
 * Fonctions WL sur les chaînes.
 */
public class WDAPIChaine {
	/**
	 * @return le <code>rang</code>-ième morceau (compté à partir de 1) de <code>chaine</code> découpée
	 *         sur <code>separateur</code>, une chaîne vide s'il n'existe pas.
	 */
	public static WDObjet extraitChaine(final WDObjet chaine, final int rang, final WDObjet separateur) {
		// Pattern.quote makes the separator literal, and limit -1 keeps trailing empty pieces:
		// "a,,b," split on "," gives 4 pieces, "a", "", "b" and "".
		final String[] morceaux = chaine.getString().split(Pattern.quote(separateur.getString()), -1);
		return new WDChaine(rang >= 1 && rang <= morceaux.length ? morceaux[rang - 1] : "");
	}
}
