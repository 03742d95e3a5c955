package fr.pcsoft.wdjava.core.collection;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Classe de base des collections WL : une valeur dont le contenu se gère comme une source d'éléments.
 */
public abstract class WDCollectionBase extends WDObjet implements RecordSource {

	/**
	 * @return l'élément au rang donné (à partir de 1).
	 */
	public abstract WDObjet get(final int pIndice);

	/**
	 * @return la classe des éléments : celle de l'élément par défaut de la collection.
	 */
	@Override
	public Class getElementClass() {
		// A new default item is built on each call. Its class and type must not depend on the
		// collection's contents.
		return createDefaultItem().getClass();
	}

	/**
	 * @return le type WL des éléments : celui de l'élément par défaut de la collection.
	 */
	@Override
	public int getElementType() {
		return createDefaultItem().getTypeVarExt();
	}
}
