/*
 * Turns a date-time string into a label relative to the current time. formatRelative parses the
 * input into _furtherDateHeure, reads the current time into _nearerDateHeure, and fills the span
 * fields. getCode picks a label number from those fields, and getRelativeLabel loads the label
 * text. replaceTokens then rewrites the unit tokens in the label and, when a label pairs two
 * units, recomputes the fields through one of the compute methods. StringUtils.format finally
 * inserts the seven span values. The fields are instance state shared by all these steps, and each
 * call overwrites them.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.NumberParser;
import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;
import fr.pcsoft.wdjava.core.util.DateUtils;
import fr.pcsoft.wdjava.core.util.StringUtils;

import java.util.Date;

public class RelativeDateFormatter {
	/**
	 * Built once in the static block. Index 0 prefixes localized message keys, indices 1 to 7
	 * replace unit tokens, 8 is the duration format, and 9 is a marker searched for in labels.
	 */
	private static final String[] STRINGS;
	/**
	 * Label numbers passed to getRelativeLabel: 0 to 10 are past forms, 11 is now, 12 to 22 are
	 * future forms, and 23 is today.
	 */
	private static final int LABEL_YEARS_AGO = 0;
	private static final int LABEL_ONE_YEAR_AGO = 1;
	private static final int LABEL_MONTHS_AGO = 2;
	private static final int LABEL_ONE_MONTH_AGO = 3;
	private static final int LABEL_WEEKS_AGO = 4;
	private static final int LABEL_ONE_WEEK_AGO = 5;
	private static final int LABEL_DAYS_AGO = 6;
	private static final int LABEL_ONE_DAY_AGO = 7;
	private static final int LABEL_HOURS_AGO = 8;
	private static final int LABEL_MINUTES_AGO = 9;
	private static final int LABEL_SECONDS_AGO = 10;
	private static final int LABEL_NOW = 11;
	private static final int LABEL_IN_SECONDS = 12;
	private static final int LABEL_IN_MINUTES = 13;
	private static final int LABEL_IN_HOURS = 14;
	private static final int LABEL_IN_ONE_DAY = 15;
	private static final int LABEL_IN_DAYS = 16;
	private static final int LABEL_IN_ONE_WEEK = 17;
	private static final int LABEL_IN_WEEKS = 18;
	private static final int LABEL_IN_ONE_MONTH = 19;
	private static final int LABEL_IN_MONTHS = 20;
	private static final int LABEL_IN_ONE_YEAR = 21;
	private static final int LABEL_IN_YEARS = 22;
	private static final int LABEL_TODAY = 23;
	/**
	 * Unit tokens searched for in label text, decoded at class load.
	 */
	private static final String HOURS_TOKEN;
	private static final String WEEKS_TOKEN;
	private static final String YEARS_TOKEN;
	private static final String DAYS_TOKEN_ALT;
	private static final String MINUTES_TOKEN;
	private static final String MONTHS_TOKEN;
	private static final String YEARS_TOKEN_ALT;
	private static final String SECONDS_TOKEN;
	private static final String DAYS_TOKEN;
	/**
	 * Span fields; the Remainder ones hold what is left after a larger unit, while the Total ones
	 * hold the whole span in that unit.
	 */
	private int _relYears = 0;
	private int _relMonthRemainder = 0;
	private int _relWeekRemainder = 0;
	private int _relDayRemainder = 0;
	private long _relHoursTotal = 0;
	private long _relMinutesTotal = 0;
	private long _relSecondsTotal = 0;
	/**
	 * Set by replaceTokens to true when the count of the label's leading unit is 2 or more.
	 */
	private boolean _hasRemainder = true;
	/**
	 * True when now is after the target, selecting the past forms of each label.
	 */
	private boolean _isPastOrToday = false;
	/**
	 * Now, and the parsed target; both objects are reused across calls.
	 */
	private WDDateHeure _nearerDateHeure = null;
	private WDDateHeure _furtherDateHeure = null;
	private WDDuree _durationRef = null;

	public String getRelativeLabel(int _labelNo){
		// A label configured in the project takes precedence; otherwise the localized message
		// keyed by STRINGS[0] followed by the label number is used.
		String _label = WDProjet.getInstance().getFormatMasqueDureeRelative(_labelNo);
		if(_label == null) {
			_label = LocalizedMessages.formatMessage(STRINGS[0] + _labelNo);
		}
		return _label;
	}

	private final void computeMinutesAndSeconds() {
		reset();
		// Folds days and hours into minutes: 1 day 2 h 5 min gives (24+2)*60+5 = 1565. The seconds
		// field keeps only the seconds component.
		_relMinutesTotal = Math.abs(_durationRef.getMinutes()) + (Math.abs(_durationRef.getJours())*24+Math.abs(_durationRef.getHeures()))*60;
		_relSecondsTotal = Math.abs(_durationRef.getSecondes());
	}

	private final void computeWeeksAndDays() {
		reset();
		// reset runs before computeMonthsAndDays, so the month remainder that call sets survives.
		// Its leftover days are then split, so 17 days gives 2 weeks and 3 days.
		int _days = computeMonthsAndDays();
		_relWeekRemainder = _days/7;
		_relDayRemainder = _days-_relWeekRemainder*7;
	}

	private final void splitDaysIntoWeeks() {
		// The day count is read before reset clears it.
		int _days = _relDayRemainder;
		reset();
		_relWeekRemainder = _days/7;
		_relDayRemainder = _days-_relWeekRemainder*7;
	}

	private final int computeMonthsAndDays() {
		int _daySpan = 0;
		// Months are counted as year*12+month, so the span crosses year boundaries. When the two
		// months differ, one month is taken off and restored below only if no day borrow is
		// needed.
		int _monthSpan = Math.abs((_nearerDateHeure.getMois()+_nearerDateHeure.getAnnee()*12) - (_furtherDateHeure.getMois()+_furtherDateHeure.getAnnee()*12));
		if(_monthSpan==0){
			_relMonthRemainder = _monthSpan;
			_daySpan = Math.abs(_nearerDateHeure.getJour()-_furtherDateHeure.getJour());
		}else{
			_monthSpan--;
			if(_isPastOrToday){
				// Past case with a borrow: from Jan 20 to Mar 5, the span of 2 becomes 1 month,
				// plus the days from the 20th to the month end given by DateUtils.createMonthEnd,
				// plus 5.
				if(_nearerDateHeure.getJour()<_furtherDateHeure.getJour()){
					_relMonthRemainder = _monthSpan;
					_daySpan = Math.abs(_furtherDateHeure.getJour()-DateUtils.createMonthEnd(_furtherDateHeure.getAnnee(), _furtherDateHeure.getMois()).getJour())+_nearerDateHeure.getJour();
				}else{
					if (_furtherDateHeure.getJour()==_nearerDateHeure.getJour()) {
						_monthSpan++;
						_relMonthRemainder = _monthSpan;
					}else{
						// Without a borrow, from Jan 5 to Mar 20 gives 2 months and 15 days; equal
						// days give whole months and no days.
						_relMonthRemainder = _monthSpan+1;
						_daySpan = Math.abs(_furtherDateHeure.getJour()-_nearerDateHeure.getJour());
					}
				}
			}else{
				// Mirror of the past branch with the two dates swapped, so the borrow is measured
				// on the month of the current date.
				if(_nearerDateHeure.getJour()>_furtherDateHeure.getJour()){
					_relMonthRemainder = _monthSpan;
					_daySpan = Math.abs(_nearerDateHeure.getJour()-DateUtils.createMonthEnd(_nearerDateHeure.getAnnee(), _nearerDateHeure.getMois()).getJour()) + _furtherDateHeure.getJour();
				}else{
					if (_nearerDateHeure.getJour()==_furtherDateHeure.getJour()) {
						_monthSpan++;
						_relMonthRemainder = _monthSpan;
					}else{
						_relMonthRemainder = _monthSpan+1;
						_daySpan = Math.abs(_furtherDateHeure.getJour()-_nearerDateHeure.getJour());
					}
				}
			}
		}
		return _daySpan;
	}

	private final int computeYearsMonthsAndDays() {
		int _daySpan = 0;
		// The year span is saved before reset clears it.
		int _years = _relYears;
		reset();
		if(_years==0){
			_relYears = 0;
			_daySpan = computeMonthsAndDays();
		}else if(_isPastOrToday){
			// Years count in full only once the target's month and day have been reached;
			// otherwise one year is dropped.
			if(_furtherDateHeure.getMois()==_nearerDateHeure.getMois() && _furtherDateHeure.getJour()<=_nearerDateHeure.getJour() || _furtherDateHeure.getMois()<_nearerDateHeure.getMois()){
				_relYears = _years;
				_relMonthRemainder = Math.abs(_furtherDateHeure.getMois()-_nearerDateHeure.getMois());
			}else{
				_years--;
				_relYears = _years;
				if(_relYears==0){
					_daySpan = computeMonthsAndDays();
				}else{
					// After dropping a year, the target in Oct 2021 seen from Mar 2024 gives 2
					// years and 12-10+1+2 = 5 months; days are not counted here.
					_relMonthRemainder = 12-_furtherDateHeure.getMois()+1+Math.abs(1-_nearerDateHeure.getMois());
				}
			}
		}else if(_furtherDateHeure.getMois()==_nearerDateHeure.getMois() && _furtherDateHeure.getJour()>=_nearerDateHeure.getJour() || _furtherDateHeure.getMois()>_nearerDateHeure.getMois()){
			_relYears = _years;
			_relMonthRemainder = Math.abs(_furtherDateHeure.getMois()-_nearerDateHeure.getMois());
		}else{
			_years--;
			_relYears = _years;
			if(_relYears==0){
				_daySpan = computeMonthsAndDays();
			}else{
				// Future mirror: from Oct 2024 to Mar 2027 gives 2 years and 3+2 = 5 months.
				_relMonthRemainder = _furtherDateHeure.getMois()+Math.abs(_nearerDateHeure.getMois()-12);
			}
		}
		return _daySpan;
	}

	private final void computeYearsBreakdown() {
		int _days = computeYearsMonthsAndDays();
		// Weeks and days are filled in only when the span is under a year.
		if(_relYears==0){
			_relWeekRemainder = _days/7;
			_relDayRemainder = _days-_relWeekRemainder*7;
		}
	}

	private final void computeDaysAndHours() {
		// Keeps the day count but takes only the hour component of the duration, not a total.
		int _days = _relDayRemainder;
		reset();
		_relDayRemainder = _days;
		_relHoursTotal = Math.abs(_durationRef.getHeures());
	}

	private final void computeHoursAndMinutes() {
		reset();
		// Hours total folds in days*24, and minutes keep only their component.
		_relHoursTotal = Math.abs(_durationRef.getHeures()) + Math.abs(_durationRef.getJours())*24;
		_relMinutesTotal = Math.abs(_durationRef.getMinutes());
	}

	private final void reset() {
		_relYears = 0;
		_relMonthRemainder = 0;
		_relWeekRemainder = 0;
		_relDayRemainder = 0;
		_relHoursTotal = 0;
		_relMinutesTotal = 0;
		_relSecondsTotal = 0;
	}

	private final int getCode() {
		int result;

		if(_relDayRemainder == 1){
			result = _isPastOrToday?LABEL_ONE_DAY_AGO:LABEL_IN_ONE_DAY;
		}else if(_relSecondsTotal==0){
			result = LABEL_NOW;
		}else if(_relSecondsTotal<60){
			result = _isPastOrToday?LABEL_SECONDS_AGO:LABEL_IN_SECONDS;
		}else if(_relMinutesTotal<60){
			result = _isPastOrToday?LABEL_MINUTES_AGO:LABEL_IN_MINUTES;
		}else if(_relHoursTotal<24){
			result = _isPastOrToday?LABEL_HOURS_AGO:LABEL_IN_HOURS;
		}else if(_relDayRemainder>1 && _relWeekRemainder==0){
			result = _isPastOrToday?LABEL_DAYS_AGO:LABEL_IN_DAYS;
		}else if(_relWeekRemainder==1){
			result = _isPastOrToday?LABEL_ONE_WEEK_AGO:LABEL_IN_ONE_WEEK;
		}else if(_relWeekRemainder>1 && _relMonthRemainder==0){
			result = _isPastOrToday?LABEL_WEEKS_AGO:LABEL_IN_WEEKS;
		}else if(_relMonthRemainder == 1){
			result = _isPastOrToday?LABEL_ONE_MONTH_AGO:LABEL_IN_ONE_MONTH;
		}else if(_relMonthRemainder>1 && _relYears==0){
			result = _isPastOrToday?LABEL_MONTHS_AGO:LABEL_IN_MONTHS;
		}else if(_relYears == 1){
			result = _isPastOrToday?LABEL_ONE_YEAR_AGO:LABEL_IN_ONE_YEAR;
		}else{
			result = _isPastOrToday?LABEL_YEARS_AGO:LABEL_IN_YEARS;
		}

		return result;
	}

	private final String replaceTokens(String _input) {
		// Token families are checked from years down to seconds, and only the first family found
		// applies. Its companion token, when present, is replaced too, and the fields are
		// recomputed to match the two units shown.
		if(_input.indexOf(YEARS_TOKEN) >= 0 || _input.indexOf(YEARS_TOKEN_ALT) >= 0){
			_input = StringUtils.replace(StringUtils.replace(_input, YEARS_TOKEN, STRINGS[1]), YEARS_TOKEN_ALT, STRINGS[1]);
			if(_input.indexOf(MONTHS_TOKEN) >= 0){
				_input = StringUtils.replace(_input,MONTHS_TOKEN,STRINGS[2]);
				computeYearsBreakdown();
			}
			_hasRemainder = _relYears>=2;
		}else if(_input.indexOf(MONTHS_TOKEN) >= 0){
			_input = StringUtils.replace(_input,MONTHS_TOKEN,STRINGS[2]);
			if(_input.indexOf(WEEKS_TOKEN)>=0){
				_input = StringUtils.replace(_input,WEEKS_TOKEN,STRINGS[7]);
				computeWeeksAndDays();
			}
			_hasRemainder = _relMonthRemainder>=2;
		}else if(_input.indexOf(WEEKS_TOKEN)>=0){
			_input = StringUtils.replace(_input,WEEKS_TOKEN,STRINGS[7]);
			if(_input.indexOf(DAYS_TOKEN) >= 0 || _input.indexOf(DAYS_TOKEN_ALT) >= 0){
				_input = StringUtils.replace(StringUtils.replace(_input, DAYS_TOKEN, STRINGS[6]),DAYS_TOKEN_ALT,STRINGS[6]);
				splitDaysIntoWeeks();
			}
			_hasRemainder = _relWeekRemainder>=2;
		}else if(_input.indexOf(DAYS_TOKEN) >= 0 || _input.indexOf(DAYS_TOKEN_ALT) >= 0){
			_input = StringUtils.replace(StringUtils.replace(_input, DAYS_TOKEN, STRINGS[6]),DAYS_TOKEN_ALT,STRINGS[6]);
			if(_input.indexOf(HOURS_TOKEN) >= 0){
				_input = StringUtils.replace(_input,HOURS_TOKEN,STRINGS[3]);
			}
			// Unlike the year, month and week branches, the day and smaller branches recompute
			// whether or not the companion token is present.
			computeDaysAndHours();
			_hasRemainder = _relDayRemainder>=2;
		}else if(_input.indexOf(HOURS_TOKEN) >= 0){
			_input = StringUtils.replace(_input,HOURS_TOKEN,STRINGS[3]);
			if(_input.indexOf(MINUTES_TOKEN) >= 0){
				_input = StringUtils.replace(_input,MINUTES_TOKEN,STRINGS[4]);
			}
			computeHoursAndMinutes();
			_hasRemainder = _relHoursTotal>=2;
		}else if(_input.indexOf(MINUTES_TOKEN) >= 0){
			_input = StringUtils.replace(_input,MINUTES_TOKEN,STRINGS[4]);
			if(_input.indexOf(SECONDS_TOKEN) >= 0){
				_input = StringUtils.replace(_input,SECONDS_TOKEN,STRINGS[5]);
			}
			computeMinutesAndSeconds();
			_hasRemainder = _relMinutesTotal>=2;
		}else{
			if(_input.indexOf(SECONDS_TOKEN) >= 0){
				_input = StringUtils.replace(_input,SECONDS_TOKEN,STRINGS[5]);
			}
			computeMinutesAndSeconds();
			_hasRemainder = _relSecondsTotal>=2;
		}
		return _input;
	}
	public final String formatRelative(String _input) {
		// Both date objects are created once and then reset by value on later calls.
		if(_furtherDateHeure == null) {
			_furtherDateHeure = new WDDateHeure(_input);
		}else {
			_furtherDateHeure.setValeur(_input);
		}

		// Unparseable input is returned unchanged.
		if(_furtherDateHeure.isValid()) {
			// The first call uses the no-argument constructor; later calls load the current Date
			// as a string.
			if(_nearerDateHeure == null) {
				_nearerDateHeure = new WDDateHeure();
			}else {
				_nearerDateHeure.setValeur(NumberParser.dateHeureVersChaine(new Date()));
			}

			// True when now is after the target.
			_isPastOrToday = _nearerDateHeure.opSup(_furtherDateHeure);
			_relYears = Math.abs(_nearerDateHeure.getAnnee() - _furtherDateHeure.getAnnee());
			//ça veut dire que le jour est le meme
			int _dayValue = _furtherDateHeure.getPartieDate().getInt(), _dayValue2 = _nearerDateHeure.getPartieDate().getInt();
			// Compares the date parts only, so a zero difference means the same calendar date.
			_relDayRemainder = Math.abs(_dayValue-_dayValue2);

			// Same date with input of at most 8 characters gets the today label; longer input goes
			// through the full computation.
			if(_relDayRemainder == 0 && _input.length()<=8){
				_input = getRelativeLabel(LABEL_TODAY);
			}else{
				_relMonthRemainder = Math.abs((_nearerDateHeure.getMois()+_nearerDateHeure.getAnnee()*12) - (_furtherDateHeure.getMois()+_furtherDateHeure.getAnnee()*12));
				// Each date value is moved back by its day-of-week minus one before differencing,
				// so weeks are counted between week starts.
				int _checkedDayValue = _dayValue, _checkedDayValue2 = _dayValue2;
				_dayValue = _furtherDateHeure.getJourDansSemaine();
				_dayValue2 = _nearerDateHeure.getJourDansSemaine();
				if(_dayValue!=1){
					_checkedDayValue = _checkedDayValue-_dayValue+1;
				}
				if(_dayValue2!=1){
					_checkedDayValue2 = _checkedDayValue2-_dayValue2+1;
				}
				_relWeekRemainder = Math.abs(_checkedDayValue - _checkedDayValue2)/7;
				_durationRef = NumberParser.toDuree(DateUtils.diffDateTimes(_furtherDateHeure,_nearerDateHeure), STRINGS[8]);
				// Durations are in milliseconds: 3 h 20 min gives 12000 s, 200 min and 3 h, each a
				// total rather than a remainder.
				_relSecondsTotal = Math.abs(_durationRef.getDuree())/1000;
				_relMinutesTotal = _relSecondsTotal /60;
				_relHoursTotal = _relMinutesTotal /60;

				String _label = getRelativeLabel(getCode());
				if(!StringUtils.isEmpty(_label)) {
					_label = replaceTokens(_label);
					// The marker is replaced only when found after the first character.
					if(_label.indexOf(STRINGS[9]) > 0) {
						_label = StringUtils.replace(_label, STRINGS[9], _hasRemainder ? "" : "");
					}
					// Values are passed in the order years, months, weeks, days, hours, minutes,
					// seconds.
					_input = StringUtils.format(_label,new String[]{String.valueOf(_relYears),String.valueOf(_relMonthRemainder),String.valueOf(_relWeekRemainder),String.valueOf(_relDayRemainder),String.valueOf(_relHoursTotal),String.valueOf(_relMinutesTotal),String.valueOf(_relSecondsTotal)});
				}
			}
		}

		return _input;
	}

	static{
		// Every token and label string is decoded once here, before any instance runs.
		String[] _labels = new String[10];
		HOURS_TOKEN = decode(toChars(""));
		WEEKS_TOKEN = decode(toChars(""));
		YEARS_TOKEN = decode(toChars(""));
		DAYS_TOKEN_ALT = decode(toChars(""));
		MINUTES_TOKEN = decode(toChars(""));
		MONTHS_TOKEN = decode(toChars(""));
		YEARS_TOKEN_ALT = decode(toChars(""));
		SECONDS_TOKEN = decode(toChars(""));
		DAYS_TOKEN = decode(toChars(""));
		_labels[0] = decode(toChars(""));
		_labels[1] = decode(toChars(""));
		_labels[2] = decode(toChars(""));
		_labels[3] = decode(toChars(""));
		_labels[4] = decode(toChars(""));
		_labels[5] = decode(toChars(""));
		_labels[6] = decode(toChars(""));
		_labels[7] = decode(toChars(""));
		_labels[8] = decode(toChars(""));
		_labels[9] = decode(toChars(""));
		STRINGS = _labels;
	}

	// XOR-decodes a masked string literal
	private static String decode(char[] _chars){
		// Each character is XORed in place with one of five fixed keys chosen by its index modulo
		// 5, and the result is interned.
		int _length = _chars.length;
		for (int i = 0; _length > i; i++){
			char _ch = _chars[i];
			int _key;
			switch (i % 5) {
				case 0:
					_key = 108;
					break;
				case 1:
					_key = 105;
					break;
				case 2:
					_key = 58;
					break;
				case 3:
					_key = 103;
					break;
				default:
					_key = 43;
					break;
			}
			_chars[i] = (char) (_key ^ _ch);
		}
		return new String(_chars).intern();
	}

	private static char[] toChars(String s){
		char[] _chars = s.toCharArray();
		// A single-character array gets one extra XOR before decode.
		if(_chars.length == 1){
			_chars[0]^=0x2b;
		}
		return _chars;
	}
}
