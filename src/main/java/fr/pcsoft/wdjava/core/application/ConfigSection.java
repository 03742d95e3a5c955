package fr.pcsoft.wdjava.core.application;

/**
 * Sections des parametres de l'application (fichier <section en minuscules>.properties, voir ConfigReader).
 */
public enum ConfigSection
{
	/**
	 * The constant's name, in lower case, is the file name, so renaming a constant changes the
	 * file that is read.
	 */
	BUILD
}
