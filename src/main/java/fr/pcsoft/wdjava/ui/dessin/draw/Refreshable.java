package fr.pcsoft.wdjava.ui.dessin.draw;

/**
 * Interface à implanter par un composant qui supporte l'opération de rafraichissement.
 */
public interface Refreshable {
	void refresh();
}
