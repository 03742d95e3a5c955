/*
 * Holds a time of day as four separate fields: hours, minutes, seconds and milliseconds. The
 * fields are filled from the current clock, from a LocalTime, or from another object's HHMMSSCCC
 * string. The time is rendered back either as that fixed-width string or as milliseconds since
 * midnight. The individual setters store each field as given.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.NumberParser;
import fr.pcsoft.wdjava.core.WDObjet;

import java.time.LocalTime;

/**
 * Heure WL, de valeur chaîne HHMMSSCCC (CCC : millisecondes) ; une heure créée sans valeur vaut l'heure courante.
 */
public class WDHeure extends WDTypeBase {
	private int heures;
	private int minutes;
	private int secondes;
	private int millisecondes;
	// Indicateur matin/après-midi d'une heure saisie sur 12 heures
	private String meridiem = "";

	public WDHeure() {
		setHeureLocale(LocalTime.now());
	}

	public WDHeure(final String valeur) {
		setValeur(valeur);
	}

	void setHeureLocale(final LocalTime heure) {
		heures = heure.getHour();
		minutes = heure.getMinute();
		secondes = heure.getSecond();
		// getNano gives nanoseconds, and integer division by 1,000,000 keeps whole milliseconds,
		// e.g. 123,456,789 ns gives 123.
		millisecondes = heure.getNano() / 1000000;
	}

	public int getHeures() {
		return heures;
	}

	public void setHeures(final int heures) {
		this.heures = heures;
	}

	public void setMinutes(final int minutes) {
		this.minutes = minutes;
	}

	public void setSecondes(final int secondes) {
		this.secondes = secondes;
	}

	public void setMillisecondes(final int millisecondes) {
		this.millisecondes = millisecondes;
	}

	public String getMeridiem() {
		return meridiem;
	}

	public void setMeridiem(final String meridiem) {
		this.meridiem = meridiem;
	}

	public String getHeuresChaine() {
		return NumberParser.formatZeroPadded(heures, 2);
	}

	public String getMinutesChaine() {
		return NumberParser.formatZeroPadded(minutes, 2);
	}

	public String getSecondesChaine() {
		return NumberParser.formatZeroPadded(secondes, 2);
	}

	public String getMillisecondesChaine() {
		return NumberParser.formatZeroPadded(millisecondes, 3);
	}

	/**
	 * @return le nombre de millisecondes depuis minuit.
	 */
	@Override
	public long getLong() {
		// The 60L makes the whole sum long from the first product; 10:30:15.250 gives
		// ((10*60+30)*60+15)*1000+250 = 37,815,250.
		return ((heures * 60L + minutes) * 60 + secondes) * 1000 + millisecondes;
	}

	@Override
	public double getDouble() {
		return getLong();
	}

	@Override
	public boolean isHeure() {
		return true;
	}

	@Override
	public String getString() {
		// Joins the parts in the HHMMSSCCC order that setValeur reads back by position.
		return getHeuresChaine() + getMinutesChaine() + getSecondesChaine() + getMillisecondesChaine();
	}

	@Override
	public void setValeur(final WDObjet valeur) {
		final String s = valeur.getHeure();
		// Each field comes from a fixed character range of getHeure's string (0–2, 2–4, 4–6, 6–9),
		// matching the HHMMSSCCC layout.
		heures = WDDate.lire(s, 0, 2);
		minutes = WDDate.lire(s, 2, 4);
		secondes = WDDate.lire(s, 4, 6);
		millisecondes = WDDate.lire(s, 6, 9);
	}
}
