/*
 * Stores a fixed signed millisecond count and derives each component by integer division and
 * remainder.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Durée WL en millisecondes ; ses composantes (jours, heures...) portent le signe de la durée.
 */
public class WDDuree extends WDTypeBase {
	private final long duree;

	public WDDuree(final long duree) {
		this.duree = duree;
	}

	@Override
	public long getDuree() {
		return duree;
	}

	@Override
	public double getDouble() {
		return duree;
	}

	public boolean estNegative() {
		return duree < 0;
	}

	public int getJours() {
		// Java division truncates toward zero, so -90000 ms gives 0 days, -1 minute and -30
		// seconds.
		return (int) (duree / 86400000L);
	}

	public int getHeures() {
		// Hours left after whole days: 90000000 ms gives 1 day and 1 hour.
		return (int) (duree / 3600000L % 24);
	}

	public int getMinutes() {
		return (int) (duree / 60000L % 60);
	}

	public int getSecondes() {
		return (int) (duree / 1000 % 60);
	}

	public int getMillisecondes() {
		return (int) (duree % 1000);
	}

	public int getCentiemes() {
		// Truncates the millisecond part: 987 ms gives 98 centiemes and 9 dixiemes.
		return getMillisecondes() / 10;
	}

	public int getDixiemes() {
		return getMillisecondes() / 100;
	}
}
