/*
 * Parses strings in which an escape char (0x1B) starts inline tags, and feeds text runs and style
 * changes, in order, to a MarkupHandler. parseMarkup walks the text from one escape to the next.
 * parseTag reads the char after each escape and either hands style tags to parseStyle or reads a
 * color. Both return the index of the last char they consumed, so parsing resumes right after it.
 * Any failure, including an index past the end, surfaces as MarkupException, and the failed tag
 * then passes on as text. toColorCode and toColor map between 24-bit RGB values and one-letter
 * color codes.
 */
package fr.pcsoft.wdjava.ui.markup;

import fr.pcsoft.wdjava.core.NumberParser;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.color.WDColorScheme;
import fr.pcsoft.wdjava.ui.color.WDColorUtil;

public class MarkupParser {
	/**
	 * Every tag starts with this char; hasMarkup and parseMarkup look only for it.
	 */
	static final char ESCAPE = '\033';
	public static final String fontNameTag = decodeChars(prepareChars(""));
	public static final String fontSizeTag = decodeChars(prepareChars(""));
	public static final String foregroundTag = decodeChars(prepareChars(""));
	public static final String fontTag = decodeChars(prepareChars(""));
	public static final String italicTag = decodeChars(prepareChars(""));
	public static final String boldTag = decodeChars(prepareChars(""));
	public static final String underlineTag = decodeChars(prepareChars(""));
	public static final String colorTag = decodeChars(prepareChars(""));
	public static final String pictureTag = decodeChars(prepareChars(""));
	public static final String separatorTag = decodeChars(prepareChars(""));
	public static final String escapeTag = decodeChars(prepareChars(""));
	public static final String sizeTag = decodeChars(prepareChars(""));
	public static final String resetTag = decodeChars(prepareChars(""));
	private static final String errorMessage = decodeChars(prepareChars(""));
	/**
	 * After a style code, '+' switches the style on and '-' switches it off.
	 */
	private static final char CODE_ON = '+';
	private static final char CODE_OFF = '-';
	private static final char CODE_FONT_NAME = 'C';
	private static final char CODE_SIZE = 'T';
	private static final char CODE_FOREGROUND = CODE_SIZE;
	private static final char CODE_BACKGROUND = 'F';
	private static final char CODE_BOLD = 'B';
	private static final char CODE_ITALIC = 'I';
	private static final char CODE_UNDERLINE = 'S';
	private static final char CODE_PICTURE = 'P';
	private static final String endTag = decodeChars(prepareChars(""));
	private static final String backgroundTag = decodeChars(prepareChars(""));

	/**
	 * Maps a 24-bit RGB value to its letter, e.g. 0x800000 gives 'b' and 0xFF0000 gives 'B';
	 * 0xFF000000 and 0xFFFFFFFF both give 'T', and any other value gives the char '\004'.
	 */
	public static final char toColorCode(int i) {
		char c;
		switch (i) {
			case 0:
				c = 'N';
				break;
			case 0xFF0000:
				c = 'B';
				break;
			case 0x00FF00:
				c = 'V';
				break;
			case 0x0000FF:
				c = 'R';
				break;
			case 0xFFFF00:
				c = 'C';
				break;
			case 0x00FFFF:
				c = 'J';
				break;
			case 0xFF00FF:
				c = 'M';
				break;
			case 0xC0C0C0:
				c = 'G';
				break;
			case 0x800000:
				c = 'b';
				break;
			case 0x008000:
				c = 'v';
				break;
			case 0x000080:
				c = 'r';
				break;
			case 0x808000:
				c = 'c';
				break;
			case 0x008080:
				c = 'j';
				break;
			case 0x800080:
				c = 'm';
				break;
			case 0x808080:
				c = 'g';
				break;
			case 0xFFFFFF:
				c = 'W';
				break;
			case 0xFF000000:
			case 0xFFFFFFFF:
				c = 'T';
				break;
			default:
				c = '\004';
				break;
		}
		return c;
	}

