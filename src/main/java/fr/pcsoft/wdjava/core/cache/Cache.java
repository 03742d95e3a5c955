package fr.pcsoft.wdjava.core.cache;

/**
  * Interface de définition d'un cache
 */
public interface Cache<C,V> {
	/**
	 * Récupération du valeur associée à une clé.
	 * @param cKey Clé associé à une valeur.
	 * @return Valeur associé à la clé. {@code null} si aucune valeur n'est associée à cette clé.
	 */
	public V get(C cKey);

	/**
	 * Ajout/modification d'une valeur dans le cache, identifié par la clé.
	 * @param cKey Clé permettant de trouver rapidement la valeur lors d'un futur accès.
	 * @param voValue Valeur associé à la clé.
	 * @return Valeur précédemment associée à la clé; null s'il n'y a aucun mapping pour key. (une retour null peut aussi si la clé était déjà associée avec la valeur null)
	 */
	public V put(C cKey, V voValue);

	/**
	 * Suppression de toutes les valeurs du cache.
	 */
	public void clear();
	
	/**
	 * Suppression de la valeur associé à la clé.
	 * @param o Clé de la valeur à supprimer.
	 * @return Valeur supprimée. {@code null} si la clé n'était associée à aucune valeur.
	 */
	public V remove(C o) ;

}
