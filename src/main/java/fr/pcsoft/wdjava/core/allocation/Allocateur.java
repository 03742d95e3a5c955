package fr.pcsoft.wdjava.core.allocation;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDDate;

/**
 * Allocation des variables WL d'après le code de leur type.
 */
public final class Allocateur {

	/**
	 * @param type code du type (24 : date)
	 * @return une nouvelle variable du type, à sa valeur initiale
	 */
	public static WDObjet allouer(final int type) {
		// Only type code 24 (date) can be allocated; any other code throws instead of returning
		// null.
		switch (type) {
			case 24:
				return new WDDate();
			default:
				throw new IllegalArgumentException("Type inconnu : " + type);
		}
	}

	public static WDObjet allouerAvecValeur(final int type, final String valeur) {
		// The date starts at today's value here, and the given value then replaces it. An unknown
		// type throws before any value is set.
		final WDObjet objet = allouer(type);
		objet.setValeur(valeur);
		return objet;
	}
}
