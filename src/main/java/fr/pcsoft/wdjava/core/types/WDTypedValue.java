package fr.pcsoft.wdjava.core.types;

/**
 * Marque les valeurs numériques typées (entier, réel, monétaire) : un paramètre de ce type en tête
 * d'une liste est une option et non une donnée.
 */
public interface WDTypedValue {
}
