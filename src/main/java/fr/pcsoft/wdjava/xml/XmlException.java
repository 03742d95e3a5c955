package fr.pcsoft.wdjava.xml;

import fr.pcsoft.wdjava.core.exception.WDException2;

public class XmlException extends WDException2 {
	public XmlException(String paramException){
		// Appel du constructeur de la classe mère
		super(paramException);
	}
	public XmlException(String paramException, String detailmessage){
		// Appel du constructeur de la classe mère
		super(paramException, detailmessage);
	}
}