	/**
	 * Each letter's RGB value goes through WDColorUtil.toAndroidColor. An unknown letter logs
	 * errorMessage and falls back to the scheme's default color, so the tag still counts as
	 * parsed.
	 */
	public static final int toColor(char c) {
		int iRet;
		switch (c) {
			case 'B':
				iRet = WDColorUtil.toAndroidColor(0xFF0000);
				break;
			case 'V':
				iRet = WDColorUtil.toAndroidColor(0x00FF00);
				break;
			case 'R':
				iRet = WDColorUtil.toAndroidColor(0x0000FF);
				break;
			case 'C':
				iRet = WDColorUtil.toAndroidColor(0xFFFF00);
				break;
			case 'J':
				iRet = WDColorUtil.toAndroidColor(0x00FFFF);
				break;
			case 'M':
				iRet = WDColorUtil.toAndroidColor(0xFF00FF);
				break;
			case 'G':
				iRet = WDColorUtil.toAndroidColor(0xC0C0C0);
				break;
			case 'b':
				iRet = WDColorUtil.toAndroidColor(0x800000);
				break;
			case 'v':
				iRet = WDColorUtil.toAndroidColor(0x008000);
				break;
			case 'r':
				iRet = WDColorUtil.toAndroidColor(0x000080);
				break;
			case 'c':
				iRet = WDColorUtil.toAndroidColor(0x808000);
				break;
			case 'j':
				iRet = WDColorUtil.toAndroidColor(0x008080);
				break;
			case 'm':
				iRet = WDColorUtil.toAndroidColor(0x800080);
				break;
			case 'g':
				iRet = WDColorUtil.toAndroidColor(0x808080);
				break;
			case 'N':
				iRet = WDColorUtil.toAndroidColor(0x000000);
				break;
			case 'W':
				iRet = WDColorUtil.toAndroidColor(0xFFFFFF);
				break;
			case 'T':
				iRet = WDColorUtil.toAndroidColor(0xFFFFFFFF);
				break;
			default:
				DebugLog.logError(errorMessage);
				iRet = WDColorScheme.getCurrent().getDefaultColor();
		}
		return iRet;
	}

	/**
	 * Parses the tag whose escape char is at i and returns the index of its last char. A code
	 * other than 'P', 'T' or 'F' leaves end at -1 and fails.
	 */
	private static final int parseTag(String s, int i, MarkupHandler handler) throws MarkupException {
		int end;
		try {
			int pos = i + 1;
			char c = s.charAt(pos);
			end = -1;
			switch (c) {
				case 'P':
					pos++;
					end = parseStyle(s, pos, handler);
					break;
				case 'T':
				case 'F':
					// 'F' colors the background and 'T' colors the text.
					TextAttribute attribute = (c == 'F') ? TextAttribute.BACKGROUND : TextAttribute.FOREGROUND;
					pos++;
					try {
						// Unless backgroundTag or endTag begins at pos, the single char at pos is
						// a letter for toColor and ends the tag. Otherwise four chars are skipped
						// and the text up to the next ')' holds the channel values.
						if (s.indexOf(backgroundTag, pos) != pos && s.indexOf(endTag, pos) != pos) {
							handler.applyColor(attribute, toColor(s.charAt(pos)));
							end = pos;
						} else {
							pos = pos + 4;
							// A missing ')' gives -1, which fails the end >= pos test and leaves
							// end at -1.
							end = s.indexOf(')', pos);
							if (end >= pos) {
								String[] t = StringUtils.splitList(s.substring(pos, end));
								if (t.length == 3) {
									// Builds an opaque ARGB value, keeping only the low 8 bits of
									// each part: parts 255, 128 and 0 give 0xFFFF8000, and 300
									// would become 44. The tag ends at ')'.
									int v = 0xFF;
									v = v << 8 | (NumberParser.parseInt(t[0]) & 0xff);
									v = v << 8 | (NumberParser.parseInt(t[1]) & 0xff);
									v = v << 8 | (NumberParser.parseInt(t[2]) & 0xff);
									handler.applyColor(attribute, v);
								} else {
									end = -1;
								}
							}
						}
					} catch (IndexOutOfBoundsException e) {
						throw e;
					}
					break;
			}
		} catch (IndexOutOfBoundsException xc) {
			// Reading past the string, here or in parseStyle, counts as a malformed tag.
			throw new MarkupException();
		}
		if (end != -1) {
			return end;
		}
		throw new MarkupException();
	}

	/**
	 * i marks where unconsumed text starts and i2 marks the next escape at or after it; empty
	 * content appends nothing.
	 */
	static final void parseMarkup(String content, MarkupHandler handler) {
		if (!StringUtils.isEmpty(content)) {
			int len = content.length();
			int i = 0;
			int i2 = content.indexOf(ESCAPE);
			while (i < len) {
				// With no further escape, or with an escape as the final char, the rest of the
				// text from i is appended unchanged and parsing stops.
				if (i2 >= 0 && i2 != len - 1) {
					if (i2 > i) {
						handler.appendText(content.substring(i, i2));
					}
					try {
						i = parseTag(content, i2, handler) + 1;
						i2 = content.indexOf(ESCAPE, i);
						continue;
					} catch (MarkupException e) {
						// an invalid tag is kept as plain text
						i = i2;
						// A failed tag keeps its escape char too: for a, ESC, X, b the X tag fails
						// and the next append covers ESC X b. Searching from i2 + 1 keeps the loop
						// from retrying the same escape.
						i2 = content.indexOf(ESCAPE, i2 + 1);
						continue;
					}
				} else {
					handler.appendText(content.substring(i));
					break;
				}
			}
		}
	}

