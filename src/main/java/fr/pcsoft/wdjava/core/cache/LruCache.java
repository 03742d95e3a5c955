package fr.pcsoft.wdjava.core.cache;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import java.util.LinkedHashMap;
import java.util.Map;

/**
  * Caractéristiques : - stockage des données en mémoire. -> le poids de ces
 * données ne doivent pas dépasser le poids maximal défini dans le constructeur.
 * 
 * - gestion du recyclage des données. Le cache stocke et conserve les données
 * les plus récemment utilisées (remplacement selon une politique "least
 * recently used").
 */
public class LruCache<C, V> implements Cache<C, V> {

	private static final String[] messages = { xorDecode(toKeyChars("")), xorDecode(toKeyChars("")), xorDecode(toKeyChars("")) };
	
	private static String xorDecode(char[] s) {
        for (int i = 0, l = s.length; l > i; i++) {
            s[i] ^= (int) (i % 5 == 0 ? 76 : (i % 5 == 1 ? 34 : (i % 5 == 2 ? 55 : (i % 5 == 3 ? 42 : 75))));
        }
        return new String(s).intern();
	}

	private static char[] toKeyChars(String u) {
        char[] p = u.toCharArray();
        if (p.length == 1) p[0] = (char) (p[0] ^ 75);
        return p;
	}

	// Tableau associatif.
	private final LinkedHashMap<C, V> map;

	// Actuel.
	private int currentWeight = 0;

	// Max.
	private int capacity = 0;

	/**
	 * Construction d'un cache de type LRU (Lest Recently USed).
	 * @param nCapacity Taille maximale du cache. 
	 */
	public LruCache(int nCapacity) {

		DebugLog.assertTrue(nCapacity > 0, messages[2]);
		capacity = nCapacity;
		map = new LinkedHashMap<C, V>(0, 0.75f, true);
	}

	/**
	 * Effectue un test pour savoir si le poid du cache n'excède pas.
	 */
	private void evictOldest() {
		while (true) {

			Map.Entry<C, V> toEvict;
			synchronized (this) {
				if (currentWeight < 0 || map.isEmpty() && currentWeight != 0) {
					DebugLog.logError(messages[0]);
					currentWeight = 0;
					map.clear();
					break;
				}

				if (currentWeight <= capacity || map.isEmpty()) {
					break;
				}

				toEvict = map.entrySet().iterator().next();
				final C key = toEvict.getKey();
				final V value = toEvict.getValue();
				map.remove(key);
				currentWeight -= sizeOf(key, value);
			}
			onEntryRemoved(toEvict.getValue());
		}
	}

	@Override
	public V get(C cKey) {
		V vo = null;
		if (cKey != null) {
			synchronized (this) {
				vo = map.get(cKey);
			}
		}
		return vo;
	}

	@Override
	public V put(C cKey, V voValue) {
		V v = null;
		if (cKey != null && voValue != null) {
			synchronized (this) {
				currentWeight += Math.abs(sizeOf(cKey, voValue));
				v = map.put(cKey, voValue);
				if (v != null) {
					currentWeight -= Math.abs(sizeOf(cKey, v));
				}
			}

			if (v != null) {
				onEntryRemoved(v);
			}

			evictOldest();
		} else {
			// On ne stocke que les valeurs/clés non null.
			DebugLog.logError(messages[1]);
		}
		return v;
	}

	@Override
	public synchronized void clear() {
		if (map != null) {
			map.clear();
		}
		currentWeight = 0;
	}

	/**
	 * Retourne la taille du couple clé/valeur donnée.
	 * Par défaut, la taille correspond directement au nombre d'éléments
	 * @param key - clé
	 * @param value - valeur associé à la clé.
	 * @return Poids de la valeur.
	 */
	protected int sizeOf(C key, V value) {
		return 1;
	}

	@Override
	public V remove(C o) {
		V vo = null;
		if (o != null) {
			synchronized (this) {
				vo = map.remove(o);
				if (vo != null) {
					currentWeight -= sizeOf(o, vo);
				}
			}
			
			if (vo != null) {
				onEntryRemoved(vo);
			}
		}
		return vo;
	}
	
	protected void onEntryRemoved(V v) {}
}
