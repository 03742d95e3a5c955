package fr.pcsoft.wdjava.core.annotation;

/**
 * Android versions (API levels).
 */
public enum AndroidVersion {
	/**
	 * The numbers are API levels, compared with Build.VERSION.SDK_INT, as in
	 * WDProjet.isVersionCompatible.
	 */
	ECLAIR(5), FROYO(8), HONEYCOMB(11), ICE_CREAM_SANDWICH(14), JELLY_BEAN(16), JELLY_BEAN_MR1(17), KIT_KAT(19);

	private final int numero;

	AndroidVersion(int numero) {
		this.numero = numero;
	}

	/**
	 * API level of the version.
	 */
	public int getNumero() {
		return numero;
	}
}
