/*
 * Matches a date against a rule string read as a two-digit month followed by a two-digit day.
 */
package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.NumberParser;

///////////////////////////////////////// IMPLEMENTATION DES REGLES ///////////////////////////////////////////

final class MonthDayRule extends DateRule {
   MonthDayRule(final String pDateString) {
      super(pDateString);
   }

   @Override
   public boolean matches(final PackedDate pDate) {
      // Characters 0-1 give the month and 2-3 the day, so "1225" matches month 12, day 25; the
      // string is parsed again on every call.
      return pDate.getMonth() == NumberParser.parseInt(fDateString.substring(0, 2))
            && pDate.getDay() == NumberParser.parseInt(fDateString.substring(2, 4));
   }

}
