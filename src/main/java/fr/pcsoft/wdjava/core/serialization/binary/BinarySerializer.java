/*
 * Declares the writing side of binary serialization on top of Persistable. It writes whole objects
 * and named fields, and has begin and end calls that bracket objects and arrays. Any write failure
 * surfaces as SerializationException, while reading back goes through BinaryDeserializer.
 */
package fr.pcsoft.wdjava.core.serialization.binary;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.serialization.Persistable;
import fr.pcsoft.wdjava.core.serialization.SerializationException;

/**
 * Interface que doivent respecter les objets encodeurs de la sérialisation binaire.
 * <p/>
 */
public interface BinarySerializer extends Persistable {
   void writeObject( final WDObjet pObject )
      throws SerializationException;

   void writeField( final String pFieldName, final WDObjet pValue )
      throws SerializationException;

   void beginObject()
      throws SerializationException;

   void endObject()
      throws SerializationException;

   void beginArray()
      throws SerializationException;

   void endArray()
      throws SerializationException;
}
