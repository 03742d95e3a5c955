package fr.pcsoft.wdjava.core;

/**
 * Composant parametrable du runtime.
 */
public interface ConfigurableComponent {
	/**
	 * Marqueur de separation, caractere absent des textes et des masques.
	 */
	String MARQUEUR_SEPARATION = "\u0001";
}
