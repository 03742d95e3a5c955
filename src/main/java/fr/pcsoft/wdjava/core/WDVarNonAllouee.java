package fr.pcsoft.wdjava.core;

/**
 * Variable déclarée mais pas encore allouée : toute utilisation avant allocation est une erreur.
 */
public final class WDVarNonAllouee extends WDObjet {
	/**
	 * The private constructor keeps this the only instance, so it can be used as a marker.
	 */
	public static final WDVarNonAllouee ref = new WDVarNonAllouee();

	private WDVarNonAllouee() {
	}

	@Override
	public WDObjet getValeur() {
		// Every conversion and type test in WDObjet goes through getValeur, so any read of an
		// unallocated variable fails here.
		throw new IllegalStateException("Variable non allouée");
	}

	@Override
	public void setValeur(WDObjet valeur) {
		throw new IllegalStateException("Variable non allouée");
	}
}
