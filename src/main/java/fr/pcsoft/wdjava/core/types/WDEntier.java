/*
 * Holds a WL integer in a long cut to 32 bits by borner on the long, double, string and assignment
 * paths, with type code 8.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

import java.math.BigDecimal;

/**
 * Entier WL sur 4 octets.
 */
public class WDEntier extends WDTypeBase implements WDTypedValue {
	private long valeur;

	public WDEntier() {
	}

	public WDEntier(final int valeur) {
		this.valeur = valeur;
	}

	public WDEntier(final long valeur) {
		// borner keeps the low 32 bits: 2147483648 becomes -2147483648.
		this.valeur = borner(valeur);
	}

	public WDEntier(final double valeur) {
		// The cast truncates toward zero, 2.9 gives 2 and -2.9 gives -2, before the 32-bit cut.
		this((long) valeur);
	}

	public WDEntier(final String valeur) {
		// The text is read as a number by WDChaine's getLong.
		this(new WDChaine(valeur).getLong());
	}

	/**
	 * @return la valeur ramenée à la taille de l'entier.
	 */
	protected long borner(final long v) {
		// Overridable; the long constructor and setValeur both route their values through it.
		return (int) v;
	}

	@Override
	public long getLong() {
		return valeur;
	}

	@Override
	public double getDouble() {
		return valeur;
	}

	@Override
	public String getString() {
		return Long.toString(valeur);
	}

	@Override
	public BigDecimal getMonetaire() {
		return BigDecimal.valueOf(valeur);
	}

	@Override
	public boolean isEntier() {
		return true;
	}

	@Override
	public int getTypeVar() {
		return 8;
	}

	@Override
	public String getNomType() {
		return "Entier";
	}

	@Override
	public void setValeur(final WDObjet v) {
		valeur = borner(v.getLong());
	}
}
