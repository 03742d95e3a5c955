package fr.pcsoft.wdjava.core.types;

/**
 * Chaîne Unicode WL (type des chaînes déclarées par le code généré).
 */
public class WDChaineU extends WDChaine {
	/**
	 * The implicit WDChaine() call makes the value the empty string.
	 */
	public WDChaineU() {
	}

	public WDChaineU(final String valeur) {
		super(valeur);
	}
}
