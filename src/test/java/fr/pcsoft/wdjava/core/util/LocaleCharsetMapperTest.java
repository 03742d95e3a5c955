/*
 * Maps a numeric language id to a table index, and turns that index plus a variant into a
 * java.util.Locale and back into an id. It also maps charset table indexes to codes and codes to
 * charset names.
 */
package fr.pcsoft.wdjava.core.util;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** R21: a language id and a charset code to a Java locale and charset, and back. */
@RunWith(RobolectricTestRunner.class)
public class LocaleCharsetMapperTest {
	@Test
	public void languageIdToLocaleAndBack() {
		// Id 5 lands on index 12; variant 0 of that index is Locale.FRENCH with id 5, and variant
		// 3 is Locale.CANADA_FRENCH with id 9.
		int index = LocaleCharsetMapper.localeIdToIndex(5);
		assertEquals(12, index);
		assertEquals(Locale.FRENCH, LocaleCharsetMapper.indexToLocale(index, 0));
		assertEquals(Locale.CANADA_FRENCH, LocaleCharsetMapper.indexToLocale(index, 3));
		assertEquals(index, LocaleCharsetMapper.localeToIndex(Locale.FRENCH));
		assertEquals(5, LocaleCharsetMapper.indexToLocaleId(index, 0));
		assertEquals(9, LocaleCharsetMapper.indexToLocaleId(index, 3));
		// An unknown id falls back to index 0 instead of failing.
		assertEquals(0, LocaleCharsetMapper.localeIdToIndex(999));
	}

	@Test
	public void charsetCodeToNameAndBack() throws Exception {
		assertEquals(128, LocaleCharsetMapper.indexToCharsetCode(17));
		assertEquals(65001, LocaleCharsetMapper.indexToCharsetCode(89));
		// A static setting: it stays in place after this test, and code 255 reads it back.
		LocaleCharsetMapper.setCharsetName("ISO-8859-1");
		// 255 (ANSI) is the charset last set
		assertEquals("ISO-8859-1", LocaleCharsetMapper.codeToCharsetName(255));
		assertEquals(java.nio.charset.Charset.defaultCharset().name(), LocaleCharsetMapper.codeToCharsetName(1));
	}
}
