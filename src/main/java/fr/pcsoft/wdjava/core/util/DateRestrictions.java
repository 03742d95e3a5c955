/*
 * Keeps a process-wide set of date rules and tells whether a date matches any of them. addRule
 * turns each rule string into a rule object chosen by the string's length, matchesAnyRule tests a
 * PackedDate against the set, and isSpecialDay adapts a WDDate and reports when no rule was ever
 * added. clear, addRule and matchesAnyRule are synchronized on the class. Separately,
 * loadYearSpecials caches, for one year at a time, the month and day of Easter and of four
 * holidays placed relative to it; these are exposed through ensureYearSpecials and getCachedDates.
 */
package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.NumberParser;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;
import fr.pcsoft.wdjava.core.types.WDDate;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;

public class DateRestrictions {
   /**
    * Rule keys, a pattern and a message key, decoded when the class loads. They are referenced
    * below by fixed index, so the order of the entries matters.
    */
   private static final String[] strings = new String[]{decodeChars(toPaddedChars("")), decodeChars(toPaddedChars("")), decodeChars(toPaddedChars("")), decodeChars(toPaddedChars("")), decodeChars(toPaddedChars("")), decodeChars(toPaddedChars("")), decodeChars(toPaddedChars(""))};
   /**
    * Null until the first addRule. clear empties the set but keeps it non-null, which changes what
    * isSpecialDay does.
    */
   private static HashSet rules = null;
   /**
    * Year whose values are in cachedDates; -1 means none has been loaded yet.
    */
   private static short cachedYear = -1;
   /**
    * Five rows indexed by the constants below, each holding a month and a day.
    */
   private static short[][] cachedDates = null;
   private static final int GOOD_FRIDAY = 4;
   private static final int PENTECOST_MONDAY = 3;
   private static final int EASTER_MONDAY = 2;
   private static final int EASTER = 0;
   private static final int ASCENSION = 1;

   public static synchronized void clear() {
      if(rules != null) {
         rules.clear();
      }

   }

   // Fills cachedDates with the month and day of Easter and of the holidays derived from it for the given year.
   private static final void loadYearSpecials(int year) {
      // Recomputes only when the year changes. The offsets are chained on one calendar: -2 from
      // Easter, then +3, +38 and +11. With Easter on 20 April, the rows get 18 April, 21 April, 29
      // May and 9 June.
      if(year != cachedYear) {
         short[] easter = DateUtils.computeEaster(year);
         if(easter != null) {
            if(cachedDates == null) {
               cachedDates = new short[5][2];
            }

            cachedDates[EASTER][0] = easter[1];
            cachedDates[EASTER][1] = easter[2];
            GregorianCalendar calendar = NumberParser.getCalendar();
            // The month from computeEaster goes through decrement for Calendar, and the results
            // come back through increment, so the rows keep the same month numbering as easter[1].
            calendar.set(year, DateUtils.decrement(easter[1]), easter[2]);
            calendar.add(Calendar.DAY_OF_YEAR, -2);
            cachedDates[GOOD_FRIDAY][0] = (short)DateUtils.increment(calendar.get(Calendar.MONTH));
            cachedDates[GOOD_FRIDAY][1] = (short)calendar.get(Calendar.DAY_OF_MONTH);
            calendar.add(Calendar.DAY_OF_YEAR, 3);
            cachedDates[EASTER_MONDAY][0] = (short)DateUtils.increment(calendar.get(Calendar.MONTH));
            cachedDates[EASTER_MONDAY][1] = (short)calendar.get(Calendar.DAY_OF_MONTH);
            calendar.add(Calendar.DAY_OF_YEAR, 38);
            cachedDates[ASCENSION][0] = (short)DateUtils.increment(calendar.get(Calendar.MONTH));
            cachedDates[ASCENSION][1] = (short)calendar.get(Calendar.DAY_OF_MONTH);
            calendar.add(Calendar.DAY_OF_YEAR, 11);
            cachedDates[PENTECOST_MONDAY][0] = (short)DateUtils.increment(calendar.get(Calendar.MONTH));
            cachedDates[PENTECOST_MONDAY][1] = (short)calendar.get(Calendar.DAY_OF_MONTH);
            cachedYear = (short)year;
         } else {
            // No Easter date: the cache is dropped, while cachedYear keeps its old value.
            cachedDates = null;
         }
      }

   }