	/**
	 * True when s contains the escape char at all, whether or not its tags are valid.
	 */
	public static final boolean hasMarkup(String s) {
		try {
			return s.indexOf(ESCAPE) >= 0;
		} catch (IndexOutOfBoundsException xc) {
			throw xc;
		}
	}

	/**
	 * Reads the style code at i, the char after 'P', and returns the index of the tag's last char.
	 */
	private static final int parseStyle(String s, int i, MarkupHandler handler) throws MarkupException, IndexOutOfBoundsException {
		char c = s.charAt(i);
		int iNext = -1;
		int end;
		switch (c) {
			// 'C' steps i on and falls into the '(' case with extended set. The font name then
			// runs from two chars after 'C' to the next ',', and the tag ends at the next ')'
			// after it.
			case 'C':
				i += 1;
			case '(':
				boolean extended = (c == 'C');
				// In the plain form, (Arial) calls applyFont with Arial and returns the index of
				// ')'.
				end = s.indexOf(extended ? ',' : ')', i);
				if (end > i) {
					try {
						handler.applyFont(TextAttribute.FONT_NAME, s.substring(i + 1, end));
					} catch (IndexOutOfBoundsException xc) {
						throw xc;
					}
					iNext = extended ? s.indexOf(')', end) : end;
				}
				break;
			case 'I':
				// Italic, underline ('S') and bold each read one more char, '+' or '-', which ends
				// the tag; any other char fails.
				iNext = i + 1;
				c = s.charAt(iNext);
				try {
					if (c == CODE_ON) {
						handler.applyFlag(TextAttribute.ITALIC, true);
					} else if (c == CODE_OFF) {
						handler.applyFlag(TextAttribute.ITALIC, false);
					} else {
						iNext = -1;
					}
				} catch (IndexOutOfBoundsException xc) {
					throw xc;
				}
				break;
			case 'S':
				iNext = i + 1;
				c = s.charAt(iNext);
				try {
					if (c == CODE_ON) {
						handler.applyFlag(TextAttribute.UNDERLINE, true);
					} else if (c == CODE_OFF) {
						handler.applyFlag(TextAttribute.UNDERLINE, false);
					} else {
						iNext = -1;
					}
				} catch (IndexOutOfBoundsException xc) {
					throw xc;
				}
				break;
			case 'B':
				iNext = i + 1;
				c = s.charAt(iNext);
				try {
					if (c == CODE_ON) {
						handler.applyFlag(TextAttribute.BOLD, true);
					} else if (c == CODE_OFF) {
						handler.applyFlag(TextAttribute.BOLD, false);
					} else {
						iNext = -1;
					}
				} catch (IndexOutOfBoundsException xc) {
					throw xc;
				}
				break;
			case 'T':
				// The size is the text between this 'T' and the next one, parsed as a double: T12T
				// applies 12.0 and ends at the second T. Without a closing T the substring throws,
				// and the tag fails.
				int p = i + 1;
				iNext = s.indexOf('T', p);
				if (p > 0) {
					try {
						double size = NumberParser.toDouble(s.substring(p, iNext));
						handler.applySize(TextAttribute.FONT_SIZE, size);
					} catch (IndexOutOfBoundsException xc) {
						throw xc;
					}
				}
				break;
			default:
				iNext = -1;
				break;
		}
		if (iNext >= 0) {
			return iNext;
		}
		throw new MarkupException();
	}

	/**
	 * Returns text unchanged when it has no escape char; otherwise only the text runs are kept,
	 * including failed tags.
	 */
	public static final String stripMarkup(String text) {
		if (hasMarkup(text)) {
			PlainTextBuilder handler = new PlainTextBuilder();
			parseMarkup(text, handler);
			text = handler.toString();
		}
		return text;
	}

	/**
	 * XORs each char in place with one of five fixed values picked by its index modulo 5, then
	 * interns the result.
	 */
	private static String decodeChars(char[] data) {
		int len = data.length;
		for (int i = 0; len > i; i++) {
			char pos = data[i];
			int base;
			switch (i % 5) {
				case 0:
					base = 0x04;
					break;
				case 1:
					base = 0x0a;
					break;
				case 2:
					base = 0x41;
					break;
				case 3:
					base = 0x51;
					break;
				default:
					base = 0x1e;
					break;
			}
			data[i] = (char) (base ^ pos);
		}
		return new String(data).intern();
	}

	/**
	 * A one-char string is XORed with 0x1e before decoding; other lengths pass through unchanged.
	 */
	private static char[] prepareChars(String value) {
		char[] data = value.toCharArray();
		if (data.length == 1) {
			data[0] = (char) (data[0] ^ 0x1e);
		}
		return data;
	}
}
