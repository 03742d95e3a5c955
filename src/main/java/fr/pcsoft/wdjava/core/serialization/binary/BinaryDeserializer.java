/*
 * Declares the reading side of binary deserialization: a length, an element at an index, or a
 * named field, each decoded into a WDObjet the caller supplies, with failures reported as
 * SerializationException.
 */
package fr.pcsoft.wdjava.core.serialization.binary;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.serialization.ElementHandler;
import fr.pcsoft.wdjava.core.serialization.SerializationException;

/**
 * Interface pour les objets de décodage des données binaires.
 * <p/>
 */

public interface BinaryDeserializer extends ElementHandler {

   int readLength()
      throws SerializationException;

   void readElementAt( final int pIndex, final WDObjet pInto )
      throws SerializationException;

   void readField( final String pPropName, final WDObjet pValue )
      throws SerializationException;
}
