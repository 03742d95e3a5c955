package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Classe de base des types simples WL (chaîne, entier, monétaire...) : type des résultats de leurs opérateurs.
 */
public abstract class WDTypeBase extends WDObjet {

	/**
	 * @return la valeur de l'objet donné en réel.
	 */
	protected double toDouble(final WDObjet n) {
		// Converts through the argument's own getDouble. A WDHeure therefore gives its
		// milliseconds since midnight.
		return n.getDouble();
	}
}
