/*
 * Gives a cached shader a key that ShaderCache matches on lookup, plus a release hook.
 */
package fr.pcsoft.wdjava.ui.dessin.cache;

public interface CacheEntry {
	long getCacheKey();

	void release();
}
