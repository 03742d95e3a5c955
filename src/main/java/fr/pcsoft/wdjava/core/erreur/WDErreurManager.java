package fr.pcsoft.wdjava.core.erreur;

/**
 * Declenchement des erreurs d'execution.
 */
public final class WDErreurManager {

	/**
	 * Declenche l'erreur d'execution : le message, puis ses details, une ligne chacun.
	 */
	public static void raiseError(String... messages) {
		// This always throws. With no message the text is empty, and ("A", "B") gives "A\nB".
		throw new WDException(String.join("\n", messages));
	}

	/**
	 * Declenche l'erreur d'execution portant le message de l'exception donnee.
	 */
	public static void raiseError(Exception e) {
		// The cause is kept. The message is the exception's and may be null.
		throw new WDException(e.getMessage(), e);
	}
}
