package fr.pcsoft.wdjava.core.serialization.xml;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.serialization.ElementHandler;
import fr.pcsoft.wdjava.core.serialization.SerializationException;
import fr.pcsoft.wdjava.xml.classic.XmlNode;

public interface XmlDeserializer extends ElementHandler {
   /**
    * Attribute and root tag names read from serialized XML. Changing one changes the accepted
    * format.
    */
   final public static String TYPE_ATTR       = "type";
   final public static String DOCUMENT_TAG    = "DOCUMENT";
   final public static String ARRAY_TYPE_ATTR = "arrayType";
   final public static String HREF_ATTR       = "href";
   final public static String EMPTY           = "";

   Object deserializeNode( XmlNode pOb )
      throws SerializationException,
      fr.pcsoft.wdjava.xml.XmlException;

   /**
    * Méthode permettant de créer un objet à partir de sa représentation sous forme de chaine.
    * 
    * @param pStringRep
    *           la chaine représentant l'objet à créer.
    * @return l'objet créé à partir de la chaine spécifiée.
    */
   WDObjet createFromString( final String pStringRep );

   XmlNode getXmlDocument();
}
