package fr.pcsoft.wdjava.ui.champs;

/**
 * Champ de saisie vu par les masques de saisie.
 */
public interface EditableText {
	/**
	 * @return le texte tel qu'il est affiché.
	 */
	String getTexteAffiche();

	/**
	 * Selection bounds index into the text returned by getTexteAffiche; the masks compare them
	 * with positions in that text.
	 */
	int getDebutSelection();

	int getFinSelection();

	void selectionnerTout();

	/**
	 * Remplace le texte du champ sans déclencher les traitements de modification.
	 */
	void modifValeurInterne(String texte);

	/**
	 * @return vrai si le focus passe au champ suivant quand la saisie est complète.
	 */
	boolean isFinSaisieAutomatique();

	/**
	 * @return vrai si une valeur nulle est affichée vide.
	 */
	boolean isMiseABlancSiZero();
}
