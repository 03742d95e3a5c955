package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.NumberParser;

/**
 * Condition vérifiant une date précise au format aaaammjj.<br>
 */
final class DateCondition extends DateRule {

	/**
	 * Construction d'une condition sur une date.
	 * 
	 * @param aValue Date à tester (format <code>aaaammjj</code>).
	 */
	DateCondition(String aValue) {
		super(aValue);
	}

	/**
	 * Cette condition s'intéresse à une date unique.
	 */
	@Override
	public boolean matches(PackedDate aDate) {
		return (
			   aDate.getYear() == NumberParser.parseInt(fDateString.substring(0, 4))
			&& aDate.getMonth() == NumberParser.parseInt(fDateString.substring(4, 6))
			&& aDate.getDay() == NumberParser.parseInt(fDateString.substring(6, 8))
		);
	}

}
