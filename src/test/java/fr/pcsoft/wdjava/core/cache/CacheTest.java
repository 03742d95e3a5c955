package fr.pcsoft.wdjava.core.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** R14: the LRU cache evicts the least recently used entry by weight; the soft cache returns what it holds. */
public class CacheTest {
	@Test
	public void lruEvictsByWeightAndSoftCacheHolds() {
		// The capacity of 10 is counted in weight; sizeOf makes each four-character value weigh 4.
		LruCache<String, String> lru = new LruCache<String, String>(10) {
			@Override
			protected int sizeOf(String cle, String valeur) {
				return valeur.length();
			}
		};
		lru.put("a", "aaaa");
		lru.put("b", "bbbb");
		// Reading "a" makes it the most recent, so the put of "c" (weight 12 > 10) evicts "b".
		lru.get("a");
		lru.put("c", "cccc");
		assertNull(lru.get("b"));
		assertEquals("aaaa", lru.get("a"));
		assertEquals("cccc", lru.get("c"));

		SoftCache<String, String> soft = new SoftCache<String, String>();
		soft.put("mot", "baat");
		assertEquals("baat", soft.get("mot"));
		// put returns the value it replaces.
		assertEquals("baat", soft.put("mot", "kàddu"));
		assertEquals("kàddu", soft.remove("mot"));
		assertNull(soft.get("mot"));
	}

	/** R14: clear waits for the lock that get, put and remove take (here held by the test). */
	@Test
	public void clearTakesTheCacheLock() throws Exception {
		for (final Cache<String, String> cache : Arrays.<Cache<String, String>>asList(new LruCache<String, String>(10), new SoftCache<String, String>())) {
			cache.put("mot", "baat");
			Thread t = new Thread(cache::clear);
			// While the test holds the cache's monitor, clear cannot finish, so the 200 ms join
			// times out with the thread alive.
			synchronized (cache) {
				t.start();
				t.join(200);
				assertTrue(t.isAlive());
			}
			// Once the monitor is released, clear completes and the entry is gone.
			t.join();
			assertNull(cache.get("mot"));
		}
	}
}
