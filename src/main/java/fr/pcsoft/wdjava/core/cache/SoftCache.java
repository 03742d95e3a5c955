package fr.pcsoft.wdjava.core.cache;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
  * Cache de type soft. Les données seront automatique supprimées si le Garbage Collector (GC) veut récupérer de la mémoire.
 */
public class SoftCache<C, V> implements Cache<C, V> {

	private static final String logMessage = xorDecode(toKeyChars(""));

	private static String xorDecode(char[] s) {
		for (int i = 0, l = s.length; l > i; i++) {
			s[i] ^= (int) (i % 5 == 0 ? 67 : (i % 5 == 1 ? 11
					: (i % 5 == 2 ? 76 : (i % 5 == 3 ? 8 : 49))));
		}
		return new String(s).intern();
	}

	private static char[] toKeyChars(String u) {
		char[] p = u.toCharArray();
		if (p.length == 1)
			p[0] = (char) (p[0] ^ 49);
		return p;
	}

	// Cache de type soft. Les données seront automatiquement supprimées si le
	// Garbage Collector (GC) veut récupérer de la mémoire.
	private final HashMap<C, SoftReference<V>> m_softCache = new HashMap<C, SoftReference<V>>();

	@Override
	public V get(C cKey) {
		V vo = null;
		if (cKey != null) {
			synchronized (this) {
				if (m_softCache.containsKey(cKey)) {
					vo = m_softCache.get(cKey).get();
				}
			}
		}
		return vo;
	}

	@Override
	public V put(C cKey, V voValue) {
		V v = null;
		if (cKey != null && voValue != null) {
			synchronized (this) {
				if (m_softCache.containsKey(cKey)) {
					v = m_softCache.get(cKey).get();
				}

				m_softCache.put(cKey, new SoftReference<V>(voValue));
			}
		} else {
			// On ne stocke que les valeurs/clés non null.
			DebugLog.logError(logMessage);
		}
		return v;
	}

	@Override
	public synchronized void clear() {
		if (m_softCache != null) {
			m_softCache.clear();
		}
	}

	@Override
	public V remove(C o) {
		V vo = null;
		if (o != null) {
			synchronized (this) {
				if (m_softCache.containsKey(o)) {
					vo = m_softCache.remove(o).get();
				}
			}
		}
		return vo;
	}
}
