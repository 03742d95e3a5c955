/*
 * Holds a WL boolean as a Java boolean and reads it as 1 or 0 in every numeric and string getter,
 * with type code 1, the code WDParametre converts boolean parameters with.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Booléen WL : vaut 1 ou 0 en nombre et en chaîne.
 */
public class WDBooleen extends WDTypeBase {
	private boolean valeur;

	/**
	 * Starts false, the Java default.
	 */
	public WDBooleen() {
	}

	public WDBooleen(final boolean valeur) {
		this.valeur = valeur;
	}

	@Override
	public boolean getBoolean() {
		return valeur;
	}

	@Override
	public long getLong() {
		return valeur ? 1 : 0;
	}

	@Override
	public double getDouble() {
		return getLong();
	}

	@Override
	public String getString() {
		return valeur ? "1" : "0";
	}

	@Override
	public boolean isBooleen() {
		return true;
	}

	@Override
	public int getTypeVar() {
		return 1;
	}

	@Override
	public String getNomType() {
		return "Booléen";
	}

	@Override
	public void setValeur(final WDObjet v) {
		// Uses the source's own boolean reading, so its type decides the conversion.
		valeur = v.getBoolean();
	}
}
