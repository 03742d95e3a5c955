package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.debug.DebugLog;

public class IntDeque implements Cloneable {
	private static final String TAG = obscurcir("");

	/**
	 * Underlying storage for the elements in the deque.
	 */
	int[] elements;

	/**
	 * Index of first element in the deque.
	 */
	int head = 0;

	/**
	 * Index of last element in the deque (-1 when empty).
	 */
	int tail = -1;

	/**
	 * Initialise une deque d'une capacité initiale d'au moins 4 éléments
	 * 
	 * @param pTaille
	 *            la capacité initiale souhaitée
	 */
	public IntDeque(int pTaille) {
		elements = new int[Math.max(4, pTaille)];
	}

	private static String obscurcir(String s) {
		char[] wChars = s.toCharArray();
		if (wChars.length == 1) {
			wChars[0] ^= 0x4;
		}
		return dobscurcir(wChars);
	}

	private static String dobscurcir(char[] wChars) {
		for (int t = 0, sz = wChars.length; t < sz; t++) {

			char wCar = wChars[t];
			int cle;
			switch (t % 5) {
				case 0 :
					cle = 0x23;
					break;

				case 1 :
					cle = 0x1;
					break;

				case 2 :
					cle = 0x53;
					break;

				case 3 :
					cle = 0x11;
					break;

				default :
					cle = 0x4;
			}
			wChars[t] = (char) (wCar ^ cle);
		}

		return new String(wChars).intern();
	}

	/**
	 * Construit un tableau d'entiers à partir du contenu
	 * 
	 * @return le tableau des éléments
	 */
	public final int[] toArray() {
		int[] array = new int[size()];
		System.arraycopy(elements, head, array, 0, array.length);
		return array;
	}

	/**
	 * Retourne le nombre d'éléments
	 * 
	 * @return nombre d'éléments
	 */
	public int size() {
		return (tail - head) + 1;
	}

	/**
	 * Ramène les éléments en début de tableau et agrandit le tableau si pSize dépasse la capacité
	 * 
	 * @param pSize
	 *            la taille souhaitée (0 : une fois et demie le nombre d'éléments)
	 */
	private final void grow(int pSize) {
		if (pSize == 0) {
			int nElems = size();
			pSize = nElems + (nElems / 2);
		}
		if (pSize > elements.length) {
			int[] array = new int[pSize];
			System.arraycopy(elements, head, array, 0, size());
			elements = array;
		} else {
			System.arraycopy(elements, head, elements, 0, size());
		}
		tail -= head;
		head = 0;
	}

	/**
	 * Retourne la valeur de l'élément ciblé
	 * 
	 * @param pIndex
	 *            l'index souhaité
	 * @return la valeur à cette cible
	 * @throws ArrayIndexOutOfBoundsException
	 *             si l'index pIndex n'est pas valide
	 */
	public int getAt(int pIndex) {
		if (pIndex < 0 || pIndex >= (size()))
			throw new ArrayIndexOutOfBoundsException();
		return elements[head + pIndex];
	}

	/**
	 * Définit la valeur de l'élément ciblé
	 * 
	 * @param pValue
	 *            la valeur à positionner
	 * @param pIndex
	 *            l'index souhaité
	 * @throws ArrayIndexOutOfBoundsException
	 *             si l'index pIndex n'est pas valide
	 */
	public final void setAt(int pValue, int pIndex) {
		if (pIndex < 0)
			throw new ArrayIndexOutOfBoundsException();
		if ((head + pIndex) >= (elements.length)) // au-delà de la capacité
		{
			// grandir le vecteur
			grow(Math.max(pIndex + 1, elements.length + (elements.length / 2)));
			// positionner l'élément
			elements[pIndex] = pValue;
			tail = pIndex;
			return;
		}
		int index = head + pIndex;
		elements[index] = pValue;
		if (index > tail) // étendre la fin de liste
			tail = index;
	}

	/**
	 * Retourne l'élément suivant et le supprime de la liste
	 * 
	 * @return la valeur à cette cible
	 * @throws ArrayIndexOutOfBoundsException
	 *             si la liste est vide
	 */
	public int shift() {
		int value;
		if (head < tail) // pointeurs à des emplacements distincts
		{
			value = elements[head];
			elements[head++] = 0;
			return value;
		}
		if (head == tail) // dernier élément : réinitialiser la liste
		{
			value = elements[head];
			head = 0;
			tail = -1;
			return value;
		}
		throw new ArrayIndexOutOfBoundsException();
	}

	/**
	 * Retourne le dernier élément mais ne le supprime pas de la liste
	 * 
	 * @return la valeur à cette cible
	 * @throws ArrayIndexOutOfBoundsException
	 *             si la liste est vide
	 */
	public int peekLast() {
		if (head <= tail)
			return elements[tail];
		throw new ArrayIndexOutOfBoundsException();
	}

	/**
	 * Ajout une valeur en fin de liste
	 * 
	 * @param pValue
	 *            la valeur à positionner
	 */
	public void push(int pValue) {
		if (tail == elements.length - 1)
			grow(0);
		tail += 1;
		elements[tail] = pValue;
	}

	/**
	 * Retourne le max des éléments de la liste
	 * 
	 * @return le max de la liste
	 */
	public final int max() {
		int rc = Integer.MIN_VALUE;
		if (size() == 0)
			return 0;

		for (int t = head; t <= tail; t++) {
			int value = elements[t];
			if (value > rc)
				rc = value;
		}
		return rc;
	}

	/**
	 * Retourne le min des éléments de la liste
	 * 
	 * @return le min de la liste
	 */
	public final int min() {
		int rc = Integer.MAX_VALUE;
		if (size() == 0)
			return 0;

		for (int t = head; t <= tail; t++) {
			int value = elements[t];
			if (value < rc)
				rc = value;
		}
		return rc;
	}

	/**
	 * Retourne l'élément de fin de liste et le supprime
	 * 
	 * @return la valeur à cette cible
	 * @throws ArrayIndexOutOfBoundsException
	 *             si la liste est vide
	 */
	public int pop() {
		int rc;
		if (head < tail) // head and tail are distinct
		{
			rc = elements[tail];
			elements[tail--] = 0;
			return rc;
		}
		if (head == tail) {
			rc = elements[tail];
			head = 0;
			tail = -1;
			return rc;
		}
		throw new ArrayIndexOutOfBoundsException();
	}

	/**
	 * Retourne le premier élément dans la liste mais ne le supprime pas de la liste
	 * 
	 * @return la valeur à cette cible
	 * @throws ArrayIndexOutOfBoundsException
	 *             si la liste est vide
	 */

	public int peekFirst() {
		if (head <= tail)
			return elements[head];
		throw new ArrayIndexOutOfBoundsException();
	}

	public IntDeque copy() {
		IntDeque wc = null;
		try {
			wc = (IntDeque) clone();
			wc.elements = elements.clone();
			return wc;
		} catch (CloneNotSupportedException e) {
			DebugLog.logError(TAG, e);
		}
		return this;
	}
}
