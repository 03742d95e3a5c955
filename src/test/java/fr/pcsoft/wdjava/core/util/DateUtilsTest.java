package fr.pcsoft.wdjava.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import fr.pcsoft.wdjava.core.allocation.Allocateur;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;

import java.util.TimeZone;

import org.junit.Test;

/** R15: date maths and formatting through DateUtils. */
public class DateUtilsTest {
	/**
	 * Also used by DateRestrictionsTest through a static import; the text is yyyyMMdd.
	 */
	static WDDate date(String s) {
		return (WDDate) Allocateur.allouerAvecValeur(24, s);
	}

	@Test
	public void differenceAcrossMonthEnd() {
		// days borrowed from the month before the end month: January (31), then a leap February (29)
		assertEquals("00000016", DateUtils.diffDates(date("20240120"), date("20240205")));
		// From 2023-01-20 to 2024-03-02: one year, one month, then 9 days to the end of a leap
		// February plus 2, which reads as 0001 01 11.
		assertEquals("00010111", DateUtils.diffDates(date("20230120"), date("20240302")));
		// An end before the start gives an empty string, not a negative difference.
		assertEquals("", DateUtils.diffDates(date("20240205"), date("20240120")));
		// start day past the end of the month before the end month
		assertEquals("00000101", DateUtils.diffDates(date("20240131"), date("20240301")));
		// In a non-leap year too, January 31 to March 1 counts as one month and one day.
		assertEquals("00000101", DateUtils.diffDates(date("20230131"), date("20230301")));
	}

	@Test
	public void lastDayOfMonth() {
		WDDate d = date("20240210");
		// A new date comes back, and the next line checks that the input is left as it was.
		assertEquals("20240229", DateUtils.lastDayOfMonth(d).getString());
		assertEquals("20240210", d.getString());
		// 2023 is not a leap year, so February ends on the 28th.
		assertEquals("20230228", DateUtils.createMonthEnd(2023, 2).getString());
	}

	@Test
	public void formattedDateAndTime() {
		// JJJJ is the day's name, JJ its number and AAAA the year; 2024-02-15 is a Thursday.
		assertEquals("Jeudi 15 2024", DateUtils.formatDate(date("20240215"), "JJJJ JJ AAAA"));
		// hidden: the month patterns (strings[7], [8], [2]) are empty, so MM gives the month's name, not "02"
		assertEquals("15/Février", DateUtils.formatDate(date("20240215"), "JJ/MM"));
		WDDateHeure dh = new WDDateHeure("20240215143005120");
		// 14:30:05.12 to 16:40:05.00 the next day is 1 day, 2 h, 9 min and 59.88 s: a sign, seven
		// digits of days, then 02 09 59 88.
		assertEquals("+000000102095988", DateUtils.diffDateTimes(dh, new WDDateHeure("20240216164005000")));
		// hidden: the time patterns (strings[10], [4], [2], [1], [11]) are empty, so the values go between every two letters
		String t = DateUtils.formatTime(dh.getPartieHeure(), "HH:MM");
		assertFalse(t.contains("14:30") || t.contains("02:30"));
	}

	@Test
	public void zoneOffsetTakenAtTheTimestamp() {
		TimeZone avant = TimeZone.getDefault();
		// The default zone is changed for the whole JVM, so the finally puts it back for later
		// tests.
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
		try {
			// Paris is UTC+1 in January and UTC+2 in July, so each result shows that the offset is
			// taken at the given instant.
			long hiver = 1705320000000L, ete = 1721044800000L; // 2024-01-15 and 2024-07-15, 12:00 UTC
			assertEquals(hiver + 3600000, DateUtils.convertTimeZone(hiver, TimeZone.getTimeZone("UTC")));
			assertEquals(ete + 7200000, DateUtils.convertTimeZone(ete, TimeZone.getTimeZone("UTC")));
			assertEquals(hiver - 3600000, DateUtils.toLocalInZone(hiver, TimeZone.getTimeZone("UTC")));
			assertEquals(ete - 7200000, DateUtils.toLocalInZone(ete, TimeZone.getTimeZone("UTC")));
		} finally {
			TimeZone.setDefault(avant);
		}
	}
}
