package fr.pcsoft.wdjava.ui.champs.image;

/**
 * Champ image
 */
public interface ImageField {
	/**
	 * Convertit une position exprimée dans le champ en position dans l'image affichée.
	 * @param location Position (x, y), convertie sur place.
	 */
	void convertirPositionDansImage(int[] location);
}
