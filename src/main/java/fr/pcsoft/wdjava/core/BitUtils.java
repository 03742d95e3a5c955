package fr.pcsoft.wdjava.core;

/**
 * Manipulation des bits d'un entier.
 */
public final class BitUtils {

	/**
	 * Met le bit de rang <code>rang</code> a 1 (ou a 0) et renvoie la nouvelle valeur.
	 */
	public static int setBit(int valeur, int rang, boolean actif) {
		// The shift uses only the low 5 bits of rang: setBit(0, 33, true) sets bit 1 and gives 2.
		return actif ? valeur | (1 << rang) : valeur & ~(1 << rang);
	}

	public static boolean isBitSet(int valeur, int rang) {
		return hasFlag(valeur, 1 << rang);
	}

	/**
	 * Vrai si un des bits du masque est a 1 dans la valeur.
	 */
	public static boolean hasFlag(int valeur, int masque) {
		// hasFlag(6, 3) is true because bit 1 is shared; a zero mask always gives false.
		return (valeur & masque) != 0;
	}
}
