package fr.pcsoft.wdjava.xml;

import fr.pcsoft.wdjava.core.exception.WDException2;

public class XmlAttribute extends WDException2 {
	public XmlAttribute(String paramException){
		// Appel du constructeur de la classe mère
		super(paramException);
	}
	public XmlAttribute(String paramException, String detailmessage){
		// Appel du constructeur de la classe mère
		super(paramException, detailmessage);
	}
}
