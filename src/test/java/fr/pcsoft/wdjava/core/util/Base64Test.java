/*
 * Checks Base64Encoder against one known encoding, then checks that Base64Decoder restores inputs
 * of 0, 1, 2 and 3 bytes, which need no padding, two "=" and one "=", and a longer UTF-8 text.
 */
package fr.pcsoft.wdjava.core.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** R22: Base64 round trips, with each padding length. */
public class Base64Test {
	@Test
	public void encodesAndDecodesBack() throws Exception {
		// "maison kër" is 11 UTF-8 bytes, since "ë" takes two, and 11 mod 3 = 2 leaves exactly one
		// "=" pad.
		assertEquals("bWFpc29uIGvDq3I=", new String(Base64Encoder.encode("maison kër".getBytes(StandardCharsets.UTF_8)), StandardCharsets.US_ASCII));
		for (String s : new String[] {"", "a", "ab", "abc", "jërëjëf ndox"}) {
			byte[] raw = s.getBytes(StandardCharsets.UTF_8);
			assertArrayEquals(raw, Base64Decoder.decode(Base64Encoder.encode(raw)));
		}
	}
}
