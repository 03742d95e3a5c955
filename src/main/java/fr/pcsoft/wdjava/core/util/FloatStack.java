/*
 * Keeps floats in one array between the indices start and top, used as a stack through push and
 * pop at the top and as a queue through poll at the start. Front removals only advance start;
 * ensureCapacity later reclaims those slots by shifting the live range to index 0, or grows the
 * array by half. Reads on an empty sequence throw ArrayIndexOutOfBoundsException.
 */
package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * File de données réelles.<br>
 * <br>
 * Ces méthodes sont 'non thread-safe', il est de la responsabilité du développeur de maintenir
 * une cohérence de données entre différents threads.
 */
public class FloatStack implements Cloneable{
	private static final String logTag = decodeString(prepareChars(""));
	float[] data;
	/**
	 * start indexes the first element and top the last; empty means top == start - 1, as in the
	 * initial 0 and -1.
	 */
	int start = 0;
	int top = -1;
	
	/**
	 * Construction d'une file de données réelles.
	 * 
	 * @param aSize Capacité initiale (au moins 4).
	 */
	public FloatStack(int aSize) {
		// A minimum of 4 makes growth by half add at least two slots.
		data = new float[Math.max(4, aSize)];
	}
	/**
	 * aSize 0 asks for size * 1.5; a new array is made only above the current length, otherwise
	 * the live range shifts to index 0 in place. Example: length 4, start 2, top 3 gives ncapa 3,
	 * so both elements move to 0 and 1 and top becomes 1.
	 */
	private final void ensureCapacity(@SuppressWarnings("hiding") int aSize) {
		int ncapa = aSize;
		if (ncapa == 0) {
			final int count = size();
			ncapa = count + (count / 2);
		}
		
		if (ncapa > data.length) {
			float[] ndata = new float[ncapa];
			System.arraycopy(data, start, ndata, 0, size());
			data = ndata;
		} else {
			System.arraycopy(data, start, data, 0, size());
		}
		top-= start;
		start = 0;
	}
	private static String decodeString(char[] _src) {
		char[] key = new char[] {
				0x005c, 0x0048, 0x0011, 0x0038, 0x001d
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
			resultat[0]^= 0x001d;
		}
		return resultat;
	}
	public final float getMin() {
		int nbSize = size();
		if (nbSize == 0) {
			return 0;
		}
		float fmin = Float.MAX_VALUE;
		for (int i = start; i <= top; i++) {
			if (data[i] < fmin) {
				fmin = data[i];
			}
		}
		return fmin;
	};
	public final float getMax() {
		int nbSize = size();
		if (nbSize == 0) {
			return 0;
		}
		float fmax = -Float.MAX_VALUE;
		for (int i = start; i <= top; i++) {
			if (data[i] > fmax) {
				fmax = data[i];
			}
		}
		return fmax;
	};
	public FloatStack copy() {
		FloatStack fo = null;
		try {
			fo = (FloatStack) clone();
			fo.data = data.clone();
		} catch (CloneNotSupportedException e) {
			fo = this;
			DebugLog.logError(logTag, e);
		}
		return fo;
	}
	public float get(int aPos) {
		if (aPos < 0 || aPos >= size()) {
			throw new ArrayIndexOutOfBoundsException();
		}
		return data[start + aPos];
	}
	public final void setAt(float aObjet, int aPos) {
		if (aPos < 0) {
			throw new ArrayIndexOutOfBoundsException();
		}
		// The request here is at least length * 1.5, so a new array is made and start becomes 0;
		// aPos then indexes it directly and skipped slots read as 0.
		if (start + aPos >= data.length) {
			ensureCapacity(Math.max(aPos + 1, data.length + (data.length / 2)));
			data[aPos] = aObjet;
			top = aPos;
		} else {
			final int xpos = start + aPos;
			data[xpos] = aObjet;
			if (xpos > top) {
				top = xpos;
			}
		}
	}
	public float pop() {
		if (start < top) {
			float o = data[top];
			data[top--] = 0;
			return o;
		} else if (start == top) {
			float o = data[top];
			start = 0;
			top = -1;
			return o;
		}
		throw new ArrayIndexOutOfBoundsException();
	}
	public void push(float aObjet) {
		if (top == data.length - 1) {
			ensureCapacity(0);
		}
		data[++top] = aObjet;
	}
	public int size() {
		return (top - start + 1);
	}
	public float poll() {
		if (start < top) {
			float o = data[start];
			data[start++] = 0;
			return o;
		} else if (start == top) {
			float o = data[start];
			start = 0;
			top = -1;
			return o;
		}
		throw new ArrayIndexOutOfBoundsException();
	}
	public float first() {
		if (start <= top) {
			return data[start];
		}
		throw new ArrayIndexOutOfBoundsException();
	}
	public float last() {
		if (start <= top) {
			return data[top];
		}
		throw new ArrayIndexOutOfBoundsException();
	}
	public final float[] toArray() {
		float[] aTableau = new float[size()];
		System.arraycopy(data, start, aTableau, 0, aTableau.length);
		return aTableau;
	}
}
