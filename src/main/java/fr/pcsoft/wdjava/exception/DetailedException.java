package fr.pcsoft.wdjava.exception;

/**
 * Exception portant un message et, éventuellement, une information supplémentaire.
 */
public class DetailedException extends fr.pcsoft.wdjava.core.exception.WDCheckedException {

	public DetailedException(String msg) {
		super(msg);
	}

	/**
	 * The extra information is kept apart from the message.
	 */
	public DetailedException(String msg, String infoSupplementaire) {
		super(msg, infoSupplementaire);
	}

}
