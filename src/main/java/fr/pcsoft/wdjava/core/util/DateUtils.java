package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.ConfigurableComponent;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.NumberParser;
import fr.pcsoft.wdjava.core.allocation.Allocateur;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDHeure;

import java.text.StringCharacterIterator;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Ensemble de fonctions utilitaires de manipulation des dates.
 */
public class DateUtils {

	// Correspondance des mois de l'année
	public static final byte JANVIER = 1;
	public static final byte FEVRIER = 2;
	public static final byte MARS = 3;
	public static final byte AVRIL = 4;
	public static final byte MAI = 5;
	public static final byte JUIN = 6;
	public static final byte JUILLET = 7;
	public static final byte AOUT = 8;
	public static final byte SEPTEMBRE = 9;
	public static final byte OCTOBRE = 10;
	public static final byte NOVEMBRE = 11;
	public static final byte DECEMBRE = 12;

	
	// Correspondance des jours de la semaine
	public static final byte LUNDI = 1;
	public static final byte MARDI = 2;
	public static final byte MERCREDI = 3;
	public static final byte JEUDI = 4;
	public static final byte VENDREDI = 5;
	public static final byte SAMEDI = 6;
	public static final byte DIMANCHE = 7;

	
	public static final int NB_JOURS_SEMAINE = 7;

	private static final String[] strings = {
                                         decodeString(toDecodeArray("")), // 0
                                         decodeString(toDecodeArray("")), // 1
                                         decodeString(toDecodeArray("")), // 2
                                         decodeString(toDecodeArray("")), // 3
                                         decodeString(toDecodeArray("")), // 4
                                         decodeString(toDecodeArray("")), // 5
                                         decodeString(toDecodeArray("")), // 6
                                         decodeString(toDecodeArray("")), // 7
                                         decodeString(toDecodeArray("")), // 8
                                         decodeString(toDecodeArray("")), // 9
                                         decodeString(toDecodeArray("")), // 10
                                         decodeString(toDecodeArray("")), // 11
                                         decodeString(toDecodeArray("")), // 12
                                         decodeString(toDecodeArray("")), // 13
                                         decodeString(toDecodeArray("")), // 14
                                         decodeString(toDecodeArray("")), // 15
                                         decodeString(toDecodeArray("")), // 16
                                         decodeString(toDecodeArray("")), // 17
                                         decodeString(toDecodeArray("")), // 18
                                         decodeString(toDecodeArray("")), // 19
                                         decodeString(toDecodeArray("")), // 20
                                         decodeString(toDecodeArray("")), // 21
                                         decodeString(toDecodeArray("")), // 22
                                         decodeString(toDecodeArray("")), // 23
                                         decodeString(toDecodeArray("")), // 24
                                         decodeString(toDecodeArray("")), // 25
                                         decodeString(toDecodeArray("")), // 26
                                         decodeString(toDecodeArray("")), // 27
                                         decodeString(toDecodeArray("")), // 28
                                         decodeString(toDecodeArray("")), // 29
                                         decodeString(toDecodeArray("")), // 30
                                         decodeString(toDecodeArray("")), // 31
                                         decodeString(toDecodeArray("")), // 32
                                         decodeString(toDecodeArray("")), // 33
                                         decodeString(toDecodeArray("")), // 34
                                         decodeString(toDecodeArray("")), // 35
                                         decodeString(toDecodeArray("")), // 36
                                         decodeString(toDecodeArray("")), // 37
                                         decodeString(toDecodeArray("")), // 38
                                         decodeString(toDecodeArray("")), // 39
                                         decodeString(toDecodeArray("")), // 40
                                         decodeString(toDecodeArray("")) // 41
                                     };

