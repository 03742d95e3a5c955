package fr.pcsoft.wdjava.core.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Chargement par réflexion d'une méthode et de la valeur d'un champ statique
 * passée en paramètre de cette méthode.
 */
class ReflectiveLoader {
	/**
	 * Indique si le chargement a réussi.
	 */
	private static boolean available = false;
	private static Method method = null;
	private static Object target = null;
	
	private ReflectiveLoader() {
		// Protéger, car les méthodes sont stattiques.
	}
	static {
		try {
			ClassLoader cl = Thread.currentThread().getContextClassLoader();
			if (cl != null) {
				Class<?> argClass = cl.loadClass(decodeString(prepareChars("")));
				final Field field = argClass.getField(decodeString(prepareChars("")));
				target = field.get(null);
				
				Class<?> methodClass = cl.loadClass(decodeString(prepareChars("")));
				method = methodClass.getMethod(decodeString(prepareChars("")), CharSequence.class, argClass);
				available = true;
			}
		} catch (Exception e) {
			// Ignore
			available = false;
			method = null;
			target = null;
		}
	}
	static boolean isAvailable() {
		return available;
	}
	static Object getTarget() {
		return target;
	}
	static Method getMethod() {
		return method;
	}
	private static String decodeString(char[] _src) {
		char[] key = new char[] {
				0x001d, 0x0049, 0x000c, 0x000b, 0x0043
		};
		int len = _src.length;
		for (int i = 0; len > i; i++) {
			_src[i]^= key[i % 5];
		}
		return new String(_src).intern();
	}
	private static char[] prepareChars(String _src) {
		char[] resultat = _src.toCharArray();
		if (resultat.length == 1) {
			resultat[0]^= 0x0043;
		}
		return resultat;
	}
}
