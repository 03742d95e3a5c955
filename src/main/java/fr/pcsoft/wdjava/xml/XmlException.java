package fr.pcsoft.wdjava.xml;

import fr.pcsoft.wdjava.core.exception.WDCheckedException;

/**
 * Carries only a message and an optional detail message; it adds no state of its own.
 */
public class XmlException extends WDCheckedException {
	public XmlException(String paramException){
		// Appel du constructeur de la classe mère
		super(paramException);
	}
	public XmlException(String paramException, String detailmessage){
		// Appel du constructeur de la classe mère
		super(paramException, detailmessage);
	}
}
