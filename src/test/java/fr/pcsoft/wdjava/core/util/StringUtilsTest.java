package fr.pcsoft.wdjava.core.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringUtilsTest {

	@Test
	public void checkDigitIsTheLuhnKey() {
		assertEquals(0, StringUtils.checkDigit("73282932"));
		assertEquals(3, StringUtils.checkDigit("7992739871"));
	}
}
