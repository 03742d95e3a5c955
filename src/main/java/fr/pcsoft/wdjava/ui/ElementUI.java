package fr.pcsoft.wdjava.ui;

import fr.pcsoft.wdjava.ui.champs.UiWindow;

/**
 * Elément de l'interface : fenêtre, champ ou colonne de table.
 */
public interface ElementUI {
	/**
	 * @return le nom de l'élément.
	 */
	String _getNom();

	/**
	 * Kind of the element: window, field or table column.
	 */
	boolean isFenetre();

	boolean isChamp();

	boolean isColonne();

	/**
	 * @return l'élément qui contient celui-ci (la table d'une colonne...).
	 */
	ElementUI getPere();

	/**
	 * @return la fenêtre à laquelle appartient l'élément.
	 */
	UiWindow getFenetreMere();

	/**
	 * Mémorise le nom du noeud sous lequel la valeur de l'élément est persistée, et le support utilisé.
	 */
	void setNomNoeudPersistance(String nom, int typeSupport);
}
