package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDEntier8;
import fr.pcsoft.wdjava.core.types.WDReel;

import java.math.BigDecimal;

/**
 * Classe de base de toutes les valeurs, champs, fenêtres et attributs manipulés par le code WL.
 * <p>
 * Par défaut, conversions et opérateurs passent par la valeur de l'objet ({@link #getValeur()}) :
 * un champ renvoie sa valeur, les types simples redéfinissent ces méthodes.
 * </p>
 */
public abstract class WDObjet implements Cloneable {

	/** Valeur Null du WL. */
	public static final WDObjet NULL = new WDObjet() {
		// NULL is the only object here whose isNull is true by itself; its other conversions give
		// the defaults, "" and 0.
		@Override
		public boolean isNull() {
			return true;
		}
	};

	/**
	 * @return la valeur de l'objet : l'objet lui-même pour une valeur simple.
	 */
	public WDObjet getValeur() {
		// Subclasses that wrap a value return it, and every conversion below then delegates to it;
		// two objects returning each other would recurse without end.
		return this;
	}

	// Valeur portée par l'objet quand ce n'est pas lui-même, sinon null.
	private WDObjet autre() {
		// null means the object is its own value, so the fallbacks below apply.
		final WDObjet v = getValeur();
		return v != this ? v : null;
	}

	//////////////////////////////// CONVERSIONS ////////////////////////////////

	public String getString() {
		final WDObjet v = autre();
		return v != null ? v.getString() : "";
	}

	public int getInt() {
		// Truncates: only the low 32 bits of the long are kept.
		return (int) getLong();
	}

	public long getLong() {
		final WDObjet v = autre();
		// Without a wrapped value, falls back to getDouble truncated towards zero: 2.9 gives 2,
		// -2.9 gives -2.
		return v != null ? v.getLong() : (long) getDouble();
	}

	public double getDouble() {
		final WDObjet v = autre();
		return v != null ? v.getDouble() : 0.0;
	}

	public boolean getBoolean() {
		final WDObjet v = autre();
		// Any non-zero number is true.
		return v != null ? v.getBoolean() : getDouble() != 0.0;
	}

	public BigDecimal getMonetaire() {
		final WDObjet v = autre();
		// BigDecimal.valueOf goes through the double's shortest string, so 0.1 gives 0.1 and not
		// its binary expansion.
		return v != null ? v.getMonetaire() : BigDecimal.valueOf(getDouble());
	}

	public String getDate() {
		final WDObjet v = autre();
		// Dates and times fall back to the string form.
		return v != null ? v.getDate() : getString();
	}

	public String getHeure() {
		final WDObjet v = autre();
		return v != null ? v.getHeure() : getString();
	}

	public String getDateHeure() {
		final WDObjet v = autre();
		return v != null ? v.getDateHeure() : getString();
	}

	public long getDuree() {
		final WDObjet v = autre();
		return v != null ? v.getDuree() : getLong();
	}

	/**
	 * @return la valeur pour une sérialisation JSON.
	 */
	public Object getJSONValue() {
		// Values go into JSON as strings unless a type overrides this.
		return getString();
	}

	@Override
	public String toString() {
		return getString();
	}

	//////////////////////////////// TYPE ////////////////////////////////

	public boolean isChaine() {
		final WDObjet v = autre();
		return v != null && v.isChaine();
	}

	public boolean isEntier() {
		final WDObjet v = autre();
		return v != null && v.isEntier();
	}

	public boolean isBooleen() {
		final WDObjet v = autre();
		return v != null && v.isBooleen();
	}

	public boolean isReel() {
		final WDObjet v = autre();
		return v != null && v.isReel();
	}

	public boolean isDecimal() {
		final WDObjet v = autre();
		return v != null && v.isDecimal();
	}

	public boolean isMonetaire() {
		final WDObjet v = autre();
		return v != null && v.isMonetaire();
	}

	public boolean isDate() {
		final WDObjet v = autre();
		return v != null && v.isDate();
	}

	public boolean isHeure() {
		final WDObjet v = autre();
		return v != null && v.isHeure();
	}

	public boolean isNull() {
		final WDObjet v = autre();
		// True only for NULL itself or for an object wrapping a null value.
		return v != null && v.isNull();
	}

	/**
	 * @return vrai si l'objet a une valeur que l'on peut comparer.
	 */
	public boolean isEvaluable() {
		return true;
	}

