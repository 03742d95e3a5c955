/*
 * Extends the date with a time part kept in a separate WDHeure, while the date fields stay in the
 * superclass. The string value is the eight date digits followed by the time digits. Assignment
 * splits the incoming date-time string at position 8, and cloning attaches a time copy of its own.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

import java.time.LocalDateTime;

/**
 * Date-heure WL, de valeur chaîne AAAAMMJJHHMMSSCCC ; créée sans valeur, elle vaut l'instant présent.
 */
public class WDDateHeure extends WDDate {
	private WDHeure heure = new WDHeure();

	public WDDateHeure() {
		final LocalDateTime maintenant = LocalDateTime.now();
		setDateLocale(maintenant.toLocalDate());
		heure.setHeureLocale(maintenant.toLocalTime());
	}

	public WDDateHeure(final String valeur) {
		setValeur(valeur);
	}

	public WDDate getPartieDate() {
		final WDDate date = new WDDate();
		// super.getString gives only the eight date digits, since getString here appends the time.
		date.setValeur(super.getString());
		return date;
	}

	public WDHeure getPartieHeure() {
		return (WDHeure) heure.getClone();
	}

	/**
	 * @return le nombre de millisecondes depuis le 01/01/1970 00:00.
	 */
	public long getValeurLong() {
		// Day number times 86400000 plus the time part; day 2 gives 172800000 before the time is
		// added.
		return getLong() * 86400000L + heure.getLong();
	}

	@Override
	public String getString() {
		return super.getString() + heure.getString();
	}

	@Override
	public void setValeur(final WDObjet valeur) {
		super.setValeur(valeur);
		final String s = valeur.getDateHeure();
		// A value of 8 characters or fewer leaves an empty time string.
		heure.setValeur(s.length() > 8 ? s.substring(8) : "");
	}

	@Override
	public WDObjet getClone() {
		final WDDateHeure clone = (WDDateHeure) super.getClone();
		// Replaces the clone's time with the copy made by getPartieHeure.
		clone.heure = getPartieHeure();
		return clone;
	}
}
