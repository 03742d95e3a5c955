/*
 * Declares a DEBUG constant fixed to false; interface fields are implicitly public, static and
 * final.
 */
package fr.pcsoft.wdjava.core.version;

/**
 * Constantes de configuration.
 */
public interface BuildFlags {
	@SuppressWarnings("hiding")
	final boolean DEBUG = false;
}
