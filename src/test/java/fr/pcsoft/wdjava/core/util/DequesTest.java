/*
 * Puts four primitive deques through the same sequence. Three values go in although each
 * constructor was given 2, then one value leaves from each end, so only the middle value remains
 * at index 0 and reading index 1 must throw. A stopwatch's elapsed time is also checked while it
 * runs and after it stops.
 */
package fr.pcsoft.wdjava.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/** R25: each deque's push, pop and an out-of-range read; the stopwatch's elapsed time grows. */
public class DequesTest {
	/**
	 * Passes only on ArrayIndexOutOfBoundsException; a normal return fails, and any other
	 * exception escapes and fails the test as well.
	 */
	private static void outOfRange(Runnable read) {
		try {
			read.run();
			fail("out-of-range read returned a value");
		} catch (ArrayIndexOutOfBoundsException expected) {
		}
	}

	@Test
	public void doubleStack() {
		DoubleStack s = new DoubleStack(2);
		s.addLast(1.5); s.addLast(2.5); s.addLast(3.5);
		assertEquals(3.5, s.removeLast(), 0);
		assertEquals(1.5, s.removeFirst(), 0);
		assertEquals(2.5, s.get(0), 0);
		outOfRange(() -> s.get(1));
	}

	@Test
	public void floatStack() {
		FloatStack s = new FloatStack(2);
		s.push(1f); s.push(2f); s.push(3f);
		assertEquals(3f, s.pop(), 0);
		assertEquals(1f, s.poll(), 0);
		assertEquals(2f, s.get(0), 0);
		outOfRange(() -> s.get(1));
	}

	@Test
	public void longStack() {
		LongStack s = new LongStack(2);
		s.addLast(1); s.addLast(2); s.addLast(3);
		assertEquals(3, s.removeLast());
		assertEquals(1, s.removeFirst());
		assertEquals(2, s.getAt(0));
		outOfRange(() -> s.getAt(1));
	}

	@Test
	public void intDeque() {
		IntDeque s = new IntDeque(2);
		s.push(1); s.push(2); s.push(3);
		assertEquals(3, s.pop());
		assertEquals(1, s.shift());
		assertEquals(2, s.getAt(0));
		outOfRange(() -> s.getAt(1));
	}

	@Test
	public void stopwatchElapsedGrows() throws Exception {
		Stopwatch w = new Stopwatch(1);
		w.start();
		long first = w.getElapsed();
		Thread.sleep(20);
		// Elapsed time keeps growing while running; after stop() it is frozen, so a read taken
		// after a further 10 ms sleep gives the same value.
		assertTrue(w.getElapsed() >= first + 20);
		w.stop();
		long stopped = w.getElapsed();
		Thread.sleep(10);
		assertEquals(stopped, w.getElapsed());
	}
}