	private static final int[] daysPerMonth = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };

	public static String defaultFormatA = null;
	public static String defaultFormatB = null;


	/**
	 * Calcule la différence entre les valeurs de deux {@link WDHeure}.
	 *
	 * @see fr.pcsoft.wdjava.core.types.WDHeure
	 *
	 * @param beginTime
	 *          heure de début
	 * @param endTime
	 *          heure de fin
	 *
	 * @return (int) la différence demandée
	 */
	public static int diffHeures(final WDHeure beginTime, final WDHeure endTime) {
		return endTime.getValeur().getInt() - beginTime.getValeur().getInt();
	}

	/**
	 * Convertit une valeur date/heure locale sous forme de "timestamp" en un autre "timestamp" de la même date/heure UTC.
	 *
	 * @param pTimeStamp (long) la date/heure locale sous forme de "timestamp"
	 * 
	 * @return (long) la même date/heure convertie en UTC
	 *
	 * @see java.util.Calendar#ZONE_OFFSET
	 * @see java.util.Calendar#DST_OFFSET
	 */
	final static public long toUtc( final long pTimeStamp )
	{
		Calendar l_cal = Calendar.getInstance();
		l_cal.setTimeInMillis(pTimeStamp);
		final int iOffset = l_cal.get(Calendar.DST_OFFSET) + l_cal.get(Calendar.ZONE_OFFSET);
		return pTimeStamp - iOffset;
	}

	/**
	 * Convertit une valeur date/heure locale définie dans un {@link TimeZone} de référence en une valeur date/heure locale du {@link TimeZone} par défaut.
	 *
	 * @param pTimeStamp (long) la date/heure locale sous forme de "timestamp"
	 * @param pTimeZone (TimeZone) le {@link TimeZone} de référence
	 * 
	 * @return (long) la même date/heure convertie dans le fuseau horaire par défaut
	 *
	 * @see java.util.Calendar#ZONE_OFFSET
	 * @see java.util.Calendar#DST_OFFSET
	 */
	final static public long convertTimeZone(final long pTimeStamp, TimeZone pTimeZone) {
		Calendar l_calNew = Calendar.getInstance();
		l_calNew.setTimeInMillis(pTimeStamp);
		Calendar l_calBase = Calendar.getInstance(pTimeZone);
		l_calBase.setTimeInMillis(pTimeStamp);
		final int iOffsetBase = l_calBase.get(Calendar.DST_OFFSET) + l_calBase.get(Calendar.ZONE_OFFSET);
		final int iOffsetNew = l_calNew.get(Calendar.DST_OFFSET) + l_calNew.get(Calendar.ZONE_OFFSET);
		return pTimeStamp + (iOffsetNew - iOffsetBase);
	}

	/**
	 * Construit une {@link WDDate} avec le premier jour du mois demandé.
	 *
	 * @param annee
	 *             l'année de la date souhaitée
	 * @param mois
	 *             le mois concerné
	 *
	 * @return (WDDate) la date avec le premier jour du mois demandé
	 *
	 * @see fr.pcsoft.wdjava.core.types.WDDate
	 */
	public static final WDDate createMonthStart(final int annee, final int mois) {
		if (mois < 1 || mois > 12) {
			WDErreurManager.raiseError(new String[] { LocalizedMessages.formatExtendedMessage(strings[5]) });
		}

		WDDate creerDebutMois = (WDDate) Allocateur.allouer(24); // WDDate
		creerDebutMois.setAnnee(annee);
		creerDebutMois.setMois(mois);
		creerDebutMois.setJour(1);
		return creerDebutMois;
	}

	/**
	 * Renvoie la date du lundi d'une semaine de l'année.
	 *
	 * @param semaine
	 *             le numéro (entier) de la semaine concernée
	 * @param annee
	 *             l'année concernée
	 * @param bavant
	 *             indique si l'on se base sur le lundi avant (True) ou ensuite (False)
	 *
	 * @return (WDDate) l'objet date de la semaine concernée
	 *
	 * @see fr.pcsoft.wdjava.core.types.WDDate
	 */
	public static final WDDate getWeekOfYearDate(final int semaine, final int annee, final boolean bavant) {
		// Création d'un calendrier
		Calendar lCalendar = Calendar.getInstance();

		// On se positionne sur le premier jour de l'année
		lCalendar.set(Calendar.YEAR, annee);
		lCalendar.set(Calendar.DAY_OF_YEAR, 1);

		// On récupère le décalage vers le premier lundi
		int iJour = 0;
		int jourSemaine = lCalendar.get(Calendar.DAY_OF_WEEK);
		switch (jourSemaine) {
			case Calendar.MONDAY:
				iJour = 0;
				break;

			case Calendar.TUESDAY:
				iJour = bavant ? -1 : 6;
				break;

			case Calendar.WEDNESDAY:
				iJour = bavant ? -2 : 5;
				break;

			case Calendar.THURSDAY:
				iJour = bavant ? -3 : 4;
				break;

			case Calendar.FRIDAY:
				iJour = 3;
				break;

			case Calendar.SATURDAY:
				iJour = 2;
				break;

			case Calendar.SUNDAY:
				iJour = 1;
				break;
		}

		// Ces valeurs sont relatives, le décalage est négatif
		// dans le cas de la recherche du lundi avant
		iJour = iJour + ((semaine - 1) * 7);

		// On ajoute les jours cumulés
		lCalendar.add(Calendar.DAY_OF_YEAR, iJour);

		return (WDDate) Allocateur.allouerAvecValeur(24, NumberParser.dateVersChaine(lCalendar.getTime()));
	}

	/**
	 * Renvoie le dernier jour du mois selon la date spécifiée.
	 *
	 * @param date
	 *            (WDDate) la date concernée, modifiée si c'est une variable interne
	 *
	 * @return (WDDate) la date modifiée
	 *
	 * @see fr.pcsoft.wdjava.core.types.WDDate
	 */
	public static final WDDate lastDayOfMonth(WDDate date) {
		WDDate dernierJourMois = null;

		if (!date.isVariableInterne()) {
			dernierJourMois = (WDDate) date.getClone();
		} else {
			dernierJourMois = date;
		}

		dernierJourMois.setJour(31);

		return dernierJourMois;
	}

	/**
	 * Renvoie la date du jour
	 *
	 * @return (String) la date du jour
	 *
	 * @see fr.pcsoft.wdjava.core.types.WDDate
	 */
	public static final String currentDate() {
		return NumberParser.dateVersChaine(new Date());
	}

	/**
	 * Renvoie la lettre initiale du jour de la semaine selon sa valeur numérique.
	 *
	 * @param iJour
	 *            (int) le numéro du jour de la semaine (entier de 1 à 7)
	 *
	 * @return (String) le premier caractère du nom du jour
	 *
	 * @see fr.pcsoft.wdjava.core.util.DateUtils#dayName(int)
	 */
	public static final String dayInitial(final int iJour) {
		// Récupération de la chaine
		String labelJour = dayName(iJour);

		if (labelJour.length() > 1) {
			labelJour = labelJour.substring(0, 1);
		}

		return labelJour;
	}

	/**
	 * Renvoie la différence entre deux dates en prenant en compte les années bissextiles. Le résultat est une chaine au format AAAAMMJJ (Année,
	 * Mois, Jour).
	 *
	 * L'année est renvoyée sur 4 caractères.
	 * 
	 * @param date1
	 *            (WDDate) date de début
	 * @param date2
	 *            (WDDate) date de fin
	 *
	 * @return String la différence demandée au format AAAAMMJJ, ou une chaine vide si elle ne peut être calculée
	 *
	 * @see fr.pcsoft.wdjava.core.types.WDDate
	 */
	public static final String diffDates(final WDDate date1, final WDDate date2) {
		String iDiffDate = "";
		if (!date1.isValid() || !date2.isValid()) {
			return "";
		}

		// Vérifier l'ordre des dates
		if (date2.opInf(date1)) return "";

		// Calculer la différence d'années
		int iAnnees = date2.getAnnee() - date1.getAnnee();

		// Calculer la différence de mois
		int iMois = 0;
		if (date2.getMois() >= date1.getMois()) {
			// Différence simple
			iMois = date2.getMois() - date1.getMois();
		} else {
			// Sinon ajouter les mois restants de l'année de début au mois de la date de fin
			iMois = 12 - date1.getMois() + date2.getMois();

			// Retrancher une année
			iAnnees--;
		}

		// Calculer la différence de jours
		int iJours = 0;
		if (date2.getJour() >= date1.getJour()) {
			// Différence simple
			iJours = date2.getJour() - date1.getJour();
		} else {
			// Mois précédant le mois de fin
			int moisFin = date2.getMois() - 1;
			if (moisFin == 0) moisFin = 12;

			// Copie du tableau des nombres de jours des mois, en traitant si nécessaire l'année bissextile
			int[] lesJours = daysPerMonth.clone();
			if (date2.isBissextile()) {
				lesJours[1] = 29;
			}

			// Appliquer le nombre jours/mois (jour de début ramené au dernier jour de ce mois)
			iJours = lesJours[moisFin - 1] - Math.min(date1.getJour(), lesJours[moisFin - 1]) + date2.getJour();

			// Retrancher un mois ou une année
			if (iMois != 0) {
				iMois--;
			} else {
				iAnnees--;
				iMois = 11;
			}
		}

		if (iAnnees > 9999 || iMois >= 12 || iJours >= 31) {
			iDiffDate = "";
		} else {
			iDiffDate = new StringBuffer(8).append(NumberParser.formatZeroPadded(iAnnees, 4)).append(NumberParser.formatZeroPadded(iMois, 2)).append(NumberParser.formatZeroPadded(iJours, 2)).toString();
		}

		return iDiffDate;
	}

	/**
	 * Renvoie la date spécifiée en appliquant un format d'affichage.
	 *
	 * @param date
	 *            (WDDate) la date
	 * @param format
	 *            (String) le masque de format
	 *
	 * @return (String) la date sous forme de chaine de caractères au format indiqué
	 *
	 * @see fr.pcsoft.wdjava.core.types.WDDate
	 */
	public static final String formatDate(final WDDate date, String format) {
		date.normaliser(true);

		StringBuffer buffer = new StringBuffer("");
		if (format.equals(strings[6])) {
			// Charger le format du projet
			format = WDProjet.getInstance().getFormatMasqueDate();
		}
		String localFormatMask = format.toUpperCase();
		char[] sequenceJusquA = new char[4];
		char jusquA = 0;
		int ichercher = 0;
		int iFormat = format.length();

		while (ichercher < iFormat) {
			jusquA = localFormatMask.charAt(ichercher);

			switch (jusquA) {
				case 'D':
				case 'J':
					Arrays.fill(sequenceJusquA, jusquA);
					if (localFormatMask.indexOf(new String(sequenceJusquA, 0, 4), ichercher) == ichercher) {
						buffer.append(date.getNomJour());
						ichercher += 4;
					} else if (localFormatMask.indexOf(new String(sequenceJusquA, 0, 3), ichercher) == ichercher) {
						buffer.append(date.getNomJourAbrege());
						ichercher += 3;
					} else if (localFormatMask.indexOf(new String(sequenceJusquA, 0, 2), ichercher) == ichercher) {
						buffer.append(date.getJourChaine());
						ichercher += 2;
					} else if (format.indexOf(new String(sequenceJusquA, 0, 1), ichercher) == ichercher) {
						buffer.append(date.getJour());
						ichercher++;
					} else {
						buffer.append(format.charAt(ichercher));
						ichercher++;
					}
					break;

				case 'M':
					if (localFormatMask.indexOf(strings[7], ichercher) == ichercher) {
						buffer.append(date.getNomMois());
						ichercher += 4;
					} else if (localFormatMask.indexOf(strings[8], ichercher) == ichercher) {
						buffer.append(date.getNomMoisAbrege());
						ichercher += 3;
					} else if (localFormatMask.indexOf(strings[2], ichercher) == ichercher) {
						buffer.append(date.getMoisChaine());
						ichercher += 2;
					} else if (format.indexOf("M", ichercher) == ichercher) {
						buffer.append(date.getMois());
						ichercher++;
					} else {
						buffer.append(format.charAt(ichercher));
						ichercher++;
					}
					break;

				case 'Y':
				case 'A':
					Arrays.fill(sequenceJusquA, jusquA);
					if (localFormatMask.indexOf(new String(sequenceJusquA, 0, 4), ichercher) == ichercher) {
						buffer.append(date.getAnneeChaine());
						ichercher += 4;
					} else if (localFormatMask.indexOf(new String(sequenceJusquA, 0, 2), ichercher) == ichercher) {
						buffer.append(date.getAnneeChaine().substring(2, 4));
						ichercher += 2;
					} else {
						buffer.append(format.charAt(ichercher));
						ichercher++;
					}
					break;

				default:
					buffer.append(format.charAt(ichercher));
					ichercher++;
			}
		}
		return buffer.toString();
	}

	/**
	 * Renvoie la différence entre deux dates-heures. Le résultat est une chaine au format
	 * +JJJJJJJHHMMSSCC (Signe, jours, heures, minutes, secondes et centièmes).
	 *
	 * @param dateDepart
	 *            date de départ
	 * @param dateFin
	 *            date de fin
	 *
	 * @return (String) la différence demandée
	 *
	 * @see fr.pcsoft.wdjava.core.types.WDDateHeure
	 */
	public static String diffDateTimes(final WDDateHeure dateDepart, final WDDateHeure dateFin) {
		long iDiffCentiemes = dateFin.getValeurLong() - dateDepart.getValeurLong();
		// Décoder la différence
		final WDDuree duree = new WDDuree(iDiffCentiemes);
		//Initialiser la réponse
		StringBuffer iDiffDate = new StringBuffer(16);
		// Si négative ajouter le signe moins sinon ajouter plus
		int iSigne = 1;
		if (duree.estNegative()) {
			iDiffDate.append('-');
			iSigne = -1;
		} else {
			iDiffDate.append('+');
		}
		//Ajouter les jours
		iDiffDate.append(NumberParser.formatZeroPadded(duree.getJours() * iSigne, 7));
		//Ajouter les heures
		iDiffDate.append(NumberParser.formatZeroPadded(duree.getHeures() * iSigne, 2));
		//Ajouter les minutes
		iDiffDate.append(NumberParser.formatZeroPadded(duree.getMinutes() * iSigne, 2));
		//Ajouter les secondes
		iDiffDate.append(NumberParser.formatZeroPadded(duree.getSecondes() * iSigne, 2));
		//Ajouter les centiemes
		iDiffDate.append(NumberParser.formatZeroPadded(duree.getCentiemes() * iSigne, 2));

		return iDiffDate.toString();
	}

	/**
	 * Renvoie la date-heure spécifiée en appliquant un format d'affichage.
	 *
	 * @param dateheure
	 *            (WDDateHeure) la date-heure
	 * @param format
	 *            (String) le masque de format de date et d'heure
	 *
	 * @return (String) la date-heure sous forme de chaine de caractères au format indiqué
	 *
	 * @see fr.pcsoft.wdjava.core.types.WDDateHeure
	 */
	public static final String formatDateTime(final WDDateHeure dateheure, String format) {
		// Séparer en format date et heure
		String pattern = StringUtils.replace(format, "", ConfigurableComponent.MARQUEUR_SEPARATION);
		String result = formatDate(dateheure.getPartieDate(), pattern);

		// Appliquer sur la valeur de retour, le format heure
		result = StringUtils.replace(result, ConfigurableComponent.MARQUEUR_SEPARATION, "");
		result = formatTime(dateheure.getPartieHeure(), result);

		return result;
	}

	/**
	 * Renvoie la durée spécifiée en appliquant un format d'affichage. <br>
	 * Si la valeur est négative, chaque valeur numérique est affichée avec son signe ; le caractère + du masque affiche le signe - pour une durée
	 * négative et rien sinon.
	 *
	 * <p>
	 * Caractères traités : <b>+</b> (signe), <b>J</b> (jours), <b>H</b> (heures), <b>M</b> (minutes), <b>S</b> (secondes),
	 * <b>L</b> (millisecondes, centièmes ou dixièmes selon la séquence).
	 * </p>
	 *
	 * @param duree
	 *            (WDDuree)
	 * @param masqueformat
	 *            (String) le masque de format
	 *
	 * @return (String) la durée sous forme de chaine de caractères au format indiqué
	 *
	 * @see fr.pcsoft.wdjava.core.types.WDDuree
	 */
	public static final String formatDuration(final WDDuree duree, final String masqueformat) {
		StringBuffer buffer = new StringBuffer("");

		// Déterminer le signe
		int iSign = duree.estNegative() ? -1 : 1;

		// Récupération du caractère en cours
		StringCharacterIterator chaineIt = new StringCharacterIterator(masqueformat);
		char caractereCourant = chaineIt.first();
		int indexCaractereCourant = chaineIt.getIndex();

		while (indexCaractereCourant < chaineIt.getEndIndex()) {
			indexCaractereCourant = chaineIt.getIndex();
			switch (caractereCourant) {
				case 'J':
					// Extraire les jours
					buffer.append(duree.getJours() * iSign);
					caractereCourant = chaineIt.next();
					break;

				case 'H':
					if (masqueformat.indexOf(strings[4], indexCaractereCourant) == indexCaractereCourant) {

						// extraire les heures
						buffer.append(NumberParser.formatZeroPadded(duree.getHeures() * iSign, 2));

						// avancer les index
						indexCaractereCourant += 2;
						caractereCourant = chaineIt.setIndex(indexCaractereCourant);
					} else {
						buffer.append(caractereCourant);
						caractereCourant = chaineIt.next();
					}

					break;

				case 'M':
					// extraire les minutes
					if (masqueformat.indexOf(strings[2], indexCaractereCourant) == indexCaractereCourant) {
						buffer.append(NumberParser.formatZeroPadded(duree.getMinutes() * iSign, 2));
						indexCaractereCourant = indexCaractereCourant + 2;
						caractereCourant = chaineIt.setIndex(indexCaractereCourant);
					} else {
						buffer.append(caractereCourant);
						caractereCourant = chaineIt.next();
					}
					break;

				case 'S':
					if (masqueformat.indexOf(strings[1], indexCaractereCourant) == indexCaractereCourant) {
						// extraire les secondes
						buffer.append(NumberParser.formatZeroPadded(duree.getSecondes() * iSign, 2));
						// incrementer l'index courant
						indexCaractereCourant += 2;
						caractereCourant = chaineIt.setIndex(indexCaractereCourant);
					} else {
						buffer.append(caractereCourant);
						caractereCourant = chaineIt.next();
					}
					break;

				case 'L':
					if (masqueformat.indexOf(strings[3], indexCaractereCourant) == indexCaractereCourant) {
						// extraire les millisecondes
						buffer.append(NumberParser.formatZeroPadded(duree.getMillisecondes() * iSign, 3));
						// incrementer l'index courant
						indexCaractereCourant += 3;
						caractereCourant = chaineIt.setIndex(indexCaractereCourant);
					} else {
						// extraire les centiemes
						if (masqueformat.indexOf(strings[0], indexCaractereCourant) == indexCaractereCourant) {
							buffer.append(NumberParser.formatZeroPadded(duree.getCentiemes() * iSign, 2));
							// incrementer l'index courant
							indexCaractereCourant += 2;
							caractereCourant = chaineIt.setIndex(indexCaractereCourant);
						} else {
							buffer.append(String.valueOf(duree.getDixiemes() * iSign));
							caractereCourant = chaineIt.next();
						}
					}
					break;

				case '+':
					// Afficher le signe négatif si défini
					if (iSign < 0) {
						buffer.append('-');
					}
					caractereCourant = chaineIt.next();
					break;

				default:
					buffer.append(caractereCourant);
					caractereCourant = chaineIt.next();
			}

			indexCaractereCourant = chaineIt.getIndex();
		}
		return buffer.toString();
	}

	/**
	 * Renvoie l'heure spécifiée en appliquant un format d'affichage, éventuellement sur 12 heures avec suffixe.
	 *
	 * @param heure
	 *            (WDHeure) l'heure
	 * @param format
	 *            (String) le masque de format d'heure
	 *
	 * @return (String) l'heure suivant le format à appliquer, ou une chaine vide si le format est vide
	 * 
	 * @see fr.pcsoft.wdjava.core.types.WDHeure
	 */
	public static final String formatTime(final WDHeure heure, final String format) {
		String s = heure.getMillisecondesChaine();
		final int iMaxlen = Math.min(s.length(), 2);
		String strResultat = "";

		if (format == null || format.equals("")) {
			return "";
		}

		String masque = format;
		if (masque.equals(strings[6])) {
			// Charger le format du projet
			masque = WDProjet.getInstance().getFormatMasqueHeure();
		}

		int h = heure.getHeures();
		// Suffixe par défaut
		String suffixe = strings[12];

		// Affichage sur 12 heures : déterminer le suffixe
		if (masque.toUpperCase().indexOf(strings[10]) >= 0) {
			if (h >= 12) {
				// Modifier l'heure si nécessaire
				suffixe = strings[9];

				if (h > 12) {
					h = h - 12;
				}
			} else {
				if (h == 0) {
					h = 12;
				}
			}

			// Remplacer tous les suffixes par la valeur déterminée
			masque = StringUtils.remplacerAvecOptions(masque, strings[10], suffixe, 16);
		}

		// Remplacer dans le masque
		strResultat = masque;

		strResultat = StringUtils.remplacerAvecOptions(strResultat, strings[4], NumberParser.formatZeroPadded(h, 2), 16);
		strResultat = StringUtils.remplacerAvecOptions(strResultat, strings[2], heure.getMinutesChaine(), 16);
		strResultat = StringUtils.remplacerAvecOptions(strResultat, strings[1], heure.getSecondesChaine(), 16);
		strResultat = StringUtils.remplacerAvecOptions(strResultat, strings[11], s.substring(0, iMaxlen), 16);

		return strResultat;
	}

	/**
	 * Extrait de la chaine initiale la partie située à la dernière position de la séquence recherchée dans la chaine modèle.
	 * Pour certaines séquences, le résultat est préfixé selon sa valeur numérique.
	 *
	 * @param str
	 *            (String) la chaine à analyser
	 * @param chaineModif
	 *            (String) la chaine modèle
	 * @param rechercheAvance
	 *            (String) la séquence recherchée
	 *
	 * @return (String) la partie extraite, ou une chaine vide si la séquence est absente
	 */
	public static final String extractSuffix(final String str, final String chaineModif, final String rechercheAvance) {
		String suffixe = "";
		final int index = chaineModif.lastIndexOf(rechercheAvance);

		if (index != -1) {
			if (index < str.length()) {
				// Extraction de la partie correspondante
				if (rechercheAvance.length() + index < str.length()) {
					suffixe = str.substring(index, rechercheAvance.length() + index);
				} else {
					suffixe = str.substring(index, str.length());
				}
			} else {
				suffixe = "";
			}

			if ((rechercheAvance.compareTo(strings[28]) == 0) || (rechercheAvance.compareTo(strings[26]) == 0)) {
				if (NumberParser.parseInt(suffixe) <= 50) {
					suffixe = strings[25] + suffixe;
				} else {
					suffixe = strings[27] + suffixe;
				}
			}
		} else {
			suffixe = "";
		}

		return suffixe;
	}

	/**
	 * Teste si une chaine est un masque de format de date.
	 *
	 * @param str
	 *            (String) la chaine à analyser
	 *
	 * @return (boolean) un booléen vrai ssi la chaine est un masque de format de date
	 *
	 * @see java.lang.String#lastIndexOf(String)
	 * @see java.lang.String#matches(String)
	 */
	public static final boolean isDateFormat(final String str) {
		return (
			(str.lastIndexOf(strings[31]) != -1) || str.matches(strings[34])
				|| (str.lastIndexOf(strings[30]) != -1) || str.matches(strings[33])
		) && (str.indexOf(strings[2]) != -1) && ((str.indexOf(strings[29]) != -1) || (str.indexOf(strings[32]) != -1));
	}

	/**
	 * Renvoie le numéro du mois en cours.
	 *
	 * @return (int) le numéro du mois en cours
	 */
	public static final int currentMonth() {
		return new WDDate().getMois();
	}

	/**
	 * Calcule la différence en jours entre deux dates.
	 *
	 * @see fr.pcsoft.wdjava.core.types.WDDate
	 *
	 * @param iDate1
	 *            (WDDate) date de début
	 * @param iDate2
	 *            (WDDate) date de fin
	 *
	 * @return (int) la différence demandée
	 */
	public static final int diffDays(final WDDate iDate1, final WDDate iDate2) {
		return iDate2.getInt() - iDate1.getInt();
	}

	/**
	 * Convertit une valeur date/heure UTC sous forme de "timestamp" en un autre "timestamp" de la même date/heure mais avec le fuseau horaire du système.
	 *
	 * @param pTimeStamp (long) la date/heure UTC sous forme de "timestamp"
	 * 
	 * @return (long) la même date/heure convertie en locale
	 *
	 * @see java.util.Calendar#ZONE_OFFSET
	 * @see java.util.Calendar#DST_OFFSET
	 */
	final static public long toLocal( final long pTimeStamp )
	{
		Calendar l_cal = Calendar.getInstance();
		l_cal.setTimeInMillis(pTimeStamp);
		final int iOffset = l_cal.get(Calendar.DST_OFFSET) + l_cal.get(Calendar.ZONE_OFFSET);
		return pTimeStamp + iOffset;
	}

	/**
	 * Convertit une valeur date/heure locale du fuseau horaire par défaut en une valeur date/heure locale du {@link TimeZone} indiqué.
	 *
	 * @param pTimeStamp (long) la date/heure locale sous forme de "timestamp"
	 * @param pTimeZone (TimeZone) le fuseau horaire cible
	 * 
	 * @return (long) la même date/heure convertie dans le fuseau horaire cible
	 *
	 * @see java.util.Calendar#ZONE_OFFSET
	 * @see java.util.Calendar#DST_OFFSET
	 */
	final static public long toLocalInZone( final long pTimeStamp, TimeZone pTimeZone )
	{
		Calendar l_calNew = Calendar.getInstance();
		l_calNew.setTimeInMillis(pTimeStamp);
		Calendar l_calBase = Calendar.getInstance(pTimeZone);
		l_calBase.setTimeInMillis(pTimeStamp);
		final int iOffsetBase = l_calBase.get(Calendar.DST_OFFSET) + l_calBase.get(Calendar.ZONE_OFFSET);
		final int iOffsetNew = l_calNew.get(Calendar.DST_OFFSET) + l_calNew.get(Calendar.ZONE_OFFSET);
		return pTimeStamp - (iOffsetNew - iOffsetBase);
	}

	/**
	 * Construit une {@link WDDate} avec le dernier jour du mois demandé.
	 *
	 * @param annee
	 *             l'année de la date souhaitée
	 * @param mois
	 *             le mois concerné
	 *
	 * @return WDDate la date avec le dernier jour du mois demandé
	 *
	 * @see fr.pcsoft.wdjava.core.types.WDDate
	 */
	public static final WDDate createMonthEnd(int annee, int mois) {
		if (mois < 1 || mois > 12) {
			WDErreurManager.raiseError(new String[] { LocalizedMessages.formatExtendedMessage(strings[5]) });
		}

		WDDate creerFinMois = (WDDate) Allocateur.allouer(24); // WDDate
		creerFinMois.setAnnee(annee);
		creerFinMois.setMois(mois);
		creerFinMois.setJour(31);
		return creerFinMois;
	}

	/**
	 * Renvoie le nom abrégé d'un mois selon le mois de l'année concerné.
	 *
	 * @param mois
	 *             le numéro du mois de l'année concerné
	 *
	 * @return (String) le nom abrégé du mois de l'année
	 */
	public static final String shortMonthName(final int mois) {
		String iNomMois = monthName(mois);

		// Pour la langue 5, juin et juillet sont abrégés sur 4 caractères
		if (WDProjet.getInstance().getLangueCourante() == 5 && (mois == JUIN || mois == JUILLET)) {
			if (iNomMois.length() > 4) {
				iNomMois = iNomMois.substring(0, 4) + "";
			}
		} else {
			if (iNomMois.length() > 3) {
				iNomMois = iNomMois.substring(0, 3) + "";
			}
		}

		return iNomMois;
	}

	/**
	 * Cette fonction vérifie la validité de la date en paramètre. La date doit être complète et exister dans le calendrier.
	 *
	 * @param date
	 *            (WDDate) la date à vérifier
	 *
	 * @return (boolean) un booléen vrai ssi la date est valide
	 * 
	 */
	public static final boolean isValidDate(final WDDate date) {
		if (date.getString().length() != 8) {
			return false;
		} else {
			return date.isValid();
		}
	}

	/**
	 * Incrémente un nombre de 1.
	 *
	 * @param i
	 *             valeur
	 *
	 * @return (int) le nombre incrémenté
	 */
	public static final int increment(final int i) {
		return i + 1;
	}

	/**
	 * Renvoie le premier jour de la semaine selon la date spécifiée.
	 *
	 * @param date
	 *            (WDDate) la date concernée
	 *
	 * @return (WDDate) le premier jour de la semaine de la date concernée
	 *
	 * @see fr.pcsoft.wdjava.core.types.WDDate
	 */
	public static final WDDate startOfWeek(WDDate date) {
		WDDate premierJourSemaine = null;

		if (!date.isVariableInterne()) {
			premierJourSemaine = (WDDate) date.getClone();
		} else {
			premierJourSemaine = date;
		}

		// Accéder au jour en cours
		int jourEnCours = premierJourSemaine.getJourDansSemaine();
		premierJourSemaine.opDecProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_JOUR, new WDEntier(jourEnCours - 1));

		return premierJourSemaine;
	}

	/**
	 * Renvoie la date du jour dans un format d'une chaine de 8 caractères.
	 *
	 * @return (String) la date du jour
	 */
	public static final String currentDateString() {
		return NumberParser.dateHeureVersChaine(new Date()).substring(0, 8);
	}

	/**
	 * Convertit une valeur jour Java Calendar (dimanche, lundi, ..., samedi = 1, 2, ..., 7) en une valeur WLangage (lundi, mardi, ..., dimanche = 1, 2,
	 * ..., 7).
	 *
	 * @see #toCalendarDay(int)
	 *
	 * @param day
	 *            jour de la semaine selon Java Calendar
	 *
	 * @return (byte) jour de la semaine selon WLangage (lundi = 1, ..., dimanche = 7)
	 */
	public static final byte toWeekdayIndex(final int day) {
		byte jour = 0;

		switch (day) {
			case Calendar.MONDAY:
				// lundi
				jour = 1;
				break;

			case Calendar.TUESDAY:
				// mardi
				jour = 2;
				break;

			case Calendar.WEDNESDAY:
				// mercredi
				jour = 3;
				break;

			case Calendar.THURSDAY:
				// jeudi
				jour = 4;
				break;

			case Calendar.FRIDAY:
				// vendredi
				jour = 5;
				break;

			case Calendar.SATURDAY:
				// samedi
				jour = 6;
				break;

			case Calendar.SUNDAY:
				// dimanche
			default:
				// dimanche dans le doute
				jour = 7;
				break;
		}

		return jour;
	}

	/**
	 * Renvoie le numéro de l'année en cours de la date du jour.
	 *
	 * @return (int) le numéro de l'année en cours
	 *
	 * @see fr.pcsoft.wdjava.core.types.WDDate
	 */
	public static final int currentYear() {
		return new WDDate().getAnnee();
	}

	/**
	 * Renvoie le premier jour du mois selon la date spécifiée.
	 *
	 * @param date
	 *            (WDDate) la date concernée, modifiée si c'est une variable interne
	 *
	 * @return (WDDate) la date modifiée
	 *
	 * @see fr.pcsoft.wdjava.core.types.WDDate
	 */
	public static final WDDate firstDayOfMonth(final WDDate date) {
		WDDate premierJourMois = null;

		if (!date.isVariableInterne()) {
			premierJourMois = (WDDate) date.getClone();
		} else {
			premierJourMois = date;
		}

		premierJourMois.setJour(1);

		return premierJourMois;
	}

	/**
	 * Renvoie la date du dernier jour de la semaine selon la date spécifiée.
	 *
	 * @param date
	 *            (WDDate) la date concernée, modifiée si c'est une variable interne
	 *
	 * @return (WDDate) la date du dernier jour de la semaine
	 *
	 * @see fr.pcsoft.wdjava.core.types.WDDate
	 */
	public static final WDDate endOfWeek(WDDate date) {
		WDDate dernierJourSemaine = null;

		if (!date.isVariableInterne()) {
			dernierJourSemaine = (WDDate) date.getClone();
		} else {
			dernierJourSemaine = date;
		}

		// Accéder au jour en cours
		int jourEnCours = dernierJourSemaine.getJourDansSemaine();

		int diff = 7 - jourEnCours;

		dernierJourSemaine.opIncProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_JOUR, new WDEntier(diff));

		return dernierJourSemaine;
	}

	/**
	 * Renvoie la date du jour dans le format long.
	 *
	 * @return (String) la date du jour au format long
	 */
	public static final String currentDateLong() {
		return NumberParser.dateVersChaineLongue(new Date());
	}

	/**
	 * Renvoie le nom abrégé du jour de la semaine selon sa valeur numérique.
	 *
	 * @param day
	 *            (int) le numéro du jour de la semaine (entier de 1 à 7)
	 *
	 *
	 * @see fr.pcsoft.wdjava.core.util.DateUtils#dayName(int)
	 * 
	 * @return (String) le nom abrégé du jour
	 */
	public static final String shortDayName(final int day) {
		// Récupération de la chaine
		String labelJour = dayName(day);

		if (labelJour.length() > 3) {
			labelJour = labelJour.substring(0, 3) + "";
		}

		return labelJour;
	}

	/**
	 * Renvoie le nom du jour de la semaine selon sa valeur numérique, d'après la liste du projet ou à défaut les messages localisés.
	 * 
	 * @param day
	 *            (int) le numéro du jour de la semaine (entier de 1 à 7)
	 * @return le label du jour, ou une chaine vide hors de l'intervalle
	 */
	public static final String dayName(int day) {
		String result = "";
		final String daysList = WDProjet.getInstance().getJourSemaine();
		String[] tableauJours = null;
		if (daysList != null) {
			tableauJours = StringUtils.decouper(daysList);
		}

		switch (day) {
			case LUNDI:
				result = tableauJours != null && tableauJours.length >= 1 ? tableauJours[0] : LocalizedMessages.formatMessage(strings[41]);
				break;

			case MARDI:
				result = tableauJours != null && tableauJours.length >= 2 ? tableauJours[1] : LocalizedMessages.formatMessage(strings[40]);
				break;
			case MERCREDI:
				result = tableauJours != null && tableauJours.length >= 3 ? tableauJours[2] : LocalizedMessages.formatMessage(strings[37]);
				break;
			case JEUDI:
				result = tableauJours != null && tableauJours.length >= 4 ? tableauJours[3] : LocalizedMessages.formatMessage(strings[38]);
				break;
			case VENDREDI:
				result = tableauJours != null && tableauJours.length >= 5 ? tableauJours[4] : LocalizedMessages.formatMessage(strings[39]);
				break;
			case SAMEDI:
				result = tableauJours != null && tableauJours.length >= 6 ? tableauJours[5] : LocalizedMessages.formatMessage(strings[36]);
				break;
			case DIMANCHE:
				result = tableauJours != null && tableauJours.length >= 7 ? tableauJours[6] : LocalizedMessages.formatMessage(strings[35]);
				break;
			default:
				result = "";
				break;
		}

		return result;
	}

	/**
	 * Renvoie le nom du mois de l'année concerné, d'après la liste du projet ou à défaut les messages localisés.
	 * 
	 * @param monthIndex
	 *            le numéro du mois de l'année concerné (entier de 1 à 12)
	 * 
	 * @return (String) le nom du mois de l'année, ou une chaine vide hors de l'intervalle
	 */
	public static final String monthName(int monthIndex) {
		String result = "";
		String monthsList = WDProjet.getInstance().getMoisAnnee();
		String[] aTabMois = null;
		if (monthsList != null) {
			aTabMois = StringUtils.decouper(monthsList);
		}

		switch (monthIndex) {
			case JANVIER:
				result = (aTabMois != null && aTabMois.length >= 1) ? aTabMois[0] : LocalizedMessages.formatMessage(strings[21]);
				break;

			case FEVRIER:
				result = (aTabMois != null && aTabMois.length >= 2) ? aTabMois[1] : LocalizedMessages.formatMessage(strings[22]);
				break;

			case MARS:
				result = (aTabMois != null && aTabMois.length >= 3) ? aTabMois[2] : LocalizedMessages.formatMessage(strings[15]);
				break;

			case AVRIL:
				result = (aTabMois != null && aTabMois.length >= 4) ? aTabMois[3] : LocalizedMessages.formatMessage(strings[19]);
				break;

			case MAI:
				result = (aTabMois != null && aTabMois.length >= 5) ? aTabMois[4] : LocalizedMessages.formatMessage(strings[17]);
				break;

			case JUIN:
				result = (aTabMois != null && aTabMois.length >= 6) ? aTabMois[5] : LocalizedMessages.formatMessage(strings[23]);
				break;

			case JUILLET:
				result = (aTabMois != null && aTabMois.length >= 7) ? aTabMois[6] : LocalizedMessages.formatMessage(strings[16]);
				break;

			case AOUT:
				result = (aTabMois != null && aTabMois.length >= 8) ? aTabMois[7] : LocalizedMessages.formatMessage(strings[14]);
				break;

			case SEPTEMBRE:
				result = (aTabMois != null && aTabMois.length >= 9) ? aTabMois[8] : LocalizedMessages.formatMessage(strings[13]);
				break;

			case OCTOBRE:
				result = (aTabMois != null && aTabMois.length >= 10) ? aTabMois[9] : LocalizedMessages.formatMessage(strings[18]);
				break;

			case NOVEMBRE:
				result = (aTabMois != null && aTabMois.length >= 11) ? aTabMois[10] : LocalizedMessages.formatMessage(strings[20]);
				break;

			case DECEMBRE:
				result = (aTabMois != null && aTabMois.length >= 12) ? aTabMois[11] : LocalizedMessages.formatMessage(strings[24]);
				break;

			default:
				result = "";
				break;
		}

		return result;
	}

	/**
	 * Décrémente un nombre de 1.
	 *
	 * @param value
	 *             valeur
	 *
	 * @return (int) le nombre décrémenté
	 */
	public static final int decrement(int value) {
		return value - 1;
	}

	/**
	 * Calcule la date de Pâques pour une année spécifique.
	 * 
	 * @param annee
	 *            (int) l'année concernée par le calcul de la date de Pâques
	 *
	 * @return (String) la date de Pâques pour l'année spécifiée au format AAAAMMJJ, ou une chaine vide hors de l'intervalle géré
	 */
	public static String easterDateString(int annee) {
		short[] easterDate = computeEaster(annee);
		return easterDate == null ? "" : new StringBuffer(8).append(easterDate[0]).append(NumberParser.formatZeroPadded(easterDate[1], 2)).append(NumberParser.formatZeroPadded(easterDate[2], 2)).toString();
	}

	/**
	 * Convertit une valeur jour WLangage (lundi, mardi, ..., dimanche = 1, 2, ..., 7) en valeur utilisable avec la classe Java Calendar
	 * (dimanche(1), lundi(2), mardi(3), ...).
	 * 
	 * @param day
	 *            jour WLangage (lundi, mardi, ..., dimanche = 1, 2, ..., 7).
	 * @return valeur jour calendrier java (dimanche, lundi, mardi, ..., samedi = 1, 2, 3, 4, 5, 6, 7)
	 * 
	 * @see Calendar
	 */
	public static final int toCalendarDay(final int day) {
		int jour = 0;

		switch (day) {
			case 1:
				// lundi
				jour = Calendar.MONDAY;
				break;

			case 2:
				// mardi
				jour = Calendar.TUESDAY;
				break;

			case 3:
				// mercredi
				jour = Calendar.WEDNESDAY;
				break;

			case 4:
				// jeudi
				jour = Calendar.THURSDAY;
				break;

			case 5:
				// vendredi
				jour = Calendar.FRIDAY;
				break;

			case 6:
				// samedi
				jour = Calendar.SATURDAY;
				break;

			case 7:
				// dimanche
			default:
				// dimanche dans le doute
				jour = Calendar.SUNDAY;
				break;
		}

		return jour;
	}

	/**
	 * Calcule la date de Pâques pour une année spécifique.
	 * 
	 * @param annee
	 *            (int) l'année concernée par le calcul de la date de Pâques
	 *
	 * @return (short[]) l'année, le mois et le jour de Pâques, ou null si l'année n'est pas comprise entre 1584 et 9999
	 */
	static short[] computeEaster(int annee) {
		short[] result = null;
		// Limiter l'intervalle
		if (annee > 1583 && annee <= 9999) {
			// Position de l'année dans le cycle de 19 ans
			int n = annee % 19 + 1;
			// Siècle
			int C = annee / 100 + 1;
			// Correction pour les années séculaires non bissextiles
			int nbrJrASoust = 3 * C / 4 - 12;
			// Correction liée au cycle lunaire
			int nbrAjouter = (8 * C + 5) / 25 - 5;
			// Valeur servant à déterminer le dimanche
			int nbrJJrASoustNewMoon = 5 * annee / 4 - nbrJrASoust - 10;

			// Epacte
			int epacte = (11 * n + 20 + nbrAjouter - nbrJrASoust) % 30;
			if ((epacte == 25 && n > 11) || epacte == 24) {
				epacte = epacte + 1;
			}

			// Jour de la pleine lune pascale, exprimé en jours de mars
			int lunePascale = 44 - epacte;

			if (lunePascale < 21) {
				lunePascale = lunePascale + 30;
			}

			// Nombre de jours jusqu'au dimanche suivant
			int diffLunDim = 7 - (lunePascale + nbrJJrASoustNewMoon) % 7;
			// Au-delà du 31 mars, on passe en avril
			int mois;
			int jour;
			if ((lunePascale + diffLunDim) > 31) {
				jour = (lunePascale + diffLunDim) - 31;
				mois = 4;
			} else {
				mois = 3;
				jour = lunePascale + diffLunDim;
			}
			result = new short[] { (short) annee, (short) mois, (short) jour };
		}
		return result;
	}

	/**
	 * Décode une chaine encodée du programme.
	 *
	 * @param chaineEnClair
	 *            (char[]) la chaine encodée à décoder
	 *
	 * @return (String) la chaine de texte initiale
	 */
	private static String decodeString(final char[] chaineEnClair) {
		int iTailleChaine = chaineEnClair.length;
		for (int i = 0; iTailleChaine > i; i++) {
			int iModulo = i % 5;
			// Masque en fonction de la position
			int iMaskCode = 0;
			switch (iModulo) {
				case 0:
					iMaskCode = 'm';
					break;
				case 1:
					iMaskCode = 'I';
					break;
				case 2:
					iMaskCode = 20;
					break;
				case 3:
					iMaskCode = 25;
					break;
				default:
					iMaskCode = 'e';
					break;
			}
			// XOR entre la donnée et le masque
			chaineEnClair[i] = (char) (chaineEnClair[i] ^ iMaskCode);
		}

		// Retourner la chaine décodée
		return new String(chaineEnClair).intern();
	}

	/**
	 * Prépare le tableau de caractères d'une chaine encodée avant son décodage.
	 *
	 * @param chaineEnClair
	 *            (String) la chaine encodée
	 *
	 * @return (char[]) le tableau de caractères à décoder
	 */
	private static char[] toDecodeArray(final String chaineEnClair) {
		char[] lesChars = chaineEnClair.toCharArray();
		if (lesChars.length == 1) {
			lesChars[0] ^= 0x65;
		}
		return lesChars;
	}
}
