/*
 * Drives a masked text field holding a date, a time or both. setText resolves the mask, and
 * parseMask turns it into a per-slot token list plus the template the MaskedTextBuffer uses; a
 * literal character gets a null slot. format checks each typed character against the token under
 * the cursor, writes accepted text into the buffer, reparses date and time from it and pushes the
 * internal value, laid out per formatType, to the field. applyValueFrom goes the other way: it
 * parses an internal value and renders the display through buildDisplayString, which also refills
 * the buffer. nextPosition and nextEnd carry the selection the control applies after each
 * keystroke. setFormatType must run before setText for time patterns in a date mask to be
 * recognised, and clear leaves the instance unusable.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDHeure;
import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditableText;
import fr.pcsoft.wdjava.ui.champs.TextValueField;

import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Iterator;

public class DateTimeMaskEditor implements TextInputControl
{
	/**
	 * Mask text as resolved by setText. It is read by hasAmPmSuffix, isDateOnlyFormat,
	 * isTimeOnlyFormat, parseDate and buildDisplayString, and toString returns it so that another
	 * editor can render its value with this mask.
	 */
	private String formatString="";
	/**
	 * Template text built by parseMask. After parsing it is cut to the span between the start of
	 * the first token and the end of the last, and that cut text becomes the buffer's mask.
	 */
	private StringBuffer textBuffer=new StringBuffer("");
	private boolean hasDate=true;
	/**
	 * Stays false until setFormatType picks one of the two combined date-time types. parseMask and
	 * buildDisplayString recognise time patterns in a date editor only when it is true.
	 */
	private boolean hasTime=false;
	
	private final int baseType=0;
	
	/**
	 * One entry per character slot of the trimmed mask. A literal character has a null entry; a
	 * token appears once for every slot it spans. format's start argument indexes this list.
	 */
	private ArrayList<MaskToken> tokens;
	
	/**
	 * Slot index and text offset where the first token starts, and where the last one ends,
	 * recorded by appendToken before parseMask trims. A value of -1 means no token has been seen
	 * yet. Token positions stay absolute after the trim, so readers subtract contentStart to get
	 * an index into the trimmed list or the display text.
	 */
	private int contentStart=-1;
	private int contentStartOffset=-1;
	private int contentEnd=-1;
	private int contentEndOffset=-1;
	/**
	 * Format type codes. typeCodeOf produces them and typeLabel maps them back to labels.
	 * formatType selects the layout in buildDateTimeString, hasMinimumLength and applyValueFrom.
	 */
	public static final int TYPE_YYYYMMDDHHMMSS=8;
	public static final int TYPE_HHMMSS=10;
	private static final int TYPE_DATE_TIME_12=12;
	public static final int TYPE_HH_MM_SS=12;
	public static final int TYPE_DD_MM_YYYY=13;
	public static final int TYPE_YYYYMMDDHHMMSSCCC=14;
	private static final int TYPE_TIME_MERIDIEM=13;
	private static final int TYPE_DATETIME_FULL=17;
	private static final int TYPE_RESERVED_16=16;
	public static final int TYPE_DDMMYYYY=4;
	public static final int TYPE_YYYY_MM_DD=3;
	/**
	 * Special mask values that setText replaces with project masks or, for SPEC_FORMAT_KEY, with a
	 * relative formatter.
	 */
	public static final String DATETIME_FORMAT_KEY=unscrambleChars(toCharArrayPadded(""));
	public static final String DATE_FORMAT_KEY=unscrambleChars(toCharArrayPadded(""));
	public static final String SPEC_FORMAT_KEY=unscrambleChars(toCharArrayPadded(""));
	public static final String TIME_FORMAT_KEY=unscrambleChars(toCharArrayPadded(""));
	public static final int TYPE_HHMMSSCC=11;
	public static final int TYPE_YYMMDD=2;
	public static final int TYPE_MMDDYY=7;
	public static final int TYPE_DDMMYY=5;
	public static final int TYPE_HHMM=9;
	private static final int TYPE_DATE_MONTH_NAME=3;
	public static final int TYPE_YYYYMMDD=1;
	public static final int TYPE_EMPTY=0;
	public static final int TYPE_MMDDYYYY=6;
	private static final int TYPE_DATE_WEEKDAY=7;
	private static final int TYPE_DATE_MONTH_SHORT=2;
	private static final int TYPE_DATE_DAY_SHORT=9;
	private static final int TYPE_DATE_YEAR_FULL=0;
	private static final int TYPE_TIME_HOUR_DIGITS=10;
	private static final int TYPE_DATE_ISO_DAY=6;
	private static final int TYPE_DATE_WEEKDAY_SHORT=5;
	private static final int TYPE_DATE_DAY_OF_WEEK=4;
	/**
	 * Same character that parseDate, parseTime and buildDisplayString treat as a slot with nothing
	 * typed.
	 */
	public static final char SEPARATOR_CHAR='_';
	private static final int BASE_YEAR=1900;
	private static final int MAX_YEAR=2089;
	private static final int TYPE_DATE_WEEKDAY_FULL=8;
	private static final int TYPE_DATE_LONG=15;
	private static final int TYPE_DATE_YEAR=1;
	/**
	 * Strings used throughout by index: patterns, labels, placeholders, markers and regular
	 * expressions. Each one is produced at class load by toCharArrayPadded and then
	 * unscrambleChars. Code reaches the entries only by position, so inserting or reordering an
	 * entry changes what every use reads.
	 */
	private static final String[] LITERALS={
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
		unscrambleChars(toCharArrayPadded("")),
	};
	/**
	 * Date and time currently held. format rebuilds them from the buffer and applyValueFrom from
	 * an internal value; null means not enough was available to build one.
	 */
	private WDDate date=null;
	private WDHeure time=null;
	/**
	 * Layout of the internal value exchanged with the field, set from a type name by
	 * setFormatType.
	 */
	private int formatType=TYPE_YYYYMMDD;
	/**
	 * Derived by setText from hasAmPmSuffix. It switches hour entry to the 12-hour digit rules and
	 * adds meridiem handling to parsing and value building.
	 */
	private boolean use12Hour=false;
	/**
	 * True when the mask matches the date-only or time-only expression. setText decides it before
	 * parseMask, which reads it to choose the month-name token. buildDisplayString reads it to
	 * leave the numeric month out of the buffer text.
	 */
	private boolean partialMode=false;
	/**
	 * Highest date and time token kinds met while appendToken builds the token list; setText
	 * resets both to -1. buildDateTimeString compares the time value with 12, 13, 14 and 17 to
	 * learn which time fields the mask contains.
	 */
	private int maxDateType=-1;
	private int maxTimeType=-1;
	/**
	 * Non-null only after setText received SPEC_FORMAT_KEY. Display then goes through formatSpec,
	 * and placeholders in the internal value are turned off.
	 */
	private RelativeDateFormatter fixedSpec=null;
	/**
	 * Set when the mask came from DATE_FORMAT_KEY or TIME_FORMAT_KEY; no shown code sets it back
	 * to false.
	 */
	private boolean lockedFormat=false;
	/**
	 * Field that receives the internal value through modifValeurInterne. applyValue casts it to
	 * TextValueField to read the resulting string.
	 */
	private EditableText editField;
	/**
	 * Holds the displayed text, typed characters included. Its display text is what parseDate and
	 * parseTime read, one character per token slot.
	 */
	private MaskedTextBuffer maskBuffer;
	/**
	 * The default formatType follows the editor kind: YYYYMMDD for a date editor, HHMMSS
	 * otherwise. hasTime stays false until setFormatType.
	 */
	public DateTimeMaskEditor(EditableText champsSaisie,boolean masqueDate)
	{
		tokens=new ArrayList<MaskToken>();
		hasDate=masqueDate;
		editField=champsSaisie;
		if (hasDate)
			formatType=TYPE_YYYYMMDD;
		else
			formatType=TYPE_HHMMSS;
		maskBuffer=new MaskedTextBuffer();
	}
	/**
	 * Checks one typed character at slot position and returns the text to place there, or "" to
	 * refuse it. A '/', ' ' or ':' moves the selection to the next token and returns the
	 * LITERALS[2] marker, which format checks so that it skips the buffer update.
	 */
	private String formatTokenChar(char ch,int position)
	{
		if (position<0 || position>=tokens.size())
			return "";
		MaskToken curToken=tokens.get(position);
		if (ch=='/' || ch==' ' || ch==':')
		{
			updateNextPosition(position,curToken);
			return LITERALS[2];
		}
		// Only digits pass, plus A or P in either case when the mask is 12-hour, for the meridiem
		// token.
		if (!Character.isDigit(ch)) {
			if (use12Hour) {
				if (Character.toUpperCase(ch)!='P' && Character.toUpperCase(ch)!='A') {
					return "";
				}
			} else {
				return "";
			}
		}
		if (curToken==null)
			return "";
		// offset is the character's index inside its token. position is relative to the trimmed
		// list and getPosition is absolute, so contentStart realigns them: with contentStart 2, a
		// token at absolute slot 5 and position 4, offset is 2+4-5=1.
		int offset=contentStart+position-curToken.getPosition();
		// appendToken gives kinds 2, 3, 6 and 7 no slots, so only the kinds listed can be under
		// the cursor; any other kind refuses the character.
		switch (curToken.getKind())
		{
		case 0:
			return formatYearDigit(ch,curToken,position,offset);
		case 1:
			return formatShortYearDigit(ch,curToken,position,offset);
		case 4:
		case 5:
			return formatMonthDigit(ch,curToken,position,offset);
		case 8:
		case 9:
			return formatDayDigit(ch,curToken,position,offset);
		case 10:
		case 11:
			return formatHourDigit(ch,curToken,position,offset);
		case 12:
		case 13:
			return formatMinuteSecondDigit(ch,curToken,position,offset);
		case 14:
			return formatHundredthsDigit(ch,curToken,position,offset);
		case 16:
			return formatAmPmMarker(ch,curToken,position,offset);
		case 17:
			return formatMillisecondsDigit(ch,curToken,position,offset);
		default:
			return "";
		}
	}
	
	/**
	 * Inverse of typeCodeOf. It returns the label literal for a type code and "" for TYPE_EMPTY.
	 * TYPE_YYYYMMDD and any unknown code both fall to the default label LITERALS[21], which
	 * typeCodeOf maps back to TYPE_YYYYMMDD.
	 */
	public static String typeLabel(int typeNum)
	{
		String label="";
		switch (typeNum)
		{
		case TYPE_EMPTY:
			label="";
			break;
		case TYPE_YYMMDD:
			label=LITERALS[20];
			break;
		case TYPE_YYYY_MM_DD:
			label=LITERALS[25];
			break;
		case TYPE_DDMMYYYY:
			label=LITERALS[27];
			break;
		case TYPE_DDMMYY:
			label=LITERALS[24];
			break;
		case TYPE_MMDDYYYY:
			label=LITERALS[4];
			break;
		case TYPE_MMDDYY:
			label=LITERALS[3];
			break;
		case TYPE_YYYYMMDDHHMMSS:
			label=LITERALS[65];
			break;
		case TYPE_HHMM:
			label=LITERALS[18];
			break;
		case TYPE_HHMMSS:
			label=LITERALS[12];
			break;
		case TYPE_HHMMSSCC:
			label=LITERALS[11];
			break;
		case TYPE_HH_MM_SS:
			label=LITERALS[13];
			break;
		case TYPE_DD_MM_YYYY:
			label=LITERALS[23];
			break;
		case TYPE_YYYYMMDDHHMMSSCCC:
			label=LITERALS[64];
			break;
		default:
			label=LITERALS[21];
			break;
		}
		return label;
	}
	/**
	 * Concatenates the date string, when the editor has a date, and the time string, when hasTime,
	 * leaving out null parts, and has the relative formatter render the result.
	 */
	private final String formatSpec(RelativeDateFormatter spec) {
		return spec.formatRelative((hasDate && date!=null?date.getString():"")+(hasTime && time!=null?time.getString():""));
 	}
	/**
	 * Builds the internal value pushed to the field, laid out per formatType. When updatePartial
	 * holds, time fields the mask has no token for are written as the LITERALS[1] or LITERALS[62]
	 * placeholder instead of being taken from time. When otherInput is another editor it supplies
	 * the mask level; a relative spec on the deciding editor turns placeholders off.
	 */
	private String buildDateTimeString(boolean updatePartial, DateTimeMaskEditor otherInput)
	{
		// highest time token entered so far; parts beyond it are written as placeholders
		int timeLevel=maxTimeType;
		if (otherInput!=null && otherInput!=this)
		{
			if (otherInput.fixedSpec!=null)
				updatePartial=false;
			else
				timeLevel=otherInput.maxTimeType;
		}
		else if (fixedSpec!=null)
		{
			updatePartial=false;
		}
		StringBuffer mb=new StringBuffer("");
		// A date editor writes nothing without a date, and a time editor writes nothing without a
		// time; the result is then "".
		if (this.hasDate && date==null)
			return "";
		if (!this.hasDate && time==null)
			return "";
		String time_ampm="";
		// time_ampm is the hour text in 24-hour form. With meridiem LITERALS[57], an hour below 12
		// gains 12, so 03 becomes 15. With LITERALS[39], hour 12 becomes LITERALS[1]. A
		// non-numeric hour leaves the text as it is because the exception is swallowed.
		if (time!=null) {
			time_ampm=time.getHeuresChaine();
			try {
				if (time.getMeridiem().equals(LITERALS[57])) {
					int hours=Integer.parseInt(time.getHeuresChaine());
					if (hours<12) {
						hours+=12;
						time_ampm=""+hours;
					}
				} else if (time.getMeridiem().equals(LITERALS[39])) {
					int hours=Integer.parseInt(time.getHeuresChaine());
					if (hours==12) {
						time_ampm=LITERALS[1];
					}
				}
			} catch (Exception e) {
			}
		}
		switch (formatType)
		{
		case TYPE_EMPTY:
			// A type-less editor stores the buffer text unchanged.
			return   maskBuffer.getDisplayText();
		case TYPE_YYYYMMDD:
			// YYYYMMDD
			mb.append(date.getAnneeChaine());
			mb.append(date.getMoisChaine());
			mb.append(date.getJourChaine());
			break;
		case TYPE_YYMMDD:
			// YYMMDD
			mb.append(date.getAnneeChaine().substring(2,4)).append(date.getMoisChaine()).append(date.getJourChaine());
			break;
		case TYPE_YYYY_MM_DD:
			// YYYY-MM-DD
			mb.append(date.getAnneeChaine());
			mb.append('-');
			mb.append(date.getMoisChaine());
			mb.append('-');
			mb.append(date.getJourChaine());
			break;
		case TYPE_DDMMYYYY:
			// DDMMYYYY
			mb.append(date.getJourChaine());
			mb.append(date.getMoisChaine());
			mb.append(date.getAnneeChaine());
			break;
		case TYPE_DDMMYY:
			// DDMMYY
			mb.append(date.getJourChaine());
			mb.append(date.getMoisChaine());
			mb.append(date.getAnneeChaine().substring(2,4));
			break;
		case TYPE_MMDDYYYY:
			// MMDDYYYY
			mb.append(date.getMoisChaine()).append(date.getJourChaine()).append(date.getAnneeChaine());
			break;
		case TYPE_MMDDYY:
			// MMDDYY
			mb.append(date.getMoisChaine()).append(date.getJourChaine()).append(date.getAnneeChaine().substring(2,4));
			break;
		case TYPE_YYYYMMDDHHMMSS:
		case TYPE_YYYYMMDDHHMMSSCCC:
			// YYYYMMDD followed by the time
			mb.append(date.getAnneeChaine()).append(date.getMoisChaine()).append(date.getJourChaine());			
			// A date-time value without a time gets the LITERALS[63] suffix in place of all the
			// time fields.
			if (time==null)
			{
				mb.append(LITERALS[63]);
				break;
			}
			mb.append(time_ampm);
			// A level below 12 means the mask has no minutes token (kind 12); below 13, no
			// seconds; below 17, no milliseconds. With hours and minutes only, the level is 12:
			// minutes come from time, and seconds are written as LITERALS[1] when updatePartial is
			// set.
			if (timeLevel<12 && updatePartial)
				mb.append(LITERALS[1]);
			else
				mb.append(time.getMinutesChaine());
			if (timeLevel<13 && updatePartial)
				mb.append(LITERALS[1]);
			else
				mb.append(time.getSecondesChaine());
			if (formatType==TYPE_YYYYMMDDHHMMSSCCC) {
				if (timeLevel<17 && updatePartial)
					mb.append(LITERALS[62]);
				else
					mb.append(time.getMillisecondesChaine());
			}
			break;
		case TYPE_HHMM:
			// HHMM
			mb.append(time_ampm);
			if (timeLevel<12 && updatePartial)
				mb.append(LITERALS[1]);
			else
				mb.append(time.getMinutesChaine());
			break;
		case TYPE_HHMMSS:
			// HHMMSS
			mb.append(time_ampm);
			if (timeLevel<12 && updatePartial)
				mb.append(LITERALS[1]);
			else
				mb.append(time.getMinutesChaine());
			if (timeLevel<13 && updatePartial)
				mb.append(LITERALS[1]);
			else
				mb.append(time.getSecondesChaine());
			break;
		case TYPE_HHMMSSCC:
			// HHMMSSCC
			mb.append(time_ampm);
			if (timeLevel<12 && updatePartial)
				mb.append(LITERALS[1]);
			else
				mb.append(time.getMinutesChaine());
			if (timeLevel<13 && updatePartial)
				mb.append(LITERALS[1]);
			else
				mb.append(time.getSecondesChaine());
			// Hundredths are the first two millisecond digits, so a millisecond text of 450 gives
			// 45.
			if (timeLevel<14 && updatePartial)
				mb.append(LITERALS[1]);
			else
				mb.append(time.getMillisecondesChaine().substring(0,2));
			break;
		case TYPE_HH_MM_SS:
			// HH:MM:SS
			mb.append(time_ampm).append(':');
			if (timeLevel<12 && updatePartial)
				mb.append(LITERALS[1]);
			else
				mb.append(time.getMinutesChaine());
			mb.append(':');
			if (timeLevel<13 && updatePartial)
				mb.append(LITERALS[1]);
			else
				mb.append(time.getSecondesChaine());
			break;
		case TYPE_DD_MM_YYYY:
			// DD-MM-YYYY
			mb.append(date.getJourChaine());
			mb.append('-');
			mb.append(date.getMoisChaine());
			mb.append('-');
			mb.append(date.getAnneeChaine());
			break;
		default:
			break;
		}
		return mb.toString();
	}
	/**
	 * Selects the next token after position. It scans the slots for the first one holding a token
	 * other than curToken, passing over literal (null) slots, and selects that token's whole span.
	 * If none follows, the selection collapses to position plus curToken's length. With slots
	 * [D,D,null,M,M] and position 0, the selection becomes 3 to 5.
	 */
	private void updateNextPosition(int position, MaskToken curToken)
	{
		int i=position;
		for (i=position; i<tokens.size();i++)
		{
			MaskToken tok=tokens.get(i);
			if (tok!=null && tok!=curToken)
			{
				nextPosition=i;
				nextEnd=i+tok.getLength();
				break;
			}
		}

		if (i==tokens.size())
		{
			nextPosition=curToken.getLength()+position;
			nextEnd=curToken.getLength()+position;
		}
	}
	/**
	 * Adds one mask element while parseMask runs. A literal character becomes a null slot plus its
	 * text. A token gets its absolute position, one slot per character it covers and its template
	 * text. Every token also widens contentStart and contentEnd so that parseMask can trim the
	 * literals outside the first and last tokens, and it raises maxDateType or maxTimeType.
	 */
	private void appendToken(MaskToken curToken,char ch)
	{
		if (curToken!=null)
			switch (curToken.getKind()) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
				maxDateType=Math.max(maxDateType, curToken.getKind());
				break;
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 17:
				maxTimeType=Math.max(maxTimeType, curToken.getKind());
				break;
			default:
				break;
			}
		if (curToken==null)
		{
			tokens.add(null);

			if (isSeparatorChar(ch))
			{
				textBuffer.append("").append(ch);
			}
			else
				textBuffer.append(ch);
		}
		else
		{
			// These slot counts must match what parseDate skips with iter.next(): four for kind 0,
			// two for kinds 5, 9, 11 and 16, and getLength() for the other kinds listed. Kinds 2,
			// 3, 6 and 7 fall to default and occupy no slot.
			switch (curToken.getKind())
			{
			case 0:
				if (contentStart==-1)
				{
					contentStart=tokens.size();
					contentStartOffset=textBuffer.length();
				}
				// Every token overwrites contentEnd, so it ends up at the end of the last token.
				contentEnd=tokens.size()+curToken.getLength();
				contentEndOffset=textBuffer.length()+curToken.getLength();
				curToken.setPosition(tokens.size());
				tokens.add(curToken);
				tokens.add(curToken);
				tokens.add(curToken);
				tokens.add(curToken);
				textBuffer.append(LITERALS[67]);
				break;
			case 1:
			case 4:
			case 8:
			case 10:
			case 12:
			case 13:
			case 14:
			case 17:
				if (contentStart==-1)
				{
					contentStart=tokens.size();
					contentStartOffset=textBuffer.length();
				}
				contentEnd=tokens.size()+curToken.getLength();
				contentEndOffset=textBuffer.length()+curToken.getLength();
				curToken.setPosition(tokens.size());
				for (int j=0; j<curToken.getLength(); j++)
				{
					tokens.add(curToken);
					textBuffer.append("");
				}
				break;
			case 5:
			case 9:
			case 11:
				if (contentStart==-1)
				{
					contentStart=tokens.size();
					contentStartOffset=textBuffer.length();
				}
				contentEnd=tokens.size()+curToken.getLength();					
				contentEndOffset=textBuffer.length()+curToken.getLength();
				curToken.setPosition(tokens.size());
				tokens.add(curToken);
				tokens.add(curToken);
				textBuffer.append(LITERALS[66]);
				break;
			case 16:
				if (contentStart==-1)
				{
					contentStart=tokens.size();
					contentStartOffset=textBuffer.length();
				}
				contentEnd=tokens.size()+curToken.getLength();
				contentEndOffset=textBuffer.length()+curToken.getLength();
				curToken.setPosition(tokens.size());
				tokens.add(curToken);
				tokens.add(curToken);
				textBuffer.append(LITERALS[68]);
				break;
			default:
				break;
			}
		}
	}
	/**
	 * True only for ? * # ' L U A H; appendToken checks it when adding a literal character.
	 */
	private boolean isSeparatorChar(char ch)
	{
		switch (ch)
		{
		case '?':
		case '*':
		case '#':
		case '\'':
		case 'L':
		case 'U':
		case 'A':
		case 'H':
			return true;		
		}
		return false;
	}
	/**
	 * Maps a format type name, in any case, to its code. Each code accepts two alternative names,
	 * except the four time-only codes, which accept one. An empty name gives TYPE_EMPTY; an
	 * unknown name is logged and treated as TYPE_YYYYMMDD. A null name throws at toUpperCase.
	 */
	public static int typeCodeOf(String t)
	{
		String compareType=t.toUpperCase();
		if (compareType.equals(""))
			return TYPE_EMPTY;
		else if (compareType.equals(LITERALS[21]) || compareType.equals(LITERALS[8]))
			return TYPE_YYYYMMDD;
		else if (compareType.equals(LITERALS[20]) || compareType.equals(LITERALS[10]))
			return TYPE_YYMMDD;
		else if (compareType.equals(LITERALS[25]) || compareType.equals(LITERALS[6]))
			return TYPE_YYYY_MM_DD;
		else if (compareType.equals(LITERALS[27]) || compareType.equals(LITERALS[16]))
			return TYPE_DDMMYYYY;
		else if (compareType.equals(LITERALS[23]) || compareType.equals(LITERALS[15]))
			return TYPE_DD_MM_YYYY;
		else if (compareType.equals(LITERALS[24]) || compareType.equals(LITERALS[5]))
			return TYPE_DDMMYY;
		else if (compareType.equals(LITERALS[4]) || compareType.equals(LITERALS[7]))
			return TYPE_MMDDYYYY;
		else if (compareType.equals(LITERALS[3]) || compareType.equals(LITERALS[22]))
			return TYPE_MMDDYY;
		else if (compareType.equals(LITERALS[26]) || compareType.equals(LITERALS[19]))
			return TYPE_YYYYMMDDHHMMSS;
		else if (compareType.equals(LITERALS[17]) || compareType.equals(LITERALS[9]))
			return TYPE_YYYYMMDDHHMMSSCCC;
		else if (compareType.equals(LITERALS[18]))
			return TYPE_HHMM;
		else if (compareType.equals(LITERALS[12]))
			return TYPE_HHMMSS;
		else if (compareType.equals(LITERALS[11]))
			return TYPE_HHMMSSCC;
		else if (compareType.equals(LITERALS[13]))
			return TYPE_HH_MM_SS;
		else
			DebugLog.logError(LITERALS[14]);

		return TYPE_YYYYMMDD;
	}
	/**
	 * Turns the mask into tokens and template text. At each character it tests which pattern
	 * literal begins exactly at the current index (indexOf from that index returns that index),
	 * creates the matching token and skips the rest of the pattern. setIndex(+3) plus the next()
	 * at the loop's end consumes four mask characters, +1 consumes two, and no skip consumes one.
	 * Characters matching no pattern become literal slots.
	 */
	private String parseMask(String mask)
	{
		StringCharacterIterator sci=new StringCharacterIterator(mask);
		char ch=sci.first();
		while (sci.getIndex()<sci.getEndIndex())
		{

			switch (ch)
			{
			case 'Y':
				// Year patterns count only in a date editor; in a time editor Y is a literal.
				if (hasDate)
				{
					if (mask.indexOf(LITERALS[56],sci.getIndex())==sci.getIndex())
					{
						appendToken(new MaskToken(this, "", 0, 0, 4), ch);
						sci.setIndex(sci.getIndex()+3);
						break;
					}
					else if (mask.indexOf(LITERALS[55],sci.getIndex())==sci.getIndex())
					{
						appendToken(new MaskToken(this, "", 0, 1, 2), ch);
						sci.setIndex(sci.getIndex()+1);
						break;
					}
					appendToken(null,'Y');
					break;
				}
				appendToken(null, 'Y');
				break;
			case 'M':
			case 'm':
				if (hasDate)
				{
					if (mask.indexOf(LITERALS[43],sci.getIndex())==sci.getIndex() || mask.indexOf(LITERALS[46],sci.getIndex())==sci.getIndex()
							|| mask.indexOf(LITERALS[71],sci.getIndex())==sci.getIndex())
					{

						// In partialMode the patterns that buildDisplayString renders as month
						// names create a token whose kind appendToken gives no slots. Otherwise
						// they create the two-slot numeric month token.
						if (!partialMode)
							appendToken(new MaskToken(this, "", 0, 4, 2), ch);
						else
							appendToken(new MaskToken(this, "", 0, 2, 0), ch);

						sci.setIndex(sci.getIndex()+3);
						break;
					}
					else if (mask.indexOf(LITERALS[42],sci.getIndex())==sci.getIndex() || mask.indexOf(LITERALS[44],sci.getIndex())==sci.getIndex()
							|| mask.indexOf(LITERALS[69],sci.getIndex())==sci.getIndex())
					{
						if (!partialMode)
							appendToken(new MaskToken(this, "", 0, 4, 2), ch);
						else
							appendToken(new MaskToken(this, "", 0, 3, 0), ch);

						sci.setIndex(sci.getIndex()+2);
						break;
					}
					else if (mask.indexOf(LITERALS[49],sci.getIndex())==sci.getIndex())
					{
						appendToken(new MaskToken(this, "", 0, 4, 2), ch);
						sci.setIndex(sci.getIndex()+1);
						break;
					}
					else if (mask.indexOf(LITERALS[52],sci.getIndex())==sci.getIndex() && hasTime) {
						appendToken(new MaskToken(this, "", 0, 12, 2), ch);
						sci.setIndex(sci.getIndex()+1);
						break;
					}
					else if (mask.indexOf("",sci.getIndex())==sci.getIndex()) {
						appendToken(new MaskToken(this, "", 0, 5, 2), ch);
						break;
					}
					appendToken(null, ch);
					break;
				}

				else if (mask.indexOf(LITERALS[49],sci.getIndex())==sci.getIndex())
				{
					appendToken(new MaskToken(this, "", 0, 12, 2), ch);
					sci.setIndex(sci.getIndex()+1);
					break;
				}
				else if (mask.indexOf(LITERALS[52],sci.getIndex())==sci.getIndex())
				{
					appendToken(new MaskToken(this, "", 0, 12, 2), ch);
					sci.setIndex(sci.getIndex()+1);
					break;
				}

				appendToken(null, ch);
				break;
			case 'D':
			case 'd':
				if (hasDate)
				{
					if (mask.indexOf(LITERALS[51],sci.getIndex())==sci.getIndex() || mask.indexOf(LITERALS[38],sci.getIndex())==sci.getIndex()
							|| mask.indexOf(LITERALS[74],sci.getIndex())==sci.getIndex())
					{
						appendToken(new MaskToken(this, "", 0, 6, 0), ch);
						sci.setIndex(sci.getIndex()+3);
						break;
					}
					else if (mask.indexOf(LITERALS[58],sci.getIndex())==sci.getIndex() || mask.indexOf(LITERALS[40],sci.getIndex())==sci.getIndex()
							|| mask.indexOf(LITERALS[73],sci.getIndex())==sci.getIndex())
					{
						appendToken(new MaskToken(this, "", 0, 7, 0), ch);
						sci.setIndex(sci.getIndex()+2);
						break;
					}
					else if (mask.indexOf(LITERALS[36],sci.getIndex())==sci.getIndex())
					{
						appendToken(new MaskToken(this, "", 0, 8, 2), ch);
						sci.setIndex(sci.getIndex()+1);
						break;
					}
					else if (mask.indexOf("",sci.getIndex())==sci.getIndex())
					{
						appendToken(new MaskToken(this, "", 0, 9, 2), ch);
						break;
					}
					appendToken(null, ch);
					break;
				}

				appendToken(null, ch);
				break;
			case 'S':
				// S, C and H are literals in a date editor without time, so a date mask can carry
				// them as text.
				if (hasDate && !hasTime)
				{
					appendToken(null, ch);
					break;
				}
				else if (mask.indexOf(LITERALS[35],sci.getIndex())==sci.getIndex())
				{
					appendToken(new MaskToken(this, "", 0, 13, 2), ch);
					sci.setIndex(sci.getIndex()+1);
					break;
				}
				appendToken(null, ch);
				break; 
			case 'C': 
				if (hasDate && !hasTime)
				{
					appendToken(null, ch);
					break;
				}
				else if (mask.indexOf(LITERALS[47],sci.getIndex())==sci.getIndex())
				{
					appendToken(new MaskToken(this, "", 0, 17, 3), ch);
					sci.setIndex(sci.getIndex()+2);
					break;
				} else
				if (mask.indexOf(LITERALS[60],sci.getIndex())==sci.getIndex())
				{
					appendToken(new MaskToken(this, "", 0, 14, 2), ch);
					sci.setIndex(sci.getIndex()+1);
					break;
				}
				appendToken(null, ch);
				break;
			case 'J':
			case 'j':
				if (hasDate)
				{
					if (mask.indexOf(LITERALS[37],sci.getIndex())==sci.getIndex() || mask.indexOf(LITERALS[48],sci.getIndex())==sci.getIndex()
							|| mask.indexOf(LITERALS[70],sci.getIndex())==sci.getIndex())
					{
						appendToken(new MaskToken(this, "", 0, 6, 0), ch);
						sci.setIndex(sci.getIndex()+3);
						break;
					} 
					else if (mask.indexOf(LITERALS[45],sci.getIndex())==sci.getIndex()
							|| mask.indexOf(LITERALS[50],sci.getIndex())==sci.getIndex()
							|| mask.indexOf(LITERALS[72],sci.getIndex())==sci.getIndex())
					{
						appendToken(new MaskToken(this, "", 0, 7, 0), ch);
						sci.setIndex(sci.getIndex()+2);
						break;
					}
					else if (mask.indexOf(LITERALS[41],sci.getIndex())==sci.getIndex())
					{
						appendToken(new MaskToken(this, "", 0, 8, 2), ch);
						sci.setIndex(sci.getIndex()+1);
						break;
					}
					else if (mask.indexOf("",sci.getIndex())==sci.getIndex())
					{
						appendToken(new MaskToken(this, "", 0, 9, 2), ch);
						break;
					}
					appendToken(null, ch);
					break;
				}
				appendToken(null, ch);
				break;
			case 'H':
				if (hasDate && !hasTime)
				{
					appendToken(null, 'H');
					break;
				}
				// A matching hour pattern consumes two mask characters. A lone H still becomes an
				// hour token, of the other hour kind, consuming one character.
				if (mask.indexOf(LITERALS[59],sci.getIndex())==sci.getIndex())
				{
					appendToken(new MaskToken(this, "", 0, 10, 2), ch);
					sci.setIndex(sci.getIndex()+1);
					break;
				}
				appendToken(new MaskToken(this, "", 0, 11, 2), ch);
				break;
			case 'A':
				// In a date editor, A starts year patterns in parallel with Y, and starts the
				// meridiem pattern LITERALS[39] when time is on. In a time editor it starts only
				// the meridiem pattern.
				if (hasDate)
				{
					if (mask.indexOf(LITERALS[53],sci.getIndex())==sci.getIndex())
					{
						appendToken(new MaskToken(this, "", 0, 0, 4), ch);
						sci.setIndex(sci.getIndex()+3);
						break;
					}
					else if (mask.indexOf(LITERALS[54],sci.getIndex())==sci.getIndex())
					{
						appendToken(new MaskToken(this, "", 0, 1, 2), ch);
						sci.setIndex(sci.getIndex()+1);
						break;
					}
					else if (hasTime && mask.indexOf(LITERALS[39],sci.getIndex())==sci.getIndex()) {
						appendToken(new MaskToken(this, "", 0, 16, 2), ch);
						sci.setIndex(sci.getIndex()+1);
						break;
					}
					appendToken(null, 'A');
					break;
				}
				else if (mask.indexOf(LITERALS[39],sci.getIndex())==sci.getIndex()) {
					appendToken(new MaskToken(this, "", 0, 16, 2), ch);
					sci.setIndex(sci.getIndex()+1);
					break;
				}
				appendToken(null, 'A');
				break;
			default:
				appendToken(null, ch);
				break;
			}
			ch=sci.next();
		}
		// Without any token the content span is empty, so tokens and text both end up empty.
		if (contentStart==-1)
		{
			contentStart=0;
			contentStartOffset=0;
		}
		if (contentEnd==-1)
		{
			contentEnd=0;
			contentEndOffset=0;
		}
		// Tokens keep their absolute positions after this cut; readers subtract contentStart.
		tokens=new ArrayList<MaskToken>(tokens.subList(contentStart,contentEnd));
		textBuffer=new StringBuffer(textBuffer.toString().substring(contentStartOffset,contentEndOffset));

		return textBuffer.toString();
	}
	/**
	 * Fallback for parseDate when the year token is empty: the year string of a newly constructed
	 * WDDate.
	 */
	private String currentYear()
	{
		return new WDDate().getAnneeChaine();
	}
	/**
	 * True when sValue has at least the length of a complete value for formatType. Examples: 6 for
	 * the two-digit-year types, 10 for the dashed dates, 14 and 17 for the date-time types, 8 for
	 * the types that keep the initial value, and 0 for TYPE_EMPTY and unknown types.
	 */
	private boolean hasMinimumLength(String sValue)
	{
		int minLen=8;
		switch (formatType)
		{
		case TYPE_EMPTY:
			minLen=0;
			break;
		case TYPE_YYYYMMDD:
		case TYPE_DDMMYYYY:
		case TYPE_MMDDYYYY:
		case TYPE_HHMMSSCC:
		case TYPE_HH_MM_SS:
			break;
		case TYPE_YYMMDD:
			minLen=6;
			break;
		case TYPE_YYYY_MM_DD:
			minLen=10;
			break;
		case TYPE_DDMMYY:
			minLen=6;
			break;
		case TYPE_MMDDYY:
			minLen=6;
			break;
		case TYPE_YYYYMMDDHHMMSS:
			minLen=14;
			break;
		case TYPE_HHMM:
			minLen=4;
			break;
		case TYPE_HHMMSS:
			minLen=6;
			break;
		case TYPE_DD_MM_YYYY:
			minLen=10;
			break;
		case TYPE_YYYYMMDDHHMMSSCCC:
			minLen=17;
			break;
		default:
			minLen=0;
			break;
		}
		if (sValue.length() >= minLen)
			return true;

		return false;
	}
	/**
	 * Fallback for parseDate when the month token is empty: the month string of a newly
	 * constructed WDDate.
	 */
	private String currentMonth()
	{
		return new WDDate().getMoisChaine();
	}
	/**
	 * True for the two types carrying both a date and a time; setFormatType uses it to set
	 * hasTime.
	 */
	private boolean isDateTimeMode()
	{
		return formatType == TYPE_YYYYMMDDHHMMSSCCC || formatType == TYPE_YYYYMMDDHHMMSS;
	}
	/**
	 * Decides 12-hour mode from the mask. It is true when LITERALS[39] occurs and the character
	 * two places after it is not 'M'; an occurrence that fills the mask's last two characters also
	 * gives true.
	 */
	private boolean hasAmPmSuffix()
	{
		
		int pos=formatString.indexOf(LITERALS[39]);
		if (pos!=-1)
		{
			if (pos!=formatString.length()-2 && formatString.charAt(pos+2)=='M')
				return false;
			else
				return true;
		}
		return false;
	}
	/**
	 * Returns the interned string obtained by XOR-ing each character in place with one of five
	 * keys, chosen by the index modulo 5. The argument array is changed.
	 */
	private static String unscrambleChars(char[] ch)
	{
		int len=ch.length;
		for ( int i=0; len>i; i++)
		{
			char cur_char=ch[i];
			int xor_key=25;
			switch ((i%5))
			{
			case 0:
				xor_key=98;
				break;
			case 1:
				xor_key=61;
				break;
			case 2:
				xor_key=2;
				break;
			case 3:
				xor_key=112;
				break;
			}
			ch[i]=(char)(cur_char^xor_key);
		}
		return new String(ch).intern();
	}
	/**
	 * Returns the characters of str. A one-character array has that character XOR-ed with 0x19
	 * before unscrambleChars processes it like any other.
	 */
	private static char[] toCharArrayPadded(String str)
	{
		char[] r=str.toCharArray();
		if (r.length == 1)
		{
				r[0]=(char)(r[0]^0x19);
		}
		return r;
	}
	/**
	 * Selection the control applies after a keystroke. The digit formatters and updateNextPosition
	 * set it, and getNextSelectionStart and getNextSelectionEnd read it.
	 */
	private int nextPosition=0;
	private int nextEnd=0;
	@Override
	public int getNextSelectionStart()
	{
		return nextPosition;
	}

	/**
	 * Millisecond digits use the LITERALS[62] and LITERALS[75] bounds. Only a token longer than
	 * two slots, like this one, reaches the two-slot jump in formatRangedDigitBounded.
	 */
	public String formatMillisecondsDigit(char ch,MaskToken curToken,int position,int offset)
	{
		return formatRangedDigitBounded(ch,curToken,position,offset,LITERALS[62],LITERALS[75]);
	}
	/**
	 * Checks a digit against bounds given as digit strings. At offset 0, a digit between the first
	 * characters of minStr and maxStr is accepted and the cursor moves one slot. Any other digit
	 * becomes the second digit after minStr's first character, and the cursor skips ahead. For
	 * example, with bounds "10" and "35", typing 7 first returns "17"; 2 then 9 gives 29 and is
	 * accepted, while 3 then 8 gives 38, above 35, and is refused.
	 */
	public String formatRangedDigitBounded(char ch, MaskToken curToken, int position, int offset, String minStr, String maxStr) {
		String newValue = "";
		try {
			int len = curToken.getLength();
			char minVal = minStr.charAt(offset);
			char maxVal = maxStr.charAt(offset);
			if (offset == 0) {
				if (ch >= minVal && ch <= maxVal) {
					nextPosition = position + 1;
					nextEnd = position + 2;
					newValue = "" + ch;
				} else {
					// A one-digit token cannot take a prefix, so an out-of-range digit is refused.
					if (len == 1) {
						newValue = "";
					} else {
						// Inside a longer token the prefixed digit fills two slots, so the cursor
						// moves two slots; a two-slot token is full and the cursor goes on to the
						// next token.
						if (len > 2) {
							nextPosition = position + 2;
							nextEnd = position + 3;
						} else {
							updateNextPosition(position, curToken);
						}

						newValue = "" + minStr.charAt(0) + ch;
					}
				}
			} else {
				// For later digits, the digits of this token already in the buffer plus the new
				// one, passed through StringUtils.pad with the token length, must not exceed
				// maxStr as a number. minStr is not checked here.
				String otherAnswer = maskBuffer.getDisplayText().substring(position - offset, position) + ch;
				otherAnswer = StringUtils.pad(otherAnswer, len, "");
				if (Integer.parseInt(otherAnswer) > Integer.parseInt(maxStr)) {
					newValue = "";
				} else {
					// The cursor moves within the token while slots remain, and otherwise on to
					// the next token.
					if (offset + 1 < len) {
						nextPosition = position + 1;
						nextEnd = position + 2;
					} else {
						updateNextPosition(position, curToken);
					}
					newValue = "" + ch;
				}
			}
		} catch (Exception e) {

		}
		// Any exception, for example an offset beyond the bound strings, leaves the result "", so
		// the digit is refused.
		return newValue;
	}
	/**
	 * Handles one edit at slot start that replaces length characters. A typed character goes
	 * through formatTokenChar. A refusal restores the control's current selection, a separator
	 * only moves the selection, and accepted text goes into the mask buffer. An empty currentValue
	 * is applied to the buffer over the same range, and the cursor then follows the buffer. Any
	 * exception returns "".
	 */
	@Override
	public String format(EditableText editControl, String currentValue,int start,int length,TextInputControl otherInput)
	{
		if (!currentValue.equals(""))
		{
			try
			{
				nextPosition=start;
				nextEnd=start;
				// Only the first character of currentValue is considered.
				String letter=formatTokenChar(currentValue.charAt(0),start);
				if (letter.equals(""))
				{
					nextPosition=editControl.getDebutSelection();
					nextEnd=editControl.getFinSelection();
				}
				else if (letter.equals(LITERALS[2]))
				{
					// separator typed: the cursor was already moved to the next token
				}
				else
				{
					maskBuffer.applyInput(start,length,letter);
					// Date and time are reparsed from the whole display text, not just the changed
					// slot. Time is parsed only with hasTime or in a time editor.
					if (hasDate)
					{
						date=parseDate(maskBuffer.getDisplayText());
						if (hasTime)
						time=parseTime(maskBuffer.getDisplayText());
					}
					else
						time=parseTime(maskBuffer.getDisplayText());

					// otherInput is cast to DateTimeMaskEditor; its mask level or relative spec
					// steers buildDateTimeString. Placeholders are on for keyboard edits.
					editField.modifValeurInterne(buildDateTimeString(true, (DateTimeMaskEditor)otherInput));   
				}
					
			}catch (Exception e) {
				return "";
			}
			return maskBuffer.getDisplayText();
		}
		else
		{
			try {
				maskBuffer.applyInput(start,length,currentValue);
				if (hasDate)
				{
					date=parseDate(maskBuffer.getDisplayText());
					if (hasTime)
					time=parseTime(maskBuffer.getDisplayText());
				}
				else
					time=parseTime(maskBuffer.getDisplayText());

				editField.modifValeurInterne(buildDateTimeString(true, (DateTimeMaskEditor)otherInput));   
				nextPosition=maskBuffer.getCursorPosition();
				nextEnd=maskBuffer.getCursorPosition();
				
			}catch (Exception e) {
				return "";
			}
			return maskBuffer.getDisplayText();
		}
		
	}
	/**
	 * This overload returns null; only the five-argument format does the editing.
	 */
	@Override
	public String format(EditableText editControl, String currentValue, int start, int length, boolean decimal, boolean keepText, TextInputControl otherInput)
	{
		return null;
	}
	/**
	 * Renders the text shown in the field from date and time, walking strictMask's mask (via
	 * toString) or this editor's own. mb collects the display: names, unpadded digits and '_'
	 * placeholders. afterMb collects only the digits and markers that fit the buffer's slots. With
	 * strictMask set, this editor's buffer is first refreshed by a call without it, and a relative
	 * spec on strictMask takes precedence.
	 */
	public String buildDisplayString(DateTimeMaskEditor strictMask) {
		if (strictMask!=null)
		{
			if (strictMask.fixedSpec!=null)
			{
				buildDisplayString((DateTimeMaskEditor)null);
				return formatSpec(strictMask.fixedSpec); 
			}
			else
				buildDisplayString((DateTimeMaskEditor)null);
		}
				
		if (fixedSpec!=null)
		{
			return formatSpec(fixedSpec);
		}
		// With the needed value missing, the buffer is reset with empty input and "" is returned.
		if (this.hasDate && date==null)
			{
				if (maskBuffer!=null)
				maskBuffer.applyInput("");
				return "";
			}
		else if (!this.hasDate && time==null)
		{
			if (maskBuffer!=null)
			maskBuffer.applyInput("");
			return "";
		}
		
		StringBuffer mb=new StringBuffer();
		StringBuffer afterMb=new StringBuffer();
		String curMask=(strictMask!=null?strictMask.toString():formatString);
		// Name patterns are tested twice. One literal is tested against curMask as written, and a
		// match emits the capitalised name. A second literal is tested against this upper-cased
		// copy, and a match emits the name unchanged.
		String formats=curMask.toUpperCase();
		StringCharacterIterator sci=new StringCharacterIterator(curMask);
		char ch=sci.first();
		
		while (sci.getIndex()<sci.getEndIndex())
		{

			switch (ch)
			{
			case 'Y':
				if (hasDate)
				{
				if (curMask.indexOf(LITERALS[56],sci.getIndex())==sci.getIndex())
				{
					mb.append(date.getAnneeChaine());
					sci.setIndex(sci.getIndex()+3);
					break;
				}
				else if (curMask.indexOf(LITERALS[55],sci.getIndex())==sci.getIndex())
				{
					mb.append(date.getAnneeChaine().substring(2,4));
					afterMb.append(date.getAnneeChaine().substring(2,4));
					sci.setIndex(sci.getIndex()+1);
					break;
				}
				mb.append('Y');
					
				break;
				}
				mb.append('Y');
					
				break;
			case 'M':
			case 'm':
				if (hasDate)
				{
					if (curMask.indexOf(LITERALS[46],sci.getIndex())==sci.getIndex())
					{
						// Names go only to mb. Outside partialMode, afterMb also gets the numeric
						// month, matching parseMask, which then gives these patterns a two-slot
						// month token; in partialMode there are no slots to fill.
						mb.append(StringUtils.capitalize(date.getNomMois()));
						if (!partialMode)
						afterMb.append(date.getMoisChaine());
						sci.setIndex(sci.getIndex()+3);
						break;
					}
					else if (formats.indexOf(LITERALS[43],sci.getIndex())==sci.getIndex())
					{
						mb.append(date.getNomMois());
						if (!partialMode)
						afterMb.append(date.getMoisChaine());
						sci.setIndex(sci.getIndex()+3);
							
						break;
					}
					else if (curMask.indexOf(LITERALS[44],sci.getIndex())==sci.getIndex())
					{
						String month=StringUtils.capitalize(date.getNomMoisAbrege());
						// A trailing dot on the abbreviated name is dropped; a non-empty name
						// without a dot is kept whole.
						if (month.indexOf('.')==month.length()-1)
						{
							month=month.substring(0,month.length()-1);
						}
						mb.append(month);
						if (!partialMode)
						afterMb.append(date.getMoisChaine());
						sci.setIndex(sci.getIndex()+2);
						break;
					}
					else if (formats.indexOf(LITERALS[42],sci.getIndex())==sci.getIndex())
					{
						String month=date.getNomMoisAbrege();
						if (month.indexOf('.')==month.length()-1)
						{
							month=month.substring(0,month.length()-1);
						}
						mb.append(month);
						if (!partialMode)
						afterMb.append(date.getMoisChaine());
						sci.setIndex(sci.getIndex()+2);
						break;
					}
					else if (curMask.indexOf(LITERALS[49],sci.getIndex())==sci.getIndex())
					{
						mb.append(date.getMoisChaine());
						afterMb.append(date.getMoisChaine());
						sci.setIndex(sci.getIndex()+1);
						break;
					}
					else if (curMask.indexOf(LITERALS[52],sci.getIndex())==sci.getIndex() && hasTime)
					{
						if (time==null)
						{
							mb.append('_');
							mb.append('_');
						}
						else
						{
							mb.append(time.getMinutesChaine());
							afterMb.append(time.getMinutesChaine());
						}
						sci.setIndex(sci.getIndex()+1);

						break;
					}
					else if (curMask.indexOf("",sci.getIndex())==sci.getIndex())
					{
						// In the unpadded form a month below 10 shows only its second character,
						// so 07 shows 7. afterMb always gets both digits, for the two-slot token.
						if (Integer.parseInt(date.getMoisChaine())<10)
							mb.append(date.getMoisChaine().charAt(1));
						else
							mb.append(date.getMoisChaine());
						afterMb.append(date.getMoisChaine());
						break;
					}
					mb.append(ch);
					break;
				}

				else if (formats.indexOf(LITERALS[49],sci.getIndex())==sci.getIndex())
				{
					// time is non-null here, because a time editor without a time has already
					// returned.
					mb.append(time.getMinutesChaine());
					afterMb.append(time.getMinutesChaine());

					sci.setIndex(sci.getIndex()+1);

					break;
				}
				mb.append(ch);
				break;
			case 'D':
			case 'd':
				if (hasDate)
				{
					if (curMask.indexOf(LITERALS[38],sci.getIndex())==sci.getIndex())
					{
						mb.append(StringUtils.capitalize(date.getNomJour()));
						sci.setIndex(sci.getIndex()+3);
						break;
					}
					else if (formats.indexOf(LITERALS[51],sci.getIndex())==sci.getIndex())
					{
						mb.append(date.getNomJour());
						sci.setIndex(sci.getIndex()+3);
						break;
					}
					else if (curMask.indexOf(LITERALS[40],sci.getIndex())==sci.getIndex())
					{
						mb.append(StringUtils.capitalize(date.getNomJourAbrege()));
						sci.setIndex(sci.getIndex()+2);

						break;
					}
					else if (formats.indexOf(LITERALS[58],sci.getIndex())==sci.getIndex())
					{
						mb.append(date.getNomJourAbrege());
						sci.setIndex(sci.getIndex()+2);

						break;
					}
					else if (curMask.indexOf(LITERALS[36],sci.getIndex())==sci.getIndex())
					{
						mb.append(date.getJourChaine());
						afterMb.append(date.getJourChaine());
						sci.setIndex(sci.getIndex()+1);

						break;
					}
					else if (curMask.indexOf("",sci.getIndex())==sci.getIndex())
					{
						if (Integer.parseInt(date.getJourChaine())<10)
							mb.append(date.getJourChaine().charAt(1));
						else
							mb.append(date.getJourChaine());
						afterMb.append(date.getJourChaine());
						break;
					}
					mb.append(ch);
					break;
				}
				mb.append(ch);
				break;
			case 'S':
				if (hasDate && !hasTime)
				{
					mb.append('S');
					break;
				}
				else if (curMask.indexOf(LITERALS[35],sci.getIndex())==sci.getIndex())
				{
					// A date-time editor may hold a date without a time; its time fields then show
					// underscores and add nothing to afterMb.
					if (hasTime && time==null)
					{
						mb.append('_');
						mb.append('_');
					}
					else
					{
						mb.append(time.getSecondesChaine());
						afterMb.append(time.getSecondesChaine());
					}
				sci.setIndex(sci.getIndex()+1);

				break;
				
				}
				mb.append('S');
				break;
			case 'C':
				if (hasDate && !hasTime)
				{
					mb.append('C');
					break;
				}
				else if (curMask.indexOf(LITERALS[47],sci.getIndex())==sci.getIndex())
				{
					if (hasTime && time==null)
					{
						mb.append('_');
						mb.append('_');
						mb.append('_');
					}
					else
					{
						mb.append(time.getMillisecondesChaine());
						afterMb.append(time.getMillisecondesChaine());
					}
					sci.setIndex(sci.getIndex()+2);

				break;
			} 
				else if (curMask.indexOf(LITERALS[60],sci.getIndex())==sci.getIndex())
				{
					if (hasTime && time==null)
					{
						mb.append('_');
						mb.append('_');
					}
					else
					{
						mb.append(time.getMillisecondesChaine().substring(0,2));
						afterMb.append(time.getMillisecondesChaine().substring(0,2));
					}
					sci.setIndex(sci.getIndex()+1);

				break;
				}
				mb.append('C');
				break;
			case 'H':
				if (hasDate && !hasTime)
				{
					mb.append('H');
					break;
				}
				else if (curMask.indexOf(LITERALS[59],sci.getIndex())==sci.getIndex())
				{
					if (hasTime && time==null)
					{
						mb.append('_');
						mb.append('_');
					}
					else
					{
						mb.append(time.getHeuresChaine());
						afterMb.append(time.getHeuresChaine());
					}
					sci.setIndex(sci.getIndex()+1);

					break;
				}
				if (hasTime && time==null)
				{
					mb.append('_');
					break;
				}
				// A lone H shows the hour unpadded, as a lone month or day pattern does.
				if (Integer.parseInt(time.getHeuresChaine())<10)
					mb.append(time.getHeuresChaine().charAt(1));
				else
					mb.append(time.getHeuresChaine());
				afterMb.append(time.getHeuresChaine());
				break;
			case 'J':
			case 'j':
				if (hasDate)
				{
					if (curMask.indexOf(LITERALS[48],sci.getIndex())==sci.getIndex())
					{
						mb.append(StringUtils.capitalize(date.getNomJour()));
						sci.setIndex(sci.getIndex()+3);
						break;
					}
					else if (formats.indexOf(LITERALS[37],sci.getIndex())==sci.getIndex())
					{
						mb.append(date.getNomJour());
						sci.setIndex(sci.getIndex()+3);
						break;
					}
					
					else if (curMask.indexOf(LITERALS[50],sci.getIndex())==sci.getIndex())
					{
						String day=StringUtils.capitalize(date.getNomJourAbrege());
						if (day.indexOf('.')==day.length()-1)
							day=day.substring(0,day.length()-1);
						mb.append(day);
						
						sci.setIndex(sci.getIndex()+2);

						break;
					}
					else if (formats.indexOf(LITERALS[45],sci.getIndex())==sci.getIndex())
					{
						String day=date.getNomJourAbrege();
						if (day.indexOf('.')==day.length()-1)
							day=day.substring(0,day.length()-1);
						mb.append(day);
						
						sci.setIndex(sci.getIndex()+2);

						break;
					}
					else if (curMask.indexOf(LITERALS[41],sci.getIndex())==sci.getIndex())
					{
						mb.append(date.getJourChaine());
						afterMb.append(date.getJourChaine());
						sci.setIndex(sci.getIndex()+1);

						break;
					}
					else if (curMask.indexOf("",sci.getIndex())==sci.getIndex())
					{
						if (Integer.parseInt(date.getJourChaine())<10)
							mb.append(date.getJourChaine().charAt(1));
						else
							mb.append(date.getJourChaine());
						afterMb.append(date.getJourChaine());
						break;
					}
					mb.append(ch);
					break;
				}
				mb.append(ch);
				break;
			case 'A':
				// Outside the meridiem case, A is a year pattern or a literal. In a time editor
				// the literal A still adds LITERALS[39] to afterMb.
				if ((hasDate && !hasTime) || curMask.indexOf(LITERALS[39],sci.getIndex())!=sci.getIndex())
				{
					if (hasDate)
					{
						if (curMask.indexOf(LITERALS[53],sci.getIndex())==sci.getIndex())
						{
							mb.append(date.getAnneeChaine());
							afterMb.append(date.getAnneeChaine());
							sci.setIndex(sci.getIndex()+3);
							break;
						}
						else if (curMask.indexOf(LITERALS[54],sci.getIndex())==sci.getIndex())
						{
							mb.append(date.getAnneeChaine().substring(2,4));
							afterMb.append(date.getAnneeChaine().substring(2,4));
							sci.setIndex(sci.getIndex()+1);
							break;
						}
						mb.append('A');
						break;
					}
					mb.append('A');
					afterMb.append(LITERALS[39]);
					break;
				}
				// Meridiem: "__" without a time, LITERALS[39] when time holds it, and LITERALS[57]
				// for every other value, including an empty one.
				if (time==null)
				{
					mb.append('_');
					mb.append('_');
				}
				else if (time.getMeridiem().equals(LITERALS[39]))
				{
					mb.append(LITERALS[39]);
					afterMb.append(LITERALS[39]);
				}
				else if (time.getMeridiem().equals(LITERALS[57]))
				{
					mb.append(LITERALS[57]);
					afterMb.append(LITERALS[57]);
				}
				else
				{
					mb.append(LITERALS[57]);
					afterMb.append(LITERALS[57]);
				}
				sci.setIndex(sci.getIndex()+1);
				break;
			default:
				mb.append(ch);
				break;
			}
			ch=sci.next();
		}
		// The digits go into strictMask's buffer when it has one, otherwise into this editor's.
		if (strictMask!=null) {
			if (strictMask.maskBuffer!=null) {
				strictMask.maskBuffer.applyInput(afterMb.toString());
			} else if (maskBuffer!=null) {
				maskBuffer.applyInput(afterMb.toString());
			}
		} else if (maskBuffer!=null)
			maskBuffer.applyInput(afterMb.toString());
		return mb.toString();
	}
	/**
	 * Loads an internal value without a strict mask and returns the field's resulting string;
	 * editField must be a TextValueField.
	 */
	public String applyValue(String value,boolean update)
	{
		applyValueFrom(value,update,null);
		return ((TextValueField)editField).getString();
	}
	/**
	 * Reverse of buildDateTimeString: parses value, laid out per formatType, into date and time,
	 * pushes the rebuilt internal value to the field and returns the display string. The compact
	 * types read only the leading digits, and the dashed types read fixed character positions,
	 * giving null on a parse error. Fields missing at the end of the input keep whatever a new
	 * WDDate or WDHeure holds, unless the branch sets them to zero.
	 */
	public String applyValueFrom(String value,boolean update,DateTimeMaskEditor strictMask)
	{
		time=null;
		date=null;
		switch (formatType)
		{
		// A type-less value is applied to the buffer as it is and parsed as keyboard input would
		// be.
		case TYPE_EMPTY:
			if (hasDate)
			{
				maskBuffer.applyInput(value);
				date=parseDate(maskBuffer.getDisplayText());
			}
			else
			{
				maskBuffer.applyInput(value);
				time=parseTime(maskBuffer.getDisplayText());
			}

			break;
		case TYPE_YYYYMMDD:
		{
			// Fewer than 8 leading digits gives no date. Digits 0-3 are the year, 4-5 the month
			// and 6-7 the day; any text after the digits is ignored.
			String temp=leadingDigits(value);
			if (temp.length()<8)
				date=null;
			else
			{
				date=new WDDate();
				date.setAnnee(Integer.parseInt(temp.substring(0,4)));
				date.setMois(Integer.parseInt(temp.substring(4,6)));
				date.setJour(Integer.parseInt(temp.substring(6,8)));
			}
			break;
		}
		case TYPE_YYMMDD:
		{
			String temp=leadingDigits(value);
			if (temp.length()<6)
				date=null;
			else
			{
				date=new WDDate();
				// A two-digit year is placed in the 2000s, so 24 becomes 2024.
				date.setAnnee(Integer.parseInt(temp.substring(0,2))+2000);
				date.setMois(Integer.parseInt(temp.substring(2,4)));
				date.setJour(Integer.parseInt(temp.substring(4,6)));

			}
			break;
		}
		case TYPE_YYYY_MM_DD:
			// Fixed positions pass over the two separators: year at 0-3, month at 5-6, day at 8-9.
			// Any character is accepted in the separator positions.
			if (value.length()<10)
				date=null;
			else
			{
				date=new WDDate();
				try
				{
					date.setAnnee(Integer.parseInt(value.substring(0,4)));
					date.setMois(Integer.parseInt(value.substring(5,7)));
					date.setJour(Integer.parseInt(value.substring(8,10)));
				}catch (Exception e) {
					date=null;
				}
			}
			break;
		case TYPE_DDMMYYYY:
		{
			String temp=leadingDigits(value);
			// Partial input is allowed: two digits give the day, four add the month and eight add
			// the year.
			if (temp.length()<2)
				date=null;
			else
			{
				date=new WDDate();
				date.setJour(Integer.parseInt(temp.substring(0,2)));
				if (temp.length()>=4)
				{
					date.setMois(Integer.parseInt(temp.substring(2,4)));
					if (temp.length()>=8)
						date.setAnnee(Integer.parseInt(temp.substring(4,8)));
				}
			}
			break;
		}
		case TYPE_DDMMYY:
		{
			String temp=leadingDigits(value);
			if (temp.length()<2)
				date=null;
			else
			{
				date=new WDDate();
				date.setJour(Integer.parseInt(temp.substring(0,2)));
				if (temp.length()>=4)
				{
					date.setMois(Integer.parseInt(temp.substring(2,4)));
					if (temp.length()>=6)
						date.setAnnee(Integer.parseInt(temp.substring(4,6))+2000);
				}
			}
			break;
		}
		case TYPE_MMDDYYYY:
		{
			String temp=leadingDigits(value);
			if (temp.length()<4)
				date=null;
			else
			{
				date=new WDDate();
				date.setMois(Integer.parseInt(temp.substring(0,2)));
				date.setJour(Integer.parseInt(temp.substring(2,4)));
				if (temp.length()>=8)
					date.setAnnee(Integer.parseInt(temp.substring(4,8)));
			}
			break;
		}
		case TYPE_MMDDYY:
		{
			String temp=leadingDigits(value);
			if (temp.length()<4)
				date=null;
			else
			{
				date=new WDDate();
				date.setMois(Integer.parseInt(temp.substring(0,2)));
				date.setJour(Integer.parseInt(temp.substring(2,4)));
				if (temp.length()>=6)
					date.setAnnee(Integer.parseInt(temp.substring(4,6))+2000);
			}
			break;
		}
		case TYPE_YYYYMMDDHHMMSS:
		case TYPE_YYYYMMDDHHMMSSCCC: {
			// A date needs 8 digits, and the time starts at digit 10. Minutes, seconds and, for
			// the millisecond type, milliseconds are read as far as the digits go; missing minutes
			// and seconds become 0.
			String fullDtm=leadingDigits(value);
			if (fullDtm.length()<8)
				date=null;
			else
			{
				date=new WDDate();
				date.setAnnee(Integer.parseInt(fullDtm.substring(0,4)));
				date.setMois(Integer.parseInt(fullDtm.substring(4,6)));
				date.setJour(Integer.parseInt(fullDtm.substring(6,8)));
			}
			if (fullDtm.length()<10)
				time=null;
			else
			{
				time=new WDHeure();
				// In 12-hour mode the 24-hour value is split into an hour and a marker: 0 gives 12
				// with LITERALS[39], 12 gives 12 with LITERALS[57], 15 gives 3 with LITERALS[57],
				// and 9 stays 9 with LITERALS[39].
				if (use12Hour) {
					int hours=Integer.parseInt(fullDtm.substring(8,10));
					if (hours==0) {
						time.setHeures(12);
						time.setMeridiem(LITERALS[39]);
					} else if (hours==12) {
						time.setHeures(12);
						time.setMeridiem(LITERALS[57]);
					} else if (hours>12) {
						time.setHeures(hours-12);
						time.setMeridiem(LITERALS[57]);
					} else {
						time.setHeures(hours);
						time.setMeridiem(LITERALS[39]);
					}
				} else {
					time.setHeures(Integer.parseInt(fullDtm.substring(8,10)));
				}
				if (fullDtm.length()<12)
				{
					time.setMinutes(0);
					time.setSecondes(0);
				}
				else
				{
					time.setMinutes(Integer.parseInt(fullDtm.substring(10,12)));
					if (fullDtm.length()<14)
						time.setSecondes(0);
					else
					{
						time.setSecondes(Integer.parseInt(fullDtm.substring(12,14)));
						if (formatType==TYPE_YYYYMMDDHHMMSSCCC) {
							if (fullDtm.length()<17)
								time.setMillisecondes(0);
							else
								time.setMillisecondes(Integer.parseInt(fullDtm.substring(14, 17)));
						}
					}
				}

			}
		}
		break;
		case TYPE_HHMM:
		{
			String temp=leadingDigits(value);
			if (temp.length()<2)
				time=null;
			else
			{
				time=new WDHeure();
				if (use12Hour) {
					int hours=Integer.parseInt(temp.substring(0,2));
					if (hours==0) {
						time.setHeures(12);
						time.setMeridiem(LITERALS[39]);
					} else if (hours==12) {
						time.setHeures(12);
						time.setMeridiem(LITERALS[57]);
					} else if (hours>12) {
						time.setHeures(hours-12);
						time.setMeridiem(LITERALS[57]);
					} else {
						time.setHeures(hours);
						time.setMeridiem(LITERALS[39]);
					}
				} else {
					time.setHeures(Integer.parseInt(temp.substring(0,2)));
				}
				if (temp.length()>=4)
				{
					time.setMinutes(Integer.parseInt(temp.substring(2,4)));
				}
				else
					time.setMinutes(0);
				time.setSecondes(0);
				time.setMillisecondes(0);
			}
			break;
		}
		case TYPE_HHMMSS:
		{
			String temp=leadingDigits(value);
			if (temp.length()<2)
				time=null;
			else
			{
				time=new WDHeure();
				if (use12Hour) {
					int hours=Integer.parseInt(temp.substring(0,2));
					if (hours==0) {
						time.setHeures(12);
						time.setMeridiem(LITERALS[39]);
					} else if (hours==12) {
						time.setHeures(12);
						time.setMeridiem(LITERALS[57]);
					} else if (hours>12) {
						time.setHeures(hours-12);
						time.setMeridiem(LITERALS[57]);
					} else {
						time.setHeures(hours);
						time.setMeridiem(LITERALS[39]);
					}
				} else {
					time.setHeures(Integer.parseInt(temp.substring(0,2)));
				}
				if (temp.length()>=4)
				{
					time.setMinutes(Integer.parseInt(temp.substring(2,4)));
					if (temp.length()>=6)
						time.setSecondes(Integer.parseInt(temp.substring(4,6)));
					else
						time.setSecondes(0);
				}
				else
				{
					time.setMinutes(0);
					time.setSecondes(0);
				}
				time.setMillisecondes(0);
			}
			break;
		}
		case TYPE_HHMMSSCC:
		{
			String temp=leadingDigits(value);
			if (temp.length()<2)
				time=null;
			else
			{
				time=new WDHeure();
				if (use12Hour) {
					int hours=Integer.parseInt(temp.substring(0,2));
					if (hours==0) {
						time.setHeures(12);
						time.setMeridiem(LITERALS[39]);
					} else if (hours==12) {
						time.setHeures(12);
						time.setMeridiem(LITERALS[57]);
					} else if (hours>12) {
						time.setHeures(hours-12);
						time.setMeridiem(LITERALS[57]);
					} else {
						time.setHeures(hours);
						time.setMeridiem(LITERALS[39]);
					}
				} else {
					time.setHeures(Integer.parseInt(temp.substring(0,2)));
				}
				if (temp.length()>=4) {
					time.setMinutes(Integer.parseInt(temp.substring(2,4)));
					if (temp.length()>=6) {
						time.setSecondes(Integer.parseInt(temp.substring(4,6)));
						if (temp.length()>=8) {
							// Two hundredths digits become milliseconds by appending a zero, so 45
							// gives 450.
							time.setMillisecondes(Integer.parseInt(temp.substring(6,8)+"0"));
						} else {
							time.setMillisecondes(0);
						}
					} else {
						time.setSecondes(0);
						time.setMillisecondes(0);
					}
				} else {
					time.setMinutes(0);
					time.setSecondes(0);
					time.setMillisecondes(0);
				}
				
			}
			break;
		}
		case TYPE_HH_MM_SS:
			// Fixed positions: hours at 0-1, minutes at 3-4, seconds at 6-7. A parse error clears
			// time.
			if (value.length()<2)
				time=null;
			else
			{
				try
				{
					time=new WDHeure();
					if (use12Hour) {
						int hours=Integer.parseInt(value.substring(0,2));
						if (hours==0) {
							time.setHeures(12);
							time.setMeridiem(LITERALS[39]);
						} else if (hours==12) {
							time.setHeures(12);
							time.setMeridiem(LITERALS[57]);
						} else if (hours>12) {
							time.setHeures(hours-12);
							time.setMeridiem(LITERALS[57]);
						} else {
							time.setHeures(hours);
							time.setMeridiem(LITERALS[39]);
						}
					} else {
						time.setHeures(Integer.parseInt(value.substring(0,2)));
					}
					if (value.length()>=5)
					{
						time.setMinutes(Integer.parseInt(value.substring(3,5)));
						if (value.length()>=8)
							time.setSecondes(Integer.parseInt(value.substring(6,8)));
						else
							time.setSecondes(0);
					}
					else
					{
						time.setMinutes(0);
						time.setSecondes(0);
					}
					time.setMillisecondes(0);
				}catch (Exception e) {
					time=null;
				}
			}
			break;
		case TYPE_DD_MM_YYYY: {
				// Fixed positions: day at 0-1, month at 3-4, year at 6-9, each read only when the
				// value is long enough. A parse error clears date.
				if (value.length()<2)
				{
					date=null;
				}
				else
				{
					date=new WDDate();
					try
					{
						date.setJour(Integer.parseInt(value.substring(0,2)));
						if (value.length()>=5)
						{
							date.setMois(Integer.parseInt(value.substring(3,5)));
							if (value.length()>=10)
								date.setAnnee(Integer.parseInt(value.substring(6,10)));
						}
					}catch (Exception e) {
						date=null;
					}
				}
			}
			break;
		default:
			break;
		}
		// Placeholders are written only when update is true; strictMask supplies the mask level
		// and the relative spec.
		editField.modifValeurInterne(buildDateTimeString(update,strictMask));
		return buildDisplayString(strictMask); 			
	}
	/**
	 * Installs a new mask. Special keys are first replaced by the project's date mask, its time
	 * mask or both joined by a space. SPEC_FORMAT_KEY instead drops the buffer, installs a
	 * relative formatter and returns without parsing. The order matters: formatString must be set
	 * before partialMode, partialMode before parseMask, which reads it, and parseMask before the
	 * buffer receives its mask and use12Hour is derived from formatString.
	 */
	@Override
	public void setText(String s)
	{

		// Resets everything derived from the previous mask; appendToken sets these values again
		// during parseMask.
		maxDateType=-1;
		maxTimeType=-1;
		contentStart=-1;
		contentStartOffset=-1;
		contentEnd=-1;
		contentEndOffset=-1;
		// The token list and text buffer are emptied here, so parseMask starts from nothing.
		if (!textBuffer.equals(""))
		{
			textBuffer=new StringBuffer();
			tokens.clear();
		}

		// LITERALS[31] picks masks by editor kind and gives date plus time when hasTime is set, so
		// setFormatType must run first for the combined mask.
		if (s.equals(LITERALS[31])) {
			if (hasTime) {
				s=WDProjet.getInstance().getFormatMasqueDate()+" "+WDProjet.getInstance().getFormatMasqueHeure();
			} else {
				if (hasDate)
					s=WDProjet.getInstance().getFormatMasqueDate();
				else
					s=WDProjet.getInstance().getFormatMasqueHeure();
			}
		} else if (s.equals(DATE_FORMAT_KEY)) {
			s=WDProjet.getInstance().getFormatMasqueDate();
			lockedFormat=true;
		} else if (s.equals(TIME_FORMAT_KEY)) {
			s=WDProjet.getInstance().getFormatMasqueHeure();
			lockedFormat=true;
		} else if (s.equals(DATETIME_FORMAT_KEY)) {
			s=WDProjet.getInstance().getFormatMasqueDate()+" "+WDProjet.getInstance().getFormatMasqueHeure();
		} else if (s.equals(SPEC_FORMAT_KEY)) {
			maskBuffer=null;
			fixedSpec=new RelativeDateFormatter();
			return;
		}
		formatString=s;
		partialMode=isDateOnlyFormat() || isTimeOnlyFormat();
		s=parseMask(s);
		maskBuffer.setMask(s);  
		use12Hour=hasAmPmSuffix();
	}
	/**
	 * A two-digit year uses the same LITERALS[1] to LITERALS[0] bounds as hundredths.
	 */
	public String formatShortYearDigit(char ch,MaskToken curToken,int position,int offset)
	{
		return formatRangedDigitBounded(ch,curToken,position,offset,LITERALS[1],LITERALS[0]);
	}	
	/**
	 * Releases the mask, tokens, values, field and buffer. The other methods dereference these
	 * fields, so the instance cannot edit after this call.
	 */
	@Override
	public void clear()
	{
		formatString=null;
		textBuffer=null;
		if (tokens!=null)
		{
			tokens.clear();
			tokens=null;
		}
		date=null;
		time=null;
		editField=null;
		if (maskBuffer!=null)
		{
			maskBuffer.clear();
			maskBuffer=null;
		}
	}
	/**
	 * Sets the layout from a type name and turns hasTime on only for the two date-time types. Call
	 * it before setText so that time patterns in a date mask become tokens.
	 */
	public void setFormatType(String formatType)
	{
		this.formatType=typeCodeOf(formatType);
		hasTime=isDateTimeMode();
	}
	/**
	 * Meridiem entry, accepted only at the token's first slot: A or P in either case returns
	 * LITERALS[39] or LITERALS[57] and selects the next token. Anything else, including input at
	 * the second slot, is refused.
	 */
	public String formatAmPmMarker(char ch,MaskToken curToken,int position,int offset)
	{
		if (offset==0)
		{
			if (Character.toUpperCase(ch)=='A')
			{
				updateNextPosition(position,curToken);
				return LITERALS[39]; 
			}
			else if (Character.toUpperCase(ch)=='P')
			{
				updateNextPosition(position,curToken);
				return LITERALS[57]; 
			}
		}
		return "";
	}
	/**
	 * Returns false in every case.
	 */
	@Override
	public boolean isValid()
	{
		return false;
	}
	@Override
	public int getNextSelectionEnd()
	{
		return nextEnd;
	}
	/**
	 * Rebuilds a WDHeure from the buffer's display text by reading each token's characters at its
	 * slot span (absolute position minus contentStart). A multi-slot token is met once per slot
	 * and reads the same substring each time. A partly typed field keeps its first character when
	 * that slot is filled. With no hour the result is null, and missing minutes, seconds and
	 * hundredths become LITERALS[1]. Any exception yields null.
	 */
	public WDHeure parseTime(String value)
	{

		try
		{
			String hours="";
			String minutes="";
			String seconds="";
			String hundredths="";
			String milliseconds="";
			String meridiem="";

			// A display text shorter than the slot list cannot hold every token.
			if (value.length()<tokens.size())
				return null;
			Iterator<MaskToken> iter=tokens.iterator();
			while (iter.hasNext())
			{
				MaskToken tok=iter.next();

				if (tok!=null)
				{
					String token=value.substring(tok.getPosition()-contentStart,tok.getPosition()-contentStart+tok.getLength());
					switch (tok.getKind())
					{
					case 10:
					case 11:
						if (token.indexOf('_')==-1)
							hours=token;
						else
						{
							if (token.charAt(0)!='_') {
								hours=""+token.charAt(0);
							}
						}
						// 12-hour masks fold the hour: 0 becomes LITERALS[32] and 15 becomes 3. An
						// unparseable hour is dropped, which then makes the result null.
						if (use12Hour) {
							if (!hours.equals("")) {
								try {
									int hres = Integer.parseInt(hours);
									if (hres==0) {
										hours=LITERALS[32];
									} else if (hres>12) {
										hres -=12;
										hours=""+hres;
									}
								} catch (Exception e) {
									hours="";
								}
							}
						}
						break;
					case 12:
						if (token.indexOf('_')==-1)
							minutes=token;
						else
						{
							if (token.charAt(0)!='_') {
								minutes=""+token.charAt(0);
							}
						}
						break;
					case 13:
						if (token.indexOf('_')==-1)
							seconds=token;
						else
						{
							if (token.charAt(0)!='_') {
								seconds=""+token.charAt(0);
							}
						}
						break;
					case 14:
						if (token.indexOf('_')==-1)
							hundredths=token;
						else
						{
							if (token.charAt(0)!='_') {
								hundredths=""+token.charAt(0);
							}
						}
						break; 
					case 17:
						if (token.indexOf('_')==-1)
							milliseconds=token;
						else
						{
							if (token.charAt(0)!='_')
							{
								// A millisecond token with only its first digit typed gets the
								// LITERALS[1] prefix.
								milliseconds=LITERALS[1]+token.charAt(0);
							}
							else
							{
								if (token.charAt(1)!='_') {
									milliseconds=""+token.charAt(0)+token.charAt(1);
								}
							}
						}
						break;
					case 16:
						// Only the exact marker strings are kept; anything else leaves meridiem
						// empty, which buildDisplayString shows as LITERALS[57].
						if (token.equals(LITERALS[39])) {
							meridiem=LITERALS[39];
						} else if (token.equals(LITERALS[57])) {
							meridiem=LITERALS[57];
						} else {
							meridiem="";
						}
				 	 	break;
					default:
						break;
					}
				}
			}
			if (hours.equals(""))
				return null;
			if (minutes.equals(""))
				minutes=LITERALS[1];
			if (seconds.equals(""))
				seconds=LITERALS[1];
			if (hundredths.equals(""))
				hundredths=LITERALS[1];
			// Hours, minutes and seconds are concatenated into one string for the WDHeure
			// constructor.
			WDHeure returnValue=new WDHeure(hours+minutes+seconds);
			returnValue.setMeridiem(meridiem);
				
			// Milliseconds come from the millisecond token when it gave any; otherwise hundredths
			// times ten, so 45 gives 450.
			if (!milliseconds.equals(""))
			{
				returnValue.setMillisecondes(Integer.parseInt(milliseconds));
				
			}
			else
				returnValue.setMillisecondes(Integer.parseInt(hundredths)*10);
			return returnValue;
		} catch (Exception e) {
			
		}
			
		return null;
	}
	/**
	 * Day entry. A first digit from 0 to 3 waits for a second one; 4 to 9 is taken as 04 to 09,
	 * and the selection moves to the next token. A second digit is accepted when the two-digit
	 * value with the buffer's first digit is from 1 to 31, so 3 then 5 is refused; month lengths
	 * are not considered. An empty first slot or any exception refuses the digit.
	 */
	public String formatDayDigit(char ch,MaskToken curToken,int position,int offset)
	{
		try
		{
			if (offset==0)
			{
				if (ch=='1' || ch=='2' || ch=='3' || ch=='0')
				{
					nextPosition=position+1;
					nextEnd=position+2;
					return ""+ch;
				}
				updateNextPosition(position,curToken);
				return "0"+ch;			
			}
			else
			{
				String answer=maskBuffer.getDisplayText();
				// The first digit is read from the buffer at the token's start, converted from an
				// absolute position to a display index.
				char firstDigit=answer.charAt(curToken.getPosition()-contentStart);
				if (firstDigit!='_')
				{
					int digitVal=Integer.parseInt(""+firstDigit+ch);
					if (digitVal>0 && digitVal<=31)
					{
						updateNextPosition(position,curToken);
						return ""+ch; 
					}
					else
						return "";
				} else {
					return "";
				}
			}
		}
		catch (Exception e)
		{
			return "";
		}
	}
	/**
	 * Date built by the last format or applyValueFrom call, or null.
	 */
	public WDDate getDate()
	{
		return date;
	}
	/**
	 * Month entry, also used for 12-hour hour tokens of kind 11. A first digit of 0 or 1 waits for
	 * a second one; 2 to 9 becomes 02 to 09. A second digit needs a combined value from 1 to 12,
	 * so 1 then 3 is refused. When a digit is refused, or the first slot is still empty, the
	 * selection stays at position.
	 */
	public String formatMonthDigit(char ch,MaskToken curToken,int position,int offset)
	{

		try
		{
			if (offset==0)
			{
				if (ch=='0' || ch=='1')
				{
					nextPosition=position+1;
					nextEnd=position+2;
					return ""+ch;
				}
				updateNextPosition(position,curToken);
				return "0"+ch;			
			}
			else
			{
				String answer=maskBuffer.getDisplayText();
				char firstDigit=answer.charAt(curToken.getPosition()-contentStart);
				if (firstDigit!='_')
				{
					int digitVal=Integer.parseInt(""+firstDigit+ch);
					if (digitVal>0 && digitVal<=12)
					{
						updateNextPosition(position,curToken);
						return ""+ch; 
					}
					else
						return "";
				}				
			}
		}
		catch (Exception e)
		{
			nextPosition=position;
			nextEnd=position;
			return "";
		}
		nextPosition=position;
		nextEnd=position;
		return "";
	}
	/**
	 * Hundredths share the LITERALS[1] to LITERALS[0] bounds with the two-digit year.
	 */
	public String formatHundredthsDigit(char ch,MaskToken curToken,int position,int offset)
	{
		return formatRangedDigitBounded(ch,curToken,position,offset,LITERALS[1],LITERALS[0]);
	}
	/**
	 * Four-digit year entry. At the first slot, 1 or 2 is accepted and the cursor moves one slot.
	 * 0 and 3 to 9 are returned behind a prefix literal (LITERALS[30] or LITERALS[29]), and the
	 * cursor jumps three slots to the last year slot. Later slots accept the character, moving one
	 * slot until the last, and then move to the next token.
	 */
	public String formatYearDigit(char ch,MaskToken curToken,int position,int offset)
	{
		if (offset==0)
		{
			switch (ch)
			{
			case '0':
				nextPosition=position+3;
				nextEnd=position+4;
				return LITERALS[30]+ch;
			case '3':  
			case '4': 
			case '5': 
			case '6': 
			case '7': 
			case '8': 
			case '9':  
				nextPosition=position+3;
				nextEnd=position+4;
				return LITERALS[29]+ch;
			case '1':
			case '2': 
				nextPosition=position+1;
				nextEnd=position+2;
			return ""+ch;
			}
		}
		if (offset<3)
		{
			nextPosition=position+1;
			nextEnd=position+2;			
		}
		else
		updateNextPosition(position,curToken);
		return ""+ch;			
	}
	/**
	 * Returns the digits before the first non-digit: "2024-03" gives "2024", and a value beginning
	 * with a non-digit gives an empty string.
	 */
	public String leadingDigits(String value)
	{
		StringBuffer digits=new StringBuffer("");
		for (int i=0; i<value.length(); i++)
		{
			char ch=value.charAt(i);
			if (!Character.isDigit(ch))
				break;
			digits.append(ch);
		}
		return digits.toString();
	}
	/**
	 * True when the whole mask matches the regular expression in LITERALS[76]; together with
	 * isTimeOnlyFormat it sets partialMode.
	 */
	public boolean isDateOnlyFormat() {
		return formatString.matches(LITERALS[76]);
	}
	/**
	 * Rebuilds a WDDate from the display text. Each token is read at its slot span, and the
	 * following slots of the same token are skipped with iter.next(): three for the four-slot year
	 * and one for two-slot fields, so these counts must track appendToken. A partly typed month or
	 * day keeps its first digit, a year with only its last slot empty keeps its first three
	 * characters, and a two-digit year gets the LITERALS[30] prefix. Exceptions give null.
	 */
	public WDDate parseDate(String value)
	{
		try {
			String year="";
			String day="";
			String month="";
			Iterator<MaskToken> iter=tokens.iterator();
			while (iter.hasNext())
			{
				MaskToken tok=iter.next();
				if (tok!=null)
				{
					String token=value.substring(tok.getPosition()-contentStart,tok.getPosition()-contentStart+tok.getLength());
					switch (tok.getKind())
					{
					case 0:
						if (token.indexOf('_')==-1)
							year=token;
						else if (token.indexOf('_')==3)
							year=token.substring(0,3)+"";
						iter.next();
						iter.next();
						iter.next();
						break;
					case 1:
						if (token.indexOf('_')==-1)
							year=LITERALS[30]+token;
						iter.next();
						break;
					case 4:
						if (token.indexOf('_')==-1)
							month=token;
						else
						{
							if (token.charAt(0)!='_') {
								month=""+token.charAt(0);
							}
						}
						iter.next();
						break;
					case 5:
						if (token.indexOf('_')==-1)
							month=token;
						else
						{
							if (token.charAt(0)!='_') {
								month=""+token.charAt(0);
							}
						}
						iter.next();
						break;
					case 8:
					case 9:
						if (token.indexOf('_')==-1)
							day=token;
						else
						{
							if (token.charAt(0)!='_') {
								day=""+token.charAt(0);
							}
						}
						iter.next();
						break;
					default:
						break;
					}
				}
			}
			// When the day is missing, a mask containing an upper-case J gives null; other masks
			// use LITERALS[33]. A missing month or year is filled by currentMonth or currentYear.
			if (day.equals(""))
			{
					if (this.formatString.indexOf("J")!=-1)
						return null;
					day=LITERALS[33];
			}
			if (month.equals(""))
				month=currentMonth();
			if (year.equals(""))
				year=currentYear();
			// The WDDate constructor receives year, month and day concatenated.
			return new WDDate(year+month+day);
		} catch (Exception e) {
			
		}
			
		return null;
	}
	/**
	 * Minutes and seconds share the LITERALS[1] to LITERALS[28] bounds.
	 */
	public String formatMinuteSecondDigit(char ch,MaskToken curToken,int position,int offset)
	{
		return formatRangedDigitBounded(ch,curToken,position,offset,LITERALS[1],LITERALS[28]);
	}
	/**
	 * In 12-hour mode, a kind 11 hour follows the month rules (1 to 12), and any other hour token
	 * follows the LITERALS[33] to LITERALS[32] bounds. In 24-hour mode the LITERALS[1] to
	 * LITERALS[34] bounds apply.
	 */
	public String formatHourDigit(char ch,MaskToken curToken,int position,int offset) {
		if (use12Hour) {
			if (curToken.getKind()==11) {
				return formatMonthDigit(ch,curToken,position,offset);
			} else  {
				return formatRangedDigitBounded(ch,curToken,position,offset,LITERALS[33],LITERALS[32]);
			}
		} else { 
			return formatRangedDigitBounded(ch,curToken,position,offset,LITERALS[1],LITERALS[34]);
		}
		
	}
	/**
	 * True once setText has resolved DATE_FORMAT_KEY or TIME_FORMAT_KEY; no shown code resets it.
	 */
	public final boolean isFormatMaskSet()
	{
		return lockedFormat;	
	}
	/**
	 * Time built by the last format or applyValueFrom call, or null.
	 */
	public WDHeure getTime() {
		return time;
	}
	public int getDefaultOffset()
	{
		return 0;
	}
	/**
	 * Display text of the buffer, the same text parseDate and parseTime read.
	 */
	public String getBufferText() {
		return maskBuffer.getDisplayText();
	}
	/**
	 * True when the whole mask matches the regular expression in LITERALS[61]; the time-only
	 * counterpart of isDateOnlyFormat.
	 */
	public boolean isTimeOnlyFormat() {
		return formatString.matches(LITERALS[61]);
	}
	
	/**
	 * Returns the resolved mask; buildDisplayString calls it on a strict mask to render with that
	 * mask.
	 */
	@Override
	public String toString() {
		return formatString;
	}
}
