/*
 * WL real number held as a double; it takes any object's double value and writes itself as plain
 * decimal text.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

import java.math.BigDecimal;

/**
 * Réel WL.
 */
public class WDReel extends WDTypeBase implements WDTypedValue {
	private double valeur;

	public WDReel() {
	}

	public WDReel(final double valeur) {
		this.valeur = valeur;
	}

	@Override
	public double getDouble() {
		return valeur;
	}

	/**
	 * @return le nombre sans zéros inutiles ni exposant ("2.5", "3").
	 */
	@Override
	public String getString() {
		// BigDecimal.valueOf uses the double's shortest text, then trailing zeros are stripped and
		// toPlainString avoids an exponent, so 1e10 gives "10000000000".
		return BigDecimal.valueOf(valeur).stripTrailingZeros().toPlainString();
	}

	@Override
	public boolean isReel() {
		return true;
	}

	@Override
	public int getTypeVar() {
		return 12;
	}

	@Override
	public String getNomType() {
		return "Réel";
	}

	@Override
	public void setValeur(final WDObjet v) {
		valeur = v.getDouble();
	}
}
