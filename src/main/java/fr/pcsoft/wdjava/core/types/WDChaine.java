/*
 * Holds a WL string as a Java String with type code 16, the code WDParametre converts string
 * parameters with; numeric reads go through NumberParser.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.NumberParser;
import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Chaîne WL.
 */
public class WDChaine extends WDTypeBase {
	private String valeur;

	public WDChaine() {
		// An unset string is empty, not null.
		this("");
	}

	public WDChaine(final String valeur) {
		this.valeur = valeur;
	}

	public WDChaine(final boolean valeur) {
		// A boolean is stored as its WL text, "1" or "0".
		this(new WDBooleen(valeur).getString());
	}

	@Override
	public String getString() {
		return valeur;
	}

	/**
	 * @return la valeur numérique de la chaîne, 0 si elle n'est pas un nombre.
	 */
	public double getValeurNumerique() {
		return NumberParser.toDouble(valeur);
	}

	@Override
	public double getDouble() {
		// The text is parsed again on each numeric read; nothing is cached.
		return getValeurNumerique();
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
		// Copies the source's string form, so any WL value can be assigned.
		this.valeur = valeur.getString();
	}
}
