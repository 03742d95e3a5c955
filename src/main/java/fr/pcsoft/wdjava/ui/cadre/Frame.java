package fr.pcsoft.wdjava.ui.cadre;

/**
 * Cadre dessine autour d'un element.
 */
public interface Frame {
	/**
	 * The outline is a plain int; this interface gives it no range or unit.
	 */
	int getOutline();

	void setOutline(int outline);

	void release();
}
