/*
 * Checked file-access error carrying a message and, optionally, a detail string passed to
 * WDCheckedException.
 */
package fr.pcsoft.wdjava.file;

import fr.pcsoft.wdjava.core.exception.WDCheckedException;

/**
 * Erreur d'acces a un fichier.
 */
public class FileException extends WDCheckedException {

	public FileException(String message) {
		super(message);
	}

	public FileException(String message, String detail) {
		super(message, detail);
	}
}
