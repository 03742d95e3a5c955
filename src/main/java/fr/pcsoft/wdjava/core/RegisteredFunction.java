package fr.pcsoft.wdjava.core;

import java.util.HashMap;

/**
 * Fonction enregistrée dans l'application sous son nom et son nombre de paramètres, pour être appelée par son nom.
 */
public abstract class RegisteredFunction {
	/**
	 * The key is the lower-cased name, '/', then the parameter count, so one name can hold one
	 * function per count and lookups ignore case.
	 */
	private static final HashMap<String, RegisteredFunction> fonctions = new HashMap<String, RegisteredFunction>();

	/**
	 * Enregistre la fonction.
	 */
	protected RegisteredFunction(String sNom, int nbParametres) {
		synchronized (fonctions) {
			// A later registration with the same name and count replaces the earlier one.
			fonctions.put(sNom.toLowerCase() + '/' + nbParametres, this);
		}
	}

	/**
	 * Exécute la fonction.
	 * 
	 * @param params Paramètres de l'appel.
	 * @param nOptions Options de l'appel.
	 * @return La valeur renvoyée par la fonction.
	 */
	public abstract WDObjet execute(WDObjet[] params, int nOptions);

	/**
	 * @return la fonction enregistrée sous ce nom pour ce nombre de paramètres, <code>null</code> s'il n'y en a pas.
	 */
	public static RegisteredFunction find(String sNom, int nbParametres) {
		synchronized (fonctions) {
			return fonctions.get(sNom.toLowerCase() + '/' + nbParametres);
		}
	}

	/**
	 * Appelle la fonction enregistrée sous ce nom.
	 * 
	 * @return La valeur renvoyée par la fonction, <code>null</code> s'il n'y a pas de fonction.
	 */
	public static WDObjet call(String sNom, WDObjet... params) {
		// The count comes from the arguments given; when no function matches, the result is null
		// rather than an error.
		RegisteredFunction fonction = find(sNom, params.length);
		return fonction != null ? fonction.execute(params, 0) : null;
	}
}