   public static final synchronized void addRule(String rule) {
      // Default kind. A length-2 rule equal to the fourth key keeps this default. A length-2 rule
      // matching no key gets -1 and is not added.
      int kind = EASTER_MONDAY;
      if(rules == null) {
         rules = new HashSet();
      }

      // The length picks the rule type. Lengths other than 2, 4, 6 and 8 add nothing, and a null
      // rule throws NullPointerException here, after the set has been created.
      switch(rule.length()) {
      case 2:
         if(rule.equals(strings[5])) {
            kind = EASTER;
         } else if(!rule.equals(strings[3])) {
            if(rule.equals(strings[2])) {
               kind = ASCENSION;
            } else if(rule.equals(strings[4])) {
               kind = PENTECOST_MONDAY;
            } else if(rule.equals(strings[1])) {
               kind = GOOD_FRIDAY;
            } else {
               kind = -1;
            }
         }

         if(kind >= 0) {
            rules.add(new HolidayCondition(rule, kind));
         }
         break;
      case 4:
         rules.add(new MonthDayRule(rule));
         break;
      case 6:
         // A six-character rule is added only when it matches the stored pattern.
         if(rule.matches(strings[6])) {
            rules.add(new WeekdayOfMonthRule(rule));
         }
         break;
      case 8:
         rules.add(new DateCondition(rule));
      }

   }

   /**
    * Stops at the first rule that matches. Returns false when there is no set or no rule matches.
    */
   public static synchronized boolean matchesAnyRule(PackedDate date) {
      boolean notFound = false;
      if(rules != null) {
         Iterator iterator = rules.iterator();

         boolean found;
         while(true) {
            found = notFound;
            if(!iterator.hasNext()) {
               break;
            }

            if(((DateRule)iterator.next()).matches(date)) {
               found = true;
               break;
            }
         }

         return found;
      } else {
         return false;
      }
   }

   public static boolean isSpecialDay(WDDate date, boolean reportMissingRules) {
      boolean special = false;
      // No set yet: the localized error is raised only on request, and false is returned either
      // way. A set emptied by clear is non-null, so it returns false without reporting.
      if(rules == null) {
         if(reportMissingRules) {
            WDErreurManager.raiseError(LocalizedMessages.formatMessage(strings[0]));
         }
      } else if(date.isValid()) {
         special = matchesAnyRule(new PackedDate(date));
      } else {
         special = false;
      }

      return special;
   }

   static void ensureYearSpecials(int year) {
      loadYearSpecials(year);
   }

   static short[][] getCachedDates() {
      return cachedDates;
   }

   /**
    * XORs each character with one of five fixed keys chosen by its position modulo 5, then interns
    * the result.
    */
   private static String decodeChars(char[] chars) {
      int length = chars.length;

      for(int index = 0; length > index; ++index) {
         char current = chars[index];
         byte key;
         switch(index % 5) {
         case 0:
            key = 73;
            break;
         case 1:
            key = 61;
            break;
         case 2:
            key = 100;
            break;
         case 3:
            key = 88;
            break;
         default:
            key = 28;
         }

         chars[index] = (char)(key ^ current);
      }

      return (new String(chars)).intern();
   }

   /**
    * A one-character input is XORed with the position-4 key before decodeChars applies its
    * position-0 key.
    */
   private static char[] toPaddedChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length == 1) {
         chars[0] ^= 28;
      }

      return chars;
   }
}
