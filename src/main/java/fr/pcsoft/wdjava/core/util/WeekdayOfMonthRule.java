/*
 * Matches a date by month, week of the month and weekday, each read from a fixed position in the
 * rule string.
 */
package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.NumberParser;

final class WeekdayOfMonthRule extends DateRule {
   WeekdayOfMonthRule(final String pDateString) {
      super(pDateString);
   }

   @Override
   public boolean matches(final PackedDate pDate) {
      // Reads characters 0-1, 3 and 5 and skips indexes 2 and 4, so "03x2x5" means month 3, week
      // 2, weekday 5.
      return pDate.getMonth() == NumberParser.parseInt(fDateString.substring(0, 2))
            && pDate.getWeekOfMonth() == NumberParser.parseInt(fDateString
                  .substring(3, 4))
            && pDate.getWeekDay() == NumberParser.parseInt(fDateString.substring(5, 6));
   }
}
