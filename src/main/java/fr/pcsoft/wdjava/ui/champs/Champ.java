package fr.pcsoft.wdjava.ui.champs;

import fr.pcsoft.wdjava.ui.ElementUI;

/**
 * Champ d'une fenêtre, tel que la persistance le voit.
 */
public interface Champ extends ElementUI {
	/**
	 * @return l'identifiant unique du champ.
	 */
	long getQUID();

	/**
	 * @return la somme de contrôle de la description du champ.
	 */
	String getChecksum();

	/**
	 * @return le nom du noeud de persistance mémorisé, vide s'il n'y en a pas encore.
	 */
	String getNomNoeudPersistance();

	/**
	 * @return le support de persistance pour lequel le nom du noeud a été mémorisé.
	 */
	int getTypeSupportPersistance();

	/**
	 * @return le champ qui contient celui-ci (zone répétée, onglet...), <code>null</code> s'il est
	 *         directement dans la fenêtre.
	 */
	TextValueField getSuperChamp();
}
