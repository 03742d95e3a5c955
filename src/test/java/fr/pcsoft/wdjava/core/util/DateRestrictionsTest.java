package fr.pcsoft.wdjava.core.util;

import static fr.pcsoft.wdjava.core.util.DateUtilsTest.date;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** R16: public holidays through DateRestrictions. */
public class DateRestrictionsTest {
	private static boolean ferie(String d) {
		return DateRestrictions.isSpecialDay(date(d), true);
	}

	@Test
	public void holidayRules() {
		// The rules are static, so clearing first keeps rules from other tests out.
		DateRestrictions.clear();
		DateRestrictions.addRule("20240508"); // fixed date
		DateRestrictions.addRule("0714"); // month and day, every year
		DateRestrictions.addRule("05-2-1"); // 2nd Monday of May: hidden regex (strings[6]), never added
		DateRestrictions.addRule("LP"); // Easter-based: hidden names (strings[1..5]), never added
		assertTrue(ferie("20240508"));
		// A full date holds only in its own year, while a month-and-day rule holds every year.
		assertFalse(ferie("20250508"));
		assertTrue(ferie("20250714"));
		assertFalse(ferie("20250715"));
		// 2024-05-13 is May's second Monday and 2024-04-01 Easter Monday; the rules checked on
		// their own below do match them.
		assertFalse(ferie("20240513"));
		assertFalse(ferie("20240401"));
		// the rules themselves, as addRule would build them
		assertTrue(new WeekdayOfMonthRule("05-2-1").matches(new PackedDate(date("20240513"))));
		// 2024-05-20 is the third Monday.
		assertFalse(new WeekdayOfMonthRule("05-2-1").matches(new PackedDate(date("20240520"))));
		assertTrue(new HolidayCondition("LP", 2).matches(new PackedDate(date("20240401")))); // Easter Monday
		// In 2024, Easter Sunday is March 31, so the rule picks the Monday after it and not the
		// Sunday.
		assertFalse(new HolidayCondition("LP", 2).matches(new PackedDate(date("20240331"))));
	}
}
