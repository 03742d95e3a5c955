package fr.pcsoft.wdjava.core.binding;

/**
 * Liaison entre une source de donnees et un champ.
 */
public interface Binder {
}
