package fr.pcsoft.wdjava.core;

/**
 * Propriétés lues ou modifiées sur un objet WL (..Valeur, ..Nom, ..Jour).
 */
public enum EWDPropriete {
	PROP_VALEUR,
	PROP_NOM,
	/**
	 * WDObjet.getProp handles only PROP_VALEUR and PROP_NOM; PROP_JOUR throws there unless a
	 * subclass overrides it.
	 */
	PROP_JOUR
}
