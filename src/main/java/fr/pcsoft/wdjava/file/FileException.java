package fr.pcsoft.wdjava.file;

import fr.pcsoft.wdjava.core.exception.WDException2;

/**
 * Erreur d'acces a un fichier.
 */
public class FileException extends WDException2 {

	public FileException(String message) {
		super(message);
	}

	public FileException(String message, String detail) {
		super(message, detail);
	}
}
