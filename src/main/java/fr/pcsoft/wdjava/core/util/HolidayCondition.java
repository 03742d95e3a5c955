package fr.pcsoft.wdjava.core.util;

/**
 * Condition de référence à un jour férié simple.<br>
 */
final class HolidayCondition extends DateRule {
	final int holidayIndex;

	/**
	 * Construction d'une condition par rapport à un jour férié.
	 * 
	 * @param aFerie Jour férié.
	 * @param aIndex Index du jour férié enregistré dans {@link DateRestrictions}.
	 */
	HolidayCondition(String aFerie, int aIndex) {
		super(aFerie);
		holidayIndex = aIndex;
	}

	/**
	 * Test pour un jour férié.
	 */
	@Override
	public boolean matches(PackedDate aDate) {
		boolean estFerie = true;
		DateRestrictions.ensureYearSpecials(aDate.getYear());
		if (DateRestrictions.getCachedDates() != null) {
			if (aDate.getMonth() != DateRestrictions.getCachedDates()[holidayIndex][0]
				|| aDate.getDay() != DateRestrictions.getCachedDates()[holidayIndex][1]) {
				estFerie = false;
			}
		} else {
			estFerie = false;
		}
		return estFerie;
	}

}
