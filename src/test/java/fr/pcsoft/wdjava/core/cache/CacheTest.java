package fr.pcsoft.wdjava.core.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** R14: the LRU cache evicts the least recently used entry by weight; the soft cache returns what it holds. */
public class CacheTest {
	@Test
	public void lruEvictsByWeightAndSoftCacheHolds() {
		LruCache<String, String> lru = new LruCache<String, String>(10) {
			@Override
			protected int sizeOf(String cle, String valeur) {
				return valeur.length();
			}
		};
		lru.put("a", "aaaa");
		lru.put("b", "bbbb");
		lru.get("a");
		lru.put("c", "cccc");
		assertNull(lru.get("b"));
		assertEquals("aaaa", lru.get("a"));
		assertEquals("cccc", lru.get("c"));

		SoftCache<String, String> soft = new SoftCache<String, String>();
		soft.put("mot", "baat");
		assertEquals("baat", soft.get("mot"));
		assertEquals("baat", soft.put("mot", "kàddu"));
		assertEquals("kàddu", soft.remove("mot"));
		assertNull(soft.get("mot"));
	}
}
