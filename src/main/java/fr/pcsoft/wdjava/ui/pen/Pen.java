package fr.pcsoft.wdjava.ui.pen;

/**
 * Valeur de trait (couleur de contour) d'un style.
 */
public class Pen {
	/**
	 * The stroke value stays as given; nothing changes it after construction.
	 */
	private final int value;

	public Pen(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
