package fr.pcsoft.wdjava.core.parcours;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Parcours WL (boucle POUR TOUT) : {@link #testParcours()} passe à l'élément suivant et indique s'il
 * existe, {@link #finParcours()} termine la boucle.
 */
public interface IWDParcours {
	/**
	 * Called before each element, including the first. Once it returns false, there is no current
	 * element.
	 */
	boolean testParcours();

	/**
	 * @return la variable qui reçoit l'élément courant.
	 */
	WDObjet getVariableParcours();

	Object getElementCourant();

	/**
	 * @return l'objet parcouru.
	 */
	WDObjet getSource();

	void finParcours();

	/**
	 * Revient avant le premier élément.
	 */
	void reset();

	void release();
}
