package fr.pcsoft.wdjava.exception;

/**
 * Exception portant un message et, éventuellement, une information supplémentaire.
 */
public class WDException2 extends fr.pcsoft.wdjava.core.exception.WDCheckedException {

	public WDException2(String msg) {
		super(msg);
	}

	public WDException2(String msg, String infoSupplementaire) {
		super(msg, infoSupplementaire);
	}

}