	/**
	 * @return vrai pour un objet qui porte du code WL (champ, fenêtre), faux pour une valeur.
	 */
	public boolean isObjetAPCode() {
		return false;
	}

	/**
	 * @return le code du type WL de la valeur (1 booléen, 16 chaîne...), 0 si l'objet n'en a pas.
	 */
	public int getTypeVar() {
		final WDObjet v = autre();
		return v != null ? v.getTypeVar() : 0;
	}

	/**
	 * @return le type de la variable tel qu'il est déclaré (pour les collections typées).
	 */
	public int getTypeVarExt() {
		return getTypeVar();
	}

	public String getNomType() {
		return getClass().getSimpleName();
	}

	public String getTypeXMLPourSerialisation() {
		return getNomType();
	}

	/**
	 * @return l'objet vu comme une instance de la classe demandée, <code>null</code> s'il n'en est pas une.
	 */
	public <T> T checkType(final Class<T> classe) {
		// A type mismatch gives null instead of a ClassCastException.
		return classe.isInstance(this) ? classe.cast(this) : null;
	}

	/**
	 * @return une copie de l'objet (copie de surface, redéfinie par les types qui portent des objets).
	 */
	public WDObjet getClone() {
		try {
			// WDObjet implements Cloneable, so clone cannot fail for a subclass; the catch only
			// satisfies the checked exception. The copy is shallow: held objects are shared.
			return (WDObjet) clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	//////////////////////////////// AFFECTATION ////////////////////////////////

	/**
	 * Affecte une valeur à l'objet. Par défaut l'objet n'est pas modifiable : erreur.
	 */
	public void setValeur(final WDObjet valeur) {
		// Every typed setValeur overload ends here, so a type that accepts assignment needs to
		// override only this one.
		throw new UnsupportedOperationException("Affectation impossible : " + getNomType());
	}

	public void setValeur(final String valeur) {
		setValeur(new WDChaine(valeur));
	}

	public void setValeur(final int valeur) {
		setValeur(new WDEntier(valeur));
	}

	public void setValeur(final long valeur) {
		setValeur(new WDEntier8(valeur));
	}

	public void setValeur(final boolean valeur) {
		setValeur(new WDBooleen(valeur));
	}

	/**
	 * Remet la variable à sa valeur initiale.
	 */
	public void razVariable() {
	}

	/**
	 * Libère ce que l'objet retient.
	 */
	public void release() {
	}

	//////////////////////////////// PROPRIETES ////////////////////////////////

	/**
	 * @return le nom de l'objet (champ, fenêtre...), vide pour une valeur.
	 */
	public String getNom() {
		return "";
	}

	public WDObjet getProp(final EWDPropriete prop) {
		switch (prop) {
			case PROP_VALEUR:
				return getValeur();
			case PROP_NOM:
				return new WDChaine(getNom());
			default:
				// PROP_JOUR, and any other property, throws unless a subclass overrides getProp.
				throw new UnsupportedOperationException(prop + " : " + getNomType());
		}
	}

	//////////////////////////////// COMPARAISONS ////////////////////////////////

	/**
	 * Compare la valeur de l'objet à une autre : deux chaînes en texte, un booléen d'un côté en booléens,
	 * une chaîne avec un nombre en nombres si la chaîne en est un (sinon en texte), deux nombres en nombres.
	 */
	protected int comparer(final WDObjet autre) {
		// The order of the tests matters: two strings compare as text even when both hold numbers,
		// so "10" is below "9".
		final WDObjet a = getValeur(), b = autre.getValeur();
		if (a.isChaine() && b.isChaine()) {
			return a.getString().compareTo(b.getString());
		}
		// A boolean on either side makes both compare as booleans, false before true.
		if (a.isBooleen() || b.isBooleen()) {
			return Boolean.compare(a.getBoolean(), b.getBoolean());
		}
		// A string against a non-string falls through to a numeric comparison only when both
		// string forms parse; otherwise they compare as text.
		if ((a.isChaine() || b.isChaine()) && (!estNombre(a.getString()) || !estNombre(b.getString()))) {
			return a.getString().compareTo(b.getString());
		}
		if (a.isEntier() && b.isEntier()) {
			// Two integers compare as long, keeping the precision a double loses beyond 2^53.
			return Long.compare(a.getLong(), b.getLong());
		}
		if (a.isMonetaire() || b.isMonetaire()) {
			// A currency on either side compares as BigDecimal.
			return a.getMonetaire().compareTo(b.getMonetaire());
		}
		// Double.compare puts -0.0 below 0.0 and NaN above everything, so -0.0 and 0.0 are not
		// equal here.
		return Double.compare(a.getDouble(), b.getDouble());
	}

	private static boolean estNombre(final String s) {
		try {
			// Java number syntax: "1e3" counts as a number, "1,5" does not.
			Double.parseDouble(s.trim());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public boolean opEgal(final WDObjet o) {
		// Equality follows comparer: the strings "10" and "10.0" differ.
		return comparer(o) == 0;
	}

	public boolean opEgal(final String o) {
		return opEgal(new WDChaine(o));
	}

	public boolean opEgal(final int o) {
		return opEgal(new WDEntier(o));
	}

	public boolean opEgal(final boolean o) {
		return opEgal(new WDBooleen(o));
	}

	public boolean opDiff(final WDObjet o) {
		return !opEgal(o);
	}

	public boolean opDiff(final String o) {
		return !opEgal(o);
	}

	public boolean opDiff(final int o) {
		return !opEgal(o);
	}

	public boolean opSup(final WDObjet o) {
		return comparer(o) > 0;
	}

	public boolean opSupEgal(final WDObjet o) {
		return comparer(o) >= 0;
	}

	public boolean opInf(final WDObjet o) {
		return comparer(o) < 0;
	}

	public boolean opInfEgal(final WDObjet o) {
		return comparer(o) <= 0;
	}

	//////////////////////////////// OPERATEURS ////////////////////////////////

	/**
	 * Addition : concaténation dès qu'un des deux côtés est une chaîne, sinon somme.
	 */
	public WDObjet opPlus(final WDObjet o) {
		final WDObjet a = getValeur(), b = o.getValeur();
		// Concatenation comes first: a string plus a number gives the two string forms joined.
		if (a.isChaine() || b.isChaine()) {
			return new WDChaine(a.getString() + b.getString());
		}
		if ((a.isEntier() || a.isBooleen()) && (b.isEntier() || b.isBooleen())) {
			// Integer sums are held as a long, so two int values cannot overflow; a long overflow
			// wraps.
			return new WDEntier8(a.getLong() + b.getLong());
		}
		// Anything else, currency included, adds as double.
		return new WDReel(a.getDouble() + b.getDouble());
	}

	public WDObjet opPlus(final String o) {
		return opPlus(new WDChaine(o));
	}

	public WDObjet opMoins(final WDObjet o) {
		final WDObjet a = getValeur(), b = o.getValeur();
		if ((a.isEntier() || a.isBooleen()) && (b.isEntier() || b.isBooleen())) {
			return new WDEntier8(a.getLong() - b.getLong());
		}
		return new WDReel(a.getDouble() - b.getDouble());
	}

	public WDObjet opMult(final WDObjet o) {
		final WDObjet a = getValeur(), b = o.getValeur();
		if ((a.isEntier() || a.isBooleen()) && (b.isEntier() || b.isBooleen())) {
			return new WDEntier8(a.getLong() * b.getLong());
		}
		return new WDReel(a.getDouble() * b.getDouble());
	}

	public WDObjet opDiv(final WDObjet o) {
		final double d = o.getDouble();
		// Dividing by zero throws even for reals instead of giving infinity; the result is always
		// real: 7 / 2 gives 3.5.
		if (d == 0.0) {
			throw new ArithmeticException("Division par zéro");
		}
		return new WDReel(getDouble() / d);
	}

	public WDObjet opMod(final WDObjet o) {
		// The remainder takes the sign of the dividend: -7 mod 3 gives -1; a zero divisor throws
		// ArithmeticException.
		return new WDEntier8(getLong() % o.getLong());
	}

	public WDObjet opMoinsUnaire() {
		final WDObjet v = getValeur();
		// Integers stay integers; anything else becomes a real.
		return v.isEntier() ? new WDEntier8(-v.getLong()) : new WDReel(-v.getDouble());
	}

	/**
	 * Incrémente la variable de 1.
	 */
	public WDObjet opInc() {
		// Goes through setValeur, so it throws on a type that does not accept assignment; returns
		// the updated variable itself.
		setValeur(opPlus(new WDEntier(1)));
		return this;
	}

	public WDObjet opDec() {
		setValeur(opMoins(new WDEntier(1)));
		return this;
	}
}
