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

	@Override
	public long getLong() {
		return (long) valeur;
	}

	@Override
	public boolean getBoolean() {
		return valeur != 0.0;
	}

	/**
	 * @return le nombre sans zéros inutiles ni exposant ("2.5", "3").
	 */
	@Override
	public String getString() {
		return BigDecimal.valueOf(valeur).stripTrailingZeros().toPlainString();
	}

	@Override
	public Object getJSONValue() {
		return valeur;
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

	@Override
	public void razVariable() {
		valeur = 0.0;
	}
}
