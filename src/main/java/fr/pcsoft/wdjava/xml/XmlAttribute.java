package fr.pcsoft.wdjava.xml;

import fr.pcsoft.wdjava.core.exception.WDCheckedException;

public class XmlAttribute extends WDCheckedException {
	public XmlAttribute(String paramException){
		// Appel du constructeur de la classe mère
		super(paramException);
	}
	public XmlAttribute(String paramException, String detailmessage){
		// Appel du constructeur de la classe mère
		super(paramException, detailmessage);
	}
}
