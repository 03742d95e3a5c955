package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.NumberParser;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.util.DateUtils;

import java.time.LocalDate;
import java.time.Year;
import java.time.YearMonth;

/**
 * Date WL, de valeur chaîne AAAAMMJJ ; une date créée sans valeur vaut la date du jour.
 */
public class WDDate extends WDTypeBase {
	private int annee;
	private int mois;
	private int jour;

	public WDDate() {
		setDateLocale(LocalDate.now());
	}

	public WDDate(final String valeur) {
		setValeur(valeur);
	}

	/**
	 * Package-private so that WDDateHeure can set the date from a LocalDateTime.
	 */
	void setDateLocale(final LocalDate date) {
		annee = date.getYear();
		mois = date.getMonthValue();
		jour = date.getDayOfMonth();
	}

	private LocalDate toLocalDate() {
		// LocalDate.of throws DateTimeException when a field is out of range, for example day 0
		// read from a value that is too short.
		return LocalDate.of(annee, mois, jour);
	}

	// Entier lu entre debut et fin dans la chaîne, 0 si elle est plus courte.
	static int lire(final String s, final int debut, final int fin) {
		// Characters that are not digits throw NumberFormatException. A 6-character value gives
		// day 0.
		return s.length() >= fin ? Integer.parseInt(s.substring(debut, fin)) : 0;
	}

	public int getAnnee() {
		return annee;
	}

	public int getMois() {
		return mois;
	}

	public int getJour() {
		return jour;
	}

	public void setAnnee(final int annee) {
		this.annee = annee;
	}

	public void setMois(final int mois) {
		this.mois = mois;
	}

	/**
	 * Fixe le jour, ramené au dernier jour du mois s'il le dépasse.
	 */
	public void setJour(final int jour) {
		// Uses the current year and month, so set those first. A month outside 1..12 throws. Day
		// 31 in a 30-day month becomes 30.
		this.jour = Math.min(jour, YearMonth.of(annee, mois).lengthOfMonth());
	}

	public String getAnneeChaine() {
		return NumberParser.formatZeroPadded(annee, 4);
	}

	public String getMoisChaine() {
		return NumberParser.formatZeroPadded(mois, 2);
	}

	public String getJourChaine() {
		return NumberParser.formatZeroPadded(jour, 2);
	}

	/**
	 * @return le jour de la semaine (lundi = 1, ..., dimanche = 7).
	 */
	public int getJourDansSemaine() {
		return toLocalDate().getDayOfWeek().getValue();
	}

	public String getNomJour() {
		return DateUtils.dayName(getJourDansSemaine());
	}

	public String getNomJourAbrege() {
		return DateUtils.shortDayName(getJourDansSemaine());
	}

	public String getNomMois() {
		return DateUtils.monthName(mois);
	}

	public String getNomMoisAbrege() {
		return DateUtils.shortMonthName(mois);
	}

	public boolean isBissextile() {
		return Year.isLeap(annee);
	}

	public boolean isValid() {
		// The month range checks come first, so YearMonth.of is only reached with a valid month.
		return annee >= 1 && annee <= 9999 && mois >= 1 && mois <= 12 && jour >= 1
			&& jour <= YearMonth.of(annee, mois).lengthOfMonth();
	}

	/**
	 * Ramène si demandé le jour dans le mois (une valeur affectée peut le dépasser).
	 */
	public void normaliser(final boolean bBornerJour) {
		if (bBornerJour) {
			setJour(jour);
		}
	}

	/**
	 * Une date construite par le programme n'est jamais une variable interne : les fonctions qui la modifient travaillent sur une copie.
	 */
	public boolean isVariableInterne() {
		return false;
	}

	/**
	 * @return le numéro du jour (nombre de jours depuis le 01/01/1970) : la différence de deux dates en jours.
	 */
	@Override
	public long getLong() {
		// The difference of two dates' values gives the number of days between them.
		return toLocalDate().toEpochDay();
	}

	@Override
	public double getDouble() {
		return getLong();
	}

	@Override
	public boolean isDate() {
		return true;
	}

	@Override
	public String getString() {
		// Fixed widths of 4, 2 and 2 keep the value at 8 characters.
		return getAnneeChaine() + getMoisChaine() + getJourChaine();
	}

	@Override
	public void setValeur(final WDObjet valeur) {
		// Year, month and day are read at positions 0-4, 4-6 and 6-8. Missing parts read as 0.
		final String s = valeur.getDate();
		annee = lire(s, 0, 4);
		mois = lire(s, 4, 6);
		jour = lire(s, 6, 8);
	}

	// Les valeurs AAAAMMJJ(HHMMSSCCC) se comparent comme leurs chaînes.
	@Override
	protected int comparer(final WDObjet autre) {
		// String order matches date order because every field has a fixed width.
		return getString().compareTo(autre.getString());
	}

	// ..Jour += n : avance la date de n jours (..Jour est la seule propriété modifiée ainsi).
	public void opIncProp(final EWDPropriete prop, final WDObjet pas) {
		// The month and year roll over, so one day after the last day of a month is day 1 of the
		// next. A negative step goes backwards.
		setDateLocale(toLocalDate().plusDays(pas.getLong()));
	}

	public void opDecProp(final EWDPropriete prop, final WDObjet pas) {
		setDateLocale(toLocalDate().minusDays(pas.getLong()));
	}
}
