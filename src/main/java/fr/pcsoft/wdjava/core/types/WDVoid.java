package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Retour d'une fonction qui ne renvoie rien : utiliser ce retour comme une valeur est une erreur.
 */
public class WDVoid extends WDObjet {
	private final String nomFonction;

	public WDVoid(final String nomFonction) {
		this.nomFonction = nomFonction;
	}

	@Override
	public WDObjet getValeur() {
		// Any read of the value fails at once and names the function, instead of yielding a
		// default.
		throw new IllegalStateException("La fonction " + nomFonction + " ne renvoie pas de valeur");
	}
}
