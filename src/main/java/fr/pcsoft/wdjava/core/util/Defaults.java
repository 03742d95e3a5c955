/*
 * Declares one private constant, a default length of 4, in an otherwise empty class.
 */
package fr.pcsoft.wdjava.core.util;

public class Defaults {
	private static final int DEFAULT_LENGTH = 4;
}
