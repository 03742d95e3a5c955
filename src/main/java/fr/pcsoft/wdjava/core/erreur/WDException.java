package fr.pcsoft.wdjava.core.erreur;

/**
 * Erreur d'execution du runtime, remontee a l'appelant avec son message.
 */
public class WDException extends RuntimeException {

	public WDException(String message) {
		super(message);
	}

	public WDException(String message, Throwable cause) {
		super(message, cause);
	}
}
