/*
 * Seeds RandomUtils and replays its draws, checks the two GUID text shapes chosen by the option
 * argument, and checks that RandomText draws only from the alphabet it is given.
 */
package fr.pcsoft.wdjava.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** R23: a seeded sequence repeats, GUIDs have their shape, random text uses its alphabet. */
public class RandomUtilsTest {
	@Test
	public void seededSequenceRepeats() {
		RandomUtils.seed(42);
		int a = RandomUtils.nextRandomInt(1, 1000), b = RandomUtils.nextRandomInt(1, 1000);
		// Reseeding with 42 must replay both draws in order, not just the first one.
		RandomUtils.seed(42);
		assertEquals(a, RandomUtils.nextRandomInt(1, 1000));
		assertEquals(b, RandomUtils.nextRandomInt(1, 1000));
		// Equal bounds must give that bound back.
		assertEquals(7, RandomUtils.nextRandomInt(7, 7));
	}

	@Test
	public void guidShapes() {
		assertTrue(RandomUtils.randomUuid(0).matches("[0-9a-f]{32}"));
		assertTrue(RandomUtils.randomUuid(1).matches("\\{[0-9a-f]{8}(-[0-9a-f]{4}){3}-[0-9a-f]{12}\\}"));
	}

	@Test
	public void randomTextUsesItsAlphabet() {
		assertTrue(RandomText.randomString(20, "ab").matches("[ab]{20}"));
		assertEquals("", RandomText.randomString(0, "ab"));
	}
}
