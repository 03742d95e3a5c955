package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Chaîne WL.
 */
public class WDChaine extends WDTypeBase {
	private String valeur;

	public WDChaine() {
		this("");
	}

	public WDChaine(final String valeur) {
		this.valeur = valeur;
	}

	public WDChaine(final boolean valeur) {
		this(new WDBooleen(valeur).getString());
	}

	/**
	 * @return la valeur numérique de la chaîne, 0 si elle n'est pas un nombre.
	 */
	public double getValeurNumerique() {
		try {
			return Double.parseDouble(valeur.trim());
		} catch (NumberFormatException e) {
			return 0.0;
		}
	}

	@Override
	public String getString() {
		return valeur;
	}

	@Override
	public double getDouble() {
		return getValeurNumerique();
	}

	@Override
	public long getLong() {
		return (long) getValeurNumerique();
	}

	@Override
	public boolean getBoolean() {
		return getValeurNumerique() != 0.0;
	}

	@Override
	public boolean isChaine() {
		return true;
	}

	@Override
	public int getTypeVar() {
		return 16;
	}

	@Override
	public String getNomType() {
		return "Chaîne";
	}

	@Override
	public void setValeur(final WDObjet valeur) {
		this.valeur = valeur.getString();
	}

	@Override
	public void setValeur(final String valeur) {
		this.valeur = valeur;
	}

	@Override
	public void razVariable() {
		valeur = "";
	}
}
