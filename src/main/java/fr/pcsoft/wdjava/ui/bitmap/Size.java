package fr.pcsoft.wdjava.ui.bitmap;

/**
 * Taille modifiable (largeur et hauteur)
 */
public class Size {
	/**
	 * The fields are public and mutable; holders may change a shared Size in place.
	 */
	public int width;
	public int height;

	public Size(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
