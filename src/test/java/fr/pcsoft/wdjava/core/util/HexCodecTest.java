package fr.pcsoft.wdjava.core.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDEntier8;

/** R22: hex round trips and a bad hex digit (Base64 is in Base64Test). */
@RunWith(RobolectricTestRunner.class)
public class HexCodecTest {
	@Test
	public void hexRoundTrips() {
		// Hex digits are read in either case.
		assertEquals(0x1F2E, HexCodec.parseHex("1f2E"));
		// The second argument is the group width in digits: an int gives 8 digits in groups of 4,
		// in upper case.
		assertEquals("0000 1F2E", HexCodec.formatHex(new WDEntier(0x1F2E), 4));
		// 0x100000000 needs the long form: 16 digits in groups of 8.
		assertEquals("00000001 00000000", HexCodec.formatHex(new WDEntier8(0x100000000L), 8));
		// Spaces between groups are skipped; words of 1 byte keep their order.
		assertArrayEquals(new byte[] {0x0a, (byte) 0xff, 0x01, 0x02}, HexCodec.hexToBytes("0aff 0102", 1));
		// words of 2 bytes come back in reverse order
		assertArrayEquals(new byte[] {(byte) 0xff, 0x0a}, HexCodec.hexToBytes("0aff", 2));
		// a last partial word followed by a line end is kept
		assertArrayEquals(new byte[] {(byte) 0xff, 0x0a, 0x01}, HexCodec.hexToBytes("0aff01\n", 2));
		// 16 digits with the high bit set read back what formatHex wrote
		assertEquals(0x8000000000000001L, HexCodec.parseHex(HexCodec.formatHex(new WDEntier8(0x8000000000000001L), 0)));
	}

	@Test
	public void badHexDigitRaisesTheRuntimeError() {
		try {
			// 'g' is not a hex digit.
			HexCodec.parseHex("1g");
			fail();
		} catch (WDException expected) {
		}
		try {
			HexCodec.hexToBytes("x0", 1);
			fail();
		} catch (WDException expected) {
		}
	}
}
